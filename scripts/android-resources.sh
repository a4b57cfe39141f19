#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of every AAR dependency into target/classes,
# packages the app's and the libraries' resources with Debian's aapt (R classes for each package)
# and tells Robolectric where the packaged resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

extracted="$target/aars/extracted"
if [ ! -f "$extracted/.done" ]; then
    rm -rf "$extracted"
    mkdir -p "$extracted" "$target/aar-classes"
    for aar in "$target"/aars/*.aar; do
        name=$(basename "$aar" .aar)
        dir="$extracted/$name"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/aar-classes"
        done
        # aapt 1 reads neither <id/> elements nor attributes that newer frameworks define.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
        fi
    done
    touch "$extracted/.done"
fi
mkdir -p "$target/classes"
cp -r "$target/aar-classes/." "$target/classes/"

res_args=()
packages=()
for dir in "$extracted"/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cymedor.tongpinhudong
EOF
