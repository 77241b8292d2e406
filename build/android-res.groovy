// Runs inside the Maven build (gmavenplus-plugin, goal execute, phase generate-sources).
// 1. unpacks every resolved AAR (type aar) into target/aars/<g>__<a>__<v>/
// 2. puts each AAR's classes.jar (and libs/*.jar) on the compile/test class paths, by
//    re-pointing the resolved AAR artifact at its classes.jar with a class-path handler
// 3. builds the API 30..35 attr stand-in apk and runs Debian's aapt 10 over
//    src/main/res + all AAR res dirs -> R.java (app package), R.txt and resources.ap_
// 4. writes one R class per library package (symbols of its R.txt, IDs of the app's R.txt)
// 5. compiles src/main/java less the files named in build/excludes/*.txt,
//    through links in target/src-in, plus stubs/lib; stubs/server joins the tests; writes target/classpath.txt
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)   // -Dx=y wins
def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def aaptDir = new File(target, 'aapt')
def rDir = new File(target, 'generated-sources/r')
def aapt = props['aapt.executable'] ?: 'aapt'
def frameworkRes = props['aapt.framework'] ?: '/usr/share/android-framework-res/framework-res.apk'
def manifest = new File(base, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(base, props['android.res'] ?: 'src/main/res')
def appAssets = new File(base, props['android.assets'] ?: 'src/main/assets')
def appExtraPackages = (props['android.extraPackages'] ?: '').trim()
[aarRoot, aaptDir, rDir].each { it.mkdirs() }
long t0 = System.currentTimeMillis()

// ---- 1 + 2: unpack AARs, fix class path ------------------------------------------------
def cpHandler = new DefaultArtifactHandler('aar')
cpHandler.extension = 'jar'
cpHandler.language = 'java'
cpHandler.addedToClasspath = true

def libs = []          // [dir: File, pkg: String] in dependency order
def extraJars = []
def aarArtifacts = project.artifacts.findAll { it.type == 'aar' && it.file?.name?.endsWith('.aar') }
// any change in the set of AARs (or a newer .aar file) -> unpack and prepare all of them anew
File setStamp = new File(aarRoot, '.aar-set')
String setKey = aarArtifacts.collect { "${it.file}" }.join('\n')
if (!setStamp.exists() || setStamp.text != setKey || aarArtifacts.any { it.file.lastModified() > setStamp.lastModified() }) {
    aarRoot.deleteDir(); aarRoot.mkdirs()
}
aarArtifacts.each { a ->
    File aar = a.file
    File dir = new File(aarRoot, "${a.groupId}__${a.artifactId}__${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                if (e.directory) return
                String n = e.name
                if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' ||
                    n.startsWith('res/') || n.startsWith('assets/') || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                    File out = new File(dir, n)
                    out.parentFile.mkdirs()
                    z.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
                }
            }
        }
        stamp.text = aar.path
    }
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = cpHandler
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId, a.versionRange, a.scope, 'jar',
                'libs-' + j.name.replace('.jar', ''), cpHandler)
        x.file = j
        extraJars << x
    }
    String pkg = null
    File mf = new File(dir, 'AndroidManifest.xml')
    if (mf.exists()) pkg = new XmlSlurper(false, false).parse(mf).@package.text()
    libs << [dir: dir, pkg: pkg, id: "${a.groupId}:${a.artifactId}:${a.baseVersion}"]
}
// ---- 2b: make AAR res digestible for aapt 1 (what aapt2 would do at compile time) -----
// <macro> expanded, <id name> -> <item type="id">, inline <aapt:attr> extracted to files,
// duplicate <attr> in one <declare-styleable> dropped, an attr defined by an earlier res
// dir (app first, then AARs in dependency order) not redefined by a later one.
def resDirs = libs.collect { new File(it.dir, 'res') }.findAll { it.isDirectory() && it.list().length > 0 }
File prepStamp = new File(aarRoot, '.res-prepared')
if (!prepStamp.exists()) {
    long tp = System.currentTimeMillis()
    def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
    dbf.namespaceAware = true
    def parse = { File f -> dbf.newDocumentBuilder().parse(f) }
    def write = { doc, File f ->
        def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
        tf.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, 'UTF-8')
        f.withOutputStream { os -> tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(os)) }
    }
    def elems = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE } }
    def valuesFiles = { File res -> (res.listFiles() ?: []).findAll { it.isDirectory() && it.name.startsWith('values') }.collectMany { d -> (d.listFiles() ?: []).findAll { it.name.endsWith('.xml') } } }
    // pass 1: macros and attrs defined by the app
    def macros = [:]
    def defined = new HashSet<String>()
    def collectAttrs = { doc, boolean record ->
        elems(doc.documentElement).each { e ->
            if (e.tagName == 'attr' && (e.hasAttribute('format') || elems(e))) defined << e.getAttribute('name')
            if (e.tagName == 'declare-styleable') elems(e).each { a -> if (a.tagName == 'attr' && (a.hasAttribute('format') || elems(a))) defined << a.getAttribute('name') }
        }
    }
    if (appRes.isDirectory()) valuesFiles(appRes).each { collectAttrs(parse(it), true) }
    resDirs.each { res -> valuesFiles(res).each { f ->
        elems(parse(f).documentElement).findAll { it.tagName == 'macro' }.each { macros[it.getAttribute('name')] = it.textContent.trim() }
    } }
    def expand
    expand = { String v, int depth = 0 -> (v != null && v.startsWith('@macro/') && depth < 10) ? expand(macros[v.substring(7)] ?: v, depth + 1) : v }
    def expandAll = { node ->
        def walk
        walk = { n ->
            if (n.nodeType == org.w3c.dom.Node.ELEMENT_NODE) {
                def at = n.attributes
                (0..<at.length).each { i -> def a = at.item(i); if (a.value.startsWith('@macro/')) a.value = expand(a.value) }
            } else if (n.nodeType == org.w3c.dom.Node.TEXT_NODE && n.data.trim().startsWith('@macro/')) {
                n.data = expand(n.data.trim())
            }
            (0..<n.childNodes.length).each { walk(n.childNodes.item(it)) }
        }
        walk(node)
    }
    int nMacro = 0, nId = 0, nInline = 0, nDup = 0, nRedef = 0, nFw = 0, nFwd = 0, nFrac = 0
    resDirs.each { res ->
        def localDefined = new HashSet<String>()
        valuesFiles(res).each { f ->
            def doc = parse(f)
            def root = doc.documentElement
            elems(root).each { e ->
                switch (e.tagName) {
                    case 'macro': root.removeChild(e); nMacro++; break
                    case 'dimen':   // aapt2 accepts fractions in <dimen>, aapt 1 wants <item format="fraction">
                        if (e.textContent.trim().endsWith('%')) {
                            def item = doc.createElement('item'); item.setAttribute('type', 'dimen'); item.setAttribute('format', 'fraction')
                            item.setAttribute('name', e.getAttribute('name')); item.textContent = e.textContent.trim()
                            root.replaceChild(item, e); nFrac++
                        }
                        break
                    case 'id':
                        def item = doc.createElement('item'); item.setAttribute('type', 'id'); item.setAttribute('name', e.getAttribute('name'))
                        root.replaceChild(item, e); nId++; break
                    case 'attr':
                        String n = e.getAttribute('name')
                        if (n.startsWith('android:')) { e.removeAttribute('format'); elems(e).each { e.removeChild(it) }; nFw++ }
                        if ((e.hasAttribute('format') || elems(e)) && !n.startsWith('android:')) {
                            if (defined.contains(n) && !localDefined.contains(n)) { root.removeChild(e); nRedef++ } else localDefined << n
                        }
                        break
                    case 'declare-styleable':
                        def seen = new HashSet<String>()
                        elems(e).each { a ->
                            if (a.tagName != 'attr') return
                            String n = a.getAttribute('name')
                            if (!seen.add(n)) { e.removeChild(a); nDup++; return }
                            if (n.startsWith('android:') && (a.hasAttribute('format') || elems(a))) {
                                a.removeAttribute('format'); elems(a).each { a.removeChild(it) }; nFw++
                            }
                            if ((a.hasAttribute('format') || elems(a)) && !n.startsWith('android:')) {
                                if (defined.contains(n) && !localDefined.contains(n)) {
                                    a.removeAttribute('format'); elems(a).each { a.removeChild(it) }; nRedef++
                                } else localDefined << n
                            }
                        }
                        break
                }
            }
            expandAll(root)
            write(doc, f)
        }
        defined.addAll(localDefined)
        // inline <aapt:attr> in file resources -> separate resource files
        (res.listFiles() ?: []).findAll { it.isDirectory() && !it.name.startsWith('values') }.each { d ->
            (d.listFiles() ?: []).findAll { it.name.endsWith('.xml') }.each { f ->
                String txt = f.text
                if (!txt.contains('http://schemas.android.com/aapt') && !txt.contains('@macro/') && !txt.contains('"@id/')) return
                def doc = parse(f)
                expandAll(doc.documentElement)
                if (txt.contains('"@id/')) {   // aapt 1 has no forward @id/ references: declare them
                    def all = doc.getElementsByTagName('*')
                    (0..<all.length).each { i -> def at = all.item(i).attributes
                        (0..<at.length).each { j -> def a = at.item(j); if (a.value.startsWith('@id/')) a.value = '@+id/' + a.value.substring(4) } }
                    nFwd++
                }
                def inl = doc.getElementsByTagNameNS('http://schemas.android.com/aapt', 'attr')
                int k = 0
                while (inl.length > 0) {
                    def e = inl.item(0)
                    String attrName = e.getAttribute('name')              // e.g. android:animation
                    String local = attrName.contains(':') ? attrName.split(':')[1] : attrName
                    String type = [animation: 'animator', fillColor: 'color', strokeColor: 'color', color: 'color',
                                   interpolator: 'interpolator'].get(local, 'drawable')
                    String qual = d.name.contains('-') ? d.name.substring(d.name.indexOf('-')) : ''
                    String name = f.name.replace('.xml', '') + '__inline' + (k++)
                    def child = elems(e)[0]
                    def nd = javax.xml.parsers.DocumentBuilderFactory.newInstance().with { namespaceAware = true; it }.newDocumentBuilder().newDocument()
                    def imported = nd.importNode(child, true)
                    nd.appendChild(imported)
                    imported.setAttributeNS('http://www.w3.org/2000/xmlns/', 'xmlns:android', 'http://schemas.android.com/apk/res/android')
                    imported.setAttributeNS('http://www.w3.org/2000/xmlns/', 'xmlns:app', 'http://schemas.android.com/apk/res-auto')
                    File outDir = new File(res, type + qual); outDir.mkdirs()
                    write(nd, new File(outDir, name + '.xml'))
                    def parent = e.parentNode
                    parent.removeChild(e)
                    parent.setAttributeNS('http://schemas.android.com/apk/res/android', attrName, '@' + type + '/' + name)
                    nInline++
                }
                write(doc, f)
            }
        }
    }
    prepStamp.text = 'ok'
    setStamp.text = setKey
    log.info("AAR res prepared for aapt in ${System.currentTimeMillis() - tp} ms: ${nMacro} macros expanded, ${nId} <id> rewritten, " +
             "${nInline} inline aapt:attr extracted, ${nDup} duplicate styleable attrs, ${nRedef} attr redefinitions dropped, " +
             "${nFw} android: attr formats dropped, ${nFwd} files with @id/ made @+id/, ${nFrac} fraction dimens")
}

