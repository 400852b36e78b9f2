#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin:copy-dependencies has copied every AAR to target/aar-files/).
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc and
#     surefire see them (Maven itself never puts an .aar on a class path);
#  2. runs aapt (Debian package aapt) over the app's res/ plus every AAR's res/, against
#     framework-res.apk (Debian package android-framework-res): writes R.java for the app
#     package and every AAR package, and the binary resource table target/resources.ap_;
#  3. writes com/android/tools/test_config.properties (what AGP writes for
#     unitTests.includeAndroidResources) into target/test-classes for Robolectric;
#  4. links the sources named in tools/sources/*.txt (paths under src/main/java) into target/app-src,
#     the source root that kotlinc and javac compile.
set -euo pipefail
BASEDIR=${1:?basedir}
MANIFEST=${2:-$BASEDIR/src/main/AndroidManifest.xml}
RES=${3:-$BASEDIR/src/main/res}
ASSETS=${4:-$BASEDIR/src/main/assets}
T=$BASEDIR/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/merged-assets"

# 0. unpack the AARs copied by maven-dependency-plugin:copy-dependencies (jar reads any zip)
rm -rf "$T/aars"
mkdir -p "$T/aars"
for a in "$T"/aar-files/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar)
  mkdir -p "$T/aars/$n"
  (cd "$T/aars/$n" && jar xf "$a")
done

# 0b. make AAR res/ (written by AGP for aapt2) readable by aapt 1:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="..." name="android:x"/>   -> <attr name="android:x"/> (aapt 1: "already defined")
find "$T/aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="\([^"]*\)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
#   "@id/x" in layouts etc. (aapt 2 allows forward references, aapt 1 only with "@+id/x")
find "$T/aars" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's#"@id/#"@+id/#g'

# 1. AAR classes
res_args=()
pkgs=()
for d in "$T"/aars/*/; do
  d=${d%/}
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$T/classes" && jar xf "$j")
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"
[ -d "$ASSETS" ] && cp -r "$ASSETS/." "$T/merged-assets/"

# 2. aapt: R.java for the app and every library package, plus the resource table
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
app_res=()
[ -d "$RES" ] && app_res=(-S "$RES")
rm -rf "$T/generated-sources/r"/*
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${app_res[@]}" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" \
  -A "$T/merged-assets" \
  -F "$T/resources.ap_"

# 3. Robolectric's view of the build (binary resources mode)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=${ANDROID_CUSTOM_PACKAGE:-$app_pkg}
PROPS
echo "android-res: $(( ${#res_args[@]} / 2 )) AAR res dirs, ${#pkgs[@]} R packages, resources.ap_ and R.java written"

# 4. the listed sources
rm -rf "$T/app-src"
mkdir -p "$T/app-src"
n=0
while read -r f; do
  case "$f" in ''|'#'*) continue ;; esac
  [ -f "$BASEDIR/src/main/java/$f" ] || { echo "tools/sources: no such file src/main/java/$f" >&2; exit 1; }
  mkdir -p "$T/app-src/$(dirname "$f")"
  ln -s "$BASEDIR/src/main/java/$f" "$T/app-src/$f"
  n=$((n + 1))
done < <(cat "$BASEDIR"/tools/sources/*.txt 2>/dev/null)
echo "android-res: $n listed sources linked into target/app-src"
