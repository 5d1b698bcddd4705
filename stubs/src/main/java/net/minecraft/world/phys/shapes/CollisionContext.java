// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext: only what CraftStation and the host call.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext empty() {
        return EMPTY;
    }
}
