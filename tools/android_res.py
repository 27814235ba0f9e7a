#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

1. Puts the classes of every AAR (target/aars, copied by maven-dependency-plugin) into
   target/classes, and those of the test-only AARs into target/test-classes.
2. Copies each AAR's res/ with the small rewrites that Debian's aapt (v1) needs.
3. Runs aapt over src/main/res and the AARs' res against framework-res.apk, making R.java
   for the app and every library package, and target/resources.apk for Robolectric.
   Framework attributes newer than framework-res (API 29) get their real ids from a small
   extra package made beside it.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Public framework resources that framework-res 29 lacks and the libraries' res use (ids of API 35).
# The app's own modules that read the app's resources through an R of their own package.
OWN_R_PACKAGES = ["com.kakao.tv.player", "com.kakao.emoticon", "com.tortara.android.framework.view", "com.tortara.android.library.eatracker"]
NEWER_FRAMEWORK = {"attr": {"lStar": 0x01010647}}


def extract_classes(aar_dir, out_dir):
    done = set()
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        key = name[:-4]
        stamp = os.path.join(target, "aar", key, ".extracted")
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            os.makedirs(os.path.join(target, "aar", key), exist_ok=True)
            if not os.path.exists(stamp):
                for entry in z.namelist():
                    if entry.startswith("res/") or entry == "AndroidManifest.xml":
                        z.extract(entry, os.path.join(target, "aar", key))
                    elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        with z.open(entry) as jar_file, zipfile.ZipFile(jar_file) as jar:
                            for c in jar.namelist():
                                if c.endswith("/") or c.startswith("META-INF/") or c.endswith("module-info.class"):
                                    continue
                                jar.extract(c, out_dir)
                open(stamp, "w").close()
        done.add(key)
    return done


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<item type="id"([^>]*?)>\s*</id>', r'<item type="id"\1/>', text)
    text = re.sub(r"<dimen([^>]*)>(-?[0-9.]+)%</dimen>", r'<item type="dimen" format="fraction"\1>\2%</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\s[^>]*?name="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', "", text)


def expand_macros(text, macros):
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text) if "@macro/" in text else text


def copy_res(src, dst, skip_dirs=()):
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    macros = {}
    for d in os.listdir(src):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(src, d)):
                text = open(os.path.join(src, d, f), encoding="utf-8").read()
                macros.update((k, v.strip()) for k, v in re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text))
    for d in os.listdir(src):
        if any(re.search(p, d) for p in skip_dirs):
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if f.endswith(".xml"):
                text = expand_macros(open(s, encoding="utf-8").read(), macros)
                if d.startswith("values"):
                    text = fix_values(text)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                open(t, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(s, t)


def newer_framework_package():
    """A small package named android holding the NEWER_FRAMEWORK resources at their real ids."""
    work = os.path.join(target, "framework-extra")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, "res", "values"))
    items, public = [], []
    for typ, entries in NEWER_FRAMEWORK.items():
        for name, rid in entries.items():
            items.append('<attr name="%s" format="float"/>' % name if typ == "attr" else '<item type="%s" name="%s"/>' % (typ, name))
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (typ, name, rid))
    open(os.path.join(work, "res", "values", "values.xml"), "w").write(
        "<resources>\n%s\n%s\n</resources>\n" % ("\n".join(items), "\n".join(public)))
    open(os.path.join(work, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(work, "framework-extra.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
                    "-S", os.path.join(work, "res"), "-F", apk], check=True)
    return apk


def excluded_patterns():
    pom = open(os.path.join(base, "pom.xml"), encoding="utf-8").read()
    block = re.search(r"<excludes>(.*?)</excludes>", pom, re.S)
    pats = re.findall(r"<exclude>([^<]+)</exclude>", block.group(1)) if block else []
    out = []
    for p in pats:
        rx = re.escape(p.strip()).replace(r"\*\*/", "(.*/)?").replace(r"\*\*", ".*").replace(r"\*", "[^/]*")
        out.append(re.compile(rx + "$"))
    return out


def kotlin_sources():
    """Kotlin has no excludes: the .kt files that the exclude list leaves in go to target/kotlin-sources."""
    src = os.path.join(base, "src", "main", "java")
    out = os.path.join(target, "kotlin-sources")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    os.makedirs(os.path.join(target, "no-sourcepath"), exist_ok=True)
    pats = excluded_patterns()
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".kt"):
                rel = os.path.relpath(os.path.join(root, f), src)
                if not any(p.match(rel) for p in pats):
                    os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                    shutil.copyfile(os.path.join(root, f), os.path.join(out, rel))


