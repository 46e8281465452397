// Stand-in for SuperToasts 2.x (not served by any registry): only the members this app calls.
package com.github.johnpersano.supertoasts.library;

import android.graphics.Color;
import android.view.Gravity;

/**
 * Settings of one toast.
 */
public class Style {

    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_BUTTON = 2;

    /** Scales in while fading in; any other value only fades. */
    public static final int ANIMATIONS_POP = 4;

    int type = TYPE_STANDARD;
    int duration = 2750;
    int animations;
    int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    int color = Color.DKGRAY;
    int messageTextColor = Color.WHITE;
    String message;
    String buttonText;
    int buttonTextColor = Color.WHITE;
}
