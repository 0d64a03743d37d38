#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build-dir>
# Needs Debian's aapt + android-framework-res, unzip, and target/aars/*.aar (maven-dependency-plugin copy-dependencies).
set -euo pipefail
BASE=$1 T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for f in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -q "$f" -d "$d"
  # (a) the AAR's classes (and any bundled libs/*.jar) go into target/classes: javac and surefire both see them
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  # (b) its res/ becomes an overlay; a library with symbols (non-empty R.txt) gets its own R class
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
# (c) Robolectric's binary-resources config, found on the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.almefen.quick.translation
PROPS
