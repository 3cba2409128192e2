#!/usr/bin/env bash
# Builds and starts the Neo4j stand-in in the background, waits until its HTTP port answers
# and records its pid in target/neo4j.pid. Usage: bash stubs/neo4j/start.sh [port]
set -e
cd "$(dirname "$0")"
port="${1:-7474}"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
nohup java -cp "target/classes:$(cat target/classpath.txt)" Neo4jStandIn "$port" > target/neo4j.log 2>&1 &
pid=$!
echo "$pid" > target/neo4j.pid
for i in $(seq 1 180); do
    if curl -s -o /dev/null "http://127.0.0.1:$port/"; then
        echo "Neo4j stand-in ready on 127.0.0.1:$port (pid $pid)"
        exit 0
    fi
    if ! kill -0 "$pid" 2>/dev/null; then
        cat target/neo4j.log
        exit 1
    fi
    sleep 1
done
echo "Neo4j stand-in did not answer on port $port"
exit 1
