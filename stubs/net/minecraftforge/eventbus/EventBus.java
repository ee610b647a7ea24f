// Stand-in for Forge's event bus: listeners found by @SubscribeEvent, called by event type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Method method, Class<?> type) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** The type every listened event must have: Event on Forge's bus, IModBusEvent on a mod bus. */
    private final Class<?> baseType;

    public EventBus() {
        this(Event.class);
    }

    public EventBus(Class<?> baseType) {
        this.baseType = baseType;
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            // Silently skips annotated methods that lack exactly one Event parameter, where
            // Forge's bus throws for them.
            if (method.isAnnotationPresent(SubscribeEvent.class)
                    && Modifier.isStatic(method.getModifiers()) == statics
                    && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                if (!baseType.isAssignableFrom(method.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Listener " + method + " takes an event that is not a subtype of "
                            + baseType.getName() + ", the only events this bus carries");
                }
                listeners.add(new Listener(statics ? null : target, method, method.getParameterTypes()[0]));
            }
        }
    }

    /**
     * Calls every matching listener in registration order, even after one cancels; Forge's bus
     * orders by priority and skips canceled events for listeners that don't opt in.
     */
    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type.isInstance(event)) {
                try {
                    listener.method.invoke(listener.owner, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException runtime) {
                        throw runtime;
                    }
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
