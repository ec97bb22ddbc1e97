#!/usr/bin/env bash
# Called by Maven (generate-sources) after the AARs are copied to target/aars: unpacks each, puts
# its classes into target/classes, and has Debian's aapt build R (for the app and each library)
# and the resource APK that Robolectric reads from the app's and the libraries' res/.
set -euo pipefail
cd target
mkdir -p classes generated-sources/r
res=() packages=()
for aar in aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../${aar#aars/}")
    for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$lib" ] && (cd classes && jar xf "../$lib")
    done
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    # The androidx libraries' resources clash with the support libraries': their R comes from the rest.
    [[ ${aar#aars/} != androidx.* && -d $dir/res ]] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
