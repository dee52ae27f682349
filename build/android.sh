#!/usr/bin/env bash
# Called by Maven (generate-sources) after the AARs are copied to target/aars/<scope>/.
# Unpacks each AAR's classes onto the class path (test-scope AARs onto the test class path), then
# links the app's res/ with every AAR's res/ into R classes and target/resources.ap_ with aapt.
# Usage: build/android.sh <framework-res.apk>
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r

res_args=(-S src/main/res)
packages=()
for aar in target/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=$out/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  classes=target/classes
  [ "$scope" = test ] && classes=target/test-classes
  # an AAR without code holds an empty classes.jar, which unzip refuses
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$classes" 2>/dev/null || true; }
  done
  [ "$scope" = test ] && continue
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  packages+=("$package")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" \
  -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$extra"
