package com.garnorio.graveyard.blockentities;

import com.garnorio.graveyard.init.TGBlockEntities;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.FilteredText;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A gravestone's four lines of text, as a sign keeps them: as typed and as filtered. Only the
 * player who placed it may write them, once.
 */
public class GravestoneBlockEntity extends BlockEntity {
    public static final int LINES = 4;

    private final String[] text = {"", "", "", ""};
    private final String[] filteredText = {"", "", "", ""};
    /** The player allowed to write the text; null once it is written. */
    @Nullable
    private UUID editor;

    public GravestoneBlockEntity(BlockPos pos, BlockState state) {
        super(TGBlockEntities.GRAVESTONE_BLOCK_ENTITY.get(), pos, state);
    }

    public Component getText(int line, boolean filtered) {
        return Component.m_237113_((filtered ? this.filteredText : this.text)[line]);
    }

    public void setEditor(@Nullable UUID editor) {
        this.editor = editor;
    }

    /** Writes the lines the editor sent, if the player may edit this gravestone. */
    public void tryChangeText(ServerPlayer player, List<FilteredText> lines) {
        if (this.f_58857_ == null || !player.m_20148_().equals(this.editor)) {
            return;
        }
        for (int i = 0; i < Math.min(LINES, lines.size()); i++) {
            this.text[i] = lines.get(i).f_243010_();
            this.filteredText[i] = lines.get(i).m_243113_();
        }
        this.editor = null;
        this.m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        for (int i = 0; i < LINES; i++) {
            tag.m_128359_("Text" + (i + 1), this.text[i]);
            tag.m_128359_("FilteredText" + (i + 1), this.filteredText[i]);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        for (int i = 0; i < LINES; i++) {
            this.text[i] = tag.m_128461_("Text" + (i + 1));
            this.filteredText[i] = tag.m_128461_("FilteredText" + (i + 1));
        }
    }
}
