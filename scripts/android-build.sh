#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by the pom in generate-sources:
# - the classes of each AAR that Maven copied to target/aars go onto the class path
#   (main AARs into target/classes, test-only AARs into target/test-classes);
# - Debian's aapt makes R.java and a resource package from src/main/res;
# - Robolectric is told where that package and the manifest are.
# Usage: android-build.sh TARGET_DIR FRAMEWORK_RES_APK [EXTRA_R_PACKAGES, colon-separated]
set -euo pipefail
target=$1
framework=$2
extra=${3:-}
project=$(pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # aar destination
    local aar=$1 dest=$2 name tmp
    name=$(basename "$aar" .aar)
    tmp=$(mktemp -d)
    unzip -q -o "$aar" -d "$tmp"
    [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    for jar in "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    # A library's classes read its own R: keep its resources and package for aapt
    if [ "$dest" = "$target/classes" ] && [ -d "$tmp/res" ]; then
        rm -rf "$target/aar-res/$name"
        cp -r "$tmp/res" "$target/aar-res/$name"
        # Debian's aapt reads ids only in their <item type="id"> form, and takes no format
        # on the framework's attributes
        find "$target/aar-res/$name" -path '*/values*/*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -n 1 >> "$target/aar-res/packages.txt"
    fi
    rm -rf "$tmp"
}

rm -rf "$target/aar-res" && mkdir -p "$target/aar-res" && : > "$target/aar-res/packages.txt"
for aar in "$target"/aars/main/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$target/classes"
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$aar" ] || continue
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

manifest=$project/src/main/AndroidManifest.xml
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
libraries=$(sort -u "$target/aar-res/packages.txt" | paste -sd: -)
extra=$(echo "$extra:$libraries" | sed 's/^:*//; s/:*$//')
resdirs=(-S "$project/src/main/res")
for dir in "$target"/aar-res/*/; do
    resdirs+=(-S "$dir")
done
aapt package -f -m --auto-add-overlay \
    ${extra:+--extra-packages "$extra"} \
    -J "$target/generated-sources/r" \
    -M "$manifest" \
    "${resdirs[@]}" \
    -I "$framework" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$package
EOF