def main():
    kotlin_sources()
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = extract_classes(os.path.join(target, "aars"), classes)
    test_classes = os.path.join(target, "test-classes")
    os.makedirs(test_classes, exist_ok=True)
    if os.path.isdir(os.path.join(target, "test-aars")):
        for name in os.listdir(os.path.join(target, "test-aars")):
            if name[:-4] not in libs and name.endswith(".aar"):
                d = os.path.join(target, "test-only-aars")
                os.makedirs(d, exist_ok=True)
                shutil.copyfile(os.path.join(target, "test-aars", name), os.path.join(d, name))
        if os.path.isdir(os.path.join(target, "test-only-aars")):
            extract_classes(os.path.join(target, "test-only-aars"), test_classes)

    res_args, packages, support = [], [], []
    for key in sorted(libs):
        root = os.path.join(target, "aar", key)
        manifest = os.path.join(root, "AndroidManifest.xml")
        if os.path.exists(manifest):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if pkg and pkg.group(1) not in packages:
                packages.append(pkg.group(1))
        if not os.path.isdir(os.path.join(root, "res")) or not os.listdir(os.path.join(root, "res")):
            continue
        fixed = os.path.join(root, "res-fixed")
        copy_res(os.path.join(root, "res"), fixed, skip_dirs=[r"-v3[1-9]", r"-v[4-9][0-9]"])
        (support if key.startswith(("support-", "animated-vector-drawable-28", "coordinatorlayout-28")) or "-28.0.0" in key else res_args).append(fixed)
    # support 28 last: its attrs that androidx already defines are dropped
    defined = set()
    for d in res_args:
        for vd in os.listdir(d):
            if vd.startswith("values"):
                for f in os.listdir(os.path.join(d, vd)):
                    defined.update(re.findall(r'<attr\s+name="([^":]+)"', open(os.path.join(d, vd, f), encoding="utf-8").read()))
                    defined.update("styleable:" + s for s in re.findall(r'<declare-styleable\s+name="([^"]+)"', open(os.path.join(d, vd, f), encoding="utf-8").read()))
    for d in support:
        for vd in os.listdir(d):
            if vd.startswith("values"):
                for f in os.listdir(os.path.join(d, vd)):
                    p = os.path.join(d, vd, f)
                    text = open(p, encoding="utf-8").read()
                    text = re.sub(r'<declare-styleable\s+name="([^"]+)".*?</declare-styleable>',
                                  lambda m: "" if "styleable:" + m.group(1) in defined else m.group(0), text, flags=re.S)
                    text = re.sub(r'<attr\s+name="([^":]+)"[^>]*?(/>|>.*?</attr>)',
                                  lambda m: "" if m.group(1) in defined else m.group(0), text, flags=re.S)
                    open(p, "w", encoding="utf-8").write(text)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(base, "src", "main", "res")]
    for d in res_args + support:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-I", newer_framework_package(),
            "--extra-packages", ":".join(OWN_R_PACKAGES + [p for p in packages if p != "com.kakao.music"]),
            "-J", gen, "-F", os.path.join(target, "resources.apk")]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    out = "\n".join(l for l in r.stdout.splitlines() if l.strip() and not l.startswith("ResourceType W"))
    if out:
        print(out)
    if r.returncode:
        sys.exit(r.returncode)


if __name__ == "__main__":
    main()
