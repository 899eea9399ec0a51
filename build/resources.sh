#!/bin/bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# compile classpath (target/classes), makes their res/ readable to Debian's aapt, runs aapt over
# the app's and the libraries' resources (R.java + resources.ap_), writes an R per library package
# that extends the app's R, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$GEN" "$T/test-classes/com/android/tools"

stamp=$T/aar/.done
if [ ! -f "$stamp" ]; then
  rm -rf "$T/aar"/*
  for aar in "$T"/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' || true
    done
    [ -d "$d/res" ] || continue
    # aapt (API 29 era) can't read resources for newer platforms or some newer syntax
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
      s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
      s/<dimen name="([^"]+)">([-0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    ' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  done
  # AARs that only the tests use (androidx.test): their classes go to the test classpath
  for aar in "$T"/test-aars/*.aar; do
    [ -f "$T/aars/$(basename "$aar")" ] && continue
    unzip -q -o -p "$aar" classes.jar > "$T/aar/test.jar" && unzip -q -o "$T/aar/test.jar" -d "$T/test-classes" -x 'META-INF/MANIFEST.MF' || true
  done
  touch "$stamp"
fi

resdirs=()
for r in "$T"/aar/*/res; do [ -d "$r" ] && resdirs+=(-S "$r"); done
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${resdirs[@]}" -J "$GEN" -F "$T/resources.ap_"

# library code reads its own R: give each library package an R whose classes extend the app's
app_r=$GEN/com/application/gatindo/R.java
sed -i 's/public static final class/public static class/' "$app_r"
classes=$(grep -o 'public static class [a-z_]*' "$app_r" | awk '{print $4}')
for m in "$T"/aar/*/AndroidManifest.xml; do
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -z "$pkg" ] || [ "$pkg" = com.application.gatindo ] && continue
  dir=$GEN/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends com.application.gatindo.R.$c {}"; done
    echo "}"
  } > "$dir/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.application.gatindo
EOF
