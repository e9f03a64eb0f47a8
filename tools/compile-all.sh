#!/usr/bin/env bash
# Compiles the whole tree with the pom's exclusion list off and counts the errors by file
# (the build takes files in as they compile; this shows what is left).
# Usage: tools/compile-all.sh [OUT]   (default target/all); the full log is OUT/javac.log
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target/all}; mkdir -p "$out"; out=$(cd "$out" && pwd)
cd "$base"
if [ ! -f target/cp.txt ] || [ pom.xml -nt target/cp.txt ]; then
  mvn -q -B initialize dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null || exit 1
fi
bash tools/res.sh target --no-classes "$out" || exit 1
lombok=$(tr ':' '\n' < target/cp.txt | grep '/lombok-' | head -n 1)
find src/main/java stubs "$out/generated-sources/r" -name '*.java' ! -name 'R$string.java' 2>/dev/null > "$out/sources.txt"
rm -rf "$out/classes"; mkdir -p "$out/classes"
javac -XDshould-stop.ifError=FLOW -encoding UTF-8 -nowarn -Xmaxerrs 100000 -implicit:none -processorpath "$lombok" \
  -cp "$(cat target/cp.txt):target/aar-classes" -d "$out/classes" @"$out/sources.txt" > "$out/javac.log" 2>&1
grep -oE '^[^ ]+\.java:[0-9]+: error' "$out/javac.log" | cut -d: -f1 | sed "s#^$base/##" | sort | uniq -c | sort -rn > "$out/errors-by-file.txt"
echo "$(grep -c ': error' "$out/javac.log") errors in $(wc -l < "$out/errors-by-file.txt") files (by file: $out/errors-by-file.txt)"
