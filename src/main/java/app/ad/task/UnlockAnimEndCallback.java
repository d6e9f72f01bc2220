/*
 * Particle-animation listener that dismisses the given dialog once the smash animation ends, after
 * running the base class's end handling.
 */
package app.ad.task;

import com.fadai.particlesmasher.SmashAnimator;

import per.goweii.anylayer.DialogLayer;

public class UnlockAnimEndCallback extends SmashAnimator.OnAnimatorListener {

    public final DialogLayer dialog;

    public UnlockAnimEndCallback(TaskDialogController taskDialogController, DialogLayer dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onAnimatorEnd() {
        super.onAnimatorEnd();
        dialog.dismiss();
    }
}
