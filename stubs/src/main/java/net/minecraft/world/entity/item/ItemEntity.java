// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: only what CraftStation calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    // Ticks a dropped stack lasts (five minutes).
    public static final int LIFETIME = 6000;

    private final ItemStack item;
    private int age;
    private boolean unlimitedLifetime;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_149678_() {
        unlimitedLifetime = true;
    }

    // Counts its age and despawns on the server after LIFETIME ticks unless unlimited.
    @Override
    public void tick() {
        if (!level().f_46443_ && !unlimitedLifetime && ++age >= LIFETIME) {
            discard();
        }
    }
}
