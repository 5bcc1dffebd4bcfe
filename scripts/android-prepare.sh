#!/bin/bash
# Puts the Android libraries on the class path and builds the app's resources, as Maven cannot:
# each AAR that Maven copied to target/aar is unpacked, its classes go to target/classes, its res/
# joins aapt's resource path; Debian's aapt then links src/main/res with them against the
# framework into R.java (the app's and each library's package) and the resource APK that
# Robolectric loads through <build dir>/classes/com/android/tools/test_config.properties.
# Argument: the build directory (default target).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes/com/android/tools $T/generated-sources/r $T/android
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d" -x 'jni/*' 2>/dev/null || [ $? -eq 11 ]  # 11: nothing to leave out
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  # the support library (28.0.0) is only there for SmartRefreshLayout's classes: its resources would clash with AndroidX's
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ $(basename "$d") != *-28.0.0 ]]; then
    # aapt 10 rejects the <id name="x"/> tag of newer AARs
    grep -rl '<id ' "$d"/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.valtelix.parking$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/android/resources.apk --extra-packages "$extra"
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/android/resources.apk
android_custom_package=com.valtelix.parking
PROPS
