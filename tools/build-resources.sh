#!/usr/bin/env bash
# The Android build step that Maven has no plugin for. It unpacks the AARs that Maven copied to target/aars
# (their classes onto the class path in target/classes), compiles their res and the app's with aapt2, and
# links them into target/resources.ap_, the apk that Robolectric loads. Resource ids keep the values in the
# committed R.java files, and R classes are written for the libraries' packages.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/res" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/res" "$t/generated-sources/r" "$t/classes"
overlays=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
  done
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$t/res/$name.zip"
    overlays+=(-R "$t/res/$name.zip")
  fi
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
done
aapt2 compile --dir src/main/res -o "$t/res/app.zip"

# "package:type/name = 0x7f......" for every id the committed R classes hold (style names take dots).
awk '/static final class/ { type = $NF }
     type != "styleable" && /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
       name = $4; if (type == "style") gsub("_", ".", name)
       printf "com.example.andradio:%s/%s = 0x%08x\n", type, name, $6 }' \
  src/main/java/com/example/andradio/R.java src/main/java/androidx/recyclerview/R.java > "$t/stable-ids.txt"

aapt2 link -o "$t/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --java "$t/generated-sources/r" \
  --auto-add-overlay --non-final-ids --no-version-vectors "${overlays[@]}" -R "$t/res/app.zip" \
  --stable-ids "$t/stable-ids.txt" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# These two R classes are committed with the source.
rm "$t/generated-sources/r/com/example/andradio/R.java" "$t/generated-sources/r/androidx/recyclerview/R.java"
