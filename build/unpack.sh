#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths, runs aapt to make R
# (app, own packages, AAR packages), R2 for the ButterKnife library packages, and the resource APK Robolectric loads.
set -euo pipefail
FRAMEWORK_RES="$1"
T="${2:-target}"
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack() { # $1 = aar folder, $2 = classes folder
  find "$1" -name '*.aar' | sort | while read -r aar; do
    d="${aar%.aar}"
    if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$aar" -d "$d"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  done
}
unpack $T/aar/main $T/classes
if [ -d $T/aar/test ]; then unpack $T/aar/test $T/test-classes; fi
OWN="com.belvitro.base:com.belvitro.article:com.belvitro.homework:com.belvitro.questions:com.belvitro.shopping:com.belvitro.syncexplan:com.belvitro.ccplayer:com.example.examination"
AARPKGS=$(for m in $(find $T/aar/main -name AndroidManifest.xml | sort); do
  if [ -n "$(find "$(dirname "$m")/res" -type f 2>/dev/null | head -1)" ]; then sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; fi; done | sort -u | paste -sd: -)
RES_ARGS=(-S src/main/res)
for r in $(find $T/aar/main -maxdepth 8 -type d -name res | sort); do if [ -n "$(ls -A "$r")" ]; then RES_ARGS+=(-S "$r"); fi; done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$OWN:$AARPKGS" -F $T/resources.ap_
for p in base article homework questions shopping syncexplan; do
  d=$T/generated-sources/r/com/belvitro/$p
  sed 's/public final class R {/public final class R2 {/' $d/R.java > $d/R2.java
done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.belvitro.chinesestudy
PROPS
