/*
 * The constructor derives everything from the ellipsoid once: the third flattening n, the
 * eccentricity e, the rectifying radius, and six forward (alpha) and six inverse (beta)
 * coefficients. toGrid and toLatLon only read these final fields, so one instance serves any
 * number of points. toGrid goes from geodetic to conformal latitude, then to the spherical values
 * ξ′ and η′, and adds the series. toLatLon runs the same steps backwards.
 */
package com.tj.cn.commonutils.utils.geo;

/**
 * Transverse Mercator (Gauss-Krüger) between latitude/longitude in degrees and grid X (north) /
 * Y (east) in metres, by the 6th-order Krüger series.
 */
public class GaussProjection {
    private final double lon0;
    private final double k0;
    private final double falseNorthing;
    private final double falseEasting;
    private final double e;
    private final double radius;
    private final double[] alpha;
    private final double[] beta;

    /**
     * @param a               semi-major axis in metres
     * @param inverseFlattening 1/f
     * @param centralMeridian degrees
     * @param scale           scale on the central meridian
     */
    public GaussProjection(double a, double inverseFlattening, double centralMeridian, double scale,
                           double falseNorthing, double falseEasting) {
        // Inverse flattening must be nonzero. n is the third flattening f/(2−f), and every
        // coefficient below is a series in it.
        double f = 1 / inverseFlattening;
        double n = f / (2 - f);
        double n2 = n * n, n3 = n2 * n, n4 = n3 * n, n5 = n4 * n, n6 = n5 * n;
        lon0 = Math.toRadians(centralMeridian);
        k0 = scale;
        this.falseNorthing = falseNorthing;
        this.falseEasting = falseEasting;
        e = Math.sqrt(f * (2 - f));
        // radius is the rectifying radius, the meridian arc per radian of rectifying latitude.
        // Multiplied by k0, it turns ξ and η into metres.
        radius = a / (1 + n) * (1 + n2 / 4 + n4 / 64 + n6 / 256);
        alpha = new double[]{
                n / 2 - 2 * n2 / 3 + 5 * n3 / 16 + 41 * n4 / 180 - 127 * n5 / 288 + 7891 * n6 / 37800,
                13 * n2 / 48 - 3 * n3 / 5 + 557 * n4 / 1440 + 281 * n5 / 630 - 1983433 * n6 / 1935360,
                61 * n3 / 240 - 103 * n4 / 140 + 15061 * n5 / 26880 + 167603 * n6 / 181440,
                49561 * n4 / 161280 - 179 * n5 / 168 + 6601661 * n6 / 7257600,
                34729 * n5 / 80640 - 3418889 * n6 / 1995840,
                212378941 * n6 / 319334400};
        beta = new double[]{
                n / 2 - 2 * n2 / 3 + 37 * n3 / 96 - n4 / 360 - 81 * n5 / 512 + 96199 * n6 / 604800,
                n2 / 48 + n3 / 15 - 437 * n4 / 1440 + 46 * n5 / 105 - 1118711 * n6 / 3870720,
                17 * n3 / 480 - 37 * n4 / 840 - 209 * n5 / 4480 + 5569 * n6 / 90720,
                4397 * n4 / 161280 - 11 * n5 / 504 - 830251 * n6 / 7257600,
                4583 * n5 / 161280 - 108847 * n6 / 3991680,
                20648693 * n6 / 638668800};
    }

    /**
     * Math has no atanh, so it is computed as ½ ln((1+x)/(1−x)), which is finite only for |x| < 1.
     */
    private static double atanh(double x) {
        return 0.5 * Math.log((1 + x) / (1 - x));
    }

    /**
     * {X north, Y east} of a latitude and longitude.
     */
    public double[] toGrid(double latitude, double longitude) {
        double phi = Math.toRadians(latitude);
        double lambda = Math.toRadians(longitude) - lon0;
        double sinPhi = Math.sin(phi);
        // t is the tangent of the conformal latitude, found as the sinh of the isometric latitude.
        double t = Math.sinh(atanh(sinPhi) - e * atanh(e * sinPhi));
        double xi0 = Math.atan2(t, Math.cos(lambda));
        double eta0 = atanh(Math.sin(lambda) / Math.sqrt(1 + t * t));
        double xi = xi0;
        double eta = eta0;
        for (int j = 1; j <= 6; j++) {
            xi += alpha[j - 1] * Math.sin(2 * j * xi0) * Math.cosh(2 * j * eta0);
            eta += alpha[j - 1] * Math.cos(2 * j * xi0) * Math.sinh(2 * j * eta0);
        }
        // On the central meridian at latitude 0, ξ′ = atan2(0, 1) = 0 and η′ = 0. Every series
        // term is then 0, and the result is {falseNorthing, falseEasting}.
        return new double[]{falseNorthing + k0 * radius * xi, falseEasting + k0 * radius * eta};
    }

    /**
     * {latitude, longitude} of a grid point.
     */
    public double[] toLatLon(double x, double y) {
        // Dividing by k0 * radius undoes the scaling of toGrid. The beta series then removes the
        // higher-order terms to recover ξ′ and η′.
        double xi = (x - falseNorthing) / (k0 * radius);
        double eta = (y - falseEasting) / (k0 * radius);
        double xi0 = xi;
        double eta0 = eta;
        for (int j = 1; j <= 6; j++) {
            xi0 -= beta[j - 1] * Math.sin(2 * j * xi) * Math.cosh(2 * j * eta);
            eta0 -= beta[j - 1] * Math.cos(2 * j * xi) * Math.sinh(2 * j * eta);
        }
        // χ is the conformal latitude. The loop turns it into geodetic latitude by fixed-point
        // iteration from φ = χ, always for 10 rounds and with no convergence test.
        double chi = Math.asin(Math.sin(xi0) / Math.cosh(eta0));
        double phi = chi;
        for (int i = 0; i < 10; i++) {
            double es = e * Math.sin(phi);
            phi = 2 * Math.atan(Math.tan(Math.PI / 4 + chi / 2) * Math.pow((1 + es) / (1 - es), e / 2)) - Math.PI / 2;
        }
        // The longitude is lon0 plus the angle from the central meridian; it is not wrapped into
        // ±180.
        double lambda = lon0 + Math.atan2(Math.sinh(eta0), Math.cos(xi0));
        return new double[]{Math.toDegrees(phi), Math.toDegrees(lambda)};
    }
}
