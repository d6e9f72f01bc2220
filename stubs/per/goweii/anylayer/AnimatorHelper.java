// Stand-in for the AnyLayer library's AnimatorHelper (zoom and bottom slide).
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Short show / dismiss animators. */
public class AnimatorHelper {
    static final long DURATION = 250;

    /** Zoom in: scale 0.8 to 1 and fade in. */
    public static Animator createZoomAlphaInAnim(View view) {
        return zoom(view, 0.8f, 1f, 0f, 1f);
    }

    /** Zoom out: scale 1 to 0.8 and fade out. */
    public static Animator createZoomAlphaOutAnim(View view) {
        return zoom(view, 1f, 0.8f, 1f, 0f);
    }

    /** Slide in from the bottom. */
    public static Animator createBottomInAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance(view), 0f).setDuration(DURATION);
    }

    /** Slide out to the bottom. */
    public static Animator createBottomOutAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), distance(view)).setDuration(DURATION);
    }

    private static Animator zoom(View view, float s0, float s1, float a0, float a1) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, s0, s1),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, s0, s1),
                ObjectAnimator.ofFloat(view, View.ALPHA, a0, a1));
        set.setDuration(DURATION);
        return set;
    }

    /** The view's height, or the screen height when it is not measured yet. */
    private static float distance(View view) {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }
}
