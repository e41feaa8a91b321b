#!/usr/bin/env bash
# Starts the program: the ad server stand-in on 127.0.0.1:443 (as root), then SrMainActivity
# launched by Robolectric, whose JVM alone is pointed at the stand-in.
set -eu
cd "$(dirname "$0")/../.."
d=target/adserver
rm -rf $d && mkdir -p $d
keytool -genkeypair -keystore $d/key.p12 -storepass changeit -alias ads -keyalg RSA -validity 2 \
  -dname CN=www.adserver.example -ext SAN=dns:www.adserver.example
keytool -exportcert -keystore $d/key.p12 -storepass changeit -alias ads -file $d/ads.cer
keytool -importcert -noprompt -keystore $d/trust.p12 -storepass changeit -alias ads -file $d/ads.cer
java stubs/adserver/AdServer.java stubs/adserver/ads.json $d/key.p12 changeit &
trap 'kill $!' EXIT
sleep 5
mvn -B test -Dtest='SrMainActivityTest#onCreate*' -Dadserver.jvm="-Djdk.net.hosts.file=$PWD/stubs/adserver/hosts \
  -Djavax.net.ssl.trustStore=$PWD/$d/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit"
