// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: only what CraftStation calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    // f_20884_ and yBodyRotO are one value under two names; the stand-in writes both together.
    public float f_20884_;
    public float yBodyRotO;
    public float yHeadRotO;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        f_20884_ = f_20883_;
        yBodyRotO = f_20883_;
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    public abstract ItemStack m_21120_(InteractionHand hand);

    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    // Nothing in the host starts using an item over time, so these keep their first values.
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    // Leaving a vehicle puts the rider where the vehicle says (server side, as the server decides positions).
    @Override
    public void stopRiding() {
        Entity oldVehicle = m_20202_();
        super.stopRiding();
        if (oldVehicle != null && !level().f_46443_) {
            Vec3 spot = oldVehicle.getDismountLocationForPassenger(this);
            setPos(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        }
    }
}
