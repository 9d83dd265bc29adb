/*
 * Builds one "ANTOUTPUT" device over a serial port, a TCP server or a TCP client, as
 * deviceTransEnum selects, and registers it. The device's Output strategy calls back into this
 * server. encoderNotifyHight then forwards altitude and quality to the subject, which passes them
 * to the observers. Any other transport value registers no device.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput;

import com.tj.cn.baseframework.bus.base.SubjectFactory;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.datasource.AbsCommunication;
import com.tj.cn.baseframework.bus.sensor.base.datasource.ImpSerialPort;
import com.tj.cn.baseframework.bus.sensor.base.datasource.ImpTcpClient;
import com.tj.cn.baseframework.bus.sensor.base.datasource.ImpTcpServer;
import com.tj.cn.commonutils.utils.fileHelper.LogToFile;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

public class OutputServer extends SensorServer<OutputObserver, OutputSubject>
        implements OutputCallback {
    private OutputDevice encoderDevice;

    public OutputServer(String sensorKey, ConnectionParam config,
                        DeviceTransEnum deviceTransEnum,
                        int strategy, int sensorType) {
        // The factory makes the OutputSubject that the base class keeps; encoderNotifyHight reads
        // it as subject.
        super(sensorKey, new SubjectFactory<OutputSubject>() {
            @Override
            public OutputSubject create() {
                return new OutputSubject();
            }
        });

        if (deviceTransEnum == DeviceTransEnum.SerialPort) {
            MultiSensorStrategy sensorStrategy = null;
            // Only strategy 4 creates an Output parser. Any other value leaves the strategy null,
            // yet the device is still built and registered.
            switch (strategy) {
                case 4: {
                    sensorStrategy = new Output(sensorType, this);
                    break;
                }
                default:
                    break;
            }

            // All three transports use this same key.
            String serviceKey = "ANTOUTPUT";
            AbsCommunication client = new ImpSerialPort(serviceKey, config);
            encoderDevice = new OutputDevice(serviceKey, client, sensorStrategy);
            registerDevice(encoderDevice);
        } else if (deviceTransEnum == DeviceTransEnum.TCPSERVER) {
            MultiSensorStrategy sensorStrategy = null;
            switch (strategy) {
                case 4: {
                    sensorStrategy = new Output(sensorType, this);
                    break;
                }
                default:
                    break;
            }

            String serviceKey = "ANTOUTPUT";
            AbsCommunication client = new ImpTcpServer(serviceKey, config);
            encoderDevice = new OutputDevice(serviceKey, client, sensorStrategy);
            registerDevice(encoderDevice);
        } else if (deviceTransEnum == DeviceTransEnum.TCP) {
            MultiSensorStrategy sensorStrategy = null;
            switch (strategy) {
                case 4: {
                    sensorStrategy = new Output(sensorType, this);
                    break;
                }
                default:
                    break;
            }

            String serviceKey = "ANTOUTPUT";
            AbsCommunication client = new ImpTcpClient(serviceKey, config);
            encoderDevice = new OutputDevice(serviceKey, client, sensorStrategy);
            registerDevice(encoderDevice);
        }
    }

    @Override
    public void encoderNotify(int encoder1) {
    }

    @Override
    public void encoderNotifyHight(double encoder1, int Quality) {
        // Exceptions from observers are logged under the "CrashHandler" tag and are not rethrown
        // to the caller.
        if (subject != null) {
            try {
                subject.NotifyHight(encoder1, Quality);
            } catch (Exception e) {
                LogToFile.e("CrashHandler", "错误信息：" + e.getMessage());
            }
        }
    }
}
