/*
 * Static helpers that show or hide a view with an animation, either by scaling its height to or
 * from zero or by fading its alpha.
 */
package com.mivotix.mobile.android_sdk.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Class SNCAnimationHelper
 */
public class SNCAnimationHelper {
    /**
     * The view becomes VISIBLE when the grow starts and GONE only after the shrink ends, so it
     * keeps its space while shrinking; any value other than VISIBLE is treated as hiding.
     */
    public static void setVisibilityYScaling(View view, int visibility, int duration) {
        if (visibility == View.VISIBLE) {
            view.animate().scaleY(1).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    view.setVisibility(View.VISIBLE);
                }
            });
        } else {
            view.animate().scaleY(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sets the visibility first, then animates alpha to 1 or 0 over duration milliseconds.
     */
    private static void setVisibilityFading(View view, int visibility, int duration) {
        view.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            view.animate().alpha(1.0f).setDuration(duration);
        } else {
            view.animate().alpha(0.0f).setDuration(duration);
        }
    }

}
