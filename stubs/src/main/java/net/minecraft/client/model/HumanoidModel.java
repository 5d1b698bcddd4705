// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel: only what CraftStation calls.
package net.minecraft.client.model;

/** A humanoid body; the host keeps only the arm poses it was last set up with. */
public class HumanoidModel {
    public ArmPose rightArmPose = ArmPose.EMPTY;
    public ArmPose leftArmPose = ArmPose.EMPTY;

    public enum ArmPose {
        EMPTY,
        ITEM,
        CROSSBOW_HOLD
    }
}
