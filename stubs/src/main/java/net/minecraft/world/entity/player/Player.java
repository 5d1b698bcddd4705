// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: only what CraftStation calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
    /**
     * Fixed standing height; Minecraft lowers the eyes while sneaking.
     */
    private static final double EYE_HEIGHT = 1.62D;

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    // Messages shown with m_5661_, in order.
    public final List<Component> shownMessages = new ArrayList<>();
    // The menu the player has open, if any.
    public AbstractContainerMenu f_36096_;
    private boolean shiftKeyDown;

    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
    }

    // A sneaking rider gets off on the server.
    @Override
    public void rideTick() {
        if (!level().f_46443_ && m_36341_() && m_20159_()) {
            // The shift key stays down after getting off, unlike Minecraft, which resets it here.
            stopRiding();
            return;
        }
        super.rideTick();
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory m_150109_() {
        return getInventory();
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public Abilities m_150110_() {
        return getAbilities();
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_36341_() {
        return shiftKeyDown;
    }

    public boolean m_150108_() {
        return m_6117_() && m_21211_().m_150930_(Items.SPYGLASS);
    }

    public void m_5661_(Component message, boolean actionBar) {
        shownMessages.add(message);
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    // Throws the stack from eye height as an item entity in the player's level.
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // No motion, pickup delay or thrower is set, unlike Minecraft, which throws the stack
        // forward with a short pickup delay.
        ItemEntity item = new ItemEntity(level(), getX(), getY() + EYE_HEIGHT - 0.3D, getZ(), stack);
        level().m_7967_(item);
        return item;
    }
}
