#!/usr/bin/env bash
# Makes what an Android build would: the AARs' classes and resources, R and the resource package
# (Debian's aapt), and the Thrift API's Java (Debian's thrift-compiler). Run by Maven in
# generate-sources, after the AARs are copied to target/aars (app) and target/test-aars (tests).
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target
mkdir -p $out/classes $out/test-classes $out/generated-sources/r $out/generated-sources/thrift \
    $out/generated-test-resources/com/android/tools

# AARs: their classes.jar (and libs/*.jar) unpacked onto the classpath, their res/ handed to aapt
res_args=()
packages=()
unpack() { # aar folder, classes folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack $out/aars $out/classes
unpack $out/test-aars $out/test-classes

# R for the app, its core (com.telralor.core) and each library with resources
extra=$(IFS=:; echo "com.telralor.core:${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J $out/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    $( [ -d src/main/assets ] && echo -A src/main/assets ) --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F $out/resources.ap_
# aapt writes a Manifest.java for the manifest's <permission>: the committed one stands instead
find $out/generated-sources/r -name Manifest.java -delete

# The Thrift API; the six committed response classes stand in for their generated twins
rm -rf $out/generated-sources/thrift/*
for idl in src/main/thrift/*.thrift; do
    if [ -e "$idl" ]; then thrift -r --gen java:generated_annotations=suppress -out $out/generated-sources/thrift "$idl"; fi
done
for f in src/main/java/com/neusoft/niox/hghdc/api/tf/resp/*.java; do
    rm -f "$out/generated-sources/thrift/${f#src/main/java/}"
done

# Robolectric reads the manifest, the resource package and the assets from here
cat > $out/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.alteza.medicalcare
PROPS
