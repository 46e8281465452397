package fr.ralnerel.sports.android.tool;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations shared by the screens.
 */
public class BWAnimator {

    /**
     * visible 1 shows the view and fades it to alpha (capped at 1), any other value hides it
     * (GONE) after the fade. duration is in milliseconds; 0 applies the alpha at once.
     */
    public static void setVisibility(final View view, int visible, float alpha, int duration) {
        // Cancelling drops a running fade and its pending GONE action. Without it, a show right
        // after a hide would be hidden when the old fade ended.
        view.animate().cancel();
        if (visible == 1) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(Math.min(alpha, 1f)).setDuration(duration);
        } else {
            view.animate().alpha(Math.min(alpha, 1f)).setDuration(duration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Scales the view to pulseScale, then back to endScale, each step lasting duration ms.
     * The caller starts the returned set.
     */
    public static AnimatorSet getPulseAnimatorSet(View view, float pulseScale, float endScale, int duration) {
        AnimatorSet pulse = new AnimatorSet();
        pulse.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, endScale, pulseScale, endScale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, endScale, pulseScale, endScale));
        // Each of the two keyframe steps takes duration, so the set lasts twice as long: 150 gives
        // 300 ms. The long factor avoids int overflow.
        pulse.setDuration(2L * duration);
        return pulse;
    }
}
