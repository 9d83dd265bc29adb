/*
 * Defines string constants and nothing else: setting key names under which the program's values
 * for serial ports, sensors, GNSS receivers, map projections, uploads and feature switches are
 * kept, plus default values and reference ellipsoid figures. The class holds no state and has no
 * methods, and every member is a public static final String, so callers read them directly as
 * Config.NAME. Every value, numeric and boolean defaults included, is text, so a caller must parse
 * it before use. Fields set from a string literal are constant variables under Java's rules, so
 * classes that use them keep their own copy of the text until they are rebuilt.
 */
package com.tj.cn.commonutils.utils;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance would carry
 * nothing, since every member is static.
 */
public class Config {
    /**
     * Boolean.TRUE.toString() yields the text true. Because this is a method call rather than a
     * literal, this field and DEFAULT_FALSE are set when the class initializes and are not copied
     * into callers the way the literal fields are. Boolean.parseBoolean turns the text back into
     * true, and it reads any other text, DEFAULT_EMPTY included, as false.
     */
    public static final String DEFAULT_TRUE = Boolean.TRUE.toString();
    public static final String DEFAULT_FALSE = Boolean.FALSE.toString();
    /**
     * Numeric defaults are text like every value here, so a caller converts them:
     * Integer.parseInt(DEFAULT_INTERVAL) gives 1000, while Integer.parseInt(DEFAULT_EMPTY) throws
     * NumberFormatException, so an empty value must be checked before it is parsed.
     */
    public static final String DEFAULT_ZERO = "0";
    public static final String DEFAULT_ONE = "1";
    public static final String DEFAULT_EMPTY = "";
    /**
     * DEFAULT_SCALE holds the same text as DEFAULT_ONE, so both parse to 1, or 1.0 with
     * Double.parseDouble. They are separate fields, so editing one leaves the other unchanged.
     */
    public static final String DEFAULT_SCALE = "1";
    public static final String DEFAULT_INTERVAL = "1000";


    //system config
    // 用户信息
    public static final String USER_INFO = "user_info";
    // 用户信息
    public static final String COMPANY = "company";
    // 用户信息
    public static final String ADDRESS = "address";
    // 用户信息
    public static final String LOCATION = "location";
    // 账号
    public static final String ACCOUNT_NAME = "accountName";
    /**
     * ACCOUNT_PWD, like UPLOAD_PWD, IOT_DEVICEPSK and the other password keys below, is only the
     * name of an entry; the class holds no password value.
     */
    public static final String ACCOUNT_PWD = "accountPwd";
    /**
     * These three keys keep the capitalised spelling in both the field name and the key text. Key
     * text is an exact string, so changing it makes this constant name a different entry from any
     * saved under the old text.
     */
    public static final String CompanyName = "CompanyName";
    public static final String CompanyAddress = "CompanyAddress";
    public static final String ProduceName = "ProduceName";

    // 国标或非国标
    public static final String STANDARD_CONTENT = "standard_content";//国标内容计算
    public static final String NOSTANDARD_CONTENT = "nostandard_content"; // 非国标内容计算


