/*
 * Keeps the view state of the pile map: the data source, the selected pile, the rig track, and a
 * centre in metres with a scale in pixels per metre. Every setter stores its value and then runs
 * onChange, which MapView sets to postInvalidate. The first of getPiles (with piles present) or
 * setTrack fixes the centre once, unless center was already called, and after that the centre
 * moves only through center. Fields are volatile because tracks can arrive on other threads while
 * the view reads the same fields while drawing.
 */
package com.tj.cn.baseframework.bus.track.map;

import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.bus.strategy.IDataSource;
import com.tj.cn.baseframework.po.PilePointModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the map shows: the piles of its data source, the selected pile and the rig, seen around a
 * centre at a scale in pixels per metre. X (north) is up and Y (east) right.
 */
public class PileMap {
    /**
     * Starts at 0×0, so until reSize is called the map centre maps to screen (0, 0).
     */
    private volatile Size size = new Size(0, 0);
    private volatile IDataSource dataSource;
    private volatile PilePointModel selectedPile;
    private volatile MouldTrack track;
    private volatile double centerX;
    private volatile double centerY;
    private volatile boolean centered;
    /**
     * Default of 40 pixels per metre.
     */
    private volatile double scale = 40;
    /**
     * A no-op default lets setters run before a view attaches a listener.
     */
    private Runnable onChange = () -> {
    };

    /**
     * Package-private, so only code in this package, MapView here, can replace the listener.
     */
    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public void reSize(Size size) {
        this.size = size;
        onChange.run();
    }

    public void setDataSource(IDataSource dataSource) {
        this.dataSource = dataSource;
        onChange.run();
    }

    public List<PilePointModel> getPiles() {
        IDataSource source = dataSource;
        // With no data source, an empty list is returned and no centring happens.
        List<PilePointModel> piles = source == null ? new ArrayList<>() : source.getPilesInZone();
        // Auto-centres on the first pile only while nothing has been centred yet. This runs inside
        // a getter, so the first onDraw with piles can move the view.
        if (!centered && !piles.isEmpty()) {
            center(piles.get(0).getDesignX(), piles.get(0).getDesignY());
        }
        return piles;
    }

    public void setSelectedPile(PilePointModel pile) {
        selectedPile = pile;
        onChange.run();
    }

    public PilePointModel getSelectedPile() {
        return selectedPile;
    }

    public void setTrack(MouldTrack track) {
        this.track = track;
        // The first track centres the map on the rig unless piles or an explicit center call got
        // there first.
        if (!centered) {
            center(track.getMouldX(), track.getMouldY());
        }
        onChange.run();
    }

    public MouldTrack getTrack() {
        return track;
    }

    public void center(double x, double y) {
        centerX = x;
        centerY = y;
        // Once this flag is set, it stays set, so automatic centring happens at most once.
        centered = true;
        onChange.run();
    }

    public void zoom(double factor) {
        // The scale is clamped to 0.5–2000 px/m. Example: 1600 × 1.5 = 2400 is held at 2000, and
        // 0.6 / 1.5 = 0.4 is raised to 0.5.
        scale = Math.max(0.5, Math.min(2000, scale * factor));
        onChange.run();
    }

    public float toScreenX(double y) {
        // Example: width 800, centerY 100, y 102, scale 40 gives 400 + 2 × 40 = 480 px.
        return (float) (size.width / 2.0 + (y - centerY) * scale);
    }

    public float toScreenY(double x) {
        // The difference is subtracted because screen y grows downward while north grows upward.
        // Example: height 600, centerX 50, x 51, scale 40 gives 300 − 40 = 260 px.
        return (float) (size.height / 2.0 - (x - centerX) * scale);
    }

    public float metres(double metres) {
        // Converts a length to pixels at the current scale, with no offset for the centre.
        return (float) (metres * scale);
    }
}
