// Stand-in for Minecraft's ServerPlayer: a player on the server; messages sent to its client are kept in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.RecipeBook;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
    /** The messages sent to this player's screen. */
    public final List<Component> messages = new ArrayList<>();
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    /** connection */
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final RecipeBook recipeBook = new RecipeBook();
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** canHarmPlayer: only where the server allows PvP. */
    @Override
    public boolean m_7099_(Player other) {
        return (m_20194_() == null || m_20194_().m_129799_()) && super.m_7099_(other);
    }

    /** resetLastActionTime: the stand-in kicks no idle players. */
    public void m_9243_() {
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** getAdvancements */
    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    /** getRecipeBook */
    public RecipeBook m_8952_() {
        return recipeBook;
    }

    /** awardRecipes: how many were new */
    public int m_7902_(Collection<Recipe<?>> recipes) {
        return (int) recipes.stream().filter(recipeBook::add).count();
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }
}
