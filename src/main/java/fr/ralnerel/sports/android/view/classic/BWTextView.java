/*
 * Text view that fills the inherited font map with the shared style-to-file table, selects the
 * medium style as its default, then runs the parent's initialisation.
 */
package fr.ralnerel.sports.android.view.classic;

import android.content.Context;
import android.util.AttributeSet;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

public class BWTextView extends SNCTextView {

    public BWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setUpFonts();
        // Set before init so the default style is in place when the parent initialises; medium
        // maps to an empty string in the table below.
        setFontAttr("medium");

        super.init();
    }

    private void setUpFonts() {
        // Bold and regular are the only styles mapped to .ttf files.
        getFontStyleMap().put("bold", "if_std_bold.ttf");
        getFontStyleMap().put("bold_italic", "");
        getFontStyleMap().put("light", "");
        getFontStyleMap().put("regular", "if_std_regular.ttf");
        getFontStyleMap().put("semi_bold", "");
        getFontStyleMap().put("icon", "");
        getFontStyleMap().put("extra_bold_italic", "");
        getFontStyleMap().put("extra_bold", "");
        getFontStyleMap().put("extra_light", "");
        getFontStyleMap().put("extra_light_italic", "");
        getFontStyleMap().put("italic", "");
        getFontStyleMap().put("light_italic", "");
        getFontStyleMap().put("medium", "");
        getFontStyleMap().put("medium_italic", "");
        getFontStyleMap().put("semi_bold_italic", "");
        getFontStyleMap().put("thin", "f");
        getFontStyleMap().put("thin_italic", "");
    }
}
