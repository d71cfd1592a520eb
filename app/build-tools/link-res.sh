#!/usr/bin/env bash
# Compile + link app res and all AAR res with aapt2; write library R.java files, the resource apk and
# Robolectric's test_config.properties. Called by exec-maven-plugin in generate-sources.
# Usage: link-res.sh <framework.apk|android-all.jar> <module dir> <build dir> <app package> <aar list file>
set -euo pipefail
FW=$1; MOD=$2; OUT=$3; PKG=$4; AARS=$5
AAPT2=${AAPT2:-aapt2}
X=$OUT/aar-res; FLAT=$OUT/res-flat; GEN=$OUT/generated-sources/aapt; TR=$OUT/generated-test-resources/robolectric
rm -rf "$X" "$FLAT" "$GEN" "$TR"; mkdir -p "$X" "$FLAT" "$GEN" "$TR/com/android/tools"
# 2. compile each AAR's res (Maven order = nearest first; aapt2 -R: later overrides earlier, so link reversed)
LIBS=(); EXTRA=()
IFS=":" read -r -a FILES < "$AARS" || true
for aar in "${FILES[@]}"; do
  [ -n "$aar" ] || continue
  case "$aar" in */com/android/support/*) continue ;; esac   # pre-AndroidX classes only (ARouter's ActivityCompat)
  n=$(basename "$aar" .aar); d=$X/$n; mkdir -p "$d"
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || unzip -qo "$aar" AndroidManifest.xml -d "$d"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && EXTRA+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$(dirname "$0")/fix-aar-res.sh" "$n" "$d/res"
    "$AAPT2" compile --legacy --dir "$d/res" -o "$FLAT/$n.zip"
    LIBS=("$FLAT/$n.zip" "${LIBS[@]}")
  fi
done
"$AAPT2" compile --dir "$MOD/src/main/res" -o "$FLAT/app.zip"
# 1. stable ids from the committed R.java: "pkg:type/name = 0x7fTTEEEE" for each int field of each inner class
#    (R field names have '_' where resource names have '.': map them back using the names in the res sets)
RJAVA=$MOD/src/main/java/${PKG//.//}/R.java
grep -rhoE --include='*.xml' 'name="[^"]*\.[^"]*"' "$MOD/src/main/res" "$X" | sed 's/name="\(.*\)"/\1/' | sort -u > "$OUT/dotted-names.txt"
awk -v pkg="$PKG" '
  FNR == NR { d = $0; gsub(/\./, "_", d); real[d] = $0; next }
  /static final class [A-Za-z_]+/ { match($0, /class [A-Za-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
  type != "styleable" && type != "" {
    line = $0
    while (match(line, /[A-Za-z_][A-Za-z0-9_]* *= *(0x[0-9a-fA-F]+|[0-9]+)/)) {
      kv = substr(line, RSTART, RLENGTH); line = substr(line, RSTART + RLENGTH)
      split(kv, p, /[ =]+/); v = p[2]; if (v ~ /^0x/) { h = tolower(substr(v, 3)); v = 0; for (i = 1; i <= length(h); i++) v = v * 16 + index("0123456789abcdef", substr(h, i, 1)) - 1 } else v = v + 0
      n = (p[1] in real) ? real[p[1]] : p[1]
      if (v >= 2130706432) printf "%s:%s/%s = 0x%08x\n", pkg, type, n, v
    }
  }' "$OUT/dotted-names.txt" "$RJAVA" > "$OUT/stable-ids.txt"
ARGS=()
for f in "${LIBS[@]}"; do ARGS+=(-R "$f"); done
ARGS+=(-R "$FLAT/app.zip")
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)
# 3. link: library resources get the ids the committed R.java does not hold
"$AAPT2" link -I "$FW" --manifest "$MOD/src/main/AndroidManifest.xml" --auto-add-overlay \
  --stable-ids "$OUT/stable-ids.txt" --emit-ids "$OUT/emitted-ids.txt" \
  --java "$GEN" --extra-packages "$EXTRA_PKGS" --no-version-vectors \
  $([ -d "$MOD/src/main/assets" ] && echo -A "$MOD/src/main/assets") -o "$OUT/resources.ap_" "${ARGS[@]}"
rm -f "$GEN/${PKG//.//}/R.java"     # the app keeps its committed R.java
cat > "$TR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MOD/src/main/AndroidManifest.xml
android_merged_assets=$MOD/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt2: linked $(( ${#LIBS[@]} + 1 )) res sets, $(wc -l < "$OUT/stable-ids.txt") stable ids, extra packages: $(echo "$EXTRA_PKGS" | tr ':' ' ' | wc -w)"
