package app.ad.task;

import com.fadai.particlesmasher.SmashAnimator;

import m.a.a.g_2;

/**
 * Closes the given dialog once the particle effect reports its end.
 */
public class UnlockAnimEndCallback extends SmashAnimator.OnAnimatorListener {

    public final g_2 dialog;

    public UnlockAnimEndCallback(TaskDialogController taskDialogController, g_2 t) {
        super();
        dialog = t;
    }

    @Override
    public void onAnimatorEnd() {
        super.onAnimatorEnd();
        dialog.i();
    }
}
