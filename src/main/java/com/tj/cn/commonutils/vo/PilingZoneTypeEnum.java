/*
 * Each constant carries an explicit type number, local 0 and network 1, that does not depend on
 * the constant order.
 */
package com.tj.cn.commonutils.vo;

/**
 * Where a pile zone comes from: imported here (local) or downloaded (network).
 */
public enum PilingZoneTypeEnum {
    local(0),
    network(1);

    public final int type;

    PilingZoneTypeEnum(int type) {
        this.type = type;
    }
}