    /**
     * Key text need not look like the field name: TRANS_SERIALPORT is the text transportname. Its
     * paired DEFAULT_ constant is a Linux device node path, so that default only matches hardware
     * that exposes that node.
     */
    public static final String TRANS_SERIALPORT = "transportname";
    public static final String DEFAULT_TRANS_SERIALPORT = "/dev/ttyxRUSB1";
    public static final String TRANS_BANDRATE = "transbandrate";
    /**
     * A standard serial baud rate kept as text; Integer.parseInt gives 38400, the same as
     * DEFAULT_RADIO_BANDRATE.
     */
    public static final String DEFAULT_TRANS_BANDRATE = "38400";
    public static final String TRANS_TRANS = "transTrans";
    public static final String SIMULATED_PATH = "simulationPath";//模拟路径
    /**
     * Projection keys all share the proj_ prefix in their text, except PROJ_TYPE, which is
     * projtype with no underscore.
     */
    public static final String PROJ_TYPE = "projtype";
    public static final String PROJ_CENTER = "proj_cenmeridian";
    /**
     * Default text for PROJ_CENTER; Integer.parseInt gives 108.
     */
    public static final String DEFAULT_PROJ_CENTER = "108";
    public static final String PROJ_HIGHT = "proj_hight";
    public static final String PROJ_SCALE = "proj_scale";
    public static final String PROJ_AVG_LAT = "proj_avglat";
    public static final String PROJ_STANDARD_PARALLEL = "proj_standardparallel";
    public static final String PROJ_CONSTANT_X = "proj_xconstant";
    public static final String PROJ_CONSTANT_Y = "proj_yconstant";
    /**
     * 500000 equals the false easting, in metres, that transverse Mercator grids such as UTM add
     * to keep coordinates positive. Here it is the default for the proj_yconstant key.
     */
    public static final String DEFAULT_PROJ_CONSTANT_Y = "500000";
    /**
     * The PARAM4_ group has four keys (one scale, one rotation and two translations), and the
     * PARAM7_ group below has seven (one scale, three rotations and three translations), each with
     * its own four_ or seven_ key text.
     */
    public static final String PARAM4_SCALE = "four_scale";
    public static final String PARAM4_ROTATE = "four_rotatet";
    public static final String PARAM4_TRANS_X = "four_x0translation";
    public static final String PARAM4_TRANS_Y = "four_y0translation";
    public static final String PARAM7_SCALE = "seven_scale";
    public static final String PARAM7_ROTATE_X = "seven_xrotate";
    public static final String PARAM7_ROTATE_Y = "seven_yrotate";
    public static final String PARAM7_ROTATE_Z = "seven_zrotate";
    public static final String PARAM7_TRANS_X = "seven_xtranslation";
    public static final String PARAM7_TRANS_Y = "seven_ytranslation";
    public static final String PARAM7_TRANS_Z = "seven_ztranslation";
    /**
     * Eight abpar_ keys: AX, AY, BX, BY, DX, DY, K and T, each a separate entry.
     */
    public static final String PARAMAB_AX = "abpar_ax";
    public static final String PARAMAB_AY = "abpar_ay";
    public static final String PARAMAB_BX = "abpar_bx";
    public static final String PARAMAB_BY = "abpar_by";
    public static final String PARAMAB_DX = "abpar_dx";
    public static final String PARAMAB_DY = "abpar_dy";
    public static final String PARAMAB_K = "abpar_k";
    public static final String PARAMAB_T = "abpar_t";
    public static final String ZDEPTH = "zdepth";
    public static final String ZFLOW = "zflow";
    public static final String DISTANCE = "distance";
    public static final String HORIZONTION = "horizontion";
    public static final String SUMAX = "sumax";
    public static final String DENSITY = "density";
    public static final String RANKS = "ranks";
    public static final String COURSETYPE = "courseType";
    public static final String NIGHT = "night";
    public static final String OFFSETDATA = "offsetdata";

