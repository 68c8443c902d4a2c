/*
 * Unpacks the AARs named in the two list files, runs aapt once over the app's resources and every
 * collected res directory, and writes the Robolectric config, all from main in a fixed order. Main
 * AARs give classes, patched res directories and, where R.txt is non-empty, a package for
 * --extra-packages; test AARs give only classes. Unpacked AARs stay under target/aar behind a
 * .done marker, so later runs skip the unzip but still copy the jars' classes out again. R sources
 * are regenerated from scratch each run, then nested classes that clash with hand-written R$x
 * files are cut out.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run by Maven (exec-maven-plugin, JDK source launcher) in generate-sources.
 * Maven puts no AAR on a class path, so this unpacks each AAR that the dependency plugin listed:
 * the classes of classes.jar and libs/*.jar go to target/classes (main) or target/test-classes
 * (test-only AARs), and res/ is kept for aapt, with the three forms that Debian's aapt v1 rejects
 * rewritten. Then aapt makes R for the app's manifest package and every AAR package with
 * resources, and the resource package (.ap_) that Robolectric reads through test_config.properties.
 *
 * Arguments: project base dir, framework-res.apk.
 */
public class AarTool {
    /**
     * Captures the first package="..." value and allows spaces around '=', so package = "a.b"
     * gives a.b.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // Made absolute so the aapt arguments and the properties written at the end hold absolute
        // paths.
        Path base = Path.of(args[0]).toAbsolutePath();
        String framework = args[1];
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        Set<String> mainAars = readList(target.resolve("aars-main.txt"));
        Set<String> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR on both lists is unpacked only into target/classes; both sets keep listing order,
        // so a later AAR's file of the same path replaces an earlier one's.
        testAars.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        Set<String> extraPackages = new LinkedHashSet<>();
        for (String aar : mainAars) {
            Path out = unpack(Path.of(aar), aarDir, classes);
            Path res = out.resolve("res");
            // hasFiles walks the whole tree, so a res holding only empty folders is never passed
            // to aapt or patched.
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixRes(res);
                resDirs.add(res);
            }
            Path rTxt = out.resolve("R.txt");
            // Only AARs with a non-empty R.txt add their package; such an AAR must then contain
            // AndroidManifest.xml, or readString throws and the build stops.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = PACKAGE.matcher(Files.readString(out.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    extraPackages.add(m.group(1));
                }
            }
        }
        // Resources and packages of test-only AARs are not collected, so aapt never sees them.
        for (String aar : testAars) {
            unpack(Path.of(aar), aarDir, testClasses);
        }
        // Stand-ins for library R classes that the code names (laid out like unpacked AARs).
        Path stubRes = base.resolve("stubs/res");
        if (Files.isDirectory(stubRes)) {
            try (Stream<Path> s = Files.list(stubRes)) {
                // Sorted so the -S order and package order do not depend on directory listing
                // order; every entry here must hold an AndroidManifest.xml, while res is optional.
                for (Path lib : (Iterable<Path>) s.sorted()::iterator) {
                    if (Files.isDirectory(lib.resolve("res"))) {
                        resDirs.add(lib.resolve("res"));
                    }
                    Matcher m = PACKAGE.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
                    if (m.find()) {
                        extraPackages.add(m.group(1));
                    }
                }
            }
        }

        Path gen = target.resolve("generated-sources/r");
        // Emptied first so R files of packages no longer listed do not stay behind.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // The app's own res is the first -S, and aapt lets the leftmost directory win on a
        // conflict, so app resources override AAR ones; --auto-add-overlay lets resources found
        // only in later directories be added.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        if (!extraPackages.isEmpty()) {
            cmd.add("--extra-packages");
            // aapt takes a colon-separated list and writes an R.java for each package with the
            // same ids as the app's R.
            cmd.add(String.join(":", extraPackages));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // waitFor blocks until aapt exits; inheritIO sends its output to the Maven log, and any
        // non-zero exit stops the build here.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Has to follow aapt, because it edits the R.java files that aapt just generated.
        dropHandWrittenRClasses(base.resolve("src/main/java"), gen);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Written under test-classes at this fixed path so Robolectric finds it on the test class
        // path.
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.jaltetor.tv.television.all\n");
    }

    /**
     * Splits on the platform path separator, trims entries, drops blanks and duplicates; a missing
     * file gives an empty set, e.g. "a.aar:b.aar\n" on Unix gives {a.aar, b.aar}.
     */
    private static Set<String> readList(Path file) throws IOException {
        Set<String> set = new LinkedHashSet<>();
        if (Files.exists(file)) {
            for (String s : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (!s.isBlank()) {
                    set.add(s.trim());
                }
            }
        }
        return set;
    }

