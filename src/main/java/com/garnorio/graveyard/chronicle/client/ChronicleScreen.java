/*
 * Shows the chapters from ChronicleChapters as a scrollable list beside an open book that displays
 * the selected chapter one page at a time. Initialisation lays out the list and book, adds the two
 * page arrows and the done button, then selects a chapter; selecting wraps its paragraphs into
 * fixed-height pages and resets the page index. Drawing the list and handling clicks on it walk
 * the chapters with the same row arithmetic: act headers and chapters each count as one row, and
 * the first listScroll rows are skipped, so a click lands on the row drawn there. Whether a
 * chapter is readable is asked of ClientChronicle on every frame and click.
 */
package com.garnorio.graveyard.chronicle.client;

import com.garnorio.graveyard.Graveyard;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

/**
 * The Chronicle screen.
 * <p>
 * A list of the chapters on the left, grouped by act, and the selected
 * chapter shown as an open book on the right. Only found chapters can be
 * read; the others show as blanks in the list.
 */
@OnlyIn(Dist.CLIENT)
public class ChronicleScreen extends Screen {

    public static final ResourceLocation BUTTON_TEXTURE =
            Graveyard.id("textures/gui/chronicle_button.png");

    private static final ResourceLocation BOOK_TEXTURE =
            new ResourceLocation("textures/gui/book.png");

    private static final int BOOK_WIDTH = 192;
    private static final int BOOK_HEIGHT = 192;
    private static final int TEXT_WIDTH = 114;
    private static final int TEXT_TOP = 38;
    private static final int LINES_PER_PAGE = 13;

    private static final int LIST_WIDTH = 120;
    private static final int ROW_HEIGHT = 11;

    @Nullable
    private final Screen parent;
    /**
     * Runs when the instance is created, before the constructor body, so the constructor can
     * already search it for openPage.
     */
    private final List<ChronicleChapters.Chapter> chapters =
            ChronicleChapters.load();

    @Nullable
    private ChronicleChapters.Chapter selected;
    private List<List<FormattedCharSequence>> bookPages = List.of();
    private int pageIndex;
    /**
     * Number of list rows, act headers and chapters alike, hidden above the top of the list.
     */
    private int listScroll;

    private int listX;
    private int listY;

    private int bookX;
    private int bookY;

    private PageButton nextButton;
    private PageButton previousButton;

    public ChronicleScreen(@Nullable Screen parent) {
        this(parent, null);
    }

    /**
     * @param openPage The id of the chapter to open at, or null.
     */
    public ChronicleScreen(@Nullable Screen parent,
                            @Nullable String openPage) {
        super(Component.m_237115_("chronicle.graveyard.title"));
        this.parent = parent;

        // An id with no matching chapter leaves selected null, so m_7856_ falls back to the first
        // found chapter.
        if (openPage != null) {
            selected = chapters.stream()
                    .filter(c -> c.id().equals(openPage))
                    .findFirst().orElse(null);
        }
    }

    @Override
    protected void m_7856_() {
        // 120 + 8 + 192 = 320 pixels; on a screen 427 wide, listX = (427 - 320) / 2 = 53 and bookX
        // = 53 + 128 = 181.
        int totalWidth = LIST_WIDTH + 8 + BOOK_WIDTH;

        // The list and the book share the screen, side by side.
        listX = (this.f_96543_ - totalWidth) / 2;
        bookX = listX + LIST_WIDTH + 8;
        // Centred vertically but lifted 10 pixels to leave room for the done button below the
        // book, and never closer than 2 pixels to the top; at height 240 this gives (240 - 192) /
        // 2 - 10 = 14.
        bookY = Math.max(2, (this.f_96544_ - BOOK_HEIGHT) / 2 - 10);
        // The list title starts 2 pixels below the top of the book.
        listY = bookY + 2;

        // The added buttons are kept in fields because updateButtons sets their flags after every
        // selection and page turn.
        this.nextButton = this.m_142416_(new PageButton(
                bookX + 116, bookY + 159, true,
                button -> this.turnPage(1), true));

        this.previousButton = this.m_142416_(new PageButton(
                bookX + 43, bookY + 159, false,
                button -> this.turnPage(-1), true));

        this.m_142416_(Button
                .m_253074_(CommonComponents.f_130655_, button -> this.m_7379_())
                .m_252987_(bookX + 48, bookY + BOOK_HEIGHT - 4, 98, 20)
                .m_253136_());

        // m_7856_ can run again on the same instance, for example after a resize; selected is then
        // kept and re-paginated.
        if (selected == null) {
            // Opening on the first page found makes the screen show something
            // from the start, instead of an empty book.
            chapters.stream()
                    .filter(c -> ClientChronicle.isFound(c.id()))
                    .findFirst()
                    .ifPresent(this::select);
        }
        else {
            // Re-selecting rebuilds the pages for the current font and puts the reader back on the
            // first page.
            select(selected);
        }

        // Needed when nothing was selected, since select never ran and the freshly created buttons
        // would otherwise keep their default flags.
        this.updateButtons();
    }