    /**
     * These three keys start with b in their text and are separate entries from the four_, seven_
     * and abpar_ value keys above.
     */
    public static final String PARAM_FOUR = "bfourpar";
    public static final String PARAM_SEVEN = "bsevenpar";
    public static final String PARAM_AB = "babpar";
    public static final String KONGJIAO = "kongjiao";
    /**
     * Three correction keys, for x, y and h, each with coord_correction_ text.
     */
    public static final String COORD_CORRECTION_X = "coord_correction_x";
    public static final String COORD_CORRECTION_Y = "coord_correction_y";
    public static final String COORD_CORRECTION_H = "coord_correction_h";
    //椭球体
    public static final String TARGET_ECLIPSE = "tarellip";
    /**
     * WGS84_A and CGCS2000_A hold the same text, 6378137, the semi-major axis in metres shared by
     * both datums. The _F constants hold inverse flattening, so flattening is 1 over the parsed
     * value: XA80_F gives 1/298.257 ≈ 0.0033528.
     */
    public static final String WGS84_A = "6378137";
    public static final String WGS84_F = "298.2572236";
    public static final String CGCS2000_A = "6378137";
    public static final String CGCS2000_F = "298.257222101";
    public static final String BJ54_A = "6378245";
    public static final String BJ54_F = "298.3";
    public static final String XA80_A = "6378140";
    public static final String XA80_F = "298.257";
    /**
     * Unlike the ellipsoid figures above, these two are key names (ellip_a and ellip_f), so
     * Double.parseDouble on them throws NumberFormatException.
     */
    public static final String ECLIPSE_A = "ellip_a";
    public static final String ECLIPSE_F = "ellip_f";
    /**
     * 0.9996 is the UTM scale factor on the central meridian; Double.parseDouble gives 0.9996.
     */
    public static final String UTM_SCALE = "0.9996";
    /**
     * IOT keys cover a serial link, a product and device identity, and a platform user, password,
     * address and port, each with iot-prefixed text.
     */
    public static final String IOT_TRANS = "iotTrans";
    public static final String IOT_SERIALPORT = "iotSerialName";
    public static final String IOT_BAUDRATE = "iotBadurate";
    public static final String IOT_PRODUCTID = "iotProductId";
    public static final String IOT_DEVICENAME = "iotDeviceName";
    public static final String IOT_DEVICEPSK = "iotDevicePsk";
    public static final String IOT_PTUSERNAME = "iotPtUserName";
    public static final String IOT_PTPASSWORD = "iotPtPassWord";
    public static final String IOT_PTADRESS = "iotPtAddress";
    public static final String IOT_PTPORT = "iotPtPort";
    /**
     * Three bands, base, middle and upper, each with a Start and an End key, for six entries in
     * all.
     */
    public static final String BaseLimitStart = "baseLimitStart";
    public static final String BaseLimitEnd = "baseLimitEnd";
    public static final String MiddleLimitStart = "middleLimitStart";
    public static final String MiddleLimitEnd = "middleLimitEnd";
    public static final String UpperLimitStart = "upperLimitStart";
    public static final String UpperLimitEnd = "upperLimitEnd";
    // 输送泵参数
    public static final String PRESSURE_TRANS = "pressurepumpTrans";
    public static final String PRESSURE_SERIAL = "pressurepumpSerial";
    public static final String PRESSURE_BAUDRATE = "pressurepumpBaudrate";
    /**
     * The pressure pump, flowmeter, frequency, encoder, input, output and angle groups repeat a
     * pattern of serial, baud rate, active, address and trans keys. Each group has its own text
     * prefix, so no key in one group shares its text with another group's.
     */
    public static final String PRESSURE_ACTIVE = "pressurepumpActive";
    public static final String PRESSURE_ADDRESS = "pressurepumpAddress";
    public static final String PRESSURE_SIDEPANEL = "pressurepumpSidepanel";
    public static final String PRESSURE_EXPANSIONSPRAY = "pressurepumpExpansionspray";
    public static final String PRESSURE_TYPE = "pressurepumpType";
    /**
     * This threshold key uses an underscore, pressurepump_threshold, unlike the camel-case keys
     * above it.
     */
    public static final String PRESSURE_THRESHOLD = "pressurepump_threshold";
    // 广播
    public static final String WARNEXCEPTION = "warnexption";
    /**
     * The warn keys are all lower-case text starting with warn, one entry for each kind of
     * warning.
     */
    public static final String WARNDOWNSPEED = "warndownspeed";
    public static final String WARNUPSPEED = "warnupspeed";
    public static final String WARNTOTALASHDEFICIENCY = "warntotalashdeficiency";
    public static final String WARNPILEBOOTOMMIXING = "warnpilebottommixing";
    public static final String WARNINSUFFICIENTSECASH = "warninsufficientsecash";
    public static final String WARNFINALHOLECURRENT = "warnfinalholecurrent";
    public static final String WARNVERTICALITY = "warnverticality";
    /**
     * CAN keys mix capitals: CANBaudRate and CANPortName beside canTrans and canType. The text
     * must be matched exactly as written.
     */
    public static final String CAN_TRANS = "canTrans";
    public static final String CAN_BAUDRATE = "CANBaudRate";
    /**
     * Default CAN bit rate as text; Integer.parseInt gives 250000, that is, 250 kbit/s.
     */
    public static final String DEFAULT_CAN_BANDRATE = "250000";
    public static final String CAN_SERIALPORT = "CANPortName";
    public static final String CAN_TYPE = "canType";
    /**
     * The CAN inclination group has a buse switch key plus its own baud rate and port name keys.
     */
    public static final String CANINCLINATION_SENSOR = "buseCanInclination";
    public static final String CANINCLINATION_BAUDRATE = "canInclinationBandRate";
    public static final String CANINCLINATION_SERIALPORT = "canInclinationPortName";
    /**
     * Diff keys name a link, a type, a baud rate and a serial name; the mount point, password and
     * user keys for the same diff prefix are at the end of the class.
     */
    public static final String DIFF_TRANS = "diffTrans";
    public static final String DIFF_TYPE = "diffType";
    public static final String DIFF_BAUDRATE = "diffBadurate";
    public static final String DIFF_SERIALPORT = "diffSerialName";
    public static final String RADIO_TRANS = "radioTrans";
    public static final String RADIO_TYPE = "radiotype";
    public static final String RADIO_BANDRATE = "radiobandrate";
    public static final String DEFAULT_RADIO_BANDRATE = "38400";
    public static final String RADIO_SERIALPORT = "radioportname";
    /**
     * Default radio serial port, a Linux device node path.
     */
    public static final String DEFAULT_RADIO_SERIALPORT = "/dev/ttymxc4";
    // 导航接收机
    public static final String GNSS_TYPE = "gnsstype";
    /**
     * Two antenna height keys, antennaheight and antennaheight2, are separate entries.
     */
    public static final String GNSS_ANTENNA = "gnssantenna";
    public static final String ANTENNA_HEIGHT = "antennaheight";
    public static final String ANTENNA_HEIGHT2 = "antennaheight2";
    public static final String GNSS_TRANS = "gnssTrans";
    public static final String GNSS_SERIALPORT = "gnssportname";
    /**
     * Default GNSS serial port, a Linux device node path distinct from the radio default.
     */
    public static final String DEFAULT_GNSS_SERIALPORT = "/dev/ttymxc2";
    public static final String GNSS_BANDRATE = "gnssbandrate";
    /**
     * Default GNSS baud rate as text; Integer.parseInt gives 115200.
     */
    public static final String DEFAULT_GNSS_BANDRATE = "115200";
    public static final String GNSS_ALTSYSTEM = "gnssaltSystem"; // 是否有海拔
    /**
     * GNSS_BAUDRATE holds exactly the same key text as GNSS_BANDRATE, so both names address one
     * entry: a value written through either is the value read through the other.
     */
    public static final String GNSS_BAUDRATE = "gnssbandrate";
    /**
     * The drill speed warning has three keys: a buse switch, a filter and a value.
     */
    public static final String DRILLSPEED_WARN = "buseDrillSpeedWarn";
    public static final String DRILLSPEEDFILTER_WARN = "drillSpeedWarnFilter";
    public static final String DRILLSPEEDVALUE_WARN = "drillSpeedWarnValue";
    // 绞车张力
    public static final String TENSION_SENSOR = "buseTension";
    public static final String TENSION_TYPE = "tensionType";
    /**
     * The key text for TENSION_SERIALPORT is encodedTensionBandRate and for TENSION_SERIALNAME is
     * encodedTensionPortName. Code that reads saved data by text must use these exact strings.
     */
    public static final String TENSION_SERIALPORT = "encodedTensionBandRate";
    public static final String TENSION_SERIALNAME = "encodedTensionPortName";
    public static final String TENSION_HEAVYBOB = "tensionHeavyBob";
    public static final String TENSION_EMPTYHOOK = "tensionEmptyHook";
    /**
     * The tension sensor also has IP and port keys, besides the serial keys.
     */
    public static final String TENSION_IP = "encodedTensionIp";
    public static final String TENSION_PORT = "encodedTensionPort";
    // flowmeter
    public static final String FLOW_SINGLEVALUE = "flowSingleValue";
    /**
     * Single and work flow value keys sit beside the flowmeter device keys.
     */
    public static final String FLOW_WORKVALUE = "flowWorkValue";
    public static final String FLOWMETER_SERIAL = "flowmeterSerial";
    public static final String FLOWMETER_BAUDRATE = "flowmeterBaudrate";
    public static final String FLOWMETER_ACTIVE = "flowmeterActive";
    public static final String FLOWMETER_ADDRESS = "flowmeterAddress";
    public static final String FLOWMETER_RANKS = "flowmeterRanks";
    public static final String FLOWMETER_TRANS = "flowmeterTrans";
    public static final String FLOWMETER_TYPE = "flowmeterType";
    public static final String FLOWMETER_MODES = "flowmeter_Models";
    /**
     * Keys ending in 2 form a second, parallel flowmeter set with distinct text, so two flowmeters
     * are configured as separate entries. The model keys keep the flowmeter_Models spelling with a
     * 2 suffix.
     */
    public static final String FLOWMETER_SERIAL2 = "flowmeterSerial2";
    public static final String FLOWMETER_BAUDRATE2 = "flowmeterBaudrate2";
    public static final String FLOWMETER_ACTIVE2 = "flowmeterActive2";
    public static final String FLOWMETER_ADDRESS2 = "flowmeterAddress2";
    public static final String FLOWMETER_RANKS2 = "flowmeterRanks2";
    public static final String FLOWMETER_TRANS2 = "flowmeterTrans2";
    public static final String FLOWMETER_TYPE2 = "flowmeterType2";
    public static final String FLOWMETER_MODES2 = "flowmeter_Models2";
    // frequency
    public static final String FREQUENCY_SERIAL = "frequencySerial";
    /**
     * The frequency group follows the same pattern as the flowmeter group, with frequency-prefixed
     * text.
     */
    public static final String FREQUENCY_BAUDRATE = "frequencyBaudrate";
    public static final String FREQUENCY_ACTIVE = "frequencyActive";
    public static final String FREQUENCY_ADDRESS = "frequencyAddress";
    public static final String FREQUENCY_RANKS = "frequencyRanks";
    public static final String FREQUENCY_TRANS = "frequencyTrans";
    public static final String FREQUENCY_TYPE = "frequencyType";
    public static final String FREQUENCY_MODES = "frequency_Models";
    /**
     * Drag pump flow values use lower-case underscore text, while its serial, baud rate and trans
     * keys use camel case.
     */
    public static final String DRAGPUMPFLOW_SINGLEVALUE = "dragpumpflow_singlevalue";
    public static final String DRAGPUMPFLOW_WORKVALUE = "dragpumpflow_workvalue";
    public static final String DRAGPUMP_SERIAL = "dragpumpSerial";
    public static final String DRAGPUMP_BAUDRATE = "dragpumpBaudrate";
    public static final String DRAGPUMP_TRANS = "dragpumpTrans";
    /**
     * Both keys carry the et_ prefix in their text, unlike the encoder keys further down.
     */
    public static final String ENCODER_INTOROCK = "et_encoder_intorock";
    public static final String ENCODER_CLEARANCE = "et_terrain_clearance";
    // iot
    public static final String SW_PROJECT = "swProjectName";
    /**
     * SW keys name a project, a serial number, a lap width and a machine type; the IOT_SW keys
     * after them name the serial link and client credentials.
     */
    public static final String SW_SN = "swSn";
    public static final String SW_LAPWIDTH = "swLapWidth";
    public static final String SW_MACHINETYPE = "swMachineType";
    public static final String IOT_SWSERIALPORT = "iotSwSerialName";
    public static final String IOT_SWBAUDRATE = "iotSwBadurate";
    public static final String IOT_SWCLIENTID = "iotSwClientId";
    public static final String IOT_SWUSERNAME = "iotSwUserName";
    public static final String IOT_SWPASSWORD = "iotSwPassword";
    public static final String IOT_SWTRANS = "iotSwTrans";
    /**
     * TARGET_COUNT and TARGET_SPEED are stored under PassCount and SpeedCount, which start with
     * capitals unlike most keys here; TARGET_HOLDI is flowTargetValue.
     */
    public static final String TARGET_COUNT = "PassCount";
    public static final String TARGET_SPEED = "SpeedCount";
    public static final String TARGET_HOLDI = "flowTargetValue";
    // 测斜仪传感器
    public static final String BIAXIALINCLINATION_SENSOR = "buseBiaxialInclination";
    /**
     * The biaxial inclination X and Y keys sit beside a buse switch key, a baud rate, a port name
     * and a type.
     */
    public static final String BIAXIALINCLINATION_X = "biaxialInclinationX";
    public static final String BIAXIALINCLINATION_Y = "biaxialInclinationY";
    public static final String BIAXIALINCLINATION_BAUDRATE = "biaxialInclinationBandRate";
    public static final String BIAXIALINCLINATION_SERIALPORT = "biaxialInclinationPortName";
    public static final String BIAXIALINCLINATION_TYPE = "biaxialInclinationType";
    // communication
    public static final String SYS_TRANS = "sysTrans";
    /**
     * System communication keys: a trans, a baud rate and a serial port.
     */
    public static final String SYS_BAUDRATE = "sysBaudrate";
    public static final String SYS_SERIALPORT = "sysSerial";
    /**
     * The first octet, 239, puts this default in the administratively scoped IPv4 multicast block.
     * The port default parses to 9999, and both stay text until a caller converts them.
     */
    public static final String DEFAULT_MULIT_SYS_BROADCAST_IP = "239.5.6.7";
    public static final String DEFAULT_MULIT_SYS_BROADCAST_PORT = "9999";
    //material sensor
    public static final String MATERIAL = "material_";
    // hall sensor
    public static final String HALL_TRANS = "hallTrans";
    /**
     * Hall sensor keys: trans, block, rotation direction (hallCw), serial port and baud rate.
     */
    public static final String HALL_BLOCK = "hallBlock";
    public static final String HALL_CW = "hallCw";
    public static final String HALL_SERIALPORT = "hallSerial";
    public static final String HALL_BAUDRATE = "hallBaudrate";
    // encoded transducer
    public static final String ENCODEDTRANSDUCER_SENSOR = "buseEncodedTransducer";
    /**
     * The encoded transducer can be set up by serial port and baud rate or by IP and port, each as
     * its own entry.
     */
    public static final String ENCODEDTRANSDUCER_SERIALPORT = "encodedTransducerPortName";
    public static final String ENCODEDTRANSDUCER_BAUDRATE = "encodedTransducerBandRate";
    public static final String ENCODEDTRANSDUCER_MODEL = "encodedTransducerModel";
    public static final String ENCODEDTRANSDUCER_IP = "encodedTransducerIp";
    public static final String ENCODEDTRANSDUCER_PORT = "encodedTransducerPort";
    // gnss model
    public static final String GNSSMODEL = "buseGnssModel";
    /**
     * GNSS model keys name a method, a trans and X, H and Y values.
     */
    public static final String GNSSMODEL_METHOD = "gnssModelMethod";
    public static final String GNSSMODEL_TRANS = "gnssModelTrans";
    public static final String GNSSMODEL_X = "gnssModelX";
    public static final String GNSSMODEL_H = "gnssModelH";
    public static final String GNSSMODEL_Y = "gnssModelY";
    /**
     * MACHINEMODEL_L is stored as gnssModelH2, so it reads an entry separate from GNSSMODEL_H
     * despite the shared gnssModel prefix.
     */
    public static final String MACHINEMODEL_L = "gnssModelH2";
    /**
     * These five keys are plain lower-case text without a group prefix.
     */
    public static final String BEIZHU = "beizhu";
    public static final String WORKLAYER = "worklayer";
    public static final String WATERRATIO = "waterratio";
    public static final String DOWNSPEED = "downspeed";
    public static final String UPSPEED = "upspeed";
    // hoist
    public static final String HOIST_UNIT = "hoistUnit";
    /**
     * The key text is hoistManification, spelled this way; lookups must use it exactly.
     */
    public static final String HOIST_MAGNIFICATION = "hoistManification";
    public static final String HOIST_RESOLUTION = "hoistResolution";
    /**
     * Default text for HOIST_RESOLUTION; Integer.parseInt gives 36.
     */
    public static final String HOIST_DEFAULTRESOLUTION = "36";
    // 角度
    public static final String ANGLE_SERIALTYPE = "angleSeralType";
    /**
     * Angle keys mix ANGLE-capitalised text (port name, baud rate, target) with camel-case text
     * for the rest.
     */
    public static final String ANGLE_SERIALPORT = "ANGLEPortName";
    public static final String ANGLE_BAUDRATE = "ANGLEBaudRate";
    public static final String ANGLE_TRANS = "angleTrans";
    public static final String ANGLE_ACTIVE = "angleActive";
    public static final String ANGLE_ADDRESS = "angleAddress";
    public static final String ANGLE_TYPE = "angleType";
    public static final String ANGLEMODEL = "buseAngleModel";
    public static final String ANGLE_TARGET = "ANGLETarget";
    public static final String ANGLE_X = "angleX";
    public static final String ANGLE_Y = "angleY";
    public static final String ANGLE_FILTER = "angleFilter";
    /**
     * ANGLEOFFSET (angleOffset) is a separate entry from ANGLE_FILTER and the X and Y keys.
     */
    public static final String ANGLEOFFSET = "angleOffset";

