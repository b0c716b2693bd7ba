#!/usr/bin/env bash
# The resource step of the Maven build (exec-maven-plugin, generate-sources): usage resources.sh <build dir>.
# Unpacks the AARs that dependency:copy-dependencies put in <build>/aars, puts their classes on the class
# path (<build>/classes), compiles their res and src/main/res with Debian's aapt2, links them against the
# API 34 framework table into <build>/resources.ap_, generates the library packages' R classes and writes
# Robolectric's test_config.properties. The committed R of the project's own packages stays in use.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
B=$(cd "$1" && pwd)
mkdir -p "$B/aar" "$B/flat" "$B/classes" "$B/test-classes/com/android/tools"

framework="$B/tools/framework-34.apk"
if [ ! -f "$framework" ]; then
  rm -rf "$B/tools/fw" && mkdir -p "$B/tools/fw"
  unzip -q -o "$B/tools/android-all.jar" AndroidManifest.xml resources.arsc -d "$B/tools/fw"
  (cd "$B/tools/fw" && zip -q -0 "$framework" AndroidManifest.xml resources.arsc)
fi

libs=() packages=()
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$B/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$B/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$B/flat/$name.flata"
    fi
    touch "$dir/.done"
  fi
  [ -f "$B/flat/$name.flata" ] && libs+=(-R "$B/flat/$name.flata")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -f "$B/flat/app.flata"
aapt2 compile --dir "$root/src/main/res" -o "$B/flat/app.flata"
rm -rf "$B/generated-sources/r"
aapt2 link -o "$B/resources.ap_" --manifest "$root/src/main/AndroidManifest.xml" -I "$framework" \
  --auto-add-overlay "${libs[@]}" -R "$B/flat/app.flata" --java "$B/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" 2>&1 | grep -v "Unknown chunk type '200'" || true
[ -f "$B/resources.ap_" ] && [ "$B/resources.ap_" -nt "$B/flat/app.flata" ] || { echo "aapt2 link failed" >&2; exit 1; }
# The committed R classes of the project's own packages win over generated ones.
rm -f "$B/generated-sources/r/com/sydelio/jbardriver/R.java" "$B/generated-sources/r/com/sydelio/jbar_base/R.java" \
  "$B/generated-sources/r/org/jallavex/peaky/R.java"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$B/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
EOF
