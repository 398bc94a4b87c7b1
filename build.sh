#!/bin/sh
# Builds all; the arguments go to mvn test.
set -e
[ -x /usr/bin/aapt ] || { apt-get update && apt-get install -y aapt; }
npm i --no-save @capacitor/android@4.8.2
mvn -q dependency:copy-dependencies
C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/src
cp -r src/main/java/. $C/java/. target/src
for a in target/dependency/*.aar; do
  d=target/${a##*/}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && s="$s -S $d/res"
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' target/*.aar/res/values/values.xml
aapt package -fm --auto-add-overlay -M src/main/AndroidManifest.xml -S $C/res $s -A src/main/assets -A $C/assets \
 -I target/dependency/android-all-*.jar -J target/src --custom-package com.getcapacitor.android --extra-packages ${p#:} -F target/app.apk
mvn -ntp test "$@"
