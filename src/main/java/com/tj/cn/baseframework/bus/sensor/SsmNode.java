/*
 * Builds the SSM sensor node's device servers and the data bridges between them, driven by
 * settings read from the ConfigUtil singleton. Each init method reads one device's transport
 * setting and serial connection. It encodes the device path and baud rate into an address key and
 * fills a connection parameter object. Then it either unregisters the device's server by its fixed
 * SSM_ name (transport CLOSE) or constructs and registers a new server under that name.
 * openSensors runs every init in a fixed order, with the bridge setup between them, and
 * closeSenrsors unregisters servers by name. The same name strings are reused in register,
 * unRegister and the bridge keys, so renaming a server means changing every occurrence together.
 */
package com.tj.cn.baseframework.bus.sensor;

import android.util.Log;

import com.tj.cn.baseframework.bus.base.Generator;
import com.tj.cn.baseframework.bus.base.Node;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorNode;
import com.tj.cn.baseframework.bus.sensor.base.caninit.CanInitServer;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.base.config.DeviceConnection;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttConnection;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttConnection2;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantInput.AntInputServer;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput.OutputServer;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardConnection;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardServer;
import com.tj.cn.baseframework.bus.sensor.expand.cros.CrosServer;
import com.tj.cn.baseframework.bus.sensor.expand.cros.NtripParam;
import com.tj.cn.baseframework.bus.sensor.expand.dragpump.DragPumpServer;
import com.tj.cn.baseframework.bus.sensor.expand.electric.ElectricServer;
import com.tj.cn.baseframework.bus.sensor.expand.electric2.ElectricServer2;
import com.tj.cn.baseframework.bus.sensor.expand.encoder.EncoderServer;
import com.tj.cn.baseframework.bus.sensor.expand.flowmeter.FlowMeterServer;
import com.tj.cn.baseframework.bus.sensor.expand.flowmeter2.FlowMeterServer2;
import com.tj.cn.baseframework.bus.sensor.expand.frequency.FrequencyServer;
import com.tj.cn.baseframework.bus.sensor.expand.hall.HallServer;
import com.tj.cn.baseframework.bus.sensor.expand.inclination.InclinationServer;
import com.tj.cn.baseframework.bus.sensor.expand.iot.IotServer;
import com.tj.cn.baseframework.bus.sensor.expand.pressure.PressureServer;
import com.tj.cn.baseframework.bus.sensor.expand.ntrip.DiffTransBridge;
import com.tj.cn.baseframework.bus.sensor.expand.ntrip.NetDiffInputBridge;
import com.tj.cn.baseframework.bus.sensor.expand.ntrip.NetDiffOutputBridge;
import com.tj.cn.baseframework.bus.sensor.expand.radio.RadioServer;
import com.tj.cn.baseframework.bus.sensor.expand.sdk.DiffANTOutputBridge;
import com.tj.cn.baseframework.bus.sensor.expand.sdk.DiffSDKInputBridge;
import com.tj.cn.baseframework.bus.sensor.expand.sdk.DiffSDKOutputBridge;
import com.tj.cn.baseframework.bus.sensor.expand.sdk.NetAntNtripOutputBridge;
import com.tj.cn.baseframework.bus.sensor.expand.sdk.SmartOutputNtripBridge;
import com.tj.cn.baseframework.bus.sensor.expand.sdk.SmartOutputSDKBridge;
import com.tj.cn.baseframework.bus.sensor.expand.sdkcors.SdkCorsParam;
import com.tj.cn.baseframework.bus.sensor.expand.sdkcors.SdkCorsServer;
import com.tj.cn.baseframework.bus.sensor.expand.service.UploadServer;
import com.tj.cn.baseframework.bus.sensor.expand.swiot.SwIotServer;
import com.tj.cn.baseframework.bus.sensor.expand.sys.SysServer;
import com.tj.cn.baseframework.bus.sensor.expand.trans.TransServer;
import com.tj.cn.commonutils.vo.AltSystemEnum;
import com.tj.cn.commonutils.vo.AntennaEnum;
import com.tj.cn.commonutils.vo.DeviceActiveEnum;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * Registered as a node with use = true and value "SSM", the prefix carried by every server name
 * this class registers or unregisters.
 */
@Node(use = true, value = "SSM")
public class SsmNode extends SensorNode {
    /**
     * 标签
     */
    private static final String TAG = "SsmNode";


