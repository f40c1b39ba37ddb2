/*
 * Checks every player move against each configured teleporter input. When the player is within one
 * block of an input in the same world and that teleporter has an output, a staged teleport runs.
 * The player is sent to the float location, given nausea and, 10 ticks later, levitation, while a
 * per-tick task draws two coloured points and a wide spell-particle circle around them. After 100
 * ticks the player is sent to the output. The teleporting list is the shared state: teleport adds
 * the player, the delayed task removes them, and the ring task keeps drawing only while they are
 * listed.
 */
package me.riley.events;

import java.util.ArrayList;

import me.riley.Teleporters;
import me.riley.managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class MoveEvent implements Listener {

    /**
     * The ArrayList allows duplicates, and each delayed removal takes out a single entry.
     */
    ArrayList<Player> teleporting;
    ConfigManager configManager;

    BukkitTask task = null;

    public MoveEvent() {
        this.teleporting = new ArrayList<>();
        this.configManager = Teleporters.getPlugin().getConfigManager();
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        // Get in loc
        // Loop through list of teleporters
        if (configManager.getConfig().get("teleporters") != null) {
            // getKeys(false) returns only the direct children, the teleporter names, not their
            // nested in and out keys.
            for (String teleporter : configManager.getConfig().getConfigurationSection("teleporters").getKeys(false)) {
                // A teleporter whose input is not set yet has no world to look up
                if (configManager.getConfig().get("teleporters." + teleporter + ".in.world") == null) {
                    continue;
                }
                // Bukkit.getWorld gives null for a world that is not loaded, which the check below
                // catches before distance is called.
                World world = Bukkit.getWorld(configManager.getConfig().getString("teleporters." + teleporter + ".in.world"));
                double x = configManager.getConfig().getDouble("teleporters." + teleporter + ".in.x");
                double y = configManager.getConfig().getDouble("teleporters." + teleporter + ".in.y");
                double z = configManager.getConfig().getDouble("teleporters." + teleporter + ".in.z");
                Location l = new Location(world, x, y, z);

                // Distance can only be measured within the same world
                if (world == null || !world.equals(player.getWorld())) {
                    continue;
                }

                // Straight-line distance in blocks, so the player must be inside a sphere of
                // radius 1 around the stored point. For example, 0.6 east and 0.5 up gives about
                // 0.78, which triggers.
                if (player.getLocation().distance(l) < 1) {
                    // If out loc is not null
                    if (configManager.getConfig().get("teleporters." + teleporter + ".out.world") != null) {
                        // Begin teleport task
                        World world2 = Bukkit.getWorld(configManager.getConfig().getString("teleporters." + teleporter + ".out.world"));
                        double xLoc = configManager.getConfig().getDouble("teleporters." + teleporter + ".out.x");
                        double yLoc = configManager.getConfig().getDouble("teleporters." + teleporter + ".out.y");
                        double zLoc = configManager.getConfig().getDouble("teleporters." + teleporter + ".out.z");
                        Location loc = new Location(world2, xLoc, yLoc, zLoc);
                        teleport(player, loc);
                    }
                }
            }
        }


    }

    /**
     * Timeline from the call: at tick 0 the player moves to the float location with nausea for 100
     * ticks at amplifier 1. At tick 10 levitation starts for 100 ticks, and at tick 100 the player
     * goes to the output. Levitation therefore lasts about 10 more ticks after arrival.
     */
    private void teleport(Player player, Location location) {
        // Without a float location nothing happens.
        if (configManager.getConfig().get("float.world") != null) {
            // Added before the ring task starts, since that task cancels itself on any run where
            // the player is not listed.
            teleporting.add(player);
            World world = Bukkit.getWorld(configManager.getConfig().getString("float.world"));
            double xLoc = configManager.getConfig().getDouble("float.x");
            double yLoc = configManager.getConfig().getDouble("float.y");
            double zLoc = configManager.getConfig().getDouble("float.z");
            Location loc = new Location(world, xLoc, yLoc, zLoc);

            player.teleport(loc);
            player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));

            createFlameRings(player);

            Bukkit.getScheduler().runTaskLater(Teleporters.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 100, 1));
                }
            }, 10);

            // After 100 ticks the player is sent to the output and removed, which ends the flame
            // ring task on its next run.
            Bukkit.getScheduler().runTaskLater(Teleporters.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    // location is the output point that onMove read from the config.
                    player.teleport(location);
                    teleporting.remove(player);
                }
            }, 100);
        }
    }

    /**
     * Runs every tick from the next tick onward, and alpha grows by π/16 each run, so one
     * revolution takes 32 ticks. Both points share the height sin(alpha)+1 and sit on opposite
     * horizontal sides. At alpha π/2 they are at offsets (0, 2, 1) and (0, 2, -1) from the
     * player's feet.
     */
    private void createFlameRings(Player p) {

        task = new BukkitRunnable() {
            double alpha = 0;

            @Override
            public void run() {
                if (teleporting.contains(p)) {
                    double speed = 16;
                    alpha += Math.PI / speed;
                    String floatColor = Teleporters.getPlugin().getConfig().getString("float-color");
                    Color color = getColor(floatColor);

                    // float-color comes from the plugin's own config, not the ConfigManager that
                    // holds locations. A name getColor does not know makes this tick draw nothing,
                    // but alpha has already advanced and the task stays scheduled.
                    if (color == null) return;

                    Location loc = p.getLocation();

                    // circle 1
                    Location firstLocation = loc.clone().add(Math.cos(alpha), Math.sin(alpha) + 1, Math.sin(alpha));
                    // circle 2
                    Location secondLocation = loc.clone().add(Math.cos(alpha + Math.PI), Math.sin(alpha) + 1, Math.sin(alpha + Math.PI));

                    // A count of 0 with zero offsets places a single dust particle exactly at the
                    // point, at size 1.
                    p.getWorld().spawnParticle(Particle.REDSTONE, firstLocation, 0, 0, 0, 0, 0, new Particle.DustOptions(color, 1));
                    p.getWorld().spawnParticle(Particle.REDSTONE, secondLocation, 0, 0, 0, 0, 0, new Particle.DustOptions(color, 1));

                    // This adds 360 more particles on every tick the player is listed.
                    spawnCircle(p);
                } else {
                    cancel();
                }
            }
        }.runTaskTimer(Teleporters.getPlugin(), 0, 1);
    }

    /**
     * Places one SPELL particle per whole degree, 360 in all. The offsets are cast to int, which
     * truncates toward zero and snaps each point to a block's corner. At 45° the offset is (int)
     * 21.21, which is 21 on both axes.
     */
    public void spawnCircle(Player player) {
        int size = 30;

        for (int i = 0; i < 360; i++) {
            double angle = i * Math.PI / 180;
            // The circle of radius 30 is centred on the player's block, at the player's block height.
            int x = player.getLocation().getBlockX() + (int) (size * Math.cos(angle));
            int z = player.getLocation().getBlockZ() + (int) (size * Math.sin(angle));

            Location block = player.getLocation().getWorld().getBlockAt(x, player.getLocation().getBlockY(), z).getLocation();
            player.getWorld().spawnParticle(Particle.SPELL, block, 0, 0, 0, 0, 0);
        }
    }

    /**
     * Matches the configured name against 17 color names, ignoring case, so "aqua" and "AQUA" both
     * give Color.AQUA. Any other name returns null.
     */
    private Color getColor(String portalColor) {
        if (portalColor.equalsIgnoreCase("AQUA")) {
            return Color.AQUA;
        } else if (portalColor.equalsIgnoreCase("BLACK")) {
            return Color.BLACK;
        } else if (portalColor.equalsIgnoreCase("BLUE")) {
            return Color.BLUE;
        } else if (portalColor.equalsIgnoreCase("FUCHSIA")) {
            return Color.FUCHSIA;
        } else if (portalColor.equalsIgnoreCase("GRAY")) {
            return Color.GRAY;
        } else if (portalColor.equalsIgnoreCase("GREEN")) {
            return Color.GREEN;
        } else if (portalColor.equalsIgnoreCase("LIME")) {
            return Color.LIME;
        } else if (portalColor.equalsIgnoreCase("MAROON")) {
            return Color.MAROON;
        } else if (portalColor.equalsIgnoreCase("NAVY")) {
            return Color.NAVY;
        } else if (portalColor.equalsIgnoreCase("OLIVE")) {
            return Color.OLIVE;
        } else if (portalColor.equalsIgnoreCase("ORANGE")) {
            return Color.ORANGE;
        } else if (portalColor.equalsIgnoreCase("PURPLE")) {
            return Color.PURPLE;
        } else if (portalColor.equalsIgnoreCase("RED")) {
            return Color.RED;
        } else if (portalColor.equalsIgnoreCase("SILVER")) {
            return Color.SILVER;
        } else if (portalColor.equalsIgnoreCase("TEAL")) {
            return Color.TEAL;
        } else if (portalColor.equalsIgnoreCase("WHITE")) {
            return Color.WHITE;
        } else if (portalColor.equalsIgnoreCase("YELLOW")) {
            return Color.YELLOW;
        }
        return null;
    }

}