    //----------------------------------------------------
    // encoder
    public static final String ENCODER_SERIALPORT = "encoderPortName";
    /**
     * Encoder keys follow the shared device pattern and add unit, base and a rotation direction
     * (encoderCw).
     */
    public static final String ENCODER_BAUDRATE = "encoderBaudRate";
    public static final String ENCODER_TRANS = "encoderTrans";
    public static final String ENCODER_ADDRESS = "encoderAddress";
    public static final String ENCODER_ACTIVE = "encoderActive";
    public static final String ENCODER_TYPE = "encoderType";
    public static final String ENCODER_UNIT = "encoderUnit";
    public static final String ENCODER_BASE = "encoderBase";
    /**
     * These two encoder keys use the eetterrain_ prefix in their text.
     */
    public static final String ENCODER_RUNOFSTEEL = "eetterrain_runofsteel";
    public static final String ENCODER_ELEVATION = "eetterrain_elevation";
    public static final String ENCODER_CW = "encoderCw";
    /**
     * ENCODER_TYPES (encoderTypes) differs from ENCODER_TYPE (encoderType) by one letter, and they
     * are separate entries.
     */
    public static final String ENCODER_TYPES = "encoderTypes";
    //----------------------------------------------------
    // input sensor
    public static final String INPUT_SERIALPORT = "inputPortName";
    /**
     * The input sensor group adds sertype, run of steel, elevation, intorock and clearance keys to
     * the shared device pattern.
     */
    public static final String INPUT_BAUDRATE = "inputBaudRate";
    public static final String INPUT_TRANS = "inputTrans";
    public static final String INPUT_ADDRESS = "inputAddress";
    public static final String INPUT_ACTIVE = "inputActive";
    public static final String INPUT_TYPE = "inputType";
    public static final String INPUT_UNIT = "inputUnit";
    public static final String INPUT_BASE = "inputBase";
    public static final String INPUT_SERTYPE = "inputsertype";
    public static final String INPUT_RUNOFSTEEL = "input_runofsteel";
    public static final String INPUT_ELEVATION = "input_elevation";
    public static final String INPUT_CW = "inputCw";
    public static final String INPUT_INTOROCK = "input_intorock";
    public static final String INPUT_CLEARANCE = "input_clearance";


