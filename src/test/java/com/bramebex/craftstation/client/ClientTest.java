package com.bramebex.craftstation.client;

import static com.bramebex.craftstation.TestWorld.D;
import static com.bramebex.craftstation.TestWorld.TV_POS;
import static com.bramebex.craftstation.TestWorld.send;
import static com.bramebex.craftstation.registry.ModBlocks.*;
import static com.bramebex.craftstation.registry.ModItems.WIRELESS_CONTROLLER;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.bramebex.craftstation.TestWorld;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.blockentity.ControllerStandBlockEntity;
import com.bramebex.craftstation.client.input.ClientControllerState;
import com.bramebex.craftstation.network.CraftStationNetwork;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.NativeImage;
import host.HostWorld;
import host.PlayerActions;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The client side as the host runs it: controller keys, the TV's screen texture, the controller models. */
class ClientTest {
    /**
     * One Minecraft instance serves every test, so anything set on it, such as the camera, carries
     * over to the next test unless it is reset.
     */
    static final Minecraft MC = Minecraft.m_91087_();

    /** A fresh world with a console and a TV, both players two blocks in front of the TV, first person. */
    static void start() {
        TestWorld.tv(true);
        // Sending the changes right away gives the client level the new blocks and TV data without
        // waiting for a tick.
        HostWorld.sendBlockChanges();
        // Drops any link or input the client's controller state kept from an earlier test.
        ClientControllerState.clear();
        MC.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        at(0.5, 64, 2.5);
    }

    /** start(), then the player links the TV with the controller held on both sides, and the boot ends. */
    static BigTVBlockEntity linked() {
        start();
        hold(new ItemStack(WIRELESS_CONTROLLER.get()));
        PlayerActions.useItem(HostWorld.serverPlayer, MAIN_HAND);
        // Seventy ticks is the wait these tests use before the menu takes input.
        TestWorld.ticks(70);
        return (BigTVBlockEntity) HostWorld.server.m_7702_(TV_POS);
    }

    static void place(BlockPos pos, RegistryObject<Block> block) {
        HostWorld.server.m_7731_(pos, block.get().m_49966_(), 3);
        // The change reaches the client at once instead of on the next tick.
        HostWorld.sendBlockChanges();
    }

    static void at(double x, double y, double z) {
        // Both players move together, so server-side distance checks and client-side drawing see
        // the same spot.
        HostWorld.serverPlayer.setPos(x, y, z);
        HostWorld.localPlayer.setPos(x, y, z);
    }

    static void hold(ItemStack stack) {
        HostWorld.serverPlayer.setItemInHand(MAIN_HAND, stack);
        HostWorld.localPlayer.setItemInHand(MAIN_HAND, stack.m_41777_());
    }

    /** The host keyboard holds the key for one tick, then lets it go for one. */
    static void tap(int key) {
        // The key stays down for a full tick so the client's tick can see it and send it, and the
        // release tick lets the TV see the key go up before the next tap.
        InputConstants.setKeyDown(key, true);
        TestWorld.ticks(1);
        InputConstants.setKeyDown(key, false);
        TestWorld.ticks(1);
    }

    /** Draws a frame and counts its vertices. */
    static int vertices() {
        MC.renderFrame(1.0F);
        int vertices = 0;
        // Sums over every buffer the last frame recorded, so drawing anywhere in the frame adds to
        // the total.
        for (MultiBufferSource.RecordingBuffer buffer : MC.lastFrame.buffers().values()) {
            vertices += buffer.vertices.size();
        }
        return vertices;
    }

    /** The TV screen textures registered now, oldest first. */
    static List<ResourceLocation> screens() {
        List<ResourceLocation> screens = new ArrayList<>();
        for (ResourceLocation location : MC.m_91097_().textures.keySet()) {
            // Only dynamic textures whose path starts with the TV-screen prefix count, one for
            // each screen surface.
            if (location.m_135815_().startsWith("dynamic/craftstation_tv_screen")) {
                screens.add(location);
            }
        }
        return screens;
    }

    /** Draws a frame and reads the TV's texture back from GL: it must hold what the canvas painted. */
    static int[] screenPixels() {
        MC.renderFrame(1.0F);
        List<ResourceLocation> screens = screens();
        // With the list oldest first, this picks the newest surface.
        DynamicTexture texture = (DynamicTexture) MC.m_91097_().textures.get(screens.get(screens.size() - 1));
        NativeImage image = texture.m_117991_();
        // The painted pixels are read before the download, because downloadTexture writes into
        // this same image's array.
        int[] painted = pixels(image);
        texture.m_117966_();
        image.downloadTexture(0);
        int[] uploaded = pixels(image);
        assertArrayEquals(painted, uploaded);
        return uploaded;
    }

