#!/usr/bin/env bash
# Run by Maven (generate-sources) after target/aars.txt and target/aars-test.txt list the AARs.
# Unpacks the AARs' classes onto the class paths, links src/main/res with every AAR's res using Debian's
# aapt2 against the API 29 framework, writes R classes (app and library packages) and Robolectric's
# test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target W=target/aar GEN=target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.renmera.jigsaw.puzzle

# Nothing to do when no input changed since the last run.
if [ -f $T/res.stamp ] && [ -z "$(find pom.xml scripts src/main/res src/main/AndroidManifest.xml -newer $T/res.stamp | head -1)" ]; then
  exit 0
fi
rm -rf $W $GEN; mkdir -p $W $GEN $T/classes $T/test-classes/com/android/tools

links=() n=0
while read -r aar; do
  [ -n "$aar" ] || continue
  n=$((n + 1)); d=$W/$n; mkdir -p $d; unzip -qo "$aar" -d $d
  out=$T/classes; grep -qxF "$aar" <(tr ':' '\n' < $T/aars.txt) || out=$T/test-classes
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $out; done
  [ "$out" = $T/classes ] || continue
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    aapt2 compile --dir $d/res -o $d/res.zip
    links=(-R $d/res.zip "${links[@]}")   # reverse Maven order: the last -R wins
  fi
done < <(tr ':' '\n' < $T/aars-test.txt)

# Ids of the R classes the first commit holds (androidx.cardview, lifecycle.viewmodel.savedstate) stay pinned.
cat src/main/java/androidx/cardview/R.java src/main/java/androidx/lifecycle/viewmodel/savedstate/R.java | awk -v app=$APP '
  /static final class/ { type = $5 }
  type != "styleable" && /static final int [A-Za-z_0-9]+ = / {
    name = $5; v = $7; sub(/;/, "", v); if (type == "style") gsub(/_/, ".", name)
    if (v ~ /^0x/) { h = tolower(substr(v, 3)); v = 0; for (i = 1; i <= length(h); i++) v = v * 16 + index("0123456789abcdef", substr(h, i, 1)) - 1 }
    printf "%s:%s/%s = 0x%08x\n", app, type, name, v
  }' > $T/stable-ids.txt

aapt2 compile --dir src/main/res -o $W/app.zip
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${links[@]}" -R $W/app.zip --java $GEN --stable-ids $T/stable-ids.txt --output-text-symbols $T/R.txt

# Each library package gets an R whose classes extend the app's, so every field resolves to the final id.
sed -i 's/public static final class/public static class/' $GEN/${APP//.//}/R.java
types=$(grep -o 'public static class [a-z]*' $GEN/${APP//.//}/R.java | awk '{print $4}')
for m in $W/*/AndroidManifest.xml; do
  [ -s "$(dirname $m)/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' $m | head -1 | cut -d'"' -f2)
  case $pkg in androidx.cardview|androidx.lifecycle.viewmodel.savedstate|$APP) continue ;; esac
  f=$GEN/${pkg//.//}/R.java; mkdir -p "$(dirname $f)"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > $f
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
EOF
touch $T/res.stamp
