// Stand-in for Minecraft's OldUsersConverter: turns an owner saved as a name into a UUID.
package net.minecraft.server.players;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class OldUsersConverter {
    /** convertMobOwnerIfNecessary: a UUID string as it is, else the name looked up in the user cache; null when neither. */
    @Nullable
    public static UUID m_11083_(@Nullable MinecraftServer server, String owner) {
        if (owner == null || owner.isEmpty()) return null;
        try {
            return UUID.fromString(owner);
        } catch (IllegalArgumentException e) {
            return server == null ? null : server.cachedUserId(owner);
        }
    }
}
