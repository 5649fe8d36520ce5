#!/usr/bin/env bash
# Run by Maven before compiling. Puts each AAR's classes on the class path, links src/main/res with
# every AAR's res through Debian's aapt (R.java for the app and each library package, and the
# resource apk that Robolectric reads), and makes the web host stand-in's TLS key, the trust store
# and the hosts file that point the code's host names at this machine.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/aapt
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt $T/webhost
res=() pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $T/classes; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"); fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/aapt \
  -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.telvolor.cr
PROPS

hosts="launcher.example game-host.example launcher-data.example"
echo "127.0.0.1 $hosts" > $T/webhost/hosts
if [ ! -f $T/webhost/trust.p12 ]; then
  keytool -genkeypair -keystore $T/webhost/server.p12 -storetype PKCS12 -storepass changeit \
    -alias webhost -keyalg RSA -keysize 2048 -validity 3650 -dname CN=launcher.example \
    -ext "SAN=$(echo dns:$hosts | sed 's/ /,dns:/g')" >/dev/null 2>&1
  keytool -exportcert -keystore $T/webhost/server.p12 -storepass changeit -alias webhost \
    -file $T/webhost/server.cer >/dev/null 2>&1
  keytool -importcert -noprompt -keystore $T/webhost/trust.p12 -storetype PKCS12 \
    -storepass changeit -alias webhost -file $T/webhost/server.cer >/dev/null 2>&1
fi
