// Stand-in for Minecraft's StructurePlaceSettings: how a template is turned, clipped and processed when placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

public class StructurePlaceSettings {
    /**
     * This stub always uses NONE and has no setter, while Minecraft's settings can be mirrored.
     */
    private final Mirror mirror = Mirror.NONE;
    private Rotation rotation = Rotation.NONE;
    @Nullable
    private BoundingBox boundingBox;
    private boolean keepLiquids = true;
    private final List<StructureProcessor> processors = new ArrayList<>();

    /** getMirror */
    public Mirror m_74401_() {
        return mirror;
    }

    /** getRotation */
    public Rotation m_74404_() {
        return rotation;
    }

    /** getBoundingBox */
    @Nullable
    public BoundingBox m_74409_() {
        return boundingBox;
    }

    /** setKeepLiquids */
    public StructurePlaceSettings m_163782_(boolean keepLiquids) {
        this.keepLiquids = keepLiquids;
        return this;
    }

    public boolean shouldKeepLiquids() {
        return keepLiquids;
    }

    public StructurePlaceSettings setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public StructurePlaceSettings setBoundingBox(@Nullable BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    public StructurePlaceSettings addProcessor(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    public List<StructureProcessor> getProcessors() {
        return processors;
    }
}
