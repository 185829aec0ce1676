#!/usr/bin/env bash
# Compiles the app's resources and those of its AARs with Debian's aapt (v1):
# R sources into $1/gen, the resource table into $1/resources.ap_, and the AARs' classes into
# $1/classes, where javac and the tests find them. $2 is the framework-res.apk to build against.
set -euo pipefail
out=$1; framework=$2
cd "$(dirname "$0")/.."
rm -rf "$out/aar" "$out/gen" && mkdir -p "$out/aar" "$out/gen" "$out/classes" "$out/extra-res/values"
packages=()
for f in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out/classes" -x 'META-INF/*' >/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/*' >/dev/null; done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attr in a declare-styleable.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# Every @+id of the AARs' layouts, declared up front: some use @id/x before they declare it.
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  cat "$out"/aar/*/res/layout*/*.xml 2>/dev/null | grep -o '@+id/[A-Za-z0-9_]*' | sort -u \
    | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$out/extra-res/values/ids.xml"
res=(-S src/main/res)
for d in "$out"/aar/*/res; do res+=(-S "$d"); done
res+=(-S "$out/extra-res")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$out/gen" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I "$framework" -F "$out/resources.ap_"
