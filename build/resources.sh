#!/usr/bin/env bash
# Unpacks the AAR libraries (classes into target/classes, resources to aapt) and makes R.java
# for the app and each library with Debian's aapt, against the framework's resources.
set -euo pipefail
target=$1 framework=$2
aars=$target/aar gen=$target/generated-sources/r libs=$target/aar-unpacked
rm -rf "$gen" "$libs"
mkdir -p "$gen" "$libs" "$target/classes" "$target/test-classes/com/android/tools"
args=() packages=()
for aar in "$aars"/*.aar; do
    dir=$libs/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res \
    "${args[@]}" "${assets[@]}" --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(readlink -f "$target/resources.ap_")
android_merged_manifest=$(readlink -f src/main/AndroidManifest.xml)
android_custom_package=com.shamanland.gamegoat
PROPS
