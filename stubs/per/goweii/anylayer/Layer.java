// Stand-in for the AnyLayer library's Layer callback types (used by DialogLayer, the overlay dialog stand-in).
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/** Callback interfaces of DialogLayer. */
public class Layer {
    /** Creates the show / dismiss animators for the dialog content. */
    public interface AnimatorCreator {
        Animator createInAnimator(View content);

        Animator createOutAnimator(View content);
    }

    /** onShow: after the dialog is shown; onDismiss: after it is removed. */
    public interface OnVisibleChangeListener {
        void onShow(DialogLayer shown);

        void onDismiss(DialogLayer dismissed);
    }

    /** Runs after inflating, before the dialog is shown. */
    public interface DataBinder {
        void bindData(DialogLayer dialog);
    }

    public interface OnClickListener {
        void onClick(DialogLayer dialog, View view);
    }
}