    //----------------------------------------------------
    // output sensor
    public static final String OUTPUT_SERIALPORT = "outputPortName";
    /**
     * The 14 output keys match the 14 input keys one for one, with output in place of input in the
     * text.
     */
    public static final String OUTPUT_BAUDRATE = "outputBaudRate";
    public static final String OUTPUT_TRANS = "outputTrans";
    public static final String OUTPUT_ADDRESS = "outputAddress";
    public static final String OUTPUT_ACTIVE = "outputActive";
    public static final String OUTPUT_TYPE = "outputType";
    public static final String OUTPUT_UNIT = "outputUnit";
    public static final String OUTPUT_BASE = "outputBase";
    public static final String OUTPUT_SERTYPE = "outputsertype";
    public static final String OUTPUT_RUNOFSTEEL = "output_runofsteel";
    public static final String OUTPUT_ELEVATION = "output_elevation";
    public static final String OUTPUT_CW = "outputCw";
    public static final String OUTPUT_INTOROCK = "output_intorock";
    public static final String OUTPUT_CLEARANCE = "output_clearance";

    // ------------ wheel -----------------------
    public static final String WHEEL_DIS_GROUND = "disgroundhight";
    /**
     * Wheel keys: ground height, right length, left length and wheel length; CARHORIZONTAL follows
     * them.
     */
    public static final String WHEEL_RIGHT_LEN = "diswheelrightlen";
    public static final String WHEEL_LEFT_LEN = "diswheelleftlen";
    public static final String WHEEL_LEN = "diswheellen";
    public static final String CARHORIZONTAL = "carhorizontal";


