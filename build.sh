#!/bin/sh
# What Maven can't do: Capacitor 6.2.2 (npm) compiled, the AARs (Ivy) unpacked, R and resources (aapt)
set -e
T=$PWD/target; C=$T/classes L=$T/lib
mkdir -p $C/com/android/tools $T/aar $T/gen
mvn -q dependency:resolve dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=target
java -jar $T/ivy-2.5.2.jar -ivy ivy.xml -retrieve "$L/[artifact]-[revision].[ext]" -types aar jar >/dev/null
(cd $T && npm pack -q @capacitor/android@6.2.2 && tar xzf capacitor-android-6.2.2.tgz)
P=$T/package/capacitor/src/main S= X=
for f in $L/*.aar; do
  d=$T/aar/$(basename $f .aar)
  unzip -qo $f -d $d; unzip -qo $d/classes.jar -d $C
  [ -d $d/res ] && S="$S -S $d/res"
  X=$X:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
find $T/aar -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/; /lStar/d' {} +
for f in $L/*.jar; do unzip -qo $f -d $C; done
aapt package -f -m -M src/main/AndroidManifest.xml -A src/main/assets -A $P/assets -S $P/res $S \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package com.getcapacitor.android --extra-packages ${X#:} -J $T/gen -F $T/app.ap_
javac -nowarn -d $C -cp $C:$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar $(find $P/java $T/gen -name '*.java')
echo android_resource_apk=$T/app.ap_ > $C/com/android/tools/test_config.properties