    /**
     * Calls updateButtons, so it may only run after m_7856_ has created the page buttons; the
     * constructor therefore only sets the field.
     */
    private void select(ChronicleChapters.Chapter chapter) {
        selected = chapter;
        pageIndex = 0;
        bookPages = this.paginate(chapter);
        this.updateButtons();
    }

    /**
     * Breaks a chapter into the pages of the book.
     * <p>
     * Every entry is a paragraph of its own, separated from the previous one
     * by a blank line.
     */
    private List<List<FormattedCharSequence>> paginate(
            ChronicleChapters.Chapter chapter) {
        List<FormattedCharSequence> lines = new ArrayList<>();

        for (String paragraph : chapter.pages()) {
            if (!lines.isEmpty()) {
                // The empty sequence is the blank line between paragraphs; the first paragraph
                // gets none before it.
                lines.add(FormattedCharSequence.f_13691_);
            }
            // Each paragraph is wrapped to TEXT_WIDTH, 114 pixels, and may yield several lines.
            lines.addAll(this.f_96547_.m_92923_(
                    Component.m_237113_(paragraph), TEXT_WIDTH));
        }

        List<List<FormattedCharSequence>> pages = new ArrayList<>();
        // Cuts the lines into runs of LINES_PER_PAGE; 30 lines give pages of 13, 13 and 4 lines.
        for (int i = 0; i < lines.size(); i += LINES_PER_PAGE) {
            pages.add(lines.subList(i,
                    Math.min(lines.size(), i + LINES_PER_PAGE)));
        }

        // Always at least one page, so an empty chapter still shows a page.
        if (pages.isEmpty()) {
            pages.add(List.of());
        }
        return pages;
    }

    private void turnPage(int delta) {
        // Clamping keeps the index between the first and last page, so turning past either end
        // stays put.
        pageIndex = Mth.m_14045_(pageIndex + delta, 0, bookPages.size() - 1);
        this.updateButtons();
    }

    private void updateButtons() {
        // Next is set only while a later page exists and previous only while pageIndex is above 0;
        // a single-page chapter sets both to false.
        nextButton.f_93624_ = pageIndex < bookPages.size() - 1;
        previousButton.f_93624_ = pageIndex > 0;
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY,
                        float delta) {
        // The list and book are drawn before super.m_88315_, so the buttons it draws appear on top
        // of the book texture.
        this.m_280273_(context);

        this.renderList(context, mouseX, mouseY);
        this.renderBook(context);

        super.m_88315_(context, mouseX, mouseY, delta);
    }

    private void renderList(GuiGraphics context, int mouseX, int mouseY) {
        Font font = this.f_96547_;
        int y = listY;

        context.m_280614_(font, this.f_96539_, listX, y, 0xFFFFFF, true);
        // The first row sits ROW_HEIGHT + 3 = 14 pixels below the title; m_6375_ starts from the
        // same offset.
        y += ROW_HEIGHT + 3;

        // Starts at -1 so the first chapter always opens a header; because chapters are sorted by
        // act, each act gets exactly one header.
        int lastAct = -1;
        int rows = 0;

        for (ChronicleChapters.Chapter chapter : chapters) {
            if (chapter.act() != lastAct) {
                lastAct = chapter.act();

                // The post-increment compares the row's own index with listScroll; with listScroll
                // 1 the first header (row 0) is skipped and the first chapter (row 1) is drawn.
                if (rows++ >= listScroll) {
                    // A header stops the list the same way as a chapter below.
                    if (y > this.progressY() - ROW_HEIGHT) {
                        break;
                    }
                    context.m_280614_(font,
                            Component.m_237115_(
                                            "chronicle.graveyard.act." + lastAct)
                                    .m_130940_(ChatFormatting.GOLD),
                            listX, y, 0xFFFFFF, true);
                    y += ROW_HEIGHT;
                }
            }

            if (rows++ < listScroll) {
                continue;
            }

            // Stops before any row would start lower than one row above the progress line, so rows
            // never overlap it.
            if (y > this.progressY() - ROW_HEIGHT) {
                break;
            }

            boolean found = ClientChronicle.isFound(chapter.id());
            // Only found rows react to the mouse, matching clicks, which select found chapters
            // only.
            boolean hovered = found
                    && mouseX >= listX && mouseX < listX + LIST_WIDTH
                    && mouseY >= y && mouseY < y + ROW_HEIGHT;

            Component label = found
                    ? Component.m_237115_(chapter.titleKey())
                    : Component.m_237113_("? ? ?");

            // The selected chapter wins over hover, hover over found, and unfound rows are dark
            // grey.
            int color = chapter == selected
                    ? 0xFFE0A0
                    : hovered ? 0xFFFFFF
                            : found ? 0xC0C0C0 : 0x505050;

            context.m_280614_(font,
                    Component.m_237113_("  ").m_7220_(label),
                    listX, y, color, true);

            y += ROW_HEIGHT;
        }

        // How much of the book you hold.
        int foundCount = (int) chapters.stream()
                .filter(c -> ClientChronicle.isFound(c.id()))
                .count();
        // Counts found chapters among the loaded ones only, so found ids without a chapter file do
        // not raise the count.
        context.m_280614_(font,
                Component.m_237110_("chronicle.graveyard.progress",
                                foundCount, chapters.size())
                        .m_130940_(ChatFormatting.DARK_GRAY),
                listX, this.progressY(), 0xFFFFFF, true);
    }

