// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: only what CraftStation calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Calls every listener whose event type the event is an instance of; returns isCanceled(). */
    boolean post(Event event);
}
