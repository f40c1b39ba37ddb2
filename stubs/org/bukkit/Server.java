// Stand-in for a Bukkit server: a console that loads the plug-in from its plugin.yml and lets a person act as players.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that server software implements. This class instead builds
 * itself, creates the plug-in class named by plugin.yml's main key and registers each command
 * listed there. It then plays text lines: join, tick, move, and slash commands with an optional
 * tab.
 */
public class Server {
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, CommandSender> senders = new HashMap<>();

    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        worlds.put("world", new World("world"));
        senders.put("console", message -> System.out.println("[console] " + message));
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, new PluginCommand()));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("."));
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            try {
                server.run(input.nextLine());
            } catch (RuntimeException e) {
                System.out.println("Could not run that line: " + e);
            }
        }
    }

    public void run(String line) {
        String[] words = line.split(" ", -1);
        if (words[0].equals("join")) {
            senders.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(getWorld("world"), 0, 64, 0)));
        } else if (words[0].equals("tick")) {
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                scheduler.tick();
            }
        } else if (words[1].equals("move")) {
            Player player = (Player) senders.get(words[0]);
            // A move to an unknown world name creates that world, whereas Bukkit.getWorld only
            // finds worlds the server has loaded.
            World world = worlds.computeIfAbsent(words[2], World::new);
            player.location = new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
            pluginManager.callEvent(new PlayerMoveEvent(player));
        } else {
            boolean tab = words[1].equals("tab");
            String label = words[tab ? 2 : 1].substring(1);
            String[] args = Arrays.copyOfRange(words, tab ? 3 : 2, words.length);
            PluginCommand command = commands.get(label);
            if (command == null) {
                System.out.println("Unknown command");
            } else if (tab) {
                System.out.println(command.tabComplete(senders.get(words[0]), label, args));
            } else {
                command.execute(senders.get(words[0]), label, args);
            }
        }
    }

    public World getWorld(String name) {
        if (name == null) {
            throw new IllegalArgumentException("World name cannot be null");
        }
        return worlds.get(name);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
