/*
 * Carries the starting state for a pile's process as plain fields with getters and setters, filled
 * by its caller and handed to WorkShop, which passes it on to the AssemblyTrack it builds. The
 * left and right suffixes tell which shaft of a pair a value belongs to. Some right-side values
 * and timeleft can only be set here, not read.
 */
package com.tj.cn.baseframework.bean;

/**
 * What a pile starts or resumes with: the pile's actual position, and for each side the depth,
 * order, slurry and stirring time of its last record.
 */
public class PilePackBean {
    private float infectX;
    private float infectY;
    private float depthleft;
    private float offsetZleft;
    /**
     * A boxed Long, so it stays null until set, unlike the primitive fields, which start at zero.
     */
    private Long timeleft;
    private int orderleft;
    private int orderright;
    private float flowleft;
    private float flowright;
    /**
     * The slurry volumes are kept as strings and are not parsed here.
     */
    private String linerCementVolume;
    private String rightLinerCementVolume;
    private int stringtime;

    public float getInfectX() {
        return infectX;
    }

    public void setInfectX(float infectX) {
        this.infectX = infectX;
    }

    public float getInfectY() {
        return infectY;
    }

    public void setInfectY(float infectY) {
        this.infectY = infectY;
    }

    public float getDepthleft() {
        return depthleft;
    }

    public void setDepthleft(float depthleft) {
        this.depthleft = depthleft;
    }

    public float getOffsetZleft() {
        return offsetZleft;
    }

    public void setOffsetZleft(float offsetZleft) {
        this.offsetZleft = offsetZleft;
    }

    public void setTimeleft(Long timeleft) {
        this.timeleft = timeleft;
    }

    public int getOrderleft() {
        return orderleft;
    }

    public void setOrderleft(int orderleft) {
        this.orderleft = orderleft;
    }

    public void setOrderright(int orderright) {
        this.orderright = orderright;
    }

    public float getFlowleft() {
        return flowleft;
    }

    public void setFlowleft(float flowleft) {
        this.flowleft = flowleft;
    }

    public void setFlowright(float flowright) {
        this.flowright = flowright;
    }

    public String getLinerCementVolume() {
        return linerCementVolume;
    }

    public void setLinerCementVolume(String linerCementVolume) {
        this.linerCementVolume = linerCementVolume;
    }

    public void setRightLinerCementVolume(String rightLinerCementVolume) {
        this.rightLinerCementVolume = rightLinerCementVolume;
    }

    public int getStringtime() {
        return stringtime;
    }

    public void setStringtime(int stringtime) {
        this.stringtime = stringtime;
    }
}
