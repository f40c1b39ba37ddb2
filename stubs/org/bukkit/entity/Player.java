// Stand-in for the Bukkit API, written for this plug-in; a real server replaces it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    public Location location;

    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.op = op;
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Grants every permission to ops and none to others, while Bukkit checks the named permission
     * and its defaults.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location.clone();
        System.out.println(name + " teleported to " + location);
    }

    public void addPotionEffect(PotionEffect effect) {
        System.out.println(name + " effect " + effect);
    }
}
