// Stand-in for Minecraft's LifecycledResourceManagerImpl (net.minecraft.resource.LifecycledResourceManagerImpl): the assets/ or data/ tree of the class path.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class class_6861 implements class_3300 {
    private final class_3264 type;

    public class_6861(class_3264 type) {
        this.type = type;
    }

    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : class_6861.class.getClassLoader();
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        // Takes the first match on the class path, whereas Minecraft's resource manager returns
        // the resource from the highest-priority pack that has it.
        URL url = loader().getResource(type.method_14413() + "/" + id.method_12836() + "/" + id.method_12832());
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    }

    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        String dir = type.method_14413();
        try {
            Enumeration<URL> roots = loader().getResources(dir);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    scanDirectory(Path.of(root.toURI()), startingPath, allowedPathPredicate, found);
                } else if (root.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) root.openConnection();
                    JarFile jar = connection.getJarFile();
                    String prefix = "jar:" + connection.getJarFileURL() + "!/";
                    for (JarEntry entry : java.util.Collections.list(jar.entries())) {
                        String name = entry.getName();
                        if (entry.isDirectory() || !name.startsWith(dir + "/")) continue;
                        String rest = name.substring(dir.length() + 1);
                        int slash = rest.indexOf('/');
                        if (slash < 0) continue;
                        add(rest.substring(0, slash), rest.substring(slash + 1), startingPath, allowedPathPredicate, new URL(prefix + name), found);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static void scanDirectory(Path root, String startingPath, Predicate<class_2960> predicate, Map<class_2960, class_3298> found) throws IOException {
        try (Stream<Path> namespaces = Files.list(root)) {
            for (Path namespaceDir : (Iterable<Path>) namespaces::iterator) {
                Path start = namespaceDir.resolve(startingPath);
                if (!Files.isDirectory(start)) continue;
                try (Stream<Path> files = Files.walk(start)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        String path = namespaceDir.relativize(file).toString().replace('\\', '/');
                        add(namespaceDir.getFileName().toString(), path, startingPath, predicate, file.toUri().toURL(), found);
                    }
                }
            }
        }
    }

    private static void add(String namespace, String path, String startingPath, Predicate<class_2960> predicate, URL url, Map<class_2960, class_3298> found) {
        if (!path.startsWith(startingPath + "/")) return;
        class_2960 id;
        try {
            id = class_2960.method_60655(namespace, path);
        } catch (IllegalArgumentException e) {
            return;
        }
        // putIfAbsent keeps the first root's file for an id, where Minecraft lets a later pack
        // override an earlier one of the same id.
        if (predicate.test(id)) found.putIfAbsent(id, new class_3298(url));
    }
}