    // ----------electric-------------
    public static final String ELECTRIC_BAUDRATE = "ELECTRICBaudRate";
    /**
     * Electric keys come in pairs, the second ending in 2, so two electric units keep separate
     * entries. Capitalised and lower-case text are mixed, e.g. ELECTRICBaudRate and electricType.
     */
    public static final String ELECTRIC_BAUDRATE2 = "ELECTRICBaudRate2";
    public static final String ELECTRIC_TARGET = "ELECTRICTarget";
    public static final String ELECTRIC_TARGET2 = "ELECTRICTarget2";
    public static final String ELECTRIC_SERIALPORT = "ELECTRICPortName";
    public static final String ELECTRIC_SERIALPORT2 = "ELECTRICPortName2";
    public static final String ELECTRIC_TYPE = "electricType";
    public static final String ELECTRIC_TYPE2 = "electricType2";
    public static final String ELECTRIC_LENGTH = "electriclength";
    public static final String ELECTRIC_LENGTH2 = "electriclength2";
    public static final String ELECTRIC_PATTERN = "electricpattern";
    public static final String ELECTRIC_PATTERN2 = "electricpattern2";
    /**
     * The threshold keys use the text ELECTRIC_threshold and ELECTRIC_threshold2, with an
     * underscore, unlike the other electric keys.
     */
    public static final String ELECTRIC_THRESHOLD = "ELECTRIC_threshold";
    public static final String ELECTRIC_THRESHOLD2 = "ELECTRIC_threshold2";
    public static final String ELECTRIC_WORK = "electricWork";
    public static final String ELECTRIC_WORK2 = "electricWork2";
    public static final String ELECTRIC_HYDRAULIC = "electrichydraulic";
    public static final String ELECTRIC_HYDRAULIC2 = "electrichydraulic2";
    public static final String ELECTRIC_TRANS = "electricTrans";
    public static final String ELECTRIC_TRANS2 = "electricTrans2";
    public static final String ELECTRIC_SERTYPE2 = "ELECTRIC_sertype2";
    public static final String ELECTRIC_WARNING = "electricWarning";
    public static final String ELECTRIC_WARNING2 = "electricWarning2";
    /**
     * electricTypeNumber is a single key with no 2 partner.
     */
    public static final String ELECTRIC_TYPE_NUMBER = "electricTypeNumber";
    // hoist
    public static final String PULL_TYPE = "pullType";
    /**
     * Pull keys: type, trans, port name, target and baud rate, with PULL-capitalised text for the
     * last three.
     */
    public static final String PULL_TRANS = "pullTrans";
    public static final String PULL_SERIALPORT = "PULLPortName";
    public static final String PULL_TARGET = "PULLTarget";
    public static final String PULL_BAUDRATE = "PULLBaudRate";
    // TJS
    public static final String TJS_TYPE = "tjsType";
    /**
     * TJS keys follow the same layout as the pull keys, with TJS-prefixed text.
     */
    public static final String TJS_TRANS = "tjsTrans";
    public static final String TJS_SERIALPORT = "TJSPortName";
    public static final String TJS_TARGET = "TJSTarget";
    public static final String TJS_BAUDRATE = "TJSBaudRate";
    /**
     * IS_TARGET_HOLDI is stored as buseElectricWarn, not under a holdi-style name.
     */
    public static final String IS_TARGET_HOLDI = "buseElectricWarn";
    // voice
    public static final String VOICE_SENSOR = "buseVoice";
    /**
     * Voice keys: type, port name and baud rate, beside the buseVoice switch key.
     */
    public static final String VOICE_TYPE = "VoiceType";
    public static final String VOICE_SERIALPORT = "VoicePortName";
    public static final String VOICE_BAUDRATE = "VoiceBandRate";

