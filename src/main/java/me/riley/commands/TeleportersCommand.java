/*
 * Handles /teleporters for players with the teleporters.use permission. No arguments prints help,
 * and one argument either records the float location or rejects a subcommand given without a name.
 * Two or more arguments create a teleporter or record its input or output from the player's
 * current position. Every change is written to the ConfigManager's config under float or
 * teleporters.<name> and saved at once, and MoveEvent reads back those same paths. Each branch
 * returns true, so Bukkit never prints the command's usage text.
 */
package me.riley.commands;

import me.riley.Teleporters;
import me.riley.managers.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportersCommand implements CommandExecutor {

    /**
     * Fetched when the executor is built, so the plugin's onEnable must already have created the
     * ConfigManager.
     */
    public ConfigManager configManager = Teleporters.getPlugin().getConfigManager();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players are accepted, because the subcommands store the sender's position.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command!");
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("teleporters.use")) {
            player.sendMessage(cc("&cNo permission."));
            return true;
        }

        if (args.length == 0) {
            player.sendMessage(cc("&aParticle Teleportaters"));
            player.sendMessage(cc("&a/teleporters create <teleporter>"));
            player.sendMessage(cc("&7Create a teleporter"));
            player.sendMessage(cc("&a/teleporters setin <teleporter>"));
            player.sendMessage(cc("&7Set the input of a teleporter"));
            player.sendMessage(cc("&a/teleporters setout <teleporter>"));
            player.sendMessage(cc("&7Set the output of a teleporter"));
            player.sendMessage(cc("&a/teleporters setfloatlocation"));
            player.sendMessage(cc("&7Set the float location."));
        } else if (args.length == 1) {
            // Command /teleporters something
            if (args[0].equalsIgnoreCase("setfloatlocation")) {
                // Stores exact double coordinates, as MoveEvent reads them back.
                configManager.getConfig().set("float.world", player.getLocation().getWorld().getName());
                configManager.getConfig().set("float.x", player.getLocation().getX());
                configManager.getConfig().set("float.y", player.getLocation().getY());
                configManager.getConfig().set("float.z", player.getLocation().getZ());
                configManager.saveConfig();
                player.sendMessage(cc("&aTeleporter float location has been set."));
            } else if (args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("setin") || args[0].equalsIgnoreCase("setout")) {
                player.sendMessage(cc("&cPlease specify the name of the teleporter."));
            } else {
                player.sendMessage(cc("&cIncorrect arguments!"));
            }
        } else {
            // Command /teleporters create portal
            if (args[0].equalsIgnoreCase("create")) {
                // The exists flag is the only thing marking a teleporter. getBoolean gives false
                // for a missing path, so an unknown name counts as new. Arguments after the name
                // are ignored, so /teleporters create a b creates teleporter a.
                if (configManager.getConfig().getBoolean("teleporters." + args[1] + ".exists")) {
                    player.sendMessage(cc("&cThat teleporter already exists!"));
                    player.sendMessage(cc("&cTry /teleporters setin <teleporter> or setout <teleporter>"));
                    return true;
                }
                // Only the flag is written here. The in and out locations stay unset until setin
                // and setout, and MoveEvent skips any teleporter whose in.world is missing.
                configManager.getConfig().set("teleporters." + args[1] + ".exists", true);
                configManager.saveConfig();
                player.sendMessage(cc("&aTeleporter has been created!"));
            } else if (args[0].equalsIgnoreCase("setin")) {
                // setin is refused for a name that create has not flagged.
                if (!configManager.getConfig().getBoolean("teleporters." + args[1] + ".exists")) {
                    player.sendMessage(cc("&cThat teleporter doesn't exist!"));
                    player.sendMessage(cc("&cTry /teleporters create <teleporter>"));
                    return true;
                }
                // Stores the world name and exact coordinates but not yaw or pitch. Running it
                // again overwrites the previous input.
                configManager.getConfig().set("teleporters." + args[1] + ".in.world", player.getLocation().getWorld().getName());
                configManager.getConfig().set("teleporters." + args[1] + ".in.x", player.getLocation().getX());
                configManager.getConfig().set("teleporters." + args[1] + ".in.y", player.getLocation().getY());
                configManager.getConfig().set("teleporters." + args[1] + ".in.z", player.getLocation().getZ());
                configManager.saveConfig();
                player.sendMessage(cc("&aTeleporter in has been set!"));
            } else if (args[0].equalsIgnoreCase("setout")) {
                if (!configManager.getConfig().getBoolean("teleporters." + args[1] + ".exists")) {
                    player.sendMessage(cc("&cThat teleporter doesn't exist!"));
                    player.sendMessage(cc("&cTry /teleporters create <teleporter>"));
                    return true;
                }
                // MoveEvent only sends a player anywhere once out.world is present, so a
                // teleporter without an output never triggers.
                configManager.getConfig().set("teleporters." + args[1] + ".out.world", player.getLocation().getWorld().getName());
                configManager.getConfig().set("teleporters." + args[1] + ".out.x", player.getLocation().getX());
                configManager.getConfig().set("teleporters." + args[1] + ".out.y", player.getLocation().getY());
                configManager.getConfig().set("teleporters." + args[1] + ".out.z", player.getLocation().getZ());
                configManager.saveConfig();
                player.sendMessage(cc("&aTeleporter out has been set!"));
            } else {
                // Any other first word with a name after it, such as /teleporters remove x, lands
                // here.
                player.sendMessage(cc("&cIncorrect arguments."));
                return true;
            }
        }

        return true;
    }

    /**
     * Turns & color codes into chat formatting, so "&cNo permission." shows in red.
     */
    private String cc(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
