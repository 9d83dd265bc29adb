/*
 * Draws the mast tilt as a level's bubble: an outer ring for the full scale, an inner ring marking
 * level, and a filled bubble whose offset from centre follows the X and Y degrees. setData stores
 * the three values and calls invalidate, so each update leads to one redraw.
 */
package com.fenrania.rootedpile.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mast's tilt as a level's bubble: the ring is FULL_SCALE degrees, and the bubble turns red
 * when the verticality passes one percent.
 */
public class AngleSensorView extends View {
    /**
     * Degrees of tilt that move the bubble centre onto the outer ring.
     */
    private static final float FULL_SCALE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float degreeX;
    private float degreeY;
    private float verticality;

    public AngleSensorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2);
    }

    public void setData(float degreeX, float degreeY, float verticality) {
        this.degreeX = degreeX;
        this.degreeY = degreeY;
        this.verticality = verticality;
        // Asks for a redraw, which runs onDraw with the new values.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 4 px inset keeps the 2 px stroke inside the view.
        float radius = Math.min(cx, cy) - 4;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        // The inner ring has the bubble's radius, so a level mast fills it exactly.
        canvas.drawCircle(cx, cy, radius / 5, paint);
        paint.setStyle(Paint.Style.FILL);
        // Red only when verticality is strictly above 1; exactly 1 stays green.
        paint.setColor(verticality > 1 ? Color.rgb(214, 40, 40) : Color.rgb(46, 160, 67));
        // Tilt is scaled to the ring and clamped to ±1. For example, 2.5° gives 0.5, half the
        // radius, and 10° gives 1, on the ring.
        float x = Math.max(-1, Math.min(1, degreeX / FULL_SCALE));
        float y = Math.max(-1, Math.min(1, degreeY / FULL_SCALE));
        canvas.drawCircle(cx + x * radius, cy + y * radius, radius / 5, paint);
    }
}
