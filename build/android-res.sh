#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Args: <basedir> <build dir> <framework-res.apk> <app extra packages, ':'-separated or empty>
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3; APP_EXTRA=${4:-}
AARS=$OUT/aars                      # .aar files copied there by maven-dependency-plugin copy-dependencies
GEN=$OUT/generated-sources/r
RAPK=$OUT/robolectric/resources.ap_
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$GEN" "$(dirname "$RAPK")"
CONFIG=$OUT/test-classes/com/android/tools/test_config.properties

# Skip everything when no input changed (keeps javac's incremental check happy: no R.java rewrite)
STAMP=$OUT/robolectric/inputs.sha1
fp=$( { echo "$*"; cat "$0"; ls -l --time-style=full-iso "$AARS"/main/*.aar "$AARS"/test/*.aar 2>/dev/null || true;
        find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/assets" -printf '%p %s %T@\n' 2>/dev/null | sort || true; } | sha1sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$fp" ] && [ -f "$RAPK" ] && [ -f "$CONFIG" ] && [ -d "$OUT/classes/androidx" ] && [ -n "$(ls -A "$GEN" 2>/dev/null)" ]; then
  echo "android-res: inputs unchanged, skipping aapt"; exit 0
fi
rm -f "$STAMP"

# 0. explode each .aar into a folder of the same name
for aar in "$AARS"/main/*.aar "$AARS"/test/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  # aapt (v1) fixups for AAR res written for aapt2:
  #  <id name="x"/>                               -> <item type="id" name="x"/>
  #  <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/>   (no re-typing framework attrs)
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    #  "@id/x" used before its "@+id/x" (aapt2 allows forward refs) -> "@+id/x" in layouts etc.
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done

# 1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (main AARs) or target/test-classes (test-only AARs)
for scope in main test; do
  dest=$OUT/classes; [ "$scope" = test ] && dest=$OUT/test-classes
  for jar in "$AARS/$scope"/*/classes.jar "$AARS/$scope"/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done

# 2. one aapt run: R.java for the app + every library package that has resources, and the resource apk
res_args=(-S "$BASE/src/main/res"); pkgs=()
for d in "$AARS"/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" ${APP_EXTRA//:/ } | sort -u | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" -F "$RAPK"
set +x
# 2b. library R classes: aapt wrote a full copy of the app's R into every extra package (~2 MB each, slow javac).
#     Replace each AAR package's copy by empty subclasses of the app's R inner classes: precompiled library
#     bytecode reads R$attr.x with getstatic, which the JVM resolves through the superclass.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
APP_R=$GEN/${APP_PKG//.//}/R.java
inner=$(sed -n 's/^ *public static final class \([a-z_]*\) {.*/\1/p' "$APP_R")
sed -i 's/^\( *\)public static final class \([a-z_]*\) {/\1public static class \2 {/' "$APP_R"
for p in "${pkgs[@]}"; do
  [ "$p" = "$APP_PKG" ] && continue
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
# 3. tell Robolectric where the binary resources + manifest are
cat > "$CONFIG" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$RAPK
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
PROPS
echo "$fp" > "$STAMP"
