/*
 * Holds the device, sensor and job settings in one CustomProperties store, built and loaded once
 * when the single ConfigUtil object is created through init, getInstance or selfCheck. Every
 * setting lives under a fixed text key: getters read one or more keys with a literal or Config
 * default and either return the text or parse it into a boolean, int, float, enum or a small value
 * object such as DeviceConnection, Wheel, GnssModelSet or NtripParam. Setters write their argument
 * as text under the same key and return the boolean from setProperty, AND-ed when several keys are
 * written. A getter and its setter stay paired only while both use the identical key string.
 */
package com.tj.cn.baseframework.bus.sensor.base.config;

import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.expand.cros.NtripParam;
import com.tj.cn.commonutils.utils.Config;
import com.tj.cn.commonutils.vo.AltSystemEnum;
import com.tj.cn.commonutils.vo.AntennaEnum;
import com.tj.cn.commonutils.vo.CourseEnum;
import com.tj.cn.commonutils.vo.DeviceActiveEnum;
import com.tj.cn.commonutils.vo.DeviceTransEnum;
import com.tj.cn.commonutils.vo.MeterMeasurementEnum;

/**
 * Accessors are grouped by device: each group has a transport key stored as a DeviceTransEnum
 * code, often an activity key mapped through DeviceActiveEnum, and a serial port and baud pair
 * returned as a DeviceConnection. A stored value is only checked when a getter parses it, so bad
 * text written by a setter surfaces later as a NumberFormatException on read.
 */
public class ConfigUtil {
    private static final String TAG = "ConfigUtil";
    /**
     * Shared object; it is assigned only while still null, by init under the class lock or by
     * selfCheck without it.
     */
    private static ConfigUtil instance;

    /**
     * Backing store for every getter and setter below; it is public, so other code can read or
     * write keys directly and skip the parsing and defaults applied here.
     */
    public CustomProperties config;

    /**
     * Creates the shared object under the class lock; a second call finds it already set and does
     * nothing, so repeated calls at startup are harmless.
     */
    public synchronized static void init() {
        if (instance == null) {
            instance = new ConfigUtil();
        }
    }

    /**
     * Creates the object on first use through selfCheck, so a caller does not have to call init
     * beforehand.
     */
    public static ConfigUtil getInstance() {
        selfCheck();
        return instance;
    }

    //自校验
    private static void selfCheck() {
        // Accessors call this before touching config; it only makes sure the static object exists
        // and leaves the config field of the object the method runs on unchanged.
        if (instance == null) {
            instance = new ConfigUtil();
        }
    }

