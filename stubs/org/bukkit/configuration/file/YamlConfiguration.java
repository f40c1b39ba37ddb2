// Stand-in for the Bukkit API, written for this plug-in; a real server replaces it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Malformed YAML throws here, while Bukkit logs the error and returns an empty
        // configuration.
        Map<?, ?> map = new Yaml().load(reader);
        if (map != null) {
            config.fill(map, "", true);
        }
        return config;
    }
}
