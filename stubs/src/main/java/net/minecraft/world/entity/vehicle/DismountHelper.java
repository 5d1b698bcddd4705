// Stand-in for Minecraft's net.minecraft.world.entity.vehicle.DismountHelper: only what CraftStation calls.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class DismountHelper {
    private DismountHelper() {
    }

    // Bottom centre of the position when a box of the entity type's size fits there without hitting blocks.
    @Nullable
    public static Vec3 findSafeDismountLocation(EntityType<?> type, CollisionGetter level, BlockPos pos, boolean checkBlockCollisions) {
        Vec3 spot = Vec3.atBottomCenterOf(pos);
        return level.noCollision(null, type.getDimensions().makeBoundingBox(spot)) ? spot : null;
    }
}
