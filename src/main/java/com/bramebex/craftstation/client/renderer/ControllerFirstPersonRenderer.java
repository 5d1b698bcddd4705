/*
 * Draws a wireless controller item as flat-shaded colored geometry built in code, with a pair of
 * animated arms in first person. After registerForgeEvents adds two Forge listeners, the
 * hand-render event cancels vanilla hand drawing. In one chosen hand pass, renderController merges
 * synced and local button bits, advances per-tick press counters in tickAnimationState and
 * wall-clock springs in updateMotionState, then places and draws the gamepad and arms. The
 * player-render event and renderStoredController draw the same gamepad at rest. Every shape goes
 * through taperedPrism, capsuleZ, orientedBox, cylinderZ or cube down to quad, which writes raw
 * colored vertices; animation state lives in static fields shared by every call.
 */
package com.bramebex.craftstation.client.renderer;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.client.input.ClientControllerState;
import com.bramebex.craftstation.registry.ModItems;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;

/**
 * Holds only static members, and the private constructor keeps it from being instantiated, so
 * every field below is shared by all render calls on the client.
 */
public final class ControllerFirstPersonRenderer {

    /**
     * Guards registerForgeEvents so that a repeated call adds no second pair of listeners, which
     * would otherwise draw the controller twice per frame.
     */
    private static boolean registered = false;
    /**
     * Button mask sampled at the last game-tick update; tickAnimationState compares against it to
     * find bits that went from up to down.
     */
    private static int lastButtons = 0;
    /**
     * Countdown in game ticks after a fresh action press. renderController treats values above 2
     * as still pressed, and renderFaceButtons shows a highlight while it is above 0.
     */
    private static int actionFlashTicks = 0;
    /**
     * Countdown after any direction bit rises; renderDpad reads it to light the cross center.
     */
    private static int dpadFlashTicks = 0;
    private static int startFlashTicks = 0;
    private static int backFlashTicks = 0;
    /**
     * Game time of the last tickAnimationState pass; starting at MIN_VALUE makes the first call
     * run.
     */
    private static long lastAnimationTick = Long.MIN_VALUE;
    /**
     * System.nanoTime of the previous spring update; MIN_VALUE marks that no frame has run yet,
     * which makes updateMotionState snap every spring.
     */
    private static long lastMotionFrameNanos = Long.MIN_VALUE;

    /**
     * One spring per animated quantity. Each is advanced once per first-person frame by
     * updateMotionState and read back through the ControllerPose it returns.
     */
    private static final DampedMotion horizontalMotion = new DampedMotion();
    private static final DampedMotion verticalMotion = new DampedMotion();
    private static final DampedMotion actionMotion = new DampedMotion();
    private static final DampedMotion startMotion = new DampedMotion();
    private static final DampedMotion backMotion = new DampedMotion();
    private static final DampedMotion equipMotion = new DampedMotion();
    /**
     * Unlike the others, recoil always targets 0 and only moves because tickAnimationState kicks
     * its velocity.
     */
    private static final DampedMotion recoilMotion = new DampedMotion();

    /**
     * A damped spring integrated one step at a time: velocity gains stiffness times the distance
     * to target, then decays exponentially, then moves the value. Example: value 0, target 1, dt
     * 1/60, stiffness 185, damping 22 gives velocity 185/60 ≈ 3.083, times exp(-22/60) ≈ 0.693 ≈
     * 2.137, and value ≈ 0.0356.
     */
    private static final class DampedMotion {
        private float value;
        private float velocity;

        private void update(float target, float dt, float stiffness, float damping) {
            velocity += (target - value) * stiffness * dt;
            // Decaying by exp(-damping*dt) scales with frame length, so a long frame damps more
            // rather than letting velocity pile up.
            velocity *= (float) Math.exp(-damping * dt);
            value += velocity * dt;
        }

        /**
         * Adds velocity without moving the target, which gives recoil its push-and-settle motion.
         */
        private void kick(float impulse) {
            velocity += impulse;
        }

        /**
         * Jumps to the target with zero velocity, so the spring does not swing in from a stale
         * value after a gap.
         */
        private void snap(float target) {
            value = target;
            velocity = 0.0f;
        }

        private float value() {
            return value;
        }
    }

    /**
     * Clamped spring values for one frame. They are handed from updateMotionState to the drawing
     * code so every part of the model reads the same snapshot.
     */
    private record ControllerPose(float horizontal, float vertical, float action, float start, float back,
                                  float equip, float recoil) {
    }

    private ControllerFirstPersonRenderer() {
    }

    /**
     * Must run once on the client before anything is drawn; it hooks the first-person hand event
     * and the post-player-render event on the Forge bus.
     */
    public static void registerForgeEvents() {
        if (registered) return;
        registered = true;

        MinecraftForge.EVENT_BUS.addListener(ControllerFirstPersonRenderer::onRenderHand);
        MinecraftForge.EVENT_BUS.addListener(ControllerFirstPersonRenderer::onRenderPlayer);
    }

    private static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no local player, the event is left untouched and vanilla drawing proceeds.
        if (player == null) return;

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        boolean mainController = mainHand.m_150930_(ModItems.WIRELESS_CONTROLLER.get());
        boolean offController = offHand.m_150930_(ModItems.WIRELESS_CONTROLLER.get());

        // Without a controller in either hand, nothing is cancelled, so both vanilla passes run
        // normally.
        if (!mainController && !offController) return;
        // When player.m_150108_() is true, the event is likewise left alone.
        if (player.m_150108_()) return;

        // Both vanilla hand passes are hidden; the controller is drawn in the single pass chosen below.
        event.setCanceled(true);

        // The event fires once per hand, and the controller is drawn only in the pass
        // resolveCustomRenderPass returns, so it appears once even with controllers in both hands.
        // Example: a controller in the off hand with no weapon in use gives OFF_HAND, so the
        // main-hand pass stops here after cancelling.
        InteractionHand customPass = resolveCustomRenderPass(player, mainController);
        if (event.getHand() != customPass) return;

