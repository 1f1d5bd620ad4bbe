#!/bin/bash
# Starts the stand-in for the app's backend (stubs/server, see Main.java) in the background and waits
# until it listens on ports 80 and 443. It stops by itself once the process that ran this script
# (or the pid given as $1) is gone. Files: target/server-classes, target/server/{server.log,server.pid,
# truststore.jks,keystore.jks,server.pem}.
cd "$(dirname "$0")/../.." || exit 1
watched=${1:-$PPID}
mkdir -p target/server target/server-classes
javac -encoding UTF-8 -d target/server-classes stubs/server/*.java || exit 1
cp stubs/server/seed.txt stubs/hosts target/server-classes/
if [ -f target/server/server.pid ]; then
    old=$(cat target/server/server.pid)
    kill "$old" 2>/dev/null
    for i in $(seq 50); do kill -0 "$old" 2>/dev/null || break; sleep 0.1; done
    rm -f target/server/server.pid
fi
nohup java -Djava.awt.headless=true -cp target/server-classes server.Main target/server "$watched" \
    > target/server/server.log 2>&1 < /dev/null &
pid=$!
for i in $(seq 60); do
    if ! kill -0 "$pid" 2>/dev/null; then
        break
    fi
    if (exec 3<>/dev/tcp/"${SERVER_ADDRESS:-127.0.0.1}"/80) 2>/dev/null && (exec 3<>/dev/tcp/"${SERVER_ADDRESS:-127.0.0.1}"/443) 2>/dev/null; then
        exit 0
    fi
    sleep 1
done
cat target/server/server.log
exit 1
