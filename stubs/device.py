#!/usr/bin/env python3
"""Stand-in for the rig's devices (not the real hardware): serves one device on a loopback TCP
port, for the app to connect to as its TCP client, from a data file.

  device.py nmea PORT FILE INTERVAL [--loop]
      Sends the file's blocks (lines, with empty lines between blocks) one per INTERVAL seconds;
      after the last block it keeps sending the last one, or starts over with --loop. What the
      app sends (corrections) is read and dropped.
  device.py modbus PORT FILE
      Answers each Modbus RTU request (function 03) with the next line of the file that starts
      with the request's first register, "REGISTER VALUE...", cycling through those lines.
  device.py raw PORT FILE INTERVAL
      Sends the bytes of a hex file (whitespace ignored) every INTERVAL seconds.
"""
import socket
import sys
import threading
import time


def crc16(data):
    crc = 0xFFFF
    for b in data:
        crc ^= b
        for _ in range(8):
            crc = (crc >> 1) ^ 0xA001 if crc & 1 else crc >> 1
    return crc


def drain(conn):
    try:
        while conn.recv(4096):
            pass
    except OSError:
        pass


def serve_nmea(conn, blocks, interval, loop):
    threading.Thread(target=drain, args=(conn,), daemon=True).start()
    i = 0
    while True:
        conn.sendall(blocks[i].encode("ascii"))
        if i + 1 < len(blocks):
            i += 1
        elif loop:
            i = 0
        time.sleep(interval)


def serve_modbus(conn, frames):
    cursors = {}
    buffer = b""
    while True:
        data = conn.recv(256)
        if not data:
            return
        buffer += data
        while len(buffer) >= 8:
            request, buffer = buffer[:8], buffer[8:]
            if request[1] != 0x03 or crc16(request[:6]) != request[6] | request[7] << 8:
                buffer = b""
                break
            start = request[2] << 8 | request[3]
            values = frames.get(start)
            if not values:
                continue
            index = cursors.get(start, 0)
            cursors[start] = (index + 1) % len(values)
            registers = values[index]
            reply = bytes([request[0], 0x03, 2 * len(registers)])
            for value in registers:
                reply += (value & 0xFFFF).to_bytes(2, "big")
            crc = crc16(reply)
            conn.sendall(reply + bytes([crc & 0xFF, crc >> 8]))


def serve_raw(conn, payload, interval):
    threading.Thread(target=drain, args=(conn,), daemon=True).start()
    while True:
        conn.sendall(payload)
        time.sleep(interval)


def main():
    mode, port, path = sys.argv[1], int(sys.argv[2]), sys.argv[3]
    text = open(path, encoding="ascii").read()
    if mode == "nmea":
        blocks = ["".join(line.strip() + "\r\n" for line in block.splitlines() if line.strip())
                  for block in text.split("\n\n") if block.strip()]
        serve = lambda conn: serve_nmea(conn, blocks, float(sys.argv[4]), "--loop" in sys.argv)
    elif mode == "modbus":
        frames = {}
        for line in text.splitlines():
            if line.strip() and not line.startswith("#"):
                numbers = [int(n) for n in line.split()]
                frames.setdefault(numbers[0], []).append(numbers[1:])
        serve = lambda conn: serve_modbus(conn, frames)
    else:
        payload = bytes.fromhex("".join(text.split()))
        serve = lambda conn: serve_raw(conn, payload, float(sys.argv[4]))

    server = socket.socket(socket.AF_INET, socket.SOCK_STREAM)
    server.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    server.bind(("127.0.0.1", port))
    server.listen(4)
    while True:
        conn, _ = server.accept()

        def run(c=conn):
            try:
                serve(c)
            except OSError:
                pass
            finally:
                c.close()

        threading.Thread(target=run, daemon=True).start()


if __name__ == "__main__":
    main()
