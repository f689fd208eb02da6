#!/bin/bash
# Run by Maven at generate-sources (pom.xml): unpacks the support-library AARs that Maven resolved,
# makes R with aapt, builds the libencrypt stand-in from stubs/ with gcc and tells Robolectric
# where the manifest and the compiled resources are. $1 is the JDK (its JNI headers).
set -euo pipefail
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/native

# Unpacks each AAR of a class path file ($1) missing from $3, its classes into $2; prints its folder.
unpack() {
    tr ':' '\n' < "$1" | grep '\.aar$' | grep -vxFf "${3:-/dev/null}" | while read -r aar; do
        d=$t/aar/$(basename "$aar" .aar)
        if [ ! -d "$d" ]; then
            unzip -qo "$aar" -d "$d"
            for jar in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
            done
        fi
        echo "$d"
    done
}

res=() packages=com.welvolia.apps.quanmaomao.library
for d in $(unpack $t/classpath-compile.txt $t/classes); do
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
done
tr ':' '\n' < $t/classpath-compile.txt > $t/aars-compile.txt
unpack $t/classpath-test.txt $t/test-classes $t/aars-compile.txt > /dev/null

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$packages" -J $t/generated-sources/r -F $t/resources.ap_

gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -o $t/native/libencrypt.so stubs/encrypt.c

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" com.welvolia.apps.quanmaomao.android \
    > $t/test-classes/com/android/tools/test_config.properties
