// Stand-in for Minecraft's ResourceManager: the "assets" or "data" files of every pack on the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft's ResourceManager is an interface over the loaded packs; this class reads straight
 * from the class loader, so only files on the classpath are seen.
 */
public class ResourceManager {
    private final String type;

    public ResourceManager(String type) {
        this.type = type;
    }

    /** getResource: the file at the location, when a pack on the classpath holds it */
    public Optional<Resource> m_213713_(ResourceLocation location) {
        URL url = ResourceManager.class.getClassLoader().getResource(type + "/" + location.m_135827_() + "/" + location.m_135815_());
        return Optional.ofNullable(url).map(found -> new Resource(found::openStream));
    }

    /** listResources: the files under a directory of every namespace whose location passes the filter */
    public Map<ResourceLocation, Resource> m_214159_(String directory, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(type))) {
                Path root = root(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(file -> {
                        Path relative = root.relativize(file);
                        if (relative.getNameCount() < 2) {
                            return;
                        }
                        String path = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                        ResourceLocation id = new ResourceLocation(relative.getName(0).toString(), path);
                        if (path.startsWith(directory + "/") && filter.test(id)) {
                            found.put(id, new Resource(() -> Files.newInputStream(file)));
                        }
                    });
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static Path root(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) {
            return Paths.get(uri);
        }
        try {
            FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException ignored) {
            // opened before
        }
        return Paths.get(uri);
    }
}
