#!/usr/bin/env bash
# Starts the backend replacement on this machine, then the app's launcher under Robolectric with the
# shipped settings: prints what the first screen shows and writes target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/backend.cp -Dmdep.includeArtifactIds=gson
java -cp "target/classes:$(cat target/backend.cp)" backend.BackendServer &
backend=$!
trap 'kill $backend' EXIT
sleep 1
mvn -B test -Dtest=MainActivityTest | grep -E "Backend|First screen|Screenshot|Tests run:|BUILD"
