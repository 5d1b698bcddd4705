/*
 * A decorative block whose outline and collision shape are built from axis-aligned boxes in block
 * pixel units, with the box list chosen by Style and rotated to match FACING. The constructor
 * builds one shape per horizontal direction, and both VoxelShape overrides then just pick the
 * cached shape through shapeFor. Placement sets FACING from the placement context and resets
 * POWERED to false. Using the block sends a fixed status message only on the branch where
 * level.f_46443_ is false. isConsole tests a state against the craftstation:consoles block tag.
 */
package com.bramebex.craftstation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Passive TV-like console body. Using it only shows a status hint to the player.
 */
public class ConsoleBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * Declared and forced to false both in the default state and on placement; nothing in this
	 * class ever sets it to true.
	 */
	public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
	/**
	 * Membership comes from tag data, not from this class, so isConsole can be true for blocks
	 * that are not ConsoleBlock instances and false for ones that are.
	 */
	public static final TagKey<Block> CONSOLES =
			TagKey.m_203882_(Registries.f_256747_, ResourceLocation.m_214293_("craftstation", "consoles"));
	/**
	 * Each row is {minX, minY, minZ, maxX, maxY, maxZ} for the north-facing model, in the 0 to 16
	 * range that the rotation in createConsoleShape assumes.
	 */
	private static final double[][] VISION_BOXES = {
			{3.55, 0.25, 3.35, 12.45, 1.20, 13.05},
			{3.85, 0.00, 2.65, 12.15, 0.75, 4.00},
			{3.85, 0.00, 12.30, 12.15, 0.75, 13.65},
			{2.75, 0.00, 4.00, 4.10, 0.75, 12.30},
			{11.90, 0.00, 4.00, 13.25, 0.75, 12.30},
			{5.72, 1.05, 3.00, 10.28, 14.30, 12.85},
			{6.05, 1.45, 2.50, 9.95, 13.65, 3.08},
			{5.78, 10.65, 2.28, 10.22, 13.82, 2.88},
			{3.15, 1.15, 3.60, 5.05, 14.70, 12.95},
			{10.95, 1.15, 3.60, 12.85, 14.70, 12.95},
			{3.15, 14.70, 5.00, 5.05, 15.25, 12.95},
			{10.95, 14.70, 5.00, 12.85, 15.25, 12.95},
			{3.35, 15.25, 7.50, 4.75, 15.60, 12.40},
			{11.25, 15.25, 7.50, 12.65, 15.60, 12.40},
			{4.94, 1.25, 3.24, 5.42, 7.65, 12.75},
			{4.92, 7.48, 3.08, 5.72, 10.82, 12.80},
			{4.90, 10.65, 2.96, 5.46, 13.30, 12.85},
			{4.88, 13.12, 3.18, 5.22, 15.20, 12.90},
			{10.58, 1.25, 3.24, 11.06, 7.65, 12.75},
			{10.28, 7.48, 3.08, 11.08, 10.82, 12.80},
			{10.54, 10.65, 2.96, 11.10, 13.30, 12.85},
			{10.78, 13.12, 3.18, 11.12, 15.20, 12.90}
	};
	/**
	 * Coarser box set used by Style.CORE, with the same row layout and north-facing convention as
	 * VISION_BOXES.
	 */
	private static final double[][] CORE_BOXES = {
			{3.70, 0.00, 2.80, 5.00, 0.55, 4.00},
			{11.00, 0.00, 2.80, 12.30, 0.55, 4.00},
			{3.70, 0.00, 12.00, 5.00, 0.55, 13.20},
			{11.00, 0.00, 12.00, 12.30, 0.55, 13.20},
			{3.55, 0.45, 3.00, 12.45, 12.30, 13.00},
			{3.50, 12.15, 2.90, 12.50, 14.35, 13.10},
			{3.45, 14.30, 2.90, 12.55, 15.30, 13.10}
	};
	/**
	 * One shape per horizontal facing, computed once in the constructor so shapeFor does no
	 * geometry work per call.
	 */
	private final VoxelShape northShape;
	private final VoxelShape southShape;
	private final VoxelShape eastShape;
	private final VoxelShape westShape;

	/**
	 * The single-argument form falls back to the VISION box set.
	 */
	public ConsoleBlock(BlockBehaviour.Properties properties) {
		this(properties, Style.VISION);
	}

	public ConsoleBlock(BlockBehaviour.Properties properties, Style style) {
		super(properties);
		this.northShape = createConsoleShape(style.boxes, Direction.NORTH);
		this.southShape = createConsoleShape(style.boxes, Direction.SOUTH);
		this.eastShape = createConsoleShape(style.boxes, Direction.EAST);
		this.westShape = createConsoleShape(style.boxes, Direction.WEST);
		// Both properties must be declared in m_7926_, or setting them on the default state fails.
		m_49959_(f_49792_.m_61090_()
				.m_61124_(FACING, Direction.NORTH)
				.m_61124_(POWERED, false));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return m_49966_()
				.m_61124_(FACING, context.m_8125_().m_122424_())
				.m_61124_(POWERED, false);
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
		// Only this branch sends the message; the return value below is derived from the same
		// flag, and no block state changes on either side.
		if (!level.f_46443_) {
			player.m_5661_(
					Component.m_237113_("CraftStation Console TV acilinca otomatik aktif olur."),
					true);
		}
		return InteractionResult.m_19078_(level.f_46443_);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Removing either property breaks the default state set in the constructor and the
		// placement state.
		builder.m_61104_(FACING, POWERED);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Both overrides return the same cached shape, so the hitbox and the collision box always
		// match, and POWERED never affects the shape.
		return shapeFor(state.m_61143_(FACING));
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return shapeFor(state.m_61143_(FACING));
	}

	public static boolean isConsole(BlockState state) {
		return state.m_204336_(CONSOLES);
	}

	private VoxelShape shapeFor(Direction facing) {
		return switch (facing) {
			case SOUTH -> southShape;
			case EAST -> eastShape;
			case WEST -> westShape;
			// Only NORTH reaches this default, because FACING holds horizontal directions only.
			default -> northShape;
		};
	}

	/**
	 * Rotates only X and Z around the block centre and keeps each row's Y range. Every part is
	 * combined into the running shape, starting from Shapes.m_83040_, and the final result is
	 * passed through m_83296_.
	 */
	private static VoxelShape createConsoleShape(double[][] boxes, Direction facing) {
		VoxelShape shape = Shapes.m_83040_();
		for (double[] box : boxes) {
			double minX = box[0];
			double minZ = box[2];
			double maxX = box[3];
			double maxZ = box[5];
			double rotMinX;
			double rotMinZ;
			double rotMaxX;
			double rotMaxZ;
			// Rotate the north-facing box around the block centre on the horizontal plane
			switch (facing) {
				case SOUTH -> {
					// SOUTH is a half turn that mirrors both axes. For example, the row {3.85, 0,
					// 2.65, 12.15, 0.75, 4.00} becomes X 3.85..12.15 and Z 12.00..13.35. Pairing
					// each min with 16 minus the old max keeps min below max.
					rotMinX = 16.0 - maxX;
					rotMinZ = 16.0 - maxZ;
					rotMaxX = 16.0 - minX;
					rotMaxZ = 16.0 - minZ;
				}
				case EAST -> {
					// EAST swaps the axes: new X runs from 16 - maxZ to 16 - minZ, and new Z
					// copies old X. The same row gives X 12.00..13.35 and Z 3.85..12.15.
					rotMinX = 16.0 - maxZ;
					rotMinZ = minX;
					rotMaxX = 16.0 - minZ;
					rotMaxZ = maxX;
				}
				case WEST -> {
					// WEST mirrors EAST: X copies old Z, and Z runs from 16 - maxX to 16 - minX.
					// The same row gives X 2.65..4.00 and Z 3.85..12.15.
					rotMinX = minZ;
					rotMinZ = 16.0 - maxX;
					rotMaxX = maxZ;
					rotMaxZ = 16.0 - minX;
				}
				default -> {
					rotMinX = minX;
					rotMinZ = minZ;
					rotMaxX = maxX;
					rotMaxZ = maxZ;
				}
			}
			VoxelShape part = Block.m_49796_(rotMinX, box[1], rotMinZ, rotMaxX, box[4], rotMaxZ);
			shape = Shapes.m_83110_(shape, part);
		}
		return shape.m_83296_();
	}

	/**
	 * Selects which box table the constructor turns into shapes; the style itself is not stored on
	 * the block.
	 */
	public enum Style {
		VISION(VISION_BOXES),
		CORE(CORE_BOXES);

		private final double[][] boxes;

		Style(double[][] boxes) {
			this.boxes = boxes;
		}
	}
}
