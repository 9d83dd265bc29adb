/*
 * Draws a grey crosshair through the view's centre for the rig and a red dot for the pile, placed
 * from the offsets last passed to setData. One Paint is shared, so its colour is set again before
 * each part is drawn.
 */
package com.fenrania.rootedpile.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pile's offset from the rig: a crosshair for the rig and a dot for the pile, front up and
 * right to the right, ZOOM pixels per metre.
 */
public class PointGuideView extends View {
    private static final float ZOOM = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float front;
    private float right;

    public PointGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2);
    }

    public void setData(float front, float right) {
        this.front = front;
        this.right = right;
        // invalidate only schedules a redraw, so several setData calls before the next frame
        // produce one onDraw with the latest offsets.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, cy, getWidth(), cy, paint);
        canvas.drawLine(cx, 0, cx, getHeight(), paint);
        // Right moves x right and front moves y up, since canvas y grows downward: a 400 by 400
        // view with front 0.5 and right -0.3 puts the dot at (140, 100). An offset past the edge
        // is pinned to the border, so front 2 gives y -200, clamped to 0, and the dot stays
        // visible on the top edge.
        float x = Math.max(0, Math.min(getWidth(), cx + right * ZOOM));
        float y = Math.max(0, Math.min(getHeight(), cy - front * ZOOM));
        paint.setColor(Color.rgb(214, 40, 40));
        canvas.drawCircle(x, y, 10, paint);
    }
}
