#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource APK with Debian's aapt.
# Called by Maven (generate-sources) with: <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")" && pwd)
work=$target/aar-unpacked
rm -rf "$work" && mkdir -p "$work" "$target/tmp" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
for scope in main test; do
    dest=$target/classes
    [ "$scope" = test ] && dest=$target/test-classes
    for aar in "$target/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$work/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$root/src/main/res" "${res_args[@]}" \
    -A "$root/src/main/assets" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
