#!/usr/bin/env bash
# Links the AARs' res and the app's res into target/aapt/resources.ap_ with Debian's aapt2.
# The given src/main/java/com/rentetec/ygodeck/R.java stays the compiled R: its numbers are pinned
# with --stable-ids, and the build fails if aapt2 would give any resource another number.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd); top=$(dirname "$app")
out=$app/target/aapt; gen=$app/target/generated-sources/aapt
aars=$top/android-libs/target/aars
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/flat" "$gen"
pkgs=(); libs=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  case "$n" in *-28.0.0) continue;; esac          # support library 28: classes only, for the older screens
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  [ -f "$out/flat/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$out/flat/$n.zip"
  libs+=(-R "$out/flat/$n.zip")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -f "$out/flat/app.zip"
aapt2 compile --dir "$top/src/main/res" -o "$out/flat/app.zip"
python3 - "$top/src/main/java/com/rentetec/ygodeck/R.java" "$top/src/main/res" > "$out/stable-ids.txt" <<'PY'
import re, sys, glob
src, res = sys.argv[1], sys.argv[2]
dotted = set()   # names with dots (styles, google-services values) become fields with '_'
for f in glob.glob(res + '/values*/*.xml'):
    dotted |= set(n for n in re.findall(r'\sname="([^"]+)"', open(f).read()) if '.' in n)
byfield = {n.replace('.', '_'): n for n in dotted}
typ = None
for line in open(src):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: typ = m.group(1); continue
    m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
    if m and typ != 'styleable':
        name = byfield.get(m.group(1), m.group(1))
        print(f'com.rentetec.ygodeck:{typ}/{name} = 0x{int(m.group(2)) & 0xffffffff:08x}')
PY
rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt2 link -o "$out/resources.ap_" -I "$fw" --manifest "$top/src/main/AndroidManifest.xml" \
  --java "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --auto-add-overlay --no-version-vectors \
  --stable-ids "$out/stable-ids.txt" "${assets[@]}" "${libs[@]}" -R "$out/flat/app.zip"
python3 - "$top/src/main/java/com/rentetec/ygodeck/R.java" "$gen/com/rentetec/ygodeck/R.java" <<'PY'
import re, sys
def ints(p):
    d, typ = {}, None
    for line in open(p):
        m = re.match(r'\s*public static (?:final )?class (\w+)', line)
        if m: typ = m.group(1); continue
        m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+);', line)
        if m and typ != 'styleable': d[(typ, m.group(1))] = int(m.group(2), 0) & 0xffffffff
    return d
given, made = ints(sys.argv[1]), ints(sys.argv[2])
bad = [f'{t}.{n}: given 0x{v:08x}, aapt2 0x{made[(t, n)]:08x}' for (t, n), v in given.items() if (t, n) in made and made[(t, n)] != v]
if bad: sys.exit('R ids differ from the given R.java:\n' + '\n'.join(bad))
PY
rm "$gen/com/rentetec/ygodeck/R.java"
mkdir -p "$app/target/aapt-test-config/com/android/tools"
cat > "$app/target/aapt-test-config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.rentetec.ygodeck
P
