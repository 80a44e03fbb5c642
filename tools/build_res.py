#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs, puts their classes on the class path
(target/classes), compiles the resources with Debian's aapt 1 and writes the R classes and Robolectric's
test_config.properties. Usage: build_res.py <basedir> <android-all jar>"""
import os, re, shutil, subprocess, sys, zipfile

base, android_all = sys.argv[1], sys.argv[2]
T = os.path.join(base, 'target')
FW = '/usr/share/android-framework-res/framework-res.apk'
GEN = os.path.join(T, 'generated-sources', 'r')
CLASSES = os.path.join(T, 'classes')
# earlier -S directories win over later ones
ORDER = ['material', 'lottie', 'circleimageview', 'autofittextview', 'navigation', 'constraintlayout',
         'viewpager2', 'recyclerview', 'coordinatorlayout', 'drawerlayout', 'fragment', 'appcompat', 'activity']
LAST = ['core']


def run(cmd, log=None):
    out = subprocess.run(cmd, capture_output=True, text=True)
    if log:
        with open(log, 'w') as f:
            f.write(out.stdout + out.stderr)
    if out.returncode:
        sys.exit('failed: %s\n%s' % (' '.join(cmd), out.stderr[-6000:]))
    return out.stdout


def android_extra():
    """A small 'android' package declaring the public framework ids newer than API 29 with their values."""
    apk = os.path.join(T, 'android-extra.apk')
    if os.path.exists(apk):
        return apk
    known = set()
    for line in run(['aapt', 'dump', 'resources', FW]).splitlines():
        m = re.search(r'spec resource 0x\w+ android:\^?(\w+)(-private)?/(\S+):', line)
        if m:
            known.add((m.group(1), m.group(3).replace('.', '_')))
    body, public = [], []
    decl = {'attr': '<attr name="%s"/>', 'id': '<item type="id" name="%s"/>', 'color': '<color name="%s">#0000</color>',
            'string': '<string name="%s"></string>', 'bool': '<bool name="%s">false</bool>',
            'dimen': '<dimen name="%s">0dp</dimen>', 'drawable': '<drawable name="%s">#0000</drawable>',
            'array': '<array name="%s"/>'}
    for t in decl:
        out = run(['javap', '-constants', '-classpath', android_all, 'android.R$' + t])
        for name, value in re.findall(r'static final int (\w+) = (-?\d+);', out):
            if (t, name) not in known:
                body.append(decl[t] % name)
                public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, name, int(value)))
    d = os.path.join(T, 'android-extra')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    with open(os.path.join(d, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n%s\n%s\n</resources>\n' % ('\n'.join(body), '\n'.join(public)))
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
         '-I', FW, '-F', apk])
    return apk


def fix_values(text):
    """Rewrites what aapt 1 can't read in newer AAR resources (macros are expanded by unpack)."""
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def unpack(aar, dest):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    res = os.path.join(dest, 'res')
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f)).read()))
    for root, _, files in os.walk(res):
        for f in files:
            p = os.path.join(root, f)
            if not f.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8').read()
            new = fix_values(text)
            for k, v in macros.items():
                new = new.replace('@macro/' + k, v)
            if '/layout' in root:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)


def extract_classes(dest):
    jars = [os.path.join(dest, 'classes.jar')]
    if os.path.isdir(os.path.join(dest, 'libs')):
        jars += [os.path.join(dest, 'libs', j) for j in os.listdir(os.path.join(dest, 'libs'))]
    for j in jars:
        if os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if (n.endswith('.class') and not n.startswith('META-INF')) or n.endswith('.kotlin_module'):
                        z.extract(n, CLASSES)


def rank(name):
    for i, k in enumerate(ORDER):
        if name.startswith(k):
            return i
    return len(ORDER) + 1 + (1 if any(name.startswith(k + '-') for k in LAST) else 0)


def library_r(pkg, rtxts, values):
    """Writes the R class of one library package with the app's ids for the names its libraries declare."""
    types = {}
    for line in sorted(set(l for rtxt in rtxts for l in open(rtxt))):
        p = line.split(None, 3)
        if len(p) == 4 and (p[1], p[2]) in values:
            types.setdefault(p[1], []).append((p[0], p[2], values[(p[1], p[2])]))
    out = ['package %s;\npublic final class R {' % pkg]
    for t, entries in types.items():
        out.append(' public static final class %s {' % t)
        for kind, name, value in entries:
            if kind == 'int[]':
                out.append('  public static final int[] %s = %s;' % (name, value))
            else:
                out.append('  public static final int %s = %s;' % (name, value))
        out.append(' }')
    out.append('}')
    d = os.path.join(GEN, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')


def main():
    aars = os.path.join(T, 'aars')
    unpacked = os.path.join(T, 'aar')
    classes_stamp = os.path.join(CLASSES, '.aar-classes')
    for f in sorted(os.listdir(aars)):
        dest = os.path.join(unpacked, f[:-4])
        if not os.path.isdir(dest):
            unpack(os.path.join(aars, f), dest)
        if not os.path.exists(classes_stamp):
            extract_classes(dest)
    open(classes_stamp, 'w').close()
    stamp = os.path.join(T, 'res.stamp')
    inputs = [os.path.join(base, 'src', 'main', 'AndroidManifest.xml')]
    for root, _, files in os.walk(os.path.join(base, 'src', 'main', 'res')):
        inputs += [os.path.join(root, f) for f in files]
    if os.path.exists(stamp) and os.path.exists(os.path.join(GEN, 'com')) and \
            max(os.path.getmtime(p) for p in inputs) < os.path.getmtime(stamp):
        return
    extra = android_extra()
    libs = []
    for f in sorted(os.listdir(aars)):
        libs.append((rank(f[:-4]), f[:-4], os.path.join(unpacked, f[:-4])))
    libs.sort()
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    # aapt 1 knows no navigation resource type: navigation graphs go in as xml resources
    res = os.path.join(T, 'res-app')
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.path.join(base, 'src', 'main', 'res'), res)
    for root, _, files in os.walk(res):
        for f in files:
            p = os.path.join(root, f)
            if f.endswith('.xml'):
                text = open(p, encoding='utf-8').read()
                if '@navigation/' in text:
                    open(p, 'w', encoding='utf-8').write(text.replace('@navigation/', '@xml/'))
            if os.path.basename(root) == 'navigation':
                os.makedirs(os.path.join(res, 'xml'), exist_ok=True)
                os.rename(p, os.path.join(res, 'xml', f))
    shutil.rmtree(os.path.join(res, 'navigation'), ignore_errors=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', inputs[0], '-I', FW, '-I', extra, '-S', res]
    for _, _, dest in libs:
        if os.path.isdir(os.path.join(dest, 'res')):
            cmd += ['-S', os.path.join(dest, 'res')]
    cmd += ['-J', GEN, '-F', os.path.join(T, 'resources.ap_'), '--min-sdk-version', '24',
            '--target-sdk-version', '34', '--output-text-symbols', T]
    run(cmd, os.path.join(T, 'aapt.log'))
    values = {}
    for line in open(os.path.join(T, 'R.txt')):
        p = line.rstrip('\n').split(None, 3)
        values[(p[1], p[2])] = p[3]
    packages = {}
    for _, name, dest in libs:
        rtxt = os.path.join(dest, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml')).read()).group(1)
            packages.setdefault(pkg, []).append(rtxt)
    for pkg, rtxts in packages.items():
        library_r(pkg, rtxts, values)
    cfg = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dorrorel.ig\n' % (
            inputs[0], os.path.join(T, 'resources.ap_')))
    open(stamp, 'w').close()


main()
