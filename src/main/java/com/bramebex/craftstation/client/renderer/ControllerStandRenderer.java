/*
 * Draws the controllers stored in a controller stand block entity. For each filled slot it pushes
 * a pose centred on the block and turned to the block's facing. It then places the controller by
 * stand style: side by side at one height for a dual dock, or stacked at two heights for a tower.
 * ControllerFirstPersonRenderer.renderStoredController draws the model itself.
 */
package com.bramebex.craftstation.client.renderer;

import com.bramebex.craftstation.block.ControllerStandBlock;
import com.bramebex.craftstation.blockentity.ControllerStandBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class ControllerStandRenderer implements BlockEntityRenderer<ControllerStandBlockEntity> {
    public ControllerStandRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(
        ControllerStandBlockEntity stand,
        float partialTick,
        PoseStack poseStack,
        MultiBufferSource bufferSource,
        int packedLight,
        int packedOverlay
    ) {
        BlockState state = stand.m_58900_();
        // If the state's block is not a ControllerStandBlock, nothing is drawn. The pattern
        // binding also provides the block whose style chooses the layout.
        if (!(state.m_60734_() instanceof ControllerStandBlock block)) {
            return;
        }

        Direction facing = state.m_61143_(ControllerStandBlock.FACING);

        for (int slot = 0; slot < ControllerStandBlockEntity.SLOT_COUNT; slot++) {
            // Slots whose stack reports m_41619_ true are skipped before any pose is pushed.
            if (stand.getController(slot).m_41619_()) {
                continue;
            }

            // Each slot's push is matched by the pop at the end of the loop, so offsets from one
            // slot never carry over to the next.
            poseStack.m_85836_();
            // Moving to the block's middle in x and z before rotating makes the facing rotation
            // pivot around the centre of the block, not its corner.
            poseStack.m_85837_(0.5D, 0.0D, 0.5D);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));

            if (block.getStyle() == ControllerStandBlock.Style.DUAL_DOCK) {
                renderDockedController(poseStack, bufferSource, slot);
            } else {
                renderTowerController(poseStack, bufferSource, slot);
            }

            poseStack.m_85849_();
        }
    }

    private static void renderDockedController(PoseStack poseStack, MultiBufferSource bufferSource, int slot) {
        // Slot 0 sits at x -0.245 and any other slot at +0.245, both 0.47 up and 0.1 along z. Each
        // is tilted -25 degrees and scaled to 0.235.
        poseStack.m_85837_(slot == 0 ? -0.245D : 0.245D, 0.47D, 0.1D);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-25.0F));
        poseStack.m_85841_(0.235F, 0.235F, 0.235F);
        ControllerFirstPersonRenderer.renderStoredController(poseStack, bufferSource);
    }

    private static void renderTowerController(PoseStack poseStack, MultiBufferSource bufferSource, int slot) {
        // Slot 0 is placed higher at 0.74 and any other slot lower at 0.39, both centred and 0.18
        // along z. Each is tilted -14 degrees and scaled to 0.315.
        poseStack.m_85837_(0.0D, slot == 0 ? 0.74D : 0.39D, 0.18D);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-14.0F));
        poseStack.m_85841_(0.315F, 0.315F, 0.315F);
        ControllerFirstPersonRenderer.renderStoredController(poseStack, bufferSource);
    }
}
