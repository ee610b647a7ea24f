/*
 * Checks the mod's entity renderers by drawing spawned entities through the client's entity
 * dispatcher into a recording buffer source and reading back what was drawn. start loads the mod
 * and gives the shared client a level, so spawn and every test depend on it having run first.
 * spawn builds an entity against that one level and adds it there. render reduces each recorded
 * buffer to one string, so a test can compare the order and kind of draws with a plain list.
 */
package com.garnorio.graveyard.entities.renders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garnorio.graveyard.entities.CrowEntity;
import com.garnorio.graveyard.entities.GhoulEntity;
import com.garnorio.graveyard.init.TGEntities;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderersTest {
    /**
     * Shared by every test; its level is set once in start and entities from earlier tests stay in
     * it.
     */
    private static final Minecraft CLIENT = Minecraft.m_91087_();
    /** Some light other than full brightness, so the eyes' own light shows. */
    private static final int LIGHT = 0x500030;

    @BeforeAll
    static void start() {
        ModLoader.start();
        // Each test reads only the buffers from its own dispatcher call, so entities that pile up
        // in this level do not affect the results.
        CLIENT.f_91073_ = new ClientLevel();
    }

    private static <T extends Entity> T spawn(Supplier<EntityType<T>> type) {
        T entity = type.get().m_20615_(CLIENT.f_91073_);
        CLIENT.f_91073_.m_7967_(entity);
        return entity;
    }

    /** Renders the entity as the game's dispatcher does: each buffer's texture and the light its model got, then the shadow's half width. */
    private static List<String> render(Entity entity) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        CLIENT.m_91290_().m_114384_(entity, 0, 0, 0, 0, 0, new PoseStack(), buffers, LIGHT);
        // A buffer with models becomes its texture path plus a label for its first model's light:
        // exactly 0xF00000 gives full, LIGHT gives lit, anything else dark. A buffer with no
        // models becomes the largest vertex x; with the entity drawn at x 0 that gives, for
        // example, 0.7 for a ghoul. orElseThrow fails the test if such a buffer has no vertices.
        return buffers.buffers.stream().map(buffer -> ((RenderType) buffer.type).texture.m_135815_() + (buffer.models.isEmpty()
                ? " " + buffer.vertices.stream().map(BufferBuilder.Vertex::x).max(Float::compare).orElseThrow()
                : buffer.models.get(0).light() == 0xF00000 ? " full" : buffer.models.get(0).light() == LIGHT ? " lit" : " dark")).toList();
    }

    @Test
    void eachEntityDrawsItsModelThenItsLayersThenItsShadow() {
        // The expected lists are ordered: body texture first, then an eyes layer when the entity
        // has one, then the shadow. Eyes layers must read full even though LIGHT is passed in.
        GhoulEntity ghoul = spawn(TGEntities.GHOUL);
        CompoundTag variant = new CompoundTag();
        // Variant 2 must pick the skin2 textures for both the body and the eyes layer.
        variant.m_128344_("Variant", (byte) 2);
        ghoul.m_7378_(variant);
        assertEquals(List.of("textures/entity/ghoul_skin2.png lit", "textures/entity/ghoul_eyes_skin2.png full", "textures/misc/shadow.png 0.7"), render(ghoul));
        // Ghouling, nightmare and corrupted evoker draw no eyes layer, so their lists have two
        // entries.
        assertEquals(List.of("textures/entity/ghouling.png lit", "textures/misc/shadow.png 0.7"), render(spawn(TGEntities.GHOULING)));
        assertEquals(List.of("textures/entity/tormented_villager.png lit", "textures/entity/tormented_villager_eyes.png full", "textures/misc/shadow.png 0.4"),
                render(spawn(TGEntities.TORMENTED_VILLAGER)));
        assertEquals(List.of("textures/entity/reaper.png lit", "textures/entity/reaper_eyes.png full", "textures/misc/shadow.png 0.4"), render(spawn(TGEntities.REAPER)));
        assertEquals(List.of("textures/entity/nightmare.png lit", "textures/misc/shadow.png 0.4"), render(spawn(TGEntities.NIGHTMARE)));
        assertEquals(List.of("textures/entity/acolyte.png lit", "textures/entity/acolyte_eyes.png full", "textures/misc/shadow.png 0.4"), render(spawn(TGEntities.ACOLYTE)));
        assertEquals(List.of("textures/entity/corrupted_evoker.png lit", "textures/misc/shadow.png 0.4"), render(spawn(TGEntities.CORRUPTED_EVOKER)));
    }

    @Test
    void aDyingGhoulStaysUpright() {
        GhoulEntity ghoul = spawn(TGEntities.GHOUL);
        // The test treats f_20919_ at 15 as a dying ghoul. Its body model's pose must still be the
        // identity matrix, so no rotation or offset is applied to the body.
        ghoul.f_20919_ = 15;
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        CLIENT.m_91290_().m_114384_(ghoul, 0, 0, 0, 0, 0, new PoseStack(), buffers, LIGHT);
        // Index 0 is the body buffer, per the order the first test checks.
        assertEquals(new Matrix4f(), buffers.buffers.get(0).models.get(0).pose());
    }

    @Test
    void aCrowDrawsWhatItHoldsAndNothingWithAnEmptyBeak() {
        CrowEntity crow = spawn(TGEntities.CROW);
        // With an empty main hand only the body and shadow are drawn.
        assertEquals(List.of("textures/entity/crow.png lit", "textures/misc/shadow.png 0.2"), render(crow));
        ItemStack held = new ItemStack(Items.f_42590_);
        crow.m_8061_(EquipmentSlot.MAINHAND, held);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        CLIENT.m_91290_().m_114384_(crow, 0, 0, 0, 0, 0, new PoseStack(), buffers, LIGHT);
        // Index 1 is the first buffer after the body. Its first model must be the very stack the
        // crow holds, and it must be drawn at the light passed in, not full.
        assertSame(held, buffers.buffers.get(1).models.get(0).model());
        assertEquals(LIGHT, buffers.buffers.get(1).models.get(0).light());
    }
}
