/*
 * Builds one read request at construction, which SensorDevice sends each period. SensorDevice
 * feeds the reply bytes through searchHeader, searchEnd and parserFrame, in that order. The reply
 * length is fixed by count, so the header and end are found by arithmetic alone, and the CRC is
 * checked only in parserFrame.
 */
package com.tj.cn.baseframework.bus.sensor.base.SD;

import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;

import java.util.Arrays;

/**
 * Modbus RTU, function 0x03: polls count registers from 0 at the slave address and hands the
 * data bytes of each reply (addr 03 n data crc) with a good CRC to its callback.
 */
public class ModbusParser extends MultiSensorStrategy {

    public interface RegisterCallback extends ParserCallback {
        void notifyRegisters(byte[] data);
    }

    private final byte slave;
    private final int dataLength;

    public ModbusParser(String tag, int address, int count, RegisterCallback callback) {
        super(tag, address, callback);
        slave = (byte) address;
        // Two bytes per register, so a reply to count 2 carries 4 data bytes.
        dataLength = count * 2;
        // Slave, function, start register high and low, count high and low, then two CRC bytes
        // that are filled in below.
        byte[] request = new byte[]{slave, 0x03, 0x00, 0x00, 0x00, (byte) count, 0, 0};
        int crc = crc16(request, 6);
        request[6] = (byte) crc;
        request[7] = (byte) (crc >> 8);
        ByteWrapper wrapper = new ByteWrapper();
        wrapper.setBytes(request);
        // Registered as a loop request, so the same read goes out every period.
        registerRequest("Request", new RequestWrapper(true, wrapper));
    }

    /**
     * The Modbus CRC-16 of the first length bytes, sent low byte first.
     */
    public static int crc16(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                // Uses the reflected polynomial 0xA001, with one shift for each bit of each byte.
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    @Override
    public int searchHeader(byte[] buffer, int startCursor) {
        for (int i = startCursor; i < buffer.length - 2; i++) {
            // A header must be slave, 0x03 and the expected byte count together, so a stray byte
            // that only equals slave does not start a frame.
            if (buffer[i] == slave && buffer[i + 1] == 0x03 && (buffer[i + 2] & 0xFF) == dataLength) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int searchEnd(byte[] buffer, int headCursor) {
        // Three header bytes, the data, then two CRC bytes, so count 2 gives a 9-byte frame.
        int end = headCursor + dataLength + 5;
        return end <= buffer.length ? end : -1;
    }

    @Override
    public boolean parserFrame(Wrapper wrapper) {
        if (!(wrapper instanceof ByteWrapper)) {
            return false;
        }
        byte[] frame = ((ByteWrapper) wrapper).getBytes();
        int crc = crc16(frame, frame.length - 2);
        // Compares the CRC low byte first, then the high byte, matching how the request is built.
        if (frame[frame.length - 2] != (byte) crc || frame[frame.length - 1] != (byte) (crc >> 8)) {
            return false;
        }
        ((RegisterCallback) getCallback()).notifyRegisters(Arrays.copyOfRange(frame, 3, 3 + dataLength));
        return true;
    }
}