    /**
     * Sets up the upload service on the upload serial connection. This method has no try/catch, so
     * any exception from ConfigUtil or Generator propagates out of openSensors and skips every
     * init called after it.
     */
    public void initUploadServer() {
        DeviceTransEnum trans = ConfigUtil.getInstance().getUploadTrans();
        DeviceConnection connection = ConfigUtil.getInstance().getUploadSerial();
        // The key is built before the transport is checked, so the serial settings are read and
        // encoded even when the service is about to be closed; a missing connection object fails
        // here rather than in the CLOSE branch.
        String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
        ConnectionParam param = new ConnectionParam(key);
        // Only CLOSE removes the service; every other transport value registers a fresh
        // UploadServer. Running this again after a settings change therefore flips the service
        // between removed and registered.
        if (trans == DeviceTransEnum.CLOSE) {
            this.unRegister("SSM_UPLOAD");
        } else {
            // UploadServer is the only server here that is not handed the transport value; it gets
            // just the name and the plain ConnectionParam.
            UploadServer uploadServer = new UploadServer("SSM_UPLOAD", param);
            this.register(uploadServer);
        }
    }

    /**
     * Sets up the MQTT-based IoT service using product id, device name and device key taken from
     * configuration; like the upload init, it is not wrapped in try/catch.
     */
    public void initIotServer() {
        DeviceTransEnum trans = ConfigUtil.getInstance().getIotTrans();
        DeviceConnection connection = ConfigUtil.getInstance().getIotSerial();
        String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
        // MqttConnection is keyed by the same encoded device/baudrate address as the serial-based
        // servers, and the credentials below are copied onto it before the transport check.
        MqttConnection param = new MqttConnection(key);
        String productId = ConfigUtil.getInstance().getIotProductId();
        String deviceName = ConfigUtil.getInstance().getIotDeviceName();
        String devicePsk = ConfigUtil.getInstance().getIotDevicePsk();
        param.setProductId(productId);
        param.setDeviceName(deviceName);
        param.setDevicePsk(devicePsk);
        // Sentinel is switched on with a time of 10000, the same value used for the second IoT,
        // encoder, trans and SDK CORS connections.
        param.setSentinel(true);
        param.setSentinelTime(10000);
        if (trans == DeviceTransEnum.CLOSE) {
            this.unRegister("SSM_IOT");
        } else {
            // The transport value is passed to IotServer as well as used for the CLOSE decision.
            IotServer iotServer = new IotServer("SSM_IOT", param, trans);
            this.register(iotServer);
        }
    }

    /**
     * Same flow as initIotServer but with MqttConnection2, which takes username, password and
     * client id instead of product id, device name and key; it is also unwrapped by try/catch.
     */
    public void initSwIotServer() {
        DeviceTransEnum trans = ConfigUtil.getInstance().getSwIotTrans();
        DeviceConnection connection = ConfigUtil.getInstance().getSwIotSerial();
        String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
        MqttConnection2 param = new MqttConnection2(key);
        String clientId = ConfigUtil.getInstance().getSwIotClientId();
        String userName = ConfigUtil.getInstance().getSwIotUserName();
        String password = ConfigUtil.getInstance().getSwIotPassword();
        param.setUsername(userName);
        param.setPassword(password);
        param.setClientid(clientId);
        param.setSentinel(true);
        param.setSentinelTime(10000);
        if (trans == DeviceTransEnum.CLOSE) {
            this.unRegister("SSM_SWIOT");
        } else {
            // Registered under SSM_SWIOT, which closeSenrsors also removes by name.
            SwIotServer iotServer = new SwIotServer("SSM_SWIOT", param, trans);
            this.register(iotServer);
        }
    }

