// Stand-in for Forge's RegisterEvent: posted on the mod bus once the mods are constructed.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
}
