// Stand-in for Forge's net.minecraftforge.client.event.ClientPlayerNetworkEvent: only what CraftStation calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
