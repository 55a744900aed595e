#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts each AAR's classes on the class path
# (target/classes, or target/test-classes for test-only AARs), then links the app's resources
# with the AARs' through Debian's aapt: R classes in target/generated-sources/r and one resource
# package, assets included, in target/resources.ap_ for Robolectric.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar/unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar/unpacked" "$target/generated-sources/r" "$target/classes" "$target/test-classes"
res_args=() packages=()
for aar in "$target"/aar/test/*.aar; do
  name=$(basename "$aar" .aar) out="$target/classes"
  [ -f "$target/aar/main/$name.aar" ] || out="$target/test-classes"
  dir="$target/aar/unpacked/$name"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$target/classes" ] || continue
  if [ -d "$dir/res" ]; then
    # aapt 10 knows no <id name="..."/> shorthand.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res_args+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -A src/main/assets -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
