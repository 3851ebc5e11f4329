package standin;

// The host's part of the stand-in: finds resources on the class path, in directories and jars alike.
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class ClassPath {
    private ClassPath() {
    }

    /** The roots (directories, or jar file systems) of the class path entries that hold the resource. */
    public static List<Path> roots(String resource) {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassPath.class.getClassLoader().getResources(resource))) {
                URI uri = url.toURI();
                Path path = "jar".equals(uri.getScheme()) ? jarFileSystem(uri).getPath("/" + resource) : Path.of(uri);
                for (String ignored : resource.split("/")) {
                    path = path.getParent();
                }
                roots.add(path);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    /** The files under every root holding the folder whose path from the root matches the glob. */
    public static List<Path> files(String folder, String glob) {
        List<Path> files = new ArrayList<>();
        for (Path root : roots(folder)) {
            PathMatcher matcher = root.getFileSystem().getPathMatcher("glob:" + glob);
            try (Stream<Path> walk = Files.walk(root.resolve(folder))) {
                walk.filter(file -> matcher.matches(root.relativize(file))).sorted().forEach(files::add);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return files;
    }

    private static FileSystem jarFileSystem(URI uri) throws IOException {
        try {
            return FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            return FileSystems.getFileSystem(uri);
        }
    }
}
