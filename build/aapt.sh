#!/bin/bash
# Build step run by the pom (generate-sources): puts each AAR's classes.jar on the class path
# (unpacked into target/classes), merges the AARs' res with the app's, and has Debian's aapt
# write R.java for the app and each library package, and the resource APK that Robolectric reads.
set -e
base="$1"; t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S "$base/src/main/res"); pkgs=()
# the support library's res go first: aapt keeps the first of two same-named files, and the support
# classes inflate their own abc_* layouts
for f in $(ls "$t"/aar-files/*.aar | grep '/com\.android\.support'; ls "$t"/aar-files/*.aar | grep -v '/com\.android\.support'); do
  d="$t/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && unzip -qo "$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # framework-res.apk is API 29: drop the API 31 attribute android:lStar that androidx.core declares
    grep -rl 'android:lStar' "$d/res" | xargs -r sed -i '/android:lStar/d'
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# the support library (28.0.0) and androidx/material declare many of the same attrs, some with other
# formats: each attr keeps one declaration (androidx's where it has one); the others become references
python3 - "$t/aars" <<'PY'
import glob, os, re, sys
later = lambda f: "/androidx." in f or "/com.google.android.material" in f
fs = sorted(glob.glob(sys.argv[1] + "/*/res/values*/*.xml"), key=lambda f: (not later(f), f))
attr = re.compile(r'<attr ([^>]*?)(/>|>(.*?)</attr>)', re.S)
name = lambda a: re.search(r'name="([^"]+)"', a).group(1)
owner = {}
for f in fs:
    for m in attr.finditer(open(f, encoding="utf-8").read()):
        if "format=" in m.group(1) or m.group(3):
            owner.setdefault(name(m.group(1)), (f, m.start()))
for f in fs:
    s = open(f, encoding="utf-8").read()
    spans = [(a.start(), a.end()) for a in re.finditer(r'<declare-styleable.*?</declare-styleable>', s, re.S)]
    def fix(m):
        n = name(m.group(1))
        if n.startswith("android:") or owner.get(n, (f, m.start())) == (f, m.start()):
            return m.group(0)
        return '<attr name="%s"/>' % n if any(a <= m.start() < b for a, b in spans) else ""

    # aapt 1 knows ids only as <item type="id">
    n = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', attr.sub(fix, s))
    if n != s:
        open(f, "w", encoding="utf-8").write(n)
PY
# R classes that the code reads under other packages
pkgs+=(org.geometerplus.zlibrary.ui.android com.drarovex)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# the application id the code names; the manifest's package stays the code's (R's) package, and its
# relative class names are made absolute with it, as the manifest merger of a build with an applicationId does
id=com.tider.android.worker
ns=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
sed -e "s/package=\"$ns\"/package=\"$id\"/" -e "s/\(android:\(name\|targetActivity\|parentActivityName\)=\"\)\./\1$ns./g" \
  "$base/src/main/AndroidManifest.xml" > "$t/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$t/AndroidManifest.xml" --custom-package "$ns" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.apk" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.apk
android_merged_manifest=$t/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$id
P
