// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel: only what CraftStation calls.
package net.minecraft.client.model;

public class HumanoidModel {
    public enum ArmPose {
        EMPTY,
        CROSSBOW_HOLD
    }
}
