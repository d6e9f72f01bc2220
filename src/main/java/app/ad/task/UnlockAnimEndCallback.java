package app.ad.task;

import f.f.a.a;

import m.a.a.g_2;

/**
 * Closes the given dialog once the particle effect reports its end.
 */
public class UnlockAnimEndCallback extends a.c_2 {

    public final g_2 dialog;

    public UnlockAnimEndCallback(TaskDialogController taskDialogController, g_2 t) {
        super();
        dialog = t;
    }

    @Override
    public void a() {
        super.a();
        dialog.i();
    }
}
