/*
 * Model of one design pile. It carries planned position, height and lengths, as-built position,
 * state flags and grouping ids. The map reads DesignX/DesignY for placement and IsFirst/IsFinish
 * for colour. The DAO turns it into table rows through DbModel.getContentValues, and it crosses
 * Android component boundaries as a Parcelable. The parcel form is the Gson JSON of the object, so
 * a parcel round trip and the JSON share the same field names.
 */
package com.tj.cn.baseframework.po;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tj.cn.commonutils.utils.dbhelper.DbModel;

/**
 * A design pile, a row of table PilePointModel. Field names are the column names, which the
 * platform's JSON uses too.
 */
public class PilePointModel extends DbModel implements Parcelable, Cloneable {
    /**
     * Identity the map uses to decide which pile is the selected one; equals on it is called
     * without a null check.
     */
    private String UUID;
    private String PileName;
    /**
     * Metres on the map's north axis; DesignY is the east axis.
     */
    private double DesignX;
    private double DesignY;
    private float DesignH;
    private float DesignLength;
    /**
     * Compared with PileFinishStateEnum.FINISH's mode to draw a pile green.
     */
    private int IsFinish;
    /**
     * The as-built position is kept next to the design position; the map draws only the design
     * position.
     */
    private double InfactX;
    private double InfactY;
    private float InfactH;
    private int PileDiameter;
    private String Material;
    private int Row;
    private int Sequence;
    private String SiteIntervalId;
    private double MileValue;
    private float DpLength;
    private float CpLength;
    /**
     * Compared with PileOpenStateEnum.SIGN's mode to draw a pile orange, which outranks the
     * finished colour.
     */
    private int IsFirst;
    private String OldUUID;
    private float CooileTop;
    private float TopHeight;
    private String SiteId;
    private String AreaId;
    private String PilingZoneName;
    private int Rid;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getPileName() {
        return PileName;
    }

    public void setPileName(String pileName) {
        PileName = pileName;
    }

    public double getDesignX() {
        return DesignX;
    }

    public void setDesignX(double designX) {
        DesignX = designX;
    }

    public double getDesignY() {
        return DesignY;
    }

    public void setDesignY(double designY) {
        DesignY = designY;
    }

    public float getDesignH() {
        return DesignH;
    }

    public void setDesignH(float designH) {
        DesignH = designH;
    }

    public float getDesignLength() {
        return DesignLength;
    }

    public void setDesignLength(float designLength) {
        DesignLength = designLength;
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public void setIsFinish(int isFinish) {
        IsFinish = isFinish;
    }

    public double getInfactX() {
        return InfactX;
    }

    public void setInfactX(double infactX) {
        InfactX = infactX;
    }

    public double getInfactY() {
        return InfactY;
    }

    public void setInfactY(double infactY) {
        InfactY = infactY;
    }

    public void setInfactH(float infactH) {
        InfactH = infactH;
    }

    public int getPileDiameter() {
        return PileDiameter;
    }

    public void setPileDiameter(int pileDiameter) {
        PileDiameter = pileDiameter;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    public int getRow() {
        return Row;
    }

    public void setRow(int row) {
        Row = row;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public String getSiteIntervalId() {
        return SiteIntervalId;
    }

    public void setSiteIntervalId(String siteIntervalId) {
        SiteIntervalId = siteIntervalId;
    }

    public float getDpLength() {
        return DpLength;
    }

    public void setDpLength(float dpLength) {
        DpLength = dpLength;
    }

    public int getIsFirst() {
        return IsFirst;
    }

    public void setIsFirst(int isFirst) {
        IsFirst = isFirst;
    }

    public float getCooileTop() {
        return CooileTop;
    }

    public float getTopHeight() {
        return TopHeight;
    }

    public void setTopHeight(float topHeight) {
        TopHeight = topHeight;
    }

    public String getSiteId() {
        return SiteId;
    }

    public String getAreaId() {
        return AreaId;
    }

    public String getPilingZoneName() {
        return PilingZoneName;
    }

    public void setPilingZoneName(String pilingZoneName) {
        PilingZoneName = pilingZoneName;
    }

    @Override
    public PilePointModel clone() {
        try {
            return (PilePointModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object is written as one JSON string, so the parcel layout follows the field
        // names, and renaming a field changes what older parcels decode into.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PilePointModel> CREATOR = new Creator<PilePointModel>() {
        @Override
        public PilePointModel createFromParcel(Parcel in) {
            // Builds the model from that string through Gson rather than a constructor, so fields
            // missing from the JSON keep their Java defaults.
            return new Gson().fromJson(in.readString(), PilePointModel.class);
        }

        @Override
        public PilePointModel[] newArray(int size) {
            return new PilePointModel[size];
        }
    };
}
