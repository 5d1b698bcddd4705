/*
 * Defines a two-seat sofa block whose outline and collision shape are two blocks wide, centred on
 * the block's own position, and which seats a player who right-clicks it. Placement turns the sofa
 * to face the player. The facing selects one of four shapes, which are built once at class load by
 * rotating a single north-facing box list. On the server, a click becomes a seat slot based on
 * where the hit landed, is checked against occupancy, and is passed to SeatEntity.sit together
 * with the facing.
 */
package com.bramebex.craftstation.block;

import com.bramebex.craftstation.entity.SeatEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SofaBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Boxes for the north-facing sofa in pixel units (16 per block), as minX, minY, minZ, maxX,
     * maxY, maxZ. X runs from -8 to 24, so the sofa overhangs half a block on each side, which is
     * why it has two seat slots. This array must stay declared above the shape fields: static
     * fields initialise in textual order, and createSofaShape reads it.
     */
    private static final double[][] SOFA_BOXES = {
        {-8.0, 0.0, 1.0, 24.0, 6.0, 15.0},
        {-8.0, 0.0, 1.0, -5.0, 10.0, 15.0},
        {21.0, 0.0, 1.0, 24.0, 10.0, 15.0},
        {-8.0, 0.0, 12.0, 24.0, 15.0, 16.0},
        {-5.0, 5.0, 1.0, 7.0, 7.0, 4.0},
        {-5.0, 5.0, 4.0, -4.0, 7.0, 12.0},
        {6.0, 5.0, 4.0, 7.0, 7.0, 12.0},
        {9.0, 5.0, 1.0, 21.0, 7.0, 4.0},
        {9.0, 5.0, 4.0, 10.0, 7.0, 12.0},
        {20.0, 5.0, 4.0, 21.0, 7.0, 12.0}
    };

    /**
     * Built once at class load, so the shape methods only select one and never rebuild it.
     */
    private static final VoxelShape NORTH_SHAPE = createSofaShape(Direction.NORTH);
    private static final VoxelShape SOUTH_SHAPE = createSofaShape(Direction.SOUTH);
    private static final VoxelShape EAST_SHAPE = createSofaShape(Direction.EAST);
    private static final VoxelShape WEST_SHAPE = createSofaShape(Direction.WEST);

    public SofaBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every state starts out facing north until placement sets a facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Uses the opposite of the player's horizontal look direction, so the seat opens toward
        // whoever placed it.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here; otherwise the setValue calls in the constructor and in
        // placement would fail for an unknown property.
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // FACING only holds horizontal values, so the default branch covers NORTH.
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SOUTH_SHAPE;
            case EAST -> EAST_SHAPE;
            case WEST -> WEST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision reuses the outline, so the back and armrests block movement exactly as they
        // are drawn.
        return m_5940_(state, level, pos, context);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player.m_36341_()) {
            // Returns PASS so the click is not consumed and other interaction handling can run.
            return InteractionResult.PASS;
        }

        // Seating is decided only on the server; the client just reports the sided result at the
        // end.
        if (!level.f_46443_) {
            // A player who is already riding something gets an action-bar message and is not
            // reseated.
            if (player.m_20159_()) {
                player.m_5661_(Component.m_237113_("Zaten oturuyorsun."), true);
                return InteractionResult.SUCCESS;
            }

            int preferredSlot = this.getClickedSeatSlot(state, pos, hit);
            // Falls back to the other half if the clicked half is taken; -1 means both halves are
            // occupied.
            int slot = this.getAvailableSeatSlot(level, pos, preferredSlot);
            if (slot < 0) {
                player.m_5661_(Component.m_237113_("Koltuk dolu."), true);
                return InteractionResult.SUCCESS;
            }
            // sit can still refuse; the player then gets a message, but the click still counts as
            // handled.
            if (!SeatEntity.sit(level, pos, player, slot, state.m_61143_(FACING))) {
                player.m_5661_(Component.m_237113_("Su anda koltuga oturamiyorsun."), true);
            }
        }
        // Gives SUCCESS on the client and CONSUME on the server, so the click is consumed on both
        // sides.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    // Slot 0 is the left half of the sofa, slot 1 the right half, seen from the facing direction.
    private int getClickedSeatSlot(BlockState state, BlockPos pos, BlockHitResult hit) {
        Direction right = state.m_61143_(FACING).m_122427_();
        double dx = hit.m_82450_().f_82479_ - (pos.m_123341_() + 0.5);
        double dz = hit.m_82450_().f_82481_ - (pos.m_123343_() + 0.5);
        // Projects the hit's offset from the block centre onto the facing's clockwise direction.
        // For example, facing north gives east (step x 1, z 0); a hit at x + 0.2 gives dx -0.3, so
        // side is -0.3 and the slot is 0. A hit exactly on the centre line gives 0 and therefore
        // slot 1.
        double side = dx * right.m_122429_() + dz * right.m_122431_();
        return side < 0.0 ? 0 : 1;
    }

    /**
     * Only valid for slots 0 and 1, because the fallback is computed as 1 - preferredSlot.
     */
    private int getAvailableSeatSlot(Level level, BlockPos pos, int preferredSlot) {
        if (!SeatEntity.isSeatOccupied(level, pos, preferredSlot)) {
            return preferredSlot;
        }

        int otherSlot = 1 - preferredSlot;
        if (!SeatEntity.isSeatOccupied(level, pos, otherSlot)) {
            return otherSlot;
        }

        return -1;
    }

    // Rotates the north-facing boxes around the block centre to the given direction.
    private static VoxelShape createSofaShape(Direction direction) {
        // Starts from an empty shape and unions each rotated box in turn; the rotation never
        // changes Y.
        VoxelShape shape = Shapes.m_83040_();
        for (double[] box : SOFA_BOXES) {
            double minX = box[0];
            double minZ = box[2];
            double maxX = box[3];
            double maxZ = box[5];

            double rotatedMinX;
            double rotatedMinZ;
            double rotatedMaxX;
            double rotatedMaxZ;
            // Each case keeps min below max. For example, the backrest's X/Z range of -8..24 by
            // 12..16 becomes X 0..4 and Z -8..24 for EAST, which puts the back on the west side
            // while the sofa faces east.
            switch (direction) {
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
        // Merges the unioned boxes into a simpler equivalent shape before it is cached.
        return shape.m_83296_();
    }
}
