// The Android part of the build, run by gmavenplus in generate-sources (see pom.xml).
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def props = project.properties
File base = project.basedir
File aarRoot = new File(props.getProperty('aar.dir'))
File rDir = new File(props.getProperty('r.dir'))
File apk = new File(props.getProperty('res.apk'))
File classesDir = new File(project.build.outputDirectory)
File testClassesDir = new File(project.build.testOutputDirectory)

// 1. the sources kotlinc and javac see: src/main/java less the files kept out (kept-out.txt)
File javaDir = new File(base, 'src/main/java')
File mainSrc = new File(props.getProperty('main.src'))
def keptOut = new File(base, 'kept-out.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def wanted = [] as Set
javaDir.eachFileRecurse { f ->
  if (!f.isFile()) return
  String rel = javaDir.toPath().relativize(f.toPath()).toString()
  if (keptOut.contains(rel)) return
  wanted << rel
  File out = new File(mainSrc, rel)
  if (!out.isFile() || out.lastModified() != f.lastModified() || out.length() != f.length()) {
    out.parentFile.mkdirs()
    Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
  }
}
if (mainSrc.isDirectory()) {
  mainSrc.eachFileRecurse { f ->
    if (f.isFile() && !wanted.contains(mainSrc.toPath().relativize(f.toPath()).toString())) f.delete()
  }
}
log.info("sources: ${wanted.size()} files, ${keptOut.size()} kept out (kept-out.txt)")

// extract the entries of a zip that `keep` accepts; keeps entry times, skips files already there
def unzip = { File zip, File dest, Closure keep ->
  new ZipFile(zip).withCloseable { zf ->
    zf.entries().each { e ->
      if (e.isDirectory() || !keep(e.name)) return
      File out = new File(dest, e.name)
      if (!out.canonicalPath.startsWith(dest.canonicalPath + File.separator)) {
        throw new IllegalStateException('bad zip entry ' + e.name + ' in ' + zip)
      }
      if (out.isFile() && out.length() == e.size && out.lastModified() == e.time) return
      out.parentFile.mkdirs()
      zf.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
      out.setLastModified(e.time)
    }
  }
}

// 2. AARs in resolution order (a library comes before the libraries it depends on)
def mainAars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  File dir = new File(aarRoot, a.groupId + '/' + a.artifactId)
  File stamp = new File(dir, '.unpacked')
  if (!stamp.isFile() || stamp.text != a.file.path) {
    dir.deleteDir()
    unzip(a.file, dir) { true }
    stamp.text = a.file.path
  }
  boolean testOnly = a.scope == 'test'
  if (!testOnly) mainAars << dir
  def jars = [new File(dir, 'classes.jar')]
  jars.addAll(new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
  jars.findAll { it.isFile() }.each { j ->
    // a class that stubs/java stands in for (a library's class bound to a native library) is left out
    unzip(j, testOnly ? testClassesDir : classesDir) { String n ->
      n != 'META-INF/MANIFEST.MF' && !new File(base, 'stubs/java/' + n.replace('.class', '.java')).isFile()
    }
  }
}

// 3. Apache HttpClient under the package the code names (ch.boye.httpclientandroidlib)
String target = props.getProperty('httpclient.relocated')
def httpJars = project.artifacts.findAll { it.groupId == 'org.apache.httpcomponents' }*.file.sort()
File relocStamp = new File(classesDir, target + '/.relocated')
if (!relocStamp.isFile() || relocStamp.text != httpJars*.path.join('\n')) {
  def remapper = new Remapper() {
    @Override
    String map(String name) {
      name.startsWith('org/apache/http/') ? target + name.substring('org/apache/http'.length()) : name
    }
  }
  httpJars.each { jar ->
    new ZipFile(jar).withCloseable { zf ->
      zf.entries().each { e ->
        if (e.isDirectory() || e.name.startsWith('META-INF/')) return
        byte[] bytes = zf.getInputStream(e).bytes
        String name = e.name
        if (name.endsWith('.class')) {
          ClassWriter w = new ClassWriter(0)
          new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0)
          bytes = w.toByteArray()
          name = remapper.map(name.substring(0, name.length() - 6)) + '.class'
        } else if (name.startsWith('org/apache/http/')) {
          name = target + name.substring('org/apache/http'.length())
        }
        File out = new File(classesDir, name)
        out.parentFile.mkdirs()
        out.bytes = bytes
      }
    }
  }
  relocStamp.parentFile.mkdirs()
  relocStamp.text = httpJars*.path.join('\n')
}

// 4. aapt. R classes for the app's packages and for every AAR that declares or inherits resources
def packages = mainAars.findAll { new File(it, 'R.txt').length() > 0 }.collect { d ->
  def m = new File(d, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/
  m.find() ? m.group(1) : null
}.findAll { it }
packages.addAll(props.getProperty('app.extra.packages').split(':'))
packages = packages.unique()
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File assets = new File(base, 'src/main/assets')
def inputs = [manifest, new File(base, 'pom.xml'), new File(base, 'build/android-build.groovy')]
[appRes, assets].findAll { it.isDirectory() }.each { d -> d.eachFileRecurse { inputs << it } }
mainAars.each { inputs << new File(it, '.unpacked') }
long newest = inputs*.lastModified().max()
if (!apk.isFile() || apk.lastModified() < newest || !rDir.isDirectory()) {
  rDir.deleteDir()
  rDir.mkdirs()
  if (!new File(props.getProperty('framework.res')).isFile()) {
    throw new IllegalStateException('missing ' + props.getProperty('framework.res') +
        ': apt-get install aapt android-framework-res')
  }
  def cmd = [props.getProperty('aapt'), 'package', '-f', '-m', '--auto-add-overlay',
             '-M', manifest.path, '-I', props.getProperty('framework.res'), '-S', appRes.path]
  mainAars.each { d -> File r = new File(d, 'res'); if (r.isDirectory()) { cmd << '-S'; cmd << r.path } }
  cmd << '--extra-packages'; cmd << packages.join(':')
  if (assets.isDirectory()) { cmd << '-A'; cmd << assets.path }
  cmd.addAll(['-J', rDir.path, '-F', apk.path])
  log.info('aapt: ' + cmd.join(' '))
  def proc
  try {
    proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
  } catch (IOException e) {
    throw new IllegalStateException('cannot run aapt: apt-get install aapt android-framework-res', e)
  }
  String out = proc.inputStream.text
  if (proc.waitFor() != 0) {
    apk.delete()
    throw new IllegalStateException('aapt failed:\n' + out)
  }
  if (out.trim()) log.info(out)
}
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs/java').path)

// 5. the stand-ins for the native libraries the code loads (stubs/native/lib<name>.c)
File nativeSrc = new File(base, 'stubs/native')
File nativeDir = new File(props.getProperty('native.dir'))
String javaHome = System.getProperty('java.home')
nativeSrc.listFiles()?.findAll { it.name.endsWith('.c') }?.each { c ->
  File so = new File(nativeDir, c.name.replace('.c', '.so'))
  if (so.isFile() && so.lastModified() >= c.lastModified()) return
  nativeDir.mkdirs()
  def cmd = ['gcc', '-shared', '-fPIC', '-O2', '-I', javaHome + '/include', '-I', javaHome + '/include/linux',
             '-o', so.path, c.path]
  def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
  String out = proc.inputStream.text
  if (proc.waitFor() != 0) throw new IllegalStateException('gcc failed:\n' + out)
}
