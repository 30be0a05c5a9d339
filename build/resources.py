#!/usr/bin/env python3
"""generate-sources step: unpack the AARs, rewrite their res for Debian's aapt (v1), build the
app's R, the libraries' R classes and target/resources.ap_ (see shared/BUILD.md)."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
T = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, "target")
FW = "/usr/share/android-framework-res/framework-res.apk"
classes, aarx, aarres = f"{T}/classes", f"{T}/aar-x", f"{T}/aar-res"
rdir = f"{T}/generated-sources/r"
stamp = f"{T}/aar-x/.done"
os.makedirs(classes, exist_ok=True)

aars = sorted(glob.glob(f"{T}/aar/*.aar"))
fresh = not os.path.exists(stamp) or any(os.path.getmtime(a) > os.path.getmtime(stamp) for a in aars)

# 1. unpack every AAR, its classes onto the class path
if fresh:
    shutil.rmtree(aarx, ignore_errors=True)
    for a in aars:
        name = os.path.basename(a)[:-4]
        d = f"{aarx}/{name}"
        zipfile.ZipFile(a).extractall(d)
        for j in [f"{d}/classes.jar"] + glob.glob(f"{d}/libs/*.jar"):
            if os.path.exists(j):
                zipfile.ZipFile(j).extractall(classes)
    for junk in ["META-INF/MANIFEST.MF", "module-info.class"]:
        p = f"{classes}/{junk}"
        if os.path.exists(p):
            os.remove(p)
    shutil.rmtree(f"{classes}/META-INF/versions", ignore_errors=True)

# framework names aapt v1 knows, plus the one extension attr
dump = subprocess.run(["aapt", "dump", "resources", FW], capture_output=True, text=True).stdout
fw = set(re.findall(r"spec resource 0x\w+ android:(\w+/[\w.]+):", dump))
fw.add("attr/lStar")
fw_attrs = {n.split("/")[1] for n in fw if n.startswith("attr/")}


def known(name):
    return name in fw_attrs


# an attr that two libraries declare with different formats gets the union of them (else aapt fails)
attr_fmt = {}
if fresh:
    for f in glob.glob(f"{aarx}/*/res/values*/*.xml"):
        for m in re.finditer(r'<attr\b([^>]*)>', open(f, encoding="utf-8").read()):
            n, fm = re.search(r'name="([^"]+)"', m.group(1)), re.search(r'format="([^"]+)"', m.group(1))
            if n and fm and not n.group(1).startswith("android:"):
                attr_fmt.setdefault(n.group(1), set()).add(fm.group(1))
attr_fmt = {n: "|".join(sorted({t for f in fs for t in f.split("|")})) for n, fs in attr_fmt.items() if len(fs) > 1}


def union_format(m):
    n = re.search(r'name="([^"]+)"', m.group(0))
    if not n or n.group(1) not in attr_fmt:
        return m.group(0)
    return re.sub(r'format="[^"]+"', f'format="{attr_fmt[n.group(1)]}"', m.group(0))


# 2. the libraries' res, rewritten for aapt v1
libs = []
if fresh:
    shutil.rmtree(aarres, ignore_errors=True)
for d in sorted(glob.glob(f"{aarx}/*")):
    if not os.path.isdir(f"{d}/res") or not os.listdir(f"{d}/res"):
        continue
    name = os.path.basename(d)
    out = f"{aarres}/{name}"
    libs.append(out)
    if not fresh:
        continue
    macros = {}
    for f in glob.glob(f"{d}/res/values*/*.xml"):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    for folder in os.listdir(f"{d}/res"):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(f"{out}/{folder}", exist_ok=True)
        for fn in os.listdir(f"{d}/res/{folder}"):
            src, dst = f"{d}/res/{folder}/{fn}", f"{out}/{folder}/{fn}"
            if not fn.endswith(".xml"):
                shutil.copy(src, dst)
                continue
            s = open(src, encoding="utf-8").read()
            s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", s)
            s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            if folder.startswith("values"):
                s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr\b[^>]*format="[^"]+"[^>]*>', union_format, s)
                s = re.sub(r'<attr ([^>]*name="android:[^>]*)>',
                           lambda m: "<attr " + re.sub(r'\s*format="[^"]*"', "", m.group(1)) + ">", s)
                s = re.sub(r'<attr name="android:(\w+)"[^>]*/>',
                           lambda m: m.group(0) if known(m.group(1)) else "", s)
                s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                           lambda m: m.group(0) if known(m.group(1)) else "", s)
            else:
                s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if known(m.group(1)) else "", s)
            open(dst, "w", encoding="utf-8").write(s)

# 3. framework extension: lStar
ext = f"{T}/framework-ext"
os.makedirs(f"{ext}/res/values", exist_ok=True)
open(f"{ext}/AndroidManifest.xml", "w").write('<manifest package="android"/>\n')
open(f"{ext}/res/values/attrs.xml", "w").write(
    '<resources><attr name="lStar" format="float"/>'
    '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
subprocess.run(["aapt", "package", "-f", "-x", "-M", f"{ext}/AndroidManifest.xml", "-S", f"{ext}/res",
                "-F", f"{T}/framework-ext.apk"], check=True)

# 4. the app's resources, app res first so it wins
os.makedirs(rdir, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", f"{base}/src/main/AndroidManifest.xml", "-S", f"{base}/src/main/res"]
for lib in libs:
    cmd += ["-S", lib]
if os.path.isdir(f"{base}/src/main/assets"):
    cmd += ["-A", f"{base}/src/main/assets"]
cmd += ["-I", FW, "-I", f"{T}/framework-ext.apk", "-J", rdir, "--output-text-symbols", T,
        "-F", f"{T}/resources.ap_"]
r = subprocess.run(cmd, capture_output=True, text=True)
for line in (r.stdout + r.stderr).splitlines():
    if "ResourceType" not in line and line.strip():
        print(line)
if r.returncode:
    sys.exit(r.returncode)

# 5. each library's own R class, with the values of the app's R
vals = {}
for line in open(f"{T}/R.txt"):
    p = line.split(None, 3)
    vals[(p[1], p[2])] = (p[0], p[3].strip())
for d in sorted(glob.glob(f"{aarx}/*")):
    rt = f"{d}/R.txt"
    if not os.path.exists(rt) or os.path.getsize(rt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(f"{d}/AndroidManifest.xml").read()).group(1)
    types = {}
    for line in open(rt):
        p = line.split(None, 3)
        if len(p) >= 3 and (p[1], p[2]) in vals:
            types.setdefault(p[1], []).append(p[2])
    body = []
    for ty in sorted(types):
        body.append(f"  public static final class {ty} {{")
        for n in types[ty]:
            kind, v = vals[(ty, n)]
            jt = "int[]" if kind == "int[]" else "int"
            body.append(f"    public static {jt} {n} = {v};" if jt == "int[]" else
                        f"    public static final int {n} = {v};")
        body.append("  }")
    out = f"{rdir}/{pkg.replace('.', '/')}"
    os.makedirs(out, exist_ok=True)
    open(f"{out}/R.java", "w").write(f"package {pkg};\n\npublic final class R {{\n" + "\n".join(body) + "\n}\n")
open(stamp, "w").close()
