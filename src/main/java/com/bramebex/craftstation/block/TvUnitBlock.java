/*
 * Gives a three-block-wide TV unit its outline and collision shape for each horizontal facing, on
 * top of what FacingBlock provides. Four shapes are built once at class load by rotating a
 * north-facing box list around the block centre. Both shape queries then pick one of them by the
 * state's FACING value.
 */
package com.bramebex.craftstation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TvUnitBlock extends FacingBlock {
    /**
     * North-facing boxes in pixels, as minX, minY, minZ, maxX, maxY, maxZ. X spans -16 to 32, so
     * the unit reaches one full block past each side, and the tallest boxes end at 10. This array
     * must stay above the shape fields because static initialisation runs in textual order.
     */
    private static final double[][] UNIT_BOXES = {
        {-13.375, 0.0, 4.2, -11.875, 1.7, 6.0},
        {-13.375, 0.0, 12.0, -11.875, 1.7, 13.8},
        {27.875, 0.0, 4.2, 29.375, 1.7, 6.0},
        {27.875, 0.0, 12.0, 29.375, 1.7, 13.8},
        {-15.55, 1.5, 3.3, 31.55, 2.4, 15.0},
        {-15.25, 2.2, 3.5, -0.25, 8.8, 14.8},
        {16.25, 2.2, 3.5, 31.25, 8.8, 14.8},
        {0.35, 2.4, 13.7, 15.65, 8.8, 14.8},
        {-0.25, 2.2, 3.5, 0.35, 8.8, 14.6},
        {15.65, 2.2, 3.5, 16.25, 8.8, 14.6},
        {0.3125, 5.15, 3.3, 15.6875, 5.65, 14.1},
        {-16.0, 8.8, 2.8, 32.0, 10.0, 12.4},
        {-16.0, 8.8, 13.5, 32.0, 10.0, 15.0},
        {-16.0, 8.8, 12.4, 5.375, 10.0, 13.5},
        {10.625, 8.8, 12.4, 32.0, 10.0, 13.5}
    };

    /**
     * Computed once; shapeFor only selects among these.
     */
    private static final VoxelShape NORTH_SHAPE = createShape(Direction.NORTH);
    private static final VoxelShape SOUTH_SHAPE = createShape(Direction.SOUTH);
    private static final VoxelShape EAST_SHAPE = createShape(Direction.EAST);
    private static final VoxelShape WEST_SHAPE = createShape(Direction.WEST);

    public TvUnitBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision uses the same shape as the outline, so the whole unit is solid as drawn.
        return shapeFor(state.m_61143_(FACING));
    }

    private static VoxelShape shapeFor(Direction direction) {
        // Any direction other than south, east or west, including NORTH, gets the north shape.
        return switch (direction) {
            case SOUTH -> SOUTH_SHAPE;
            case EAST -> EAST_SHAPE;
            case WEST -> WEST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }

    // Rotates the north-facing boxes around the block centre to the given direction.
    private static VoxelShape createShape(Direction direction) {
        // Starts empty and unions each rotated box; the Y bounds pass through unchanged.
        VoxelShape shape = Shapes.m_83040_();
        for (double[] box : UNIT_BOXES) {
            double minX = box[0];
            double minZ = box[2];
            double maxX = box[3];
            double maxZ = box[5];

            double rotatedMinX;
            double rotatedMinZ;
            double rotatedMaxX;
            double rotatedMaxZ;
            // Example for EAST with the box spanning X -16..32 and Z 2.8..12.4: X becomes 16 -
            // 12.4 = 3.6 to 16 - 2.8 = 13.2 and Z becomes -16 to 32, so the long side now runs
            // along Z.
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

            shape = Shapes.m_83110_(
                shape,
                Block.m_49796_(rotatedMinX, box[1], rotatedMinZ, rotatedMaxX, box[4], rotatedMaxZ)
            );
        }
        // Simplifies the union before it is stored in a static field.
        return shape.m_83296_();
    }
}
