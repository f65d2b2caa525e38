#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of every AAR on the class paths
# (Maven itself puts no AAR there) and runs aapt over the app's and the libraries' resources,
# which gives the R classes (target/generated-sources/aapt) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() {   # unpack <aar folder> <classes folder> <exploded folder>
  local src=$1 classes=$2 exploded=$3
  mkdir -p "$classes" "$exploded"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    [ -d "$exploded/$name" ] && continue
    unzip -qo "$aar" -d "$exploded/$name"
    for jar in "$exploded/$name"/classes.jar "$exploded/$name"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; fi
    done
  done
}
unpack $T/aars $T/classes $T/aars-exploded
unpack $T/test-aars $T/test-aar-classes $T/test-aars-exploded

out=$T/generated-sources/aapt
stamp=$T/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aars-exploded -newer "$stamp" -print -quit)" ]; then
  exit 0
fi

# The app's res first (the leftmost -S wins), then design and appcompat, then the rest.
resdirs=(-S src/main/res)
ordered=$(ls -d $T/aars-exploded/*design* $T/aars-exploded/*appcompat* 2>/dev/null; ls -d $T/aars-exploded/* | grep -v -e design -e appcompat)
packages=()
for d in $ordered; do
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
rm -rf "$out"; mkdir -p "$out"
aapt package -f -m -M src/main/AndroidManifest.xml "${resdirs[@]}" --auto-add-overlay \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$out" -F "$stamp"
