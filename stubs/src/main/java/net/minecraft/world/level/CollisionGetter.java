// Stand-in for Minecraft's net.minecraft.world.level.CollisionGetter: only what CraftStation and the host call.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public interface CollisionGetter extends BlockGetter {
    /**
     * True when no block's collision shape overlaps the box. Shapes may reach one block past their
     * own position, so the neighbours around the box are checked too. Only blocks collide here.
     */
    default boolean noCollision(@Nullable Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX) - 1; x <= (int) Math.floor(box.maxX) + 1; x++) {
            for (int y = (int) Math.floor(box.minY) - 1; y <= (int) Math.floor(box.maxY) + 1; y++) {
                for (int z = (int) Math.floor(box.minZ) - 1; z <= (int) Math.floor(box.maxZ) + 1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB part : m_8055_(pos).getCollisionShape(this, pos).toAabbs()) {
                        if (part.move(x, y, z).intersects(box)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
