/*
 * Model of one pile zone: its site interval id, name, pile type and type code, with no logic.
 */
package com.tj.cn.baseframework.po;

import com.tj.cn.commonutils.utils.dbhelper.DbModel;

/**
 * A pile zone, a row of table PilingZoneModel.
 */
public class PilingZoneModel extends DbModel {
    private String SiteIntervalId;
    private String PilingZoneName;
    /**
     * Has a setter but no getter, unlike Type below.
     */
    private int PileType;
    private int Type;

    public String getSiteIntervalId() {
        return SiteIntervalId;
    }

    public void setSiteIntervalId(String siteIntervalId) {
        SiteIntervalId = siteIntervalId;
    }

    public String getPilingZoneName() {
        return PilingZoneName;
    }

    public void setPilingZoneName(String pilingZoneName) {
        PilingZoneName = pilingZoneName;
    }

    public void setPileType(int pileType) {
        PileType = pileType;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
