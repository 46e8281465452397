/*
 * Edit field that uses the same font table as the other BW views and hides the soft keyboard when
 * Back is pressed, before the input method handles the key.
 */
package fr.ralnerel.sports.android.view.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.mivotix.mobile.android_sdk.view.SNCEditTextView;

public class BWEditTextView extends SNCEditTextView {
    public BWEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpFonts();
        // Runs after setUpFonts, so the font entries exist before the parent initialises.
        super.init();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Handle Hide Keyboard
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key action is not checked, so both the down and the up event of Back reach this
            // branch.
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // Returning false leaves the key unconsumed, so Back continues through normal dispatch
        // after the keyboard is hidden.
        return false;
    }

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

    @Override
    public void setFont(String string) {
        // Only delegates to the parent and adds no behavior.
        super.setFont(string);
    }
}
