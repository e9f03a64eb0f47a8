#!/usr/bin/env bash
# Android resources for the build. Unpacks the AARs that maven-dependency-plugin copied to TARGET/aar-files:
# their classes go to TARGET/aar-classes (and TARGET/classes, unless --no-classes); Debian's aapt makes
# R.java for the app and each library package (TARGET/generated-sources/r) and TARGET/resources.ap_,
# which Robolectric loads through com/android/tools/test_config.properties.
# Usage: tools/res.sh TARGET [--no-classes [OUT]]   (OUT: where R.java and resources.ap_ go, default TARGET)
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$(mkdir -p "$1" && cd "$1" && pwd)
copy=yes; [ "${2:-}" = --no-classes ] && copy=no
out=${3:-$target}; mkdir -p "$out"; out=$(cd "$out" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt 1 knows no <id name=…/> tag (newer AARs write it): the same id as an <item type="id">
    find "$d" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    # AARs built on the old support library (caldroid, rxbinding2): their classes are moved onto androidx
    if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -ca 'android/support/' >/dev/null; then
      java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
        --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED "$base/tools/Jetify.java" "$d/classes.jar"; fi
    touch "$d"; fi
done
classes=$target/aar-classes stamp=$classes/.stamp
res=() pkgs=()
for aar in "$aars"/*/; do
  aar=${aar%/}
  if [ ! -e "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    mkdir -p "$classes"
    for j in "$aar/classes.jar" "$aar"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$classes"
    done
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$classes"; touch "$stamp"
if [ $copy = yes ]; then mkdir -p "$target/classes" && cp -r "$classes/." "$target/classes/"; fi
gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
  -I "$framework" -F "$out/resources.ap_"
conf=$target/classes/com/android/tools
[ $copy = yes ] || conf=$out/test-config/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.pelvivio.awo.mobile.ra
PROPS