    private int progressY() {
        // Just below the book, but never lower than one row above the screen bottom; at height 240
        // with bookY 14 this is min(229, 208) = 208.
        return Math.min(this.f_96544_ - ROW_HEIGHT, bookY + BOOK_HEIGHT + 2);
    }

    private void renderBook(GuiGraphics context) {
        context.m_280218_(BOOK_TEXTURE, bookX, bookY, 0, 0,
                BOOK_WIDTH, BOOK_HEIGHT);

        if (selected == null) {
            List<FormattedCharSequence> hint = this.f_96547_.m_92923_(
                    Component.m_237115_("chronicle.graveyard.empty"),
                    TEXT_WIDTH);

            // Sits 2 pixels lower than chapter text but at the same left offset of 36.
            int y = bookY + TEXT_TOP + 2;
            for (FormattedCharSequence line : hint) {
                context.m_280649_(this.f_96547_, line,
                        bookX + 36, y, 0x404040, false);
                y += 9;
            }
            return;
        }

        Component header = Component.m_237115_(selected.titleKey())
                .m_130940_(ChatFormatting.BOLD);
        context.m_280614_(this.f_96547_, header,
                bookX + 36, bookY + 14, 0x202020, false);

        // Right-aligned so its last character ends where the text column ends, at bookX + 36 +
        // 114.
        Component counter = Component.m_237110_("book.pageIndicator",
                pageIndex + 1, bookPages.size());
        context.m_280614_(this.f_96547_, counter,
                bookX + 36 + TEXT_WIDTH - this.f_96547_.m_92852_(counter),
                bookY + 25, 0x606060, false);

        int y = bookY + TEXT_TOP;
        // Lines are 9 pixels apart, so a full page of 13 lines ends at bookY + 38 + 117 = 155,
        // above the arrows at bookY + 159.
        for (FormattedCharSequence line : bookPages.get(pageIndex)) {
            context.m_280649_(this.f_96547_, line,
                    bookX + 36, y, 0x202020, false);
            y += 9;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only found chapters can be opened; a click on an unfound row is
        // still taken by the list.
        if (button == 0
                && mouseX >= listX && mouseX < listX + LIST_WIDTH) {

            // Replays renderList's layout without drawing; the two must change together or clicks
            // select a different row than the one shown.
            int y = listY + ROW_HEIGHT + 3;
            int lastAct = -1;
            int rows = 0;

            for (ChronicleChapters.Chapter chapter : chapters) {
                if (chapter.act() != lastAct) {
                    lastAct = chapter.act();
                    if (rows++ >= listScroll) {
                        if (y > this.progressY() - ROW_HEIGHT) {
                            break;
                        }
                        y += ROW_HEIGHT;
                    }
                }

                if (rows++ < listScroll) {
                    continue;
                }

                if (y > this.progressY() - ROW_HEIGHT) {
                    break;
                }

                if (mouseY >= y && mouseY < y + ROW_HEIGHT) {
                    if (ClientChronicle.isFound(chapter.id())) {
                        this.select(chapter);
                    }
                    return true;
                }

                y += ROW_HEIGHT;
            }
        }

        // Clicks outside the list rows go to super so the page arrows and done button still work.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        // The list and the book scroll separately: left of the book the
        // list scrolls by rows, including the act headers; elsewhere the
        // book turns its pages.
        if (mouseX < bookX) {
            // Total rows is chapters plus distinct acts; 20 chapters in 3 acts give 23 rows, so
            // listScroll can go up to 15.
            int rows = chapters.size()
                    + (int) chapters.stream()
                            .mapToInt(ChronicleChapters.Chapter::act)
                            .distinct().count();
            // Only the sign of amount is used, so every wheel step moves one row; scrolling up
            // lowers listScroll.
            listScroll = Mth.m_14045_(listScroll - (int) Math.signum(amount),
                    0, Math.max(0, rows - 8));
            return true;
        }

        // Scrolling down (negative amount) turns forward, scrolling up turns back.
        this.turnPage(amount < 0 ? 1 : -1);
        return true;
    }

    @Override
    public void m_7379_() {
        // Used by both the done button and closing the screen, returning to the screen it was
        // opened from.
        this.f_96541_.m_91152_(parent);
    }

    /**
     * The game keeps running while the Chronicle is open.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
