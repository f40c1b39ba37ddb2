/*
 * Keeps teleporter entrances visible with colored dust particles. The constructor caches the
 * plugin's ConfigManager and schedules a repeating task that calls addParticles for each
 * teleporter name. addParticles reads the entrance location from that config and the color name
 * from the plugin's main config, which getColor maps to a Bukkit Color.
 */
package me.riley.managers;

import me.riley.Teleporters;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;

public class ParticleManager {
	/**
	 * Used by the timer task and addParticles and set once in the constructor, so the plugin must
	 * already hold its ConfigManager when this is built.
	 */
	private ConfigManager configManager;
	
	public ParticleManager() {
		configManager = Teleporters.getPlugin().getConfigManager();
		
		// Redraws every teleporter's particles on a repeating task that starts after 10 ticks,
		// on the server thread, where commands edit the teleporter data.
		Bukkit.getScheduler().runTaskTimer(Teleporters.getPlugin(), new Runnable() {
			public void run() {
				// getConfigurationSection returns null when the path is absent, so the loop runs
				// only once the key exists.
				if (configManager.getConfig().get("teleporters") != null) {
					// The section is read fresh on each run, so added or removed teleporters show
					// up on the next pass. getKeys(false) gives only the top-level teleporter
					// names.
					for (String teleporter : configManager.getConfig().getConfigurationSection("teleporters").getKeys(false)) {
						addParticles(teleporter);
					}
				}
			}
		}, 10, 0);
	}
	
	public void addParticles(String teleporter) {
		// The color name is read again on every call.
		String portalcolor = Teleporters.getPlugin().getConfig().getString("portal-color");
		
		// Particles appear only once the entrance and exit worlds are set, and they are drawn at
		// the entrance coordinates.
		if (configManager.getConfig().get("teleporters." + teleporter + ".out.world") != null && configManager.getConfig().get("teleporters." + teleporter + ".in.world") != null) {
			
			World world = Bukkit.getWorld(configManager.getConfig().getString("teleporters." + teleporter + ".in.world"));
			double x = configManager.getConfig().getDouble("teleporters." + teleporter + ".in.x");
			double y = configManager.getConfig().getDouble("teleporters." + teleporter + ".in.y");
			double z = configManager.getConfig().getDouble("teleporters." + teleporter + ".in.z");
			Location l = new Location(world, x, y, z);
			
			Color color = this.getColor(portalcolor);
            
			// An entrance world that is not loaded has nowhere to draw
			if(color == null || world == null)
				return;

            // Ten particles are spread with offsets of 0.25 horizontally and 2.0 vertically,
            // forming a tall column; the speed argument is 0 and the dust size is 1.
            world.spawnParticle(Particle.REDSTONE, l, 10, 0.25, 2.0, 0.25, 0, new Particle.DustOptions(color, 1));
            
		}
	}
	
	/**
	 * Names match case-insensitively against seventeen Bukkit colors, so "red" and "RED" both give
	 * Color.RED.
	 */
	private Color getColor(String portalColor) {
		if(portalColor.equalsIgnoreCase("AQUA")) {
			return Color.AQUA;
		} else if(portalColor.equalsIgnoreCase("BLACK")) {
			return Color.BLACK;
		} else if(portalColor.equalsIgnoreCase("BLUE")) {
			return Color.BLUE;
		} else if(portalColor.equalsIgnoreCase("FUCHSIA")) {
			return Color.FUCHSIA;
		} else if(portalColor.equalsIgnoreCase("GRAY")) {
			return Color.GRAY;
		} else if(portalColor.equalsIgnoreCase("GREEN")) {
			return Color.GREEN;
		} else if(portalColor.equalsIgnoreCase("LIME")) {
			return Color.LIME;
		} else if(portalColor.equalsIgnoreCase("MAROON")) {
			return Color.MAROON;
		} else if(portalColor.equalsIgnoreCase("NAVY")) {
			return Color.NAVY;
		} else if(portalColor.equalsIgnoreCase("OLIVE")) {
			return Color.OLIVE;
		} else if(portalColor.equalsIgnoreCase("ORANGE")) {
			return Color.ORANGE;
		} else if(portalColor.equalsIgnoreCase("PURPLE")) {
			return Color.PURPLE;
		} else if(portalColor.equalsIgnoreCase("RED")) {
			return Color.RED;
		} else if(portalColor.equalsIgnoreCase("SILVER")) {
			return Color.SILVER;
		} else if(portalColor.equalsIgnoreCase("TEAL")) {
			return Color.TEAL;
		} else if(portalColor.equalsIgnoreCase("WHITE")) {
			return Color.WHITE;
		} else if(portalColor.equalsIgnoreCase("YELLOW")) {
			return Color.YELLOW;
		}
		return null; // Unknown color names spawn no particles
	}
}
