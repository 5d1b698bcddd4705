/*
 * Links a player to a nearby BigTVBlockEntity and records the link in the stack's tag as
 * LinkedTvX/Y/Z plus PlayerSlot. On use, server side only, it first tries the TV already stored in
 * the tag and only refreshes the link if that TV is still usable. Otherwise it searches a box
 * around the player and asks the chosen TV to connect the controller. Every successful link plays
 * a sound and sends a ClientboundControllerLinkPacket to that player, and the tooltip lists
 * control hints and the stored link.
 */
package com.bramebex.craftstation.item;

import com.bramebex.craftstation.block.ConsoleBlock;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.config.CraftStationCommonConfig;
import com.bramebex.craftstation.entity.SeatEntity;
import com.bramebex.craftstation.network.ClientboundControllerLinkPacket;
import com.bramebex.craftstation.network.CraftStationNetwork;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class WirelessControllerItem extends Item {
    /**
     * This is the horizontal search half-width. The vertical half-height is radius / 2 = 6 by
     * integer division, so each search scans 25 × 13 × 25 = 8125 positions.
     */
    private static final int LINK_RADIUS = 12;

    public WirelessControllerItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * While the controller is held, the holder's arms are posed with CROSSBOW_HOLD.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                return HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
        });
    }

    @Override
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // On the client the stack is returned unchanged, and all linking runs on the server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        Optional<BigTVBlockEntity> linkedTv = findLinkedTv(level, stack);
        if (linkedTv.isPresent()) {
            BigTVBlockEntity tv = linkedTv.get();
            // A slot of zero or less means the TV holds no slot for this player's UUID.
            int slot = tv.getControllerSlot(player.m_20148_());
            // The bound is 12.0 * 12.0 = 144, the same squared form the search comparators use.
            // For example, a TV 10 blocks away gives 100 and passes.
            boolean closeEnough = player.m_20183_().m_123331_(tv.m_58899_()) <= 12.0 * 12.0;
            boolean ready = hasConsoleNearTv(level, tv.m_58899_());
            // This path only rewrites the tag and resends the link without calling
            // connectController. If any condition fails, it falls through to a fresh search that
            // may pick a different TV.
            if (closeEnough && ready && tv.isPoweredOn() && slot > 0) {
                writeLink(stack, tv.m_58899_(), slot);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12490_.m_203334_(), SoundSource.PLAYERS, 0.24F, 1.35F);
                if (player instanceof ServerPlayer serverPlayer) {
                    CraftStationNetwork.sendToPlayer(serverPlayer, new ClientboundControllerLinkPacket(tv.m_58899_(), slot, true));
                }
                return InteractionResultHolder.m_19090_(stack);
            }
        }

        // The nearest TV of any kind serves both as the "no TV nearby" test and as the last
        // fallback when no TV is ready.
        Optional<BigTVBlockEntity> nearestAnyTv = findNearestTv(level, player.m_20183_(), LINK_RADIUS);
        if (nearestAnyTv.isEmpty()) {
            player.m_5661_(Component.m_237113_("Yakinda baglanilacak CraftStation TV yok."), true);
            return InteractionResultHolder.m_19090_(stack);
        }

        // Sofa mode applies when the entity from m_20202_ is a SeatEntity, and the flag is also
        // passed to connectController.
        boolean sofaMode = player.m_20202_() instanceof SeatEntity;
        Optional<BigTVBlockEntity> sofaTv = sofaMode ? findSofaFacingReadyTv(level, player, LINK_RADIUS) : Optional.empty();
        // TVs are chosen in priority order: a ready TV facing the seat, then the nearest ready TV,
        // then the nearest TV regardless of console.
        BigTVBlockEntity tv = sofaTv
                .or(() -> findNearestReadyTv(level, player.m_20183_(), LINK_RADIUS))
                .orElse(nearestAnyTv.get());
        int slot = tv.connectController(player.m_20148_(), player.m_36316_().getName(), sofaMode);
        // A non-positive slot is treated as a refusal and no link is written. This can happen when
        // the fallback TV has no console near it.
        if (slot <= 0) {
            player.m_5661_(Component.m_237113_("TV yakininda CraftStation Console yok. Konsolu TV'nin 6 blok yakinina koy."), true);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12209_.m_203334_(), SoundSource.PLAYERS, 0.28F, 0.7F);
            return InteractionResultHolder.m_19090_(stack);
        }
        writeLink(stack, tv.m_58899_(), slot);
        player.m_5661_(Component.m_237113_((sofaMode ? "Sofa Mode: " : "CraftStation hazir: ") + "P" + slot + " baglandi. A/D ile sec, Sag Tik veya Space ile ac, B ile geri don."), true);
        // Slot 2 gets a higher pitch of 1.55 and any other slot gets 1.25, so two players can tell
        // their confirmations apart.
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12490_.m_203334_(), SoundSource.PLAYERS, 0.24F, slot == 2 ? 1.55F : 1.25F);
        if (player instanceof ServerPlayer serverPlayer) {
            CraftStationNetwork.sendToPlayer(serverPlayer, new ClientboundControllerLinkPacket(tv.m_58899_(), slot, true));
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Scans the box around center and keeps the TV with the smallest squared distance to it. On
     * ties, the first one in iteration order wins.
     */
    private static Optional<BigTVBlockEntity> findNearestTv(Level level, BlockPos center, int radius) {
        return BlockPos.m_121990_(center.m_7918_(-radius, -radius / 2, -radius), center.m_7918_(radius, radius / 2, radius))
                .map(BlockPos::m_7949_)
                .map(level::m_7702_)
                .filter(BigTVBlockEntity.class::isInstance)
                .map(BigTVBlockEntity.class::cast)
                .min(Comparator.comparingDouble(tv -> tv.m_58899_().m_123331_(center)));
    }

    /**
     * Works like findNearestTv but keeps only TVs that pass hasConsoleNearTv, which runs its own
     * box scan for each candidate TV.
     */
    private static Optional<BigTVBlockEntity> findNearestReadyTv(Level level, BlockPos center, int radius) {
        return BlockPos.m_121990_(center.m_7918_(-radius, -radius / 2, -radius), center.m_7918_(radius, radius / 2, radius))
                .map(BlockPos::m_7949_)
                .map(level::m_7702_)
                .filter(BigTVBlockEntity.class::isInstance)
                .map(BigTVBlockEntity.class::cast)
                .filter(tv -> hasConsoleNearTv(level, tv.m_58899_()))
                .min(Comparator.comparingDouble(tv -> tv.m_58899_().m_123331_(center)));
    }

    /**
     * The box is centred on the seat rather than the player. The focus point lies 4 blocks from
     * the seat in its facing direction.
     */
    private static Optional<BigTVBlockEntity> findSofaFacingReadyTv(Level level, Player player, int radius) {
        if (!(player.m_20202_() instanceof SeatEntity seat)) {
            return Optional.empty();
        }
        BlockPos seatPos = seat.getSeatPos();
        BlockPos focus = seatPos.m_5484_(seat.getSeatFacing(), 4);
        // Prefer TVs in front of the seat; distance to the seat itself counts less.
        return BlockPos.m_121990_(seatPos.m_7918_(-radius, -radius / 2, -radius), seatPos.m_7918_(radius, radius / 2, radius))
                .map(BlockPos::m_7949_)
                .map(level::m_7702_)
                .filter(BigTVBlockEntity.class::isInstance)
                .map(BigTVBlockEntity.class::cast)
                .filter(tv -> hasConsoleNearTv(level, tv.m_58899_()))
                .min(Comparator.comparingDouble((BigTVBlockEntity tv) ->
                        tv.m_58899_().m_123331_(focus) + tv.m_58899_().m_123331_(seatPos) * 0.2));
    }

    /**
     * The LinkedTvX key alone decides whether a link exists. A stored position whose block entity
     * is no longer a BigTVBlockEntity yields empty.
     */
    private static Optional<BigTVBlockEntity> findLinkedTv(Level level, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("LinkedTvX")) {
            return Optional.empty();
        }
        BlockPos pos = new BlockPos(tag.m_128451_("LinkedTvX"), tag.m_128451_("LinkedTvY"), tag.m_128451_("LinkedTvZ"));
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity instanceof BigTVBlockEntity tv ? Optional.of(tv) : Optional.empty();
    }

    private static boolean hasConsoleNearTv(Level level, BlockPos tvPos) {
        // When the config does not require a console, every TV counts as ready.
        if (!CraftStationCommonConfig.REQUIRE_CONSOLE_NEAR_TV.get()) {
            return true;
        }
        int radius = CraftStationCommonConfig.CONSOLE_RANGE.get();
        // The box spans CONSOLE_RANGE horizontally and ±3 vertically, for example 13 × 7 × 13 =
        // 1183 positions for a range of 6. anyMatch stops at the first console found.
        return BlockPos.m_121990_(
                        tvPos.m_7918_(-radius, -3, -radius),
                        tvPos.m_7918_(radius, 3, radius)
                )
                .map(BlockPos::m_7949_)
                .anyMatch(pos -> ConsoleBlock.isConsole(level.m_8055_(pos)));
    }

    /**
     * Overwrites any earlier link, so a stack holds at most one TV position and slot.
     */
    private static void writeLink(ItemStack stack, BlockPos pos, int slot) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("LinkedTvX", pos.m_123341_());
        tag.m_128405_("LinkedTvY", pos.m_123342_());
        tag.m_128405_("LinkedTvZ", pos.m_123343_());
        tag.m_128405_("PlayerSlot", slot);
    }

    /**
     * Removes all four link keys, and a stack without a tag is left as it is.
     */
    private static void clearLink(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }
        tag.m_128473_("LinkedTvX");
        tag.m_128473_("LinkedTvY");
        tag.m_128473_("LinkedTvZ");
        tag.m_128473_("PlayerSlot");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Right Click: connect to or power on the TV + Console system").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("A/D or Arrow Keys: navigate menus").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Right Click/Space: select, start, or change a setting").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("B: open the menu or go back").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237113_("Settings > Power Off: turn off the TV / enter standby").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Settings > Menu Theme: change the TV theme").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("W/S/A/D: move in Pong or aim in Zombie Defense").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Zombie Defense: Right Click/Space to fire").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("2P co-op: Kart, Cave Dodger, Space Shooter, Flappy, Memory, Puzzle, Fishing").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237113_("Right Click on an active TV to reconnect without restarting it").m_130940_(ChatFormatting.DARK_GRAY));
        // The link line is added only when LinkedTvX is present, after the fixed hint lines.
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("LinkedTvX")) {
            tooltip.add(Component.m_237113_("Linked TV: " + tag.m_128451_("LinkedTvX") + ", " + tag.m_128451_("LinkedTvY") + ", " + tag.m_128451_("LinkedTvZ") + " | P" + tag.m_128451_("PlayerSlot")).m_130940_(ChatFormatting.AQUA));
        }
    }
}
