// Runs in generate-sources (gmavenplus). Prepares what Android's Gradle plugin would:
//  1. leaves out the sources named in build/excluded-sources.txt (both compilers see one tree);
//  2. unpacks each AAR and puts its classes.jar (and libs/*.jar) on the class paths;
//  3. mends the AARs' resources for Debian's aapt, runs aapt (R.java + resource APK);
//  4. writes an R class for each library package and each other R package the code names;
//  5. writes Robolectric's test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Element
import java.nio.file.*

def base = project.basedir
def target = new File(project.build.directory)
target.mkdirs()
def appPackage = 'ai.talbevan.haike'
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

// ---------- 1. sources ----------
def excludedFile = new File(base, 'build/excluded-sources.txt')
def globs = excludedFile.exists() ? excludedFile.readLines()*.trim().findAll { it && !it.startsWith('#') } : []
def matchers = globs.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def mainRoots = [new File(base, 'src/main/java'), new File(base, 'stubs')].findAll { it.exists() }
def genDir = new File(target, 'generated-sources/aapt')
def filtered = new File(target, 'filtered-sources/main')
if (filtered.exists()) filtered.deleteDir()
int left = 0
mainRoots.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath())
        def relFromBase = base.toPath().relativize(f.toPath())
        if (matchers.any { it.matches(rel) || it.matches(relFromBase) }) { left++; return }
        if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
        def to = new File(filtered, rel.toString())
        to.parentFile.mkdirs()
        Files.copy(f.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(filtered.path)
project.addCompileSourceRoot(genDir.path)
log.info("sources: ${left} files left out by build/excluded-sources.txt")

// ---------- 2. AARs ----------
def unzip = { File zip, File dest ->
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def to = new File(dest, e.name)
            if (e.directory) { to.mkdirs(); return }
            to.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { ins -> Files.copy(ins, to.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}
def aarRoot = new File(target, 'aars')
def libs = []   // [dir, package]
def extras = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {   // an AAR without code still needs a jar to stand on the class path
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).withCloseable { it.putNextEntry(new java.util.zip.ZipEntry('META-INF/')) }
    }
    a.file = classes
    def h = new DefaultArtifactHandler('jar'); h.addedToClasspath = true; h.extension = 'jar'; h.language = 'java'
    a.artifactHandler = h
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def e = new org.apache.maven.artifact.DefaultArtifact(a.groupId, a.artifactId + '-' + j.name - '.jar', a.version, a.scope, 'jar', null, h)
        e.file = j
        extras << e
    }
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
    libs << [dir: dir, pkg: pkg, id: "${a.groupId}:${a.artifactId}".toString()]
}
if (extras) project.resolvedArtifacts = new LinkedHashSet(project.artifacts + extras)

// ---------- 3. resources ----------
def knownAndroidAttrs = new HashSet()
def attrCache = new File(target, 'framework-attrs.txt')
if (!attrCache.exists()) {
    def out = ['aapt', 'dump', 'resources', frameworkRes].execute().text
    attrCache.text = (out =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/(\w+)/).collect { it[1] }.join('\n')
}
knownAndroidAttrs.addAll(attrCache.readLines())

def dbf = DocumentBuilderFactory.newInstance()
def tf = TransformerFactory.newInstance()
def definedAttrs = new HashSet()
def resDirs = []
def appRes = new File(base, 'src/main/res')
// the app's own attrs are defined first
if (appRes.exists()) {
    appRes.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
            (f.text =~ /<attr\s+name="([\w.]+)"\s+format/).each { definedAttrs << it[1] }
    }
    resDirs << appRes
}
def fixedRoot = new File(target, 'aar-res')
fixedRoot.deleteDir()
def dropUnknownAttrs = { String text ->
    text.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, name -> knownAndroidAttrs.contains(name) ? all : '' }
        .replace('"@id/', '"@+id/')   // aapt v1 takes no forward reference to an id
}
libs.eachWithIndex { lib, i ->
    def res = new File(lib.dir, 'res')
    if (!res.exists() || !res.list()) return
    def out = new File(fixedRoot, String.format('%03d-%s', i, lib.id.replace(':', '_')))
    out.deleteDir()
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = res.toPath().relativize(f.toPath()).toString()
        def to = new File(out, rel); to.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), to.toPath()); return }
        if (!f.parentFile.name.startsWith('values')) { to.text = dropUnknownAttrs(f.getText('UTF-8')); return }
        def doc = dbf.newDocumentBuilder().parse(f)
        def root = doc.documentElement
        def kids = []
        for (int k = 0; k < root.childNodes.length; k++) kids << root.childNodes.item(k)
        kids.findAll { it instanceof Element }.each { Element e ->
            if (e.tagName == 'id') { doc.renameNode(e, null, 'item'); e.setAttribute('type', 'id') }
            if (e.tagName == 'attr') {
                def n = e.getAttribute('name')
                if (definedAttrs.contains(n)) root.removeChild(e) else definedAttrs << n
            }
            if (e.tagName == 'style') {
                def items = e.getElementsByTagName('item')
                (0..<items.length).collect { items.item(it) }.each { Element it ->
                    def n = it.getAttribute('name')
                    if (n.startsWith('android:') && !knownAndroidAttrs.contains(n.substring(8))) e.removeChild(it)
                }
            }
            if (e.tagName == 'declare-styleable') {
                def seen = new HashSet()
                def attrs = e.getElementsByTagName('attr')
                (0..<attrs.length).collect { attrs.item(it) }.each { Element at ->
                    def n = at.getAttribute('name')
                    if (n.startsWith('android:')) {
                        def an = n.substring(8)
                        if (!knownAndroidAttrs.contains(an)) {
                            n = 'android_' + an; at.setAttribute('name', n)
                            if (!at.hasAttribute('format') && !at.hasChildNodes()) at.setAttribute('format', 'reference|float|integer|boolean|color|dimension|string')
                        } else {
                            at.removeAttribute('format'); while (at.firstChild) at.removeChild(at.firstChild)
                        }
                    }
                    if (!seen.add(n)) { e.removeChild(at); return }
                    if (!n.contains(':') && (at.hasAttribute('format') || at.hasChildNodes())) {
                        if (definedAttrs.contains(n)) { at.removeAttribute('format'); while (at.firstChild) at.removeChild(at.firstChild) }
                        else definedAttrs << n
                    }
                }
            }
        }
        tf.newTransformer().transform(new DOMSource(doc), new StreamResult(to))
    }
    resDirs << out
}

def manifest = new File(base, 'src/main/AndroidManifest.xml')
genDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path,
           '--output-text-symbols', target.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer(); proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) {
    log.error(err.toString())
    throw new RuntimeException('aapt failed')
}
def rFile = new File(genDir, appPackage.replace('.', '/') + '/R.java')
def rText = rFile.text.replace('public static final class', 'public static class')
rFile.text = rText
def kinds = (rText =~ /public static class (\w+) \{/).collect { it[1] }

// ---------- 4. R classes of the other packages ----------
def rPackages = new LinkedHashSet(libs*.pkg.findAll { it && it != appPackage })
def extraR = new File(base, 'build/r-packages.txt')
if (extraR.exists()) rPackages.addAll(extraR.readLines()*.trim().findAll { it && !it.startsWith('#') })
rPackages.each { p ->
    def f = new File(genDir, p.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = "package ${p};\n\npublic final class R {\n" +
            kinds.collect { "    public static final class ${it} extends ${appPackage}.R.${it} {}\n" }.join('') + "}\n"
}

// ---------- 5. Robolectric ----------
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=${appPackage}\n"
