// Stand-in for Forge's reading of a mod file's META-INF/mods.toml.
package net.minecraftforge.fml.loading.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The mod's id, its mixin configs (each {@code [[mixins]] config="..."}) and the folder its classes are in. */
public record ModsToml(String modId, List<String> mixinConfigs, Path root) {
    public static ModsToml read(ClassLoader loader) {
        URL url = loader.getResource("META-INF/mods.toml");
        if (url == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        String modId = null;
        List<String> configs = new ArrayList<>();
        String table = "";
        try (InputStream in = url.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.strip();
                int eq = line.indexOf('=');
                if (line.startsWith("[")) {
                    table = line.replaceAll("[\\[\\]\\s]", "");
                } else if (eq > 0 && !line.startsWith("#")) {
                    String key = line.substring(0, eq).strip();
                    // Unlike Forge, which reads mods.toml with a full TOML parser, this reader
                    // works line by line: a value keeps any trailing # comment, escapes are not
                    // decoded, and only one leading and one trailing quote are removed.
                    String value = line.substring(eq + 1).strip().replaceAll("^\"|\"$", "");
                    // Only the first modId under a mods table is kept, whereas Forge reads every
                    // [[mods]] entry in the file.
                    if (table.equals("mods") && key.equals("modId") && modId == null) {
                        modId = value;
                    } else if (table.equals("mixins") && key.equals("config")) {
                        configs.add(value);
                    }
                }
            }
            return new ModsToml(modId, configs, Path.of(url.toURI()).getParent().getParent());
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }
}
