// Stand-in for the game's handling of a player's clicks (what its game mode performs): only what CraftStation needs.
package host;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Each action runs in the player's own level, as that side performs it. */
public final class PlayerActions {
    private PlayerActions() {
    }

    /**
     * Right-click on a block: the block's m_6227_ first; when that takes no action, the held item's
     * m_6225_ (placement for block items), and when that passes too, the item's use in the air.
     * An empty hand does nothing more.
     */
    public static InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        Level level = player.m_9236_();
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
        if (result.consumesAction()) {
            return result;
        }
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        result = stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
        return result == InteractionResult.PASS ? useItem(player, hand) : result;
    }

    /** Right-click in the air: the held item's m_7203_; the stack it returns goes into the hand. */
    public static InteractionResult useItem(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /**
     * Breaking the block at pos: nothing when the main-hand item's m_6777_ refuses; otherwise the
     * block becomes air, so on the server its m_6810_ runs and drops what it holds. The mod has no
     * loot tables, so the block itself drops nothing.
     */
    public static boolean breakBlock(Player player, BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        ItemStack held = player.m_21205_();
        if (!held.m_41619_() && !held.m_41720_().m_6777_(state, level, pos, player)) {
            return false;
        }
        return level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }
}
