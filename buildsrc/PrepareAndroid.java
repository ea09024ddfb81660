/*
 * Prepares Android classes and resources so a plain Java build can compile and test against them.
 * main takes the project directory and returns at once when a stamp file is newer than the app's
 * res directory, manifest and pom.xml. Otherwise it unpacks each AAR under target/aar, jetifying
 * those named refresh-* first, and gathers their res directories and manifest packages into one
 * aapt command. aapt writes the linked resource package and R sources; main then writes
 * test_config.properties and touches the stamp. unpack relies on list and unzip, and newerThan
 * guards the whole run.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
 * jetifies the SmartRefreshLayout 2.1.0 AARs, unpacks every AAR's classes into target/classes
 * (test AARs into target/test-classes), links the app's and the AARs' resources with Debian's
 * aapt into target/resources.ap_ and the R sources, and writes Robolectric's test_config.properties.
 */
public class PrepareAndroid {

    /**
     * Passed to aapt with -I so that android: attributes and framework resources used by the app's
     * and the AARs' files resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Captures the value of the first package="..." attribute; \s* allows spaces around the equals
     * sign.
     */
    static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory, made absolute so that every path in the aapt command
        // and the properties file is absolute.
        Path base = new File(args[0]).getAbsoluteFile().toPath();
        Path target = base.resolve("target");
        Path stamp = target.resolve("android.stamp");
        // The stamp's modification time marks the last completed run; newerThan walks directories,
        // so any changed file under src/main/res forces a rerun.
        if (Files.exists(stamp) && !newerThan(base.resolve("src/main/res"), stamp)
                && !newerThan(base.resolve("src/main/AndroidManifest.xml"), stamp)
                && !newerThan(base.resolve("pom.xml"), stamp)) {
            return;
        }
        Path unpacked = target.resolve("aar-unpacked");
        // -f overwrites existing output, -m creates package directories for the R sources under
        // -J, and --auto-add-overlay lets later -S directories add resources the app's own res
        // lacks. The app's res is listed first, so under aapt's left-to-right precedence it wins
        // over an AAR resource of the same name.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        // list sorts its result, so the -S order, the package order and which AAR's class
        // overwrites another's in classes are the same on every run.
        for (Path aar : list(target.resolve("aar"))) {
            if (aar.getFileName().toString().startsWith("refresh-")) {
                aar = jetify(aar, target.resolve("aar-jetified"));
            }
            Path dir = unpack(aar, unpacked, target.resolve("classes"));
            // Only AARs with a non-empty res directory join the link and get an R class in their
            // package; the rest contribute classes alone.
            if (Files.isDirectory(dir.resolve("res")) && !list(dir.resolve("res")).isEmpty()) {
                command.add("-S");
                command.add(dir.resolve("res").toString());
                Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")),
                        StandardCharsets.UTF_8));
                // Duplicates are dropped, so two AARs sharing a package produce one
                // --extra-packages entry.
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
        // Test AARs add classes to test-classes only; their resources are not linked.
        for (Path aar : list(target.resolve("aar-test"))) {
            unpack(aar, unpacked, target.resolve("test-classes"));
        }
        packages.add("com.daldalia.a25175utils");
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // --extra-packages takes a colon-separated list, and aapt writes an R class for each
        // listed package besides the manifest's own.
        command.addAll(List.of("-I", FRAMEWORK, "-J", r.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // waitFor blocks until aapt exits, and inheritIO has sent its output to this process's
        // console. A nonzero exit aborts before the properties file and stamp are written.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=com.jalmeria.study\n").getBytes(StandardCharsets.UTF_8));
        // The empty stamp is written last, so it only advances after aapt and the properties file
        // have succeeded.
        Files.write(stamp, new byte[0]);
    }


    /**
     * Returns the directory's entries sorted by path, or an empty list when the directory is
     * missing, so callers can loop over absent aar, aar-test or libs directories without a check.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return Collections.emptyList();
        }
        try (Stream<Path> s = Files.list(dir)) {
            List<Path> all = new ArrayList<>();
            s.sorted().forEach(all::add);
            return all;
        }
    }

    /**
     * True when path, or any file beneath it, was modified after the stamp. A missing path counts
     * as unchanged, and a file whose time cannot be read counts as newer, so doubt leads to a
     * rebuild.
     */
    static boolean newerThan(Path path, Path stamp) throws IOException {
        if (!Files.exists(path)) {
            return false;
        }
        long time = Files.getLastModifiedTime(stamp).toMillis();
        try (Stream<Path> s = Files.walk(path)) {
            return s.anyMatch(p -> {
                try {
                    return Files.getLastModifiedTime(p).toMillis() > time;
                } catch (IOException e) {
                    return true;
                }
            });
        }
    }

    /**
     * Rewrites the AAR with the default Jetifier configuration into outDir under the same file
     * name, and returns that path for main to unpack in place of the original.
     */
    static Path jetify(Path aar, Path outDir) throws IOException {
        Files.createDirectories(outDir);
        Path out = outDir.resolve(aar.getFileName());
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(aar.toFile(), out.toFile())), true, false);
        return out;
    }

    /** Unzips the AAR beside the others and its classes.jar and libs/*.jar into classes. */
    static Path unpack(Path aar, Path unpacked, Path classes) throws IOException {
        // Strips only a trailing .aar, so "lib-1.0.aar" becomes the folder "lib-1.0" under
        // unpacked.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = unpacked.resolve(name);
        unzip(Files.newInputStream(aar), dir);
        List<Path> jars = new ArrayList<>();
        jars.add(dir.resolve("classes.jar"));
        // libs may be missing, giving an empty list, or may hold non-jar files, which the endsWith
        // check skips; classes.jar may be absent too, hence the exists check.
        jars.addAll(list(dir.resolve("libs")));
        for (Path jar : jars) {
            if (Files.exists(jar) && jar.toString().endsWith(".jar")) {
                // Every AAR unzips into the same classes directory, and because copies replace
                // existing files, a later AAR's class overwrites an earlier one at the same path.
                unzip(Files.newInputStream(jar), classes);
            }
        }
        return dir;
    }

    /**
     * Extracts the stream's entries into dir and closes the stream when done.
     */
    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Normalizing removes ".." segments, so an entry that would land outside dir fails
                // startsWith and is skipped; every META-INF entry is skipped as well.
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    // Parents are created for each file because an archive need not contain
                    // separate directory entries.
                    Files.createDirectories(p.getParent());
                    // Reading from a ZipInputStream stops at the end of the current entry, so this
                    // copies just this one file.
                    Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
