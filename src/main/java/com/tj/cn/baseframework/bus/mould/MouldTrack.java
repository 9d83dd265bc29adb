/*
 * An immutable value built by MouldComponent for each fix and read through getters; getH1 returns
 * the same value as getMouldH. It crosses a Parcel as a single Gson JSON string.
 */
package com.tj.cn.baseframework.bus.mould;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * The rig at one board fix: grid X (north), Y (east) and H in metres, heading in degrees, tilt
 * about X and Y in degrees with the verticality (%) they give, the GGA quality, the board's
 * altitude, and H1, the rig's height on the grid.
 */
public class MouldTrack implements Parcelable {
    private final double MouldX;
    private final double MouldY;
    /**
     * Includes the Z correction, while AltGps is the board's altitude without it.
     */
    private final double MouldH;
    private final double Angle;
    private final float DegreeX;
    private final float DegreeY;
    private final float Verticality;
    private final int GpsQualitylnd1;
    private final double AltGps;

    public MouldTrack(double mouldX, double mouldY, double mouldH, double angle, float degreeX, float degreeY,
                      float verticality, int gpsQualitylnd1, double altGps) {
        MouldX = mouldX;
        MouldY = mouldY;
        MouldH = mouldH;
        Angle = angle;
        DegreeX = degreeX;
        DegreeY = degreeY;
        Verticality = verticality;
        GpsQualitylnd1 = gpsQualitylnd1;
        AltGps = altGps;
    }

    public double getMouldX() {
        return MouldX;
    }

    public double getMouldY() {
        return MouldY;
    }

    public double getMouldH() {
        return MouldH;
    }

    public double getAngle() {
        return Angle;
    }

    public float getDegreeX() {
        return DegreeX;
    }

    public float getDegreeY() {
        return DegreeY;
    }

    public float getVerticality() {
        return Verticality;
    }

    public int getGpsQualitylnd1() {
        return GpsQualitylnd1;
    }

    public double getAltGps() {
        return AltGps;
    }

    public double getH1() {
        return MouldH;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object is written as one JSON string; Gson reads the final fields by
        // reflection, and createFromParcel rebuilds an instance from that string without calling
        // the constructor.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MouldTrack> CREATOR = new Creator<MouldTrack>() {
        @Override
        public MouldTrack createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MouldTrack.class);
        }

        @Override
        public MouldTrack[] newArray(int size) {
            return new MouldTrack[size];
        }
    };
}
