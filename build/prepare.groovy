// The build's prepare step, run by gmavenplus at generate-sources (see pom.xml):
// 1. copies src/main/java, less the files that README.md's last section lists, to ${included.sources};
// 2. unpacks each AAR's classes into target/classes (test-scoped ones into target/test-classes);
// 3. compiles src/main/res and the AARs' res with Debian's aapt into target/resources.ap_ and the app's R;
// 4. writes the R classes of the libraries and of the project's other packages from aapt's symbols;
// 5. tells Robolectric where the manifest and the resources are.
import groovy.io.FileType
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def appPackage = 'be.pellatix.android.news.mobilehln'

// 1. the sources that join the build
def srcRoot = new File(base, 'src/main/java')
def included = new File(project.properties['included.sources'])
def readme = new File(base, 'README.md').text
def leftOut = (readme.substring(readme.indexOf('## Left out of the build')) =~ /(?s)```text\n(.*?)```/)[0][1].readLines()
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
def isLeftOut = { String rel -> leftOut.any { it.endsWith('/') ? rel.startsWith(it) : rel == it } }
included.deleteDir()
included.mkdirs()
srcRoot.eachFileRecurse(FileType.FILES) { f ->
    def rel = srcRoot.toPath().relativize(f.toPath()).toString()
    if (!isLeftOut(rel)) {
        def to = new File(included, rel)
        to.parentFile.mkdirs()
        to.bytes = f.bytes
    }
}
// stand-ins: for libraries in stubs/libs (compiled into the app); for servers in stubs/server and for what needs a
// device's native code in stubs/host (Robolectric shadows), both run by the tests and Launch
def stubs = new File(base, 'stubs/libs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
['stubs/server', 'stubs/host'].collect { new File(base, it) }.findAll { it.isDirectory() }.each { project.addTestCompileSourceRoot(it.path) }

// 2. the AARs' classes
def unzip = { File zip, File dir, Closure keep ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory && keep(it.name) }.each { e ->
            def to = new File(dir, e.name)
            to.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { to.bytes = it.bytes }
        }
    }
}
def aars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) unzip(a.file, dir) { true }
    def out = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def marker = new File(out, "META-INF/aars/${dir.name}")
    if (!marker.exists()) {
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        jars.findAll { it.exists() }.each { unzip(it, out) { n -> !(n ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA|MF)/) } }
        marker.parentFile.mkdirs()
        marker.text = ''
    }
    if (a.scope != 'test') aars << dir
}

// 3. resources: what Debian's aapt v1 can't read in the libraries' res is rewritten into target/aar-res
def sanitize = { File res, File out ->
    if (out.exists()) return
    res.eachDir { d ->
        def api = (d.name =~ /-v(\d+)/)
        if (api.find() && (api.group(1) as int) > 29) return
        def name = d.name.startsWith('navigation') ? d.name.replace('navigation', 'xml') : d.name
        d.eachFile(FileType.FILES) { f ->
            def to = new File(out, "$name/${f.name}")
            to.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { to.bytes = f.bytes; return }
            def t = f.getText('UTF-8')
            t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="android_lStar" format="float"/>')
                 .replaceAll(/\s+android:lStar="[^"]*"/, '')
                 .replaceAll(/<item name="android:lStar">[^<]*<\/item>/, '')
                 .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                 .replaceAll(/<dimen name="([^"]+)">(-?[\d.]+%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
                 .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                 .replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
                 .replace('@navigation/', '@xml/')
            if (name.startsWith('layout')) t = t.replaceAll(/"@id\//, '"@+id/')
            to.setText(t, 'UTF-8')
        }
    }
    // aapt2's <macro>: each use is replaced by its value
    def macros = [:]
    out.eachFileRecurse(FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values')) (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    if (macros) out.eachFileRecurse(FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
        t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
        f.text = t
    }
}
def resDirs = [new File(base, 'src/main/res')].findAll { it.isDirectory() }
// the support library 28 (older app) repeats androidx's resources with other attr formats: its res stays out of aapt,
// and its R classes take the ids of the same names from androidx's; only its layouts join, renamed support_<name>
// (they name android.support classes where androidx's name androidx ones), and its R.layout points at those
def supportLayouts = new File(target, 'aar-res/support-layouts')
aars.each { dir ->
    def res = new File(dir, 'res')
    if (res.isDirectory() && !dir.name.startsWith('com.android.support-')) {
        def out = new File(target, "aar-res/${dir.name}")
        sanitize(res, out)
        if (out.exists()) resDirs << out
    } else if (res.isDirectory()) {
        def out = new File(target, "aar-res/${dir.name}")
        sanitize(res, out)
        out.eachDir { d -> if (d.name.startsWith('layout')) d.eachFile { f ->
            def to = new File(supportLayouts, "${d.name}/support_${f.name}")
            to.parentFile.mkdirs()
            to.text = f.text.replaceAll(/@layout\/(abc_|design_|mtrl_|notification_)/, '@layout/support_$1')
        } }
    }
}
if (supportLayouts.exists()) resDirs << supportLayouts
def genR = new File(target, 'generated-sources/r')
def symbols = new File(target, 'r-txt')
genR.deleteDir(); genR.mkdirs(); symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', genR.path, '-F', new File(target, 'resources.ap_').path, '--output-text-symbols', symbols.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")
project.addCompileSourceRoot(genR.path)

