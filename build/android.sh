#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run at generate-sources:
# unpacks the AARs that the dependency plugin listed, puts their classes on target/aar-classes
# (test AARs on target/aar-test-classes), and runs Debian's aapt over the app's and the
# libraries' resources to make R.java for every package and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/aar-classes $T/aar-test-classes $T/generated-sources/aapt $T/test-classes/com/android/tools

unpack() { # $1 aar list, $2 classes dir
    { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
        [ -n "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$T/aar/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" || true
            for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" || true; done
            # aapt v1 rejects some aapt2-era resources: rewrite them in the unpacked copy
            if [ -d "$dir/res" ]; then
                find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
                    's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
                     s/(<declare-styleable.*?<\/declare-styleable>)/my $s=$1; $s =~ s{(<attr name="android:[^"]*")\s+format="[^"]*"}{$1}g; $s =~ s{<attr format="[^"]*" (name="android:)}{<attr $1}g; $s/gse' {} +
                find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
            fi
        fi
        echo "$dir"
    done
}

unpack $T/aars.txt $T/aar-classes > $T/aar-dirs.txt
comm -13 <(tr ':' '\n' < $T/aars.txt | sort) <(tr ':' '\n' < $T/test-aars.txt | sort) | paste -sd: > $T/test-only-aars.txt
unpack $T/test-only-aars.txt $T/aar-test-classes > /dev/null

# The app's resources; aapt v1 has no navigation type, so graphs go in as xml
rm -rf $T/res-app && cp -r src/main/res $T/res-app
if [ -d $T/res-app/navigation ]; then
    mkdir -p $T/res-app/xml && mv $T/res-app/navigation/* $T/res-app/xml/ && rmdir $T/res-app/navigation
fi
find $T/res-app -name '*.xml' -exec perl -pi -e 's/\@navigation\//\@xml\//g' {} +

args=(-S $T/res-app) packages=()
while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
        packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
    fi
done < $T/aar-dirs.txt
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
    -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" -I $FRAMEWORK \
    -J $T/generated-sources/aapt --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F $T/resources.ap_

# R.navigation, with the ids aapt gave the graphs as xml
R=$T/generated-sources/aapt/pt/seldelin/medflash/R.java
if [ -d src/main/res/navigation ]; then
    nav=$(for f in src/main/res/navigation/*.xml; do
        n=$(basename "$f" .xml)
        sed -n '/public static final class xml {/,/}/p' "$R" | grep -o "public static final int $n=0x[0-9a-f]*;"
    done)
    perl -0pi -e "s/public final class R \{/public final class R {\n    public static final class navigation {\n$nav\n    }/" "$R"
fi

{
    echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$PWD/$T/resources.ap_"
    echo "android_custom_package=pt.seldelin.medflash"
    if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > $T/test-classes/com/android/tools/test_config.properties