if (extraJars) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extraJars)
    project.resolvedArtifacts = all
}
log.info("AARs: ${libs.size()} unpacked/put on class path (+${extraJars.size()} libs/*.jar) in ${System.currentTimeMillis() - t0} ms")

// ---- 3: aapt ------------------------------------------------------------------------
def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = p.inputStream.text
    int rc = p.waitFor()
    def lines = out.readLines().findAll { !it.contains('ResourceType W') && it.trim() }
    if (rc != 0) {
        lines.each { log.error(it) }
        throw new RuntimeException("aapt failed (exit ${rc}): ${cmd.take(3).join(' ')} ...")
    }
    lines.take(40).each { log.warn("aapt: " + it) }
}
File extraApk = new File(aaptDir, 'android-extra.apk')
File extraSrc = new File(base, 'build/android-extra')
run([aapt, 'package', '-f', '-x', '-M', new File(extraSrc, 'AndroidManifest.xml'),
     '-S', new File(extraSrc, 'res'), '-F', extraApk])

// the manifest of the build: components (and the Application) whose class is a project source
// left out by build/excludes are dropped, so that what starts can be loaded
def excludedSources = new HashSet<String>()
new File(base, 'build/excludes').listFiles()?.findAll { it.name.endsWith('.txt') }?.each { f ->
    f.eachLine { l -> l = l.trim(); if (l && !l.startsWith('#')) excludedSources << l }
}
String manifestPkg = new XmlSlurper(false, false).parse(manifest).@package.text()
def inBuild = { String fqn ->
    if (fqn.startsWith('.') || !fqn.contains('.')) fqn = manifestPkg + (fqn.startsWith('.') ? '' : '.') + fqn
    String rel = fqn.replace('.', '/')
    def src = ['.java', '.kt'].collect { rel + it }.find { new File(base, 'src/main/java/' + it).exists() }
    src == null || !excludedSources.contains(src)
}
String mtext = manifest.text
mtext = mtext.replaceAll(/(?s)\n\s*<(activity|service|receiver|provider)\b[^>]*?android:name="([^"]+)"(?:[^>]*?\/>|.*?<\/\1>)/) { all, tag, name -> inBuild(name) ? all : '' }
def appTag = (mtext =~ /(?s)<application\b[^>]*>/)
if (appTag.find()) {
    String tag = appTag.group()
    String pruned = tag.replaceAll(/\s*android:(name|manageSpaceActivity)="([^"]+)"/) { all, attr, name -> inBuild(name) ? all : '' }
    mtext = mtext.replace(tag, pruned)
}
manifest = new File(target, 'AndroidManifest.xml')
manifest.text = mtext

