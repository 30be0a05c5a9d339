#!/usr/bin/env python3
"""Compute a flat dependency closure (highest version wins) of Maven coords.
usage: closure.py g:a:v [g:a:v ...]  -> prints pom.xml <dependency> blocks
POMs are cached in $POM_CACHE (default /tmp/pomcache)."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import cmp_to_key

REPO = "https://repo1.maven.org/maven2"
CACHE = os.environ.get("POM_CACHE", "/tmp/pomcache")
os.makedirs(CACHE, exist_ok=True)
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib-jdk7", "org.jetbrains.kotlin:kotlin-stdlib-jdk8",
        "org.jetbrains.kotlin:kotlin-stdlib-common"}
SKIP_EXTRA = set(os.environ.get("SKIP", "").split(",")) - {""}


def fetch(g, a, v, ext="pom"):
    p = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    f = os.path.join(CACHE, p.replace("/", "_"))
    if not os.path.exists(f):
        try:
            data = urllib.request.urlopen(f"{REPO}/{p}", timeout=60).read()
        except Exception as e:
            sys.stderr.write(f"fetch fail {p}: {e}\n")
            return None
        open(f, "wb").write(data)
    return open(f, "rb").read()


def t(el, name):
    x = el.find(NS + name)
    return x.text.strip() if x is not None and x.text else None


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ""))
        else:
            # pre-release tags sort below release
            out.append((0, 0, p))
    return out


def vcmp(a, b):
    ka, kb = vkey(a), vkey(b)
    for x, y in zip(ka, kb):
        if x != y:
            return -1 if x < y else 1
    if len(ka) == len(kb):
        return 0
    # longer with text suffix (alpha) is lower; with numbers higher
    longer, sign = (ka, 1) if len(ka) > len(kb) else (kb, -1)
    nxt = longer[min(len(ka), len(kb))]
    return sign if nxt[0] == 1 else -sign


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            cls.cache[k] = Pom(g, a, v)
        return cls.cache[k]

    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        raw = fetch(g, a, v)
        self.ok = raw is not None
        self.props = {"project.version": v, "project.groupId": g, "pom.version": v}
        self.dm = {}
        self.deps = []
        self.packaging = "jar"
        if not self.ok:
            return
        root = ET.fromstring(raw)
        par = root.find(NS + "parent")
        if par is not None:
            pp = Pom.get(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
            self.props.update(pp.props)
            self.props["project.version"] = v
            self.props["project.parent.version"] = pp.v
            self.dm.update(pp.dm)
        self.packaging = t(root, "packaging") or "jar"
        pr = root.find(NS + "properties")
        if pr is not None:
            for c in pr:
                self.props[c.tag.replace(NS, "")] = (c.text or "").strip()
        dmn = root.find(NS + "dependencyManagement")
        if dmn is not None:
            for d in dmn.iter(NS + "dependency"):
                dg, da, dv = self.sub(t(d, "groupId")), self.sub(t(d, "artifactId")), self.sub(t(d, "version"))
                if t(d, "scope") == "import" and dv:
                    bom = Pom.get(dg, da, dv)
                    for kk, vv in bom.dm.items():
                        self.dm.setdefault(kk, vv)
                elif dv:
                    self.dm[(dg, da)] = dv
        ds = root.find(NS + "dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                scope = t(d, "scope") or "compile"
                if scope not in ("compile", "runtime"):
                    continue
                if (t(d, "optional") or "false") == "true":
                    continue
                dg, da = self.sub(t(d, "groupId")), self.sub(t(d, "artifactId"))
                dv = self.sub(t(d, "version")) or self.dm.get((dg, da))
                if dv is None:
                    sys.stderr.write(f"no version {dg}:{da} in {g}:{a}:{v}\n")
                    continue
                dv = dv.strip("[]()").split(",")[0]
                self.deps.append((dg, da, dv, t(d, "type")))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s


def main(roots):
    chosen = {}
    for r in roots:
        g, a, v = r.split(":")
        chosen[(g, a)] = v
    rootkeys = list(chosen)
    changed = True
    while changed:
        changed = False
        seen, stack = set(), list(rootkeys)
        while stack:
            k = stack.pop()
            if k in seen:
                continue
            seen.add(k)
            p = Pom.get(k[0], k[1], chosen[k])
            for dg, da, dv, _ in p.deps:
                key = (dg, da)
                if f"{dg}:{da}" in SKIP or f"{dg}:{da}" in SKIP_EXTRA:
                    continue
                cur = chosen.get(key)
                if cur is None or vcmp(dv, cur) > 0:
                    chosen[key] = dv
                    changed = True
                stack.append(key)
        # drop entries no longer reachable
        for k in list(chosen):
            if k not in seen:
                del chosen[k]
    for (g, a), v in sorted(chosen.items()):
        p = Pom.get(g, a, v)
        pk = p.packaging
        if pk == "bundle":
            pk = "jar"
        if pk not in ("aar", "jar"):
            # gradle-published POMs may say pom; check for an aar
            pk = "aar" if fetch(g, a, v, "aar") else "jar"
        typ = "\n      <type>aar</type>" if pk == "aar" else ""
        print(f"""    <dependency>
      <groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")


if __name__ == "__main__":
    main(sys.argv[1:])
