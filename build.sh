#!/bin/bash
set -eo pipefail
command -v aapt || { apt-get update; apt-get install -y aapt; }
npm i --no-save @capacitor/android@4.8.2
C=node_modules/@capacitor/android/capacitor/src/main
T=target
mvn -q dependency:copy-dependencies -DoutputDirectory=$T/d
S="-S src/main/res -S $C/res" P=com.getcapacitor.android
mkdir -p $T/a $T/g $T/c/com/android/tools
for a in $T/d/*.aar; do
  d=$T/a/$(basename $a .aar); unzip -qo $a -d $d
  mv $d/classes.jar $T/d/${d##*/}.jar
  P=$P:$(grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml)
  [ -d $d/res ] && S="$S -S $d/res"
done
sed -i 's/<id name=/<item type="id" name=/' $(find $T/a -name values.xml)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $T/d/android-all-*.jar $S -A src/main/assets -A $C/assets -J $T/g -F $T/app.apk --extra-packages $P
rm $T/g/com/bralavia/app/R.java
echo android_resource_apk=$PWD/$T/app.apk > $T/c/com/android/tools/test_config.properties
javac -d $T/c -cp "$T/d/*" $(find src $C/java $T/g -name '*.java')
java -Drobolectric.logging=stdout -cp "$T/c:$T/d/*" org.junit.runner.JUnitCore app.mimo.talk.MainActivityTest