File apk = new File(aaptDir, 'resources.ap_')
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', extraApk, '-I', frameworkRes,
           '-J', rDir, '-F', apk, '--output-text-symbols', aaptDir]
if (appRes.isDirectory()) cmd += ['-S', appRes]
libs.each { l -> File r = new File(l.dir, 'res'); if (r.isDirectory() && r.list().length > 0) cmd += ['-S', r] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets]
if (appExtraPackages) cmd += ['--extra-packages', appExtraPackages]
new File(aaptDir, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
long t1 = System.currentTimeMillis()
run(cmd)
log.info("aapt: ${apk} in ${System.currentTimeMillis() - t1} ms")

// ---- 4: library R classes --------------------------------------------------------------
// app R.txt lines: "int attr foo 0x7f010001" / "int[] styleable Foo { 0x.., 0x.. }" / "int styleable Foo_bar 0"
def appSyms = [:]
new File(aaptDir, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) appSyms[m[0][2] + '/' + m[0][3]] = [m[0][1], m[0][4]]
}
String appPkg = new XmlSlurper(false, false).parse(manifest).@package.text()
def skipPkgs = ([appPkg] + appExtraPackages.split(':').toList()).findAll { it } as Set
def byPkg = new LinkedHashMap<String, Set<String>>()
libs.each { l ->
    File rtxt = new File(l.dir, 'R.txt')
    if (!l.pkg || skipPkgs.contains(l.pkg) || !rtxt.exists()) return
    def set = byPkg.computeIfAbsent(l.pkg) { new LinkedHashSet<String>() }
    rtxt.eachLine { line ->
        def m = line =~ /^int(?:\[\])? (\w+) (\w+) /
        if (m) set << (m[0][1] + '/' + m[0][2])
    }
}
int missing = 0, written = 0
byPkg.each { pkg, syms ->
    if (syms.isEmpty()) return
    def types = new TreeMap<String, List<String>>()
    syms.each { s ->
        def v = appSyms[s]
        if (v == null) { missing++; return }
        def (type, name) = s.split('/')
        String decl = v[0] == 'int[]' ? "public static final int[] ${name} = ${v[1]};" :
                "public static final int ${name} = ${v[1]};"
        types.computeIfAbsent(type) { [] } << decl
    }
    File f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "/* generated from the library's R.txt with the app's resource IDs */\npackage ${pkg};\n\npublic final class R {\n"
        types.each { type, decls ->
            w << "  public static final class ${type} {\n"
            decls.each { w << "    " << it << "\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
    written++
}
(props['android.r2Packages'] ?: '').split(':').findAll { it }.each { pkg ->
    File r = new File(rDir, pkg.replace('.', '/') + '/R.java')
    new File(r.parentFile, 'R2.java').text = r.text.replaceFirst(/public final class R \{/, 'public final class R2 {')
}
log.info("library R classes: ${written} packages" + (missing ? ", ${missing} R.txt symbols not in the app table (skipped)" : ''))
project.addCompileSourceRoot(rDir.path)

// ---- 5: sources in the build, stand-ins, class path -------------------------------------
File javaRoot = new File(base, 'src/main/java')
File srcIn = new File(target, 'src-in')
srcIn.deleteDir(); srcIn.mkdirs()
def excluded = new HashSet<String>()
new File(base, 'build/excludes').listFiles()?.findAll { it.name.endsWith('.txt') }?.each { f ->
    f.eachLine { l -> l = l.trim(); if (l && !l.startsWith('#')) excluded << l }
}
int nIn = 0
javaRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = javaRoot.toPath().relativize(f.toPath()).toString()
    if (excluded.contains(rel) || !(rel.endsWith('.java') || rel.endsWith('.kt'))) return
    File link = new File(srcIn, rel)
    link.parentFile.mkdirs()
    java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
    nIn++
}
project.compileSourceRoots.remove(javaRoot.path)
project.addCompileSourceRoot(srcIn.path)
File stubLib = new File(base, 'stubs/lib')
if (stubLib.isDirectory()) project.addCompileSourceRoot(stubLib.path)
File stubServer = new File(base, 'stubs/server')
if (stubServer.isDirectory()) project.addTestCompileSourceRoot(stubServer.path)
log.info("sources: ${nIn} files of src/main/java in the build, ${excluded.size()} excluded")
def cp = project.artifacts.findAll { it.artifactHandler.addedToClasspath && it.scope in ['compile', 'provided', 'system'] }.collect { it.file.path }
cp += extraJars.findAll { it.scope in ['compile', 'provided', 'system'] }.collect { it.file.path }
new File(target, 'classpath.txt').text = cp.unique().join(File.pathSeparator)
