// Stand-in for the AnyLayer library's DialogLayer (per.goweii.anylayer): shows a layout as an overlay over the activity's content.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay dialog: a full-size FrameLayout with a background colour is added to android.R.id.content
 * and holds the inflated layout at the chosen gravity. Builder-style setters, then show().
 */
public class DialogLayer {
    private final Activity activity;
    private int layoutRes;
    private int backgroundColor;
    private int gravity = Gravity.CENTER;
    private boolean cancelOutside = true;
    private boolean cancelBack = true;
    private Layer.AnimatorCreator animator;
    private final List<Layer.DataBinder> binders = new ArrayList<>();
    private final List<Layer.OnVisibleChangeListener> listeners = new ArrayList<>();
    private final List<Object[]> clicks = new ArrayList<>(); // {viewId, listener, dismissFirst}

    private FrameLayout overlay;
    private View content;
    private Animator running;
    private boolean showing;

    private DialogLayer(Activity activity) {
        this.activity = activity;
    }

    /** The context must be (or wrap) an Activity. */
    public static DialogLayer with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) throw new IllegalArgumentException("DialogLayer needs an Activity context");
        return new DialogLayer((Activity) c);
    }

    public DialogLayer contentView(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public DialogLayer backgroundColorInt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        return backgroundColorInt(ContextCompat.getColor(activity, colorRes));
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        cancelOutside = cancelableOnTouchOutside;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelableOnBackKey) {
        cancelBack = cancelableOnBackKey;
        return this;
    }

    public DialogLayer contentAnimator(Layer.AnimatorCreator animator) {
        this.animator = animator;
        return this;
    }

    public DialogLayer bindData(Layer.DataBinder binder) {
        binders.add(binder);
        return this;
    }

    /** A click on the view calls the listener. */
    public DialogLayer onClick(int viewId, Layer.OnClickListener listener) {
        clicks.add(new Object[]{viewId, listener, false});
        return this;
    }

    /** A click on the view dismisses, then calls the listener. */
    public DialogLayer onClickToDismiss(int viewId, Layer.OnClickListener listener) {
        clicks.add(new Object[]{viewId, listener, true});
        return this;
    }

    /** A click on the view dismisses. */
    public DialogLayer onClickToDismiss(int viewId) {
        clicks.add(new Object[]{viewId, null, true});
        return this;
    }

    public DialogLayer onVisibleChangeListener(Layer.OnVisibleChangeListener listener) {
        listeners.add(listener);
        return this;
    }

    /** findViewById in the dialog content; null before the content is inflated. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public boolean isShow() {
        return showing;
    }

    /** Shows: inflate, bind, wire clicks, add the overlay, start the in-animation. */
    public void show() {
        if (showing || activity.isFinishing() || activity.isDestroyed()) return;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return;
        overlay = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (cancelBack && event.getAction() == KeyEvent.ACTION_UP) dismiss();
                    return true; // a shown dialog always takes the back key
                }
                return super.dispatchKeyEvent(event);
            }
        };
        overlay.setBackgroundColor(backgroundColor);
        overlay.setClickable(true); // blocks touches to the activity below
        overlay.setOnClickListener(v -> {
            if (showing && cancelOutside) dismiss();
        });
        content = LayoutInflater.from(activity).inflate(layoutRes, overlay, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        content.setClickable(true); // taps on the content do not count as outside taps
        overlay.addView(content, lp);
        for (Layer.DataBinder b : binders) b.bindData(this);
        for (Object[] click : clicks) {
            View v = content.findViewById((Integer) click[0]);
            if (v == null) continue;
            Layer.OnClickListener l = (Layer.OnClickListener) click[1];
            boolean dismissFirst = (Boolean) click[2];
            v.setOnClickListener(view -> {
                if (!showing) return;
                if (dismissFirst) dismiss();
                if (l != null) l.onClick(this, view);
            });
        }
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setFocusable(true);
        overlay.setFocusableInTouchMode(true);
        overlay.requestFocus();
        showing = true;
        if (animator != null) {
            running = animator.createInAnimator(content);
            if (running != null) running.start();
        }
        for (Layer.OnVisibleChangeListener l : new ArrayList<>(listeners)) l.onShow(this);
    }

    /** Dismisses: not showing from now on; the overlay goes after the out-animation (or at once). */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (running != null) running.cancel();
        running = null;
        FrameLayout layer = overlay;
        Animator out = animator == null ? null : animator.createOutAnimator(content);
        if (out == null) {
            remove(layer);
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove(layer);
            }
        });
        running = out;
        out.start();
    }

    private void remove(FrameLayout layer) {
        if (layer.getParent() instanceof ViewGroup) ((ViewGroup) layer.getParent()).removeView(layer);
        for (Layer.OnVisibleChangeListener l : new ArrayList<>(listeners)) l.onDismiss(this);
    }
}
