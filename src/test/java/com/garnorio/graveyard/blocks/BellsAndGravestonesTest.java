/*
 * Drives server and client level objects through real interactions to check two gravestone-related
 * behaviours. The first is bell ringing that redeems nearby tormented villagers on a cooldown. The
 * second is the gravestone placement flow: the server sends an editor packet, the client opens a
 * screen, and the typed text returns to the block entity. Every test builds its own ServerLevel,
 * so no world state carries between tests. ModLoader.start runs once before any of them so the
 * registries behind TGBlocks, TGItems and TGEntities can be resolved.
 */
package com.garnorio.graveyard.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.blockentities.GravestoneBlockEntity;
import com.garnorio.graveyard.entities.TormentedVillagerEntity;
import com.garnorio.graveyard.gui.GravestoneScreen;
import com.garnorio.graveyard.init.TGBlockEntities;
import com.garnorio.graveyard.init.TGBlocks;
import com.garnorio.graveyard.init.TGEntities;
import com.garnorio.graveyard.init.TGItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.SignEditScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundOpenSignEditorPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BellsAndGravestonesTest {
    private static final BlockPos GROUND = new BlockPos(0, 63, 0);
    /**
     * STONE is derived from GROUND with m_7494_, and the placement tests read the block entity
     * there after using an item on GROUND.
     */
    private static final BlockPos STONE = GROUND.m_7494_();

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    /**
     * Casts whatever block entity sits at STONE to GravestoneBlockEntity, so it throws a
     * ClassCastException if no gravestone was placed there; filtered picks which text variant
     * getText returns.
     */
    private static String line(ServerLevel level, int line, boolean filtered) {
        return ((GravestoneBlockEntity) level.m_7702_(STONE)).getText(line, filtered).getString();
    }

    /**
     * Feeds each UTF-16 char of text through m_5534_ with modifier 0, one call per char, the way
     * keyboard input reaches a screen.
     */
    private static void type(Screen screen, String text) {
        text.chars().forEach(c -> screen.m_5534_((char) c, 0));
    }

    /**
     * Spawns at (x, 64, 0) while STONE has x 0, so x alone sets the distance from the bell in
     * these tests.
     */
    private static TormentedVillagerEntity tormented(ServerLevel level, int x) {
        TormentedVillagerEntity tormented = TGEntities.TORMENTED_VILLAGER.get().m_20615_(level);
        tormented.m_6034_(x, 64, 0);
        level.m_7967_(tormented);
        return tormented;
    }

    /** A player uses the bell at STONE, which rings it. */
    private static void ring(ServerLevel level) {
        new ServerPlayer(level).f_8941_.useItemOn(InteractionHand.MAIN_HAND, STONE);
    }

    @Test
    void aRungBellRedeemsTheTormentedNearItOncePerTwentyTicks() {
        ServerLevel level = new ServerLevel();
        level.m_7731_(STONE, Blocks.BELL.m_49966_(), 3);
        // At x 5 this villager is inside the ring's reach; the one at x 60 is outside it but still
        // inside the 64-block box used for counting below.
        TormentedVillagerEntity near = tormented(level, 5);
        TormentedVillagerEntity far = tormented(level, 60);
        ring(level);
        assertTrue(near.m_213877_());
        assertFalse(far.m_213877_());
        AABB around = new AABB(STONE).m_82400_(64);
        // Exactly one Villager in the box after one ring shows that the redeemed villager is
        // replaced by a Villager, while the far one is not.
        assertEquals(1, level.m_45976_(Villager.class, around).size());

        TormentedVillagerEntity late = tormented(level, 3);
        // After 19 ticks the bell is still cooling down, so the ring below must leave late
        // untouched.
        for (int tick = 0; tick < 19; tick++) {
            level.tick();
        }
        ring(level);
        assertFalse(late.m_213877_());
        // The 20th tick ends the cooldown, so the next ring redeems late and the Villager count
        // rises to 2.
        level.tick();
        ring(level);
        assertTrue(late.m_213877_());
        assertEquals(2, level.m_45976_(Villager.class, around).size());
    }

    @Test
    void placingAGravestoneOpensItsEditorAndTheTypedTextReachesTheServer() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TGItems.GRAVESTONE.get()));
        player.f_8941_.useItemOn(InteractionHand.MAIN_HAND, GROUND);
        // The open-editor packet must be the first thing sent to this player after placement, or
        // this cast fails.
        ClientboundOpenSignEditorPacket open = (ClientboundOpenSignEditorPacket) player.f_8906_.sent.get(0);

        // The client holds the placed gravestone, as the block update brings it.
        ClientLevel clientLevel = new ClientLevel();
        clientLevel.m_7731_(STONE, TGBlocks.GRAVESTONE.get().m_49966_(), 3);
        ClientPacketListener client = new ClientPacketListener(Minecraft.m_91087_(), clientLevel, player.f_8906_);
        // Handling the packet on the client opens the gravestone screen only because clientLevel
        // already holds a gravestone at STONE.
        open.m_5797_(client);
        Screen editor = Minecraft.m_91087_().f_91080_;
        assertInstanceOf(GravestoneScreen.class, editor);
        type(editor, "Here lies");
        editor.m_7933_(264, 0, 0);
        type(editor, "Bob");
        // Closing the editor is what sends both lines to the server-side block entity read by
        // line().
        editor.m_7379_();
        assertEquals("Here lies", line(level, 0, false));
        assertEquals("Bob", line(level, 1, true));

        // A sign, or any other position, still gets the game's sign editor.
        new ClientboundOpenSignEditorPacket(new BlockPos(9, 64, 9), true).m_5797_(client);
        assertInstanceOf(SignEditScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void onlyOperatorsMaySetAGravestonesDataFromItsItem() {
        // Both passes set f_35937_ true, so permissionLevel is the only difference: 0 must ignore
        // the item's BlockEntityTag and 2 must apply it.
        for (int permission : new int[] {0, 2}) {
            ServerLevel level = new ServerLevel();
            ServerPlayer player = new ServerPlayer(level);
            player.m_150110_().f_35937_ = true;
            player.permissionLevel = permission;
            ItemStack stack = new ItemStack(TGItems.GRAVESTONE.get());
            CompoundTag data = new CompoundTag();
            data.m_128359_("Text1", "Set by item");
            stack.m_41784_().m_128365_("BlockEntityTag", data);
            player.m_21008_(InteractionHand.MAIN_HAND, stack);
            player.f_8941_.useItemOn(InteractionHand.MAIN_HAND, GROUND);
            assertEquals(permission == 0 ? "" : "Set by item", line(level, 0, false));
        }
    }
}
