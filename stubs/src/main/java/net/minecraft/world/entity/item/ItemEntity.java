// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: only what CraftStation calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class ItemEntity extends Entity {
    // Ticks a dropped stack lasts (five minutes).
    public static final int LIFETIME = 6000;

    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private boolean unlimitedLifetime;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public int getAge() {
        return age;
    }

    public void m_149678_() {
        unlimitedLifetime = true;
    }

    // Counts its age and despawns on the server after LIFETIME ticks unless unlimited; an emptied stack goes at once.
    @Override
    public void tick() {
        super.tick();
        if (level().f_46443_) {
            return;
        }
        if (item.m_41619_()) {
            discard();
            return;
        }
        if (!unlimitedLifetime && ++age >= LIFETIME) {
            discard();
        }
    }

    @Override
    protected void defineSynchedData() {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        item = ItemStack.of(tag.m_128469_("Item"));
        age = tag.getInt("Age");
        unlimitedLifetime = tag.m_128471_("Unlimited");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128365_("Item", item.save(new CompoundTag()));
        tag.putInt("Age", age);
        tag.m_128379_("Unlimited", unlimitedLifetime);
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
