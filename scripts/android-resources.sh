#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by maven-antrun-plugin, see pom.xml):
# unpacks the AARs (copied by maven-dependency-plugin), puts their classes on the class path (target/classes), rewrites the forms of their
# resources that aapt 10 rejects, links every resource folder into one table (target/resources.ap_)
# with the R classes of the app, of each R package the code imports and of each library, and
# writes the Robolectric test config that points at them; builds the native stand-ins.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# The R packages the project's code imports (the app's own comes from the manifest).
packages=com.nornezo.am.dorrolor.components:androidx.databinding.library:com.nornezo.am.dorrolor.core:com.belrazo.mepsdk:com.belrazo.common.framework:com.ng42.lifecycle:com.elberen.layer7authentication.authcore:com.elberen.layer7authentication.fido2
sflags=()
for f in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for f in "$t"/aar-files/*.aar; do
  aar=$t/aars/$(basename "$f" .aar)/
  [ -f "$aar/classes.jar" ] && (cd "$t/classes" && unzip -qo "$aar/classes.jar")
  for lib in "$aar"libs/*.jar; do [ -f "$lib" ] && (cd "$t/classes" && unzip -qo "$lib"); done
  if [ -d "$aar/res" ]; then
    find "$aar/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$aar/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    sflags+=(-S "$aar/res")
  fi
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done

# A library class that a stand-in in stubs/ replaces is removed, so the stand-in is what compiles in.
(cd "$base/stubs" && find . -name '*.java') | while read -r f; do rm -f "$t/classes/${f%.java}.class"; done

rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$packages" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sflags[@]}" \
  -A "$base/src/main/assets" -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_"
javac -nowarn -encoding UTF-8 -d "$t/classes" $(find "$t/generated-sources/r" -name R.java)

# The native libraries that can't be had, as stand-ins (stubs/native), on java.library.path.
mkdir -p "$t/native"
for c in "$base"/stubs/native/*.c; do gcc -shared -fPIC -o "$t/native/lib$(basename "$c" .c).so" "$c"; done

# Copied afresh by each build, so a library whose version changed leaves no stale copy behind.
rm -rf "$t/aar-files"

app=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$app
P
