// Build helper for a plain-Maven Android build (no Gradle, no Android SDK).
// Run with the JDK's single-file source launcher:  java tools/AarTool.java <mode> ...
// Uses only the JDK (17+) and Debian's `aapt`.
//
// Modes:
//   classes   <aarDir> <outClassesDir>
//       Puts the classes of every *.aar in aarDir (classes.jar + libs/*.jar) into outClassesDir,
//       rewriting references to the old support library (android/support/...) to AndroidX
//       (a minimal "jetifier": ARouter 1.5.2 still references android.support.v4).
//   resources <aarDir> <appManifest> <appResDir> <appAssetsDir> <workDir> <genSrcDir> <testConfigDir>
//             <frameworkResApk> <extraAppPackages (colon separated, may be empty)>
//       Merges the AARs' res/ with the app's res (app first), compiles them with aapt into
//       <workDir>/resources.ap_, generates R.java for the app package, the extra app packages
//       and every library package, and writes com/android/tools/test_config.properties for
//       Robolectric's binary-resources mode.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {

  /**
   * Dispatches on args[0]. The classes mode reads args[1] and args[2] itself, while the resources
   * mode gets the whole array and reads its own positions.
   */
  public static void main(String[] args) throws Exception {
    if (args.length == 0) throw new IllegalArgumentException("mode?");
    switch (args[0]) {
      case "classes" -> classes(Paths.get(args[1]), Paths.get(args[2]));
      case "resources" -> resources(args);
      default -> throw new IllegalArgumentException("unknown mode " + args[0]);
    }
  }

  /**
   * Returns the .aar files directly inside dir, sorted by path so every run sees them in the same
   * order; a missing directory gives an empty list. That order decides which AAR wins when two
   * supply the same asset, class file or manifest entry, and it sets the order of library
   * packages.
   */
  static List<Path> aars(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  // ---------------------------------------------------------------- classes + jetify

  // android/support class -> androidx class. Extend when the build reports an unmapped reference.
  static final Map<String, String> JETIFY = new LinkedHashMap<>();
  static {
    // Keys and values are JVM internal names (slash-separated) because they are matched against
    // constant-pool strings. A key ending in '/' is a package prefix, replaced wherever it occurs;
    // every other key is matched only as a whole class name. Example: in
    // "Landroid/support/v4/app/FragmentActivity;" the Fragment key is followed by 'A' and is not
    // matched, and the FragmentActivity key then rewrites it.
    String[][] m = {
      {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
      {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
      {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
      {"android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction"},
      {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
      {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
      {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
      {"android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat"},
      {"android/support/v4/app/NotificationManagerCompat", "androidx/core/app/NotificationManagerCompat"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v4/content/FileProvider", "androidx/core/content/FileProvider"},
      {"android/support/v4/content/LocalBroadcastManager", "androidx/localbroadcastmanager/content/LocalBroadcastManager"},
      {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap"},
      {"android/support/v4/util/LruCache", "androidx/collection/LruCache"},
      {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
      {"android/support/annotation/", "androidx/annotation/"}, // package prefix
    };
    for (String[] e : m) JETIFY.put(e[0], e[1]);
  }

  /**
   * Collects every support name still present after rewriting, across all AARs of the run. It is a
   * TreeSet, so the warning lists them sorted.
   */
  static final Set<String> unmapped = new TreeSet<>();
  /**
   * Internal names of every class file copied out of the AARs. A leftover support reference that
   * names one of these is satisfied by a shipped class, and classes() does not report it.
   */
  static final Set<String> definedClasses = new HashSet<>();

  /**
   * Rewrites one constant-pool string. Strings without the support prefix come back unchanged.
   * Otherwise every JETIFY entry is applied in table order, and then whatever support names
   * survive are recorded. Example: "Landroid/support/v4/app/Fragment;" becomes
   * "Landroidx/fragment/app/Fragment;" because the key is followed by ';'.
   */
  static String jetifyString(String s) {
    if (!s.contains("android/support/")) return s;
    String r = s;
    for (Map.Entry<String, String> e : JETIFY.entrySet()) {
      String from = e.getKey(), to = e.getValue();
      // A prefix entry is a plain substring replacement. For example,
      // android/support/annotation/NonNull becomes androidx/annotation/NonNull without needing an
      // entry per class.
      if (from.endsWith("/")) { r = r.replace(from, to); continue; }
      // whole class names only: followed by ';', '$', end of string or a non-identifier char
      r = Pattern.compile(Pattern.quote(from) + "(?=[;$<.\\[)]|$)").matcher(r).replaceAll(Matcher.quoteReplacement(to));
    }
    // The scan runs on the rewritten string, so only names that no entry covered are recorded. The
    // character class stops at ';', '<' or '.', leaving just the internal class name including any
    // $ suffix.
    Matcher m = Pattern.compile("android/support/[A-Za-z0-9_/$]+").matcher(r);
    while (m.find()) unmapped.add(m.group());
    return r;
  }

  /** Rewrites the CONSTANT_Utf8 entries of a class file (all class names/descriptors live there). */
  static byte[] jetifyClass(byte[] b) throws IOException {
    // ISO-8859-1 maps every byte to one char, so this finds the marker anywhere in the raw bytes.
    // Class files without it are returned as the same array, unparsed.
    if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 64);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt()); // magic
    out.writeShort(in.readUnsignedShort()); // minor
    out.writeShort(in.readUnsignedShort()); // major
    // constant_pool_count is one more than the number of slots because index 0 is unused, which is
    // why the loop starts at 1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        // readUTF and writeUTF use the class file's modified UTF-8 with a two-byte length prefix,
        // so a rewritten string of different length gets a correct new prefix. A string longer
        // than 65535 encoded bytes would make writeUTF throw. Only these Utf8 entries change.
        case 1 -> out.writeUTF(jetifyString(in.readUTF()));
        // Integer and Float: four bytes copied as is.
        case 3, 4 -> out.writeInt(in.readInt());
        // Long and Double occupy two pool slots. The extra i++ keeps the loop count in step with
        // the pool; without it the loop would read past the pool and misparse the rest of the
        // class.
        case 5, 6 -> { out.writeLong(in.readLong()); i++; }
        // Class, String, MethodType, Module and Package: a single two-byte index.
        case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
        // Field, method and interface-method refs, NameAndType, Dynamic and InvokeDynamic: two
        // two-byte indices, copied together as one int.
        case 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
        // MethodHandle: a one-byte reference kind followed by a two-byte index.
        case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
        // An unknown tag has an unknown length, so parsing cannot continue.
        default -> throw new IOException("bad constant pool tag " + tag);
      }
    }
    // The entry count and order are unchanged, so every index in the rest of the file still points
    // at the same entry, and the remainder is copied byte for byte.
    in.transferTo(out);
    out.flush();
    return bos.toByteArray();
  }

  static void classes(Path aarDir, Path outDir) throws IOException {
    Files.createDirectories(outDir);
    Map<String, StringBuilder> services = new TreeMap<>();
    int n = 0;
    for (Path aar : aars(aarDir)) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            try (ZipInputStream jin = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry je; (je = jin.getNextEntry()) != null; ) {
                String jn = je.getName();
                // Skips jar manifests, signature files, module-info and multi-release folders. The
                // signature files would describe jars that no longer exist once merged, and the
                // other entries belong to individual jars rather than to one merged tree.
                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
                    || jn.equals("module-info.class") || jn.startsWith("META-INF/versions/")) continue;
                byte[] data = jin.readAllBytes();
                if (jn.startsWith("META-INF/services/")) {
                  // A newline is appended after each jar's copy so the last line of one file
                  // cannot run into the first line of the next.
                  services.computeIfAbsent(jn, k -> new StringBuilder()).append(new String(data, StandardCharsets.UTF_8)).append('\n');
                  continue;
                }
                if (jn.endsWith(".class")) {
                  // Recorded before rewriting, as the entry path minus ".class", which is the
                  // class's internal name. For example, a/b/C$D.class gives a/b/C$D.
                  definedClasses.add(jn.substring(0, jn.length() - ".class".length()));
                  data = jetifyClass(data);
                }
                Path t = outDir.resolve(jn);
                Files.createDirectories(t.getParent());
                Files.write(t, data);
                // n counts written files only; merged service files are not included.
                n++;
              }
            }
          }
        }
      }
    }
    // Written only after all AARs are read, so each service file holds every contribution.
    for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
      Path t = outDir.resolve(s.getKey());
      Files.createDirectories(t.getParent());
      Files.writeString(t, s.getValue());
    }
    System.out.println("[AarTool] " + n + " files from " + aars(aarDir).size() + " AARs -> " + outDir);
    // The subtraction happens only after every AAR is read, because a support class can be shipped
    // by an AAR processed after the one that refers to it.
    unmapped.removeAll(definedClasses); // androidx.core ships some android.support.* classes itself
    if (!unmapped.isEmpty()) {
      System.out.println("[AarTool] WARNING: unmapped android.support references (add to JETIFY): " + unmapped);
    }
  }

  // ---------------------------------------------------------------- resources

  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
  /**
   * Combined with API_QUALIFIER, this decides which res folders are skipped. "values-v30" and
   * "drawable-night-v31" carry -vN with N above 29 and are dropped, while "values-v21" is kept.
   */
  static final int MAX_API = 29; // Debian's framework-res.apk is Android 10 (API 29)

  /**
   * Reads the package attribute with a regex on the raw manifest text. Returns null when the AAR
   * has no manifest or no package attribute; such an AAR then contributes neither a library R
   * class nor manifest entries.
   */
  static String readManifestPackage(ZipFile z) throws IOException {
    ZipEntry e = z.getEntry("AndroidManifest.xml");
    if (e == null) return null;
    String s = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(s);
    return m.find() ? m.group(1) : null;
  }

  /**
   * Arguments are positional: a[1] to a[8] are required and a[9] defaults to no extra packages.
   * The steps must run in this order. Rewriting needs the framework's public set and the macros of
   * all AARs. aapt needs the rewritten files and the merged manifest. R post-processing needs the
   * styleable attributes recorded during rewriting.
   */
  static void resources(String[] a) throws Exception {
    Path aarDir = Paths.get(a[1]);
    Path appManifest = Paths.get(a[2]);
    Path appRes = Paths.get(a[3]);
    Path appAssets = Paths.get(a[4]);
    // Made absolute because paths under work go into test_config.properties and the aapt command,
    // where a relative path would depend on the reader's working directory.
    Path work = Paths.get(a[5]).toAbsolutePath();
    Path genSrc = Paths.get(a[6]);
    Path testConfigDir = Paths.get(a[7]);
    String frameworkRes = a[8];
    String extraAppPackages = a.length > 9 ? a[9] : "";

    // Checked before anything is deleted, so a machine without aapt keeps the outputs of its last
    // run.
    if (!Files.isRegularFile(Paths.get(frameworkRes)) || !Files.isExecutable(Paths.get("/usr/bin/aapt"))) {
      throw new IllegalStateException("needs Debian's aapt and " + frameworkRes
          + ": run  apt-get update && apt-get install -y aapt android-framework-res");
    }
    // Both output trees are wiped on every run, so resources or R classes from a removed AAR
    // cannot linger. Anything else placed in these directories is lost too.
    deleteRecursively(work);
    deleteRecursively(genSrc);
    Files.createDirectories(work);
    Files.createDirectories(genSrc);

    // Holds "type/name" strings such as "attr/textColor" for the framework's public resources. It
    // decides which android: attributes and references the rewrite below keeps.
    Set<String> frameworkPublic = frameworkPublicResources(frameworkRes);

    // 1. extract each AAR's res/ and assets/, remember its package
    Path libsRes = work.resolve("aar-res");
    Path assets = work.resolve("assets");
    Files.createDirectories(assets);
    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> libPackages = new LinkedHashSet<>();
    Map<String, String> macros = new HashMap<>();
    Map<String, String> libManifests = new LinkedHashMap<>(); // package -> AndroidManifest.xml
    int skippedNewApi = 0;
    // App assets are copied before any AAR's, so the existence check further down lets them win
    // over library assets.
    if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
    for (Path aar : aars(aarDir)) {
      String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        String pkg = readManifestPackage(z);
        ZipEntry me = z.getEntry("AndroidManifest.xml");
        // Keyed by package, so a later AAR declaring the same package replaces the earlier
        // manifest text.
        if (me != null && pkg != null) libManifests.put(pkg, new String(z.getInputStream(me).readAllBytes(), StandardCharsets.UTF_8));
        boolean hasRes = false, hasSymbols = false;
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          // A non-empty R.txt is enough on its own for a library R class. getSize() returns -1
          // when the size is unknown, which also counts.
          if (n.equals("R.txt") && e.getSize() != 0) hasSymbols = true;
          if (n.startsWith("res/")) {
            String[] parts = n.split("/");
            if (parts.length != 3) continue;
            Matcher q = API_QUALIFIER.matcher(parts[1]);
            if (q.find() && Integer.parseInt(q.group(1)) > MAX_API) { skippedNewApi++; continue; }
            hasRes = true;
            // Each AAR gets its own tree under aar-res/<aar file name>/res, which is later passed
            // to aapt as a separate -S.
            Path t = libsRes.resolve(base).resolve(n);
            Files.createDirectories(t.getParent());
            Files.write(t, z.getInputStream(e).readAllBytes());
          } else if (n.startsWith("assets/")) {
            Path t = assets.resolve(n.substring("assets/".length()));
            if (!Files.exists(t)) { // app assets win
              Files.createDirectories(t.getParent());
              Files.write(t, z.getInputStream(e).readAllBytes());
            }
          }
        }
        // hasRes counts only files actually copied, so an AAR whose res files all sit in -v30+
        // folders adds no res dir.
        if (hasRes) resDirs.add(libsRes.resolve(base).resolve("res"));
        if (pkg != null && (hasRes || hasSymbols)) libPackages.add(pkg);
      }
    }

    // 2. make the library resources digestible for aapt 1 + API 29 framework
    List<Path> xmlFiles = new ArrayList<>();
    for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) {
      s.filter(p -> p.toString().endsWith(".xml")).forEach(xmlFiles::add);
    }
    // The match is non-greedy with DOTALL, so each <macro> element matches on its own even across
    // lines. The trailing whitespace is part of the match, so removing a definition leaves no
    // blank line.
    Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    for (Path f : xmlFiles) {
      // Macros are collected from every library before any file is rewritten, so a reference in
      // one AAR can use a macro defined in another. The definitions are then removed because aapt
      // 1 does not accept <macro>.
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String s = Files.readString(f);
      if (!s.contains("<macro")) continue;
      Matcher m = macroDef.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, macroDef.matcher(s).replaceAll(""));
    }
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    Pattern styleableAndroidAttr = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    Pattern itemAndroidAttr = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
    Pattern xmlAndroidAttr = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
    // Matches @android:type/name and ?android:name. Group 1 is the optional type from the listed
    // set and group 2 is the name. The [@?] prefix means an attribute name such as android:text is
    // never matched, only references.
    Pattern frameworkRef = Pattern.compile("[@?]android:(?:(attr|color|dimen|style|drawable|string|integer|bool|id|layout|anim|interpolator|array|fraction)/)?([A-Za-z0-9_.]+)");
    // Keyed by styleable name with '.' turned into '_', the form aapt uses to prefix R.styleable
    // fields.
    Map<String, List<String>> removedStyleableAttrs = new TreeMap<>(); // styleable -> android attrs
    Set<String> removedAttrs = new TreeSet<>();
    for (Path f : xmlFiles) {
      String s = Files.readString(f);
      String o = s;
      // macros (aapt2-only) -> inline their values (macros may refer to other macros)
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        s = macroRef.matcher(s).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
      }
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      // Values files get aapt2-to-aapt-1 rewrites. Both id forms become <item type="id">, a
      // percentage dimen such as <dimen name="x">50%p</dimen> becomes <item name="x"
      // type="dimen">50%p</item>, and format is stripped from android: attrs in either attribute
      // order.
      if (values) {
        // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The id form with a body loses that body; only the name is kept.
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
        // aapt 1 wants fractions as <item type="dimen">
        s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // aapt 1 rejects a format on a framework attr referenced in a declare-styleable
        s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[A-Za-z0-9_]+)\"", "<attr name=\"$1\"");
        s = s.replaceAll("<attr\\s+name=\"(android:[A-Za-z0-9_]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        // <attr name="android:X"/> inside declare-styleable, X unknown to the API 29 framework
        StringBuilder sb = new StringBuilder();
        // Rebuilds the file piece by piece. Text between styleables is copied unchanged. Inside
        // each declare-styleable, <attr name="android:X"/> is cut when attr/X is not public in the
        // framework. Example: android:foo in styleable Bar is removed and recorded as Bar -> [foo]
        // for the aliases added in step 4.
        Matcher ds = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(s);
        int last = 0;
        while (ds.find()) {
          String styleable = ds.group(2), body = ds.group(3);
          Matcher am = styleableAndroidAttr.matcher(body);
          StringBuilder nb = new StringBuilder();
          int l2 = 0;
          // l2 marks the end of the last cut, so the kept body text between removed attrs is
          // appended unchanged.
          while (am.find()) {
            if (!frameworkPublic.contains("attr/" + am.group(1))) {
              nb.append(body, l2, am.start());
              l2 = am.end();
              removedStyleableAttrs.computeIfAbsent(styleable.replace('.', '_'), k -> new ArrayList<>()).add(am.group(1));
              removedAttrs.add(am.group(1));
            }
          }
          nb.append(body.substring(l2));
          sb.append(s, last, ds.start()).append(ds.group(1)).append(nb).append(ds.group(4));
          last = ds.end();
        }
        sb.append(s.substring(last));
        s = sb.toString();
        // A style <item name="android:X"> stays only if attr/X is public and every framework
        // reference in its value is known; otherwise the whole item is removed. Only items with
        // plain text content match.
        s = itemAndroidAttr.matcher(s).replaceAll(mr -> {
          if (frameworkPublic.contains("attr/" + mr.group(1)) && refsKnown(mr.group(), frameworkRef, frameworkPublic)) return Matcher.quoteReplacement(mr.group());
          removedAttrs.add(mr.group(1));
          return "";
        });
      } else {
        // aapt 1 does not resolve forward references to ids created later with @+id
        s = s.replace("\"@id/", "\"@+id/");
        // Removes android:X="..." together with its leading whitespace when X is not public or the
        // value refers to an unknown framework resource. xmlns:android is not matched because
        // "android:" must directly follow whitespace.
        s = xmlAndroidAttr.matcher(s).replaceAll(mr -> {
          if (frameworkPublic.contains("attr/" + mr.group(1)) && refsKnown(mr.group(), frameworkRef, frameworkPublic)) return Matcher.quoteReplacement(mr.group());
          removedAttrs.add(mr.group(1));
          return "";
        });
      }
      // Only changed files are written back.
      if (!s.equals(o)) Files.writeString(f, s);
    }
    System.out.println("[AarTool] " + resDirs.size() + " AAR res dirs, " + macros.size() + " macros inlined, "
        + skippedNewApi + " files in -v30+ folders skipped, android attrs unknown to API 29 dropped: " + removedAttrs);

    // 3. aapt
    // aapt writes a full R.java for the app package and the extra *app* packages; the library
    // packages get small R classes whose nested classes extend the app's (see step 4).
    LinkedHashSet<String> extra = new LinkedHashSet<>();
    // Either ':' or ',' separates entries and blank pieces are ignored, so an empty argument
    // yields no extra packages.
    for (String p : extraAppPackages.split("[:,]")) if (!p.isBlank()) extra.add(p.trim());
    String appPackage = readPackage(appManifest);
    // The app package is never an extra or library package, and an extra package gets aapt's full
    // R instead of a subclassing library R.
    extra.remove(appPackage);
    libPackages.remove(appPackage);
    libPackages.removeAll(extra);
    // merged manifest first: it is compiled into the apk too, where Robolectric's PackageManager reads it
    Path mergedManifest = work.resolve("AndroidManifest.xml");
    mergeManifests(appManifest, appPackage, libManifests, mergedManifest);
    // -m makes aapt create package directories under -J. --auto-add-overlay lets later -S dirs add
    // resources, not only override them. aapt gives the leftmost -S priority for a resource
    // defined twice, so the app res, added first, beats every library.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", mergedManifest.toString(), "-I", frameworkRes, "-F", work.resolve("resources.ap_").toString(),
        "-J", genSrc.toString(), "-A", assets.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
    // Saved so the exact command can be rerun by hand when the error below points to it.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    // stderr is merged into stdout, and the output is read fully before waitFor, so aapt cannot
    // stall on a full pipe. The output is printed only on failure.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.out.println(out);
      throw new IllegalStateException("aapt failed (rc=" + rc + "), command in " + work.resolve("aapt-command.txt"));
    }

    // 4. post-process R: drop javadoc (R.java is ~80% comments), open the app R's nested classes
    //    for subclassing, add aliases for styleable entries of android attrs newer than API 29,
    //    and write the library R classes.
    List<String> nested = new ArrayList<>();
    try (Stream<Path> s = Files.walk(genSrc)) {
      for (Path r : s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        String src = Files.readString(r);
        src = src.replaceAll("(?s)/\\*\\*.*?\\*/", "").replaceAll("\n\\s*\n", "\n");
        StringBuilder add = new StringBuilder();
        // For each android attr cut from a styleable, aapt generated no Styleable_android_X index.
        // If the styleable also declares its own X, an alias with the android name is pointed at
        // that index. Example: Bar and foo give Bar_android_foo = styleable.Bar_foo.
        for (Map.Entry<String, List<String>> e : removedStyleableAttrs.entrySet()) {
          for (String attr : e.getValue()) {
            String field = e.getKey() + "_android_" + attr, twin = e.getKey() + "_" + attr;
            // Both spellings of an existing declaration are checked, so an alias is never added
            // twice or over a field aapt did generate.
            if (src.contains(" " + field + "=") || src.contains(" " + field + " =")) continue;
            if (src.contains(" " + twin + "=") || src.contains(" " + twin + " =")) {
              add.append("        public static final int ").append(field).append(" = styleable.").append(twin).append(";\n");
            } else {
              System.out.println("[AarTool] WARNING: no R alias for " + field);
            }
          }
        }
        if (add.length() > 0) {
          // Only the first styleable class gets the aliases, inserted right after its opening
          // line.
          src = src.replaceFirst("(public static final class styleable \\{\\s*\n)", "$1" + Matcher.quoteReplacement(add.toString()));
        }
        // Only the app package's R is opened. Its nested class names are collected first, to be
        // mirrored by every library R.
        if (r.equals(genSrc.resolve(appPackage.replace('.', '/')).resolve("R.java"))) {
          Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
          while (m.find()) nested.add(m.group(1));
          src = src.replaceAll("public static final class (\\w+) \\{", "public static class $1 {");
        }
        Files.writeString(r, src);
      }
    }
    // Each nested class of a library R extends the app R class of the same name, so lib.R.string.x
    // resolves to the app's field. All resources were compiled in one aapt run, so library and app
    // share one id space.
    for (String lib : libPackages) {
      StringBuilder sb = new StringBuilder("package ").append(lib).append(";\n\n")
          .append("/** R of library ").append(lib).append(": every field is inherited from ").append(appPackage)
          .append(".R (the JVM resolves a static field through the superclasses). */\n")
          .append("public final class R {\n  private R() {}\n");
      // Private constructors, like the enclosing R's, keep these holder classes from being
      // instantiated.
      for (String n : nested) {
        sb.append("  public static final class ").append(n).append(" extends ").append(appPackage).append(".R.").append(n)
            .append(" { private ").append(n).append("() {} }\n");
      }
      sb.append("}\n");
      Path t = genSrc.resolve(lib.replace('.', '/')).resolve("R.java");
      Files.createDirectories(t.getParent());
      Files.writeString(t, sb.toString());
    }

    // 5. merged manifest (app + library components, naive merge) + Robolectric config.
    //    Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; assets are read
    //    from the resource apk (aapt -A), android_merged_resources/_assets are no longer used.

    Path cfg = testConfigDir.resolve("com/android/tools/test_config.properties");
    // Written under testConfigDir at the fixed path com/android/tools/, so it is found as that
    // classpath resource.
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", mergedManifest.toString());
    props.setProperty("android_resource_apk", work.resolve("resources.ap_").toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by tools/AarTool.java"); }
    System.out.println("[AarTool] aapt ok: full R for " + appPackage + " " + extra + ", library R for " + libPackages.size()
        + " packages " + libPackages + "; Robolectric config " + cfg);
  }

  /**
   * Attributes are looked up through this namespace because the parser below is namespace-aware.
   */
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  /**
   * A naive manifest merger for Robolectric (which reads the text manifest): the app manifest plus the
   * <application> components / meta-data and <uses-permission> of every library manifest, with
   * ${applicationId} replaced and relative class names made absolute. The app's entries win;
   * tools:node/tools:replace instructions are ignored.
   */
  static void mergeManifests(Path appManifest, String appPackage, Map<String, String> libs, Path out) throws Exception {
    // Namespace awareness is needed for getAttributeNS(ANDROID_NS, "name") to find android:name on
    // parsed elements.
    javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    org.w3c.dom.Document app = f.newDocumentBuilder().parse(appManifest.toFile());
    org.w3c.dom.Element appRoot = app.getDocumentElement();
    org.w3c.dom.Element appApplication = firstChild(appRoot, "application");
    // Duplicates are keyed as "tag|android:name". Application children are keyed with absolute
    // class names, the same form fixNames gives library entries, so "activity|.Main" in the app
    // and "activity|com.app.Main" in a library collide.
    Set<String> have = new HashSet<>();
    for (org.w3c.dom.Element e : children(appRoot)) have.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
    if (appApplication != null) {
      for (org.w3c.dom.Element e : children(appApplication)) have.add(e.getTagName() + "|" + absolute(appPackage, e.getAttributeNS(ANDROID_NS, "name")));
    }
    int added = 0;
    for (Map.Entry<String, String> lib : libs.entrySet()) {
      org.w3c.dom.Document d = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(lib.getValue())));
      org.w3c.dom.Element root = d.getDocumentElement();
      for (org.w3c.dom.Element e : children(root)) {
        // Only permission elements are taken from a library's top level; all other top-level
        // elements are ignored.
        if (!e.getTagName().equals("uses-permission") && !e.getTagName().equals("permission")) continue;
        org.w3c.dom.Element c = (org.w3c.dom.Element) app.importNode(e, true);
        // Passing true leaves permission names as written; only ${applicationId} is replaced.
        fixNames(c, lib.getKey(), appPackage, true);
        if (have.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"))) {
          // New permissions go before <application>. With no application element, insertBefore
          // with null appends at the end.
          appRoot.insertBefore(c, appApplication); added++;
        }
      }
      org.w3c.dom.Element la = firstChild(root, "application");
      // Components are merged only when both manifests have an <application>.
      if (la == null || appApplication == null) continue;
      for (org.w3c.dom.Element e : children(la)) {
        org.w3c.dom.Element c = (org.w3c.dom.Element) app.importNode(e, true);
        // Component names are made absolute against the library package, while meta-data keeps its
        // name. The first manifest to declare a key wins, and the app's manifest comes first.
        fixNames(c, lib.getKey(), appPackage, e.getTagName().equals("meta-data"));
        if (have.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"))) { appApplication.appendChild(c); added++; continue; }
        // already there (e.g. androidx.startup's InitializationProvider): add the missing <meta-data>
        for (org.w3c.dom.Element existing : children(appApplication)) {
          // Children of a duplicate component are merged by the same tag|name key, so only
          // meta-data or filters it lacks are copied in.
          if (!existing.getTagName().equals(c.getTagName())
              || !existing.getAttributeNS(ANDROID_NS, "name").equals(c.getAttributeNS(ANDROID_NS, "name"))) continue;
          Set<String> names = new HashSet<>();
          for (org.w3c.dom.Element x : children(existing)) names.add(x.getTagName() + "|" + x.getAttributeNS(ANDROID_NS, "name"));
          for (org.w3c.dom.Element x : children(c)) {
            // Cloned so c is left intact; added counts each copied child.
            if (names.add(x.getTagName() + "|" + x.getAttributeNS(ANDROID_NS, "name"))) { existing.appendChild(x.cloneNode(true)); added++; }
          }
        }
      }
    }
    javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
    t.transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(out.toFile()));
    System.out.println("[AarTool] merged manifest: " + added + " entries from " + libs.size() + " library manifests -> " + out);
  }

  /**
   * Replaces ${applicationId} in every attribute of e and, recursively, of its descendants. Only e
   * itself, when metaData is false, has its android:name made absolute; children are always
   * treated like meta-data. Example: in library com.lib, ".Svc" becomes "com.lib.Svc".
   */
  static void fixNames(org.w3c.dom.Element e, String libPackage, String appPackage, boolean metaData) {
    org.w3c.dom.NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      org.w3c.dom.Attr a = (org.w3c.dom.Attr) attrs.item(i);
      a.setValue(a.getValue().replace("${applicationId}", appPackage));
    }
    if (!metaData && e.hasAttributeNS(ANDROID_NS, "name")) {
      e.setAttributeNS(ANDROID_NS, "android:name", absolute(libPackage, e.getAttributeNS(ANDROID_NS, "name")));
    }
    for (org.w3c.dom.Element c : children(e)) fixNames(c, libPackage, appPackage, true);
  }

  /**
   * Null or empty names are returned as given. ".Foo" becomes pkg + ".Foo", and "Foo" without a
   * dot becomes pkg + ".Foo". A name containing any dot, such as "a.b.Foo", is taken as already
   * absolute.
   */
  static String absolute(String pkg, String name) {
    if (name == null || name.isEmpty()) return name;
    if (name.startsWith(".")) return pkg + name;
    return name.contains(".") ? name : pkg + "." + name;
  }

  /**
   * Direct element children only; text and comment nodes are skipped. The result is a snapshot
   * list, so callers can append to the parent while iterating.
   */
  static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
    List<org.w3c.dom.Element> l = new ArrayList<>();
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof org.w3c.dom.Element) l.add((org.w3c.dom.Element) n);
    }
    return l;
  }

  /**
   * Returns the first direct child with that tag name, or null when there is none.
   */
  static org.w3c.dom.Element firstChild(org.w3c.dom.Element e, String tag) {
    for (org.w3c.dom.Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  static boolean refsKnown(String text, Pattern frameworkRef, Set<String> fw) {
    Matcher m = frameworkRef.matcher(text);
    while (m.find()) {
      String type = m.group(1) == null ? "attr" : m.group(1);
      if (m.group().startsWith("@") && m.group(1) == null) continue;
      if (!fw.contains(type + "/" + m.group(2))) return false;
    }
    return true;
  }

  /**
   * Unlike readManifestPackage, a manifest without a package attribute is an error here, because
   * the app package is required for R and the config.
   */
  static String readPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  /**
   * Runs "aapt dump resources" on the framework apk and keeps "type/name" from each spec line
   * carrying exactly the flags value in the pattern. The output is read to the end before waitFor.
   * An empty result throws, so a failed dump cannot pass as an empty set.
   */
  static Set<String> frameworkPublicResources(String apk) throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
    Set<String> s = new HashSet<>();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+): flags=0x40000000");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (m.find()) s.add(m.group(1) + "/" + m.group(2));
      }
    }
    p.waitFor();
    if (s.isEmpty()) throw new IllegalStateException("could not read public resources of " + apk);
    return s;
  }

  /**
   * Files.walk lists a directory before its contents, so target directories exist before their
   * files are copied. Existing files are replaced.
   */
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Reverse-sorted paths put every entry before its parent directory, so each directory is already
   * empty when it is deleted.
   */
  static void deleteRecursively(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
