#!/usr/bin/env bash
# Starts the demo hosts on loopback (mosquitto, an rtklib NTRIP caster fed with correction bytes,
# the platform stand-in, the device stand-ins and a pty for the radio), runs the app under
# Robolectric for the given seconds (default 45) and stops the hosts on exit.
set -euo pipefail
cd "$(dirname "$0")/.."
seconds=${1:-45}
run=/tmp/rootedpile-demo
rm -rf "$run"
mkdir -p "$run"
pids=()
cleanup() { kill "${pids[@]}" 2>/dev/null || true; }
trap cleanup EXIT
host() { "$@" >>"$run/hosts.log" 2>&1 & pids+=($!); }

printf 'listener 1884 127.0.0.1\nallow_anonymous true\n' > "$run/mosquitto.conf"
host /usr/sbin/mosquitto -c "$run/mosquitto.conf"
host python3 stubs/device.py nmea 7101 stubs/demo/board.nmea 1.0
host python3 stubs/device.py nmea 7102 stubs/demo/encoder.nmea 1.0 --loop
host python3 stubs/device.py modbus 7103 stubs/demo/electric.txt
host python3 stubs/device.py modbus 7104 stubs/demo/flow.txt
host python3 stubs/device.py raw 7111 stubs/demo/rtcm.hex 1.0
sleep 1
host str2str -in tcpcli://127.0.0.1:7111 -out ntripc://rig:rig@:7110/RTCM3
host socat -u pty,link="$run/radio",raw,echo=0 OPEN:"$run/radio.bin",creat,append
host python3 stubs/platform.py 7120 stubs/demo/platform.json
sleep 1

mvn -B -q -Pstart test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false -Dstart.seconds="$seconds"
cat target/start/report.txt
echo "radio got $(stat -c %s "$run/radio.bin" 2>/dev/null || echo 0) bytes of corrections; window: target/start/guide.png"
