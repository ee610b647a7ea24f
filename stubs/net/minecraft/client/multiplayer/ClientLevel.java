// Stand-in for Minecraft's ClientLevel: the client side of a level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** entitiesForRendering: the stand-in's view takes in the whole level. */
    public Iterable<Entity> m_104735_() {
        return m_6443_(Entity.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), entity -> true);
    }
}
