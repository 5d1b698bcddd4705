// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: only what CraftStation calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    // Places the block's placement state where the context points; the server sets it and uses up one item.
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        if (!placeContext.m_7059_()) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.m_5573_(placeContext);
        Level level = placeContext.m_43725_();
        if (!level.f_46443_) {
            BlockPos pos = placeContext.m_8083_();
            level.m_7731_(pos, state, 11);
            if (!placeContext.m_43723_().m_150110_().f_35937_) {
                placeContext.m_43722_().m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    // Block items use the block's description id ("block.<namespace>.<path>").
    @Override
    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        return "block." + key.m_135827_() + "." + key.m_135815_();
    }
}
