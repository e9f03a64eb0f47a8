#!/usr/bin/env python3
"""Writes the pom's exclusion list: the files that don't compile yet. Compiles the whole tree, leaves out
each file with an error, and again, until what is left compiles; the list goes between the pom's
BEGIN-NOT-YET and END-NOT-YET marks. Usage: tools/exclusions.py [OUT]   (default target/excl)"""
import os, re, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, "target", "excl"))
os.chdir(base)
subprocess.run(["bash", "tools/compile-all.sh", out], check=True)   # classpath, R.java and the first pass
cp = open("target/cp.txt").read().strip() + ":target/aar-classes"
lombok = next(p for p in cp.split(":") if "/lombok-" in p)
sources = [l.strip() for l in open(os.path.join(out, "sources.txt")) if l.strip()]
main = os.path.join("src", "main", "java") + os.sep
excluded = set()
log = open(os.path.join(out, "javac.log")).read()
while True:
    bad = {os.path.relpath(m, base) for m in re.findall(r"^(\S+\.java):\d+: error", log, re.M)}
    bad = {b for b in bad if b.startswith(main)} - excluded
    if not bad:
        if re.search(r": error", log):
            sys.exit("errors outside src/main/java:\n" + log[-3000:])
        break
    excluded |= bad
    keep = [s for s in sources if os.path.relpath(s, base) not in excluded]
    with open(os.path.join(out, "keep.txt"), "w") as f:
        f.write("\n".join(keep) + "\n")
    classes = os.path.join(out, "keep-classes")
    subprocess.run(["rm", "-rf", classes]); os.makedirs(classes)
    r = subprocess.run(["javac", "-XDshould-stop.ifError=FLOW", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "100000", "-implicit:none",
                          "-processorpath", lombok, "-cp", cp, "-d", classes, "@" + os.path.join(out, "keep.txt")],
                         capture_output=True, text=True)
    log = r.stdout + r.stderr
    print(f"{len(excluded)} left out, {len(keep)} kept", flush=True)
lines = "".join(f"                        <exclude>{os.path.relpath(e, main)}</exclude>\n" for e in sorted(excluded))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- BEGIN-NOT-YET -->\n).*?(\s*<!-- END-NOT-YET -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"pom: {len(excluded)} files left out of the build")
