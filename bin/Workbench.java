/*
 * Builds an Equinox configuration from the jars in target/platform and the project's plug-in
 * folders, then either launches the IDE workbench in a child JVM or checks it in this process.
 * main calls assemble, which clears target/workbench/plugins, copies or wraps each platform jar,
 * builds one jar per plug-in folder and fills the shared bundles list; writeConfig turns that list
 * into config.ini, which both later paths read. In start mode the child JVM runs this same source
 * file in run mode, with only the framework jar on its class path. In check mode the framework
 * runs in this JVM, the project's bundles are started and a helper thread opens the requested
 * perspectives and closes the workbench.
 */
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.*;

/**
 * Assembles the Eclipse IDE workbench from the Maven Central bundles in target/platform and this
 * project's plug-ins, then starts it or checks it.
 * <p>
 * A plug-in is described by a folder plugins/&lt;id&gt; (stand-ins: stubs/plugins/&lt;id&gt;) holding
 * META-INF/MANIFEST.MF and the files it ships; its bundle gets that folder, the files the build generated
 * for it (target/generated-bundle/&lt;id&gt;) and the compiled classes and resources of every package its
 * manifest exports.
 * <p>
 * Usage (after {@code bin/mvn package}): {@code java bin/Workbench.java start|check [-Dname=value ...] [eclipse args]}
 */
public class Workbench {
    /**
     * All paths are relative to the working directory, so the script must be run from the project
     * root.
     */
    static final Path TARGET = Paths.get("target");
    static final Path PLATFORM = TARGET.resolve("platform");
    static final Path CLASSES = TARGET.resolve("classes");
    static final Path WORKBENCH = TARGET.resolve("workbench");
    static final Path BUNDLES = WORKBENCH.resolve("plugins");

    /** Jars of Maven Central that are no OSGi bundles: the symbolic names the platform asks for. */
    static final Map<String, String> WRAPPED = Map.ofEntries(
            Map.entry("batik-css", "org.apache.batik.css"), Map.entry("batik-util", "org.apache.batik.util"),
            Map.entry("batik-constants", "org.apache.batik.constants"), Map.entry("batik-i18n", "org.apache.batik.i18n"),
            Map.entry("xmlgraphics-commons", "org.apache.xmlgraphics"), Map.entry("xml-apis-ext", "org.w3c.css.sac"),
            Map.entry("junit", "org.junit"), Map.entry("org.eclipse.birt.runtime", "org.eclipse.birt.runtime"),
            Map.entry("org.eclipse.datatools.connectivity.oda", "org.eclipse.datatools.connectivity.oda"),
            Map.entry("org.eclipse.datatools.connectivity.oda.design", "org.eclipse.datatools.connectivity.oda.design"),
            Map.entry("lucene-core", "org.apache.lucene.core"),
            Map.entry("lucene-analysis-common", "org.apache.lucene.analysis-common"),
            Map.entry("lucene-analysis-smartcn", "org.apache.lucene.analysis-smartcn"));
    /**
     * Jars with these artifact names are skipped entirely and never become bundles.
     */
    static final Set<String> LEFT_OUT = Set.of("batik-shared-resources", "animal-sniffer-annotations");
    static final Map<String, String> START = Map.of(
            "org.apache.felix.scr", "@2:start", "org.eclipse.equinox.common", "@2:start",
            "org.eclipse.equinox.event", "@2:start", "org.apache.aries.spifly.dynamic.bundle", "@2:start",
            "org.eclipse.core.runtime", "@start");