    private static Path unpack(Path aar, Path aarDir, Path classesOut) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = aarDir.resolve(name);
        Path done = out.resolve(".done");
        // The marker is written only after the jars are copied, so a run that failed midway unzips
        // this AAR again from scratch.
        if (!Files.exists(done)) {
            deleteTree(out);
            unzip(Files.newInputStream(aar), out, e -> true);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(out.resolve("classes.jar"))) {
            jars.add(out.resolve("classes.jar"));
        }
        if (Files.isDirectory(out.resolve("libs"))) {
            try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // META-INF/services is kept for ServiceLoader registrations; other META-INF files such
            // as jar manifests and signatures are dropped, since every jar's copy would overwrite
            // the last.
            unzip(Files.newInputStream(jar), classesOut,
                    e -> !e.startsWith("META-INF/") || e.startsWith("META-INF/services/"));
        }
        Files.writeString(done, "");
        return out;
    }

    interface Filter {
        boolean accept(String entry);
    }

    private static void unzip(InputStream in, Path out, Filter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (e.isDirectory() || !filter.accept(e.getName())) {
                    continue;
                }
                // Entries whose names climb out with .. resolve outside out and are skipped
                // silently.
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) {
                    continue;
                }
                Files.createDirectories(f.getParent());
                // Copies just the current entry from the zip stream; REPLACE_EXISTING lets a later
                // jar overwrite a file of the same path.
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** Rewrites what aapt v1 rejects in AAR res (see PLAN.md, Build facts). */
    private static void fixRes(Path res) throws IOException {
        // Collected into a list first so files are rewritten after the walk has closed.
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).toList();
        }
        for (Path f : files) {
            // Only the parent folder is checked, so qualified folders such as values-v21 or
            // layout-land are patched too.
            String dir = f.getParent().getFileName().toString();
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String fixed = text;
            if (dir.startsWith("values")) {
                // <id name="foo"/> becomes <item type="id" name="foo"/>; only the self-closing
                // form with name as its sole attribute matches.
                fixed = fixed.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                fixed = fixStyleables(fixed);
            } else if (dir.startsWith("layout")) {
                // In layouts "@id/x" becomes "@+id/x", so aapt creates the id instead of requiring
                // it to be declared elsewhere.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            // Files are written only when something changed.
            if (!fixed.equals(text)) {
                Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    private static String fixStyleables(String text) {
        // Inside each declare-styleable block, format is stripped from attr tags named
        // android:..., e.g. <attr name="android:textSize" format="dimension"/> becomes <attr
        // name="android:textSize"/>; text outside blocks passes through appendReplacement and
        // appendTail unchanged, and quoteReplacement keeps $ and \ in the XML literal.
        Matcher m = Pattern.compile("<declare-styleable[\\s\\S]*?</declare-styleable>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Matcher a = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                a.appendReplacement(block, Matcher.quoteReplacement(a.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            }
            a.appendTail(block);
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * A hand-written top-level R$x class in the tree (com/owen/tab, com/google/android/material) would
     * clash with the generated nested class R.x of the same package: drop the generated one.
     */
    private static void dropHandWrittenRClasses(Path src, Path gen) throws IOException {
        List<Path> pieces;
        try (Stream<Path> s = Files.walk(src)) {
            pieces = s.filter(f -> f.getFileName().toString().matches("R\\$\\w+\\.java")).toList();
        }
        for (Path piece : pieces) {
            Path rel = src.relativize(piece.getParent());
            Path r = gen.resolve(rel).resolve("R.java");
            if (!Files.exists(r)) {
                continue;
            }
            // R$styleable.java gives styleable.
            String nested = piece.getFileName().toString().replaceAll("^R\\$|\\.java$", "");
            String text = Files.readString(r);
            // Group 1 captures the declaration's indentation, so the closing brace can be found at
            // the same indentation on its own line.
            Matcher m = Pattern.compile("\\n(\\s*)public static final class " + nested + " \\{").matcher(text);
            if (!m.find()) {
                continue;
            }
            int end = text.indexOf("\n" + m.group(1) + "}", m.end());
            // Cuts from the newline before the declaration through that closing brace: with four
            // spaces of indent, end + 4 + 2 skips the newline, the indent and the brace.
            text = text.substring(0, m.start()) + text.substring(end + m.group(1).length() + 2);
            Files.writeString(r, text);
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Paths sorted in reverse put children before their parent, so each directory is empty
            // by the time it is deleted.
            for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) {
                Files.delete(p);
            }
        }
    }
}
