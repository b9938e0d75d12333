#!/usr/bin/env bash
# Unpacks the aars that copy-dependencies put in target/aars: their classes go to target/classes,
# their res (mended for aapt v1) and assets beside them. Then Debian's aapt makes R for the app and
# every library package, and the resource apk that Robolectric reads (test_config.properties).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$here")
t="$here/target"
rm -rf "$t/aar" "$t/res" "$t/assets" "$t/gen"
mkdir -p "$t/classes" "$t/aar" "$t/res" "$t/assets" "$t/gen"
res_args=(-S "$top/src/main/res")
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x="$t/aar/$name"
  unzip -q -o "$aar" -d "$x"
  for jar in "$x/classes.jar" "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
  done
  [ -d "$x/assets" ] && cp -r "$x/assets/." "$t/assets/"
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    r="$t/res/$name"
    cp -r "$x/res" "$r"
    rm -rf "$r"/*-v3[0-9] "$r"/*-v[4-9][0-9]
    find "$r" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e '/android:lStar/d' \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
    find "$r" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'
    res_args+=(-S "$r")
  fi
  if [ -s "$x/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$top/src/main/assets" ] && cp -r "$top/src/main/assets/." "$t/assets/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$t/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/gen" -F "$t/resources.ap_"
# core >= 1.7 reads ColorStateListItem_android_lStar on API 31+; aapt v1 doesn't know that attr.
find "$t/gen" -name R.java -print0 | xargs -0 -r sed -i -E \
  's/^( *public static (final )?int ColorStateListItem_lStar *= *([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \3;/'
javac -nowarn -d "$t/classes" $(find "$t/gen" -name R.java)
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=fr.rallato.scfinder
PROPS
