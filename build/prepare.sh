#!/usr/bin/env bash
# The Android steps of the Maven build (run by maven-antrun in generate-sources), as the Android build would do them:
#  1. target/build-src: src/main/java less the files named in build-excludes.txt;
#  2. the AARs' classes.jar (and libs/*.jar) unzipped into target/classes (test-only AARs into target/test-classes);
#  3. Debian's aapt v1 links src/main/AndroidManifest.xml, src/main/res and every AAR's res/ against API 34's
#     framework resources into target/resources.ap_ (what Robolectric loads) and writes com.garsafen.chat.R with the
#     extra packages' R; each AAR's own R is written from its R.txt with the ids of the linked table;
#  4. Robolectric's test_config.properties.
set -euo pipefail
T=$1
top=$(pwd)
EXTRA_PACKAGES=com.garsafen.base:com.talratra.guang:com.talratra.guang.base:com.velvinor.kpler

# 1. sources
rm -rf "$T/build-src" && mkdir -p "$T/build-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build-excludes.txt > "$T/excludes.lst"
tar -cf - --exclude-from="$T/excludes.lst" src/main/java | tar -xf - -C "$T/build-src" --strip-components=3

# classes compiled from the sources before: a file taken out of the build must not leave its classes behind
rm -rf "$T/classes/com/garsafen" "$T/classes/com/talratra" "$T/classes/com/velvinor" "$T/classes/com/zenroro" \
  "$T/classes/media" "$T/classes/unnamed" "$T"/classes/androidx/databinding/DataB*Impl*.class

# 2. AAR classes (once per set of AARs)
unpack() { # dir-of-aars classes-dir
  local aar name x
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar); x="$T/aar-x/$name"
    rm -rf "$x" && mkdir -p "$x" && unzip -q -o "$aar" -d "$x" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] || continue; { unzip -q -o "$j" -d "$2" -x 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]; }
    done
  done
}
if [ ! -f "$T/aar-x/.done" ] || [ -n "$(find "$T/aar" "$T/aar-test" -newer "$T/aar-x/.done" -name '*.aar')" ]; then
  mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x"
  unpack "$T/aar" "$T/classes"
  unpack "$T/aar-test" "$T/test-classes"
  touch "$T/aar-x/.done"
fi

# 3. resources. aapt v1 predates some syntax the AARs use: link rewritten copies.
res="$T/aar-res"; rm -rf "$res" && mkdir -p "$res"
libs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$T/aar-x/$name/res" ] || continue
  cp -r "$T/aar-x/$name/res" "$res/$name" && libs+=(-S "$res/$name")
done
find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
  s{<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
# material's <macro> values, inlined where @macro/ is used
macros=$(find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g')
if [ -n "$macros" ]; then
  printf '%s\n' "$macros" > "$T/macros.tsv"
  export MACROS="$T/macros.tsv"; find "$res" -name '*.xml' -print0 | xargs -0 -r perl -i -e '
    BEGIN { open(M, "<", $ENV{MACROS}); while (<M>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v } }
    while (<>) { s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge; s{^\s*<macro name=.*</macro>\s*$}{}; print }'
fi
# @id/x used before any @+id/x
find "$res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

fw="$T/framework/android-all-res.jar"
gen="$T/generated-sources/r"; rm -rf "$gen" && mkdir -p "$gen" "$T/rtxt"
appres=(); [ -d src/main/res ] && appres=(-S src/main/res)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${appres[@]}" "${libs[@]}" -A src/main/assets \
  -I "$fw" -F "$T/resources.ap_" -J "$gen" --custom-package com.garsafen.chat --extra-packages "$EXTRA_PACKAGES" \
  --output-text-symbols "$T/rtxt"

# each AAR's R, from its R.txt, with the linked ids
for aar in "$T"/aar/*.aar; do
  x="$T/aar-x/$(basename "$aar" .aar)"
  [ -s "$x/R.txt" ] || continue
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$x/AndroidManifest.xml")
  [ -n "$pkg" ] || continue
  dir="$gen/${pkg//.//}"; [ -f "$dir/R.java" ] && continue
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR==NR { want[$2" "$3]=1; next }
    want[$2" "$3] { line=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", line)
      if (!($2 in seen)) { seen[$2]=1; order[++n]=$2 }
      body[$2]=body[$2] "    public static " ($1=="int[]" ? "int[]" : "int") " " $3 " = " ($1=="int[]" ? "new int[]" : "") line ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (i=1;i<=n;i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}" }' "$x/R.txt" "$T/rtxt/R.txt" > "$dir/R.java"
done

# 4. Robolectric's view of the app
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.garsafen.chat
EOF

# 5. the stand-in servers' certificate (stubs/servers/stubs/StandIns.java), for every host of stubs/hosts
if [ ! -f "$T/stubs/keystore.p12" ] || [ stubs/hosts -nt "$T/stubs/keystore.p12" ]; then
  mkdir -p "$T/stubs" && rm -f "$T/stubs/keystore.p12"
  san=$(awk '!/^#/ && NF > 1 {printf "%sdns:%s", (n++ ? "," : ""), $2}' stubs/hosts)
  keytool -genkeypair -alias standins -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standins \
    -ext "SAN=$san" -keystore "$T/stubs/keystore.p12" -storetype PKCS12 -storepass standins -keypass standins 2>/dev/null
fi
