/*
 * Plugin entry point: on enable it keeps itself in a static field, builds the config and particle
 * managers, attaches the teleporters command executor and tab completer, registers the move
 * listener, then copies config defaults and saves. getPlugin() returns null until onEnable has
 * run.
 */
package me.riley;

import me.riley.commands.TeleportersCommand;
import me.riley.events.MoveEvent;
import me.riley.managers.ArgumentManager;
import me.riley.managers.ConfigManager;
import me.riley.managers.ParticleManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Teleporters extends JavaPlugin {

    private static Teleporters plugin;

    private ConfigManager configManager;
    private ParticleManager particleManager;

    @Override
    public void onEnable() {
        // Set first, because the TeleportersCommand and MoveEvent constructors below call
        // getPlugin() to fetch the ConfigManager built on the next line.
        plugin = this;

        this.configManager = new ConfigManager();
        this.particleManager = new ParticleManager();

        this.getCommand("teleporters").setExecutor(new TeleportersCommand());
        this.getCommand("teleporters").setTabCompleter(new ArgumentManager());

        this.getServer().getPluginManager().registerEvents(new MoveEvent(), this);

        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public static Teleporters getPlugin() {
        return plugin;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ParticleManager getParticleManager() {
        return particleManager;
    }

}