    // -----功能开关
    //后台上传
    public static final String SERVER_UPLOAD = "buseserver";
    //模拟
    public static final String SIMULATED = "buseSimulation";
    //自动档
    public static final String AUTOSTRATEGY = "buseAutoStrategy";

    /**
     * Switch keys in this block mostly start with buse; PRODUCE does not, and its text is just
     * produce. A switch value stored as DEFAULT_TRUE reads back true through Boolean.parseBoolean,
     * while any other text reads false.
     */
    public static final String PRODUCE = "produce";

    // 自动下载
    public static final String AUTODOWNLOAD = "buseAutoDownload";

    // 自动对位
    public static final String AUTOCAR = "buseAutoCar";

    // 上传类型
    public static final String SERVER_UPLOAD_TYPE = "buseserver_type";
    /**
     * Upload keys cover credentials, protocol, server address and port, MQTT client, topic and
     * last-will entries, a device number, and a serial port with its baud rate.
     */
    public static final String UPLOAD_USER = "userName"; // 上传用户名
    public static final String UPLOAD_PWD = "password";//上传密码
    public static final String UPLOAD_TRANS = "uploadTrans";//上传协议
    /**
     * UPLOAD_IP is stored as serveripport and UPLOAD_PORT as serverport, so they are separate
     * entries even though both concern the server port.
     */
    public static final String UPLOAD_IP = "serveripport"; // 上传IP
    public static final String UPLOAD_MQTT_CLIENT = "serverclientid";   //监听客户端
    public static final String UPLOAD_MQTT_TOPIC = "servertopic"; //话题
    public static final String UPLOAD_MQTT_LWT = "serverlwt"; //遗嘱
    public static final String UPLOAD_DEVICE = "deviceNumber"; // 设备ID, IMEI
    public static final String UPLOAD_SERIALPORT = "uploadSerial"; // 串口
    public static final String UPLOAD_BAUDRATE = "uploadBaudrate"; // 串口波特率
    public static final String UPLOAD_PORT = "serverport"; // 上传端口
    /**
     * UPLOAD_ADDRESS (serveraddress) is a third server entry beside serveripport and serverport.
     */
    public static final String UPLOAD_ADDRESS = "serveraddress";
    /**
     * 下载素材
     */
    public static final String SERVER_DOWNLOAD_MATERIAL = "busedownload";
    //素材请求地址
    public static final String DOWNLOAD_MATERIAL_IP = "downloadipport";
    // 素材请求端口
    public static final String DOWNLOAD_MATERIAL_PORT = "downloadport";
    // 升级
    public static final String UPGRADE = "buseupgrade";
    /**
     * UPGRADE_URL is stored as downloadUrl, close in text to the download material keys but a
     * separate entry.
     */
    public static final String UPGRADE_URL = "downloadUrl";

