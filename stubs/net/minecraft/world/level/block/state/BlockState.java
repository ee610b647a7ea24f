// Stand-in for Minecraft's BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(Block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) {
        return BuiltInRegistries.f_256975_.isInTag(tag, block);
    }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!m_61138_(property))
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!m_61138_(property) || !property.m_6908_().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.m_49965_().state(changed);
    }

    /** use */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** isAir */
    public boolean m_60795_() {
        return block.f_60439_.isAir;
    }

    /** canBeReplaced */
    public boolean m_247087_() {
        return block.f_60439_.replaceable;
    }

    /** ignitedByLava */
    public boolean m_278200_() {
        return block.f_60439_.ignitedByLava;
    }

    /** getSoundType */
    public SoundType m_60827_() {
        return block.f_60439_.soundType;
    }

    /** getRenderShape */
    public RenderShape m_60799_() {
        // Decided by the air flag alone; in the game each block can choose its own render shape.
        return m_60795_() ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.f_60439_.hasCollision ? block.shape(this) : Shapes.m_83040_();
    }

    /** isCollisionShapeFullBlock */
    public boolean m_60838_(BlockGetter level, BlockPos pos) {
        return m_60812_(level, pos).isFullBlock();
    }

    /** isFaceSturdy */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction side) {
        // Reads the collision shape; the game reads each block's support shape, which some blocks
        // replace.
        return m_60812_(level, pos).faceFull(side);
    }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) {
        return turned(rotation::m_55954_);
    }

    /** mirror */
    public BlockState m_60715_(Mirror mirror) {
        return turned(mirror::m_54848_);
    }

    /**
     * Turns only the horizontal facing; the game lets each block rotate or mirror its own
     * properties, such as a pillar's axis or a fence's side flags.
     */
    private BlockState turned(UnaryOperator<Direction> turn) {
        DirectionProperty facing = BlockStateProperties.f_61374_;
        return m_61138_(facing) ? m_61124_(facing, turn.apply(m_61143_(facing))) : this;
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
