#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aars (their classes onto the classpath, their res for
# aapt), then has aapt make R for the app and for each library, and the resource apk Robolectric loads.
set -e
t=target
mkdir -p $t/classes $t/r $t/aar
res=()
pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.apk
