/*
 * Offers tab completions for a command by picking a candidate list and keeping the entries that
 * start with the last typed word. The first argument draws on four fixed subcommands. The second
 * argument of setin or setout draws on the names under the stored teleporters section.
 */
package me.riley.managers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.riley.Teleporters;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.ConfigurationSection;

public class ArgumentManager implements TabCompleter {

    private static final List<String> SUBCOMMANDS = Arrays.asList("create", "setin", "setout", "setfloatlocation");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) {
            options = SUBCOMMANDS;
        } else if (args.length == 2 && (args[0].equalsIgnoreCase("setin") || args[0].equalsIgnoreCase("setout"))) {
            ConfigurationSection teleporters = Teleporters.getPlugin().getConfigManager().getConfig().getConfigurationSection("teleporters");
            if (teleporters != null) {
                options = new ArrayList<>(teleporters.getKeys(false));
            }
        }

        // Other argument counts, or a second word after another subcommand, leave options empty
        // and so return an empty list; with no arguments at all the loop never reads args[-1].
        List<String> matches = new ArrayList<>();
        for (String option : options) {
            // Both sides are lower-cased, so typing SE offers setin, setout and setfloatlocation
            // in their stored case, and an empty last word matches every option.
            if (option.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
                matches.add(option);
            }
        }
        return matches;
    }

}
