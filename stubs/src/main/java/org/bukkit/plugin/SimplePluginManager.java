// Stand-in for Bukkit's SimplePluginManager (1.8.8); not shipped with the plugin.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SimplePluginManager implements PluginManager {

    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    // Handlers run by priority, in the order they were registered; the ones registered while the event runs wait for the next.
    public void callEvent(Event event) {
        Map<Listener, Plugin> registered = new LinkedHashMap<>(listeners);
        for (EventPriority priority : EventPriority.values()) {
            registered.forEach((listener, plugin) -> {
                // Only public methods are found here, while Bukkit also picks up the listener
                // class's declared non-public handlers.
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler == null || handler.priority() != priority || !method.getParameterTypes()[0].isInstance(event)) continue;
                    if (handler.ignoreCancelled() && event instanceof Cancellable && event.isCancelled()) continue;
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                        Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + plugin.getName(), cause);
                    }
                }
            });
        }
    }

    /**
     * Only enabled plugins are listed, because disablePlugin removes them, while Bukkit keeps
     * disabled plugins in this list.
     */
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (!plugins.remove(plugin)) return;
        try {
            plugin.onDisable();
        } catch (Throwable e) {
            Bukkit.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
        }
        Bukkit.getScheduler().cancelTasks(plugin);
        // The event fires after onDisable here, while Bukkit fires it before calling onDisable.
        callEvent(new PluginDisableEvent(plugin));
        listeners.values().removeIf(owner -> owner == plugin);
    }
}
