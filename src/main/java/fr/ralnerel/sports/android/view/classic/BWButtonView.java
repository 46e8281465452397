/*
 * Button that fills the inherited font map with a style-to-file table and then runs the parent's
 * initialisation. Only the bold and regular styles name .ttf files.
 */
package fr.ralnerel.sports.android.view.classic;

import android.content.Context;
import android.util.AttributeSet;

import com.mivotix.mobile.android_sdk.view.SNCButtonView;

public class BWButtonView extends SNCButtonView {
    public BWButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpFonts();
        // Runs after setUpFonts, so the map already holds these entries when the parent
        // initialises.
        super.init();
    }

    private void setUpFonts() {
        // Same table as the other BW views in this package; a change here is not shared with them.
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