        // Arms are drawn only when player.m_20145_() is false; the controller itself is drawn
        // either way.
        renderController(event.getPoseStack(), event.getMultiBufferSource(), event.getPartialTick(),
                event.getEquipProgress(), event.getSwingProgress(), !player.m_20145_());
    }

    private static void onRenderPlayer(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        // Applies to any rendered player holding a controller, not only the local one.
        if (!isHoldingController(player)) return;
        if (player.m_20145_()) return;

        Minecraft mc = Minecraft.m_91087_();
        // For the local player, this copy is skipped while mc.f_91066_.m_92176_().m_90612_() is
        // true, leaving that case to the first-person path.
        if (mc.f_91074_ == player && mc.f_91066_.m_92176_().m_90612_()) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        // The push here and the pop at the end keep the transforms below from leaking into
        // whatever is drawn next with this pose stack.
        poseStack.m_85836_();

        // The yaw is taken from the partial tick and the two fields f_20884_ and f_20883_. The
        // model is then turned by 180 minus that yaw, offset by (0, 1.15, -0.43), tilted 34
        // degrees and scaled to 0.34.
        float bodyYaw = Mth.m_14189_(event.getPartialTick(), player.f_20884_, player.f_20883_);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - bodyYaw));
        poseStack.m_85837_(0.0, 1.15, -0.43);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(34.0f));
        poseStack.m_85841_(0.34f, 0.34f, 0.34f);

        VertexConsumer consumer = event.getMultiBufferSource().m_6299_(RenderType.m_269166_());
        // The third-person model is drawn at rest, with no press animation. Another player's
        // controller takes the compact dial, because this client knows only its own link state.
        renderAngularGamepad(poseStack, consumer, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0,
                false, mc.f_91074_ != player);

        poseStack.m_85849_();
    }

    /**
     * Picks the hand pass the controller is drawn in. While a bow or crossbow is in use, the
     * pass of the using hand wins; otherwise a charged crossbow in the main hand takes the main-hand pass.
     */
    private static InteractionHand resolveCustomRenderPass(Player player, boolean controllerInMain) {
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        // Checks both hands for either of the two item types the javadoc describes; the in-use
        // item is only inspected when one is present and player.m_6117_() is true.
        boolean weaponPresent = main.m_150930_(Items.f_42411_) || off.m_150930_(Items.f_42411_)
                || main.m_150930_(Items.f_42717_) || off.m_150930_(Items.f_42717_);

        if (weaponPresent && player.m_6117_()) {
            ItemStack using = player.m_21211_();
            InteractionHand usingHand = player.m_7655_();

            // The hand using a weapon claims the pass, even when the controller sits in the other
            // hand.
            if (using.m_150930_(Items.f_42411_) || using.m_150930_(Items.f_42717_)) {
                return usingHand;
            }

            // Using the main hand while a charged crossbow sits in the off hand also picks the
            // main-hand pass.
            if (usingHand == InteractionHand.MAIN_HAND && isChargedCrossbow(off)) {
                return InteractionHand.MAIN_HAND;
            }
        } else if (isChargedCrossbow(main)) {
            return InteractionHand.MAIN_HAND;
        }

        // Falls back to the hand holding the controller; mainController wins when both hands hold
        // one.
        return controllerInMain ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    private static boolean isChargedCrossbow(ItemStack stack) {
        // Both the item check and CrossbowItem.m_40932_ must be true.
        return stack.m_150930_(Items.f_42717_) && CrossbowItem.m_40932_(stack);
    }

    private static void renderController(
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            float partialTick,
            float equippedProgress,
            float swingProgress,
            boolean drawArms
    ) {
        // OR-ing synced state with local keys lets either source press a button; a bit set in both
        // counts once.
        int buttons = ClientControllerState.getCurrentButtons() | readLiveButtons();
        int activeTvMode = resolveLinkedTvMode();

        // Runs before the pose is built, so a press seen this tick already sets the flash counters
        // read below.
        tickAnimationState(buttons, activeTvMode);

        // Button bits: 1 up, 2 down, 4 left, 8 right, 0x10 action, 0x20 back, 0x40 start.
        float horizontal = 0.0f;
        float vertical = 0.0f;
        // Opposite directions cancel: holding bits 4 and 8 together leaves horizontal at 0.
        if ((buttons & 4) != 0) horizontal -= 1.0f;
        if ((buttons & 8) != 0) horizontal += 1.0f;
        if ((buttons & 1) != 0) vertical += 1.0f;
        if ((buttons & 2) != 0) vertical -= 1.0f;

        // A button counts as held while its bit is set or its counter is above 2, so a very short
        // tap still animates. For action, the press tick sets 6 and decrements it to 5, then 4 and
        // 3 follow: three ticks above 2. Start and back begin at 5 and stay above 2 for two ticks.
        ControllerPose pose = updateMotionState(horizontal, vertical,
                (buttons & 0x10) != 0 || actionFlashTicks > 2,
                (buttons & 0x40) != 0 || startFlashTicks > 2,
                (buttons & 0x20) != 0 || backFlashTicks > 2,
                equippedProgress);

        // Press amounts are negative z offsets, so a full press sinks the action key 0.042 toward
        // the back; spring values between 0 and 1 give partial depth.
        float actionPress = -0.042f * pose.action();
        float startPress = -0.034f * pose.start();
        float backPress = -0.034f * pose.back();
        // The d-pad sinks by the larger axis magnitude, capped at 1, so a diagonal sinks no deeper
        // than a single direction.
        float dpadPress = -0.030f * Math.min(1.0f, Math.max(Math.abs(pose.horizontal()), Math.abs(pose.vertical())));

        // Paired with the pop at the end of the method, so the placement below affects only the
        // gamepad and arms.
        poseStack.m_85836_();

        Minecraft mc = Minecraft.m_91087_();
        // Game time modulo 240 plus the partial tick keeps the sine inputs small and smooth
        // between ticks. With no level the value is 0, which freezes the idle motion.
        float frameTime = mc.f_91073_ == null
                ? 0.0f
                : (mc.f_91073_.m_46467_() % 240L) + partialTick;

        // Bob and sway scale with pose.equip(), so they fade while the controller is lowered
        // during an equip transition.
        float idleBob = (float) Math.sin(frameTime * 0.067f) * 0.0055f * pose.equip();
        float idleSway = (float) Math.sin(frameTime * 0.052f) * 0.48f * pose.equip();
        // sin(sqrt(p)*π) rises fast and falls slowly: 0 at p = 0, a peak of 1 at p = 0.25 (sqrt
        // 0.5, sin π/2), and back to 0 at p = 1.
        float swingAmount = (float) Math.sin(Math.sqrt(clamp01(swingProgress)) * Math.PI);
        // 0 when fully equipped. At 1 the model sits 0.46 lower, 0.08 further along z and tilted
        // 11 degrees.
        float heldAmount = 1.0f - pose.equip();

        // Recoil shifts z by 0.240 per unit and tilts the model back 58 degrees per unit; with
        // recoil clamped at 0.055 that is at most about 0.013 and 3.2 degrees.
        poseStack.m_85837_(pose.horizontal() * 0.008f + swingAmount * 0.012f,
                -0.505 + idleBob - heldAmount * 0.460f - swingAmount * 0.035f,
                -1.105 + pose.recoil() * 0.240f + heldAmount * 0.080f);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(heldAmount * 11.0f - pose.recoil() * 58.0f + swingAmount * 2.2f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(swingAmount * 1.4f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(idleSway - pose.horizontal() * 0.90f));
        // The scale covers the gamepad and the arms together, since both are drawn inside this
        // push.
        poseStack.m_85841_(0.72f, 0.72f, 0.72f);

        // Gamepad and arms share one consumer from RenderType.m_269166_(); every shape writes
        // plain colored quads into it.
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_269166_());

        renderAngularGamepad(poseStack, consumer, pose.horizontal(), pose.vertical(),
                actionPress, startPress, backPress, dpadPress, activeTvMode, true, false);

        if (drawArms) {
            renderHumanArms(poseStack, consumer, pose, activeTvMode, frameTime);
        }

        poseStack.m_85849_();
    }

    /**
     * Runs at most once per game tick, because frames within the same tick return early. Counters
     * and edge detection therefore advance at tick rate whatever the frame rate. With no level,
     * gameTime stays 0 and only the first call gets past this check.
     */
    private static void tickAnimationState(int buttons, int activeTvMode) {
        Minecraft mc = Minecraft.m_91087_();
        long gameTime = mc.f_91073_ == null ? 0L : mc.f_91073_.m_46467_();
        if (gameTime == lastAnimationTick) {
            return;
        }
        lastAnimationTick = gameTime;

        // Bits set now but not at the previous tick are new presses. Example: lastButtons 0x01 and
        // buttons 0x11 give pressed 0x10, one action press; holding the key keeps pressed at 0 on
        // later ticks.
        int pressed = buttons & ~lastButtons;
        if ((pressed & 0x10) != 0) {
            actionFlashTicks = 6;
            // The recoil impulse depends on the TV mode: 1.05 for mode 9, 0.86 for mode 7 and 0.72
            // otherwise.
            float recoilKick = activeTvMode == 9 ? 1.05f : activeTvMode == 7 ? 0.86f : 0.72f;
            recoilMotion.kick(recoilKick);
        }
        // 0xf covers all four direction bits.
        if ((pressed & 0xf) != 0) {
            dpadFlashTicks = 5;
        }
        if ((pressed & 0x40) != 0) {
            startFlashTicks = 5;
            recoilMotion.kick(0.42f);
        }
        if ((pressed & 0x20) != 0) {
            backFlashTicks = 5;
            recoilMotion.kick(0.34f);
        }

        // Decrementing in the same pass as the reset means a counter set to 6 already reads 5 in
        // this frame.
        if (actionFlashTicks > 0) actionFlashTicks--;
        if (dpadFlashTicks > 0) dpadFlashTicks--;
        if (startFlashTicks > 0) startFlashTicks--;
        if (backFlashTicks > 0) backFlashTicks--;

        // Stored only when a new tick is processed, so edges come from masks sampled at tick
        // boundaries. A press that starts and ends between two samples is not seen.
        lastButtons = buttons;
    }

    /**
     * Advances every spring by the real time since the previous first-person frame and returns the
     * clamped pose.
     */
    private static ControllerPose updateMotionState(float horizontal, float vertical, boolean actionPressed,
                                                    boolean startPressed, boolean backPressed, float equipProgress) {
        long now = System.nanoTime();
        float dt;
        // On the first frame, or after a gap longer than 0.35 s such as when nothing was drawn,
        // each spring snaps to its current target and recoil to 0, so nothing swings in from old
        // values.
        if (lastMotionFrameNanos == Long.MIN_VALUE || now - lastMotionFrameNanos > 350_000_000L) {
            dt = 1.0f / 60.0f;
            horizontalMotion.snap(horizontal);
            verticalMotion.snap(vertical);
            actionMotion.snap(actionPressed ? 1.0f : 0.0f);
            startMotion.snap(startPressed ? 1.0f : 0.0f);
            backMotion.snap(backPressed ? 1.0f : 0.0f);
            equipMotion.snap(1.0f - clamp01(equipProgress));
            recoilMotion.snap(0.0f);
        } else {
            // dt is clamped to 1–50 ms: at 120 fps it is about 0.0083 s, while a 0.1 s frame at 10
            // fps is cut to 0.05 so the stiff springs stay stable.
            dt = Math.min(0.05f, Math.max(0.001f, (now - lastMotionFrameNanos) / 1_000_000_000.0f));
        }
        lastMotionFrameNanos = now;

        horizontalMotion.update(horizontal, dt, 185.0f, 22.0f);
        verticalMotion.update(vertical, dt, 185.0f, 22.0f);
        // The action spring is the stiffest (720), so key presses respond fastest; the equip
        // spring (145, 15) is the softest and may overshoot.
        actionMotion.update(actionPressed ? 1.0f : 0.0f, dt, 720.0f, 38.0f);
        startMotion.update(startPressed ? 1.0f : 0.0f, dt, 620.0f, 35.0f);
        backMotion.update(backPressed ? 1.0f : 0.0f, dt, 620.0f, 35.0f);
        // The equip target inverts equipProgress: progress 0 gives 1, the fully held pose.
        equipMotion.update(1.0f - clamp01(equipProgress), dt, 145.0f, 15.0f);
        recoilMotion.update(0.0f, dt, 230.0f, 15.0f);

        // Equip may reach 1.06 so a small overshoot survives, while recoil is held to
        // -0.025..0.055 however hard it was kicked.
        return new ControllerPose(
                clamp(horizontalMotion.value(), -1.0f, 1.0f),
                clamp(verticalMotion.value(), -1.0f, 1.0f),
                clamp01(actionMotion.value()),
                clamp01(startMotion.value()),
                clamp01(backMotion.value()),
                clamp(equipMotion.value(), 0.0f, 1.06f),
                clamp(recoilMotion.value(), -0.025f, 0.055f));
    }

    /**
     * Returns 0 when there is no level, no linked position, or no BigTVBlockEntity there; mode 0
     * then selects the Y key, the default recoil and a non-game dial color.
     */
    private static int resolveLinkedTvMode() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return 0;

        BlockPos linkedTv = ClientControllerState.getLinkedTv();
        if (linkedTv == null) return 0;

        if (mc.f_91073_.m_7702_(linkedTv) instanceof BigTVBlockEntity tv) {
            return tv.getMode();
        }
        return 0;
    }

    private static void renderHumanArms(PoseStack poseStack, VertexConsumer consumer,
                                        ControllerPose pose, int activeTvMode, float frameTime) {
        // Side -1 draws the left arm and 1 the right; x values multiplied by side mirror the
        // geometry.
        renderHumanArm(poseStack, consumer, -1, pose, activeTvMode, frameTime);
        renderHumanArm(poseStack, consumer, 1, pose, activeTvMode, frameTime);
    }

    private static void renderHumanArm(PoseStack poseStack, VertexConsumer consumer, int side,
                                       ControllerPose pose, int activeTvMode, float frameTime) {
        boolean leftHand = side < 0;
        // The left hand squeezes with back and the right with start, pulling the wrist inward by
        // up to 0.135. Example: right hand with start 1 and action 0 gives wristX 0.790 - 0.135 =
        // 0.655.
        float gripSqueeze = leftHand ? pose.back() : pose.start();
        float wristX = side * (0.790f - gripSqueeze * 0.135f - (leftHand ? 0.0f : pose.action() * 0.012f));
        // The π phase offset makes the two wrists bob opposite each other.
        float wristY = -0.155f + pose.vertical() * (leftHand ? 0.008f : 0.0f)
                + (float) Math.sin(frameTime * 0.061f + (leftHand ? 0.0f : Math.PI)) * 0.0040f;
        float wristSubtleRoll = (float) Math.sin(frameTime * 0.047f + (leftHand ? 0.0f : Math.PI)) * 0.38f;

        if (leftHand) {
            // The left wrist rolls with the stick directions and back; the right with action and
            // start.
            wristSubtleRoll += pose.horizontal() * -2.2f + pose.vertical() * 0.80f + pose.back() * 3.4f;
        } else {
            wristSubtleRoll += pose.action() * -3.5f + pose.start() * -2.4f;
        }

        poseStack.m_85836_();
        // Translate to the wrist, rotate, translate back: the roll pivots around the wrist point,
        // and the push above confines it to this arm.
        poseStack.m_252880_(wristX, wristY, 0.0f);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(wristSubtleRoll));
        poseStack.m_252880_(-wristX, -wristY, 0.0f);

        // Fixed joint points mirrored by side. The sleeve runs from elbow through shoulder to the
        // sleeve end, then bare skin runs on to the moving wrist.
        float elbowX = side * 1.145f;
        float elbowY = -0.755f;
        float shoulderX = side * 0.995f;
        float shoulderY = -0.485f;

        float sleeveBaseX = side * 0.880f;
        float sleeveBaseY = -0.315f;
        float sleeveEndX = side * 0.835f;
        float sleeveEndY = -0.245f;

        // Sleeve in two tapered segments with a light stripe, then the ribbed cuff.
        taperedPrism(poseStack, consumer, elbowX, elbowY, shoulderX, shoulderY,
                0.405f, 0.340f, -0.055f, 0.112f, 43, 52, 58, 255);
        taperedPrism(poseStack, consumer, shoulderX, shoulderY, sleeveBaseX, sleeveBaseY,
                0.340f, 0.292f, -0.025f, 0.162f, 57, 68, 72, 255);
        // The stripe spans 18% to 82% of the shoulder segment and sits at z 0.163–0.181, just in
        // front of that segment's front face at 0.162.
        taperedPrism(poseStack, consumer,
                lerp(shoulderX, sleeveBaseX, 0.18f), lerp(shoulderY, sleeveBaseY, 0.18f),
                lerp(shoulderX, sleeveBaseX, 0.82f), lerp(shoulderY, sleeveBaseY, 0.82f),
                0.044f, 0.034f, 0.163f, 0.181f, 79, 91, 94, 255);
        taperedPrism(poseStack, consumer, sleeveBaseX, sleeveBaseY, sleeveEndX, sleeveEndY,
                0.305f, 0.255f, 0.004f, 0.194f, 29, 35, 39, 255);

        renderCuffRibs(poseStack, consumer, sleeveBaseX, sleeveBaseY, sleeveEndX, sleeveEndY,
                0.305f, 0.255f);

        taperedPrism(poseStack, consumer, sleeveEndX, sleeveEndY, wristX, wristY,
                0.224f, 0.188f, 0.066f, 0.238f, 199, 137, 102, 255);
        // A lighter, slightly translucent strip along 38% to 92% of the forearm, placed in front
        // of the forearm's front at 0.238.
        taperedPrism(poseStack, consumer,
                lerp(sleeveEndX, wristX, 0.38f), lerp(sleeveEndY, wristY, 0.38f),
                lerp(sleeveEndX, wristX, 0.92f), lerp(sleeveEndY, wristY, 0.92f),
                0.040f, 0.030f, 0.239f, 0.252f, 226, 171, 132, 235);
        renderHumanHand(poseStack, consumer, side, wristX, wristY, pose, activeTvMode);

        poseStack.m_85849_();
    }

    /**
     * Three ribs at t = 0.25, 0.49 and 0.73 along the cuff. Each is a thin box laid along the unit
     * perpendicular (px, py), spanning 0.92 of the local cuff width. A zero-length cuff returns
     * early to avoid dividing by zero.
     */
    private static void renderCuffRibs(PoseStack poseStack, VertexConsumer consumer,
                                       float x1, float y1, float x2, float y2,
                                       float startWidth, float endWidth) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length < 0.0001f) return;

        float px = -dy / length;
        float py = dx / length;

        for (int rib = 0; rib < 3; rib++) {
            float t = 0.25f + rib * 0.24f;
            float x = lerp(x1, x2, t);
            float y = lerp(y1, y2, t);
            float width = lerp(startWidth, endWidth, t) * 0.460f;

            orientedBox(poseStack, consumer, x - px * width, y - py * width,
                    x + px * width, y + py * width,
                    0.016f, 0.195f, 0.208f, 68, 76, 80, 255);
        }
    }

    private static void renderHumanHand(PoseStack poseStack, VertexConsumer consumer, int side,
                                        float wristX, float wristY, ControllerPose pose, int activeTvMode) {
        boolean leftHand = side < 0;
        // The hand center sits 0.030 inward toward the gamepad middle and 0.040 above the wrist.
        float handCenterX = wristX - side * 0.030f;
        float handCenterY = wristY + 0.040f;

        taperedPrism(poseStack, consumer, wristX, wristY, handCenterX, handCenterY,
                0.188f, 0.245f, 0.126f, 0.276f, 211, 150, 112, 255);
        cylinderZ(poseStack, consumer, handCenterX, handCenterY - 0.006f,
                0.135f, 0.279f, 0.116f, 12, 211, 150, 112, 255);

        float thenarX = handCenterX - side * 0.062f;
        float thenarY = handCenterY + 0.012f;
        cylinderZ(poseStack, consumer, thenarX, thenarY,
                0.266f, 0.294f, 0.066f, 10, 230, 176, 140, 255);
        orientedBox(poseStack, consumer, handCenterX + side * 0.070f, handCenterY + 0.064f,
                handCenterX - side * 0.052f, handCenterY + 0.074f,
                0.026f, 0.280f, 0.294f, 231, 178, 143, 235);

        // Per-finger tip x and width, indexed 0 to 3 from top to bottom.
        float[] fingerEndX = {0.625f, 0.640f, 0.660f, 0.685f};
        float[] fingerWidth = {0.043f, 0.048f, 0.045f, 0.039f};
        for (int finger = 0; finger < 4; finger++) {
            // Fingers start 0.090 above the wrist and step down 0.058 each. Joint and tip x are
            // fixed positions mirrored by side rather than wrist offsets, so fingers hold the grip
            // edge horizontally while following the wrist vertically.
            float sourceY = wristY + 0.090f - finger * 0.058f;
            float sourceX = handCenterX + side * 0.038f;
            float jointX = side * (0.735f + finger * 0.008f);
            float jointY = sourceY - 0.004f * finger;
            float tipX = side * fingerEndX[finger];
            float tipY = jointY - 0.012f;
            float width = fingerWidth[finger];
            float zBack = 0.183f;
            float zFront = 0.272f;

            taperedPrism(poseStack, consumer, sourceX, sourceY, jointX, jointY,
                    width * 1.16f, width, zBack, zFront, 218, 157, 119, 255);
            cylinderZ(poseStack, consumer, jointX, jointY,
                    0.128f, 0.266f, width * 0.580f, 9, 205, 140, 105, 255);
            // The outer segment sits at z 0.025–0.088, behind the inner one at 0.183–0.272, so the
            // finger wraps behind the grip.
            taperedPrism(poseStack, consumer, jointX, jointY, tipX, tipY,
                    width, width * 0.800f, 0.025f, 0.088f, 187, 121, 91, 255);
            cylinderZ(poseStack, consumer, tipX, tipY,
                    0.018f, 0.084f, width * 0.470f, 9, 177, 112, 84, 255);
        }

        float thumbBaseX = handCenterX - side * 0.080f;
        float thumbBaseY = handCenterY + 0.034f;
        float thumbTipX;
        float thumbTipY;
        float pressDepth;
        if (leftHand) {
            // The left thumb uses the same offsets as the left stick in renderAngularGamepad, so
            // it rides on the drawn cap; back blends it toward (-0.110, -0.030), the center of the
            // back-button capsule.
            float stickX = -0.390f + pose.horizontal() * 0.036f;
            float stickY = 0.105f + pose.vertical() * 0.032f;
            thumbTipX = lerp(stickX, -0.110f, pose.back());
            thumbTipY = lerp(stickY, -0.030f, pose.back());
            pressDepth = pose.back() * 0.034f;
        } else {
            // The right thumb rests on the right stick at (0.245, -0.145), then blends toward the
            // mode's action key, then toward the start button at (0.110, -0.030). Applying start
            // last makes it win when both are fully pressed.
            float[] actionButton = getActionThumbTarget(activeTvMode);
            thumbTipX = lerp(0.245f, actionButton[0], pose.action());
            thumbTipY = lerp(-0.145f, actionButton[1], pose.action());
            thumbTipX = lerp(thumbTipX, 0.110f, pose.start());
            thumbTipY = lerp(thumbTipY, -0.030f, pose.start());
            // The thumb sinks by the deeper of the two presses, matching the 0.042 and 0.034
            // depths the keys sink in renderController.
            pressDepth = Math.max(pose.action() * 0.042f, pose.start() * 0.034f);
        }

        float thumbMidX = lerp(thumbBaseX, thumbTipX, 0.520f);
        // The midpoint is raised 0.028 so the thumb arches instead of lying straight.
        float thumbMidY = lerp(thumbBaseY, thumbTipY, 0.520f) + 0.028f;

        taperedPrism(poseStack, consumer, thumbBaseX, thumbBaseY, thumbMidX, thumbMidY,
                0.100f, 0.086f, 0.218f - pressDepth, 0.298f - pressDepth, 210, 148, 111, 255);
        cylinderZ(poseStack, consumer, thumbMidX, thumbMidY, 0.214f - pressDepth, 0.302f - pressDepth,
                0.045f, 10, 221, 160, 123, 255);
        taperedPrism(poseStack, consumer, thumbMidX, thumbMidY, thumbTipX, thumbTipY,
                0.086f, 0.070f, 0.222f - pressDepth, 0.305f - pressDepth, 225, 166, 129, 255);
        cylinderZ(poseStack, consumer, thumbTipX, thumbTipY, 0.216f - pressDepth, 0.310f - pressDepth,
                0.052f, 10, 231, 178, 143, 255);

        float nailX = lerp(thumbMidX, thumbTipX, 0.68f);
        float nailY = lerp(thumbMidY, thumbTipY, 0.68f);
        taperedPrism(poseStack, consumer, nailX, nailY, thumbTipX, thumbTipY,
                0.034f, 0.042f, 0.311f - pressDepth, 0.322f - pressDepth, 242, 201, 177, 245);
    }

    /**
     * Draws the gamepad at rest with the compact dial into the caller's current pose; the caller
     * sets position and scale, and no animation state is read or advanced.
     */
    public static void renderStoredController(PoseStack poseStack, MultiBufferSource bufferSource) {
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_269166_());
        renderAngularGamepad(poseStack, consumer, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0,
                false, true);
    }

    /**
     * Draws in local units from back (negative z) to front, with later layers at higher z so they
     * show over earlier ones. Stick offsets, press depths and livePressAnimation come from the
     * first-person path; the other two callers pass zeros and false.
     */
    private static void renderAngularGamepad(PoseStack poseStack, VertexConsumer consumer,
                                             float stickDx, float stickDy,
                                             float actionPress, float startPress, float backPress,
                                             float dpadPress,
                                             int activeTvMode, boolean livePressAnimation,
                                             boolean compactStorageModel) {
        // Faceted body built from tapered prisms, capsules and small cylinders.
        int shellR = 34;
        int shellG = 37;
        int shellB = 38;

        // Dark back shell with the two lower lobes.
        taperedPrism(poseStack, consumer, 0.0f, 0.220f, 0.0f, -0.180f,
                1.300f, 0.820f, -0.100f, 0.060f, shellR, shellG, shellB, 255);
        // Two capsules form the lower lobes under the d-pad and right stick, sharing the shell's
        // color and depth.
        capsuleZ(poseStack, consumer, -0.160f, -0.070f, -0.360f, -0.135f,
                0.155f, -0.080f, 0.054f, shellR, shellG, shellB, 255);
        capsuleZ(poseStack, consumer, 0.120f, -0.070f, 0.245f, -0.145f,
                0.155f, -0.080f, 0.054f, shellR, shellG, shellB, 255);

        // Grips, their colored pads and a thin highlight, mirrored on both sides.
        for (int side = -1; side <= 1; side += 2) {
            // Loop runs for side -1 and 1. The pad (z 0.102–0.145) sits just in front of the grip
            // front at 0.100, and the highlight starts at 0.146, in front of the pad.
            taperedPrism(poseStack, consumer, side * 0.470f, -0.020f,
                    side * 0.730f, -0.340f, 0.410f, 0.300f, -0.070f, 0.100f,
                    157, 161, 156, 255);
            taperedPrism(poseStack, consumer, side * 0.580f, -0.130f,
                    side * 0.750f, -0.350f, 0.280f, 0.230f, 0.102f, 0.145f,
                    47, 78, 67, 255);
            taperedPrism(poseStack, consumer, side * 0.565f, -0.125f,
                    side * 0.710f, -0.315f, 0.025f, 0.018f, 0.146f, 0.158f,
                    103, 151, 126, 245);
        }

        // Light front face over the back shell.
        taperedPrism(poseStack, consumer, 0.0f, 0.200f, 0.0f, -0.150f,
                1.180f, 0.720f, 0.055f, 0.125f, 181, 185, 178, 255);
        // The same lobes as the back shell, slightly narrower and further forward, so a dark rim
        // shows around them.
        capsuleZ(poseStack, consumer, -0.160f, -0.070f, -0.360f, -0.135f,
                0.145f, 0.052f, 0.123f, 181, 185, 178, 255);
        capsuleZ(poseStack, consumer, 0.120f, -0.070f, 0.245f, -0.145f,
                0.145f, 0.052f, 0.123f, 181, 185, 178, 255);

        // Top bevels and the dark shoulder pieces behind them.
        capsuleZ(poseStack, consumer, -0.540f, 0.250f, -0.240f, 0.280f,
                0.040f, 0.070f, 0.138f, 73, 78, 76, 255);
        capsuleZ(poseStack, consumer, 0.240f, 0.280f, 0.540f, 0.250f,
                0.040f, 0.070f, 0.138f, 73, 78, 76, 255);
        capsuleZ(poseStack, consumer, -0.490f, 0.325f, -0.280f, 0.340f,
                0.035f, -0.045f, 0.034f, 24, 27, 28, 255);
        capsuleZ(poseStack, consumer, 0.280f, 0.340f, 0.490f, 0.325f,
                0.035f, -0.045f, 0.034f, 24, 27, 28, 255);

        // Wells for the two sticks and the face-button cluster.
        cylinderZ(poseStack, consumer, -0.390f, 0.105f, 0.124f, 0.146f,
                0.140f, 18, 92, 97, 93, 255);
        // Well centers match the right stick at (0.245, -0.145) and the face-key cluster centered
        // at (0.405, 0.105).
        cylinderZ(poseStack, consumer, 0.245f, -0.145f, 0.124f, 0.146f,
                0.137f, 18, 92, 97, 93, 255);
        cylinderZ(poseStack, consumer, 0.405f, 0.105f, 0.124f, 0.146f,
                0.185f, 18, 168, 171, 165, 255);

        // Center panel between the sticks.
        taperedPrism(poseStack, consumer, 0.0f, 0.150f, 0.0f, -0.110f,
                0.300f, 0.200f, 0.126f, 0.153f, 68, 73, 70, 255);

        // The d-pad reads the same stickDx and stickDy as the left stick, so one directional input
        // drives both.
        renderDpad(poseStack, consumer, stickDx, stickDy, dpadPress,
                livePressAnimation);
        // The left stick cap moves up to 0.036 sideways and 0.032 vertically; the right stick
        // stays centered because nothing drives it.
        renderAnalogStick(poseStack, consumer, -0.390f + stickDx * 0.036f,
                0.105f + stickDy * 0.032f, true);
        renderAnalogStick(poseStack, consumer, 0.245f, -0.145f, false);
        renderFaceButtons(poseStack, consumer, activeTvMode, actionPress,
                livePressAnimation);

        // Back and start buttons on the center panel, pressed in with their actions.
        capsuleZ(poseStack, consumer, -0.145f, -0.030f, -0.075f, -0.030f,
                0.022f, 0.148f + backPress, 0.192f + backPress,
                41, 45, 44, 255);
        // Back and start capsules share the center panel's line at y -0.030; the cubes that follow
        // ride on them with the same press offsets.
        capsuleZ(poseStack, consumer, 0.075f, -0.030f, 0.145f, -0.030f,
                0.022f, 0.148f + startPress, 0.192f + startPress,
                41, 45, 44, 255);
        cube(poseStack, consumer, -0.127f, -0.034f, 0.193f + backPress,
                -0.093f, -0.026f, 0.202f + backPress,
                206, 211, 205, 255);
        cube(poseStack, consumer, 0.093f, -0.034f, 0.193f + startPress,
                0.127f, -0.026f, 0.202f + startPress,
                206, 211, 205, 255);
        cube(poseStack, consumer, 0.106f, -0.047f, 0.193f + startPress,
                0.114f, -0.013f, 0.202f + startPress,
                206, 211, 205, 255);

        // Raised ridges across the grip pads.
        renderGripRidges(poseStack, consumer);

        // Dial color priority: compact model first, then not active, then a game mode, then
        // playerSlot 2, then the default.
        int playerSlot = ClientControllerState.getPlayerSlot();
        boolean controllerBound = ClientControllerState.isActive();
        if (compactStorageModel) {
            renderHomeDial(poseStack, consumer, 76, 190, 124);
        } else if (!controllerBound) {
            // Red while the controller is not active.
            renderHomeDial(poseStack, consumer, 201, 82, 72);
        } else if (isActiveGameMode(activeTvMode)) {
            // Green while the linked TV runs a game mode.
            renderHomeDial(poseStack, consumer, 69, 203, 139);
        } else if (playerSlot == 2) {
            renderHomeDial(poseStack, consumer, 226, 154, 59);
        } else {
            renderHomeDial(poseStack, consumer, 66, 178, 184);
        }
    }

    /**
     * Five stacked cylinders, each overlapping the previous one slightly in z; only the middle
     * ring's color differs between left and right.
     */
    private static void renderAnalogStick(PoseStack poseStack, VertexConsumer consumer, float cx, float cy, boolean left) {
        // Cylindrical well/pedestal beneath the cap.
        cylinderZ(poseStack, consumer, cx, cy, 0.137f, 0.158f, 0.112f, 16, 46, 50, 49, 255);
        cylinderZ(poseStack, consumer, cx, cy, 0.157f, 0.178f, 0.084f, 16,
                left ? 50 : 39, left ? 93 : 44, left ? 76 : 43, 255);
        cylinderZ(poseStack, consumer, cx, cy, 0.176f, 0.201f, 0.034f, 14, 27, 30, 30, 255);

        // Thumbrest cap and a dark center hub.
        cylinderZ(poseStack, consumer, cx, cy, 0.197f, 0.222f, 0.067f, 16, 58, 63, 61, 255);
        cylinderZ(poseStack, consumer, cx, cy, 0.221f, 0.229f, 0.043f, 16, 30, 34, 33, 255);
    }

    /**
     * Ridges lie across the same segment as the grip pads, (0.580, -0.130) to (0.750, -0.350)
     * mirrored by side. Four sit at t = 0.24, 0.42, 0.60 and 0.78, each spanning 0.70 of the local
     * pad width; the segment has fixed nonzero length, so no length guard is needed.
     */
    private static void renderGripRidges(PoseStack poseStack, VertexConsumer consumer) {
        for (int side = -1; side <= 1; side += 2) {
            float x1 = side * 0.580f;
            float y1 = -0.130f;
            float x2 = side * 0.750f;
            float y2 = -0.350f;
            float dx = x2 - x1;
            float dy = y2 - y1;
            float length = (float) Math.sqrt(dx * dx + dy * dy);
            float px = -dy / length;
            float py = dx / length;

            for (int ridge = 0; ridge < 4; ridge++) {
                float t = 0.240f + ridge * 0.180f;
                float x = lerp(x1, x2, t);
                float y = lerp(y1, y2, t);
                float ridgeLength = lerp(0.280f, 0.230f, t) * 0.350f;
                orientedBox(poseStack, consumer,
                        x - px * ridgeLength, y - py * ridgeLength,
                        x + px * ridgeLength, y + py * ridgeLength,
                        0.014f, 0.147f, 0.159f, 29, 54, 45, 255);
            }
        }
    }

    private static void renderDpad(PoseStack poseStack, VertexConsumer consumer, float stickDx, float stickDy,
                                   float dpadPress, boolean livePressAnimation) {
        // Centered at (-0.360, -0.135), the end of the left lower lobe in renderAngularGamepad.
        float cx = -0.360f;
        float cy = -0.135f;
        float depth = 0.050f;
        float zBack = 0.157f + dpadPress;
        float zFront = zBack + depth;

        // Recessed base plate, then the four arms; an arm lights up while pushed in its direction.
        cylinderZ(poseStack, consumer, cx, cy, 0.136f, 0.158f, 0.126f, 18, 77, 82, 79, 255);

        // Each arm runs 0.050 outward from 0.018 off center. The 0.025 dead zone keeps a spring
        // still settling near 0 from lighting an arm.
        renderDpadDirection(poseStack, consumer, cx - 0.068f, cy, cx - 0.018f, cy,
                zBack, zFront, livePressAnimation && stickDx < -0.025f);
        renderDpadDirection(poseStack, consumer, cx + 0.018f, cy, cx + 0.068f, cy,
                zBack, zFront, livePressAnimation && stickDx > 0.025f);
        renderDpadDirection(poseStack, consumer, cx, cy + 0.018f, cx, cy + 0.068f,
                zBack, zFront, livePressAnimation && stickDy > 0.025f);
        renderDpadDirection(poseStack, consumer, cx, cy - 0.018f, cx, cy - 0.068f,
                zBack, zFront, livePressAnimation && stickDy < -0.025f);

        // Fill the cross center.
        cylinderZ(poseStack, consumer, cx, cy, zBack, zFront, 0.038f, 12, 43, 47, 46, 255);

        // The center dot shows only while the counter runs and neither axis is past the dead zone.
        // That happens after a quick tap once the spring has returned, or when opposite directions
        // cancel, e.g. left and right held together give horizontal 0.
        if (livePressAnimation && dpadFlashTicks > 0 && Math.abs(stickDx) < 0.025f && Math.abs(stickDy) < 0.025f) {
            cylinderZ(poseStack, consumer, cx, cy, zFront, zFront + 0.010f, 0.023f, 12, 88, 176, 145, 210);
        }
    }

    private static void renderDpadDirection(PoseStack poseStack, VertexConsumer consumer,
                                            float sx, float sy, float ex, float ey,
                                            float zBack, float zFront, boolean active) {
        capsuleZ(poseStack, consumer, sx, sy, ex, ey, 0.035f, zBack, zFront,
                active ? 78 : 43, active ? 166 : 47, active ? 135 : 46, 255);
    }

    private static void renderFaceButtons(PoseStack poseStack, VertexConsumer consumer, int activeTvMode,
                                          float actionPress, boolean livePressAnimation) {
        // Only the mode's action key gets the press offset and the brighter rim; the other three
        // stay at rest.
        int liveButton = getActionButton(activeTvMode);

        renderFaceKey(poseStack, consumer, 0.405f, 0.025f, liveButton == 0 ? actionPress : 0.0f,
                232, 194, 65, livePressAnimation && liveButton == 0);  // Y: yellow
        renderFaceKey(poseStack, consumer, 0.325f, 0.105f, liveButton == 1 ? actionPress : 0.0f,
                63, 174, 192, livePressAnimation && liveButton == 1);  // X: blue
        renderFaceKey(poseStack, consumer, 0.485f, 0.105f, liveButton == 2 ? actionPress : 0.0f,
                222, 82, 78, livePressAnimation && liveButton == 2);   // B: red
        renderFaceKey(poseStack, consumer, 0.405f, 0.185f, liveButton == 3 ? actionPress : 0.0f,
                95, 173, 103, livePressAnimation && liveButton == 3);  // A: green

        if (livePressAnimation && actionFlashTicks > 0) {
            float[] target = getActionThumbTarget(activeTvMode);
            // A translucent overlay (alpha 120) at the action key's center while the action
            // counter is above 0.
            cylinderZ(poseStack, consumer, target[0], target[1], 0.223f, 0.233f, 0.061f, 14, 239, 241, 234, 120);
        }
    }

    private static void renderFaceKey(PoseStack poseStack, VertexConsumer consumer, float cx, float cy,
                                      float press, int r, int g, int b, boolean active) {
        // All layers are placed relative to zBase, so a negative press sinks the whole key
        // together.
        float zBase = 0.146f + press;
        cylinderZ(poseStack, consumer, cx, cy, zBase, zBase + 0.048f, 0.050f, 14, 43, 47, 46, 255);
        // Rim, brighter while active, plus a small colored cap.
        cylinderZ(poseStack, consumer, cx, cy, zBase + 0.045f, zBase + 0.070f, 0.036f, 14,
                active ? 79 : 65, active ? 85 : 70, active ? 82 : 68, 255);
        cylinderZ(poseStack, consumer, cx, cy, zBase + 0.070f, zBase + 0.078f, 0.014f, 12,
                r, g, b, 255);
    }

    /**
     * The dial sits between the sticks at (0, 0.085); only its middle ring takes the passed color.
     */
    private static void renderHomeDial(PoseStack poseStack, VertexConsumer consumer, int r, int g, int b) {
        float cy = 0.085f;
        cylinderZ(poseStack, consumer, 0.000f, cy, 0.148f, 0.178f, 0.064f, 16, 37, 41, 40, 255);
        cylinderZ(poseStack, consumer, 0.000f, cy, 0.177f, 0.191f, 0.043f, 16, r, g, b, 255);
        cylinderZ(poseStack, consumer, 0.000f, cy, 0.190f, 0.198f, 0.023f, 14, 31, 35, 34, 255);
    }

    private static boolean isActiveGameMode(int mode) {
        // Only the listed mode numbers give the green dial; any other value, including 0 when
        // nothing is linked, falls through to the slot colors.
        return mode == 1
                || mode == 5
                || mode == 7
                || mode == 9
                || mode == 13
                || mode == 17
                || mode == 19
                || mode == 21
                || mode == 23
                || mode == 25
                || mode == 27;
    }

    /**
     * Example: mode 0 from an unlinked controller returns 0, the Y key.
     */
    private static int getActionButton(int activeTvMode) {
        // Index of the face button used as the action in this TV mode: 0 Y, 1 X, 2 B, 3 A.
        return activeTvMode == 5 ? 2 : (activeTvMode == 9 ? 1 : (activeTvMode == 25 ? 3 : 0));
    }

    /**
     * Returns a new array each call holding the center that renderFaceButtons passes to
     * renderFaceKey for that key, so the thumb and the flash land on it.
     */
    private static float[] getActionThumbTarget(int activeTvMode) {
        return switch (getActionButton(activeTvMode)) {
            case 1 -> new float[]{0.325f, 0.105f}; // X
            case 2 -> new float[]{0.485f, 0.105f}; // B
            case 3 -> new float[]{0.405f, 0.185f}; // A
            default -> new float[]{0.405f, 0.025f}; // Y
        };
    }

    /**
     * Builds the same bit layout as the synced state from local input, so keys drive the animation
     * even when the synced state has no bits; returns 0 with no local player.
     */
    private static int readLiveButtons() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return 0;

        int mask = 0;
        if (mc.f_91066_.f_92085_.m_90857_()) mask |= 1;
        if (mc.f_91066_.f_92087_.m_90857_()) mask |= 2;
        if (mc.f_91066_.f_92086_.m_90857_()) mask |= 4;
        if (mc.f_91066_.f_92088_.m_90857_()) mask |= 8;
        // Either of the two mappings f_92089_ and f_92095_ sets the action bit.
        if (mc.f_91066_.f_92089_.m_90857_() || mc.f_91066_.f_92095_.m_90857_()) mask |= 0x10;
        if (isBackKeyDown(mc)) mask |= 0x20;
        if (isPauseKeyDown(mc)) mask |= 0x40;
        return mask;
    }

    /**
     * Only checked when mc.f_91080_ is null; otherwise the back bit stays clear.
     */
    private static boolean isBackKeyDown(Minecraft mc) {
        // GLFW key 66: B
        return mc.f_91080_ == null && InputConstants.m_84830_(mc.m_91268_().m_85439_(), 66);
    }

    private static boolean isPauseKeyDown(Minecraft mc) {
        // GLFW keys 80: P, 257: Enter
        return mc.f_91080_ == null && (InputConstants.m_84830_(mc.m_91268_().m_85439_(), 80)
                || InputConstants.m_84830_(mc.m_91268_().m_85439_(), 257));
    }

    /**
     * True when either hand holds the controller; only these players get the third-person model.
     */
    private static boolean isHoldingController(Player player) {
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        return main.m_150930_(ModItems.WIRELESS_CONTROLLER.get())
                || off.m_150930_(ModItems.WIRELESS_CONTROLLER.get());
    }

    /**
     * A stadium shape: a box 2×radius wide joining the two centers, capped by a cylinder at each
     * center. If the centers coincide, orientedBox draws nothing and only the round end remains.
     */
    private static void capsuleZ(PoseStack poseStack, VertexConsumer consumer,
                                 float x1, float y1, float x2, float y2,
                                 float radius, float zBack, float zFront,
                                 int red, int green, int blue, int alpha) {
        orientedBox(poseStack, consumer, x1, y1, x2, y2, radius * 2.0f,
                zBack, zFront, red, green, blue, alpha);
        cylinderZ(poseStack, consumer, x1, y1, zBack, zFront, radius, 14,
                red, green, blue, alpha);
        cylinderZ(poseStack, consumer, x2, y2, zBack, zFront, radius, 14,
                red, green, blue, alpha);
    }

    private static void taperedPrism(PoseStack poseStack, VertexConsumer consumer,
                                     float x1, float y1, float x2, float y2,
                                     float startWidth, float endWidth,
                                     float zBack, float zFront,
                                     int red, int green, int blue, int alpha) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        // A zero-length segment has no direction, so nothing is drawn.
        if (length < 0.0001f) return;

        // (nx, ny) is the unit perpendicular, and the corners sit half the local width either side
        // of each end. Example for the back shell, (0, 0.220) to (0, -0.180): dx 0, dy -0.4,
        // length 0.4, so (nx, ny) = (1, 0) and the corners are x ±0.65 at the top and ±0.41 at the
        // bottom.
        float nx = -dy / length;
        float ny = dx / length;
        float startHalf = startWidth * 0.5f;
        float endHalf = endWidth * 0.5f;
        float s1x = x1 + nx * startHalf;
        float s1y = y1 + ny * startHalf;
        float s2x = x1 - nx * startHalf;
        float s2y = y1 - ny * startHalf;
        float e1x = x2 + nx * endHalf;
        float e1y = y2 + ny * endHalf;
        float e2x = x2 - nx * endHalf;
        float e2y = y2 - ny * endHalf;

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Fixed shading instead of lighting: the front face gets the base color, the back -14, the
        // long sides +10 and -20, the ends -10 and +6, each clamped to 0..255.
        quad(consumer, matrix, s2x, s2y, zFront, e2x, e2y, zFront,
                e1x, e1y, zFront, s1x, s1y, zFront, red, green, blue, alpha);
        quad(consumer, matrix, s1x, s1y, zBack, e1x, e1y, zBack,
                e2x, e2y, zBack, s2x, s2y, zBack,
                Math.max(0, red - 14), Math.max(0, green - 14), Math.max(0, blue - 14), alpha);
        quad(consumer, matrix, s1x, s1y, zFront, e1x, e1y, zFront,
                e1x, e1y, zBack, s1x, s1y, zBack,
                Math.min(255, red + 10), Math.min(255, green + 10), Math.min(255, blue + 10), alpha);
        quad(consumer, matrix, e2x, e2y, zFront, s2x, s2y, zFront,
                s2x, s2y, zBack, e2x, e2y, zBack,
                Math.max(0, red - 20), Math.max(0, green - 20), Math.max(0, blue - 20), alpha);
        quad(consumer, matrix, s2x, s2y, zFront, s1x, s1y, zFront,
                s1x, s1y, zBack, s2x, s2y, zBack,
                Math.max(0, red - 10), Math.max(0, green - 10), Math.max(0, blue - 10), alpha);
        quad(consumer, matrix, e1x, e1y, zFront, e2x, e2y, zFront,
                e2x, e2y, zBack, e1x, e1y, zBack,
                Math.min(255, red + 6), Math.min(255, green + 6), Math.min(255, blue + 6), alpha);
    }

    private static void orientedBox(PoseStack poseStack, VertexConsumer consumer,
                                    float x1, float y1, float x2, float y2, float width,
                                    float zBack, float zFront,
                                    int red, int green, int blue, int alpha) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length < 0.0001f) return;

        // Rotating by atan2(dy, dx) around f_252403_ lines the cube's local x axis up with the
        // segment. A box centered on the midpoint, with its length along x and width along y, then
        // spans exactly from the first point to the second.
        poseStack.m_85836_();
        poseStack.m_252880_((x1 + x2) * 0.5f, (y1 + y2) * 0.5f, 0.0f);
        poseStack.m_252781_(Axis.f_252403_.m_252961_((float) Math.atan2(dy, dx)));
        cube(poseStack, consumer, -length * 0.5f, -width * 0.5f, zBack,
                length * 0.5f, width * 0.5f, zFront,
                red, green, blue, alpha);
        // Popping restores the pose, so the rotation does not affect later shapes.
        poseStack.m_85849_();
    }

    /**
     * No clamping: t outside 0..1 extrapolates past the endpoints.
     */
    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private static float clamp01(float value) {
        return clamp(value, 0.0f, 1.0f);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static void cylinderZ(PoseStack poseStack, VertexConsumer consumer,
                                  float cx, float cy, float zBack, float zFront,
                                  float radius, int segments,
                                  int red, int green, int blue, int alpha) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Approximates the cylinder with segments wedges, with angles from 0 to 2π. Each wedge
        // emits a side quad and two cap quads whose last vertex repeats the center, making each
        // cap piece a triangle. A segments value of 0 draws nothing.
        for (int i = 0; i < segments; i++) {
            double a0 = Math.PI * 2.0 * i / segments;
            double a1 = Math.PI * 2.0 * (i + 1) / segments;
            float x0 = cx + (float) Math.cos(a0) * radius;
            float y0 = cy + (float) Math.sin(a0) * radius;
            float x1 = cx + (float) Math.cos(a1) * radius;
            float y1 = cy + (float) Math.sin(a1) * radius;

            // Side wall.
            quad(consumer, matrix, x0, y0, zBack, x1, y1, zBack,
                    x1, y1, zFront, x0, y0, zFront, red, green, blue, alpha);
            // Front/back caps.
            quad(consumer, matrix, cx, cy, zFront, x0, y0, zFront,
                    x1, y1, zFront, cx, cy, zFront, red, green, blue, alpha);
            // The back cap is darkened by 28, clamped at 0.
            quad(consumer, matrix, cx, cy, zBack, x1, y1, zBack,
                    x0, y0, zBack, cx, cy, zBack,
                    Math.max(0, red - 28), Math.max(0, green - 28), Math.max(0, blue - 28), alpha);
        }
    }

    private static void cube(PoseStack poseStack, VertexConsumer consumer,
                             float x1, float y1, float z1,
                             float x2, float y2, float z2,
                             int red, int green, int blue, int alpha) {
        // Sorting the corners lets callers pass them in any order.
        float minX = Math.min(x1, x2);
        float maxX = Math.max(x1, x2);
        float minY = Math.min(y1, y2);
        float maxY = Math.max(y1, y2);
        float minZ = Math.min(z1, z2);
        float maxZ = Math.max(z1, z2);

        Matrix4f m = poseStack.m_85850_().m_252922_();

        // Six faces with fixed shading: front unchanged, back -10, the two x sides -18, top +14
        // and bottom -25.
        quad(consumer, m, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, red, green, blue, alpha);
        quad(consumer, m, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ,
                Math.max(0, red - 10), Math.max(0, green - 10), Math.max(0, blue - 10), alpha);
        quad(consumer, m, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ,
                Math.max(0, red - 18), Math.max(0, green - 18), Math.max(0, blue - 18), alpha);
        quad(consumer, m, maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ,
                Math.max(0, red - 18), Math.max(0, green - 18), Math.max(0, blue - 18), alpha);
        quad(consumer, m, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ,
                Math.min(255, red + 14), Math.min(255, green + 14), Math.min(255, blue + 14), alpha);
        quad(consumer, m, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ,
                Math.max(0, red - 25), Math.max(0, green - 25), Math.max(0, blue - 25), alpha);
    }

    private static void quad(VertexConsumer consumer, Matrix4f m,
                             float x1, float y1, float z1,
                             float x2, float y2, float z2,
                             float x3, float y3, float z3,
                             float x4, float y4, float z4,
                             int red, int green, int blue, int alpha) {
        // Every shape ends here. Each call transforms four positions by the matrix, colors them
        // and ends each vertex, so the buffer receives one quad per call.
        consumer.m_252986_(m, x1, y1, z1).m_6122_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(m, x2, y2, z2).m_6122_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(m, x3, y3, z3).m_6122_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(m, x4, y4, z4).m_6122_(red, green, blue, alpha).m_5752_();
    }
}
