// Stand-in for CraftBukkit's CraftScheduler (1.8.8): sync tasks run in tick(), async ones on worker threads when due; not shipped with the plugin.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private final Queue<Future<?>> running = new ConcurrentLinkedQueue<>();
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Craft Scheduler Thread");
        thread.setDaemon(true);
        return thread;
    });
    private int lastId;
    private long currentTick;

    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period, boolean async) {
        Task task = new Task(++lastId, plugin, runnable, period, async);
        task.next = currentTick + Math.max(1, delay);
        if (async && delay <= 0 && period <= 0) running.add(workers.submit(task::run));
        else tasks.add(task);
        return task;
    }

    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            running.removeIf(Future::isDone);
            tasks.removeIf(task -> task.cancelled);
            for (Task task : tasks) {
                if (task.next <= currentTick) {
                    due.add(task);
                    task.next = currentTick + task.period;
                }
            }
            tasks.removeIf(task -> task.period <= 0 && due.contains(task));
        }
        for (Task task : due) {
            if (task.async) running.add(workers.submit(task::run));
            else if (!task.cancelled) task.run();
        }
    }

    // Waits until every async task handed to the workers (and what they hand on) has finished.
    public void awaitAsync() {
        try {
            for (Future<?> future; (future = running.poll()) != null; ) future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0, false);
    }

    /**
     * A period of 0 or less makes this task run only once here; the real scheduler turns a period
     * of 0 into 1, so the task repeats every tick.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, false);
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, 0, true);
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0, true);
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, true);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period).getTaskId();
    }

    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimerAsynchronously(plugin, task, delay, period).getTaskId();
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (Task task : tasks) {
            if (task.plugin == plugin) task.cancelled = true;
        }
    }

    private static class Task implements BukkitTask {

        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        final boolean async;
        long next;
        volatile boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long period, boolean async) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.period = period;
            this.async = async;
        }

        void run() {
            try {
                runnable.run();
            } catch (Throwable e) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + id + " for " + plugin.getName() + " generated an exception", e);
            }
        }

        public int getTaskId() {
            return id;
        }
    }
}
