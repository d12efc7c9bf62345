#!/bin/bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar (main) and target/aar-test (test): puts their classes on the class paths, then links
# the app's and the AARs' resources and the app's assets with Debian's aapt into R.java files and
# target/mvvm.ap_.
set -euo pipefail; shopt -s nullglob
cd "$(dirname "$0")/target"; RES=(); PKG=()
for a in aar/*.aar aar-test/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  out=classes; [[ $a == aar-test/* ]] && out=test-classes
  for j in $d/classes.jar $d/libs/*.jar; do unzip -qo $j -d $out; done
  [[ $a == aar/* && -d $d/res ]] || continue
  RES+=(-S $d/res)
  # aapt 1 reads neither <id name=..> nor a format on an android: attr, and API 29 has no android:lStar
  find $d/res -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +
  if [ -s $d/R.txt ]; then PKG+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)); fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${RES[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKG[*]}")" -F mvvm.ap_
