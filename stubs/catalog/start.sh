#!/bin/bash
# Stand-in for the catalog server: starts stubs/catalog/CatalogServer.java in the background and waits
# until it answers. Its certificate's truststore is target/catalog/truststore.jks (password changeit);
# the pid is in target/catalog/server.pid, the log in target/catalog/server.log.
# Usage: stubs/catalog/start.sh [port, default 443] (keeps one already serving)    stubs/catalog/start.sh stop
# It ends when the process that ran this script ends (Maven's, in a build; the shell, by hand).
# CATALOG_DIR=<folder> puts the truststore, pid and log there instead of target/catalog.
cd "$(dirname "$0")/../.." || exit 1
dir=${CATALOG_DIR:-target/catalog}
mkdir -p "$dir"
if [ -f "$dir/server.pid" ]; then
    if [ "$1" != stop ] && [ -f "$dir/truststore.jks" ] && kill -0 "$(cat "$dir/server.pid")" 2>/dev/null; then
        echo "catalog stand-in already serving, truststore $PWD/$dir/truststore.jks" && exit 0
    fi
    kill "$(cat "$dir/server.pid")" 2>/dev/null && sleep 1
    rm -f "$dir/server.pid"
fi
[ "$1" = stop ] && exit 0
port=${1:-443}
rm -f "$dir/truststore.jks"
nohup java stubs/catalog/CatalogServer.java "$port" "$dir/truststore.jks" stubs/catalog/catalog.json "$PPID" \
    > "$dir/server.log" 2>&1 < /dev/null &
echo $! > "$dir/server.pid"
for _ in $(seq 120); do
    if [ -f "$dir/truststore.jks" ] && (exec 3<> "/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
        echo "catalog stand-in on https://127.0.0.1:$port/, truststore $PWD/$dir/truststore.jks (changeit)"
        exit 0
    fi
    kill -0 "$(cat "$dir/server.pid")" 2>/dev/null || break
    sleep 0.5
done
echo "catalog stand-in did not start:" >&2
cat "$dir/server.log" >&2
exit 1
