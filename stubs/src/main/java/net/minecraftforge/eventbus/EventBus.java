// Stand-in for Forge's event bus implementation (net.minecraftforge.eventbus.EventBus): plain listener list.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Event>) listener));
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics
                    || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            Object receiver = statics ? null : target;
            listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }));
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.offer(event);
        }
        return event.isCanceled();
    }

    /**
     * A listener added as a lambda or method reference carries no event type at run time: its cast of the
     * event is what decides. A ClassCastException whose top frame is this class comes from that cast (the
     * lambda's own frame is hidden), so the event is not for it; the event class is then skipped from now on.
     * The JIT may throw that cast's exception without a stack trace, which counts the same.
     */
    private static final class Listener {
        private final Class<?> type;
        private final Consumer<Event> consumer;
        private final Set<Class<?>> rejected = new HashSet<>();

        Listener(Class<?> type, Consumer<Event> consumer) {
            this.type = type;
            this.consumer = consumer;
        }

        void offer(Event event) {
            if (type != null) {
                if (type.isInstance(event)) {
                    consumer.accept(event);
                }
                return;
            }
            if (rejected.contains(event.getClass())) {
                return;
            }
            try {
                consumer.accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length > 0 && !trace[0].getClassName().equals(Listener.class.getName())) {
                    throw e;
                }
                rejected.add(event.getClass());
            }
        }
    }
}