    public static void main(String[] args) throws Exception {
        // Any mode other than run or check falls through to launching the workbench.
        String mode = args.length > 0 ? args[0] : "start";
        // Here the class path is only the framework jar, so Class.forName finds EclipseStarter
        // directly.
        if (mode.equals("run")) { // the started workbench's own JVM: ends when the workbench closes
            Class<?> starter = Class.forName("org.eclipse.core.runtime.adaptor.EclipseStarter");
            starter.getMethod("run", String[].class, Runnable.class)
                    .invoke(null, Arrays.copyOfRange(args, 1, args.length), null);
            System.exit(0);
        }
        List<String> bundles = new ArrayList<>();
        List<String> own = assemble(bundles);
        writeConfig(bundles);
        // check's failure count becomes the exit status, so a check never goes on to launch.
        if (mode.equals("check")) System.exit(check(own));
        Path osgi = osgiJar();
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString()));
        // The arguments after the mode; with no arguments at all, Math.min gives subList(0, 0),
        // which is empty.
        List<String> rest = Arrays.asList(args).subList(Math.min(1, args.length), args.length);
        cmd.add("-Djava.awt.headless=true"); // the images AWT draws need no X toolkit of its own
        // The -D arguments must come before -cp so that they become system properties of the child
        // JVM rather than program arguments.
        rest.stream().filter(a -> a.startsWith("-D")).forEach(cmd::add); // system properties of the workbench
        // The child runs this file in source-file mode with "run", so the run branch of main hands
        // the fixed arguments and the user's own arguments to EclipseStarter.
        cmd.addAll(List.of("-cp", osgi.toString(), Paths.get("bin", "Workbench.java").toString(), "run",
                "-configuration", WORKBENCH.resolve("configuration").toString(),
                "-data", WORKBENCH.resolve("workspace").toString(), "-consoleLog"));
        rest.stream().filter(a -> !a.startsWith("-D")).forEach(cmd::add);
        // The child's exit code becomes this process's exit code.
        System.exit(new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    /**
     * Throws NoSuchElementException when no jar in target/platform starts with the framework
     * prefix.
     */
    static Path osgiJar() throws IOException {
        try (Stream<Path> s = Files.list(PLATFORM)) {
            return s.filter(p -> p.getFileName().toString().startsWith("org.eclipse.osgi-")).findFirst()
                    .orElseThrow().toAbsolutePath();
        }
    }

    /** Fills target/workbench/plugins; returns the symbolic names of the project's own bundles. */
    static List<String> assemble(List<String> bundles) throws IOException {
        // The folder is emptied first because Files.copy below, called without REPLACE_EXISTING,
        // fails when the target already exists.
        deleteTree(BUNDLES);
        Files.createDirectories(BUNDLES);
        try (Stream<Path> s = Files.list(PLATFORM)) {
            // Sorting makes the order of osgi.bundles the same on every run.
            for (Path jar : s.sorted().collect(Collectors.toList())) {
                String file = jar.getFileName().toString();
                // Strips a version suffix that starts with a digit and may have a numeric
                // qualifier: "abc-1.2-3.jar" gives artifact "abc".
                String artifact = file.replaceAll("-[0-9][^-]*(-[0-9]+)?\\.jar$", "");
                // The framework jar is left out because it is the launcher's class path, not a
                // bundle.
                if (file.startsWith("org.eclipse.osgi-") || LEFT_OUT.contains(artifact)) continue;
                // Continuing the example, the text between "abc-" and ".jar" is "1.2-3", which
                // becomes "1.2.3".
                String version = file.substring(artifact.length() + 1, file.length() - 4).replace('-', '.');
                Path out = BUNDLES.resolve(file);
                if (WRAPPED.containsKey(artifact)) {
                    // xml-apis-ext gets a fixed version instead of the one in its file name.
                    wrap(jar, out, WRAPPED.get(artifact), artifact.equals("xml-apis-ext") ? "1.3.0" : version);
                } else {
                    Files.copy(jar, out);
                }
                // The symbolic name is read from the jar just written, so a wrapped jar matches
                // START by the name given in WRAPPED.
                bundles.add(out.toAbsolutePath() + START.getOrDefault(symbolicName(out), ""));
            }
        }
        List<String> own = new ArrayList<>();
        for (Path root : List.of(Paths.get("plugins"), Paths.get("stubs", "plugins"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.list(root)) {
                for (Path dir : s.sorted().collect(Collectors.toList())) {
                    if (!Files.isRegularFile(dir.resolve("META-INF/MANIFEST.MF"))) continue;
                    Path out = BUNDLES.resolve(dir.getFileName() + ".jar");
                    pluginJar(dir, out);
                    // check compares these folder names with bundle symbolic names, so a folder
                    // must be named after its Bundle-SymbolicName to be started and reported.
                    own.add(dir.getFileName().toString());
                    bundles.add(out.toAbsolutePath().toString());
                }
            }
        }
        return own;
    }

    static String symbolicName(Path jar) throws IOException {
        try (JarFile j = new JarFile(jar.toFile())) {
            Manifest m = j.getManifest();
            String n = m == null ? null : m.getMainAttributes().getValue("Bundle-SymbolicName");
            // Splitting on ";" drops directives such as singleton:=true; an absent name gives "",
            // which matches no START key.
            return n == null ? "" : n.split(";")[0].trim();
        }
    }

    static void wrap(Path jar, Path out, String name, String version) throws IOException {
        Set<String> packages = new TreeSet<>();
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (JarFile j = new JarFile(jar.toFile(), false)) {
            for (JarEntry e : Collections.list(j.entries())) {
                // The manifest is replaced, so the signature files and the index, which describe
                // the old jar, are dropped with it.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")
                        || e.getName().matches("META-INF/([^/]*\\.(SF|RSA|DSA)|INDEX.LIST)")) continue;
                entries.put(e.getName(), j.getInputStream(e).readAllBytes());
                int slash = e.getName().lastIndexOf('/');
                // The slash > 0 test keeps classes of the default package from adding an empty
                // package name.
                if (e.getName().endsWith(".class") && slash > 0)
                    packages.add(e.getName().substring(0, slash).replace('/', '.'));
            }
        }
        Manifest m = new Manifest();
        Attributes a = m.getMainAttributes();
        a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        a.putValue("Bundle-ManifestVersion", "2");
        // The bundle is made a singleton only when it ships a plugin.xml.
        a.putValue("Bundle-SymbolicName", name + (entries.containsKey("plugin.xml") ? ";singleton:=true" : ""));
        a.putValue("Bundle-Version", version);
        // Every package is exported with the jar's version, for example a.b;version="1.2.3", and
        // the names are joined with commas.
        a.putValue("Export-Package", packages.stream().map(p -> p + ";version=\"" + version + "\"")
                .collect(Collectors.joining(",")));
        // The wrapped jar has no Import-Package, so it loads every outside class through dynamic
        // imports.
        a.putValue("DynamicImport-Package", "*");
        write(out, m, entries);
    }

    static void pluginJar(Path dir, Path out) throws IOException {
        Manifest m;
        try (InputStream in = Files.newInputStream(dir.resolve("META-INF/MANIFEST.MF"))) {
            m = new Manifest(in);
        }
        // In a TreeMap a later put under the same name replaces an earlier one: files from
        // generated-bundle override the plug-in folder, and compiled classes of exported packages
        // override both; entries are written sorted by name.
        Map<String, byte[]> entries = new TreeMap<>();
        String id = dir.getFileName().toString();
        for (Path from : List.of(dir, TARGET.resolve("generated-bundle").resolve(id))) {
            if (!Files.isDirectory(from)) continue;
            try (Stream<Path> s = Files.walk(from)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String name = from.relativize(p).toString().replace(File.separatorChar, '/');
                    // The folder's manifest is left out because write hands the parsed manifest to
                    // the JarOutputStream, which writes it itself.
                    if (!name.equals("META-INF/MANIFEST.MF")) entries.put(name, Files.readAllBytes(p));
                }
            }
        }
        String exports = m.getMainAttributes().getValue("Export-Package");
        // Splits only on commas outside double quotes, so a.b;version="[1,2)",c.d gives the two
        // clauses a.b;version="[1,2)" and c.d.
        for (String pkg : exports == null ? new String[0] : exports.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
            String path = pkg.split(";")[0].trim().replace('.', '/');
            Path pkgDir = CLASSES.resolve(path);
            // Only the files directly in the package folder are taken; subpackages are included
            // only when they are exported themselves.
            if (!Files.isDirectory(pkgDir)) continue;
            try (Stream<Path> s = Files.list(pkgDir)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    entries.put(path + "/" + p.getFileName(), Files.readAllBytes(p));
            }
        }
        write(out, m, entries);
    }

    static void write(Path out, Manifest m, Map<String, byte[]> entries) throws IOException {
        // The JarOutputStream constructor writes the manifest before any other entry.
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(out), m)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                jar.putNextEntry(new JarEntry(e.getKey()));
                jar.write(e.getValue());
                jar.closeEntry();
            }
        }
    }

    static void writeConfig(List<String> bundles) throws IOException {
        Path config = WORKBENCH.resolve("configuration");
        deleteTree(config);
        Files.createDirectories(config);
        // Each reference is joined by a comma, a backslash and a newline, the continuation form of
        // a properties file, so config.ini lists one bundle per line.
        String list = bundles.stream().map(b -> "reference:file:" + b).collect(Collectors.joining(",\\\n  "));
        Files.writeString(config.resolve("config.ini"), "osgi.bundles=" + list + "\n"
                + "osgi.bundles.defaultStartLevel=4\n"
                + "eclipse.application=org.eclipse.ui.ide.workbench\n"
                + "osgi.instance.area.default=" + WORKBENCH.resolve("workspace").toAbsolutePath() + "\n");
    }

    /**
     * Starts the framework in this process, starts every bundle of the project, then runs the IDE
     * workbench, opens the project's perspectives in it and closes it. Returns the count of failures.
     */
    static int check(List<String> own) throws Exception {
        // The parent is the platform class loader, so this script's own class path stays out of
        // view and the framework classes come only from the framework jar.
        URLClassLoader loader = new URLClassLoader(new URL[] {osgiJar().toUri().toURL()}, ClassLoader.getPlatformClassLoader());
        Class<?> starter = loader.loadClass("org.eclipse.core.runtime.adaptor.EclipseStarter");
        Path ws = WORKBENCH.resolve("check-workspace");
        deleteTree(ws);
        String[] args = {"-configuration", WORKBENCH.resolve("configuration").toString(), "-data", ws.toString(),
                "-consoleLog", "-clean"};
        // -clean makes the framework drop the state cached in the configuration area, and startup
        // returns the system bundle's context.
        Object context = starter.getMethod("startup", String[].class, Runnable.class).invoke(null, args, null);
        Class<?> bundleClass = loader.loadClass("org.osgi.framework.Bundle");
        Object[] all = (Object[]) context.getClass().getMethod("getBundles").invoke(context);
        int failures = 0;
        Object ui = null;
        for (Object b : all) {
            String name = (String) bundleClass.getMethod("getSymbolicName").invoke(b);
            if ("org.eclipse.ui".equals(name)) ui = b;
            // Only the project's own bundles are started and reported; the loop notes
            // org.eclipse.ui along the way.
            if (!own.contains(name)) continue;
            try {
                bundleClass.getMethod("start").invoke(b);
            } catch (java.lang.reflect.InvocationTargetException e) {
                failures++;
                System.out.println("FAILED " + name + ": " + e.getCause());
                // The cause of the reflection exception is the framework's exception; its own
                // cause, the underlying error, gets a full stack trace.
                if (e.getCause().getCause() != null) e.getCause().getCause().printStackTrace(System.out);
            }
            int state = (Integer) bundleClass.getMethod("getState").invoke(b);
            // 32 is the ACTIVE value of Bundle.getState in OSGi.
            System.out.println(name + " " + (state == 32 ? "ACTIVE" : "state " + state));
        }
        Method loadClass = bundleClass.getMethod("loadClass", String.class);
        Class<?> platformUI = (Class<?>) loadClass.invoke(ui, "org.eclipse.ui.PlatformUI");
        Class<?> windowClass = (Class<?>) loadClass.invoke(ui, "org.eclipse.ui.IWorkbenchWindow");
        // Perspective ids come from -Dperspectives as a comma-separated list; with no value the
        // split gives one empty id, which the loop skips.
        String[] perspectives = System.getProperty("perspectives", "").split(",");
        // A separate thread is needed because EclipseStarter.run blocks the calling thread until
        // the workbench closes.
        Thread closer = new Thread(() -> {
            try {
                // Polls every 500 ms for up to 300000 ms, the five minutes in the message.
                long deadline = System.currentTimeMillis() + 300_000;
                while (!(Boolean) platformUI.getMethod("isWorkbenchRunning").invoke(null)) {
                    if (System.currentTimeMillis() > deadline) {
                        System.out.println("FAILED: the workbench did not come up in 5 minutes (a dialog may block it)");
                        System.exit(1);
                    }
                    Thread.sleep(500);
                }
                Thread.sleep(3000);
                Object workbench = platformUI.getMethod("getWorkbench").invoke(null);
                Object display = workbench.getClass().getMethod("getDisplay").invoke(workbench);
                // syncExec runs the perspective calls on the display thread and makes the closer
                // wait until they finish.
                display.getClass().getMethod("syncExec", Runnable.class).invoke(display, (Runnable) () -> {
                    try {
                        Object window = workbench.getClass().getMethod("getActiveWorkbenchWindow").invoke(workbench);
                        Method show = workbench.getClass().getMethod("showPerspective", String.class, windowClass);
                        for (String id : perspectives) {
                            if (id.isEmpty()) continue;
                            show.invoke(workbench, id, window);
                            System.out.println("perspective " + id + " opened");
                        }
                    } catch (Exception e) {
                        System.out.println("FAILED perspective: " + e.getCause());
                        System.exit(1);
                    }
                });
                Thread.sleep(2000);
                // The close is queued asynchronously; once the workbench closes, run below
                // returns.
                display.getClass().getMethod("asyncExec", Runnable.class).invoke(display, (Runnable) () -> {
                    try {
                        workbench.getClass().getMethod("close").invoke(workbench);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // As a daemon, the closer cannot keep the JVM alive after shutdown.
        closer.setDaemon(true);
        closer.start();
        starter.getMethod("run", Object.class).invoke(null, (Object) null);
        System.out.println("workbench started and closed; " + failures + " bundle(s) failed");
        starter.getMethod("shutdown").invoke(null);
        return failures;
    }

    /**
     * Paths are deleted in reverse sorted order, so a/b comes before a and every folder is already
     * empty when it is deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
