// Stand-in for the Paper API: calls every registered @EventHandler method that accepts an event.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    public final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        this.listeners.add(listener);
    }

    public <T extends Event> T callEvent(T event) {
        for(Listener listener : new ArrayList<>(this.listeners)) {
            for(Method method : listener.getClass().getMethods()) {
                // Unlike Paper, non-public handlers are skipped and priority order is ignored.
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch(InvocationTargetException e) {
                        // Paper logs a handler's exception instead of throwing it.
                        throw new RuntimeException(e.getCause());
                    } catch(IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return event;
    }
}
