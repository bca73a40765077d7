#!/usr/bin/env bash
# Called by Maven (generate-sources). $1 = basedir, $2 = build dir.
# Unzips each AAR that Maven copied to target/aars/{main,test}: its classes go into target/classes
# (main) or target/test-classes (test). Then aapt compiles the app's res with the main AARs' res
# into R.java (the app's package and every library's) and resources.ap_ for Robolectric.
set -euo pipefail
base=$1; out=$2; aars=$out/aars
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/aapt"
res=(); pkgs=()
for kind in main test; do
  dest=$out/classes; [ $kind = test ] && dest=$out/test-classes
  for aar in "$aars/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ $kind = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$out/generated-sources/aapt" -F "$out/resources.ap_"
