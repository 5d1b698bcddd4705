// Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientItemExtensions: only what CraftStation calls.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /** The extensions the stack's item gave through its initializeClient, DEFAULT when it gave none. */
    static IClientItemExtensions of(ItemStack stack) {
        return stack.m_41720_().clientExtensions();
    }

    /** Null leaves the arm pose to the host. */
    default HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack) {
        return null;
    }
}
