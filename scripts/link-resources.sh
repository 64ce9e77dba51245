#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars-main and target/aars-test, puts their classes
# on the class paths, and links the app's resources and assets with Debian's aapt: R.java for the
# compiler and target/resources.ap_ with the merged manifest for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res=() packages=()
for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aars-$scope/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    # The support library that uCrop is built on gives its classes only: its resources clash with
    # AndroidX's of the same names.
    case $name in appcompat-v7-*|animated-vector-drawable-*|support-*|ucrop-*) continue ;; esac
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      fi
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.talberia.texteditphoto
PROPS