// 4. R classes of the libraries (from each AAR's R.txt) and of the project's other packages, with aapt's ids
def merged = [:]   // "type name" -> line
new File(symbols, 'R.txt').eachLine { l -> def p = l.split(' ', 4); if (p.length == 4) merged["${p[1]} ${p[2]}"] = l }
def libSymbols = [] as Set
def unmerged = [:]
def supportIds = [:]   // a support package's layouts: the ids of their support_ copies
def packages = [:].withDefault { [] as Set }   // package -> keys
aars.each { dir ->
    def rtxt = new File(dir, 'R.txt')
    def man = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || !man.exists()) return
    def pkg = (man.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
    if (!pkg) return
    rtxt.eachLine { l -> def p = l.split(' ', 4); if (p.length == 4) { def k = "${p[1]} ${p[2]}"; libSymbols << k; packages[pkg] << k
        // a support-library name that androidx lacks still gets its field (0 / empty), so the library's classes load
        if (dir.name.startsWith('com.android.support-') && p[1] == 'layout') supportIds[pkg + ' ' + k] = merged["layout support_${p[2]}"]?.replace(" support_${p[2]} ", " ${p[2]} ")
        if (dir.name.startsWith('com.android.support-') && !merged[k]) unmerged[k] = p[0] == 'int[]' ? "int[] ${p[1]} ${p[2]} { }" : "int ${p[1]} ${p[2]} 0" } }
}
def appOwn = merged.keySet().findAll { !libSymbols.contains(it) }
included.eachFileRecurse(FileType.FILES) { f ->
    (f.text =~ /(?m)^import ([\w.]+)\.R(\.\w+)?\s*;?\s*$/).each { packages[it[1]].addAll(appOwn) }
}
packages.remove(appPackage)
packages.each { pkg, keys ->
    def byType = new TreeMap<String, List<String>>()
    keys.findAll { merged[it] ?: unmerged[it] }.sort().each { k -> byType.computeIfAbsent(k.split(' ')[0]) { [] } << (supportIds[pkg + ' ' + k] ?: merged[k] ?: unmerged[k]) }
    def java = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { type, lines ->
        java << "  public static final class $type {\n"
        lines.each { l ->
            def p = l.split(' ', 4)
            java << (p[0] == 'int[]' ? "    public static final int[] ${p[2]} = ${p[3]};\n" : "    public static final int ${p[2]} = ${p[3]};\n")
        }
        java << "  }\n"
    }
    java << "}\n"
    def to = new File(genR, pkg.replace('.', '/') + '/R.java')
    to.parentFile.mkdirs()
    to.text = java.toString()
}

// 5. Robolectric's resources
def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}
android_resource_apk=${new File(target, 'resources.ap_').absolutePath}
android_custom_package=$appPackage
"""
