package com.garnorio.graveyard.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.blockentities.GravestoneBlockEntity;
import com.garnorio.graveyard.gui.GravestoneScreen;
import com.garnorio.graveyard.init.TGBlockEntities;
import com.garnorio.graveyard.init.TGBlocks;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GravestoneTest {
    private static final BlockPos GROUND = new BlockPos(0, 63, 0);
    private static final BlockPos STONE = GROUND.m_7494_();

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    private static ServerPlayer placing(ServerLevel level, ItemStack stack) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.f_8941_.useItemOn(InteractionHand.MAIN_HAND, GROUND);
        return player;
    }

    private static void type(Screen screen, String text) {
        text.chars().forEach(c -> screen.m_5534_((char) c, 0));
    }

    @Test
    void placingAGravestoneOpensItsEditorAndTheTypedTextReachesTheServer() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = placing(level, new ItemStack(TGItems.GRAVESTONE.get()));
        ClientboundOpenSignEditorPacket open = (ClientboundOpenSignEditorPacket) player.f_8906_.sent.get(0);
        assertEquals(STONE, open.m_132640_());

        // The client holds the placed gravestone, as the block update brings it.
        ClientLevel clientLevel = new ClientLevel();
        clientLevel.m_7731_(STONE, TGBlocks.GRAVESTONE.get().m_49966_(), 3);
        ClientPacketListener client = new ClientPacketListener(Minecraft.m_91087_(), clientLevel, player.f_8906_);
        open.m_5797_(client);
        Screen editor = Minecraft.m_91087_().f_91080_;
        assertInstanceOf(GravestoneScreen.class, editor);
        type(editor, "Here lies");
        editor.m_7933_(264, 0, 0);
        type(editor, "Bob");
        editor.m_7379_();
        GravestoneBlockEntity gravestone = (GravestoneBlockEntity) level.m_7702_(STONE);
        assertEquals("Here lies", gravestone.getText(0, false).getString());
        assertEquals("Bob", gravestone.getText(1, true).getString());

        // A sign, or any other position, still gets the game's sign editor.
        new ClientboundOpenSignEditorPacket(new BlockPos(9, 64, 9), true).m_5797_(client);
        assertInstanceOf(SignEditScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void onlyOperatorsMaySetAGravestonesDataFromAnItem() {
        assertTrue(TGBlockEntities.GRAVESTONE_BLOCK_ENTITY.get().onlyOpCanSetNbt());
        assertTrue(BlockEntityType.SIGN.onlyOpCanSetNbt());
        assertFalse(BlockEntityType.BELL.onlyOpCanSetNbt());

        ItemStack forged = new ItemStack(TGItems.GRAVESTONE.get());
        CompoundTag data = new CompoundTag();
        data.m_128359_("Text1", "Forged");
        forged.m_41784_().m_128365_("BlockEntityTag", data);
        ServerLevel level = new ServerLevel();
        placing(level, forged.m_41777_());
        assertEquals("", ((GravestoneBlockEntity) level.m_7702_(STONE)).getText(0, false).getString());

        ServerLevel opLevel = new ServerLevel();
        ServerPlayer op = new ServerPlayer(opLevel);
        op.permissionLevel = 2;
        op.m_150110_().f_35937_ = true;
        op.m_21008_(InteractionHand.MAIN_HAND, forged);
        op.f_8941_.useItemOn(InteractionHand.MAIN_HAND, GROUND);
        assertEquals("Forged", ((GravestoneBlockEntity) opLevel.m_7702_(STONE)).getText(0, false).getString());
    }
}
