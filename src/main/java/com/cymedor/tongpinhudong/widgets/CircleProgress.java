/*
 * Draws a faint full circle with a coloured arc on top, whose sweep is progress over maxProgress
 * of 360 degrees. Each setter stores its value and invalidates, so onDraw rebuilds the ring from
 * the current width and height.
 */
package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxProgress = 100f;
    private float progress;

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Adds one tick. Returns true when this tick completed the ring, which then starts again
     * from 0.
     */
    public boolean autoIncrement() {
        progress++;
        // Compared with >= so that a max which is not a whole number still wraps: with max 2.5,
        // the third tick reaches 3, reports full and resets to 0.
        boolean full = progress >= maxProgress;
        if (full) {
            progress = 0;
        }
        invalidate();
        return full;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the width, and the oval is inset by half of it so the thick
        // line stays inside the view: a 100 px view gets a 10 px stroke on an oval from 5 to 95.
        float stroke = getWidth() / 10f;
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF6B45"));
        // Starting at -90 degrees puts the start of the arc at the top; progress 25 of 100 sweeps
        // 90 degrees, reaching the right side.
        canvas.drawArc(oval, -90, 360 * progress / maxProgress, false, paint);
    }
}
