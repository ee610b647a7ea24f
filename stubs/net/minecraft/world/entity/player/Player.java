// Stand-in for Minecraft's Player: inventory, hands, abilities and messages of a player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** Forge's key of the persistent data a player keeps through death. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    /** The operator level the server gives this player; 0 for none. */
    public int permissionLevel;

    /** canUseGameMasterBlocks */
    public boolean m_36337_() {
        return abilities.f_35937_ && permissionLevel >= 2;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getItemBySlot: the hands are the selected hotbar slot and slot 40 */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.m_8020_(inventory.f_35977_)
                : slot == EquipmentSlot.OFFHAND ? inventory.m_8020_(40) : super.m_6844_(slot);
    }

    /** setItemSlot */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND) {
            inventory.m_6836_(slot == EquipmentSlot.MAINHAND ? inventory.f_35977_ : 40, stack);
        } else {
            super.m_8061_(slot, stack);
        }
    }

    /** attack: with a sword's damage added; a hit is remembered as the last mob hurt, and the held item's hook runs. */
    public void m_5706_(Entity target) {
        float weapon = m_21205_().m_41720_() instanceof SwordItem sword ? sword.m_43299_() : 0;
        if (target.m_6469_(new DamageSource(this), (float) m_21133_(Attributes.f_22281_) + weapon)) {
            m_21335_(target);
            if (target instanceof LivingEntity living) m_21205_().m_41640_(living, this);
        }
    }

    /** interactOn: uses the entity with the item in that hand. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        return entity.m_6096_(this, hand);
    }

    /** canHarmPlayer: unless both are on one team that forbids friendly fire. */
    public boolean m_7099_(Player other) {
        PlayerTeam team = m_5647_();
        return team == null || team != other.m_5647_() || team.isAllowFriendlyFire();
    }

    /** drop: the stack leaves the player as an item entity at its feet */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    /** isSecondaryUseActive */
    public boolean m_36341_() {
        return m_6144_();
    }

    /** displayClientMessage: shown in chat, or above the hotbar */
    public void m_5661_(Component message, boolean actionBar) {
    }
}
