/*
 * Extends the SDK icon button so that its font style map holds font file names before the parent's
 * init runs. The map is filled between the parent constructor and the explicit init call.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivotix.mobile.android_sdk.view.SNCButtonIconView;

/**
 * Ralnerel custom ButtonIconView extends SNCButtonIconView
 */

public class BWButtonIconView extends SNCButtonIconView {


    public BWButtonIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The fonts are registered before the explicit call to the parent's init, so the map
        // already holds every style key when init runs.
        setUpFonts();

        super.init();
    }

    /**
     * Each style key maps to a font file name. Only bold and regular name real font files here,
     * thin maps to the string "f", and every other key maps to an empty string.
     */
    private void setUpFonts() {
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
