// Stand-in for the ParticleSmasher library (com.fadai.particlesmasher): hands out simple view-vanish effects.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

/** Factory of vanish effects for views of one activity. */
public class ParticleSmasher {
    private final Activity activity;

    public ParticleSmasher(Activity activity) {
        this.activity = activity;
    }

    /** The effect for the given view; start it with start(). */
    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }
}
