/*
 * Places this item's block on top of a TV unit: using the item on a TV_UNIT or
 * MODERN_WHITE_TV_UNIT block that has FacingBlock.FACING routes to placeOnTvUnit, and any other
 * target goes to the standard BlockItem placement. The placed TV copies the unit's facing and has
 * STANDING set to true.
 */
package com.bramebex.craftstation.item;

import com.bramebex.craftstation.block.BigTVBlock;
import com.bramebex.craftstation.block.FacingBlock;
import com.bramebex.craftstation.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public class BigTVBlockItem extends BlockItem {
    public BigTVBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();
        BlockState clickedState = level.m_8055_(clickedPos);
        // Both checks are needed because placeOnTvUnit reads FacingBlock.FACING from this state. A
        // TV unit state without that property falls through to normal placement.
        if (isTvUnit(clickedState) && clickedState.m_61138_(FacingBlock.FACING)) {
            return placeOnTvUnit(context, level, clickedPos, clickedState);
        }
        return super.m_6225_(context);
    }

    private InteractionResult placeOnTvUnit(UseOnContext context, Level level, BlockPos unitPos, BlockState unitState) {
        BlockPos targetPos = unitPos.m_7494_();
        // If m_46859_ is false for the target position, the use fails outright. Nothing is
        // consumed, and it does not fall back to normal placement.
        if (!level.m_46859_(targetPos)) {
            return InteractionResult.FAIL;
        }

        // The TV starts from its default state, takes the unit's FACING so both face the same way,
        // and is marked STANDING.
        BlockState tvState = m_40614_().m_49966_()
                .m_61124_(BigTVBlock.FACING, unitState.m_61143_(FacingBlock.FACING))
                .m_61124_(BigTVBlock.STANDING, true);
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        // The block, the sound and the item cost are applied only when f_46443_ is false, while
        // the returned result is built from that same flag on both sides.
        if (!level.f_46443_) {
            level.m_7731_(targetPos, tvState, 11);
            SoundType soundType = tvState.getSoundType(level, targetPos, player);
            // Volume and pitch are derived from the block's sound type. For example, a volume of
            // 1.0 and a pitch of 1.0 give a volume of (1.0 + 1.0) / 2 = 1.0 and a pitch of 0.8.
            level.m_5594_(null, targetPos, soundType.m_56777_(), SoundSource.BLOCKS,
                    (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);
            // One item is removed unless a player is present whose m_150110_().f_35937_ flag is
            // set. With no player in the context, the stack is always reduced.
            if (player == null || !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Only these two registered blocks count as TV units.
     */
    private boolean isTvUnit(BlockState state) {
        return state.m_60713_(ModBlocks.TV_UNIT.get()) || state.m_60713_(ModBlocks.MODERN_WHITE_TV_UNIT.get());
    }
}
