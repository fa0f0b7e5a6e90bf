#!/usr/bin/env bash
# Lays out the sources to compile, unpacks the AARs and compiles the resources with aapt.
# Args: target dir, framework-res.apk, left-out list (paths under src/main/java, comma or space separated).
set -euo pipefail
shopt -s globstar nullglob
base=$(cd "$(dirname "$0")/.." && pwd)
t=$1; fw=$2; leftout=$3
src=$t/src-build
rm -rf "$src" && mkdir -p "$src" "$t/classes" "$t/test-classes"
cp -r "$base"/src/main/java/. "$src"/
[ -d "$base/stubs/android/java" ] && cp -r "$base"/stubs/android/java/. "$src"/
set -f; pats=(${leftout//,/ }); set +f
for p in "${pats[@]}"; do (cd "$src" && rm -rf -- $p); done

unpack() { # $1 = aar folder, $2 = classes folder
  for a in "$1"/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
      # aapt v1 wants <item type="id"> where newer AARs write <id>
      for v in "$d"/res/values*/*.xml; do sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$v"; done
    fi
  done
}
unpack "$t/aars/main" "$t/classes"
[ -d "$t/aars/test" ] && unpack "$t/aars/test" "$t/test-classes"

args=() pkgs=()
for a in "$t"/aars/main/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
IFS=: ; extra="${pkgs[*]}"; unset IFS
aapt package -f -m --auto-add-overlay -I "$fw" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" -J "$src" -F "$t/resources.ap_"
