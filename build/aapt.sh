#!/usr/bin/env bash
# Android side of the Maven build (called by maven-antrun-plugin in generate-sources).
#  1. unpack every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}/
#     into target/aars/<groupId>.<artifactId>/; put its classes.jar and libs/*.jar into
#     target/classes (main) or target/test-classes (test-only AARs such as androidx.test:monitor)
#  2. aapt (Debian's aapt1): target/generated-sources/r/**/R.java for the app package AND for
#     every library package that owns resources (AAR classes use their own <pkg>.R, which
#     classes.jar lacks), plus target/resources.ap_ (resources.arsc + binary manifest + res/)
#     that Robolectric loads through com/android/tools/test_config.properties.
# env: AAPT FRAMEWORK_RES BASEDIR TARGET
set -euo pipefail
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
BASEDIR=${BASEDIR:-$(pwd)}
TARGET=${TARGET:-$BASEDIR/target}
AAR_FILES=$TARGET/aar-files
AAR_DIR=$TARGET/aars
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

unzip_to() { # zip dest [skip-META-INF]
  if command -v unzip >/dev/null; then
    if [ -n "${3:-}" ] && unzip -Z1 "$1" | grep -q '^META-INF/'; then unzip -qo "$1" -d "$2" -x 'META-INF/*'
    else unzip -qo "$1" -d "$2"; fi
  else mkdir -p "$2"; (cd "$2" && jar xf "$1" && { [ -z "${3:-}" ] || rm -rf META-INF; }); fi
}

# 1. AARs -------------------------------------------------------------------
mkdir -p "$AAR_DIR" "$TARGET/classes" "$TARGET/test-classes"
for scope in main test; do
  dest=$TARGET/classes; [ $scope = test ] && dest=$TARGET/test-classes
  for aar in "$AAR_FILES/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$AAR_DIR/$name
    mark=$dest/.aar-unpacked/$name          # lives in the class dir: gone after a clean of it
    if [ ! -f "$d/.unpacked" ] || [ ! -f "$mark" ] || [ "$aar" -nt "$mark" ]; then
      rm -rf "$d"; unzip_to "$aar" "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip_to "$j" "$dest" skip-meta-inf
      done
      echo $scope > "$d/.unpacked"
      mkdir -p "$dest/.aar-unpacked"; touch "$mark"
    fi
  done
done

# 2. aapt -------------------------------------------------------------------
stamp=$TARGET/aapt.stamp
if [ -f "$stamp" ] && [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$MANIFEST" "$BASEDIR/src/main/res" "$BASEDIR/src/main/assets" "$AAR_DIR" "$0" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  echo "aapt: up to date"; exit 0
fi

res_args=(-S "$BASEDIR/src/main/res")          # app first: it wins over the libraries
extra=()
# libraries: dependents before their dependencies (aapt: first -S wins on a clash)
first="com.android.support.design com.android.support.appcompat-v7 com.android.support.recyclerview-v7 com.android.support.transition"
libs=$( { for l in $first; do [ -d "$AAR_DIR/$l" ] && echo "$l"; done
          ls "$AAR_DIR" | grep -vxF -f <(printf '%s\n' $first) ; } || true )
for lib in $libs; do
  d=$AAR_DIR/$lib
  [ "$(cat "$d/.unpacked" 2>/dev/null)" = main ] || continue     # test-only AARs: no resources
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # an R class is needed only by libraries that own resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
done
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
extra_arg=()
[ ${#extra[@]} -gt 0 ] && extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" "${extra_arg[@]}" \
  -F "$APK"
{ set +x; } 2>/dev/null
touch "$stamp"
