/*
 * Builds one AntInputDevice over a link chosen by trans: a serial port, a TCP server or a TCP
 * client. It attaches an AntInput parser when socketType is 4 and registers the device with
 * SensorServer. The server passes itself to AntInput as the parser callback, so altitude and
 * quality decoded from GGA sentences come back into encoderNotifyHight. From there they go to the
 * observers of the AntInputSubject made by the factory given to the superclass.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantInput;

import com.tj.cn.baseframework.bus.base.SubjectFactory;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.datasource.AbsCommunication;
import com.tj.cn.baseframework.bus.sensor.base.datasource.ImpSerialPort;
import com.tj.cn.baseframework.bus.sensor.base.datasource.ImpTcpClient;
import com.tj.cn.baseframework.bus.sensor.base.datasource.ImpTcpServer;
import com.tj.cn.commonutils.utils.fileHelper.LogToFile;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

public class AntInputServer  extends SensorServer<AntInputObserver, AntInputSubject> implements AntInputParserCallback {
    private AntInputDevice encoderDevice;

    public AntInputServer(String key, ConnectionParam connectionParam, DeviceTransEnum trans, int socketType, int slaveId) {
        super(key, new SubjectFactory<AntInputSubject>() {
            @Override
            public AntInputSubject create() {
                return new AntInputSubject();
            }
        });
        if (trans == DeviceTransEnum.SerialPort) {
            MultiSensorStrategy multiSensorStrategy = null;
            // Only socketType 4 yields a parser; any other value passes a null strategy to the
            // device.
            switch (socketType) {
                case 4:
                    multiSensorStrategy = new AntInput(slaveId, this);
                    break;
                default:
                    break;
            }

            // The same ANTINPUT key names both the link and the device; the three branches differ
            // only in the link class they build.
            AbsCommunication connection = new ImpSerialPort(SensorDeviceRegistry.ANTINPUT, connectionParam);
            encoderDevice = new AntInputDevice(SensorDeviceRegistry.ANTINPUT, connection, multiSensorStrategy);
            super.registerDevice(encoderDevice);
        } else if (trans == DeviceTransEnum.TCPSERVER) {
            MultiSensorStrategy multiSensorStrategy = null;
            switch (socketType) {
                case 4:
                    multiSensorStrategy = new AntInput(slaveId, this);
                    break;
                default:
                    break;
            }
            AbsCommunication connection = new ImpTcpServer(SensorDeviceRegistry.ANTINPUT, connectionParam);
            encoderDevice = new AntInputDevice(SensorDeviceRegistry.ANTINPUT, connection, multiSensorStrategy);
            super.registerDevice(encoderDevice);
        } else if (trans == DeviceTransEnum.TCP) {
            MultiSensorStrategy multiSensorStrategy = null;
            switch (socketType) {
                case 4:
                    multiSensorStrategy = new AntInput(slaveId, this);
                    break;
                default:
                    break;
            }
            AbsCommunication connection = new ImpTcpClient(SensorDeviceRegistry.ANTINPUT, connectionParam);
            encoderDevice = new AntInputDevice(SensorDeviceRegistry.ANTINPUT, connection, multiSensorStrategy);
            super.registerDevice(encoderDevice);
        }

        // Runs after the device is registered. If trans matched none of the three branches, no
        // device is registered and encoderDevice stays null.
        encodeThreshold();
    }

    public void encodeThreshold(){

    }

    @Override
    public void encoderNotify(int length) {

    }

    @Override
    public void encoderNotifyHight(double length, int quality) {
        // The subject is checked for null before use. Exceptions thrown by observers are caught
        // and logged, so they do not reach AntInput's GGA parsing.
        if (subject != null) {
            try {
                subject.NotifyHight(length, quality);
            } catch (Exception e) {
                LogToFile.e("CrashHandler", "错误信息：" + e.getMessage());
            }
        }
    }
}