    static int[] pixels(NativeImage image) {
        int[] pixels = new int[image.m_84982_() * image.m_85084_()];
        for (int i = 0; i < pixels.length; i++) {
            // Row-major walk: with width 10, index 23 is x 3, y 2.
            pixels[i] = image.getPixelRGBA(i % image.m_84982_(), i / image.m_84982_());
        }
        return pixels;
    }

    @AfterEach
    void releaseKeys() {
        // The key set in InputConstants is static, so a key left down would still be held in the
        // next test.
        for (int key : new int[] {GLFW_KEY_D, GLFW_KEY_SPACE, GLFW_KEY_B}) {
            InputConstants.setKeyDown(key, false);
        }
    }

    @Test
    void keysDriveTheLinkedTv() {
        BigTVBlockEntity tv = linked();
        int selected = tv.getSelectedMenuIndex();
        tap(GLFW_KEY_D);
        // D moves the menu selection one step forward; A then moves it back before SPACE opens the
        // selected entry, mode 12, and B returns to mode 0.
        assertEquals(selected + 1, tv.getSelectedMenuIndex());
        tap(GLFW_KEY_A);
        tap(GLFW_KEY_SPACE);
        assertEquals(12, tv.getMode());
        tap(GLFW_KEY_B);
        assertEquals(0, tv.getMode());
    }

    @Test
    void tvTextureHoldsTheScreenTheTvIsIn() {
        start();
        // A tick runs before drawing so that the first frame has a screen to show.
        TestWorld.ticks(1);
        int[] standby = screenPixels();
        // The standby backdrop's gradient ends, 0xFF0C0E12 at the top and 0xFF050608 at the bottom, in ABGR.
        assertEquals(0xFF120E0C, standby[0]);
        assertEquals(0xFF080605, standby[standby.length - 1]);
        hold(new ItemStack(WIRELESS_CONTROLLER.get()));
        PlayerActions.useItem(HostWorld.serverPlayer, MAIN_HAND);
        TestWorld.ticks(70);
        int[] home = screenPixels();
        int differing = 0;
        for (int i = 0; i < home.length; i++) {
            differing += home[i] != standby[i] ? 1 : 0;
        }
        // After the link and the boot, more than half the pixels must differ from standby, showing
        // that the texture follows the screen change.
        assertTrue(differing > home.length / 2, "pixels changed: " + differing);
    }

    @Test
    void standsDrawTheControllersTheyHold() {
        for (RegistryObject<Block> style : List.of(DUAL_CONTROLLER_DOCK, CONTROLLER_TOWER_STAND)) {
            // Each stand style starts in a fresh world, since both are placed at the same
            // position.
            TestWorld.start();
            at(0.5, 64, 2.5);
            BlockPos pos = new BlockPos(0, 64, 4);
            place(pos, style);
            ControllerStandBlockEntity stand = (ControllerStandBlockEntity) HostWorld.server.m_7702_(pos);
            // An empty stand draws nothing, so any vertices counted next come from the controllers
            // it holds.
            assertEquals(0, vertices());
            stand.insertController(0, new ItemStack(WIRELESS_CONTROLLER.get()));
            TestWorld.ticks(1);
            int one = vertices();
            assertTrue(one > 0);
            stand.insertController(1, new ItemStack(WIRELESS_CONTROLLER.get()));
            TestWorld.ticks(1);
            // Two controllers give exactly twice the vertices of one, so each slot draws the same
            // mesh and neither is drawn twice.
            assertEquals(2 * one, vertices());
        }
    }

    @Test
    void heldControllerIsDrawnInFirstAndThirdPersonWithItsArmPose() {
        TestWorld.start();
        MC.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        // Nothing is held yet, and an empty hand draws no vertices.
        assertEquals(0, vertices());
        hold(new ItemStack(WIRELESS_CONTROLLER.get()));
        assertTrue(vertices() > 0);
        MC.f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        assertTrue(vertices() > 0);
        assertEquals(HumanoidModel.ArmPose.CROSSBOW_HOLD, MC.playerModel.rightArmPose);
        assertEquals(HumanoidModel.ArmPose.EMPTY, MC.playerModel.leftArmPose);
        // Puts the camera back to first person, since the shared instance would otherwise keep
        // third person into later tests.
        MC.f_91066_.setCameraType(CameraType.FIRST_PERSON);
    }

