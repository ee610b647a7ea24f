// Stand-in for Minecraft's ServerPlayerGameMode: a player's right-clicks as the server handles them.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** useItem: Forge's event first, then the item's use; the hand holds what the use leaves. */
    public InteractionResult useItem(InteractionHand hand) {
        if (player.m_5833_() || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        ItemStack left = result.m_19095_();
        player.m_21008_(hand, left.m_41619_() ? ItemStack.f_41583_ : left);
        return result.m_19089_();
    }

    /** useItemOn, clicking the block's top face. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
        return useItemOn(hand, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    /**
     * useItemOn: Forge's event, then the block's use (unless the player sneaks holding an item),
     * then the item's use on the block.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        Level level = player.m_9236_();
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!player.m_36341_() || !holding) {
            InteractionResult used = level.m_8055_(hit.m_82425_()).m_60664_(level, player, hand, hit);
            if (used.m_19077_()) {
                return used;
            }
        }
        return player.m_21120_(hand).m_41661_(new UseOnContext(player, hand, hit));
    }
}
