// Stand-in for the ParticleSmasher library's effect class: animates the view away instead of breaking it into particles.
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

/** Vanish effect for one view. Style 1 drops down, 2 floats up, 3 drifts left, 4 drifts right, others burst (scale up). */
public class SmashAnimator {
    /** End listener; override onAnimatorEnd(). */
    public static class OnAnimatorListener {
        public void onAnimatorEnd() {
        }
    }

    static final long DURATION = 700;
    private final View view;
    private int style;
    private OnAnimatorListener listener;

    public SmashAnimator(View view) {
        this.view = view;
    }

    public SmashAnimator setStyle(int style) {
        this.style = style;
        return this;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts: fades the view out with a style-dependent move, then calls the listener. */
    public void start() {
        float h = Math.max(view.getHeight(), 1), w = Math.max(view.getWidth(), 1);
        Property<View, Float> prop = View.TRANSLATION_Y;
        float to = 0f, scale = 1f;
        switch (style) {
            case 1: to = h / 2; break;
            case 2: to = -h / 4; scale = 1.1f; break;
            case 3: prop = View.TRANSLATION_X; to = -w / 3; break;
            case 4: prop = View.TRANSLATION_X; to = w / 3; break;
            default: scale = 1.3f; break;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale),
                ObjectAnimator.ofFloat(view, prop, 0f, to));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                if (listener != null) listener.onAnimatorEnd();
            }
        });
        set.start();
    }
}
