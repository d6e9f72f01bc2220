/*
 * Draws a diagonal white gradient band whose position comes from a repeating animator. start()
 * replaces any running animator, and each animated value is stored in shineOffset and triggers a
 * redraw. onDraw places the band from that offset, and detaching from the window stops the
 * animation.
 */
package com.telteza.st8.oc8.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A band of light that sweeps across the view, again and again, once started.
 */
public class LightningView extends View {
    public final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float shineOffset = -1f;
    public ValueAnimator animator;

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (animator != null) animator.cancel();
        // The centre runs from -0.5 to 1.5 widths, so the band starts and ends fully off screen.
        // On a 400-pixel view the centre moves from -200 to 600 and the band is 100 each side.
        animator = ValueAnimator.ofFloat(-0.5f, 1.5f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            shineOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The initial -1 lies below the animator's range, so nothing is drawn until start() has
        // run.
        if (shineOffset < -0.5f) return;
        float center = getWidth() * shineOffset;
        float band = getWidth() / 4f;
        // The gradient is rebuilt each frame and runs from the top-left to the bottom-right of the
        // band, which slants it.
        shinePaint.setShader(new LinearGradient(center - band, 0, center + band, getHeight(),
                new int[]{Color.TRANSPARENT, 0x99FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), shinePaint);
    }
}
