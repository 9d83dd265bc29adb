/*
 * Test helpers shared by the bus, process and sensor tests: free loopback ports, external host
 * programs started from the test, a scripted Modbus device on a server socket, and resetting the
 * bus and settings singletons through reflection. Host processes go into one static list that only
 * stopHosts empties, so a test that starts hosts must call stopHosts afterwards. resetBus and
 * resetConfig belong in setUp, before a test writes settings and calls CanBus.Instance(), so each
 * test builds its sensors from its own settings.
 */
package com.tj.cn;

import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.base.SD.ModbusParser;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.commonutils.utils.fileHelper.FileUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Loopback ports, the host programs a test starts, and fresh settings.
 */
public final class TestRig {
    /**
     * Every process the startHost methods launch, in start order, shared by all tests in the JVM
     * until stopHosts destroys and clears them.
     */
    private static final List<Process> HOSTS = new ArrayList<>();

    private TestRig() {
    }

    /**
     * Binding port 0 makes the OS pick a free port; the socket is closed before returning, so at
     * that moment nothing listens on the returned number.
     */
    public static int freePort() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    public static void awaitPort(int port) throws Exception {
        // Tries up to 101 connections 100 ms apart, about 10 s, then rethrows the last connection
        // failure.
        for (int i = 0; ; i++) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    /**
     * Starts a host program; stopHosts ends it.
     */
    public static void startHost(int port, String... command) throws Exception {
        // Host output goes to the test's own stdout and stderr; the method returns only once the
        // port accepts connections or awaitPort throws.
        HOSTS.add(new ProcessBuilder(command).inheritIO().start());
        awaitPort(port);
    }

    /**
     * Starts a host program and waits until it is ready; stopHosts ends it.
     */
    public static void startHost(BooleanSupplier ready, String... command) throws Exception {
        HOSTS.add(new ProcessBuilder(command).inheritIO().start());
        // Polls the check at most 100 times, 50 ms apart; after about 5 s it returns without error
        // even if the check never passed.
        for (int i = 0; i < 100 && !ready.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    public static void stopHosts() {
        for (Process host : HOSTS) host.destroy();
        HOSTS.clear();
    }

    /**
     * A mosquitto broker on the port; with a user it takes only that login.
     */
    public static void startMosquitto(int port, String user, String password) throws Exception {
        File conf = File.createTempFile("mosquitto", ".conf");
        String lines = "listener " + port + " 127.0.0.1\n";
        if (user == null) {
            lines += "allow_anonymous true\n";
        } else {
            File passwords = File.createTempFile("mosquitto", ".pwd");
            // waitFor makes sure the password file is written before the broker, started
            // afterwards, reads its config.
            new ProcessBuilder("mosquitto_passwd", "-b", passwords.getPath(), user, password).inheritIO().start().waitFor();
            lines += "allow_anonymous false\npassword_file " + passwords.getPath() + "\n";
        }
        Files.write(conf.toPath(), lines.getBytes());
        startHost(port, "/usr/sbin/mosquitto", "-c", conf.getPath());
    }

    /**
     * A Modbus reply to the request with the registers.
     */
    public static byte[] modbusReply(byte[] request, int... registers) {
        // Address, function 0x03, byte count, two big-endian bytes per register, two CRC bytes;
        // only the low 16 bits of each int are kept, so {-150, 250} gives 9 bytes with data FF 6A
        // 00 FA.
        byte[] reply = new byte[5 + registers.length * 2];
        reply[0] = request[0];
        reply[1] = 0x03;
        reply[2] = (byte) (registers.length * 2);
        for (int i = 0; i < registers.length; i++) {
            reply[3 + 2 * i] = (byte) (registers[i] >> 8);
            reply[4 + 2 * i] = (byte) registers[i];
        }
        int crc = ModbusParser.crc16(reply, reply.length - 2);
        // The CRC covers every byte but the last two and is stored low byte first.
        reply[reply.length - 2] = (byte) crc;
        reply[reply.length - 1] = (byte) (crc >> 8);
        return reply;
    }

    /**
     * A Modbus meter on the socket: takes the connection and answers every request with the
     * registers the function gives for it.
     */
    public static void modbusMeter(ServerSocket meter, Function<byte[], int[]> registers) {
        // Serves a single connection: reads fixed 8-byte requests and answers each; end of stream
        // or any socket error ends the thread quietly.
        Thread thread = new Thread(() -> {
            try (Socket peer = meter.accept()) {
                DataInputStream in = new DataInputStream(peer.getInputStream());
                while (true) {
                    byte[] request = new byte[8];
                    in.readFully(request);
                    peer.getOutputStream().write(modbusReply(request, registers.apply(request)));
                }
            } catch (IOException e) {
                // the device closed
            }
        });
        // Daemon, so a meter still blocked in accept does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops the bus of the last test, if any; the next CanBus.Instance() starts a new one.
     */
    public static void resetBus() throws Exception {
        Field instance = CanBus.class.getDeclaredField("instance");
        instance.setAccessible(true);
        CanBus bus = (CanBus) instance.get(null);
        if (bus != null) {
            // The data source is unbound and the sensors closed before the field is cleared, so
            // the old bus's connections do not keep running into the next test.
            bus.getProcess().unBindDataSource(null);
            bus.getSsm().closeSenrsors();
            instance.set(null, null);
        }
    }

    /**
     * Drops the shared settings; the next ConfigUtil reads an empty settings file.
     */
    public static void resetConfig() throws Exception {
        // The file goes first, so the next ConfigUtil.getInstance() builds from an empty settings
        // file instead of the previous test's values.
        new File(FileUtil.getAppDir(), "config.properties").delete();
        Field instance = ConfigUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
