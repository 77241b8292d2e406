#!/usr/bin/env bash
# Compiles the whole of src/main/java (Kotlin, then Java), whatever build/excludes/ says (except the files kept
# out for good, listed in build/excludes/*.for-good.txt and named in the README), and prints
# every error grouped by file; fails on nothing. Needs one `mvn verify` (or `mvn generate-sources`) first,
# for the local Maven repository.
#   build/whole-tree.sh [path-prefix ...]   e.g. build/whole-tree.sh app/api api/
# WT_DIR names its own build folder (default target-whole), so that several can run side by side.
# The full compiler output stays in $WT_DIR/kotlinc.txt and $WT_DIR/javac.txt.
set -u
cd "$(dirname "$0")/.."
root=$PWD
dir=$root/${WT_DIR:-target-whole}
m2=${M2_REPO:-$HOME/.m2/repository}
mkdir -p "$dir"
if ! mvn -B -q -o -Dwhole=true -Dbuild.dir="$dir" generate-sources > "$dir/mvn.txt" 2>&1; then
  echo "resources or build step failed (aapt?):"; grep -E "ERROR|error" "$dir/mvn.txt" | head -40; exit 0
fi
cp=$(cat "$dir/classpath.txt")
kv=2.2.21
kjars=$m2/org/jetbrains/kotlin/kotlin-compiler-embeddable/$kv/kotlin-compiler-embeddable-$kv.jar:$m2/org/jetbrains/kotlin/kotlin-stdlib/$kv/kotlin-stdlib-$kv.jar:$m2/org/jetbrains/kotlin/kotlin-script-runtime/$kv/kotlin-script-runtime-$kv.jar:$m2/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$m2/org/jetbrains/kotlin/kotlin-daemon-embeddable/$kv/kotlin-daemon-embeddable-$kv.jar:$m2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$m2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$m2/org/jetbrains/annotations/13.0/annotations-13.0.jar
srcs=("$dir/src-in" "$dir/generated-sources/r")
[ -d stubs/lib ] && srcs+=("$root/stubs/lib")
rm -rf "$dir/kclasses" "$dir/jclasses"; mkdir -p "$dir/kclasses" "$dir/jclasses"
java -Xmx3g -cp "$kjars" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xplugin="$dir/kotlin-plugins/compose-compiler-plugin.jar" -cp "$cp" -d "$dir/kclasses" "${srcs[@]}" > "$dir/kotlinc.txt" 2>&1
if [ -z "$(find "$dir/kclasses" -name '*.class' | head -1)" ]; then
  # Kotlin of the whole tree failed: compile the Kotlin that is in the build, so that Java sees it
  python3 - "$root" > "$dir/in-build.txt" <<'PY'
import glob, os, sys
root = sys.argv[1]
ex = set(l.strip() for f in glob.glob(root + '/build/excludes/*.txt') for l in open(f) if l.strip())
for d, _, fs in os.walk(root + '/src/main/java'):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), root + '/src/main/java')
        if rel not in ex and f.endswith(('.java', '.kt')):
            print(os.path.join(d, f))
PY
  find "$dir/generated-sources/r" -name '*.java' >> "$dir/in-build.txt"
  [ -d stubs/lib ] && find stubs/lib -name '*.java' >> "$dir/in-build.txt"
  java -Xmx3g -cp "$kjars" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -Xplugin="$dir/kotlin-plugins/compose-compiler-plugin.jar" -cp "$cp" -d "$dir/kclasses" @"$dir/in-build.txt" > "$dir/kotlinc-in-build.txt" 2>&1
fi
find "${srcs[@]}" -name '*.java' > "$dir/java-files.txt"
javac -J-Xmx3g -encoding UTF-8 --release 17 -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -cp "$cp:$dir/kclasses" -d "$dir/jclasses" @"$dir/java-files.txt" > "$dir/javac.txt" 2>&1
python3 - "$dir" "$root" "$@" <<'PY'
import re, sys, collections
d, root, prefixes = sys.argv[1], sys.argv[2], sys.argv[3:]
errs = collections.OrderedDict()
for name in ('kotlinc.txt', 'javac.txt'):
    lines = open(d + '/' + name, errors='replace').read().splitlines()
    for i, l in enumerate(lines):
        m = re.match(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:java|kt)):(\d+):(?:(\d+):)? error: (.*)$', l)
        if not m:
            continue
        f = re.sub(r'^.*?/src-in/', '', m.group(1)).replace(root + '/', '')
        msg = m.group(4)
        if name == 'javac.txt' and i + 3 < len(lines) and lines[i + 3].strip().startswith('symbol:'):
            msg += ' [' + lines[i + 3].strip() + (' ' + lines[i + 4].strip() if lines[i + 4].strip().startswith('location:') else '') + ']'
        errs.setdefault(f, []).append('  %s: %s' % (m.group(2), msg))
shown = [f for f in errs if not prefixes or any(f.startswith(p) for p in prefixes)]
total = sum(len(errs[f]) for f in shown)
for f in shown:
    print('%s (%d)' % (f, len(errs[f])))
    for e in errs[f]:
        print(e)
print('== %d errors in %d files%s' % (total, len(shown), (' under ' + ' '.join(prefixes)) if prefixes else ''))
PY
