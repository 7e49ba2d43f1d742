/*
 * Makes DexFile.entries() under Robolectric return the names of classes found on the JVM class
 * path, so that a scan by package prefix finds them. classNames() walks every class-path entry
 * once and keeps the class files that sit directly in a PACKAGES folder, whether in a directory or
 * a jar. It turns their paths into dotted names and caches the list for the process. entries()
 * hands that one shared list to every DexFile instance.
 */
package com.zenraria.testsupport;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * There is no dex under Robolectric: DexFile.entries() fails (mNameList is null), so libraries that
 * find classes by scanning the APK's dex (ARouter's ClassUtils.getFileNameByPackageName) find nothing.
 * This shadow lists the classes of the test class path instead, limited to the packages below.
 * Registered in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
  /**
   * Slash-separated with a trailing slash, because jar entry names are matched by startsWith on it
   * and the prefix becomes the package part of the dotted name, so "a/b/" plus "Foo.class" gives
   * "a.b.Foo".
   */
  static final String[] PACKAGES = {"com/alibaba/android/arouter/routes/"};
  private static List<String> names;

  /**
   * Synchronized so that concurrent first calls build the list only once. The result is cached for
   * the rest of the process, including an empty list when nothing matched, so class-path changes
   * after the first call are never seen.
   */
  static synchronized List<String> classNames() {
    if (names != null) return names;
    List<String> out = new ArrayList<>();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
      File f = new File(entry);
      try {
        if (f.isDirectory()) {
          for (String pkg : PACKAGES) {
            Path dir = f.toPath().resolve(pkg);
            // Directories without the package folder are skipped. Files.list does not recurse, so
            // classes in nested subfolders are left out.
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.list(dir)) {
              // Drops the six-character ".class" suffix before the slash-to-dot swap, so
              // "Foo.class" in "a/b/" becomes "a.b.Foo".
              s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".class"))
                  .forEach(n -> out.add((pkg + n.substring(0, n.length() - 6)).replace('/', '.')));
            }
          }
        } else if (f.isFile() && entry.endsWith(".jar")) {
          try (JarFile jar = new JarFile(f)) {
            // The indexOf check keeps only names with no further '/' after the prefix, so
            // "a/b/X.class" passes and "a/b/sub/Y.class" does not, as in the directory branch.
            jar.stream().map(e -> e.getName())
                .filter(n -> n.endsWith(".class"))
                .filter(n -> { for (String p : PACKAGES) if (n.startsWith(p) && n.indexOf('/', p.length()) < 0) return true; return false; })
                .forEach(n -> out.add(n.substring(0, n.length() - 6).replace('/', '.')));
          }
        }
      } catch (IOException ignored) {
        // unreadable class path entry: skip
      }
    }
    // Unmodifiable because the same list goes to every later caller.
    names = Collections.unmodifiableList(out);
    return names;
  }

  /**
   * Every DexFile returns the same names, whatever file it was opened on.
   */
  @Implementation
  protected Enumeration<String> entries() {
    // -Dproto.noDexShadow=true: behave like plain Robolectric (ARouter then finds 0 classes)
    if (Boolean.getBoolean("proto.noDexShadow")) return Collections.emptyEnumeration();
    return Collections.enumeration(classNames());
  }
}
