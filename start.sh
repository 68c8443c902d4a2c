#!/usr/bin/env bash
# The start command: builds if needed, starts the API server of stubs/ on a free local port and the
# app from its manifest's launcher under Robolectric (tvhost.Start), which is the TV's remote and
# screen. Steps come from standard input, or from the file given as the first argument; see README.
set -euo pipefail
cd "$(dirname "$0")"
stamp=target/test-classes/tvhost/Start.class
if [ ! -f "$stamp" ] || [ -n "$(find src stubs tools pom.xml -newer "$stamp" -print -quit)" ]; then
    mvn -B -q test-compile < /dev/null >&2
fi
if [ ! -f target/test-cp.txt ] || [ pom.xml -nt target/test-cp.txt ]; then
    mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt < /dev/null >&2
fi
exec java -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" tvhost.Start "$@"
