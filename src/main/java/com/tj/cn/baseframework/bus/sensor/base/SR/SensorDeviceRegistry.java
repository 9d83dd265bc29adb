/*
 * Holds the string keys that name device and channel types in the sensor bus. Each key's text
 * equals its field name, except CAN_INIT. AntInputServer passes ANTINPUT as the type both to the
 * communication object it builds and to the AntInputDevice, so one key tags the link and the
 * device that uses it.
 */
package com.tj.cn.baseframework.bus.sensor.base.SR;

public class SensorDeviceRegistry {
    /**
     * The text here is "CAN0_INIT", not the field name, so any code that compares against the
     * literal "CAN_INIT" will not match this key.
     */
    public final static String CAN_INIT = "CAN0_INIT";
    // 系统推送
    public static final String SYS = "SYS";
    public static final String SYS_SERVER = "SYS_SERVER";
    public static final String SYS_TCP = "SYS_TCP";
    public static final String LOG = "LOG";

    // 传输类
    public static final String TRANS = "TRANS";
    public static final String PULL = "PULL";
    public static final String UPLOAD = "UPLOAD";
    // 串口转ip透传
    public static final String IOT = "IOT";
    // 串口转mqtt
    public static final String SWIOT = "SWIOT";
    // 核心板
    public static final String BOARD = "BOARD";
    //电机编码器
    public static final String ENCODER = "ENCODER";
    //编码器
    public static final String SIXENTS = "SIXENTS";
    //左侧电机
    public static final String ELECTRIC = "ELECTRIC";
    //右侧电机
    public static final String ELECTRICRIGHT = "ELECTRICRIGHT";
    //左侧anti-input检测
    public static final String ANTINPUT = "ANTINPUT";
    //右侧anti-input检测--FLOWMETER
    public static final String ANTOUTPUT = "ANTOUTPUT";
    //液压泵
    public static final String DRAGPUMP = "DRAGPUMP";

    // 驱动液压泵
    public static final String TJS = "TJS";
    // 广播
    public static final String RADIO = "RADIO";
    // gnss测量仪
    public static final String PEERDISCOVERY = "PEERDISCOVERY";
    // 定位-遥操作
    public static final String HALL = "HALL";
    //左侧流量计
    public static final String FLOWMETER = "FLOWMETER";
    //右侧流量计
    public static final String FLOWMETER2 = "FLOWMETER2";
    // 压力传感器
    public static final String PRESSURE = "PRESSURE";

    public static final String INCLINATION = "INCLINATION";
    public static final String FREQUENCY = "FREQUENCY";
    public static final String RFANGLE = "RFANGLE";

    // 网络驱动
    public static final String NTRIP = "NTRIP";
    //SDK右侧CORS
    public static final String SDKCORS = "SDKCORS";

}
