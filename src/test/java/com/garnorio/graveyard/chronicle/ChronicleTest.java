/*
 * Covers the server side of diary pages: a use records the page, syncs the found set to
 * ClientChronicle and shows a toast. It also checks the repeat-page notice, creative and
 * invalid-id cases, lectern reading, resending the set at login, id validation and the
 * ChronicleSync payload format. ClientChronicle and the toast list are static client state, so
 * freshClient clears both before each test; otherwise found ids and shown toasts would leak
 * between tests. Server players are built around fresh ServerLevels, while assertions read the
 * client-side copy, so every check also proves the sync reached it.
 */
package com.garnorio.graveyard.chronicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.chronicle.client.ClientChronicle;
import com.garnorio.graveyard.init.TGItems;
import com.garnorio.graveyard.item.DiaryPageItem;
import com.garnorio.graveyard.platform.ChronicleSync;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChronicleTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    @BeforeEach
    void freshClient() {
        // A null newly-found id alongside an empty set empties the found set without showing any
        // toast.
        ClientChronicle.receive(Set.of(), null);
        Minecraft.m_91087_().m_91300_().shown.clear();
    }

    /**
     * Builds a fresh player whose main hand holds count copies of a diary page for the given id.
     */
    private static ServerPlayer holding(String page, int count) {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        ItemStack stack = DiaryPageItem.of(TGItems.DIARY_PAGE.get(), page);
        stack.m_41764_(count);
        player.m_21008_(HAND, stack);
        return player;
    }

    @Test
    void usingAPageRecordsItOnceSyncsItAndShowsAToast() {
        ServerPlayer player = holding("act1/ashes", 2);
        player.f_8941_.useItem(HAND);
        assertEquals(Set.of("act1/ashes"), ClientChronicle.found());
        // Using one of two pages consumes exactly one, and the first find sends no chat message.
        assertEquals(1, player.m_21205_().m_41613_());
        assertTrue(player.messages.isEmpty());
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().m_91300_().render(graphics, System.currentTimeMillis());
        // Rendered toast lines look like text followed by " @" and a position, so a line starting
        // "Ashes @" is the page title on the toast.
        assertTrue(graphics.drawn.stream().anyMatch(line -> line.startsWith("Ashes @")), graphics.drawn::toString);

        // The second use finds the id already known: it posts the gray notice, still consumes the
        // last page, and does not add a second toast.
        player.f_8941_.useItem(HAND);
        MutableComponent notice = (MutableComponent) player.messages.get(0);
        assertEquals("You already know this page", notice.getString());
        assertTrue(notice.style.contains(ChatFormatting.GRAY));
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(1, Minecraft.m_91087_().m_91300_().shown.size());
    }

    @Test
    void aCreativePlayerKeepsThePageAndAnInvalidPageDoesNothing() {
        ServerPlayer creative = holding("act1/bells", 1);
        creative.m_150110_().f_35937_ = true;
        creative.f_8941_.useItem(HAND);
        // Creative use records the page but leaves the count at 1.
        assertEquals(1, creative.m_21205_().m_41613_());
        assertTrue(ClientChronicle.isFound("act1/bells"));

        // Uppercase letters make this id invalid, so the use neither consumes the page nor changes
        // the found set, which still holds act1/bells from the creative use above.
        ServerPlayer player = holding("Act1/Ashes", 1);
        player.f_8941_.useItem(HAND);
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(Set.of("act1/bells"), ClientChronicle.found());
    }

    @Test
    void aLecternBookWithAPageIsRecordedUnlessTheSneakingPlayerHoldsAnItem() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, Blocks.LECTERN.m_49966_(), 3);
        ((LecternBlockEntity) level.m_7702_(pos)).m_59536_(DiaryPageItem.of(new Item(new Item.Properties()), "act2/altar"));

        ServerPlayer sneaking = new ServerPlayer(level);
        sneaking.m_20260_(true);
        sneaking.m_21008_(HAND, new ItemStack(TGItems.DIARY_PAGE.get()));
        // A sneaking player holding an item is handled without reading the book, so nothing is
        // recorded.
        sneaking.f_8941_.useItemOn(HAND, pos);
        assertFalse(ClientChronicle.isFound("act2/altar"));

        // A new player with an empty hand reads the lectern, and the page id is recorded.
        new ServerPlayer(level).f_8941_.useItemOn(HAND, pos);
        assertTrue(ClientChronicle.isFound("act2/altar"));
    }

    @Test
    void theSavedSetIsSentAgainAtLogin() {
        ServerPlayer player = holding("act1/ashes", 1);
        player.f_8941_.useItem(HAND);
        // Clears only the client copy; the server-side record on player stays, and it is what the
        // save below carries.
        ClientChronicle.receive(Set.of(), null);

        ServerPlayer relogged = new ServerPlayer(new ServerLevel());
        // Writes player with m_20240_ and loads the tag into relogged with m_20258_, so the found
        // set reaches the new player only through saved data.
        relogged.m_20258_(player.m_20240_(new CompoundTag()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(relogged));
        assertEquals(Set.of("act1/ashes"), ClientChronicle.found());
        // The shown count stays at the 1 from the first use, so the login resend fills the set
        // without a new toast.
        assertEquals(1, Minecraft.m_91087_().m_91300_().shown.size());
    }

    @Test
    void idsAreLowercaseResourcePaths() {
        assertTrue(Chronicle.isValidId("act1/ashes"));
        assertTrue(Chronicle.isValidId("a.b-c_9"));
        // Rejects null, empty, uppercase, spaces, a leading or trailing slash, an empty segment
        // and a colon.
        for (String bad : Arrays.asList(null, "", "Act1", "a b", "/a", "a/", "a//b", "a:b")) {
            assertFalse(Chronicle.isValidId(bad), bad);
        }
    }

    @Test
    void thePayloadRoundTripsAndDropsInvalidIds() {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // The invalid entry is dropped from the list and, as the newly-found id, read back as
        // null, so order among the valid ids is kept.
        ChronicleSync.write(buf, List.of("act1/ashes", "Not Valid", "act2/altar"), "Not Valid");
        ChronicleSync.Payload payload = ChronicleSync.read(buf);
        assertEquals(List.of("act1/ashes", "act2/altar"), List.copyOf(payload.found()));
        assertNull(payload.newlyFound());

        buf = new FriendlyByteBuf();
        // An empty found list can still carry a valid newly-found id.
        ChronicleSync.write(buf, List.of(), "act1/ashes");
        assertEquals("act1/ashes", ChronicleSync.read(buf).newlyFound());
    }
}
