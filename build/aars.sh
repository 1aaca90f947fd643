#!/bin/bash
# Unzips every AAR that Maven copied into $1/libs into $1/NAME, rewrites the aapt2-only <id name=".."/>
# tag that Debian's aapt (v1) does not know, merges every classes.jar and plain jar into $1/aar-classes.jar,
# and writes $1/aapt-res.txt: one "res-dir package" line per AAR that has resources.
set -e
t=$(cd "$1" && pwd); l=$t/libs
rm -f "$t/aapt-res.txt"; mkdir -p "$t/merge"
for a in "$l"/*.aar; do
  n=$(basename "$a" .aar); d=$t/$n
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a")
  [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/g' "$d/res/values/values.xml"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    echo "$d/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)" >> "$t/aapt-res.txt"
  fi
done
# one jar: first copy wins, as with <jar duplicate="preserve">
rm -rf "$t/merge"; mkdir -p "$t/merge"
for j in "$t"/*/classes.jar "$t"/*/libs/*.jar "$l"/*.jar; do
  [ -f "$j" ] || continue
  (cd "$t/merge" && unzip -qn "$j")
done
(cd "$t/merge" && rm -rf META-INF/*.SF META-INF/*.RSA META-INF/*.DSA META-INF/versions module-info.class)
rm -f "$t/aar-classes.jar"; (cd "$t/merge" && jar cf "$t/aar-classes.jar" .)
