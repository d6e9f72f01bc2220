// Stand-in for a dialog library's layer dialog: shows a layout as an overlay over the activity's content.
package m.a.a;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay dialog: a full-size FrameLayout with a background colour is added to android.R.id.content
 * and holds the inflated layout at the chosen gravity. Builder-style setters, then t() to show.
 */
public class g_2 {
    private final Activity activity;
    private int layoutRes;
    private int backgroundColor;
    private int gravity = Gravity.CENTER;
    private boolean cancelOutside = true;
    private boolean cancelBack = true;
    private i_2.m_2 animator;
    private final List<i_2.Binder> binders = new ArrayList<>();
    private final List<i_2.r> listeners = new ArrayList<>();
    private final List<Object[]> clicks = new ArrayList<>(); // {viewId, listener, dismissFirst}

    private FrameLayout overlay;
    private View content;
    private Animator running;
    private boolean showing;

    private g_2(Activity activity) {
        this.activity = activity;
    }

    /** The context must be (or wrap) an Activity. */
    public static g_2 u(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) throw new IllegalArgumentException("g_2 needs an Activity context");
        return new g_2((Activity) c);
    }

    public g_2 g(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public g_2 a(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public g_2 k(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public g_2 e(boolean cancelableOnTouchOutside) {
        cancelOutside = cancelableOnTouchOutside;
        return this;
    }

    public g_2 d(boolean cancelableOnBackKey) {
        cancelBack = cancelableOnBackKey;
        return this;
    }

    public g_2 f(i_2.m_2 animator) {
        this.animator = animator;
        return this;
    }

    public g_2 c(i_2.Binder binder) {
        binders.add(binder);
        return this;
    }

    /** A click on the view calls the listener. */
    public g_2 m(int viewId, i_2.OnClick listener) {
        clicks.add(new Object[]{viewId, listener, false});
        return this;
    }

    /** A click on the view dismisses, then calls the listener. */
    public g_2 o(int viewId, i_2.OnClick listener) {
        clicks.add(new Object[]{viewId, listener, true});
        return this;
    }

    /** A click on the view dismisses. */
    public g_2 p(int viewId) {
        clicks.add(new Object[]{viewId, null, true});
        return this;
    }

    public g_2 s(i_2.r listener) {
        listeners.add(listener);
        return this;
    }

    /** findViewById in the dialog content; null before the content is inflated. */
    @SuppressWarnings("unchecked")
    public <V extends View> V j(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public boolean isShow() {
        return showing;
    }

    /** Shows: inflate, bind, wire clicks, add the overlay, start the in-animation. */
    public void t() {
        if (showing || activity.isFinishing() || activity.isDestroyed()) return;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return;
        overlay = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (cancelBack && event.getAction() == KeyEvent.ACTION_UP) i();
                    return true; // a shown dialog always takes the back key
                }
                return super.dispatchKeyEvent(event);
            }
        };
        overlay.setBackgroundColor(backgroundColor);
        overlay.setClickable(true); // blocks touches to the activity below
        overlay.setOnClickListener(v -> {
            if (showing && cancelOutside) i();
        });
        content = LayoutInflater.from(activity).inflate(layoutRes, overlay, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        content.setClickable(true); // taps on the content do not count as outside taps
        overlay.addView(content, lp);
        for (i_2.Binder b : binders) b.bind(this);
        for (Object[] click : clicks) {
            View v = content.findViewById((Integer) click[0]);
            if (v == null) continue;
            i_2.OnClick l = (i_2.OnClick) click[1];
            boolean dismissFirst = (Boolean) click[2];
            v.setOnClickListener(view -> {
                if (!showing) return;
                if (dismissFirst) i();
                if (l != null) l.onClick(this, view);
            });
        }
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setFocusable(true);
        overlay.setFocusableInTouchMode(true);
        overlay.requestFocus();
        showing = true;
        if (animator != null) {
            running = animator.inAnim(content);
            if (running != null) running.start();
        }
        for (i_2.r l : new ArrayList<>(listeners)) l.a(this);
    }

    /** Dismisses: not showing from now on; the overlay goes after the out-animation (or at once). */
    public void i() {
        if (!showing) return;
        showing = false;
        if (running != null) running.cancel();
        running = null;
        FrameLayout layer = overlay;
        Animator out = animator == null ? null : animator.outAnim(content);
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
        for (i_2.r l : new ArrayList<>(listeners)) l.b(this);
    }
}
