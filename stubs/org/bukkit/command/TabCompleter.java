// Stand-in for the Bukkit API, written for this plug-in; a real server replaces it.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
