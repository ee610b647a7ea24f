// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Registers the @SubscribeEvent methods: static ones of a class, or instance ones of an object. */
    void register(Object target);

    /** Hands the event to every listener of its type; true when a listener canceled it. */
    boolean post(Event event);
}
