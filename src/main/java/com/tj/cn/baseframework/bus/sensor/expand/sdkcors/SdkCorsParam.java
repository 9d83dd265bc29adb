/*
 * Connection settings for the SDK CORS service. The address goes to ConnectionParam at
 * construction. The mount point, service type, sn, ak and as are filled in afterwards through
 * setters.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sdkcors;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;

/**
 * The SDK CORS account: mount point, service type, serial number and the ak/as key pair.
 */
public class SdkCorsParam extends ConnectionParam {
    private String mountpoint;
    private int type;
    private String sn;
    private String ak;
    private String as;

    public SdkCorsParam(String address) {
        super(address);
    }

    public void setMountpoint(String mountpoint) {
        this.mountpoint = mountpoint;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setAs(String as) {
        this.as = as;
    }
}
