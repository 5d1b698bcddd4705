/*
 * A stand that holds controller items in two slots, 0 and 1, kept in a ControllerStandBlockEntity
 * at the block's position. Its Style-dependent shape is rotated to FACING with the same scheme as
 * the console body. A use with a WIRELESS_CONTROLLER in hand inserts one into the slot under the
 * hit point, or into the other slot if that one is taken. A use with an empty hand removes a
 * controller from the slot under the hit point, or from the other slot if that one is empty. Item
 * and sound changes happen only where level.f_46443_ is false. When the block is replaced by a
 * different block, every slot is emptied and dropped before the superclass handles removal.
 */
package com.bramebex.craftstation.block;

import com.bramebex.craftstation.blockentity.ControllerStandBlockEntity;
import com.bramebex.craftstation.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ControllerStandBlock extends BaseEntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * Rows use the same {minX, minY, minZ, maxX, maxY, maxZ} north-facing pixel layout that
	 * createShape rotates.
	 */
	private static final double[][] DOCK_BOXES = {
			{1.0, 0.0, 2.0, 15.0, 5.5, 14.0},
			{1.0, 5.5, 10.5, 15.0, 11.5, 14.0},
			{1.0, 5.5, 2.0, 3.0, 10.0, 12.0},
			{7.15, 5.5, 2.0, 8.85, 9.0, 12.0},
			{13.0, 5.5, 2.0, 15.0, 10.0, 12.0}
	};
	private static final double[][] TOWER_BOXES = {
			{1.0, 0.0, 2.0, 15.0, 2.5, 15.0},
			{2.0, 2.5, 10.0, 14.0, 16.0, 15.0},
			{2.0, 2.5, 3.0, 4.0, 16.0, 12.0},
			{12.0, 2.5, 3.0, 14.0, 16.0, 12.0},
			{3.5, 3.5, 3.0, 12.5, 4.5, 12.0},
			{3.5, 9.5, 3.0, 12.5, 10.5, 12.0}
	};
	/**
	 * Kept after construction because preferredSlot uses it to pick the upper/lower or left/right
	 * slot rule.
	 */
	private final Style style;
	private final VoxelShape northShape;
	private final VoxelShape eastShape;
	private final VoxelShape southShape;
	private final VoxelShape westShape;

	public ControllerStandBlock(BlockBehaviour.Properties properties, Style style) {
		super(properties);
		this.style = style;
		this.northShape = createShape(style.boxes, Direction.NORTH);
		this.eastShape = createShape(style.boxes, Direction.EAST);
		this.southShape = createShape(style.boxes, Direction.SOUTH);
		this.westShape = createShape(style.boxes, Direction.WEST);
		m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	public Style getStyle() {
		return style;
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// BaseEntityBlock does not draw a model by default; returning MODEL makes the block's
		// model render.
		return RenderShape.MODEL;
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Every placed stand gets its own entity, and both m_6227_ and m_6810_ look it up at pos.
		return new ControllerStandBlockEntity(pos, state);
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
		// Without a stand entity at pos, the use is passed on and nothing changes.
		if (!(level.m_7702_(pos) instanceof ControllerStandBlockEntity stand)) {
			return InteractionResult.PASS;
		}
		ItemStack held = player.m_21120_(hand);
		int preferredSlot = preferredSlot(state, pos, hit);
		if (held.m_150930_(ModItems.WIRELESS_CONTROLLER.get())) {
			// Insert into the preferred slot if it is empty, otherwise into the other one. For
			// example, hitting slot 0 while it is full tries slot 1.
			int slot = stand.isEmpty(preferredSlot) ? preferredSlot : 1 - preferredSlot;
			// With both slots full nothing changes, yet the use still counts as handled rather
			// than PASS.
			if (!stand.isEmpty(slot)) {
				return InteractionResult.m_19078_(level.f_46443_);
			}
			// The held stack shrinks and the sound plays only when insertController reports
			// success on this branch.
			if (!level.f_46443_ && stand.insertController(slot, held)) {
				// One item is taken from the held stack unless player.m_150110_().f_35937_ is set.
				if (!player.m_150110_().f_35937_) {
					held.m_41774_(1);
				}
				level.m_5594_(null, pos, SoundEvents.f_12013_, SoundSource.BLOCKS, 0.7F, 1.15F);
			}
			return InteractionResult.m_19078_(level.f_46443_);
		}
		// Any other non-empty item is passed on, so only an empty hand reaches removal.
		if (!held.m_41619_()) {
			return InteractionResult.PASS;
		}
		InteractionHand otherHand = hand == InteractionHand.MAIN_HAND
				? InteractionHand.OFF_HAND
				: InteractionHand.MAIN_HAND;
		// While the other hand holds a controller, this empty hand does not remove anything, which
		// leaves that hand's use free to insert.
		if (player.m_21120_(otherHand).m_150930_(ModItems.WIRELESS_CONTROLLER.get())) {
			return InteractionResult.PASS;
		}
		// The mirror of the insert rule: take from the preferred slot if it holds something,
		// otherwise from the other one. For example, hitting slot 1 when only slot 0 is filled
		// removes from slot 0.
		int slot = !stand.isEmpty(preferredSlot) ? preferredSlot : 1 - preferredSlot;
		if (stand.isEmpty(slot)) {
			return InteractionResult.PASS;
		}
		if (!level.f_46443_) {
			ItemStack removed = stand.removeController(slot);
			// If m_36356_ cannot take the stack, it is handed to m_36176_ instead, so it is never
			// simply discarded.
			if (!removed.m_41619_() && !player.m_36356_(removed)) {
				player.m_36176_(removed, false);
			}
			level.m_5594_(null, pos, SoundEvents.f_12016_, SoundSource.BLOCKS, 0.7F, 1.0F);
		}
		return InteractionResult.m_19078_(level.f_46443_);
	}

	// Slot under the hit point: upper/lower for the tower, left/right as seen from the front otherwise
	private int preferredSlot(BlockState state, BlockPos pos, BlockHitResult hit) {
		if (style == Style.TOWER) {
			// Uses the hit height relative to the block's base. For example, 0.7 is at least 0.5
			// and picks slot 0, the upper slot; 0.3 picks slot 1.
			return hit.m_82450_().f_82480_ - pos.m_123342_() >= 0.5 ? 0 : 1;
		}
		double x = hit.m_82450_().f_82479_ - pos.m_123341_();
		double z = hit.m_82450_().f_82481_ - pos.m_123343_();
		// Maps the hit point to a 0..1 position across the front from the viewer's left, reading x
		// for NORTH/SOUTH and z for EAST/WEST. For example, facing NORTH with x 0.8 gives visualX
		// 0.2, so slot 0.
		double visualX = switch (state.m_61143_(FACING)) {
			case NORTH -> 1.0 - x;
			case SOUTH -> x;
			case EAST -> 1.0 - z;
			case WEST -> z;
			default -> 1.0 - x;
		};
		// A hit at exactly 0.5 falls into slot 1.
		return visualX < 0.5 ? 0 : 1;
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		// Drops run only when the new state's block differs from this one, so a change of FACING
		// alone keeps the controllers.
		if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_
				&& level.m_7702_(pos) instanceof ControllerStandBlockEntity stand) {
			for (int slot = 0; slot < ControllerStandBlockEntity.SLOT_COUNT; slot++) {
				ItemStack controller = stand.removeController(slot);
				if (!controller.m_41619_()) {
					// Each non-empty stack is taken out of the entity first and then spawned at
					// pos.
					m_49840_(level, pos, controller);
				}
			}
		}
		// Called after the loop, because the superclass removal may remove the block entity that
		// the loop reads from.
		super.m_6810_(state, level, pos, newState, movedByPiston);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Both shape overrides share the cached per-facing shape, so the hitbox and collision
		// match.
		return shapeFor(state.m_61143_(FACING));
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shapeFor(state.m_61143_(FACING));
	}

	private VoxelShape shapeFor(Direction facing) {
		return switch (facing) {
			case SOUTH -> southShape;
			case EAST -> eastShape;
			case WEST -> westShape;
			default -> northShape;
		};
	}

	/**
	 * Same rotation as the console body. For EAST, the dock row {1, 0, 2, 15, 5.5, 14} becomes X
	 * 2..14 and Z 1..15.
	 */
	private static VoxelShape createShape(double[][] boxes, Direction facing) {
		VoxelShape shape = Shapes.m_83040_();
		for (double[] box : boxes) {
			double minX = box[0];
			double minZ = box[2];
			double maxX = box[3];
			double maxZ = box[5];
			double rotatedMinX;
			double rotatedMinZ;
			double rotatedMaxX;
			double rotatedMaxZ;
			switch (facing) {
				case SOUTH -> {
					rotatedMinX = 16.0 - maxX;
					rotatedMinZ = 16.0 - maxZ;
					rotatedMaxX = 16.0 - minX;
					rotatedMaxZ = 16.0 - minZ;
				}
				case EAST -> {
					rotatedMinX = 16.0 - maxZ;
					rotatedMinZ = minX;
					rotatedMaxX = 16.0 - minZ;
					rotatedMaxZ = maxX;
				}
				case WEST -> {
					rotatedMinX = minZ;
					rotatedMinZ = 16.0 - maxX;
					rotatedMaxX = maxZ;
					rotatedMaxZ = 16.0 - minX;
				}
				default -> {
					rotatedMinX = minX;
					rotatedMinZ = minZ;
					rotatedMaxX = maxX;
					rotatedMaxZ = maxZ;
				}
			}
			shape = Shapes.m_83110_(shape, Block.m_49796_(rotatedMinX, box[1], rotatedMinZ, rotatedMaxX, box[4], rotatedMaxZ));
		}
		return shape.m_83296_();
	}

	/**
	 * Chooses the box table, and TOWER also switches preferredSlot to its height-based rule.
	 */
	public enum Style {
		DUAL_DOCK(DOCK_BOXES),
		TOWER(TOWER_BOXES);

		private final double[][] boxes;

		Style(double[][] boxes) {
			this.boxes = boxes;
		}
	}
}
