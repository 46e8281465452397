#!/bin/bash
# Build step run by Maven in generate-sources (see pom.xml and README.md):
# unpacks the aars listed by dependency:build-classpath, puts their classes where javac and the
# tests see them, runs Debian's aapt over src/main/res and the aars' res (app R, SDK R, resources
# apk) and writes each library's own R from its R.txt with this build's ids.
set -euo pipefail
cd "$1"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/r-txt

unpack() { # $1 aar, $2 where its classes go
  local dir=$T/aars/$(basename "$1" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
    done
    # aapt (API 29) reads a format on an android: attr inside a declare-styleable as a redefinition
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's/<attr\s+format="[^"]*"\s+name="(android:[^"]*)"/<attr name="$1"/g; s/<attr\s+name="(android:[^"]*)"\s+format="[^"]*"/<attr name="$1"/g' {} +
    fi
    touch "$dir/.done"
  fi
  echo "$dir"
}

MAIN_AARS=$(tr ':' '\n' < $T/aars-main.txt | grep '\.aar$' || true)
ALL_AARS=$(tr ':' '\n' < $T/aars-test.txt | grep '\.aar$' || true)
res_args=()
lib_dirs=()
for aar in $MAIN_AARS; do
  dir=$(unpack "$aar" $T/classes)
  lib_dirs+=("$dir")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
for aar in $ALL_AARS; do
  echo "$MAIN_AARS" | grep -qxF "$aar" || unpack "$aar" $T/test-classes >/dev/null
done

asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages com.mivotix.mobile.android_sdk \
  -J $T/generated-sources/r --output-text-symbols $T/r-txt -F $T/resources.ap_

# Each library's R: the names of its R.txt with the ids of this build's R.txt.
for dir in "${lib_dirs[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  out=$T/generated-sources/r/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; ids[key] = substr($0, 4); types[key] = $0; next }
    { key = $2 " " $3; if (key in ids) byType[$2] = byType[$2] sprintf("    public static %s %s = %s;\n", ($1 == "int[]" ? "int[]" : "int"), $3, ids[key]) }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in byType) print "  public static final class " t " {\n" byType[t] "  }"
      print "}"
    }' $T/r-txt/R.txt "$dir/R.txt" > "$out"
done
