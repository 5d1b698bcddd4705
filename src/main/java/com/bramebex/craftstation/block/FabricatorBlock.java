/*
 * Opens the fabricator menu. On use, where level.f_46443_ is false and the player is a
 * ServerPlayer, Forge's NetworkHooks opens a screen whose menu is a FabricatorMenu bound to this
 * position. The same position is written into the extra buffer so the receiving side can build its
 * menu for the same block. Facing behaviour is inherited from FacingBlock.
 */
package com.bramebex.craftstation.block;

import com.bramebex.craftstation.menu.FabricatorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public final class FabricatorBlock extends FacingBlock {
	/**
	 * A translatable key rather than literal text, shared by every screen this block opens.
	 */
	private static final Component TITLE = Component.m_237115_("container.craftstation.fabricator");

	public FabricatorBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6227_(
			BlockState state,
			Level level,
			BlockPos pos,
			Player player,
			InteractionHand hand,
			BlockHitResult hit
	) {
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
					(containerId, inventory, menuPlayer) -> new FabricatorMenu(containerId, inventory, pos),
					TITLE), buffer -> buffer.m_130064_(pos));
		}
		// Returned on both sides, including the side that skips the open call.
		return InteractionResult.m_19078_(level.f_46443_);
	}
}
