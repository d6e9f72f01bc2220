/*
 * Fills the view from the bottom up to a level set by progressValue, which setProgressValue clamps
 * to 0-100. The top edge follows one sine period across the width. Each onDraw rebuilds the shared
 * path, and both setters invalidate so the next draw uses the new level or colour.
 */
package com.telteza.st8.oc8.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A level filled up to the progress value (0 to 100) in the wave colour, with a wavy surface.
 */
public class WaveLoadingView extends View {
    public int progressValue;
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path wavePath = new Path();

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.GREEN);
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Height 300 at progress 40 gives a level of 180 from the top and an amplitude of 10, so
        // the surface swings between 170 and 190.
        float level = height * (100 - progressValue) / 100f;
        float amplitude = height / 30f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            wavePath.lineTo(x, level + (float) Math.sin(x * 2 * Math.PI / width) * amplitude);
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
