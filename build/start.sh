#!/usr/bin/env bash
# The start command: builds if needed, then runs the app from its launcher under Robolectric against stubs/server
# (on a free port of 127.0.0.1) and acts on commands from FILE, or from standard input. See README.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/test-classes/com/ds/winner/StartApp.class ] || [ -n "$(find src stubs pom.xml -newer target/start-cp.txt 2>/dev/null | head -1)" ] || [ ! -f target/start-cp.txt ]; then
  mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start-cp.txt >&2 </dev/null
fi
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Dstart.commands="$(realpath "${1:-/dev/null}" | sed 's#^/dev/null$##')" \
  -cp "target/test-classes:target/classes:$(cat target/start-cp.txt)" org.junit.runner.JUnitCore com.ds.winner.StartApp
