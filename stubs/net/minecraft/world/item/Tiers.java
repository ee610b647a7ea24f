// Stand-in for Minecraft's Tiers: the game's tool materials, by their attack damage bonus.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(2.0F);

    private final float attackDamageBonus;

    Tiers(float attackDamageBonus) {
        this.attackDamageBonus = attackDamageBonus;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }
}
