// Stand-in for Minecraft's ItemEntity: a dropped stack that despawns after 6000 ticks and breaks when hurt enough.
package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final int UNLIMITED = -32768;
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private float health = 5.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setUnlimitedLifetime */
    public void m_149678_() {
        age = UNLIMITED;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (age != UNLIMITED) age++;
        if (!m_9236_().f_46443_ && age >= 6000) m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No item-specific immunity here; Minecraft also spares fire-resistant items from fire and
        // nether stars from explosions.
        if (m_6673_(source)) return false;
        health -= amount;
        if (health <= 0) m_146870_();
        return true;
    }
}
