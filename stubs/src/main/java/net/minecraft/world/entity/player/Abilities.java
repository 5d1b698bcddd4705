// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities: only what CraftStation calls.
package net.minecraft.world.entity.player;

public class Abilities {
    // f_35937_ and instabuild are one value under two names; set them with setInstabuild.
    public boolean f_35937_;
    public boolean instabuild;

    public void setInstabuild(boolean instabuild) {
        this.f_35937_ = instabuild;
        this.instabuild = instabuild;
    }
}
