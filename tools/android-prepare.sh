#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes.jar onto the class path,
# their res/ into the aapt link) and links src/main/res with Debian's aapt into R.java and
# target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
  out=$T/classes
  case "$name" in androidx.test*) out=$T/test-classes;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$out" = "$T/classes" ]; then
    res_args+=(-S "$dir/res")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:de.hdodenhof.circleimageview:com.kyleduo.switchbutton \
  -F $T/resources.ap_
# aapt writes a Manifest.java for the app package; the tree keeps its own.
rm -f $T/generated-sources/r/com/lorrilor/gla/Manifest.java
