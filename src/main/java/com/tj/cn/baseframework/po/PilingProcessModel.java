/*
 * Model of one pile-process record. It carries the rig's current position and height, drilling
 * depth, speed and direction flag, and electrical and cement readings. It also holds tilt and
 * offset values, a timestamp, GPS fields, and the pile it belongs to through UUID and PileName. It
 * is a plain holder with no logic. Several fields have only a setter, so code that writes a record
 * can fill them while nothing in this class reads them back.
 */
package com.tj.cn.baseframework.po;

import com.tj.cn.commonutils.utils.dbhelper.DbModel;

/**
 * One pile-process record, a row of table PilingProcessModel (its Id is given by the database).
 */
public class PilingProcessModel extends DbModel {
    /**
     * Positions are doubles while heights, offsets and most readings are floats.
     */
    private double CurrentX;
    private double CurrentY;
    private float CurrentH;
    private float DrillingDepth;
    private int IsUp;
    private float DrillingSpeed;
    private float Electric;
    /**
     * Held as a long; its unit is not stated in this class.
     */
    private long Timetemp;
    private float DegreeX;
    private float DegreeY;
    private float Verticality;
    /**
     * Same field name as the pile identity in PilePointModel.
     */
    private String UUID;
    private float OffsetX;
    private float OffsetY;
    private int OrderNumber;
    private float OffsetZ;
    private String PileName;
    private float HoldingElectric;
    private float CementVolume;
    private float MinuteCementVolume;
    /**
     * Kept as a single String; this class does not split or parse it.
     */
    private String LonAndLat;
    private int StirCount;
    private float Pressure;
    private float Density;
    private String AxleNum;
    private float Weigh;
    private float EmptyStirDepth;
    private float WaterCementRatio;
    private int StirringTime;
    private float DesignDepth;
    /**
     * Also a String, stored as given.
     */
    private String LinearMeterString;
    private int GpsQualitylnd1;
    /**
     * The only field starting in lowercase; its setter is setAltGps.
     */
    private double altGps;
    /**
     * The Angle field is a double, while RotationAngle is a float.
     */
    private double Angle;
    private float RotationAngle;
    private float PileTopElevation;
    private float InitialStirringdepth;

    public void setCurrentX(double currentX) {
        CurrentX = currentX;
    }

    public void setCurrentY(double currentY) {
        CurrentY = currentY;
    }

    public void setCurrentH(float currentH) {
        CurrentH = currentH;
    }

    public float getDrillingDepth() {
        return DrillingDepth;
    }

    public void setDrillingDepth(float drillingDepth) {
        DrillingDepth = drillingDepth;
    }

    public int getIsUp() {
        return IsUp;
    }

    public void setIsUp(int isUp) {
        IsUp = isUp;
    }

    public float getDrillingSpeed() {
        return DrillingSpeed;
    }

    public void setDrillingSpeed(float drillingSpeed) {
        DrillingSpeed = drillingSpeed;
    }

    public float getElectric() {
        return Electric;
    }

    public void setElectric(float electric) {
        Electric = electric;
    }

    public long getTimetemp() {
        return Timetemp;
    }

    public void setTimetemp(long timetemp) {
        Timetemp = timetemp;
    }

    public void setDegreeX(float degreeX) {
        DegreeX = degreeX;
    }

    public void setDegreeY(float degreeY) {
        DegreeY = degreeY;
    }

    public float getVerticality() {
        return Verticality;
    }

    public void setVerticality(float verticality) {
        Verticality = verticality;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setOffsetX(float offsetX) {
        OffsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        OffsetY = offsetY;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public float getOffsetZ() {
        return OffsetZ;
    }

    public void setOffsetZ(float offsetZ) {
        OffsetZ = offsetZ;
    }

    public void setPileName(String pileName) {
        PileName = pileName;
    }

    public float getHoldingElectric() {
        return HoldingElectric;
    }

    public void setHoldingElectric(float holdingElectric) {
        HoldingElectric = holdingElectric;
    }

    public float getCementVolume() {
        return CementVolume;
    }

    public void setCementVolume(float cementVolume) {
        CementVolume = cementVolume;
    }

    public float getMinuteCementVolume() {
        return MinuteCementVolume;
    }

    public void setMinuteCementVolume(float minuteCementVolume) {
        MinuteCementVolume = minuteCementVolume;
    }

    public String getLonAndLat() {
        return LonAndLat;
    }

    public void setLonAndLat(String lonAndLat) {
        LonAndLat = lonAndLat;
    }

    public void setStirCount(int stirCount) {
        StirCount = stirCount;
    }

    public float getPressure() {
        return Pressure;
    }

    public void setPressure(float pressure) {
        Pressure = pressure;
    }

    public float getDensity() {
        return Density;
    }

    public void setDensity(float density) {
        Density = density;
    }

    public void setAxleNum(String axleNum) {
        AxleNum = axleNum;
    }

    public float getWeigh() {
        return Weigh;
    }

    public void setWeigh(float weigh) {
        Weigh = weigh;
    }

    public void setEmptyStirDepth(float emptyStirDepth) {
        EmptyStirDepth = emptyStirDepth;
    }

    public float getWaterCementRatio() {
        return WaterCementRatio;
    }

    public void setWaterCementRatio(float waterCementRatio) {
        WaterCementRatio = waterCementRatio;
    }

    public int getStirringTime() {
        return StirringTime;
    }

    public void setStirringTime(int stirringTime) {
        StirringTime = stirringTime;
    }

    public void setDesignDepth(float designDepth) {
        DesignDepth = designDepth;
    }

    public String getLinearMeterString() {
        return LinearMeterString;
    }

    public void setLinearMeterString(String linearMeterString) {
        LinearMeterString = linearMeterString;
    }

    public void setGpsQualitylnd1(int gpsQualitylnd1) {
        GpsQualitylnd1 = gpsQualitylnd1;
    }

    public void setAltGps(double altGps) {
        this.altGps = altGps;
    }

    public void setAngle(double angle) {
        Angle = angle;
    }

    public void setRotationAngle(float rotationAngle) {
        RotationAngle = rotationAngle;
    }

    public void setPileTopElevation(float pileTopElevation) {
        PileTopElevation = pileTopElevation;
    }

    public void setInitialStirringdepth(float initialStirringdepth) {
        InitialStirringdepth = initialStirringdepth;
    }
}
