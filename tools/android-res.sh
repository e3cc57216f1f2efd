#!/usr/bin/env bash
# Prepares an Android app's resources and AAR libraries for a plain Maven + Robolectric build.
#   0. copies src/main/java less the files named in left-out.txt to target/java-src;
#   1. explodes every AAR that maven-dependency-plugin copied to target/aars/{main,all}
#      and unzips its classes.jar (+ libs/*.jar) into target/classes (main scope)
#      or target/test-classes (test-only AARs), so javac/kotlinc/surefire see them;
#   2. copies src/main/res to target/res-app and turns data-binding layouts into plain ones;
#   3. runs Debian's aapt (aapt1) over app res + every AAR's res, writing the full R.java for the
#      app package and the extra app packages, R.txt and target/resources.ap_; then
#      tools/LibR.java writes a trimmed R.java for every library package (symbols of its R.txt);
#   4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Usage: tools/android-res.sh BASEDIR EXTRA_APP_PACKAGES(colon-separated, may be empty)
set -euo pipefail
BASEDIR=$(cd "$1" && pwd)
EXTRA_APP_PACKAGES=${2:-}
T=$BASEDIR/target
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-exploded" "$T/generated-sources/r" "$BASEDIR/stubs"

# ---- 0. sources: src/main/java less the files that left-out.txt names -----------------------
rm -rf "$T/java-src"; mkdir -p "$T/java-src"
cp -r "$BASEDIR/src/main/java/." "$T/java-src/"
grep -vE '^\s*(#|$)' "$BASEDIR/left-out.txt" | awk '{print $1}' | while read -r f; do
  rm -f "$T/java-src/$f"
done

# ---- 1. AARs -----------------------------------------------------------------------------
# drop exploded AARs that are no longer dependencies (classes they put into target/classes stay
# until 'mvn clean')
for d in "$T"/aar-exploded/*/; do
  [ -d "$d" ] || continue
  [ -f "$T/aars/all/$(basename "$d").aar" ] || rm -rf "$d"
done
RES_DIRS=()
LIB_R_ARGS=()
FIX_DIRS=()
shopt -s nullglob
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-exploded/$name
  # file names carry the version, so an exploded directory stays valid until the version changes
  if [ ! -f "$d/.exploded" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -f "$T/aars/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qq -o "$j" -d "$out"
    done
    [ -d "$d/res" ] && FIX_DIRS+=("$d/res")
    touch "$d/.exploded"
  fi
  [ -f "$T/aars/main/$name.aar" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_DIRS+=("$d/res"); fi
  # a library needs its own R class only when it has resources or reads some (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
    [ -n "$pkg" ] && LIB_R_ARGS+=("$pkg=$d/R.txt")
  fi
done

# jar metadata that must not end up in the output directories
for out in "$T/classes" "$T/test-classes"; do
  rm -f "$out"/META-INF/MANIFEST.MF "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA "$out"/module-info.class
done

# AGP-written values files -> aapt1-readable (only for freshly exploded AARs)
if [ ${#FIX_DIRS[@]} -gt 0 ]; then java "$BASEDIR/tools/AarResFix.java" "${FIX_DIRS[@]}"; fi

# ---- 2. app res: data-binding layouts -> plain layouts ------------------------------------
rm -rf "$T/res-app"; mkdir -p "$T/res-app"
cp -r "$BASEDIR/src/main/res/." "$T/res-app/"
java "$BASEDIR/tools/DbLayouts.java" "$T/res-app"

# ---- 3. aapt ------------------------------------------------------------------------------
S_ARGS=(-S "$T/res-app")
for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done
# aapt1 does not resolve forward references to ids (@id/x before the @+id/x that declares it):
# declare every @+id/ of every layout/menu/xml up front, in a last, lowest-priority overlay
rm -rf "$T/res-ids"; mkdir -p "$T/res-ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$T/res-app" "${RES_DIRS[@]}" --include='*.xml' | sed 's/@+id\///' | sort -u |
    while read -r id; do echo "  <item type=\"id\" name=\"$id\"/>"; done
  echo '</resources>'
} > "$T/res-ids/values/ids.xml"
S_ARGS+=(-S "$T/res-ids")
A_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && A_ARGS=(-A "$BASEDIR/src/main/assets")
rm -rf "$T/generated-sources/r" "$T/r-txt"; mkdir -p "$T/generated-sources/r" "$T/r-txt"
EXTRA_ARGS=()
[ -n "$EXTRA_APP_PACKAGES" ] && EXTRA_ARGS=(--extra-packages "$EXTRA_APP_PACKAGES")
# full R for the app package and the extra app packages, R.txt, and the resource apk
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -m -J "$T/generated-sources/r" "${EXTRA_ARGS[@]}" --output-text-symbols "$T/r-txt" \
  -F "$T/resources.ap_"
# trimmed R for every library package (only the symbols in the library's own R.txt)
java "$BASEDIR/tools/LibR.java" "$T/r-txt/R.txt" "$T/generated-sources/r" "$T/java-src" "${LIB_R_ARGS[@]}"
echo "android-res.sh: ${#RES_DIRS[@]} AAR res dirs, ${#LIB_R_ARGS[@]} library R classes"

# ---- 4. Robolectric build-system properties ------------------------------------------------
APP_PACKAGE=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | sed 's/package="//;s/"//')
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
