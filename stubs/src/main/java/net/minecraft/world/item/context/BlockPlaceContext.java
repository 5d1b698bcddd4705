// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext: only what CraftStation calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.getHitResult());
        this.replaceClicked = context.m_43725_().m_46859_(context.m_8083_());
    }

    // The clicked position when it is empty, otherwise the neighbour on the clicked face.
    @Override
    public BlockPos m_8083_() {
        BlockPos clicked = super.m_8083_();
        return replaceClicked ? clicked : clicked.relative(m_43719_());
    }

    public boolean m_7059_() {
        return m_43725_().m_46859_(m_8083_());
    }
}
