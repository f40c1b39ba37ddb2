// Stand-in for the Bukkit API, written for this plug-in; a real server replaces it.
package org.bukkit.command;

/**
 * Empty here; Bukkit's holds a name and permission.
 */
public class Command {
}
