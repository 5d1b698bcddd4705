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
    private float yHeadRot;
    public float yHeadRotO;
    private ItemStack mainHandItem = ItemStack.f_41583_;
    private ItemStack offHandItem = ItemStack.f_41583_;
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
        yHeadRotO = yHeadRot;
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHandItem : offHandItem;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHandItem = stack;
        } else {
            offHandItem = stack;
        }
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    // Host: starts using the stack in the hand (e.g. drawing a bow) until stopUsingItem.
    public void startUsingItem(InteractionHand hand) {
        useItem = m_21120_(hand);
        usedHand = hand;
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
    }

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
        if (oldVehicle != null && level() != null && !level().f_46443_) {
            Vec3 spot = oldVehicle.getDismountLocationForPassenger(this);
            setPos(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        }
    }
}
