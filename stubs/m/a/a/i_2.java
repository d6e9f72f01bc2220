// Stand-in for a dialog library's callback types (used by g_2, the overlay dialog stand-in).
package m.a.a;

import android.animation.Animator;
import android.view.View;

/** Callback interfaces of g_2. */
public class i_2 {
    /** Creates the show / dismiss animators for the dialog content. */
    public interface m_2 {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    /** a: after the dialog is shown; b: after it is removed. */
    public interface r {
        void a(g_2 shown);

        void b(g_2 dismissed);
    }

    /** Runs after inflating, before the dialog is shown. */
    public interface Binder {
        void bind(g_2 dialog);
    }

    public interface OnClick {
        void onClick(g_2 dialog, View view);
    }
}
