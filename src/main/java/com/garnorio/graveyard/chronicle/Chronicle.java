package com.garnorio.graveyard.chronicle;

import com.garnorio.graveyard.platform.ChronicleSync;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * The pages each player has found, kept in the player's persistent data so they survive saving,
 * relogging and death, and sent to the player's client whenever they change.
 */
public final class Chronicle {
    private static final String KEY = "graveyard:chronicle";

    private Chronicle() {
    }

    /** A page id is a resource path: lowercase segments of {@code a-z0-9_.-} joined by slashes. */
    public static boolean isValidId(@Nullable String id) {
        return id != null && id.matches("[a-z0-9_.-]+(/[a-z0-9_.-]+)*");
    }

    /** Records a page for the player; true only the first time, when the client is told of it. */
    public static boolean find(ServerPlayer player, String page) {
        Set<String> found = found(player);
        if (!found.add(page)) {
            return false;
        }
        ListTag list = new ListTag();
        found.forEach(id -> list.add(StringTag.m_129297_(id)));
        kept(player).m_128365_(KEY, list);
        ChronicleSync.send(player, found, page);
        return true;
    }

    /** Sends the whole set again, naming no new page, so the client's copy is current after a login. */
    public static void sync(ServerPlayer player) {
        ChronicleSync.send(player, found(player), null);
    }

    private static Set<String> found(ServerPlayer player) {
        ListTag list = kept(player).m_128437_(KEY, 8);
        Set<String> found = new LinkedHashSet<>();
        for (int i = 0; i < list.size(); i++) {
            found.add(list.m_128778_(i));
        }
        return found;
    }

    private static CompoundTag kept(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(Player.PERSISTED_NBT_TAG)) {
            data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        return data.m_128469_(Player.PERSISTED_NBT_TAG);
    }
}
