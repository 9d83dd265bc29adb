/*
 * Holds the string identifiers for the program's components; each constant's value is exactly its
 * own field name, so a constant and its literal text compare equal. The class has only public
 * static final Strings and no behaviour. The entries fall into groups: system and configuration,
 * three database kinds, mould and SWIOT, the strategy/process/upload/track group, and a long set
 * of SSM_ entries whose trailing notes name the link, sensor or actuator each one stands for.
 */
package com.tj.cn.baseframework.bus.base;

public class ComponentType {

    /**
     * The system, configuration and database identifiers come first; the three DB_ values are
     * distinct keys, one per kind of database.
     */
    public static final String SYS_COMPONENT = "SYS_COMPONENT";
    public static final String CONFIG_BASE = "CONFIG_BASE";
    public static final String DB_BASE = "DB_BASE";
    public static final String DB_SYS = "DB_SYS";
    public static final String DB_BUSINESS = "DB_BUSINESS";

    public static final String MOULD_COMPONENT = "MOULD_COMPONENT";
    public static final String SWIOT_COMPONENT = "SWIOT_COMPONENT";

    public static final String STRATEGY_COMPONENT = "STRATEGY_COMPONENT";
    public static final String PROCESS_COMPONENT = "PROCESS_COMPONENT";
    public static final String UPLOAD_COMPONENT = "UPLOAD_COMPONENT";
    public static final String TRACK_COMPONENT = "TRACK_COMPONENT";
    public static final String SSM_SYS = "SSM_SYS";

    /**
     * From here each SSM_ constant carries a note naming its device or link; numbered twins such
     * as SSM_FREQUENCY2 or SSM_FLOWMETER2 are separate keys for a second unit of the same kind.
     */
    public static final String SSM_SIXENTS = "SSM_SIXENTS";//工参数
    public static final String SSM_IOT = "SSM_IOT";//阿理云iot
    public static final String SSM_CAN = "SSM_CAN";//can总线
    public static final String SSM_INPUT = "SSM_INPUT";//拔桩/钻杆升降/成桩/钻机升降
    public static final String SSM_OUTPUT = "SSM_OUTPUT";//拔桩/钻杆升降/成桩/钻机升降
    public static final String SSM_SDKCORS = "SSM_SDKCORS";//华测cors
    public static final String SSM_TRANS = "SSM_TRANS";//华测数传
    public static final String SSM_UPLOAD = "SSM_UPLOAD";//阿里云本地数据上传
    public static final String SSM_SWIOT = "SSM_SWIOT";//阿里云软件通信组件

    public static final String SSM_INCLINATION = "SSM_INCLINATION";//倾角
    public static final String SSM_FREQUENCY = "SSM_FREQUENCY";//浆泵干井侧
    public static final String SSM_FREQUENCY2 = "SSM_FREQUENCY2";//供气侧
    public static final String SSM_FLOWMETER = "SSM_FLOWMETER";//流量计
    public static final String SSM_FLOWMETER2 = "SSM_FLOWMETER2";//流量计二
    public static final String SSM_PRESSURE = "SSM_PRESSURE";//压力
    public static final String SSM_CROS = "SSM_CROS";//供气
    public static final String SSM_ELECTRIC = "SSM_ELECTRIC";//搅拌轴功率
    public static final String SSM_ELECTRIC2 = "SSM_ELECTRIC2";//成桩轴功率
    public static final String SSM_ENCODER = "SSM_ENCODER";//编码器
    public static final String SSM_ULTRASONIC = "SSM_ULTRASONIC";//孔深/测斜/超声/电生源搅拌12轴位置


    /**
     * SSM_INPUT and SSM_OUTPUT above share the same note, so only the constant name tells the two
     * apart.
     */
    public static final String SSM_HALL = "SSM_HALL";//搅拌12轴速度
    public static final String SSM_DRAGPUMP = "SSM_DRAGPUMP";//耙泵马达
    public static final String SSM_PULL = "SSM_PULL";//牵引马达
    public static final String SSM_BOARD = "SSM_BOARD";//B外壳板加农厂模块
    public static final String SSM_RADIO = "SSM_RADIO";//电台
}