    /**
     * Runs once per created object: makes the store, then loads it. Any Exception from load is
     * caught and logged, so construction still completes and later reads see whatever the store
     * holds after the failed load.
     */
    private ConfigUtil() {
        if (config == null) {
            config = new CustomProperties();
        }

        try {
            config.load();
        } catch (Exception e) {
            // The exception message can be null; concatenating it with an empty string turns that
            // into the text null, so Log.e always receives a non-null message.
            Log.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * 获取设备横屏状态
     * @return
     */
    public boolean getDisplay(){
        selfCheck();
        // Boolean.parseBoolean returns true only for the text true in any letter case, so a stored
        // 1 or yes reads as false; the Config.DEFAULT_FALSE fallback is parsed the same way when
        // the key is missing.
        String horizontion = config.getProperty("horizontion",
                Config.DEFAULT_FALSE);

        return Boolean.parseBoolean(horizontion);
    }

    /**
     * 设置设备横屏状态
     * @param horizontion
     * @return
     */
    public boolean setDisplay(boolean horizontion){
        selfCheck();

        // String.valueOf(boolean) stores exactly true or false, which getDisplay parses back under
        // the same horizontion key.
        boolean HORIZONTION =  config.setProperty("horizontion",
                String.valueOf(horizontion));
        return HORIZONTION;
    }

    /**
     * 设置夜间模式
     * @param isNight
     * @return
     */
    public boolean setNight(boolean isNight){
        selfCheck();

        // Written as true or false text so that getNight, which reads the night key with
        // Boolean.parseBoolean, restores the same value.
        boolean NIGHT =  config.setProperty("night",
                String.valueOf(isNight));
        return NIGHT;
    }

    /**
     * 获取设备夜间模式状态
     * @return
     */
    public boolean getNight(){
        selfCheck();
        String isNight = config.getProperty("night",
                Config.DEFAULT_FALSE);

        // Same parsing rule as getDisplay: only text equal to true, ignoring case, turns night
        // mode on.
        return Boolean.parseBoolean(isNight);
    }

    /**
     * 服务器上传参数
     * @return
     */
    public String getServerUpload(){
        selfCheck();
        // Returns the stored text without parsing; when the key is missing the fallback
        // String.valueOf(0) is the text 0, so callers that need a number must convert it
        // themselves.
        return config.getProperty("buseserver",
                String.valueOf(0));
    }

    public boolean setServerUpload(String upload){
        selfCheck();

        // With a String argument String.valueOf resolves to valueOf(Object), so a null upload is
        // stored as the four-letter text null, not as a null value.
        boolean SERVER_UPLOAD =  config.setProperty("buseserver",
                String.valueOf(upload));
        return SERVER_UPLOAD;
    }

    /**
     * 自动下载
     * @return
     */
    public String getAutoDownload(){
        selfCheck();
        // Raw text of buseAutoDownload, defaulting to the text 0; nothing here checks that it is
        // numeric.
        return config.getProperty("buseAutoDownload",
                String.valueOf(0));
    }

    public boolean setAutoDownload(String autodownload){
        selfCheck();

        boolean AUTODOWNLOAD = config.setProperty("buseAutoDownload",
                String.valueOf(autodownload));
        return AUTODOWNLOAD;
    }

    public String getAutoCar(){
        selfCheck();
        // Reads buseAutoCar, a key separate from buseAutoDownload even though setAutoCar names its
        // parameter autodownload.
        return config.getProperty("buseAutoCar",
                String.valueOf(0));
    }

    public boolean setAutoCar(String autodownload){
        selfCheck();

        // Like setServerUpload, a null argument is stored as the text null through String.valueOf.
        boolean AUTOCAR = config.setProperty("buseAutoCar",
                String.valueOf(autodownload));
        return AUTOCAR;
    }

    /**
     * 自动策略参数
     * @return
     */
    public boolean getAutoStrategy(){
        selfCheck();
        // Read as a boolean through Boolean.parseBoolean, so it is true only when
        // setAutoStrategy(true) or other text equal to true was stored.
        String isAuto= config.getProperty("buseAutoStrategy",
                Config.DEFAULT_FALSE);
        return Boolean.parseBoolean(isAuto);
    }

    public boolean setAutoStrategy(boolean auto){
        selfCheck();
        boolean AUTOSTRATEGY =  config.setProperty("buseAutoStrategy",
                String.valueOf(auto));
        return AUTOSTRATEGY;
    }

    /**
     * GNSS-模拟方案
     * @return
     */
    public boolean getGnssMoudle() {
        selfCheck();
        // The flag is parsed as a boolean while setGnssMoudle takes free text, so
        // setGnssMoudle("1") reads back as false and only true, in any case, turns it on.
        String isOpenGnssModle= config.getProperty("buseGnssModel",
                Config.DEFAULT_FALSE);
        return Boolean.parseBoolean(isOpenGnssModle);
    }

    public boolean setGnssMoudle(String gnssmoudle){
        selfCheck();

        boolean GNSSMODEL =  config.setProperty("buseGnssModel",
                String.valueOf(gnssmoudle));
        return GNSSMODEL;
    }

    /**
     * 生产厂商
     * @return
     */
    public boolean setProduceName(String ProduceNames) {
        selfCheck();

        // Passes the text through unchanged, unlike setServerUpload, so a null name reaches
        // setProperty as null rather than as the text null.
        boolean ProduceName =  config.setProperty("ProduceName",
                ProduceNames);
        return ProduceName;
    }

    public String getProduceName(){
        selfCheck();
        // Unset manufacturer reads as the text 0, not an empty string, so callers testing for
        // absence have to compare with 0.
        return config.getProperty("ProduceName",
                String.valueOf(0));
    }

    /**
     * 使用单位
     * @return
     */
    public boolean setCompanyName(String CompanyNames) {
        selfCheck();

        // Stores the company name as given; getCompanyName returns it unparsed with the text 0 as
        // fallback.
        boolean CompanyName =  config.setProperty("CompanyName",
                CompanyNames);
        return CompanyName;
    }

    public String getCompanyName(){
        selfCheck();
        return config.getProperty("CompanyName",
                String.valueOf(0));
    }


    /**
     * 厂商地址
     * @return
     */
    public boolean setCompanyAddress(String CompanyAddresss) {
        selfCheck();

        // Stores the address text as given under CompanyAddress; no format is enforced here.
        boolean CompanyAddress =  config.setProperty("CompanyAddress",
                CompanyAddresss);
        return CompanyAddress;
    }

    public String getCompanyAddress(){
        selfCheck();
        return config.getProperty("CompanyAddress",
                String.valueOf(0));
    }

    /**
     * 角度传感器型号
     * @return
     */
    public String getBuseAngleModel(){
        selfCheck();
        // Model text under buseAngleModel, returned raw with a 0 fallback.
        return config.getProperty("buseAngleModel",
                String.valueOf(0));
    }

    public boolean setBuseAngleModel(String buseAngleModel){
        selfCheck();

        boolean ANGLEMODEL =  config.setProperty("buseAngleModel",
                String.valueOf(buseAngleModel));
        return ANGLEMODEL;
    }

    /**
     * 角度偏移量
     * @return
     */
    public String getAngleOffset(){
        selfCheck();
        // Returned as text even though it holds an offset; a caller converting it with
        // Float.parseFloat gets 0.0 for the unset fallback 0.
        return config.getProperty("angleOffset",
                String.valueOf(0));
    }

    public boolean setAngleOffset(String angleOffset){
        selfCheck();

        boolean ANGLEOFFSET =  config.setProperty("angleOffset",
                String.valueOf(angleOffset));
        return ANGLEOFFSET;
    }

    /**
     * 获取陀螺仪方向
     *
     * @return
     */
    public CourseEnum getCourseType() {
        selfCheck();
        // setCourseType stores a plain integer, and the unset case feeds 0 to CourseEnum.fromInt.
        // Text such as 1.0 or a value with surrounding spaces makes Integer.parseInt throw
        // NumberFormatException.
        String course = config.getProperty("courseType", "0");
        return CourseEnum.fromInt(Integer.parseInt(course));
    }

    /**
     * 设置陀螺仪角度方向
     *
     * @param course
     * @return
     */
    public boolean setCourseType(int course) {
        selfCheck();
        // Stores the int as decimal text, e.g. 2 becomes 2, which getCourseType parses straight
        // back.
        boolean COURSETYPE = config.setProperty("courseType", String.valueOf(course));
        return COURSETYPE;
    }

    /**
     * 获取GNSS-模拟方案计算参数
     * @return
     */
    public GnssModelSet getGnssMoudleSet(){
        selfCheck();
        // All six keys fall back to 1, so an empty store yields method 1, trans 1 and 1.0f for X,
        // Y, H and H2; setgnssModelSet writes the same six keys.
        String gnssModelMethod = config.getProperty("gnssModelMethod","1");
        String gnssModelTrans = config.getProperty("gnssModelTrans","1");
        String gnssModelX = config.getProperty("gnssModelX","1");
        String gnssModelY = config.getProperty("gnssModelY","1");
        String gnssModelH = config.getProperty("gnssModelH","1");
        String gnssModelH2 = config.getProperty("gnssModelH2","1");


        GnssModelSet gnssModelSet = new GnssModelSet();
        // Integer.parseInt and Float.valueOf throw NumberFormatException on malformed text, so one
        // bad key stops the whole GnssModelSet from being built.
        gnssModelSet.setGnssModelMethod(Integer.parseInt(gnssModelMethod));
        gnssModelSet.setGnssModelTrans(Integer.parseInt(gnssModelTrans));
        gnssModelSet.setGnssModelX(Float.valueOf(gnssModelX));
        gnssModelSet.setGnssModelY(Float.valueOf(gnssModelY));
        gnssModelSet.setGnssModelH(Float.valueOf(gnssModelH));
        gnssModelSet.setGnssModelH2(Float.valueOf(gnssModelH2));

        return gnssModelSet;
    }

    /**
     * 设置GNSS-模拟方案计算参数
     *
     * @return
     */
    public boolean setgnssModelSet(int gnssModelMethod, int gnssModelTrans,
                                   float gnssModelX, float gnssModelY,
                                   float gnssModelH, float gnssModelH2) {
        selfCheck();

        // Each number is written through String.valueOf, e.g. 1.5f becomes 1.5 and 2f becomes 2.0,
        // and Float.valueOf in getGnssMoudleSet reads these back to the same float values.
        boolean GNSSMODEL_METHOD = config.setProperty("gnssModelMethod",
                String.valueOf(gnssModelMethod));

        boolean GNSSMODEL_TRANS = config.setProperty("gnssModelTrans",
                String.valueOf(gnssModelTrans));

        boolean GNSSMODEL_X = config.setProperty("gnssModelX",
                String.valueOf(gnssModelX));

        boolean GNSSMODEL_Y = config.setProperty("gnssModelY",
                String.valueOf(gnssModelY));

        boolean GNSSMODEL_H = config.setProperty("gnssModelH",
                String.valueOf(gnssModelH));

        // The H2 value goes to gnssModelH2, the key getGnssMoudleSet reads for setGnssModelH2.
        boolean MACHINEMODEL_L = config.setProperty("gnssModelH2",
                String.valueOf(gnssModelH2));

        // All six writes run before the results are combined, so a false result does not skip
        // later keys; the method reports true only if every setProperty call did.
        return GNSSMODEL_METHOD && GNSSMODEL_TRANS && GNSSMODEL_X && GNSSMODEL_Y && GNSSMODEL_H && MACHINEMODEL_L;
    }

    /**
     * 深搅桩水泥比
     * @return
     */
    public boolean setWaterRatio(String waterratio) {
        selfCheck();

        // Stored as given; the text is only checked when getWaterRatio parses it.
        boolean Waterratio =  config.setProperty("waterratio",
                waterratio);
        return Waterratio;
    }

    public float getWaterRatio(){
        selfCheck();
        // Float.parseFloat accepts forms such as 0.5, 0.5 with surrounding spaces, or 1e-1, but
        // throws NumberFormatException on an empty string or a comma decimal like 0,5.
        return Float.parseFloat(config.getProperty("waterratio" ,"0"));
    }

    /**
     * 深搅桩密度
     * @return
     */
    public boolean setDensity(String density) {
        selfCheck();

        boolean Density =  config.setProperty("density",
                density);
        return Density;
    }

    public float getDensity(){
        selfCheck();
        // Parsed as a float from the density text; the missing-key fallback 0 reads as 0.0f.
        return Float.parseFloat(config.getProperty("density","0"));
    }

    /**
     * 深度Z校准
     * @return
     */
    public boolean setZ(String zdata) {
        selfCheck();

        // The Z calibration text goes under zdepth, the key getZ parses as a float.
        boolean z =  config.setProperty("zdepth",
                zdata);
        return z;
    }

    public float getZ(){
        selfCheck();
        return Float.parseFloat(config.getProperty("zdepth","0"));
    }

    /**
     * 深搅桩搅拌轴根数
     */
    public boolean setSumAx(String SumAx) {
        selfCheck();

        boolean sumAx =  config.setProperty("sumax",
                SumAx);
        return sumAx;
    }

    public int getSumAx(){
        selfCheck();
        // Integer.parseInt rejects 2.0 and values with spaces, so setSumAx must be given plain
        // digits, e.g. 4, for this to read back as 4.
        return Integer.parseInt(config.getProperty("sumax","0"));
    }

    /**
     * 设置物联网设备所用传输方式
     *
     * @param trans
     * @return
     */
    public boolean setIotTrans(DeviceTransEnum trans) {
        selfCheck();

        // Stores the numeric code from trans.getType(); a null trans throws NullPointerException
        // before anything is written.
        boolean IOT_TRANS =  config.setProperty("iotTrans",
                String.valueOf(trans.getType()));
        return IOT_TRANS;
    }

    /**
     * 获取物联网设备所用传输方式
     *
     * @return
     */
    public DeviceTransEnum getIotTrans() {
        selfCheck();
        // Reverses setIotTrans by parsing the stored code and mapping it with
        // DeviceTransEnum.fromInt, using code 0 when the key is missing.
        String trans = config.getProperty("iotTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    /**
     * 设置 物联网串口 参数
     *
     * @param device
     * @param baudrate
     * @return
     */
    public boolean setIotSerial(String device, int baudrate) {
        selfCheck();

        // The baud key is spelled iotBadurate; getIotSerial reads the same spelling, so changing
        // it in one place breaks the pairing.
        boolean IOT_SERIALPORT =  config.setProperty(
                "iotSerialName", device);
        boolean IOT_BAUDRATE =  config.setProperty(
                "iotBadurate", String.valueOf(baudrate));

        // Both writes happen before the AND, so a failed device write still lets the baud rate be
        // written.
        return IOT_SERIALPORT && IOT_BAUDRATE;
    }

    /**
     * 获取 物联网串口 参数
     *
     * @return
     */
    public DeviceConnection getIotSerial() {
        selfCheck();

        String device = config.getProperty("iotSerialName", "");
        String baudrate = config.getProperty("iotBadurate", "0");

        // With nothing stored this yields a DeviceConnection with an empty device name and baud
        // rate 0.
        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }

    public boolean setIotProductId(String productId) {
        selfCheck();

        // Product id, device name and key below are plain text under separate iot keys, each with
        // an empty-string fallback and no parsing.
        boolean IOT_PRODUCTID =  config.setProperty("iotProductId",
                productId);
        return IOT_PRODUCTID;
    }

    public String getIotProductId() {
        selfCheck();

        String productId = config.getProperty("iotProductId", "");
        return productId;
    }

    public boolean setIotDeviceName(String deviceName) {
        selfCheck();

        boolean IOT_DEVICENAME =  config.setProperty("iotDeviceName",
                deviceName);
        return IOT_DEVICENAME;
    }

    public String getIotDeviceName() {
        selfCheck();

        String deviceName = config.getProperty("iotDeviceName", "");
        return deviceName;
    }

    public boolean setIotDevicePsk(String devicePsk) {
        selfCheck();

        boolean IOT_DEVICEPSK =  config.setProperty("iotDevicePsk",
                devicePsk);
        return IOT_DEVICEPSK;
    }

    public String getIotDevicePsk() {
        selfCheck();

        String devicePsk = config.getProperty("iotDevicePsk", "");
        return devicePsk;
    }

    public boolean setSwProjectName(String projectName) {
        selfCheck();

        // The sw project name, serial number and machine type are stored as plain text with
        // empty-string fallbacks and are returned unparsed.
        boolean SW_PROJECT =  config.setProperty("swProjectName",
                projectName);
        return SW_PROJECT;
    }

    public String getSwProjectName() {
        selfCheck();

        String projectName = config.getProperty("swProjectName", "");
        return projectName;
    }

    public boolean setSwSn(String sn) {
        selfCheck();

        boolean SW_SN =  config.setProperty("swSn",
                sn);
        return SW_SN;
    }

    public String getSwSn() {
        selfCheck();

        String sn = config.getProperty("swSn", "");
        return sn;
    }

    public boolean setSwMachineType(String machineType) {
        selfCheck();

        boolean SW_MACHINETYPE =  config.setProperty("swMachineType",
                machineType);
        return SW_MACHINETYPE;
    }

    public String getSwMachineType() {
        selfCheck();

        String machineType = config.getProperty("swMachineType", "");
        return machineType;
    }

    /**
     * 设置sw设备所用传输方式
     *
     * @param trans
     * @return
     */
    public boolean setSwIotTrans(DeviceTransEnum trans) {
        selfCheck();

        // Uses its own key, iotSwTrans, so the sw transport is set independently of the one under
        // iotTrans.
        boolean IOT_SWTRANS =  config.setProperty("iotSwTrans",
                String.valueOf(trans.getType()));
        return IOT_SWTRANS;
    }

    /**
     * 获取sw设备所用传输方式
     *
     * @return
     */
    public DeviceTransEnum getSwIotTrans() {
        selfCheck();
        String trans = config.getProperty("iotSwTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    /**
     * 设置 sw串口 参数
     *
     * @param device
     * @param baudrate
     * @return
     */
    public boolean setSwIotSerial(String device, int baudrate) {
        selfCheck();

        // Writes iotSwSerialName and iotSwBadurate, separate from the iot serial keys, read back
        // together by getSwIotSerial.
        boolean IOT_SWSERIALPORT =  config.setProperty(
                "iotSwSerialName", device);
        boolean IOT_SWBAUDRATE =  config.setProperty(
                "iotSwBadurate", String.valueOf(baudrate));

        return IOT_SWSERIALPORT && IOT_SWBAUDRATE;
    }

    /**
     * 获取 sw串口 参数
     *
     * @return
     */
    public DeviceConnection getSwIotSerial() {
        selfCheck();

        String device = config.getProperty("iotSwSerialName", "");
        String baudrate = config.getProperty("iotSwBadurate", "0");

        // Unset keys produce a DeviceConnection with an empty name and baud 0; a non-numeric
        // stored baud throws NumberFormatException.
        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }


    public boolean setSwIotUserName(String userName) {
        selfCheck();

        // The sw user name, password and client id are kept as plain text under iotSw keys with
        // empty-string fallbacks.
        boolean IOT_SWUSERNAME =  config.setProperty("iotSwUserName",
                userName);
        return IOT_SWUSERNAME;
    }

    public String getSwIotUserName() {
        selfCheck();

        String userName = config.getProperty("iotSwUserName", "");
        return userName;
    }

    public boolean setSwIotPassword(String password) {
        selfCheck();

        boolean IOT_SWPASSWORD =  config.setProperty("iotSwPassword",
                password);
        return IOT_SWPASSWORD;
    }

    public String getSwIotPassword() {
        selfCheck();

        String password = config.getProperty("iotSwPassword", "");
        return password;
    }

    public boolean setSwIotClientId(String clientId) {
        selfCheck();

        boolean IOT_SWCLIENTID =  config.setProperty("iotSwClientId",
                clientId);
        return IOT_SWCLIENTID;
    }

    public String getSwIotClientId() {
        selfCheck();

        String clientId = config.getProperty("iotSwClientId", "");
        return clientId;
    }



    public String getIotAddress() {
        selfCheck();

        // Reads iotPtAddress; the local name aside, this and the iotPt port, user name and
        // password below are separate keys from the iotSw credentials above.
        String devicePsk = config.getProperty("iotPtAddress", "");
        return devicePsk;
    }
    public boolean setIotAddress(String address) {
        selfCheck();

        boolean IOT_PTADRESS =  config.setProperty("iotPtAddress",
                address);
        return IOT_PTADRESS;
    }

    public String getIotPort() {
        selfCheck();

        // The port is kept as text; the empty fallback cannot be turned into a number, so a caller
        // applying Integer.parseInt to an unset port gets NumberFormatException.
        String devicePsk = config.getProperty("iotPtPort", "");
        return devicePsk;
    }
    public boolean setIotPort(String port) {
        selfCheck();

        boolean IOT_PTPORT =  config.setProperty("iotPtPort",
                port);
        return IOT_PTPORT;
    }

    public String getIotUserName() {
        selfCheck();

        String devicePsk = config.getProperty("iotPtUserName", "");
        return devicePsk;
    }
    public boolean setIotUserName(String username) {
        selfCheck();

        // Writes iotPtUserName, so this does not change the sw user name stored under
        // iotSwUserName.
        boolean IOT_PTUSERNAME =  config.setProperty("iotPtUserName",
                username);
        return IOT_PTUSERNAME;
    }

    public String getIotPassWord() {
        selfCheck();

        String devicePsk = config.getProperty("iotPtPassWord", "");
        return devicePsk;
    }
    public boolean setIotPassWord(String password) {
        selfCheck();

        boolean IOT_PTPASSWORD =  config.setProperty("iotPtPassWord",
                password);
        return IOT_PTPASSWORD;
    }



    public int getHallBlock() {
        selfCheck();

        // Parsed as an int with 0 when unset; setHallBlock stores the int as decimal text, so the
        // two round-trip exactly.
        String base = config.getProperty("hallBlock", "0");
        return Integer.parseInt(base);
    }
    public boolean setHallBlock(int base) {
        selfCheck();

        boolean HALL_BLOCK =  config.setProperty("hallBlock",
                String.valueOf(base));
        return HALL_BLOCK;
    }

    public int getHallCw() {
        selfCheck();

        // Read from hallCw as an int; any stored text that is not plain digits, such as 1.0,
        // throws NumberFormatException.
        String cw = config.getProperty("hallCw","0");
        return Integer.parseInt(cw);
    }

    public boolean setHallCw(int cw){
        selfCheck();

        boolean HALL_CW =  config.setProperty("hallCw",
                String.valueOf(cw));
        return HALL_CW;
    }



    /**
     * 获取GNSS设备所用传输方式
     *
     * @return
     */
    public DeviceTransEnum getGnssTrans() {
        selfCheck();
        // GNSS transport code from gnssTrans, mapped through DeviceTransEnum.fromInt with code 0
        // when unset.
        String trans = config.getProperty("gnssTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    /**
     * 设置GNSS设备所用传输方式
     *
     * @param trans
     * @return
     */
    public boolean setGnssTrans(DeviceTransEnum trans) {
        selfCheck();

        boolean GNSS_TRANS =  config.setProperty("gnssTrans",
                String.valueOf(trans.getType()));
        return GNSS_TRANS;
    }

    /**
     * 获取GNSS的串口
     *
     * @return
     */
    public DeviceConnection getGnssSerial() {
        selfCheck();

        // The GNSS port falls back to "/dev/ttymxc2" at 115200 baud, type 0, when unset. Most other
        // serial getters default to "" and 0 instead.
        String device = config.getProperty("gnssportname", Config.DEFAULT_GNSS_SERIALPORT);
        String baudrate = config.getProperty("gnssbandrate", Config.DEFAULT_GNSS_BANDRATE);
        // The port type key has a plain 0 fallback, unlike the port and baud keys above it.
        String type = config.getProperty("gnsstype","0");

        // Integer.valueOf parses like Integer.parseInt, so malformed gnsstype text throws
        // NumberFormatException as well.
        return new DeviceConnection(device, Integer.parseInt(baudrate),Integer.valueOf(type));
    }

    /**
     * 保存GNSS串口
     *
     * @param device
     * @param baudrate
     * @return
     */
    public boolean setGnssSerial(String device, int baudrate,int type) {
        selfCheck();

        // Writes the three keys getGnssSerial reads, including the gnssbandrate spelling for the
        // baud rate.
        boolean GNSS_SERIALPORT =  config.setProperty("gnssportname",
                device);
        boolean GNSS_BANDRATE =  config.setProperty("gnssbandrate",
                String.valueOf(baudrate));
        boolean GNSS_TYPE =  config.setProperty("gnsstype",
                String.valueOf(type));
        return GNSS_SERIALPORT && GNSS_BANDRATE && GNSS_TYPE;
    }

    /**
     * 获取天线模式的配置文件
     *
     * @return
     */
    public AntennaEnum getGnssAntenna() {
        selfCheck();

        // Missing antenna setting is 0, which is passed to AntennaEnum.int2mode; setGnssAntenna
        // stores the int as decimal text.
        String strAnt = config.getProperty("gnssantenna", "0");
        int ant = Integer.parseInt(strAnt);

        return AntennaEnum.int2mode(ant);
    }

    /**
     * 设置保存天线模式。
     *
     * @param ant
     * @return
     */
    public boolean setGnssAntenna(int ant) {
        selfCheck();

        boolean GNSS_ANTENNA =  config.setProperty("gnssantenna",
                String.valueOf(ant));
        return GNSS_ANTENNA;
    }

    /**
     * 获取高程系统类型.
     *
     * @return
     */
    public AltSystemEnum getGnssAltSystem() {
        selfCheck();

        // Height system code from gnssaltSystem, 0 when unset, mapped through
        // AltSystemEnum.int2Mode.
        String strAlt = config.getProperty("gnssaltSystem",
                "0");
        int alt = Integer.parseInt(strAlt);

        return AltSystemEnum.int2Mode(alt);
    }

    /**
     * 设置保存高程系统类型
     *
     * @param alt
     * @return
     */
    public boolean setGnssAltSystem(int alt) {
        selfCheck();

        boolean GNSS_ALTSYSTEM =  config.setProperty(
                "gnssaltSystem", String.valueOf(alt));
        return GNSS_ALTSYSTEM;
    }

    /**
     * 获取计量单位
     *
     * @return
     */
    public MeterMeasurementEnum getMeter() {
        selfCheck();

        // The measurement unit code lives under the zflow key; setMeter writes the same key.
        String strFlow = config.getProperty("zflow",
                "0");
        int mme = Integer.parseInt(strFlow);

        return MeterMeasurementEnum.int2Mode(mme);
    }

    /**
     * 设置计量单位
     *
     * @param alt
     * @return
     */
    public boolean setMeter(int alt) {
        selfCheck();

        boolean strMME =  config.setProperty(
                "zflow", String.valueOf(alt));

        return strMME;
    }


    /**
     * 获取天线高
     *
     * @return
     */
    public float getAntemmaHeight() {
        selfCheck();
        // setAntemmaHeight stores its text unchanged, so bad input shows up here: 1.8 reads as
        // 1.8f, while an empty string throws NumberFormatException.
        String AntemmaHeight = config.getProperty("antennaheight",
                "0");
        return Float.valueOf(AntemmaHeight);
    }

    /**
     * 设置天线高
     *
     * @return
     */
    public boolean setAntemmaHeight(String AntemmaHeight) {
        selfCheck();

        boolean ANTENNA_HEIGHT =  config.setProperty("antennaheight",
                AntemmaHeight);
        return ANTENNA_HEIGHT;
    }


    /**
     * 获取第二天线高
     *
     * @return
     */
    public float getAntemmaHeight2() {
        selfCheck();
        String AntemmaHeight = config.getProperty("antennaheight2",
                "0");
        return Float.valueOf(AntemmaHeight);
    }

    /**
     * 设置第二天线高
     *
     * @return
     */
    public boolean setAntemmaHeight2(String AntemmaHeight) {
        selfCheck();

        // String.valueOf stores a null height as the text null, which getAntemmaHeight2 cannot
        // parse and answers with NumberFormatException.
        boolean ANTENNA_HEIGHT2 =  config.setProperty("antennaheight2",
                String.valueOf(AntemmaHeight));
        return ANTENNA_HEIGHT2;
    }


    public float getGnssCorrectionX() {
        selfCheck();

        // X and Y corrections come from coord_correction_x and coord_correction_y, each parsed as
        // a float with 0 when unset.
        String dltaX = config.getProperty("coord_correction_x", "0");
        return Float.parseFloat(dltaX);
    }

    public float getGnssCorrectionY() {
        selfCheck();

        String dltaY = config.getProperty("coord_correction_y", "0");
        return Float.parseFloat(dltaY);
    }

    public float getGnssCorrectionZ() {
        selfCheck();

        // The Z correction is stored under coord_correction_h, the same key setGnssCorrectionZ
        // writes.
        String dltaZ = config.getProperty("coord_correction_h", "0");
        return Float.parseFloat(dltaZ);
    }

    public boolean setGnssCorrectionX(String dltaX) {
        selfCheck();

        // The correction text is stored as given; its format is only checked when the matching
        // getter parses it.
        boolean COORD_CORRECTION_X =  config.setProperty("coord_correction_x",
                dltaX);
        return COORD_CORRECTION_X;
    }

    public boolean setGnssCorrectionY(String dltaY) {
        selfCheck();

        boolean COORD_CORRECTION_Y =  config.setProperty("coord_correction_y",
                dltaY);
        return COORD_CORRECTION_Y;
    }

    public boolean setGnssCorrectionZ(String dltaZ) {
        selfCheck();

        boolean COORD_CORRECTION_H =  config.setProperty("coord_correction_h",
                dltaZ);

        return COORD_CORRECTION_H;
    }


    public Wheel getWheel() {
        selfCheck();

        // All four keys fall back to 1, so an empty store gives a Wheel with len, ground, left and
        // right all 1.0f.
        String wheelLen = config.getProperty("diswheellen","1");
        String wheelHeight = config.getProperty("disgroundhight","1");
        String wheelRight = config.getProperty("diswheelrightlen","1");
        String wheelLeft = config.getProperty("diswheelleftlen","1");

        Wheel wheel = new Wheel();
        // Key to field: diswheellen to len, disgroundhight to ground, diswheelleftlen to left,
        // diswheelrightlen to right; setWheel uses the same mapping.
        wheel.setLen(Float.parseFloat(wheelLen));
        wheel.setGround(Float.parseFloat(wheelHeight));
        wheel.setLeft(Float.parseFloat(wheelLeft));
        wheel.setRight(Float.parseFloat(wheelRight));

        return wheel;
    }

    public boolean setWheel(float len, float ground, float left, float right) {
        selfCheck();

        // Right is written before left, unlike the parameter order, but each value goes to its own
        // key: setWheel(2f, 0.5f, 1f, 1.2f) stores 1.0 under diswheelleftlen and 1.2 under
        // diswheelrightlen.
        boolean WHEEL_LEN =  config.setProperty("diswheellen",
                String.valueOf(len));
        boolean WHEEL_DIS_GROUND =  config.setProperty("disgroundhight",
                String.valueOf(ground));
        boolean WHEEL_RIGHT_LEN =  config.setProperty("diswheelrightlen",
                String.valueOf(right));
        boolean WHEEL_LEFT_LEN =  config.setProperty("diswheelleftlen",
                String.valueOf(left));

        // All four writes run before the AND, so the result is true only when every write reported
        // success.
        return WHEEL_LEN && WHEEL_DIS_GROUND && WHEEL_RIGHT_LEN && WHEEL_LEFT_LEN;
    }

    public boolean setRadioTrans(DeviceTransEnum trans) {
        selfCheck();

        // Radio transport code under radioTrans, read back through DeviceTransEnum.fromInt.
        boolean RADIO_TRANS =  config.setProperty("radioTrans",
                String.valueOf(trans.getType()));
        return RADIO_TRANS;
    }

    public DeviceTransEnum getRadioTrans() {
        selfCheck();
        String trans = config.getProperty("radioTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public DeviceConnection getRadioSerial() {
        selfCheck();

        // Port and baud fall back to the radio constants in Config, while the type key falls back
        // to 0; the baud and type are parsed as ints.
        String device = config.getProperty("radioportname", Config.DEFAULT_RADIO_SERIALPORT);
        String baudrate = config.getProperty("radiobandrate", Config.DEFAULT_RADIO_BANDRATE);
        String type = config.getProperty("radiotype", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate),Integer.parseInt(type));
    }

    public boolean setRadioSerial(String device, int baudrate,int type) {
        selfCheck();

        // Writes the three keys getRadioSerial reads; the type is stored as decimal text.
        boolean RADIO_SERIALPORT =  config.setProperty("radioportname", device);
        boolean RADIO_BANDRATE =  config.setProperty("radiobandrate", String.valueOf(baudrate));
        boolean RADIO_TYPE =  config.setProperty("radiotype", String.valueOf(type));

        return RADIO_SERIALPORT && RADIO_BANDRATE && RADIO_TYPE;
    }

    public boolean setTransTrans(DeviceTransEnum trans) {
        selfCheck();

        boolean TRANS_TRANS =  config.setProperty("transTrans", String.valueOf(trans.getType()));
        return TRANS_TRANS;
    }

    public DeviceTransEnum getTransTrans() {
        selfCheck();
        String trans = config.getProperty("transTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public DeviceConnection getTransSerial() {
        selfCheck();
        // Port and baud fall back to the Config trans constants, and the DeviceConnection is built
        // from just these two values, with no type key.
        String device = config.getProperty("transportname",
                Config.DEFAULT_TRANS_SERIALPORT);
        String baudrate = config.getProperty("transbandrate",
                Config.DEFAULT_TRANS_BANDRATE);
        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }

    public boolean setTransSerial(String device, int baudrate) {
        selfCheck();

        boolean TRANS_SERIALPORT =  config.setProperty("transportname", device);
        boolean TRANS_BANDRATE =  config.setProperty("transbandrate", String.valueOf(baudrate));

        return TRANS_SERIALPORT && TRANS_BANDRATE;
    }

    public boolean setDiffTrans(DeviceTransEnum trans) {
        selfCheck();

        // Differential-correction transport code under diffTrans.
        boolean DIFF_TRANS =  config.setProperty("diffTrans", String.valueOf(trans.getType()));
        return DIFF_TRANS;
    }

    public DeviceTransEnum getDiffTrans() {
        selfCheck();
        String trans = config.getProperty("diffTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public DeviceConnection getDiffSerial() {
        selfCheck();

        // Port name and baud come from diffSerialName and diffBadurate, with an empty name and
        // baud 0 when unset.
        String device = config.getProperty("diffSerialName", "");
        String baudrate = config.getProperty("diffBadurate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }


    public NtripParam getDiffParam() {
        selfCheck();

        // The three text fields default to empty strings and are not parsed, so stored content
        // cannot make this throw; each call returns a new NtripParam.
        String user = config.getProperty("diffUser", "");
        String pwd = config.getProperty("diffPwd", "");
        String mount = config.getProperty("diffMountPoint", "");
        NtripParam ntrip = new NtripParam();
        ntrip.setUserId(user);
        ntrip.setPwd(pwd);
        ntrip.setMountpoint(mount);

        return ntrip;
    }



    public boolean setDiffSerial(String device, int baudrate) {
        selfCheck();

        // Writes the pair getDiffSerial reads, with the baud rate as decimal text.
        boolean DIFF_SERIALPORT =  config.setProperty("diffSerialName", device);
        boolean DIFF_BAUDRATE =  config.setProperty("diffBadurate", String.valueOf(baudrate));

        return DIFF_SERIALPORT && DIFF_BAUDRATE;
    }

    public boolean setDiffNtrip(NtripParam ntripParam) {
        selfCheck();

        // Reads three fields from ntripParam, so a null argument throws NullPointerException
        // before any write; getDiffParam rebuilds an NtripParam from the same three keys.
        boolean DIFF_USER =  config.setProperty("diffUser", ntripParam.getUserId());
        boolean DIFF_PWD =  config.setProperty("diffPwd", ntripParam.getPwd());
        boolean DIFF_MOUNT =  config.setProperty("diffMountPoint", ntripParam.getMountpoint());

        return DIFF_USER && DIFF_PWD && DIFF_MOUNT;
    }

    /*--------------------------------TJS传感器参数-----------------------------------------------*/

    public boolean setTjsTrans(DeviceTransEnum trans) {
        selfCheck();

        // TJS transport code under tjsTrans.
        boolean TJS_TRANS =  config.setProperty("tjsTrans",
                String.valueOf(trans.getType()));
        return TJS_TRANS;
    }

    public DeviceTransEnum getTjsTrans() {
        selfCheck();
        String trans = config.getProperty("tjsTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setTjsActive(int active) {
        selfCheck();

        // The activity value is stored under tjsType, which getTjsActive parses and maps through
        // DeviceActiveEnum.fromInt.
        boolean TJS_TYPE =  config.setProperty("tjsType", String.valueOf(active));
        return TJS_TYPE;
    }

    public DeviceActiveEnum getTjsActive() {
        selfCheck();
        String active = config.getProperty("tjsType", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }

    public DeviceConnection getTjsSerial() {
        selfCheck();

        // TJS port and baud use upper-case TJSPortName and TJSBaudRate; an unset pair gives an
        // empty name and baud 0.
        String device = config.getProperty("TJSPortName", "");
        String baudrate = config.getProperty("TJSBaudRate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }



    public boolean setTjsSerial(String device, int baudrate) {
        selfCheck();

        boolean TJS_SERIALPORT =  config.setProperty("TJSPortName", device);
        boolean TJS_BAUDRATE =  config.setProperty("TJSBaudRate", String.valueOf(baudrate));

        return TJS_SERIALPORT && TJS_BAUDRATE;
    }

    public boolean setTjsTarget(String target) {
        selfCheck();

        // Stored as given and returned raw by getTjsTarget, which falls back to the text 0.
        boolean TJS_TARGET =  config.setProperty("TJSTarget", target);
        return TJS_TARGET;
    }

    public String getTjsTarget() {
        selfCheck();
        return config.getProperty("TJSTarget",
                String.valueOf(0));
    }

    /*--------------------------------角度传感器参数-----------------------------------------------*/

    public boolean setAngleTrans(DeviceTransEnum trans) {
        selfCheck();

        // Angle sensor transport code under angleTrans.
        boolean ANGLE_TRANS =  config.setProperty("angleTrans",
                String.valueOf(trans.getType()));
        return ANGLE_TRANS;
    }

    public DeviceTransEnum getAngleTrans() {
        selfCheck();
        String trans = config.getProperty("angleTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setAngleType(int type) {
        selfCheck();

        // The angle sensor type goes under angleType, which is separate from angleSeralType, the
        // serial type written by setAngleSerial.
        boolean ANGLE_TYPE =  config.setProperty("angleType", String.valueOf(type));
        return ANGLE_TYPE;
    }

    public int getAngleType() {
        selfCheck();

        String type = config.getProperty("angleType", "0");
        return Integer.parseInt(type);
    }

    public boolean setAngleActive(int active) {
        selfCheck();

        // Activity stored as decimal text and read back by getAngleActive through
        // DeviceActiveEnum.fromInt.
        boolean ANGLE_ACTIVE =  config.setProperty("angleActive", String.valueOf(active));
        return ANGLE_ACTIVE;
    }

    public DeviceActiveEnum getAngleActive() {
        selfCheck();

        String active = config.getProperty("angleActive", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }


    public boolean setAngleAddress(String address) {
        selfCheck();

        // The address is stored as free text but getAngleAddress parses it as an int with fallback
        // 1, so 3 reads as 3 while 0x03 or 3 with a trailing space throws NumberFormatException.
        boolean ANGLE_ADDRESS =  config.setProperty("angleAddress", address);
        return ANGLE_ADDRESS;
    }

    public int getAngleAddress() {
        selfCheck();

        String type = config.getProperty("angleAddress", "1");
        return Integer.parseInt(type);
    }


    public DeviceConnection getAngleSerial() {
        selfCheck();

        // The serial type is read from angleSeralType, spelled as the setter spells it; an unset
        // key gives 0.
        String device = config.getProperty("ANGLEPortName", "");
        String baudrate = config.getProperty("ANGLEBaudRate", "0");
        String type = config.getProperty("angleSeralType", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate),Integer.parseInt(type));
    }



    public boolean setAngleSerial(String device, int baudrate,int type) {
        selfCheck();

        // Writes the three keys getAngleSerial reads; the type here does not touch angleType.
        boolean ANGLE_SERIALPORT =  config.setProperty("ANGLEPortName", device);
        boolean ANGLE_BAUDRATE =  config.setProperty("ANGLEBaudRate", String.valueOf(baudrate));
        boolean ANGLE_TYPE =  config.setProperty("angleSeralType", String.valueOf(type));

        return ANGLE_SERIALPORT && ANGLE_BAUDRATE && ANGLE_TYPE;
    }

    public boolean setAngleTarget(String target) {
        selfCheck();

        // Target text under ANGLETarget, returned raw by getAngleTarget with the text 0 as
        // fallback.
        boolean ANGLE_TARGET =  config.setProperty("ANGLETarget", target);
        return ANGLE_TARGET;
    }

    public String getAngleTarget() {
        selfCheck();
        return config.getProperty("ANGLETarget",
                String.valueOf(0));
    }

    public float getAngleX(){
        selfCheck();

        // Float.parseFloat of the angleX text, 0.0f when unset; setAngleX stores its text
        // unchanged.
        return Float.parseFloat(config.getProperty("angleX","0"));
    }

    public boolean setAngleX(String anglex){
        selfCheck();

        boolean ANGLE_X =  config.setProperty("angleX",anglex);
        return ANGLE_X;
    }

    public float getAngleY(){
        selfCheck();
        return Float.parseFloat(config.getProperty("angleY","0"));
    }

    public boolean setAngleY(String angley){
        selfCheck();

        boolean ANGLE_Y =  config.setProperty("angleY",
                angley);
        return ANGLE_Y;
    }

    /*--------------------------------钻速度是否需要报警 及 钻速度报警值-----------------------------------------------*/
    //钻速度是否需要报警 true 报警 false不报警
    public boolean getDrillSpeed(){
        selfCheck();
        // The fallback is Boolean.FALSE.toString(), the text false, so an unset key means no
        // warning; setDrillSpeed stores free text, and only true, ignoring case, enables it.
        return Boolean.parseBoolean(config.getProperty("buseDrillSpeedWarn",
                Boolean.FALSE.toString()));
    }

    public boolean setDrillSpeed(String drillSpeed){
        selfCheck();

        boolean DRILLSPEED_WARN =  config.setProperty("buseDrillSpeedWarn",
                drillSpeed);
        return DRILLSPEED_WARN;
    }

    //钻速度报警值
    public float getWarnDrillSpeed(){
        selfCheck();
        // Warning threshold parsed as a float from drillSpeedWarnValue, 0.0f when unset.
        return Float.parseFloat(config.getProperty("drillSpeedWarnValue",
                String.valueOf(0)));
    }

    public boolean setWarnDrillSpeed(String warnDrillSpeed){
        selfCheck();

        boolean DRILLSPEEDVALUE_WARN =  config.setProperty("drillSpeedWarnValue",
                warnDrillSpeed);
        return DRILLSPEEDVALUE_WARN;
    }

    public int getWarnException(){
        selfCheck();

        String warnexception = config.getProperty("warnexption",
                String.valueOf(0));
        // Reads the warnexption key, spelled as written here and in setWarnException;
        // Integer.valueOf parses like parseInt, so 1 gives 1 and 1.0 throws.
        return Integer.valueOf(warnexception);
    }

    public boolean setWarnException(String Warnexception){
        selfCheck();

        boolean  WARNEXCEPTION =  config.setProperty("warnexption",
                Warnexception);
        return WARNEXCEPTION;
    }

    public float getWarnVerticality(){
        selfCheck();

        // The verticality and speed warning limits below are each stored as free text and parsed
        // as a float on read, with 0.0f when the key is missing.
        String WarnVerticality = config.getProperty("warnverticality",
                String.valueOf(0));
        return Float.parseFloat(WarnVerticality);
    }

    public boolean setWarnVerticality(String warnVerticality){
        selfCheck();

        boolean  WarnVerticality =  config.setProperty("warnverticality",
                warnVerticality);
        return WarnVerticality;
    }

    public float getWarndownspeed(){
        selfCheck();

        String Warndownspeed = config.getProperty("warndownspeed",
                String.valueOf(0));
        return Float.parseFloat(Warndownspeed);
    }

    public boolean setWarndownspeed(String warndownspeed){
        selfCheck();

        boolean  Warndownspeed =  config.setProperty("warndownspeed",
                warndownspeed);
        return Warndownspeed;
    }

    public float getWarnupspeed(){
        selfCheck();

        String warnupspeed = config.getProperty("warnupspeed",
                String.valueOf(0));
        return Float.parseFloat(warnupspeed);
    }

    /**
     * Despite the warndownspeed parameter name, this writes warnupspeed, the key getWarnupspeed
     * reads.
     */
    public boolean setWarnupspeed(String warndownspeed){
        selfCheck();

        boolean  Warndownspeed =  config.setProperty("warnupspeed",
                warndownspeed);
        return Warndownspeed;
    }

    public float getWarntotalashdeficiency(){
        selfCheck();

        // Ash deficiency thresholds, total and per section, each parsed as a float from their own
        // key.
        String Warntotalashdeficiency = config.getProperty("warntotalashdeficiency",
                String.valueOf(0));
        return Float.parseFloat(Warntotalashdeficiency);
    }

    public boolean setWarntotalashdeficiency(String warntotalashdeficiency){
        selfCheck();

        boolean  Warntotalashdeficiency =  config.setProperty("warntotalashdeficiency",
                warntotalashdeficiency);
        return Warntotalashdeficiency;
    }

    public float getWarninsufficientsecash(){
        selfCheck();

        String Warninsufficientsecash = config.getProperty("warninsufficientsecash",
                String.valueOf(0));
        return Float.parseFloat(Warninsufficientsecash);
    }

    public boolean setWarninsufficientsecash(String warninsufficientsecash){
        selfCheck();

        boolean  Warninsufficientsecash =  config.setProperty("warninsufficientsecash",
                warninsufficientsecash);
        return Warninsufficientsecash;
    }

    public int getWarnPilebottommixing(){
        selfCheck();

        String WarnPilebottommixing = config.getProperty("warnpilebottommixing",
                String.valueOf(0));
        // Parsed as an int, unlike the float thresholds around it, so stored text such as 1.5
        // throws NumberFormatException.
        return Integer.parseInt(WarnPilebottommixing);
    }

    public boolean setWarnPilebottommixing(String warnPilebottommixing){
        selfCheck();

        boolean  WarnPilebottommixing =  config.setProperty("warnpilebottommixing",
                warnPilebottommixing);
        return WarnPilebottommixing;
    }

    public float getWarnfinalholecurrent(){
        selfCheck();

        // Final hole current threshold parsed as a float, 0.0f when unset.
        String Warnfinalholecurrent = config.getProperty("warnfinalholecurrent",
                String.valueOf(0));
        return Float.parseFloat(Warnfinalholecurrent);
    }

    public boolean setWarnfinalholecurrent(String warnfinalholecurrent){
        selfCheck();

        boolean  Warnfinalholecurrent =  config.setProperty("warnfinalholecurrent",
                warnfinalholecurrent);
        return Warnfinalholecurrent;
    }

    public float getStandard_content() {
        selfCheck();
        // Float value of standard_content; setStandard_content writes this key even though its
        // parameter is named warnDrillSpeed.
        return Float.parseFloat(config.getProperty("standard_content",
                String.valueOf(0)));
    }

    public boolean setStandard_content(String warnDrillSpeed){
        selfCheck();

        boolean DRILLSPEEDVALUE_WARN =  config.setProperty("standard_content",
                warnDrillSpeed);
        return DRILLSPEEDVALUE_WARN;
    }

    public float getNoStandard_content() {
        selfCheck();
        // Float value of nostandard_content, a key separate from standard_content.
        return Float.parseFloat(config.getProperty("nostandard_content",
                String.valueOf(0)));
    }

    public boolean setNoStandard_content(String warnDrillSpeed){
        selfCheck();

        boolean DRILLSPEEDVALUE_WARN =  config.setProperty("nostandard_content",
                warnDrillSpeed);
        return DRILLSPEEDVALUE_WARN;
    }

    /*--------------------------------钻速度滤波值-----------------------------------------------*/
    public int getFilterSpeed(){
        selfCheck();

        // The filter setting is parsed as an int from drillSpeedWarnFilter, while setFilterSpeed
        // takes text, so 2.5 stored there throws NumberFormatException here.
        String filterSpeed = config.getProperty("drillSpeedWarnFilter",
                String.valueOf(0));
        return Integer.parseInt(filterSpeed);
    }

    public boolean setFilterSpeed(String warnDrillSpeed){
        selfCheck();

        boolean DRILLSPEEDFILTER_WARN =  config.setProperty("drillSpeedWarnFilter",
                warnDrillSpeed);
        return DRILLSPEEDFILTER_WARN;
    }

    /*--------------------------------CAN设备配置-----------------------------------------------*/
    public boolean setCanTrans(DeviceTransEnum trans) {
        selfCheck();

        // CAN transport code under canTrans.
        boolean CAN_TRANS =  config.setProperty("canTrans",
                String.valueOf(trans.getType()));
        return CAN_TRANS;
    }

    public DeviceTransEnum getCanTrans() {
        selfCheck();
        String trans = config.getProperty("canTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }
    public boolean setPadType(int PadType) {
        selfCheck();

        // The pad type is stored under canType, which getPadType parses as an int with 0 when
        // unset.
        boolean CAN_TYPE =  config.setProperty("canType", String.valueOf(PadType));
        return CAN_TYPE;
    }

    public int getPadType() {
        selfCheck();
        String trans = config.getProperty("canType", "0");
        return Integer.parseInt(trans);
    }

    public DeviceConnection getCanSerial() {
        selfCheck();

        // CAN port and baud from CANPortName and CANBaudRate; unset gives an empty name and baud
        // 0.
        String device = config.getProperty("CANPortName", "");
        String baudrate = config.getProperty("CANBaudRate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }


    public boolean setCanSerial(String device, int baudrate) {
        selfCheck();

        boolean CAN_SERIALPORT =  config.setProperty("CANPortName", device);
        boolean CAN_BAUDRATE =  config.setProperty("CANBaudRate", String.valueOf(baudrate));

        return CAN_SERIALPORT && CAN_BAUDRATE;
    }

    /*--------------------------------拖泵设配置信息------------------------------------------*/
    public boolean setDragPumpTrans(DeviceTransEnum trans) {
        selfCheck();

        // Drag pump transport code under dragpumpTrans.
        boolean DRAGPUMP_TRANS = config.setProperty("dragpumpTrans", String.valueOf(trans.getType()));
        return DRAGPUMP_TRANS;
    }

    public DeviceTransEnum getDragPumpTrans() {
        selfCheck();
        String trans = config.getProperty("dragpumpTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setDragPumpIp(String device, int baudrate) {
        selfCheck();

        // Despite the Ip name, this writes dragpumpSerial and dragpumpBaudrate, the pair
        // getDragPumpSerial reads.
        boolean DRAGPUMP_SERIAL =  config.setProperty("dragpumpSerial",
                device);
        boolean DRAGPUMP_BAUDRATE =  config.setProperty("dragpumpBaudrate",
                String.valueOf(baudrate));
        return DRAGPUMP_SERIAL && DRAGPUMP_BAUDRATE;
    }

    public DeviceConnection getDragPumpSerial() {
        selfCheck();

        String device = config.getProperty("dragpumpSerial", "");
        String baudrate = config.getProperty("dragpumpBaudrate", "0");
        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }

    /**
     * 拖泵流量
     * @return
     */
    public boolean setDragPumpFlow(String workElectric, String singlePerfusion) {
        selfCheck();

        // Both flow values are written before the AND, and each is read back raw, with the text 0
        // as fallback, by its own getter.
        boolean DRAGPUMPFLOW_WORKVALUE =  config.setProperty("dragpumpflow_workvalue",workElectric);
        boolean DRAGPUMPFLOW_SINGLEVALUE =  config.setProperty("dragpumpflow_singlevalue",singlePerfusion);
        return DRAGPUMPFLOW_WORKVALUE && DRAGPUMPFLOW_SINGLEVALUE;
    }
    public String getDragPumpFlowElectric() {
        selfCheck();
        return config.getProperty("dragpumpflow_workvalue",
                        "0");

    }
    public String getDragPumpFlowPerfusion() {
        selfCheck();
        return config.getProperty("dragpumpflow_singlevalue",
                "0");

    }


    /**
     * 压力泵参数
     * @return
     */
    public boolean setPressurePumpTrans(DeviceTransEnum trans) {
        selfCheck();

        // Pressure pump transport code under pressurepumpTrans.
        boolean PRESSURE_TRANS = config.setProperty("pressurepumpTrans", String.valueOf(trans.getType()));
        return PRESSURE_TRANS;
    }

    public DeviceTransEnum getPressurePumpTrans() {
        selfCheck();
        String trans = config.getProperty("pressurepumpTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setPressurePumpIp(String device, int baudrate) {
        selfCheck();

        // Writes pressurepumpSerial and pressurepumpBaudrate, which getPressurePumpSerial reads as
        // its port name and baud rate.
        boolean PRESSURE_SERIAL =  config.setProperty("pressurepumpSerial",
                device);
        boolean PRESSURE_BAUDRATE =  config.setProperty("pressurepumpBaudrate",
                String.valueOf(baudrate));
        return PRESSURE_SERIAL && PRESSURE_BAUDRATE;
    }

    public DeviceConnection getPressurePumpSerial() {
        selfCheck();

        String device = config.getProperty("pressurepumpSerial", "");
        String baudrate = config.getProperty("pressurepumpBaudrate", "0");
        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }


    public boolean setPressureActive(int active) {
        selfCheck();

        // Activity under pressurepumpActive, read by getPressureActive through
        // DeviceActiveEnum.fromInt.
        boolean PRESSURE_ACTIVE =  config.setProperty("pressurepumpActive", String.valueOf(active));
        return PRESSURE_ACTIVE;
    }

    public DeviceActiveEnum getPressureActive() {
        selfCheck();

        String active = config.getProperty("pressurepumpActive", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }


    public int getPressureAddress() {
        selfCheck();

        // The pump address falls back to 1 rather than 0 and is parsed as an int, so
        // setPressureAddress text must be plain digits.
        String type = config.getProperty("pressurepumpAddress", "1");
        return Integer.parseInt(type);
    }

    public boolean setPressureType(int type) {
        selfCheck();

        // The type under pressurepumpType is read by getPressureType, which parses it as an int
        // with fallback 0.
        boolean PRESSURE_TYPE =  config.setProperty("pressurepumpType", String.valueOf(type));
        return PRESSURE_TYPE;
    }
    public boolean setPressureAddress(String address) {
        selfCheck();

        boolean PRESSURE_ADDRESS =  config.setProperty("pressurepumpAddress", address);
        return PRESSURE_ADDRESS;
    }
    /**
     * 车身水平度
     * @return
     */
    public boolean setCarhorizontal(String carhorizontal){
        selfCheck();
        // This and the job values below, offsetdata, location, kongjiao, beizhu and distance, are
        // plain text with a text 0 fallback and are never parsed here.
        boolean CARHORIZONTAL = config.setProperty("carhorizontal", carhorizontal);
        return CARHORIZONTAL;
    }
    /**
     * 获取车身水平度配置
     *
     * @return
     */
    public String getCarhorizontal() {
        selfCheck();
        return config.getProperty("carhorizontal",String.valueOf(0));
    }

    /**
     * 深搅桩车身补偿
     * @return
     */
    public boolean setoffsetdata(String offsetdata){
        selfCheck();
        boolean OFFSETDATA = config.setProperty("offsetdata", offsetdata);
        return OFFSETDATA;
    }
    /**
     * 获取深搅桩车身补偿
     *
     * @return
     */
    public String getoffsetdata() {
        selfCheck();
        return config.getProperty("offsetdata",String.valueOf(0));
    }
    //地理位置定位
    public boolean setLocation(String Location){
        selfCheck();
        // Writes the location key; the local name does not change which key is used.
        boolean OFFSETDATA = config.setProperty("location", Location);
        return OFFSETDATA;
    }
    /**
     * 获取地理位置定位
     *
     * @return
     */
    public String getLocation() {
        selfCheck();
        return config.getProperty("location",String.valueOf(0));
    }
    //孔角
    public boolean setKongjiao(String kongjiao){
        selfCheck();
        boolean KONGJIAO = config.setProperty("kongjiao", kongjiao);
        return KONGJIAO;
    }
    /**
     * 获取孔角参数
     *
     * @return
     */
    public String getKongjiao() {
        selfCheck();
        return config.getProperty("kongjiao",String.valueOf(0));
    }
    //备注
    public boolean setBeizhu(String beizhu){
        selfCheck();
        boolean BEIZHU = config.setProperty("beizhu", beizhu);
        return BEIZHU;
    }
    /**
     * 获取备注
     *
     * @return
     */
    public String getBeizhu() {
        selfCheck();
        return config.getProperty("beizhu",String.valueOf(0));
    }
    //地距
    public boolean setDistance(String distance){
        selfCheck();
        boolean DISTANCE = config.setProperty("distance", distance);
        return DISTANCE;
    }
    /**
     * 获取地距参数
     *
     * @return
     */
    public String getDistance() {
        selfCheck();
        return config.getProperty("distance",String.valueOf(0));
    }
    public int getPressureType() {
        selfCheck();

        // Parses pressurepumpType as an int, the value setPressureType stores as decimal text.
        String type = config.getProperty("pressurepumpType", "0");
        return Integer.parseInt(type);
    }

    public boolean setSidepanelElectric(String sidepanel) {
        selfCheck();

        // The side panel and expansion spray values are stored as text under pressurepump keys and
        // returned raw with a 0 fallback.
        boolean PRESSURE_SIDEPANEL =  config.setProperty("pressurepumpSidepanel", sidepanel);
        return PRESSURE_SIDEPANEL;
    }

    public String getSidepanelElectric() {
        selfCheck();
        return config.getProperty("pressurepumpSidepanel",
                String.valueOf(0));
    }

    public boolean setExpansionsprayElectric(String expansionspray) {
        selfCheck();

        boolean PRESSURE_EXPANSIONSPRAY = config.setProperty("pressurepumpExpansionspray", expansionspray);
        return PRESSURE_EXPANSIONSPRAY;
    }

    public String getExpansionsprayElectric() {
        selfCheck();
        return config.getProperty("pressurepumpExpansionspray",
                String.valueOf(0));
    }

    /*------------------------------------------------拉线编码器-----------------------------------------*/
    public boolean setPullTrans(DeviceTransEnum trans) {
        selfCheck();

        // Pull-wire encoder transport code under pullTrans.
        boolean PULL_TRANS = config.setProperty("pullTrans", String.valueOf(trans.getType()));
        return PULL_TRANS;
    }

    public DeviceTransEnum getPullTrans() {
        selfCheck();
        String trans = config.getProperty("pullTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public DeviceConnection getPullSerial() {
        selfCheck();

        // Port and baud from PULLPortName and PULLBaudRate, giving an empty name and baud 0 when
        // unset.
        String device = config.getProperty("PULLPortName", "");
        String baudrate = config.getProperty("PULLBaudRate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }

    public boolean setPullSerial(String device, int baudrate) {
        selfCheck();

        boolean PULL_SERIALPORT =  config.setProperty("PULLPortName", device);
        boolean PULL_BAUDRATE =  config.setProperty("PULLBaudRate", String.valueOf(baudrate));

        return PULL_SERIALPORT && PULL_BAUDRATE;
    }

    /*--------------------------------------------electric设备设置参数-----------------------------------*/
    public boolean setElectricTrans(DeviceTransEnum trans) {
        selfCheck();

        // Electric device transport code under electricTrans.
        boolean ELECTRIC_TRANS = config.setProperty("electricTrans", String.valueOf(trans.getType()));
        return ELECTRIC_TRANS;
    }

    public DeviceTransEnum getElectricTrans() {
        selfCheck();
        String trans = config.getProperty("electricTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }
    /**
     * 设置electric设备数量
     * @param electricnumber
     * @return
     */
    public boolean setElectricTypeNumber(int electricnumber) {
        selfCheck();

        // Returns the result of setProperty directly; getElectricTypeNumber parses the count back
        // as an int with 0 when unset.
        return config.setProperty("electricTypeNumber", String.valueOf(electricnumber));
    }

    public int getElectricTypeNumber() {
        selfCheck();
        String electrictypenumber = config.getProperty("electricTypeNumber", "0");
        return Integer.parseInt(electrictypenumber);
    }

    public boolean setElectricActive(int active) {
        selfCheck();

        // The activity code goes under electricType, read by getElectricActive through
        // DeviceActiveEnum.fromInt.
        return config.setProperty("electricType", String.valueOf(active));
    }

    public DeviceActiveEnum getElectricActive() {
        selfCheck();

        String active = config.getProperty("electricType", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }
    /*--------------------------------------------electric设备串口参数-----------------------------------*/
    public DeviceConnection getElectricSerial() {
        selfCheck();

        String device = config.getProperty("ELECTRICPortName", "");
        String baudrate = config.getProperty("ELECTRICBaudRate", "0");
        // Like the second electric device, the serial type has its own key, apart from
        // "electricType", which setElectricActive writes.
        String type = config.getProperty("ELECTRIC_sertype", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate),Integer.valueOf(type));
    }



    public boolean setElectricSerial(String device, int baudrate,int type) {
        selfCheck();

        // Writes the port, baud and serial type keys that getElectricSerial reads.
        boolean ELECTRIC_SERIALPORT =  config.setProperty("ELECTRICPortName", device);
        boolean ELECTRIC_BAUDRATE =  config.setProperty("ELECTRICBaudRate", String.valueOf(baudrate));
        boolean ELECTRIC_TYPE =  config.setProperty("ELECTRIC_sertype", String.valueOf(type));

        return ELECTRIC_SERIALPORT && ELECTRIC_BAUDRATE && ELECTRIC_TYPE;
    }

    public boolean setElectricTarget(String target) {
        selfCheck();

        // Target text under ELECTRICTarget, returned raw with the text 0 as fallback.
        boolean ELECTRIC_TARGET =  config.setProperty("ELECTRICTarget", target);
        return ELECTRIC_TARGET;
    }

    public String getElectricTarget() {
        selfCheck();
        return config.getProperty("ELECTRICTarget",
                String.valueOf(0));
    }

    public String getElectricThreshold(String DEFAULT_SCALEKey) {
        // Only the fallback depends on the argument: the exact text DEFAULT_SCALE gives 1 when the
        // key is unset, any other text gives 0, and a stored value is returned as is. A null
        // argument throws NullPointerException from equals.
        if (DEFAULT_SCALEKey.equals("DEFAULT_SCALE")){
            selfCheck();
            return config.getProperty("ELECTRIC_threshold",
                    String.valueOf(1));
        }else {
            selfCheck();
            return config.getProperty("ELECTRIC_threshold",
                    String.valueOf(0));
        }
    }

    /*--------------------------------------------electric设备2参数-----------------------------------*/
    public boolean setElectricTrans2(DeviceTransEnum trans) {
        selfCheck();

        // Transport code of the second electric device, under electricTrans2, separate from the
        // first device.
        boolean ELECTRIC_TRANS = config.setProperty("electricTrans2", String.valueOf(trans.getType()));
        return ELECTRIC_TRANS;
    }

    public DeviceTransEnum getElectricTrans2() {
        selfCheck();
        String trans = config.getProperty("electricTrans2", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setElectricActive2(int active) {
        selfCheck();

        // Activity of the second device under electricType2, mapped back by getElectricActive2.
        return config.setProperty("electricType2", String.valueOf(active));
    }

    public DeviceActiveEnum getElectricActive2() {
        selfCheck();

        String active = config.getProperty("electricType2", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }

    public DeviceConnection getElectricSerial2() {
        selfCheck();

        String device = config.getProperty("ELECTRICPortName2", "");
        String baudrate = config.getProperty("ELECTRICBaudRate2", "0");
        // The serial type has its own key, kept apart from "electricType2", which
        // setElectricActive2 writes.
        String type = config.getProperty("ELECTRIC_sertype2", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate),Integer.valueOf(type));
    }



    public boolean setElectricSerial2(String device, int baudrate,int type) {
        selfCheck();

        // Writes the three suffix-2 keys read by getElectricSerial2, leaving the first device's
        // keys alone.
        boolean ELECTRIC_SERIALPORT =  config.setProperty("ELECTRICPortName2", device);
        boolean ELECTRIC_BAUDRATE =  config.setProperty("ELECTRICBaudRate2", String.valueOf(baudrate));
        boolean ELECTRIC_TYPE =  config.setProperty("ELECTRIC_sertype2", String.valueOf(type));

        return ELECTRIC_SERIALPORT && ELECTRIC_BAUDRATE && ELECTRIC_TYPE;
    }

    public boolean setElectricTarget2(String target) {
        selfCheck();

        // Target text of the second device, returned raw by getElectricTarget2 with the text 0 as
        // fallback.
        boolean ELECTRIC_TARGET =  config.setProperty("ELECTRICTarget2", target);
        return ELECTRIC_TARGET;
    }

    public String getElectricTarget2() {
        selfCheck();
        return config.getProperty("ELECTRICTarget2",
                String.valueOf(0));
    }

    public String getElectricThreshold2(String DEFAULT_SCALEKey) {
        // Same rule as getElectricThreshold on the ELECTRIC_threshold2 key: DEFAULT_SCALE selects
        // fallback 1 and any other text selects 0.
        if (DEFAULT_SCALEKey.equals("DEFAULT_SCALE")){
            selfCheck();
            return config.getProperty("ELECTRIC_threshold2",
                    String.valueOf(1));
        }else {
            selfCheck();
            return config.getProperty("ELECTRIC_threshold2",
                    String.valueOf(0));
        }
    }

    /**
     * 获取压力泵阈值
     * @param DEFAULT_SCALEKey
     * @return
     */
    public String getPressureThreshold(String DEFAULT_SCALEKey) {
        // Same rule on pressurepump_threshold: an unset key reads as 1 for the exact text
        // DEFAULT_SCALE and 0 for anything else; a null argument throws NullPointerException.
        if (DEFAULT_SCALEKey.equals("DEFAULT_SCALE")){
            selfCheck();
            return config.getProperty("pressurepump_threshold",
                    String.valueOf(1));
        }else {
            selfCheck();
            return config.getProperty("pressurepump_threshold",
                    String.valueOf(0));
        }
    }

    public boolean setElectricThreshold(String electricthreshold) {
        selfCheck();

        // After setElectricThreshold("2.5"), both getElectricThreshold("DEFAULT_SCALE") and
        // getElectricThreshold("x") return 2.5, because the argument there only picks the
        // fallback.
        boolean ELECTRIC_THRESHOLD =  config.setProperty("ELECTRIC_threshold", electricthreshold);
        return ELECTRIC_THRESHOLD;
    }

    public boolean setElectricThreshold2(String electricthreshold) {
        selfCheck();

        // Writes ELECTRIC_threshold2, the only key getElectricThreshold2 reads.
        boolean ELECTRIC_THRESHOLD2 =  config.setProperty("ELECTRIC_threshold2", electricthreshold);
        return ELECTRIC_THRESHOLD2;
    }
    /*---------------------------------------------------------------electric方案数据-------------------------------*/
    //工作参数
    public String getElectricWork(){
        selfCheck();
        // The work, hydraulic, warning, pattern and length values below are plain text under their
        // own electric keys, returned unparsed with a text 0 fallback.
        return config.getProperty("electricWork",
                String.valueOf(0));   }

    public boolean setElectricWork(String electricwork) {
        selfCheck();

        boolean ELECTRIC_WORK =  config.setProperty("electricWork", electricwork);
        return ELECTRIC_WORK;
    }
    //液压参数
    public String getElectricHydraulic(){
        selfCheck();
        return config.getProperty("electrichydraulic",
                String.valueOf(0));   }

    public boolean setElectricHydraulic(String electricwork) {
        selfCheck();

        boolean ELECTRIC_HYDRAULIC =  config.setProperty("electrichydraulic", electricwork);
        return ELECTRIC_HYDRAULIC;
    }
    //预警参数
    public String getElectricWarn(){
        selfCheck();
        return config.getProperty("electricWarning",
                String.valueOf(0));   }

    public boolean setElectricWarn(String electricwarn) {
        selfCheck();

        boolean ELECTRIC_WARNING =  config.setProperty("electricWarning", electricwarn);
        return ELECTRIC_WARNING;
    }
    /*
     *模式参数
     */
    public String getElectricPattern() {
        selfCheck();
        return config.getProperty("electricpattern",
                String.valueOf(0));   }

    public boolean setElectricPattern(String electricpattern) {
        selfCheck();

        boolean ELECTRIC_PATTERN =  config.setProperty("electricpattern", electricpattern);
        return ELECTRIC_PATTERN;
    }
    /*
     *长度参数
     */
    public String getElectricLength() {
        selfCheck();
        return config.getProperty("electriclength",
                String.valueOf(0));   }

    public boolean setElectricLength(String electricLength) {
        selfCheck();

        boolean ELECTRIC_LENGTH =  config.setProperty("electriclength", electricLength);
        return ELECTRIC_LENGTH;
    }



    /*--------------------------------------------编码器-----------------------------------*/
    public boolean setEncoderTrans(DeviceTransEnum trans) {
        selfCheck();

        // Encoder transport code under encoderTrans.
        boolean ENCODER_TRANS = config.setProperty("encoderTrans", String.valueOf(trans.getType()));
        return ENCODER_TRANS;
    }

    public DeviceTransEnum getEncoderTrans() {
        selfCheck();
        String trans = config.getProperty("encoderTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    /**
     * 设置输出设备所用传输方式
     * @param trans
     * @return
     */
    public boolean setOutTrans(DeviceTransEnum trans) {
        selfCheck();

        // Writes outputTrans, so the output device's transport is independent of the encoder's
        // despite the local name.
        boolean ENCODER_TRANS = config.setProperty("outputTrans", String.valueOf(trans.getType()));
        return ENCODER_TRANS;
    }

    public DeviceTransEnum getOutTrans() {
        selfCheck();
        String trans = config.getProperty("outputTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setEncoderActive(int active) {
        selfCheck();

        // Encoder activity under encoderActive, read back through DeviceActiveEnum.fromInt.
        boolean ENCODER_ACTIVE =  config.setProperty("encoderActive", String.valueOf(active));
        return ENCODER_ACTIVE;
    }

    public DeviceActiveEnum getEncoderActive() {
        selfCheck();

        String active = config.getProperty("encoderActive", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }
    /**
     * 输出设备状态类型
     * @param active
     * @return
     */
    public boolean setOutActive(int active) {
        selfCheck();

        // Output device activity under outputActive, mapped back by getOutActive with 0 when
        // unset.
        boolean OUTPUT_ACTIVE =  config.setProperty("outputActive", String.valueOf(active));
        return OUTPUT_ACTIVE;
    }

    public DeviceActiveEnum getOutActive() {
        selfCheck();

        String active = config.getProperty("outputActive", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }
    /**
     *输入设备所用传输方式
     */
    public boolean setInTrans(DeviceTransEnum trans) {
        selfCheck();

        // Input device transport under inputTrans; the local variable name does not change the
        // key.
        boolean ENCODER_TRANS = config.setProperty("inputTrans", String.valueOf(trans.getType()));
        return ENCODER_TRANS;
    }

    public DeviceTransEnum getInTrans() {
        selfCheck();
        String trans = config.getProperty("inputTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setInActive(int active) {
        selfCheck();

        // Input device activity under inputActive, read back by getInActive.
        boolean ENCODER_ACTIVE =  config.setProperty("inputActive", String.valueOf(active));
        return ENCODER_ACTIVE;
    }

    public DeviceActiveEnum getInActive() {
        selfCheck();

        String active = config.getProperty("inputActive", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }

    public boolean setEncoderType(int type) {
        selfCheck();

        // Writes encoderType, which getEncoderType reads; it is a separate key from encoderTypes,
        // the serial type written by setEncoderSerial.
        boolean ENCODER_TYPE =  config.setProperty("encoderType", String.valueOf(type));
        return ENCODER_TYPE;
    }
    public boolean setInType(int type){
        selfCheck();

        // The input type under inputType is separate from inputsertype, the serial type written by
        // setInSerial.
        boolean INPUT_TYPE =  config.setProperty("inputType", String.valueOf(type));
        return INPUT_TYPE;
    }
    /**
     * 输出类型
     * @param type
     * @return
     */
    public boolean setOutType(int type){
        selfCheck();

        // The output type under outputType is separate from outputsertype, which setOutSerial
        // writes.
        boolean OUTPUT_TYPE =  config.setProperty("outputType", String.valueOf(type));
        return OUTPUT_TYPE;

    }
    public int getOutType() {
        selfCheck();

        String type = config.getProperty("outputType", "0");
        return Integer.parseInt(type);
    }

    public int getEncoderType() {
        selfCheck();

        String type = config.getProperty("encoderType", "0");
        return Integer.parseInt(type);
    }

    public int getEncoderAddress() {
        selfCheck();

        // Encoder address falls back to 1 and is parsed as an int; the output and input addresses
        // follow the same rule on their own keys.
        String type = config.getProperty("encoderAddress", "1");
        return Integer.parseInt(type);
    }

    public boolean setEncoderAddress(String address) {
        selfCheck();

        // The address text is stored unchanged, so anything but plain digits makes
        // getEncoderAddress throw NumberFormatException.
        boolean ENCODER_ADDRESS =  config.setProperty("encoderAddress", address);
        return ENCODER_ADDRESS;
    }

    public int getOutAddress() {
        selfCheck();

        String type = config.getProperty("outputAddress", "1");
        return Integer.parseInt(type);
    }

    public boolean setOutAddress(String address) {
        selfCheck();

        boolean OUTPUT_ADDRESS =  config.setProperty("outputAddress", address);
        return OUTPUT_ADDRESS;
    }

    public boolean setInAddress(String address) {
        selfCheck();

        boolean INPUT_ADDRESS =  config.setProperty("inputAddress", address);
        return INPUT_ADDRESS;
    }

    public DeviceConnection getEncoderSerial() {
        selfCheck();

        String device = config.getProperty("encoderPortName", "");
        String baudrate = config.getProperty("encoderBaudRate", "0");
        // The serial type comes from encoderTypes, with 0 when unset; an unset port and baud give
        // an empty name and baud 0.
        String types = config.getProperty("encoderTypes","0");

        return new DeviceConnection(device, Integer.parseInt(baudrate),Integer.parseInt(types));
    }

    public boolean setEncoderSerial(String device, int baudrate, int type) {
        selfCheck();

        // Writes the three keys getEncoderSerial reads; the type goes to encoderTypes, not
        // encoderType.
        boolean ENCODER_SERIALPORT = config.setProperty("encoderPortName", device);
        boolean ENCODER_BAUDRATE = config.setProperty("encoderBaudRate", String.valueOf(baudrate));
        boolean ENCODER_TYPES = config.setProperty("encoderTypes", String.valueOf(type));

        return ENCODER_SERIALPORT && ENCODER_BAUDRATE && ENCODER_TYPES;
    }
    /**
     * 输出串口目标
     * 输出串口波特率
     * @return
     */
    public DeviceConnection getOutSerial() {
        selfCheck();

        String device = config.getProperty("outputPortName", "");
        String baudrate = config.getProperty("outputBaudRate", "0");
        // Output serial type from outputsertype, combined with outputPortName and outputBaudRate
        // into one DeviceConnection.
        String type = config.getProperty("outputsertype","0");
        return new DeviceConnection(device, Integer.parseInt(baudrate),Integer.parseInt(type));
    }

    public boolean setOutSerial(String device, int baudrate, int type) {
        selfCheck();

        // Writes the three output keys read by getOutSerial; every write runs before the results
        // are combined.
        boolean OUTPUT_SERIALPORT = config.setProperty("outputPortName", device);
        boolean OUTPUT_BAUDRATE = config.setProperty("outputBaudRate", String.valueOf(baudrate));
        boolean OUTPUT_SERTYPE = config.setProperty("outputsertype", String.valueOf(type));

        return OUTPUT_SERIALPORT && OUTPUT_BAUDRATE && OUTPUT_SERTYPE;
    }
    public int getInType() {
        selfCheck();

        String type = config.getProperty("inputType", "0");
        return Integer.parseInt(type);
    }
    public int getInAddress() {
        selfCheck();

        String type = config.getProperty("inputAddress", "1");
        return Integer.parseInt(type);
    }
    /**
     * 输入串口目标
     * 输入串口波特率
     * @return
     */
    public DeviceConnection getInSerial() {
        selfCheck();

        String device = config.getProperty("inputPortName", "");
        String baudrate = config.getProperty("inputBaudRate", "0");
        // Input serial type from inputsertype, with an empty name, baud 0 and type 0 when nothing
        // is stored.
        String type = config.getProperty("inputsertype","0");
        return new DeviceConnection(device, Integer.parseInt(baudrate),Integer.parseInt(type));
    }

    public boolean setInSerial(String device, int baudrate, int type) {
        selfCheck();

        boolean ENCODER_SERIALPORT = config.setProperty("inputPortName", device);
        boolean ENCODER_BAUDRATE = config.setProperty("inputBaudRate", String.valueOf(baudrate));
        boolean INPUT_SERTYPE = config.setProperty("inputsertype", String.valueOf(type));

        return ENCODER_SERIALPORT && ENCODER_BAUDRATE && INPUT_SERTYPE;
    }

    public float getEncoderUnit() {
        selfCheck();

        // Encoder unit parsed as a float, 0.0f when unset.
        String unit = config.getProperty("encoderUnit", "0");
        return Float.parseFloat(unit);
    }

    public boolean setEncoderUnit(float unit) {
        selfCheck();

        // String.valueOf(float) gives a text Float.parseFloat reads back exactly, e.g. 0.25f is
        // stored as 0.25.
        boolean ENCODER_UNIT =  config.setProperty("encoderUnit", String.valueOf(unit));
        return ENCODER_UNIT;
    }


    /**
     * 基准面与编码器安装之间差的高度信息
     * @return
     */
    public float getEncoderBase() {
        selfCheck();

        // Height difference between the reference surface and the encoder mount, parsed as a float
        // with 0.0f when unset.
        String base = config.getProperty("encoderBase", "0");
        float value = Float.parseFloat(base);
        return value;
    }

    public boolean setEncoderBase(float base) {
        selfCheck();

        boolean ENCODER_BASE =  config.setProperty("encoderBase", String.valueOf(base));
        return ENCODER_BASE;
    }


    public int getEncoderCW() {
        selfCheck();

        // Encoder direction from encoderCw as an int; setEncoderCW stores the int as decimal text.
        String cw = config.getProperty("encoderCw","0");
        return Integer.parseInt(cw);
    }

    public boolean setEncoderCW(int cw){
        selfCheck();

        boolean ecw =  config.setProperty("encoderCw",
                String.valueOf(cw));
        return ecw;
    }

    public float getRunOfSteel() {
        selfCheck();
        // Reads eetterrain_runofsteel, the same spelling setRunOfSteel writes.
        String base = config.getProperty("eetterrain_runofsteel", "0");
        float value = Float.parseFloat(base);
        return value;
    }

    public boolean setRunOfSteel(float runofsteel) {
        selfCheck();

        boolean ENCODER_RUNOFSTEEL =  config.setProperty("eetterrain_runofsteel", String.valueOf(runofsteel));
        return ENCODER_RUNOFSTEEL;
    }

    public float getIntoRock() {
        selfCheck();
        // Reads et_encoder_intorock, which setIntoRock writes from a float through String.valueOf.
        String base = config.getProperty("et_encoder_intorock", "0");
        float value = Float.parseFloat(base);
        return value;
    }

    public boolean setIntoRock(float runofsteel) {
        selfCheck();

        boolean ENCODER_INTOROCK =  config.setProperty("et_encoder_intorock", String.valueOf(runofsteel));
        return ENCODER_INTOROCK;
    }

    public float getEetterrain_elevation() {
        selfCheck();
        // Elevation stored under eetterrain_elevation as float text.
        String base = config.getProperty("eetterrain_elevation", "0");
        float value = Float.parseFloat(base);
        return value;
    }

    public boolean setEetterrain_elevation(float elecation) {
        selfCheck();

        boolean ENCODER_ELEVATION =  config.setProperty("eetterrain_elevation", String.valueOf(elecation));
        return ENCODER_ELEVATION;
    }

    public float getEetterrain_clearance() {
        selfCheck();
        // Reads et_terrain_clearance, the key setEetterrain_clearance writes, even though the
        // method name suggests the eetterrain prefix.
        String base = config.getProperty("et_terrain_clearance", "0");
        float value = Float.parseFloat(base);
        return value;
    }

    public boolean setEetterrain_clearance(float elecation) {
        selfCheck();

        boolean ENCODER_CLEARANCE =  config.setProperty("et_terrain_clearance", String.valueOf(elecation));
        return ENCODER_CLEARANCE;
    }
    /*-----------------------------------------流量计桩型配置-------------------------------*/
    //桩型
    public boolean setPileModes(String PileModes){
        selfCheck();
        // The pile model text goes under flowmeter_Models, which getPileModes returns raw with a
        // text 0 fallback.
        boolean FLOWMETER_MODES = config.setProperty("flowmeter_Models", PileModes);
        return FLOWMETER_MODES;
    }

    /**
     * 获取桩型配置
     *
     * @return
     */
    public String getPileModes() {
        selfCheck();
        String plieMode = config.getProperty("flowmeter_Models", "0");
        return plieMode;
    }
    /**设置单桩倾斜度是否合格的数值
     * @param Ranks
     * @return
     */
    public boolean  setRanks(String Ranks){
        selfCheck();
        // String.valueOf stores a null Ranks as the text null; getRanks returns the stored text
        // unparsed.
        boolean ranks = config.setProperty("ranks", String.valueOf(Ranks));
        return ranks;
    }
    /**
     * 获取单桩倾斜度是否合格的数值配置
     *
     * @return
     */
    public String getRanks() {
        selfCheck();
        return config.getProperty("ranks", String.valueOf(0));
    }

    /*----------------------------------变频器---------------------------------*/
    public int getFrequencyType() {
        selfCheck();

        // Frequency converter type parsed as an int from frequencyType, 0 when unset.
        String type = config.getProperty("frequencyType", "0");
        return Integer.parseInt(type);
    }

    public int getFrequencyAddress() {
        selfCheck();

        // Converter address falls back to 1 and is parsed as an int.
        String type = config.getProperty("frequencyAddress", "1");
        return Integer.parseInt(type);
    }

    public boolean setFrequencyTrans(DeviceTransEnum trans) {
        selfCheck();

        // Converter transport code under frequencyTrans.
        boolean FLOWMETER_TRANS = config.setProperty("frequencyTrans", String.valueOf(trans.getType()));
        return FLOWMETER_TRANS;
    }

    public DeviceTransEnum getFrequencyTrans() {
        selfCheck();
        String trans = config.getProperty("frequencyTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setFrequencyActive(int active) {
        selfCheck();

        // Writes frequencyType, the same key as setFrequencyType, so the later call wins: after
        // setFrequencyType(2), getFrequencyActive maps 2 through DeviceActiveEnum.fromInt.
        boolean FLOWMETER_TYPE =  config.setProperty("frequencyType", String.valueOf(active));
        return FLOWMETER_TYPE;
    }

    public boolean setFrequencyType(int type) {
        selfCheck();

        boolean FLOWMETER_TYPE =  config.setProperty("frequencyType", String.valueOf(type));
        return FLOWMETER_TYPE;
    }
    public boolean setFrequencyAddress(String address) {
        selfCheck();

        boolean FLOWMETER_ADDRESS =  config.setProperty("frequencyAddress", address);
        return FLOWMETER_ADDRESS;
    }

    public DeviceActiveEnum getFrequencyActive() {
        selfCheck();

        // Reads frequencyType, the same value getFrequencyType returns as a plain int.
        String active = config.getProperty("frequencyType", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }

    public boolean setFrequencyIp(String device, int baudrate) {
        selfCheck();

        // Despite the Ip name, writes frequencySerial and frequencyBaudrate, the pair
        // getFrequencySerial reads.
        boolean FLOWMETER_SERIAL = config.setProperty("frequencySerial", device);
        boolean FLOWMETER_BAUDRATE = config.setProperty("frequencyBaudrate", String.valueOf(baudrate));

        return FLOWMETER_SERIAL && FLOWMETER_BAUDRATE;
    }

    public DeviceConnection getFrequencySerial() {
        selfCheck();

        String device = config.getProperty("frequencySerial", "");
        String baudrate = config.getProperty("frequencyBaudrate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }

    /*-----------------------------------流量计1-----------------------------------------*/
    public int getFlowMeterType() {
        selfCheck();

        // Flow meter type parsed as an int from flowmeterType, 0 when unset.
        String type = config.getProperty("flowmeterType", "0");
        return Integer.parseInt(type);
    }

    public int getFlowMeterAddress() {
        selfCheck();

        String type = config.getProperty("flowmeterAddress", "1");
        // Flow meter address falls back to 1 and is parsed as an int.
        return Integer.parseInt(type);
    }

    public boolean setFlowMeterTrans(DeviceTransEnum trans) {
        selfCheck();

        boolean FLOWMETER_TRANS = config.setProperty("flowmeterTrans", String.valueOf(trans.getType()));
        return FLOWMETER_TRANS;
    }

    public DeviceTransEnum getFlowMeterTrans() {
        selfCheck();
        String trans = config.getProperty("flowmeterTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setFlowMeterActive(int active) {
        selfCheck();

        // Shares flowmeterType with setFlowMeterType, so activity and type overwrite each other;
        // getFlowMeterActive and getFlowMeterType read that one value.
        boolean FLOWMETER_TYPE =  config.setProperty("flowmeterType", String.valueOf(active));
        return FLOWMETER_TYPE;
    }

    public boolean setFlowMeterType(int type) {
        selfCheck();

        boolean FLOWMETER_TYPE =  config.setProperty("flowmeterType", String.valueOf(type));
        return FLOWMETER_TYPE;
    }
    public boolean setFlowMeterAddress(String address) {
        selfCheck();

        boolean FLOWMETER_ADDRESS =  config.setProperty("flowmeterAddress", address);

        return FLOWMETER_ADDRESS;
    }

    public DeviceActiveEnum getFlowMeterActive() {
        selfCheck();

        String active = config.getProperty("flowmeterType", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }

    public boolean setFlowMeterIp(String device, int baudrate) {
        selfCheck();

        // Writes flowmeterSerial and flowmeterBaudrate, the pair getFlowMeterSerial returns as a
        // DeviceConnection.
        boolean FLOWMETER_SERIAL = config.setProperty("flowmeterSerial", device);
        boolean FLOWMETER_BAUDRATE = config.setProperty("flowmeterBaudrate", String.valueOf(baudrate));

        return FLOWMETER_SERIAL && FLOWMETER_BAUDRATE;
    }

    public DeviceConnection getFlowMeterSerial() {
        selfCheck();

        String device = config.getProperty("flowmeterSerial", "");
        String baudrate = config.getProperty("flowmeterBaudrate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }

    /*------------------------------流量计2------------------------------------*/
    public int getFlowMeterType2() {
        selfCheck();

        // Second flow meter type under flowmeterType2, kept apart from the first meter's keys.
        String type = config.getProperty("flowmeterType2", "0");
        return Integer.parseInt(type);
    }

    public int getFlowMeterAddress2() {
        selfCheck();

        String type = config.getProperty("flowmeterAddress2", "1");
        return Integer.parseInt(type);
    }

    public boolean setFlowMeterTrans2(DeviceTransEnum trans) {
        selfCheck();

        boolean FLOWMETER_TRANS2 = config.setProperty("flowmeterTrans2", String.valueOf(trans.getType()));
        return FLOWMETER_TRANS2;
    }

    public DeviceTransEnum getFlowMeterTrans2() {
        selfCheck();
        String trans = config.getProperty("flowmeterTrans2", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }

    public boolean setFlowMeterActive2(int active) {
        selfCheck();

        // As with the first meter, activity and type of the second share flowmeterType2 and
        // overwrite each other.
        boolean FLOWMETER_TYPE2 =  config.setProperty("flowmeterType2", String.valueOf(active));
        return FLOWMETER_TYPE2;
    }

    public boolean setFlowMeterType2(int type) {
        selfCheck();

        boolean FLOWMETER_TYPE2 =  config.setProperty("flowmeterType2", String.valueOf(type));
        return FLOWMETER_TYPE2;
    }
    public boolean setFlowMeterAddress2(String address) {
        selfCheck();

        boolean FLOWMETER_ADDRESS2 =  config.setProperty("flowmeterAddress2", address);

        return FLOWMETER_ADDRESS2;
    }

    public DeviceActiveEnum getFlowMeterActive2() {
        selfCheck();

        String active = config.getProperty("flowmeterType2", "0");
        return DeviceActiveEnum.fromInt(Integer.parseInt(active));
    }

    public boolean setFlowMeterIp2(String device, int baudrate) {
        selfCheck();

        // Writes the suffix-2 serial pair read by getFlowMeterSerial2.
        boolean FLOWMETER_SERIAL2 = config.setProperty("flowmeterSerial2", device);
        boolean FLOWMETER_BAUDRATE2 = config.setProperty("flowmeterBaudrate2", String.valueOf(baudrate));

        return FLOWMETER_SERIAL2 && FLOWMETER_BAUDRATE2;
    }

    public DeviceConnection getFlowMeterSerial2() {
        selfCheck();

        String device = config.getProperty("flowmeterSerial2", "");
        String baudrate = config.getProperty("flowmeterBaudrate2", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }

    /*  ---------------------------------------------------------------系统设备------------------------------------------ */
    public boolean setSysTrans(DeviceTransEnum trans) {
        selfCheck();

        // System device transport code under sysTrans.
        boolean SYS_TRANS = config.setProperty("sysTrans", String.valueOf(trans.getType()));
        return SYS_TRANS;
    }

    public DeviceTransEnum getSysTrans() {
        selfCheck();
        String trans = config.getProperty("sysTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }



    public DeviceConnection getSysSerial() {
        selfCheck();

        // System port and baud from sysSerial and sysBaudrate, giving an empty name and baud 0
        // when unset.
        String device = config.getProperty("sysSerial", "");
        String baudrate = config.getProperty("sysBaudrate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }



    public boolean setSysSerial(String device, int baudrate) {
        selfCheck();

        boolean SYS_SERIALPORT = config.setProperty("sysSerial", device);
        boolean SYS_BAUDRATE = config.setProperty("sysBaudrate", String.valueOf(baudrate));

        return SYS_SERIALPORT && SYS_BAUDRATE;
    }
    /* ---------------------------------------------------------------上传设备------------------------------------------ */
    public boolean setUploadTrans(DeviceTransEnum trans) {
        selfCheck();

        // Upload device transport code under uploadTrans.
        boolean UPLOAD_TRANS = config.setProperty("uploadTrans", String.valueOf(trans.getType()));
        return UPLOAD_TRANS;
    }

    public DeviceTransEnum getUploadTrans() {
        selfCheck();
        String trans = config.getProperty("uploadTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }


    public DeviceConnection getUploadSerial() {
        selfCheck();

        // Upload port and baud from uploadSerial and uploadBaudrate, parsed into a
        // DeviceConnection.
        String device = config.getProperty("uploadSerial", "");
        String baudrate = config.getProperty("uploadBaudrate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }


    public boolean setUploadSerial(String device, int baudrate) {
        selfCheck();

        boolean UPLOAD_SERIALPORT = config.setProperty("uploadSerial", device);
        boolean UPLOAD_BAUDRATE = config.setProperty("uploadBaudrate", String.valueOf(baudrate));

        return UPLOAD_SERIALPORT && UPLOAD_BAUDRATE;
    }

    public boolean setHallTrans(DeviceTransEnum trans) {
        selfCheck();

        // Hall sensor transport code under hallTrans, separate from the hallBlock and hallCw
        // settings.
        boolean HALL_TRANS = config.setProperty("hallTrans", String.valueOf(trans.getType()));
        return HALL_TRANS;
    }

    public DeviceTransEnum getHallTrans() {
        selfCheck();
        String trans = config.getProperty("hallTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }



    public DeviceConnection getHallSerial() {
        selfCheck();

        // Hall port and baud from hallSerial and hallBaudrate, giving an empty name and baud 0
        // when unset.
        String device = config.getProperty("hallSerial", "");
        String baudrate = config.getProperty("hallBaudrate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }



    public boolean setHallSerial(String device, int baudrate) {
        selfCheck();

        boolean HALL_SERIALPORT = config.setProperty("hallSerial", device);
        boolean HALL_BAUDRATE = config.setProperty("hallBaudrate", String.valueOf(baudrate));

        return HALL_SERIALPORT && HALL_BAUDRATE;
    }


    /* ---------------------------------------------------------------Sixents差分服务------------------------------------------ */
    public boolean setSixentsTrans(DeviceTransEnum trans) {
        selfCheck();

        // Transport code for the correction service whose settings are kept under the sdcCors
        // keys.
        boolean SDKCORS_TRANS = config.setProperty("sdcCorsTrans", String.valueOf(trans.getType()));
        return SDKCORS_TRANS;
    }

    public DeviceTransEnum getSixentsTrans() {
        selfCheck();
        String trans = config.getProperty("sdcCorsTrans", "0");
        return DeviceTransEnum.fromInt(Integer.parseInt(trans));
    }



    public DeviceConnection getSixentsSerial() {
        selfCheck();

        // Port and baud from sdcCorsSerialName and sdcCorsBadurate, spelled as the setter spells
        // them.
        String device = config.getProperty("sdcCorsSerialName", "");
        String baudrate = config.getProperty("sdcCorsBadurate", "0");

        return new DeviceConnection(device, Integer.parseInt(baudrate));
    }



    public boolean setSixentsSerial(String device, int baudrate) {
        selfCheck();

        boolean SDKCORS_SERIALPORT = config.setProperty("sdcCorsSerialName", device);
        boolean SDKCORS_BAUDRATE = config.setProperty("sdcCorsBadurate", String.valueOf(baudrate));

        return SDKCORS_SERIALPORT && SDKCORS_BAUDRATE;
    }



    public boolean setSixentsAk(String ak) {
        selfCheck();

        // The access key, secret, serial number, user name and password below are plain text under
        // sdcCors keys with empty-string fallbacks.
        boolean SDKCORS_AK = config.setProperty("sdcCorsAk", ak);
        return SDKCORS_AK;
    }

    public String getSixentsAk() {
        selfCheck();

        String ak = config.getProperty("sdcCorsAk", "");
        return ak;
    }



    public boolean setSixentsAs(String as) {
        selfCheck();

        boolean SDKCORS_AS = config.setProperty("sdcCorsAs", as);
        return SDKCORS_AS;
    }

    public String getSixentsAs() {
        selfCheck();

        String as = config.getProperty("sdcCorsAs", "");
        return as;
    }



    public boolean setSixentsSn(String sn) {
        selfCheck();

        boolean SDKCORS_SN = config.setProperty("sdcCorsSn", sn);
        return SDKCORS_SN;
    }

    public String getSixentsSn() {
        selfCheck();

        String sn = config.getProperty("sdcCorsSn", "");
        return sn;
    }

    public boolean setSixentsName(String Name) {
        selfCheck();

        boolean SDKCORS_NAME = config.setProperty("sdcCorsName", Name);
        return SDKCORS_NAME;
    }

    public String getSixentsName() {
        selfCheck();

        String sn = config.getProperty("sdcCorsName", "");
        return sn;
    }

    public boolean setSixentsPwd(String sn) {
        selfCheck();

        boolean SDKCORS_PWD = config.setProperty("sdcCorsPwd", sn);
        return SDKCORS_PWD;
    }

    public String getSixentsPwd() {
        selfCheck();

        String sn = config.getProperty("sdcCorsPwd", "");
        return sn;
    }



    public boolean setSixentsMount(String mount) {
        selfCheck();

        boolean SDKCORS_MOUNT = config.setProperty("sdcCorsMountPoint", mount);
        return SDKCORS_MOUNT;
    }

    public String getSixentsMount() {
        selfCheck();

        // Unlike the other sdcCors getters, this one falls back to a fixed mount point name
        // instead of an empty string.
        String mount = config.getProperty("sdcCorsMountPoint", "RTCM33_GRCEJ");
        return mount;
    }

    public boolean setSixentsType(int type) {
        selfCheck();

        boolean SDKCORS_TYPE = config.setProperty("sdcCorsType", String.valueOf(type));
        return SDKCORS_TYPE;
    }

    public int getSixentsType() {
        selfCheck();

        // Integer.valueOf parses like parseInt, so the type reads as 0 when unset and malformed
        // text throws NumberFormatException.
        String type = config.getProperty("sdcCorsType", "0");
        return Integer.valueOf(type);
    }

}
