// Resource step, run by exec-maven-plugin in generate-sources as: java tools/AaptStep.java <basedir>
// Reads every AAR that maven-dependency-plugin copied to target/aars, then:
//  1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, so both compilers and
//     the test class path see the library classes;
//  2. copies each AAR's res/ to target/aapt/res/<aar>/ and rewrites what Android 10's aapt (v1)
//     rejects;
//  3. runs aapt: R.java for the app's package, every AAR package and the extra R packages, into
//     target/generated-sources/r (compiled here into target/classes; not a source root), and the
//     resource apk target/aapt/resources.ap_;
//  4. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AaptStep {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]).toAbsolutePath();
    String rPackage = a[1];                       // the app's own R package (manifest package)
    String extraR = a.length > 2 ? a[2] : "";     // more R packages, ':'-separated
    Path target = base.resolve("target");
    Path aars = target.resolve("aars"), classes = target.resolve("classes");
    Path resOut = target.resolve("aapt/res"), gen = target.resolve("generated-sources/r");
    Path apk = target.resolve("aapt/resources.ap_");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");

    List<Path> aarFiles;
    try (Stream<Path> s = Files.list(aars)) {
      aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    long newestInput = Files.getLastModifiedTime(manifest).toMillis();
    newestInput = Math.max(newestInput, Files.getLastModifiedTime(base.resolve("tools/AaptStep.java")).toMillis());
    for (Path p : aarFiles) newestInput = Math.max(newestInput, Files.getLastModifiedTime(p).toMillis());
    if (Files.isDirectory(appRes)) try (Stream<Path> s = Files.walk(appRes)) {
      for (Path p : (Iterable<Path>) s::iterator) newestInput = Math.max(newestInput, Files.getLastModifiedTime(p).toMillis());
    }
    // Robolectric reads this from the test class path (written on every run: cheap).
    Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props,
        "android_merged_manifest=" + manifest + "\n"
        + "android_merged_assets=" + assets + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + rPackage + "\n");

    Path stamp = target.resolve("aapt/stamp");
    if (Files.exists(stamp) && Files.exists(classes.resolve("androidx")) && Files.exists(apk)
        && Files.getLastModifiedTime(stamp).toMillis() >= newestInput) {
      System.out.println("[aapt-step] up to date");
      pruneStale(classes, target.resolve("aapt/lib-classes.txt"));
      return;
    }

    deleteTree(resOut); deleteTree(gen);
    Files.createDirectories(resOut); Files.createDirectories(gen); Files.createDirectories(classes);
    Set<String> packages = new TreeSet<>();
    List<Path> resDirs = new ArrayList<>();
    for (Path aar : aarFiles) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path res = resOut.resolve(name);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (InputStream in = z.getInputStream(e)) { unjar(in, classes); }
          } else if (n.equals("AndroidManifest.xml")) {
            String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            if (pm.find()) packages.add(pm.group(1));
          } else if (n.startsWith("res/") && !e.isDirectory()) {
            String dir = n.split("/")[1];
            if (dir.matches(".*-v3\\d.*")) continue;     // API 30+ qualifiers: aapt (API 29) has no such attrs
            Path out = res.resolve(n.substring(4));
            Files.createDirectories(out.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      if (Files.isDirectory(res)) { fixRes(res); resDirs.add(res); }
    }
    packages.remove(rPackage);
    for (String p : extraR.split(":")) if (!p.isBlank() && !p.equals(rPackage)) packages.add(p);

    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString(),
        "--extra-packages", String.join(":", packages)));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }  // first -S wins
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    System.out.println("[aapt-step] aapt package ... (" + resDirs.size() + " AAR res dirs, "
        + packages.size() + " extra R packages)");
    Process pr = new ProcessBuilder(cmd).inheritIO().start();
    if (pr.waitFor() != 0) throw new RuntimeException("aapt failed: " + String.join(" ", cmd));

    // Compile the R classes here, once per resource change, instead of adding the 61 R.java files
    // (~140 MB of source) as a source root that kotlinc and javac would re-read on every build.
    List<String> rFiles;
    try (Stream<Path> s = Files.walk(gen)) {
      rFiles = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
    }
    List<String> jc = new ArrayList<>(List.of("--release", "17", "-nowarn", "-encoding", "UTF-8", "-d", classes.toString()));
    jc.addAll(rFiles);
    int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, jc.toArray(new String[0]));
    if (rc != 0) throw new RuntimeException("javac of R classes failed");
    System.out.println("[aapt-step] compiled " + rFiles.size() + " R classes into " + classes);

    // Remember what is library or R, so that classes of sources since left out can be pruned (below).
    try (Stream<Path> s = Files.walk(classes)) {
      Files.write(target.resolve("aapt/lib-classes.txt"), (Iterable<String>) s.filter(Files::isRegularFile)
          .map(p -> classes.relativize(p).toString())
          .filter(n -> UNJARRED.contains(n) || n.matches("(.*/)?R(\\$.*)?\\.class"))::iterator);
    }
    pruneStale(classes, target.resolve("aapt/lib-classes.txt"));
    Files.writeString(stamp, "");
  }

  static final Set<String> UNJARRED = new HashSet<>();

  // Support-library names still in SmartRefreshLayout's classes, and their AndroidX names (what the Android
  // build's jetifier does to such a library).
  static final String[][] JETIFY = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
    {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
    {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
  };

  /** Rewrites the class file's UTF-8 constants that name a support-library class listed above. */
  static byte[] jetify(byte[] b) throws IOException {
    if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bo);
    out.writeInt(in.readInt()); out.writeInt(in.readInt());
    int count = in.readUnsignedShort(); out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte(); out.writeByte(tag);
      switch (tag) {
        case 1: {
          String v = in.readUTF();
          for (String[] m : JETIFY) v = v.replace(m[0], m[1]);
          out.writeUTF(v); break;
        }
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    in.transferTo(out);
    return bo.toByteArray();
  }

  /** Deletes every class in target/classes that is neither a library's nor an R class: the app and stubs/ are
   *  compiled afresh each build, so a class whose source has since been left out cannot hide a missing one. */
  static void pruneStale(Path classes, Path keepList) throws IOException {
    if (!Files.exists(keepList)) return;
    Set<String> keep = new HashSet<>(Files.readAllLines(keepList));
    int n = 0;
    try (Stream<Path> s = Files.walk(classes)) {
      for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".class"))::iterator) {
        if (!keep.contains(classes.relativize(p).toString())) { Files.delete(p); n++; }
      }
    }
    if (n > 0) System.out.println("[aapt-step] pruned " + n + " classes of the app and stubs/ (recompiled now)");
  }

  static void unjar(InputStream in, Path dest) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
      Path out = dest.resolve(n).normalize();
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      byte[] bytes = zin.readAllBytes();
      if (n.endsWith(".class")) bytes = jetify(bytes);
      Files.write(out, bytes);
      UNJARRED.add(dest.relativize(out).toString());
    }
  }

  // What Android 10's aapt v1 rejects in today's AAR resources.
  static void fixRes(Path res) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString();
      if (!f.toString().endsWith(".xml")) continue;
      String s = Files.readString(f), o = s;
      if (dir.startsWith("values")) {
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = Pattern.compile("<macro name=\"[^\"]*\">.*?</macro>\\s*", Pattern.DOTALL).matcher(s).replaceAll("");
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>",
            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        Matcher m = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          Set<String> seen = new HashSet<>();
          StringBuilder block = new StringBuilder();
          for (String line : m.group().split("\n", -1)) {
            Matcher am = Pattern.compile("<attr name=\"([^\"]+)\"\\s*/>").matcher(line);
            if (am.find() && !seen.add(am.group(1))) continue;
            block.append(line).append('\n');
          }
          block.setLength(block.length() - 1);
          m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb); s = sb.toString();
        // android:lStar (API 31) is unknown to aapt's API 29 framework, but androidx.core's code reads
        // R.styleable.ColorStateListItem_android_lStar: keep that field by pointing it at a private
        // attr named android_lStar, which no XML sets (so hasValue is false and app:lStar is used).
        if (s.contains("<attr name=\"android:lStar\"")) {
          s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\"/>");
          if (dir.equals("values")) s = s.replaceFirst("(<resources[^>]*>)", "$1\n    <attr name=\"android_lStar\" format=\"float\"/>");
        }
      }
      if (dir.startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");
      s = s.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "").replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