    @Test
    void maskIsResentEverySecondTickAndReleasedOnce() {
        BigTVBlockEntity tv = linked();
        InputConstants.setKeyDown(GLFW_KEY_D, true);
        // Only the change in the channel's counter matters, because the setup may already have
        // sent packets.
        int sent = CraftStationNetwork.CHANNEL.sentToServer;
        TestWorld.ticks(6);
        // Holding D for six ticks sends three packets, one every second tick.
        assertEquals(sent + 3, CraftStationNetwork.CHANNEL.sentToServer);
        // Taking the controller out of the hand stops the resends; the four ticks add exactly one
        // packet, the release.
        hold(ItemStack.f_41583_);
        TestWorld.ticks(4);
        assertEquals(sent + 4, CraftStationNetwork.CHANNEL.sentToServer);
        // The release reached the TV, so the next press of D counts again.
        int selected = tv.getSelectedMenuIndex();
        TestWorld.press(tv, D);
        assertEquals(selected + 1, tv.getSelectedMenuIndex());
        // More than 20 blocks from the TV clears the link and stops the packets.
        hold(new ItemStack(WIRELESS_CONTROLLER.get()));
        at(0.5, 64, 21.5);
        TestWorld.ticks(4);
        assertNull(ClientControllerState.getLinkedTv());
        // The counter is still one above its start, so no packet went out after the link cleared,
        // even though D is still down.
        assertEquals(sent + 4, CraftStationNetwork.CHANNEL.sentToServer);
    }

    @Test
    void serverDropsInputFromTooFarOrWithoutTheLinkedController() {
        BigTVBlockEntity tv = linked();
        // Keeps the exact stack the TV was linked with; a new controller of the same item is
        // refused below, so holding a controller item alone is not enough.
        ItemStack linkedController = HostWorld.serverPlayer.m_21205_();
        int selected = tv.getSelectedMenuIndex();
        at(0.5, 64, 21.5);
        // Each D is followed by 0, a release, so the last D is a fresh press whether or not an
        // earlier one got through.
        send(D);
        send(0);
        at(0.5, 64, 2.5);
        HostWorld.serverPlayer.setItemInHand(MAIN_HAND, new ItemStack(WIRELESS_CONTROLLER.get()));
        send(D);
        send(0);
        // Neither the far send nor the send with the other controller moved the selection.
        assertEquals(selected, tv.getSelectedMenuIndex());
        HostWorld.serverPlayer.setItemInHand(MAIN_HAND, linkedController);
        send(D);
        assertEquals(selected + 1, tv.getSelectedMenuIndex());
    }

    @Test
    void surfacesOfUnusedTvsAndOfOldLevelsAreFreed() {
        start();
        at(0.5, 64, -40);
        MC.renderFrame(1.0F);
        // After the first frame, the newest screen texture is the first TV's surface.
        ResourceLocation near = screens().get(screens().size() - 1);
        place(new BlockPos(0, 64, -100), BIG_TV);
        // Drawing near the second TV gives it a new surface, distinct from the first.
        MC.renderFrame(1.0F);
        ResourceLocation far = screens().get(screens().size() - 1);
        assertNotEquals(near, far);
        // Walking away, the far TV is out of range and its surface goes unused.
        at(0.5, 64, 30);
        // Six rounds of 100 ticks, each followed by a frame, give the unused surface time to be
        // freed while the first TV's surface stays.
        for (int i = 0; i < 6; i++) {
            TestWorld.ticks(100);
            MC.renderFrame(1.0F);
        }
        assertTrue(screens().contains(near));
        assertFalse(screens().contains(far));
        // A new level frees every surface of the old one; logging out frees them all.
        List<ResourceLocation> oldLevel = screens();
        // start() builds a new level; after the next frame, which makes new surfaces, none from
        // the old list may remain.
        start();
        MC.renderFrame(1.0F);
        assertTrue(oldLevel.contains(near) && screens().stream().noneMatch(oldLevel::contains));
        assertFalse(screens().isEmpty());
        MC.logOut();
        assertTrue(screens().isEmpty());
    }

    @Test
    void renderDistanceDecidesWhichTvsDraw() {
        start();
        at(0.5, 64, 80);
        // At z 80 the TV is still drawn and one block further nothing is, which puts the draw
        // cutoff between these two positions.
        assertTrue(vertices() > 0);
        at(0.5, 64, 81);
        assertEquals(0, vertices());
    }
}
