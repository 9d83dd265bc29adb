/*
 * Keeps one shared instance that turns the current settings into a Gauss projection and formats
 * values for output. getLonLat projects a pile's actual grid position back to latitude and
 * longitude through getProjection, and parseListToStr joins float arrays into comma-separated
 * text.
 */
package com.tj.cn.baseframework.utils;

import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.base.config.CustomProperties;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.commonutils.utils.Config;
import com.tj.cn.commonutils.utils.geo.GaussProjection;

import java.util.Locale;

/**
 * Conversions the process and the mould track share.
 */
public class Frequent {
    private static final Frequent instance = new Frequent();

    public static Frequent getInstance() {
        return instance;
    }

    /**
     * The grid of the settings: central meridian, scale, false northing and easting, and the
     * ellipsoid, CGCS2000 when unset.
     */
    public GaussProjection getProjection() {
        // The settings are read again on every call, so a changed projection applies from the next
        // call on. A stored value that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        CustomProperties config = ConfigUtil.getInstance().config;
        // The arguments follow the constructor's order, so PROJ_CONSTANT_X becomes the false
        // northing and PROJ_CONSTANT_Y the false easting.
        return new GaussProjection(
                Double.parseDouble(config.getProperty(Config.ECLIPSE_A, Config.CGCS2000_A)),
                Double.parseDouble(config.getProperty(Config.ECLIPSE_F, Config.CGCS2000_F)),
                Double.parseDouble(config.getProperty(Config.PROJ_CENTER, Config.DEFAULT_PROJ_CENTER)),
                Double.parseDouble(config.getProperty(Config.PROJ_SCALE, Config.DEFAULT_SCALE)),
                Double.parseDouble(config.getProperty(Config.PROJ_CONSTANT_X, Config.DEFAULT_ZERO)),
                Double.parseDouble(config.getProperty(Config.PROJ_CONSTANT_Y, Config.DEFAULT_PROJ_CONSTANT_Y)));
    }

    /**
     * The pile's actual position as "lon,lat".
     */
    public String getLonLat(PilePointModel pile) {
        double[] latLon = getProjection().toLatLon(pile.getInfactX(), pile.getInfactY());
        // toLatLon returns {latitude, longitude}, so index 1 is printed first. Locale.US keeps the
        // decimal point a dot on any device locale.
        return String.format(Locale.US, "%.8f,%.8f", latLon[1], latLon[0]);
    }

    /**
     * Values are joined in order with commas and no spaces, each as Float.toString prints it:
     * {1.5f, 2f} gives "1.5,2.0", and an empty array gives "".
     */
    public String parseListToStr(float[] values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(values[i]);
        }
        return text.toString();
    }
}
