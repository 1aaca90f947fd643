#!/bin/bash
# Runs Debian's aapt (v1): R.java for the app's package, the extra R packages that the code names and
# every AAR that has resources (list made by aars.sh), and the resource apk that Robolectric loads.
# $1 = src/main, $2 = aar/target, $3 = app/target
set -e
main=$1; aar=$2; out=$3
mkdir -p "$out/generated-sources/r"
args=(); pkgs=com.syvetor.business:com.syvetor.main:com.syvetor.web:com.telmeno.core:com.telmeno.core.baiducore:com.telmeno.core.kuaishoucore:com.telmeno.core.bingomobicore:cn.syvetor.company.base
while read -r dir pkg; do args+=(-S "$dir"); pkgs=$pkgs:$pkg; done < "$aar/aapt-res.txt"
aapt package -f -m --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  --extra-packages "$pkgs" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
