// Stand-in for Minecraft's AbstractHorse: a horse, tamed or wild.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import net.minecraft.world.entity.animal.Animal;

public class AbstractHorse extends Animal {
    /**
     * A plain field, unlike Minecraft's synced and saved tame flag.
     */
    private boolean tamed;

    public AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /** isTamed */
    public boolean m_30614_() {
        return tamed;
    }

    /** setTamed */
    public void m_30651_(boolean tamed) {
        this.tamed = tamed;
    }
}
