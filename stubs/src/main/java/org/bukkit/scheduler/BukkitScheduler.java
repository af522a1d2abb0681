// Stand-in for the Paper API: counts ticks and runs the tasks that are due on each.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private record Task(Runnable runnable, long due, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * The plugin is ignored and no id is returned, while Paper returns a task id and cancels a
     * plugin's tasks on disable.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        this.tasks.add(new Task(runnable, this.currentTick + delay, period));
    }

    public void runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
    }

    public void runTask(Plugin plugin, Runnable runnable) {
        scheduleSyncRepeatingTask(plugin, runnable, 0, 0);
    }

    public void tick() {
        this.currentTick++;
        for(Task task : new ArrayList<>(this.tasks)) {
            if(task.due() <= this.currentTick) {
                this.tasks.remove(task);
                if(task.period() > 0) this.tasks.add(new Task(task.runnable(), this.currentTick + task.period(), task.period()));
                task.runnable().run();
            }
        }
    }
}
