// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: only the air block the host fills empty space with.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Only air is defined here, unlike Minecraft's Blocks, which holds every vanilla block.
 */
public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.m_83040_();
        }
    };

    private Blocks() {
    }
}
