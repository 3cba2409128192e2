#!/usr/bin/env bash
# Stops the Neo4j stand-in whose pid start.sh recorded.
cd "$(dirname "$0")"
[ -f target/neo4j.pid ] || exit 0
pid="$(cat target/neo4j.pid)"
kill "$pid" 2>/dev/null
while kill -0 "$pid" 2>/dev/null; do sleep 1; done
rm -f target/neo4j.pid