    /**
     * The SDK CORS keys cover a link, a type, serial settings, a name, a password, an SN, AK and
     * AS entries, and a mount point, all with sdcCors-prefixed text.
     */
    public static final String SDKCORS_TRANS = "sdcCorsTrans";
    public static final String SDKCORS_TYPE = "sdcCorsType";
    public static final String SDKCORS_SERIALPORT = "sdcCorsSerialName";
    public static final String SDKCORS_BAUDRATE = "sdcCorsBadurate";
    public static final String SDKCORS_NAME = "sdcCorsName";
    public static final String SDKCORS_PWD = "sdcCorsPwd";
    public static final String SDKCORS_SN = "sdcCorsSn";
    public static final String SDKCORS_AK = "sdcCorsAk";
    public static final String SDKCORS_AS = "sdcCorsAs";
    public static final String SDKCORS_MOUNT = "sdcCorsMountPoint";

    /**
     * The sixents keys repeat the SDK CORS layout without the name and password entries.
     */
    public static final String SIXENTS_TRANS = "sixentsTrans";
    public static final String SIXENTS_TYPE = "sixentsType";
    public static final String SIXENTS_SERIALPORT = "sixentsSerialName";
    public static final String SIXENTS_BAUDRATE = "sixentsBadurate";
    public static final String SIXENTS_SN = "sixentsSn";
    public static final String SIXENTS_AK = "sixentsAk";
    public static final String SIXENTS_AS = "sixentsAs";
    public static final String SIXENTS_MOUNT = "sixentsMountPoint";


    /*
     * CORS网络地址
     */
    public static final String RADIO_CORS_IP = "corsIp";
    /**
     * CORS network keys: IP, port, user, password and mount point, with cors-prefixed text.
     */
    public static final String RADIO_CORS_PORT = "corsPort";
    public static final String RADIO_CORS_USER = "corsUser";
    public static final String RADIO_CORS_PWD = "corsPwd";
    public static final String RADIO_CORS_MOUNT = "corsMountPoint";
    /**
     * net radio
     */
    public static final String NET_RADIO = "buseNetRadio";
    /**
     * net type
     */
    public static final String NET_RADIO_TYPE = "buseNetRadio_type";
    /**
     * 网络radio
     */
    public static final String RADIO_NET_IP = "netIp";
    /**
     * Net radio IP and port keys are netIp and netPort, separate from the cors entries.
     */
    public static final String RADIO_NET_PORT = "netPort";
    /**
     * The diff mount point, password and user keys add to the diff group that starts after the CAN
     * keys.
     */
    public static final String DIFF_MOUNT = "diffMountPoint";
    public static final String DIFF_PWD = "diffPwd";
    public static final String DIFF_USER = "diffUser";

}
