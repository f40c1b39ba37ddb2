/*
 * Loads the teleporter data file from the plugin's data folder once, when the manager is built,
 * and writes it back on request; a failed write only prints its stack trace.
 */
package me.riley.managers;

import java.io.File;
import java.io.IOException;

import me.riley.Teleporters;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    /**
     * The teleporter data lives in its own file, apart from the plugin's main config.
     */
    private final File file = new File(Teleporters.getPlugin().getDataFolder(), "teleporters.yml");
    /**
     * Field initializers run in order, so file is already set when this loads it, and
     * Teleporters.getPlugin() must already be available at construction.
     */
    private final FileConfiguration config = YamlConfiguration.loadConfiguration(file);

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
