package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * The mod's block tags, filled by the tag files under data/graveyard/tags/blocks.
 */
public final class TGTags {
    /** Blocks crows settle on. */
    public static final TagKey<Block> CROW_SETTLE = block("crow_settle");
    /** Bone blocks, the perches corvids like best. */
    public static final TagKey<Block> CORVID_BONES = block("corvid_bones");
    /** Blocks crows like to perch on as landmarks. */
    public static final TagKey<Block> CROW_LANDMARKS = block("crow_landmarks");
    /** Blocks that count as scarecrows. */
    public static final TagKey<Block> SCARECROWS = block("scarecrows");

    private TGTags() {
    }

    private static TagKey<Block> block(String name) {
        return TagKey.m_203882_(Registries.f_256747_, Graveyard.id(name));
    }
}
