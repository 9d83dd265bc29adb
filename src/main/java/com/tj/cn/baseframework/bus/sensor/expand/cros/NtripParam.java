/*
 * Holds the three NTRIP login values as given, each null until set. NtripClient joins the user id
 * and password for Basic auth and puts the mount point in the request path.
 */
package com.tj.cn.baseframework.bus.sensor.expand.cros;

/**
 * NTRIP caster login: user id, password and mount point. The caster's host and port come from
 * the connection key.
 */
public class NtripParam {
    private String userId;
    private String pwd;
    /**
     * Given without a leading slash; the request adds one.
     */
    private String mountpoint;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getMountpoint() {
        return mountpoint;
    }

    public void setMountpoint(String mountpoint) {
        this.mountpoint = mountpoint;
    }
}
