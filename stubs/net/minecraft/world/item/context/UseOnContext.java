// Stand-in for Minecraft's UseOnContext: a player's use of an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    /** getPlayer */
    public Player m_43723_() {
        return player;
    }

    /** getLevel */
    public Level m_43725_() {
        return player.m_9236_();
    }

    /** getItemInHand */
    public ItemStack m_43722_() {
        return player.m_21120_(hand);
    }

    /** The position next to the clicked face, where a placed block goes. */
    public BlockPos placePos() {
        return hit.m_82425_().m_121945_(hit.m_82434_());
    }
}
