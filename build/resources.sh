#!/bin/bash
# Android part of the Maven build (generate-sources), run by exec-maven-plugin:
#   resources.sh OUT CLASSES TEST_CLASSES
# OUT/aars holds every AAR dependency, copied there by maven-dependency-plugin. This script
#  1. unpacks each AAR into OUT/x/NAME.aar and puts each AAR's classes.jar (and libs/*.jar) into CLASSES, so javac, kotlinc and the tests see them;
#  2. copies each AAR's res/ to OUT/x and patches what Debian's aapt 1 cannot read;
#  3. runs aapt on the app's manifest, res/ and assets/ (first) and the AAR res (overlays): it writes
#     com.pritania.R and an R for each library package into OUT/gen, and OUT/app.apk for Robolectric;
#  4. writes Robolectric's test_config.properties into TEST_CLASSES.
# Needs Debian's packages aapt and android-framework-res.
set -eu
OUT=$(readlink -m "$1"); CLASSES=$(readlink -m "$2"); TEST_CLASSES=$(readlink -m "$3")
ROOT=$(cd "$(dirname "$0")/.." && pwd)
APP="$ROOT/src/main"
# the old support-library AARs: their attrs clash with androidx.core's, so only their R classes are made
SKIPRES='^(support-compat|recyclerview-v7)-'
mkdir -p "$CLASSES" "$TEST_CLASSES/com/android/tools" "$OUT/x" "$OUT/gen"

SARGS=(); PKGS=()
for aar in "$OUT"/aars/*.aar; do
  n=$(basename "$aar" .aar); d="$OUT/x/$n.aar"
  if [ ! -e "$OUT/x/$n.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -s "$j" ] && unzip -qqo "$j" -d "$CLASSES"
    done
    rm -rf "$OUT/x/$n"
    if [ -d "$d/res" ]; then
      cp -r "$d/res" "$OUT/x/$n"
      # <id name="x"/> (aapt2 only), android: attrs redeclared with a format, forward @id references
      find "$OUT/x/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$OUT/x/$n" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    fi
    touch "$OUT/x/$n.done"
  fi
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if echo "$n" | grep -qE "$SKIPRES"; then PKGS+=("$pkg"); continue; fi
  [ -d "$OUT/x/$n" ] && [ -n "$(find "$OUT/x/$n" -type f | head -1)" ] || continue
  PKGS+=("$pkg"); SARGS+=(-S "$OUT/x/$n")
done

ASSETS=(); [ -d "$APP/assets" ] && ASSETS=(-A "$APP/assets")
rm -rf "$OUT/gen"; mkdir -p "$OUT/gen"
aapt package -f -m --auto-add-overlay --custom-package com.pritania \
  -M "$APP/AndroidManifest.xml" -S "$APP/res" "${SARGS[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -J "$OUT/gen" -F "$OUT/app.apk"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$APP/AndroidManifest.xml
android_resource_apk=$OUT/app.apk
android_merged_assets=$APP/assets
android_custom_package=com.pritania
EOF