    /**
     * 注册NTRIP数据源服务——差分总站
     */
    public void initCrosServer() {
        // Any exception is caught and printed to standard output, so a failure here does not stop
        // the remaining initializers in openSensors.
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getDiffTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getDiffSerial();
            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam crosConnection = new ConnectionParam(key);
            // Sentinel is switched on without a sentinel time, so the time stays at whatever
            // ConnectionParam holds by default.
            crosConnection.setSentinel(true);


            // Closing the differential caster also removes the two bridges between SSM_BOARD/BOARD
            // and SSM_CROS/NTRIP. Each direction has its own key because encodeBridges takes the
            // header address first and the footer second. The board-to-cros key equals
            // diffInputKey built in initServiceBridge.
            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_CROS");
                String inputKey = Generator.encodeBridges(Generator.encodeBridgeAddress("SSM_BOARD", "BOARD"),
                        Generator.encodeBridgeAddress("SSM_CROS", "NTRIP"));
                unRegisterBridge(inputKey);
                String outputKey = Generator.encodeBridges(Generator.encodeBridgeAddress("SSM_CROS", "NTRIP"),
                        Generator.encodeBridgeAddress("SSM_BOARD", "BOARD"));
                unRegisterBridge(outputKey);
            } else {
                // The connection and NTRIP parameters are attached through setNtripDevice after
                // construction rather than passed to the constructor as the other servers'
                // connections are.
                CrosServer cros = new CrosServer("SSM_CROS");
                // NTRIP parameters come from the differential settings, and the connection comes
                // from the differential serial entry read above.
                NtripParam ntripParam = ConfigUtil.getInstance().getDiffParam();
                cros.setNtripDevice(crosConnection, ntripParam);
                this.register(cros);
            }
        } catch (Exception ex) {
            System.out.println("initCrosServer:" + ex.getMessage());
        }
    }

    /**
     * 注册串口电台（差分数据传输的中转站—串口写入）
     */
    public void initRadioServer() {
        // Sets up the serial radio; the connection keeps all ConnectionParam defaults apart from
        // its key, and errors are caught and printed.
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getRadioTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getRadioSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam radioConnection = new ConnectionParam(key);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_RADIO");
            } else {
                // Registered under SSM_RADIO, the footer name of both the NTRIP-to-radio and
                // SDK-CORS-to-radio bridges.
                RadioServer radio = new RadioServer("SSM_RADIO", radioConnection, trans);
                this.register(radio);
            }
        } catch (Exception ex) {
            System.out.println("initBoardServer:" + ex.getMessage());
        }
    }


    /**
     * 注册CAN初始化
     */
    public void initCanInitServer() {
        // Reads the pad type before the CLOSE check, but reads the CAN serial entry only when the
        // service is being opened. A broken serial entry therefore cannot affect closing.
        DeviceTransEnum trans = ConfigUtil.getInstance().getCanTrans();
        int padType = ConfigUtil.getInstance().getPadType();

        // This method has no try/catch, so an exception here aborts openSensors before any other
        // server is set up, since CAN init runs first.
        if (DeviceTransEnum.CLOSE == trans) {
            unRegister("SSM_CAN");
        } else {
            DeviceConnection connection = ConfigUtil.getInstance().getCanSerial();
            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam canConnection = new ConnectionParam(key);
            // The CAN connection is marked shared and, unlike most connections here, has sentinel
            // switched off, while a sentinel time of 60000 is still stored on it.
            canConnection.setShared(true);
            canConnection.setSentinel(false);
            canConnection.setSentinelTime(60000);
            // Pad type is copied onto the connection only here; no other connection in this class
            // receives it.
            canConnection.setPadType(padType);
            CanInitServer canInitServer = new CanInitServer("SSM_CAN", canConnection);
            this.register(canInitServer);
        }
    }


    /**
     * 注册串口转网络服务——差分基站
     */
    public void initBoardServer() {
        // Sets up the GNSS board server, which is also the BOARD end of the differential bridges.
        // Errors are caught and printed.
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getGnssTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getGnssSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            AltSystemEnum altSystem = ConfigUtil.getInstance().getGnssAltSystem();
            AntennaEnum antSystem = ConfigUtil.getInstance().getGnssAntenna();

            // BoardConnection takes the altitude system and antenna settings in its constructor,
            // in addition to the address key.
            BoardConnection boardConnection = new BoardConnection(key, altSystem, antSystem);
            // Recording and hex mode are switched off and sentinel on before the CLOSE check, so
            // the object is fully configured even when it goes unused.
            boardConnection.setRecord(false);
            boardConnection.setHex(false);
            boardConnection.setSentinel(true);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_BOARD");
            } else {
                // The board server is registered as SSM_BOARD, the name used as header or footer
                // in the cros and SDK CORS bridge keys.
                BoardServer board = new BoardServer("SSM_BOARD", boardConnection, trans);
                this.register(board);
            }
        } catch (Exception ex) {
            System.out.println("initBoardServer:" + ex.getMessage());
        }
    }


    /**
     * 注册倾角仪
     */
    public void initInclinationServer() {
        // Sets up the inclinometer. Nothing here is wrapped in try/catch, and the serial entry is
        // read only when the transport is not CLOSE.
        DeviceTransEnum trans = ConfigUtil.getInstance().getAngleTrans();
        if (DeviceTransEnum.CLOSE == trans) {
            unRegister("SSM_INCLINATION");
        } else {
            DeviceConnection connection = ConfigUtil.getInstance().getAngleSerial();
            String address = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam param = new ConnectionParam(address);
            //是否主动轮询
            DeviceActiveEnum active = ConfigUtil.getInstance().getAngleActive();
            // Active mode means the device is polled. For example, ACTIVE gives setActive(true)
            // with no period set, while any other value gives setActive(false) plus a 100 ms
            // request period.
            param.setActive(active == DeviceActiveEnum.ACTIVE);
            if (active != DeviceActiveEnum.ACTIVE)
                //设为100ms向设备请求数据
                param.setPeriod(100);
            //设置守护，can不在此接入
            if (trans != DeviceTransEnum.CAN)
                param.setSentinel(true);
            //设置串口类型
            int serialType = connection.getType();
            // The serial type is taken from the configured connection and passed through
            // unchanged.
            param.setSerialType(serialType);
            // The angle type setting becomes the strategy argument of InclinationServer.
            int strategy = ConfigUtil.getInstance().getAngleType();
            ConfigUtil.getInstance().getAngleAddress();

            // The transport value decides whether sentinel was set above, and it is also passed
            // into the server.
            InclinationServer inclinationServer = new InclinationServer("SSM_INCLINATION", param, trans, strategy);
            this.register(inclinationServer);
        }
    }

    /**
     * Sets up the second electric device from its own ...2 settings. Apart from those settings and
     * the name SSM_ELECTRIC2, it repeats initElectricServer exactly.
     */
    public void initElectricServer2() {
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getElectricTrans2();
            DeviceConnection connection = ConfigUtil.getInstance().getElectricSerial2();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam electricConnection = new ConnectionParam(key);
            // Recording is off and sentinel on with a time of 5000, the value shared by the
            // electric, frequency, flow meter, pressure and drag pump connections.
            electricConnection.setRecord(false);
            electricConnection.setSentinel(true);
            electricConnection.setSentinelTime(5000);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_ELECTRIC2");
            } else {
                // Registered under SSM_ELECTRIC2, a name separate from SSM_ELECTRIC so both
                // devices can be registered at the same time.
                ElectricServer2 electricServer2 = new ElectricServer2("SSM_ELECTRIC2", electricConnection, trans);
                this.register(electricServer2);
            }
        } catch (Exception ex) {
            System.out.println("initElectricServer:" + ex.getMessage());
        }
    }


    /**
     * Sets up the first electric device; an exception is caught and printed, so later initializers
     * still run.
     */
    public void initElectricServer() {
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getElectricTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getElectricSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam electricConnection = new ConnectionParam(key);
            electricConnection.setRecord(false);
            electricConnection.setSentinel(true);
            electricConnection.setSentinelTime(5000);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_ELECTRIC");
            } else {
                // Construction and registration happen only when the transport is not CLOSE.
                ElectricServer electricServer = new ElectricServer("SSM_ELECTRIC", electricConnection, trans);
                this.register(electricServer);
            }
        } catch (Exception ex) {
            System.out.println("initElectricServer:" + ex.getMessage());
        }
    }


    /**
     * 注册编码器
     */
    public void initEncoderServer() {
        // Sets up the encoder, which is also the ENCODER footer of two bridges fed by SDK CORS and
        // the NTRIP caster.
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getEncoderTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getEncoderSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam encoderConnection = new ConnectionParam(key);
            DeviceActiveEnum active = ConfigUtil.getInstance().getEncoderActive();
            // Active is true only when the configured mode equals ACTIVE; any other value,
            // including a different enum constant, leaves the connection passive.
            encoderConnection.setActive(active == DeviceActiveEnum.ACTIVE);
            encoderConnection.setSentinel(true);
            // Sentinel time 10000, and recording and hex output are switched off.
            encoderConnection.setSentinelTime(10000);
            encoderConnection.setRecord(false);
            encoderConnection.setHex(false);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_ENCODER");
            } else {
                // Encoder type and device address are read only when the server is opened, so
                // closing does not depend on them.
                int type = ConfigUtil.getInstance().getEncoderType();
                int address = ConfigUtil.getInstance().getEncoderAddress();
                EncoderServer encoderServer = new EncoderServer("SSM_ENCODER", encoderConnection, trans, type, address);
                this.register(encoderServer);
            }
        } catch (Exception ex) {
            System.out.println("initElectricServer:" + ex.getMessage());
        }
    }

    /**
     * 注册开关量
     */
    public void initAntInputServer() {
        // Sets up the switch-input device, the ANTINPUT footer of the two SmartOutput bridges.
        // Errors are caught and printed.
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getInTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getInSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam encoderConnection = new ConnectionParam(key);
            DeviceActiveEnum active = ConfigUtil.getInstance().getInActive();
            encoderConnection.setActive(active == DeviceActiveEnum.ACTIVE);
            // Sentinel is switched off for this connection, and recording is left at the
            // ConnectionParam default.
            encoderConnection.setSentinel(false);
            encoderConnection.setHex(false);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_INPUT");
            } else {
                // Type and address come from the input settings and are passed to AntInputServer
                // together with the transport value.
                int type = ConfigUtil.getInstance().getInType();
                int address = ConfigUtil.getInstance().getInAddress();
                AntInputServer antInputServer = new AntInputServer("SSM_INPUT", encoderConnection, trans, type, address);
                this.register(antInputServer);
            }
        } catch (Exception ex) {
            System.out.println("initAntInputServer:" + ex.getMessage());
        }
    }

    /**
     * 注册开关量
     */
    public void initAntOutputServer() {
        // Sets up the switch-output device on its own serial entry; sentinel is neither switched
        // on nor off here, so it keeps the default.
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getOutTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getOutSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam encoderConnection = new ConnectionParam(key);
            DeviceActiveEnum active = ConfigUtil.getInstance().getOutActive();
            // The active flag follows the same rule as the other devices: only ACTIVE makes it
            // true.
            encoderConnection.setActive(active == DeviceActiveEnum.ACTIVE);
            encoderConnection.setRecord(false);
            encoderConnection.setHex(false);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_OUTPUT");
            } else {
                int type = ConfigUtil.getInstance().getOutType();
                int address = ConfigUtil.getInstance().getOutAddress();
                // Registered under SSM_OUTPUT, which takes part in no bridge built in
                // initServiceBridge.
                OutputServer outputServer = new OutputServer("SSM_OUTPUT", encoderConnection, trans, type, address);
                this.register(outputServer);
            }
        } catch (Exception ex) {
            System.out.println("initAntOutputServer:" + ex.getMessage());
        }
    }

    /**
     * Sets up the frequency device. It follows the flow meter pattern: sentinel on with time 5000
     * and recording off, with type and address read only when opened.
     */
    public void initFrequencyServer() {
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getFrequencyTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getFrequencySerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam frequencyConnection = new ConnectionParam(key);
            frequencyConnection.setSentinel(true);
            frequencyConnection.setSentinelTime(5000);
            frequencyConnection.setRecord(false);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_FREQUENCY");
            } else {
                int type = ConfigUtil.getInstance().getFrequencyType();
                int address = ConfigUtil.getInstance().getFrequencyAddress();
                // FrequencyServer receives name, connection, transport, type and address in that
                // order, the same argument order as the flow meter and encoder servers.
                FrequencyServer frequencyServer = new FrequencyServer("SSM_FREQUENCY", frequencyConnection, trans, type, address);
                this.register(frequencyServer);
            }
        } catch (Exception ex) {
            System.out.println("initFlowMeterServer:" + ex.getMessage());
        }
    }

    /**
     * Sets up the first flow meter; an exception is caught and printed so the following
     * initializers still run.
     */
    public void initFlowMeterServer() {
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getFlowMeterTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getFlowMeterSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam flowmeterConnection = new ConnectionParam(key);
            flowmeterConnection.setSentinel(true);
            flowmeterConnection.setSentinelTime(5000);
            flowmeterConnection.setRecord(false);


            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_FLOWMETER");
            } else {
                int type = ConfigUtil.getInstance().getFlowMeterType();
                int address = ConfigUtil.getInstance().getFlowMeterAddress();
                // Type and device address come from the flow meter settings and are read only on
                // this open path.
                FlowMeterServer flowMeterServer = new FlowMeterServer("SSM_FLOWMETER", flowmeterConnection, trans, type, address);
                this.register(flowMeterServer);
            }
        } catch (Exception ex) {
            System.out.println("initFlowMeterServer:" + ex.getMessage());
        }
    }

    /**
     * Sets up the second flow meter from its own ...2 settings under SSM_FLOWMETER2, so both
     * meters can be registered together.
     */
    public void initFlowMeterServer2() {
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getFlowMeterTrans2();
            DeviceConnection connection = ConfigUtil.getInstance().getFlowMeterSerial2();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam flowmeterConnection = new ConnectionParam(key);
            flowmeterConnection.setSentinel(true);
            flowmeterConnection.setSentinelTime(5000);
            flowmeterConnection.setRecord(false);


            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_FLOWMETER2");
            } else {
                int type = ConfigUtil.getInstance().getFlowMeterType2();
                int address = ConfigUtil.getInstance().getFlowMeterAddress2();
                // Uses the separate FlowMeterServer2 class, not a second FlowMeterServer instance.
                FlowMeterServer2 flowMeterServer = new FlowMeterServer2("SSM_FLOWMETER2", flowmeterConnection, trans, type, address);
                this.register(flowMeterServer);
            }
        } catch (Exception ex) {
            System.out.println("initFlowMeterServer:" + ex.getMessage());
        }
    }


    /**
     * Pressure pump, read from the pressure-pump settings. Address is read only when it is
     * enabled.
     */
    public void initPressureServer() {
        // The active flag, sentinel time 5000 and recording off are applied before the transport
        // check.
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getPressurePumpTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getPressurePumpSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam pressureConnection = new ConnectionParam(key);
            DeviceActiveEnum active = ConfigUtil.getInstance().getPressureActive();
            pressureConnection.setActive(active == DeviceActiveEnum.ACTIVE);
            pressureConnection.setSentinel(true);
            pressureConnection.setSentinelTime(5000);
            pressureConnection.setRecord(false);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_PRESSURE");
            } else {
                int address = ConfigUtil.getInstance().getPressureAddress();
                // PressureServer takes no type argument, only the address.
                PressureServer pressureServer = new PressureServer("SSM_PRESSURE", pressureConnection, trans, address);
                this.register(pressureServer);
            }
        } catch (Exception ex) {
            System.out.println("initPressureServer:" + ex.getMessage());
        }
    }

    /**
     * Sets up the drag pump; it has no try/catch, so a failure here stops openSensors before the
     * cros, sys, IoT and later initializers run.
     */
    public void initDragPumpServer() {
        DeviceTransEnum trans = ConfigUtil.getInstance().getDragPumpTrans();
        DeviceConnection connection = ConfigUtil.getInstance().getDragPumpSerial();

        String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
        ConnectionParam param = new ConnectionParam(key);
        param.setRecord(false);
        // Sentinel is on with time 5000 and recording off, matching the electric and flow meter
        // connections.
        param.setSentinel(true);
        param.setSentinelTime(5000);

        if (DeviceTransEnum.CLOSE == trans) {
            unRegister("SSM_DRAGPUMP");
        } else {
            DragPumpServer dragPumpServer = new DragPumpServer("SSM_DRAGPUMP", param, trans);
            this.register(dragPumpServer);
        }
    }

    /**
     * Sets up the SDK-based CORS correction service on its own serial entry. Its settings are
     * mount point, type, serial number and the ak/as values, all copied onto an SdkCorsParam keyed
     * by the encoded address.
     */
    public void initSdkCorsServer() {
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getSixentsTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getSixentsSerial();
            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            String mountpoint = ConfigUtil.getInstance().getSixentsMount();
            int type = ConfigUtil.getInstance().getSixentsType();
            String sn = ConfigUtil.getInstance().getSixentsSn();
            String ak = ConfigUtil.getInstance().getSixentsAk();
            String as = ConfigUtil.getInstance().getSixentsAs();
            SdkCorsParam sixentsConnection = new SdkCorsParam(key);
            sixentsConnection.setMountpoint(mountpoint);
            sixentsConnection.setType(type);
            sixentsConnection.setSn(sn);
            sixentsConnection.setAk(ak);
            sixentsConnection.setAs(as);
            // Sentinel is on with time 10000, and all settings are filled in before the CLOSE
            // check.
            sixentsConnection.setSentinel(true);
            sixentsConnection.setSentinelTime(10000);

            // Closing removes the server and both directional bridges between SSM_BOARD/BOARD and
            // SSM_SDKCORS/SDKCORS. The board-to-SDK key matches sdkInputKey built in
            // initServiceBridge.
            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_SDKCORS");
                String inputKey = Generator.encodeBridges(Generator.encodeBridgeAddress("SSM_BOARD", "BOARD"),
                        Generator.encodeBridgeAddress("SSM_SDKCORS", "SDKCORS"));
                unRegisterBridge(inputKey);
                String outputKey = Generator.encodeBridges(Generator.encodeBridgeAddress("SSM_SDKCORS", "SDKCORS"),
                        Generator.encodeBridgeAddress("SSM_BOARD", "BOARD"));
                unRegisterBridge(outputKey);
            } else {
                // Registered as SSM_SDKCORS, the header of the SDK-to-radio, SDK-to-encoder and
                // SDK-to-input bridges.
                SdkCorsServer sixents = new SdkCorsServer("SSM_SDKCORS", sixentsConnection, trans);
                this.register(sixents);
            }
        } catch (Exception ex) {
            System.out.println("initSdkCorsServer:" + ex.getMessage());
        }
    }


    /**
     * Sets up the transfer service, the TRANS footer of the NTRIP transfer bridge. Sentinel is on
     * with time 10000.
     */
    public void initTransServer() {
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getTransTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getTransSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam transConnection = new ConnectionParam(key);
            transConnection.setSentinel(true);
            transConnection.setSentinelTime(10000);

            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_TRANS");
            } else {
                // Although the local variable is named radio, this registers a TransServer under
                // SSM_TRANS.
                TransServer radio = new TransServer("SSM_TRANS", transConnection, trans);
                this.register(radio);
            }
        } catch (Exception ex) {
            System.out.println("initTransServer:" + ex.getMessage());
        }
    }


    /**
     * Sets up the Hall sensor with a connection that carries only its address key, so sentinel,
     * recording and hex stay at their defaults.
     */
    public void initHallServer() {
        try {
            DeviceTransEnum trans = ConfigUtil.getInstance().getHallTrans();
            DeviceConnection connection = ConfigUtil.getInstance().getHallSerial();

            String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
            ConnectionParam hallConnection = new ConnectionParam(key);


            if (trans == DeviceTransEnum.CLOSE) {
                unRegister("SSM_HALL");
            } else {
                // The transport value is passed to HallServer for its own use besides the CLOSE
                // decision here.
                HallServer hallServer = new HallServer("SSM_HALL", hallConnection, trans);
                this.register(hallServer);
            }
        } catch (Exception ex) {
            System.out.println("initHallServer:" + ex.getMessage());
        }
    }



    /**
     * Sets up the system service with sentinel on and no sentinel time; like the upload and IoT
     * inits, it has no try/catch.
     */
    public void initSysServer() {
        DeviceTransEnum trans = ConfigUtil.getInstance().getSysTrans();
        DeviceConnection connection = ConfigUtil.getInstance().getSysSerial();

        String key = Generator.encodeAddress(connection.getDevice(), connection.getBaudrate());
        ConnectionParam param = new ConnectionParam(key);
        param.setSentinel(true);

        if (DeviceTransEnum.CLOSE == trans) {
            unRegister("SSM_SYS");
        } else {
            // Registered as SSM_SYS only when the transport is not CLOSE.
            SysServer sys = new SysServer("SSM_SYS", param, trans);
            this.register(sys);
        }
    }

    /**
     * 注册各服务之间的数据桥接
     */
    private void initServiceBridge() {
        // Registers nine bridges, each keyed by encodeBridges(header, footer) where each end is
        // encodeBridgeAddress(server name, channel label). None of the transport settings is
        // checked, so the bridges are registered even for servers that were closed or never
        // registered. If one step throws, the bridges after it are skipped and the message is
        // logged.
        try {
            // Board to NTRIP caster: its key equals the board-to-cros inputKey removed when
            // initCrosServer sees CLOSE.
            String diffInputHeader = Generator.encodeBridgeAddress("SSM_BOARD", "BOARD");
            String diffInputFooter = Generator.encodeBridgeAddress("SSM_CROS", "NTRIP");
            String diffInputKey = Generator.encodeBridges(diffInputHeader, diffInputFooter);
            NetDiffInputBridge diffInputBridge = new NetDiffInputBridge(diffInputKey);
            this.registerBridge(diffInputBridge);


            // NTRIP caster to serial radio.
            String diffOutputHeader = Generator.encodeBridgeAddress("SSM_CROS", "NTRIP");
            String diffOutputFooter = Generator.encodeBridgeAddress("SSM_RADIO", "RADIO");
            String diffOutputKey = Generator.encodeBridges(diffOutputHeader, diffOutputFooter);
            NetDiffOutputBridge diffOutputBridge = new NetDiffOutputBridge(diffOutputKey);
            this.registerBridge(diffOutputBridge);

            // NTRIP caster to the transfer service, using the TRANS label that matches the
            // SSM_TRANS server.
            String transOutputHeader = Generator.encodeBridgeAddress("SSM_CROS", "NTRIP");
            String transOutputFooter = Generator.encodeBridgeAddress("SSM_TRANS", "TRANS");
            String transOutputKey = Generator.encodeBridges(transOutputHeader, transOutputFooter);
            DiffTransBridge transOutputBridge = new DiffTransBridge(transOutputKey);
            this.registerBridge(transOutputBridge);

            // Board to SDK CORS: its key equals the board-to-SDK inputKey removed when
            // initSdkCorsServer sees CLOSE.
            String sdkInputHeader = Generator.encodeBridgeAddress("SSM_BOARD", "BOARD");
            String sdkInputFooter = Generator.encodeBridgeAddress("SSM_SDKCORS", "SDKCORS");
            String sdkInputKey = Generator.encodeBridges(sdkInputHeader, sdkInputFooter);
            DiffSDKInputBridge sdkInputBridge = new DiffSDKInputBridge(sdkInputKey);
            this.registerBridge(sdkInputBridge);


            // SDK CORS to the serial radio, the SDK counterpart of the NTRIP-to-radio bridge
            // above.
            String sdkOutputHeader = Generator.encodeBridgeAddress("SSM_SDKCORS", "SDKCORS");
            String sdkOutputFooter = Generator.encodeBridgeAddress("SSM_RADIO", "RADIO");
            String sdkOutputKey = Generator.encodeBridges(sdkOutputHeader, sdkOutputFooter);
            DiffSDKOutputBridge sdkOutputBridge = new DiffSDKOutputBridge(sdkOutputKey);
            this.registerBridge(sdkOutputBridge);


            // SDK CORS to the encoder, using the ENCODER label on SSM_ENCODER.
            String antOutputHeader = Generator.encodeBridgeAddress("SSM_SDKCORS", "SDKCORS");
            String antOutputFooter = Generator.encodeBridgeAddress("SSM_ENCODER", "ENCODER");
            String antOutputKey = Generator.encodeBridges(antOutputHeader, antOutputFooter);
            DiffANTOutputBridge antOutputBridge = new DiffANTOutputBridge(antOutputKey);
            this.registerBridge(antOutputBridge);


            // NTRIP caster to the encoder, the NTRIP counterpart of the SDK-to-encoder bridge.
            String antNtripOutputHeader = Generator.encodeBridgeAddress("SSM_CROS", "NTRIP");
            String antNtripOutputFooter = Generator.encodeBridgeAddress("SSM_ENCODER", "ENCODER");
            String antNtripOutputKey = Generator.encodeBridges(antNtripOutputHeader, antNtripOutputFooter);
            NetAntNtripOutputBridge antNtripOutputBridge = new NetAntNtripOutputBridge(antNtripOutputKey);
            this.registerBridge(antNtripOutputBridge);



            // NTRIP caster to the switch input; the footer label is ANTINPUT even though the
            // server name is SSM_INPUT.
            String InputHeader = Generator.encodeBridgeAddress("SSM_CROS", "NTRIP");
            String InputFooter = Generator.encodeBridgeAddress("SSM_INPUT", "ANTINPUT");
            String InputKey = Generator.encodeBridges(InputHeader, InputFooter);
            SmartOutputNtripBridge InputBridge = new SmartOutputNtripBridge(InputKey);
            this.registerBridge(InputBridge);

            // SDK CORS to the switch input, with the same ANTINPUT footer.
            String iputSdkHeader = Generator.encodeBridgeAddress("SSM_SDKCORS", "SDKCORS");
            String iputSdkFooter = Generator.encodeBridgeAddress("SSM_INPUT", "ANTINPUT");
            String iputSdkKey = Generator.encodeBridges(iputSdkHeader, iputSdkFooter);
            SmartOutputSDKBridge iputSdkBridge = new SmartOutputSDKBridge(iputSdkKey);
            this.registerBridge(iputSdkBridge);
        } catch (Exception ex) {
            // Unlike the init methods, which print to standard output, bridge failures are written
            // to the Android error log under this class's tag.
            Log.e(TAG, "initServiceBridge:" + ex.getMessage());
        }
    }


    /**
     * 创建服务
     */
    @Override
    public void openSensors() {
        // CAN runs first, then the board, radio and SDK CORS servers. Bridges are set up after
        // every server except the switch input and output ones. Each init decides on its own
        // whether to register or unregister, so calling this again after a settings change
        // registers new servers for open devices and removes those set to CLOSE.
        initCanInitServer();
        initBoardServer();
        initRadioServer();
        initSdkCorsServer();
        initTransServer();
        initInclinationServer();
        initEncoderServer();
        initElectricServer();
        initElectricServer2();
        initFlowMeterServer();
        initFlowMeterServer2();
        initPressureServer();
        initFrequencyServer();
        initDragPumpServer();
        initCrosServer();
        initSysServer();
        initUploadServer();
        initIotServer();
        initSwIotServer();
        initHallServer();
        // The only caller of the private bridge setup shown here. It runs after the cros and SDK
        // CORS inits, so any bridges those removed on CLOSE are registered again by this call.
        initServiceBridge();
        initAntInputServer();
        initAntOutputServer();
    }

    /**
     * 关闭传感器
     */
    @Override
    public void closeSenrsors() {
        // Removes servers by name only; no bridge is unregistered here, so bridge removal happens
        // only on the CLOSE paths of initCrosServer and initSdkCorsServer.
        unRegister("SSM_CAN");
        unRegister("SSM_BOARD");
        unRegister("SSM_RADIO");
        unRegister("SSM_SDKCORS");
        unRegister("SSM_TRANS");
        unRegister("SSM_CROS");
        unRegister("SSM_ENCODER");
        unRegister("SSM_INCLINATION");
        unRegister("SSM_ULTRASONIC");
        unRegister("SSM_IOT");
        unRegister("SSM_SWIOT");
        unRegister("SSM_SYS");
        unRegister("SSM_ELECTRIC");
        unRegister("SSM_FLOWMETER");
        unRegister("SSM_FLOWMETER2");
        unRegister("SSM_FREQUENCY");
        unRegister("SSM_ELECTRIC");
        unRegister("SSM_ELECTRIC2");
        unRegister("SSM_DRAGPUMP");
        unRegister("SSM_PULL");
        unRegister("SSM_ENCODER");
        unRegister("SSM_HALL");
        unRegister("SSM_DRAGPUMP");
        unRegister("SSM_PRESSURE");
        unRegister("SSM_UPLOAD");
        unRegister("SSM_INPUT");
        unRegister("SSM_OUTPUT");
    }

}
