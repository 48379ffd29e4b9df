#!/usr/bin/env bash
# Starts the stand-in servers on this machine in the background and waits until each one listens:
# sign-in SOAP service https://localhost:8443, document service https://localhost:8444,
# offices files http://localhost:8081 and organisations search https://localhost:8445.
# Logs go to target/stubs/; `kill $(cat target/stubs/*.pid)` stops them.
cd "$(dirname "$0")/.."
mkdir -p target/stubs
start() {
  local name=$1 port=$2; shift 2
  if (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; then return; fi
  java "$@" > "target/stubs/$name.log" 2>&1 &
  echo $! > "target/stubs/$name.pid"
  for _ in $(seq 1 120); do
    (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && return
    sleep 0.5
  done
  echo "stand-in $name did not start; see target/stubs/$name.log" >&2
  exit 1
}
start signin 8443 stubs/signin/SignInServer.java
start dls 8444 stubs/dls/DlsServer.java
start offices 8445 stubs/offices/Server.java
