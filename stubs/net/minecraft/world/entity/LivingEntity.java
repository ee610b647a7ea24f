// Stand-in for Minecraft's LivingEntity: health, death, attributes, inputs and plain movement.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, Double> attributes = new HashMap<>();
    private final Map<EquipmentSlot, net.minecraft.world.item.ItemStack> equipment = new java.util.EnumMap<>(EquipmentSlot.class);
    private final java.util.List<net.minecraft.world.effect.MobEffectInstance> activeEffects = new java.util.ArrayList<>();
    private float health;
    private float speed;
    private boolean dead;
    /** deathTime */
    public int f_20919_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    /** xxa: sideways input */
    public float f_20900_;
    /** zza: forward input */
    public float f_20902_;

    /** getItemBySlot */
    public net.minecraft.world.item.ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, net.minecraft.world.item.ItemStack.f_41583_);
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getItemInHand */
    public net.minecraft.world.item.ItemStack m_21120_(net.minecraft.world.InteractionHand hand) {
        return m_6844_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack) {
        m_8061_(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public net.minecraft.world.item.ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public net.minecraft.world.item.ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** getActiveEffects */
    public java.util.Collection<net.minecraft.world.effect.MobEffectInstance> m_21220_() {
        return activeEffects;
    }

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier != null) attributes.putAll(supplier.values());
        health = m_21233_();
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        // An attribute the supplier lacks falls back to its default value, unlike Minecraft, which
        // throws IllegalArgumentException for an attribute missing from the mob's supplier.
        return attributes.getOrDefault(attribute, attribute.m_22082_());
    }

    /** broadcastBreakEvent: the item breaking in that hand; the stand-in shows no break particles. */
    public void m_21190_(InteractionHand hand) {
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth */
    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    /** hurt: a hurt sound, or the death sound and death. */
    public boolean m_6469_(DamageSource source, float amount) {
        // Takes the amount straight off health, with none of Minecraft's invulnerability check,
        // hurt cooldown, armor, knockback, totem check or Forge attack and hurt events.
        if (m_9236_().m_5776_() || m_21224_()) return false;
        m_21153_(health - amount);
        if (!m_21224_()) {
            m_6677_(source);
            return true;
        }
        SoundEvent deathSound = m_5592_();
        if (deathSound != null) m_5496_(deathSound, 1.0F, 1.0F);
        m_6667_(source);
        return true;
    }

    /** playHurtSound */
    protected void m_6677_(DamageSource source) {
    }

    /** getDeathSound */
    @org.jetbrains.annotations.Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    /** die: Forge's living death event may cancel it; the killer gets its say through createWitherRose. */
    public void m_6667_(DamageSource source) {
        // Unlike Minecraft's die, this drops no loot and awards no kill score.
        if (dead || m_213877_() || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        m_21268_(source.m_7639_() instanceof LivingEntity killer ? killer : null);
    }

    /** createWitherRose */
    protected void m_21268_(@org.jetbrains.annotations.Nullable LivingEntity adversary) {
    }

    @org.jetbrains.annotations.Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    /** getLastHurtMob */
    @org.jetbrains.annotations.Nullable
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    /** getLastHurtMobTimestamp */
    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    /** setLastHurtMob: remembered with the tick it happened on. */
    public void m_21335_(Entity target) {
        lastHurtMob = target instanceof LivingEntity living ? living : null;
        lastHurtMobTimestamp = f_19797_;
    }

    /** canAttack: only a living, visible, vulnerable target. */
    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !target.m_5833_() && !target.m_20147_();
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        nbt.m_128350_("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        if (nbt.m_128425_("Health", 99)) m_21153_(nbt.m_128457_("Health"));
    }

    /** setSpeed */
    public void m_7910_(float speed) {
        this.speed = speed;
    }

    /** getSpeed */
    public float m_6113_() {
        return speed;
    }

    /** setZza */
    public void m_21564_(float zza) {
        f_20902_ = zza;
    }

    /** setYya: the stand-in moves vertically by motion only. */
    public void m_21567_(float yya) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6107_()) {
            f_20900_ = f_20902_ = 0;
        } else if (!m_9236_().m_5776_()) {
            m_6140_();
        }
        travel();
        if (m_21224_()) m_6153_();
    }

    /** isImmobile */
    protected boolean m_6107_() {
        return m_21224_();
    }

    /** serverAiStep */
    protected void m_6140_() {
    }

    /** tickDeath */
    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().m_5776_()) m_142687_(RemovalReason.KILLED);
    }

    /** The velocity eases toward the facing-relative input; gravity pulls unless switched off. */
    private void travel() {
        // Simplified movement, not Minecraft's: input adds straight to the velocity and the sum
        // halves each tick, collision probes single block positions, and there is no friction,
        // jumping or step-up. Only the 0.08 gravity and the 0.98 vertical drag match.
        double yaw = Math.toRadians(m_146908_()), sin = Math.sin(yaw), cos = Math.cos(yaw);
        Vec3 v = m_20184_();
        double vx = (v.f_82479_ + f_20900_ * cos - f_20902_ * sin) * 0.5;
        double vz = (v.f_82481_ + f_20902_ * cos + f_20900_ * sin) * 0.5;
        double vy = m_20068_() ? v.f_82480_ : (v.f_82480_ - 0.08) * 0.98;
        double x = m_20185_(), y = m_20186_(), z = m_20189_();
        f_19862_ = solid(x + vx, y, z + vz);
        if (f_19862_) vx = vz = 0;
        boolean ground = vy < 0 && solid(x + vx, y + vy, z + vz);
        if (ground) {
            vy = Math.floor(y + vy) + 1 - y;
        } else if (vy > 0 && solid(x + vx, y + vy + 1, z + vz)) {
            vy = 0;
        }
        m_6034_(x + vx, y + vy, z + vz);
        m_20334_(vx, ground ? 0 : vy, vz);
        m_6853_(ground);
        f_267362_.update((float) Math.min(Math.sqrt(vx * vx + vz * vz) * 4, 1), 0.4F);
    }

    private boolean solid(double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        return !m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_();
    }
}
