// Stand-in for Minecraft's net.minecraft.world.level.LevelReader: only what CraftStation and the host call.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

public interface LevelReader extends BlockGetter {
    /** True when the position holds air. */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60713_(Blocks.AIR);
    }
}
