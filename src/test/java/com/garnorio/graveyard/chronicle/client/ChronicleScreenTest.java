/*
 * Drives the client chronicle screens by setting a ClientLevel and LocalPlayer on the shared
 * Minecraft instance once for all tests. draw renders a screen and keeps only its text lines with
 * the position suffix cut off, and click sends a mouse press just inside a widget's corner.
 * Together they follow the path from the inventory button to the chapter list and paged book, the
 * config switch that hides the button, opening the book from a page item, and the order in which
 * chapter files load. ClientChronicle.receive sets which pages count as found before a screen is
 * drawn.
 */
package com.garnorio.graveyard.chronicle.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.init.TGItems;
import com.garnorio.graveyard.item.DiaryPageItem;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChronicleScreenTest {
    private static final Minecraft CLIENT = Minecraft.m_91087_();

    @BeforeAll
    static void start() {
        ModLoader.start();
        CLIENT.f_91073_ = new ClientLevel();
        CLIENT.f_91074_ = new LocalPlayer(CLIENT.f_91073_);
    }

    /**
     * Lines starting with "blit" are texture draws and are skipped; every other line is cut at "
     * @" so only its text is compared, which means each kept line must contain " @".
     */
    private static List<String> draw(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(line -> !line.startsWith("blit")).map(line -> line.substring(0, line.indexOf(" @"))).toList();
    }

    private static void click(AbstractWidget widget) {
        // Clicks one pixel right and below the widget's origin as given by m_252754_ and
        // m_252907_, so the press falls inside any widget at least 2 pixels wide and high.
        CLIENT.f_91080_.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
    }

    @Test
    void theInventoryButtonOpensTheChapterListAndThePagedBook() {
        ClientChronicle.receive(Set.of("act1/ashes"), null);
        CLIENT.m_91152_(new InventoryScreen(CLIENT.f_91074_));
        click(CLIENT.f_91080_.m_6702_().stream().filter(w -> w instanceof ChronicleButton).findFirst().orElseThrow());

        ChronicleScreen screen = assertInstanceOf(ChronicleScreen.class, CLIENT.f_91080_);
        List<String> page1 = draw(screen);
        assertEquals(List.of("Chronicle", "Act I", "  ? ? ?", "  Ashes", "Act II", "  ? ? ?", "1 of 3 pages found", "Ashes"),
                page1.subList(0, 8));
        // Presses the first PageButton whose f_93624_ is true, so a button hidden on this page is
        // not picked.
        click(screen.m_6702_().stream().filter(w -> w instanceof PageButton && w.f_93624_).findFirst().orElseThrow());
        List<String> page2 = draw(screen);
        assertFalse(page1.stream().anyMatch(line -> line.contains("remember.")));
        assertTrue(page2.stream().anyMatch(line -> line.contains("remember.")), page2::toString);
        // on a screen 67 high the progress line sits at y 56, so the list stops after the row at y 40
        screen.m_6575_(CLIENT, screen.f_96543_, 67);
        assertEquals(List.of("Chronicle", "Act I", "  ? ? ?", "  Ashes", "1 of 3 pages found"), draw(screen).subList(0, 5));
    }

    @Test
    void theButtonIsHiddenWhenTheConfigSaysSo() {
        // The config is shared, so the finally block must restore the flag or later tests would
        // open inventories without the button.
        Graveyard.getConfig().set("chronicleInventoryButton", false);
        try {
            CLIENT.m_91152_(new InventoryScreen(CLIENT.f_91074_));
            assertTrue(CLIENT.f_91080_.m_6702_().stream().noneMatch(w -> w instanceof ChronicleButton));
        } finally {
            Graveyard.getConfig().set("chronicleInventoryButton", true);
        }
    }

    @Test
    void usingAPageOnTheClientOpensTheChronicleAtIt() {
        // Closes any open screen first, so the screen found afterwards can only have been opened
        // by the item use.
        CLIENT.m_91152_(null);
        CLIENT.f_91074_.m_21008_(InteractionHand.MAIN_HAND, DiaryPageItem.of(TGItems.DIARY_PAGE.get(), "act2/altar"));
        // Calling the item's m_7203_ on the client level opens the chronicle at that page, whose
        // title is "The Altar".
        TGItems.DIARY_PAGE.get().m_7203_(CLIENT.f_91073_, CLIENT.f_91074_, InteractionHand.MAIN_HAND);
        assertTrue(draw(CLIENT.f_91080_).contains("The Altar"));
    }

    @Test
    void chaptersComeInActThenOrderAndABrokenFileIsSkipped() {
        // Act 1 comes before act 2, and within act 1 bells comes before ashes, so the chapter
        // files' own order setting wins over id order; a broken file drops out without failing the
        // load.
        assertEquals(List.of("act1/bells", "act1/ashes", "act2/altar"),
                ChronicleChapters.load().stream().map(ChronicleChapters.Chapter::id).toList());
    }
}
