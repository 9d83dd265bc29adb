/*
 * Draws a PileMap and turns taps into pile picks. The view owns its PileMap and listens for the
 * map's changes, so any setter on the map schedules a redraw through postInvalidate. onDraw asks
 * the map for the piles and the track on every frame and converts metres to pixels with
 * toScreenX/toScreenY. A finished tap looks for the nearest pile within TAP_RADIUS pixels and
 * reports it through the callback; the selection shown in red only changes if the callback calls
 * setSelectedPile on the map.
 */
package com.tj.cn.baseframework.bus.track.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.bus.strategy.StrategySource;
import com.tj.cn.baseframework.bus.track.callback.MapViewCallBack;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.commonutils.vo.PileFinishStateEnum;
import com.tj.cn.commonutils.vo.PileOpenStateEnum;

import java.util.List;

/**
 * The pile map: piles coloured by state (unfinished grey, finished green, marked orange, selected
 * red) and the rig as a blue arrow along its heading. A tap picks the nearest pile.
 */
public class MapView extends View {
    /**
     * Pixel distance; a tap farther than this from every pile picks nothing.
     */
    private static final float TAP_RADIUS = 40;
    private static final float PILE_RADIUS = 8;
    /**
     * Created with the view and never replaced, so whatever a TrackComponent binds to getMap()
     * stays attached to this view.
     */
    private final PileMap map = new PileMap();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapViewCallBack callBack;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // postInvalidate can be called from any thread, so map updates arriving from a mould
        // observer off the UI thread still schedule a redraw.
        map.setOnChange(this::postInvalidate);
    }

    public PileMap getMap() {
        return map;
    }

    public void setCallBack(MapViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Centres the map on the rig.
     */
    public void location() {
        // A map with no track yet leaves the view where it is.
        MouldTrack track = map.getTrack();
        if (track != null) {
            map.center(track.getMouldX(), track.getMouldY());
        }
    }

    public void zoomIn(boolean animate) {
        // Each step multiplies the scale by 1.5, and PileMap clamps the result; for example, 40
        // px/m becomes 60.
        map.zoom(1.5);
    }

    public void zoomOut(boolean animate) {
        map.zoom(1 / 1.5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // PileMap needs the view size because its screen conversion puts the map centre at half
        // the width and half the height.
        map.reSize(new Size(w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(250, 250, 245));
        PilePointModel selected = map.getSelectedPile();
        for (PilePointModel pile : map.getPiles()) {
            // Colours are chosen in priority order: a selected pile is red even if it is also
            // marked or finished, and a marked pile is orange even if it is finished.
            if (selected != null && pile.getUUID().equals(selected.getUUID())) {
                paint.setColor(Color.rgb(214, 40, 40));
            } else if (pile.getIsFirst() == PileOpenStateEnum.SIGN.getMode()) {
                paint.setColor(Color.rgb(240, 140, 0));
            } else if (pile.getIsFinish() == PileFinishStateEnum.FINISH.getMode()) {
                paint.setColor(Color.rgb(46, 160, 67));
            } else {
                paint.setColor(Color.rgb(120, 120, 120));
            }
            // DesignY (east) becomes the screen x and DesignX (north) the screen y, which is why
            // the arguments cross over.
            canvas.drawCircle(map.toScreenX(pile.getDesignY()), map.toScreenY(pile.getDesignX()), PILE_RADIUS, paint);
        }
        MouldTrack track = map.getTrack();
        if (track != null) {
            canvas.save();
            // The canvas moves its origin onto the rig and then rotates it, so the arrow path can
            // be defined around (0, 0); Canvas.rotate takes degrees clockwise.
            canvas.translate(map.toScreenX(track.getMouldY()), map.toScreenY(track.getMouldX()));
            canvas.rotate((float) track.getAngle());
            Path arrow = new Path();
            // The tip at (0, -24) points up the screen, so an angle of 0 draws the arrow facing
            // north.
            arrow.moveTo(0, -24);
            arrow.lineTo(14, 16);
            arrow.lineTo(-14, 16);
            arrow.close();
            paint.setColor(Color.rgb(30, 110, 220));
            canvas.drawPath(arrow, paint);
            // restore undoes the translate and rotate, which keeps later drawing unaffected.
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift picks a pile. Returning true for every event, ACTION_DOWN included,
        // is what makes the view receive the later ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pick(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    private void pick(float x, float y) {
        List<PilePointModel> piles = map.getPiles();
        PilePointModel nearest = null;
        // The search starts at TAP_RADIUS, so piles beyond 40 px never match. Because the test is
        // <=, a later pile at exactly the same distance replaces an earlier one. Example: with
        // piles 30 px and 12 px from the tap, the 12 px pile wins.
        double best = TAP_RADIUS;
        for (PilePointModel pile : piles) {
            double d = Math.hypot(map.toScreenX(pile.getDesignY()) - x, map.toScreenY(pile.getDesignX()) - y);
            if (d <= best) {
                best = d;
                nearest = pile;
            }
        }
        if (nearest != null && callBack != null) {
            // The right-hand pile is looked up in the same list the distances were measured on, so
            // both piles come from one snapshot of the data source.
            callBack.selected(nearest, StrategySource.nextInRow(piles, nearest));
        }
    }
}
