// Stand-in for Minecraft's Attributes: the attributes this mod reads or sets.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute(20.0);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute(0.7);
    /** FLYING_SPEED */
    public static final Attribute f_22280_ = new Attribute(0.4);
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = new Attribute(32.0);
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute(2.0);
}
