// Stand-in for Forge's ServerAboutToStartEvent: posted as a server is created, before its levels load.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerAboutToStartEvent extends Event {
}
