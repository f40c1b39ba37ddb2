// Stand-in for the Bukkit API, written for this plug-in; a real server replaces it.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Ignores the plugin argument, while Bukkit's scheduler throws IllegalArgumentException for a
     * null or disabled plugin.
     */
    public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        return schedule(runnable, delay, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        return schedule(runnable, delay, Math.max(1, period));
    }

    private BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, currentTick + delay, period);
        tasks.add(task);
        return task;
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.due > currentTick) {
                continue;
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                System.out.println("Task threw " + e);
            }
            task.due += task.period;
            task.cancelled |= task.period == 0;
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
