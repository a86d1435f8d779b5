#!/bin/bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Needs: unzip, aapt (Debian),
# /usr/share/android-framework-res/framework-res.apk (Debian android-framework-res).
#  1. unpacks each AAR listed in target/aar/{main,test}.list (written by dependency:build-classpath)
#  2. extracts their classes.jar + libs/*.jar into target/classes (main) / target/test-classes (test)
#     so that kotlinc, javac and surefire see them (Maven puts no AAR on a class path)
#  3. runs aapt over src/main/res + every AAR's res/ -> R.java (app + one per AAR package),
#     target/R.txt and target/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources)
# Also needs python3 (build/aar_res.py: makes AAR res/ acceptable to aapt1, writes AAR R classes)
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
AAR=$T/aar
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
GEN_APP=$T/generated-sources/r-app   # app R.java: compiled by kotlinc + javac
GEN_LIB=$T/generated-sources/r-lib   # AAR packages' R.java: javac only

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = list file, $2 = class dir
  local list=$1 classes=$2 aar name dir stamp j
  mkdir -p "$classes"
  [ -s "$list" ] || return 0
  { tr ":" "\n" < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$AAR/x/$name
    stamp=$classes/META-INF/aar-unpacked/$name
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qq -o "$aar" -d "$dir"
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qq -o "$j" -d "$classes"
      done
      mkdir -p "$(dirname "$stamp")"; touch "$stamp"
    fi
  done
  # a jar's module descriptor must not turn the class directory into a module
  rm -rf "$classes/module-info.class" "$classes/META-INF/versions"
}
unpack "$AAR/main.list" "$T/classes"
unpack "$AAR/test.list" "$T/test-classes"

# --- sources: src/main/java less the files kept out of the build (README) ------------------
MAIN_SRC=$T/generated-sources/main-src
rm -rf "$MAIN_SRC"; mkdir -p "$MAIN_SRC"
tar -C "$BASE/src/main/java" --exclude=SearchActivity.kt --exclude='*ExternalSyntheticApiModelOutline0.kt' \
  -cf - . | tar -C "$MAIN_SRC" -xf -

# --- resources ---------------------------------------------------------------------------
# aapt1 -I: Debian's framework-res.apk (API 29) plus a stub "android" package with the few
# newer framework attrs that AAR resources name (build/fwstub, ids as in android.R.attr)
aapt package -f -x -M "$BASE/build/fwstub/AndroidManifest.xml" -S "$BASE/build/fwstub/res" -F "$T/fwstub.apk"
res_args=(); libs=()
mkdir -p "$AAR/res"
if [ -s "$AAR/main.list" ]; then
  for aar in $(tr ':' '\n' < "$AAR/main.list"); do
    name=$(basename "$aar" .aar); dir=$AAR/x/$name
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ]; then
      # aapt1-compatible copy, redone only when the AAR changes
      if [ ! -f "$AAR/res/$name.done" ] || [ "$aar" -nt "$AAR/res/$name.done" ]; then
        python3 "$BASE/build/aar_res.py" normalize "$dir/res" "$AAR/res/$name"
        touch "$AAR/res/$name.done"
      fi
      res_args+=(-S "$AAR/res/$name")
    fi
    # a package gets an R class if its R.txt lists symbols (its classes read them)
    if [ -s "$dir/R.txt" ] && [ -n "$pkg" ]; then libs+=("$pkg=$dir/R.txt"); fi
  done
fi
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
asset_args=(); [ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

rm -rf "$GEN_APP" "$GEN_LIB"; mkdir -p "$GEN_APP" "$GEN_LIB"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" -S "$RES" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" -I "$T/fwstub.apk" -J "$GEN_APP" --output-text-symbols "$T" -F "$T/resources.ap_" \
  2> >(grep -v -e 'entry count inconsistent' -e 'is beyond type entryCount' >&2)
python3 "$BASE/build/aar_res.py" rjava "$T/R.txt" "$GEN_LIB" "$APP_PKG" "${libs[@]}"

# --- Robolectric: where the resources are (read from the test class path) ------------------
# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; binary resources
# mode (its default) loads resources.arsc, compiled XML and assets from the .ap_
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prep: $(wc -l < "$T/R.txt") resources, ${#libs[@]} library R classes"
