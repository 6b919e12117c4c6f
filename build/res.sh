#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources). Unpacks the AARs that maven-dependency-plugin listed
# (classes into target/classes, test-only ones into target/test-classes), runs Debian's aapt v1 to
# make every R class and the resource APK, compiles the R classes, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk
APP=com.veltaza.quickwapp
STAMP=$T/res.stamp
if [ -f "$STAMP" ] && [ -z "$(find pom.xml build src/main/res src/main/AndroidManifest.xml -newer "$STAMP" | head -1)" ]; then
  exit 0
fi
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "res.sh: needs Debian's aapt and android-framework-res" >&2; exit 1; }
rm -rf "$T/aar" "$T/gen" "$STAMP"
mkdir -p "$T/aar" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # AAR, class directory
  local d=$T/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/META-INF/versions" "$2/module-info.class"
}
main=$(tr ':' '\n' < "$T/aars-main.txt" | sort)
for a in $main; do unpack "$a" "$T/classes"; done
for a in $(tr ':' '\n' < "$T/aars-test.txt" | sort | comm -23 - <(echo "$main")); do
  unpack "$a" "$T/test-classes"
  rm -rf "$T/aar/$(basename "$a" .aar)"  # test-only AARs give no resources
done

# aapt v1 rejects some aapt2-era syntax in library resources.
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec perl -pi -e \
  's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:\w+")\s+format="[^"]*"/$1/g' {} +
find "$T/aar" -path '*/res/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +

res=(-S src/main/res) pkgs=(com.libizo.drawable com.libizo.background_view) libs=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && res+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs+=("$p") libs+=("$p=$d/R.txt")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  "${res[@]}" -J "$T/gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/$APP.ap_"

# Each library's R keeps only the names in its R.txt (aapt writes every resource into every R).
python3 - "$T/gen" "${libs[@]}" <<'EOF'
import os, re, sys
gen = sys.argv[1]
for arg in sys.argv[2:]:
    pkg, rtxt = arg.split("=", 1)
    keep = {tuple(l.split()[1:3]) for l in open(rtxt) if l.strip()}
    path = os.path.join(gen, *pkg.split("."), "R.java")
    src = re.sub(r"/\*.*?\*/", "", open(path).read(), flags=re.S)
    out = ["package %s;\n\npublic final class R {\n" % pkg]
    for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", src, re.S):
        fields = [f.group(0) for f in re.finditer(r"public static final int(?:\[\])? (\w+)\s*=[^;]*;", m.group(2))
                  if (m.group(1), f.group(1)) in keep]
        out.append("    public static final class %s {\n        %s\n    }\n" % (m.group(1), "\n        ".join(fields)))
    open(path, "w").write("".join(out) + "}\n")
EOF
find "$T/gen" -name '*.java' > "$T/gen.list"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$T/gen.list"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/$APP.ap_
android_custom_package=$APP
EOF
touch "$STAMP"
