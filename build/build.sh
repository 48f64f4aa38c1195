#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric: bash build/build.sh [test [maven args]|start [--granted]|compile]
#  1. copies the AARs named in aars.xml / test-aars.xml, merges their classes into local.android:libs-main
#     and libs-test, installed in the local Maven repository;
#  2. one aapt run makes com.calravo.sousougou.R, com.priletor.basebusiness.R, each library's R and the
#     resources apk that Robolectric reads (target/android/resources.ap_);
#  3. runs Maven: the tests (default), only the compile, or the start (the app launcher, see README).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target/android
mkdir -p "$OUT"

merge() { # merge <pom> <artifactId> <scope-dir>
  local dir="$OUT/$2" jars=()
  if [ ! -f "$dir/merged.jar" ]; then
    rm -rf "$dir" && mkdir -p "$dir/deps" "$dir/classes"
    mvn -q -f "$1" dependency:copy-dependencies -Dmdep.prependGroupId=true -DoutputDirectory="$PWD/$dir/deps"
    for f in "$dir"/deps/*; do
      case "$f" in
        *.aar) local x="${f%.aar}"; mkdir -p "$x"; unzip -qo "$f" -d "$x"
               jars+=("$x/classes.jar"); [ -d "$x/libs" ] && jars+=("$x"/libs/*.jar) ;;
        *.jar) jars+=("$f") ;;
      esac
    done
    for j in "${jars[@]}"; do [ -f "$j" ] && unzip -qo "$j" -d "$dir/classes" -x 'META-INF/MANIFEST.MF'; done
    (cd "$dir/classes" && jar cf ../merged.jar .)
  fi
  local repo; repo=$(mvn -q help:evaluate -Dexpression=settings.localRepository -DforceStdout)
  cmp -s "$dir/merged.jar" "$repo/local/android/$2/1/$2-1.jar" ||
    mvn -q install:install-file -Dfile="$dir/merged.jar" -DgroupId=local.android -DartifactId="$2" -Dversion=1 -Dpackaging=jar
}
merge build/aars.xml libs-main
merge build/test-aars.xml libs-test

# One aapt run: the app's res first (the first -S wins), then each AAR's res.
res=(-S src/main/res) pkgs=com.priletor.basebusiness
for x in "$OUT"/libs-main/deps/*/; do
  [ -d "$x/res" ] && res+=(-S "$x/res")
  if [ -s "$x/R.txt" ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"; fi
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$FRAMEWORK" \
  -J target/generated-sources/r --extra-packages "$pkgs" -F "$OUT/resources.ap_"

case "${1:-test}" in
  test) shift || true; mvn -B test "$@" ;;
  compile) mvn -B -q test-compile ;;
  start) shift; granted=false; [ "${1:-}" = "--granted" ] && granted=true
         mvn -B -q test-compile surefire:test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
           -Dlauncher.granted="$granted" -DtrimStackTrace=false ;;
  *) echo "usage: $0 [test|start [--granted]|compile]" >&2; exit 2 ;;
esac
