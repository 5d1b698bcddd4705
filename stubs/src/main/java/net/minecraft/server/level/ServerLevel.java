// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: only what CraftStation and the host call.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** The server side's level: it remembers which positions changed until the host sends them to the client. */
public class ServerLevel extends Level {
    private final Set<BlockPos> changedBlocks = new LinkedHashSet<>();

    public ServerLevel() {
        super(false);
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        changedBlocks.add(pos.m_7949_());
    }

    /** The positions passed to m_7260_ since the last call, in order; the set is emptied. */
    public List<BlockPos> takeChangedBlocks() {
        List<BlockPos> changed = List.copyOf(changedBlocks);
        changedBlocks.clear();
        return changed;
    }
}
