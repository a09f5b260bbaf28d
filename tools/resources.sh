#!/bin/bash
# Puts the AARs' classes on the class paths and links the app's resources with theirs through
# Debian's aapt, making R for the app and for every library package (see ../shared/BUILD.md).
set -e
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/aapt $T/android $T/generated-test-resources/aapt

unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    # aapt v1 does not know these aapt2 forms
    find "$dir/res" -path '*values*' -name '*.xml' 2>/dev/null | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g'
    find "$dir/res" -name '*.xml' -not -path '*values*' 2>/dev/null | xargs -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  done
  return 0
}
for aar in $T/aar-files/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar-files/test/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done

RES=(-S src/main/res)
PKGS=()
for name in material appcompat appcompat-resources $(ls $T/aar-files/main | sed 's/\.aar$//' | grep -vxE 'material|appcompat|appcompat-resources'); do
  dir=$T/aar/$name
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  "${RES[@]}" "${ASSETS[@]}" --custom-package com.zalreren.mmtcs.mmtcsportal \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/aapt -F $T/android/resources.ap_

P=$(pwd)
mkdir -p $T/generated-test-resources/aapt/com/android/tools
cat > $T/generated-test-resources/aapt/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$P/$T/android/resources.ap_
android_custom_package=com.zalreren.mmtcs.mmtcsportal
PROPS
