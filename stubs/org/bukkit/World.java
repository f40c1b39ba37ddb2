// Stand-in for the Bukkit API, written for this plug-in; a real server replaces it.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(new Location(this, x, y, z));
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        // Only prints a line and drops the offsets and extra, while Bukkit shows the particle to
        // nearby players.
        System.out.println("particle " + particle + " " + location + " count " + count + (data == null ? "" : " " + data));
    }
}
