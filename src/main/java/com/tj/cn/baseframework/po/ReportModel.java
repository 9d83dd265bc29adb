/*
 * Model of one pile's result record, holding a mix of design values, measured values and
 * timestamps. It also carries identifying ids, free-text contact and condition fields, and an
 * upload flag. It is a plain holder; most fields are write-only here, and getters exist only for
 * the ones callers read.
 */
package com.tj.cn.baseframework.po;

import com.tj.cn.commonutils.utils.dbhelper.DbModel;

/**
 * A pile's result, a row of table ResultModel. Times are ms since the epoch.
 */
public class ReportModel extends DbModel {
    private String PileNo;
    private String UUID;
    private String SiteIntervalId;
    private String TerminalId;
    private String MachineId;
    private int Row;
    private int Sequence;
    private float DesignL;
    private float DesignH;
    private float DpLength;
    private int PileDiameter;
    private float CooileTop;
    private float TopHeight;
    /**
     * Exposed as getPileDrillDepth/setPileDrillDepth rather than under the field's own name.
     */
    private float PileDepth;
    private float CementVolume;
    private float HoldingI;
    private float SinkAvgCurrent;
    /**
     * These four, like TimesTamp, are longs in milliseconds since the epoch, per the class
     * comment.
     */
    private long SinksTime;
    private long SinkeTime;
    private long LiftsTime;
    private long LifteTime;
    /**
     * Its getter is getTimesTamp, with the capital T kept.
     */
    private long TimesTamp;
    private float Avliftspd;
    private float Verticality;
    private String Actualloc;
    private String LonAndLat;
    private int StirringTime;
    private float Weigh;
    private float WaterCementRatio;
    private float Density;
    /**
     * These four contact strings have setters only.
     */
    private String HolePeople;
    private String HolePhone;
    private String PilePeople;
    private String PilePhone;
    private String GeoCondition;
    /**
     * Stored as an int and read through getIsUpload; it has no setter in this class.
     */
    private int IsUpload;

    public float getPileDrillDepth() {
        return PileDepth;
    }

    public void setPileDrillDepth(float pileDepth) {
        PileDepth = pileDepth;
    }

    public float getCementVolume() {
        return CementVolume;
    }

    public void setCementVolume(float cementVolume) {
        CementVolume = cementVolume;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    public String getPileNo() {
        return PileNo;
    }

    public String getUUID() {
        return UUID;
    }

    public String getTerminalId() {
        return TerminalId;
    }

    public String getMachineId() {
        return MachineId;
    }

    public long getTimesTamp() {
        return TimesTamp;
    }

    public int getIsUpload() {
        return IsUpload;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setSiteIntervalId(String siteIntervalId) {
        SiteIntervalId = siteIntervalId;
    }

    public void setTerminalId(String terminalId) {
        TerminalId = terminalId;
    }

    public void setMachineId(String machineId) {
        MachineId = machineId;
    }

    public void setRow(int row) {
        Row = row;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public void setDesignL(float designL) {
        DesignL = designL;
    }

    public void setDesignH(float designH) {
        DesignH = designH;
    }

    public void setDpLength(float dpLength) {
        DpLength = dpLength;
    }

    public void setPileDiameter(int pileDiameter) {
        PileDiameter = pileDiameter;
    }

    public void setCooileTop(float cooileTop) {
        CooileTop = cooileTop;
    }

    public void setTopHeight(float topHeight) {
        TopHeight = topHeight;
    }

    public void setHoldingI(float holdingI) {
        HoldingI = holdingI;
    }

    public void setSinkAvgCurrent(float sinkAvgCurrent) {
        SinkAvgCurrent = sinkAvgCurrent;
    }

    public void setSinksTime(long sinksTime) {
        SinksTime = sinksTime;
    }

    public void setSinkeTime(long sinkeTime) {
        SinkeTime = sinkeTime;
    }

    public void setLiftsTime(long liftsTime) {
        LiftsTime = liftsTime;
    }

    public void setLifteTime(long lifteTime) {
        LifteTime = lifteTime;
    }

    public void setTimesTamp(long timesTamp) {
        TimesTamp = timesTamp;
    }

    public void setAvliftspd(float avliftspd) {
        Avliftspd = avliftspd;
    }

    public void setVerticality(float verticality) {
        Verticality = verticality;
    }

    public void setActualloc(String actualloc) {
        Actualloc = actualloc;
    }

    public void setLonAndLat(String lonAndLat) {
        LonAndLat = lonAndLat;
    }

    public void setStirringTime(int stirringTime) {
        StirringTime = stirringTime;
    }

    public void setWeigh(float weigh) {
        Weigh = weigh;
    }

    public void setWaterCementRatio(float waterCementRatio) {
        WaterCementRatio = waterCementRatio;
    }

    public void setDensity(float density) {
        Density = density;
    }

    public void setHolePeople(String holePeople) {
        HolePeople = holePeople;
    }

    public void setHolePhone(String holePhone) {
        HolePhone = holePhone;
    }

    public void setPilePeople(String pilePeople) {
        PilePeople = pilePeople;
    }

    public void setPilePhone(String pilePhone) {
        PilePhone = pilePhone;
    }

    public void setGeoCondition(String geoCondition) {
        GeoCondition = geoCondition;
    }
}
