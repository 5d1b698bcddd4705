package com.bramebex.craftstation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.network.CraftStationNetwork;
import com.bramebex.craftstation.network.ServerboundControllerInputPacket;
import com.bramebex.craftstation.registry.ModBlocks;
import host.HostWorld;
import host.ModLoader;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/** Test fixture: the mod loaded in the host stand-in, with a TV and a console beside it. */
public final class TestWorld {
    public static final BlockPos TV_POS = new BlockPos(0, 64, 0);
    public static final BlockPos CONSOLE_POS = new BlockPos(2, 64, 0);
    public static final UUID SECOND_PLAYER = UUID.nameUUIDFromBytes("Second".getBytes());
    /** The controller's buttons in the input mask, named by their keys. */
    public static final int W = 1, S = 2, A = 4, D = 8, SPACE = 16, B = 32, P = 64;

    private TestWorld() {
    }

    /** Loads the mod once and starts a fresh integrated world with one player. */
    public static void start() {
        ModLoader.load();
        HostWorld.start();
    }

    /** A fresh world with the TV and, if asked, the console beside it. */
    public static BigTVBlockEntity tv(boolean withConsole) {
        start();
        if (withConsole) {
            HostWorld.server.m_7731_(CONSOLE_POS, ModBlocks.CONSOLE.get().m_49966_(), 3);
        }
        HostWorld.server.m_7731_(TV_POS, ModBlocks.BIG_TV.get().m_49966_(), 3);
        return (BigTVBlockEntity) HostWorld.server.m_7702_(TV_POS);
    }

    /** A fresh world whose TV has a console beside it, the player linked as P1 and the boot done. */
    public static BigTVBlockEntity linkedTv() {
        BigTVBlockEntity tv = tv(true);
        tv.connectController(playerId(), "Dev", false);
        ticks(70);
        return tv;
    }

    /**
     * The linked TV with every game, as a TV that bought them loads its saved data, playing the game of
     * the home card: D to the card, Space opens its launch menu, Space on Play starts it in its play mode.
     */
    public static BigTVBlockEntity playing(int menuIndex, int playMode) {
        BigTVBlockEntity tv = linkedTv();
        edit(tv, tag -> tag.m_128405_("Installed", 0b10001111111111));
        for (int i = 0; i < 14 && tv.getSelectedMenuIndex() != menuIndex; i++) {
            press(tv, D);
        }
        press(tv, SPACE);
        press(tv, SPACE);
        assertEquals(playMode, tv.getMode());
        return tv;
    }

    public static UUID playerId() {
        return HostWorld.serverPlayer.m_20148_();
    }

    /** One press and release of the buttons by the given player. */
    public static void press(BigTVBlockEntity tv, UUID player, int buttons) {
        tv.applyInput(player, buttons);
        tv.applyInput(player, 0);
    }

    public static void press(BigTVBlockEntity tv, int buttons) {
        press(tv, playerId(), buttons);
    }

    /** The client sends the held mask for the TV, as ClientControllerInputHandler does. */
    public static void send(int buttons) {
        CraftStationNetwork.sendToServer(new ServerboundControllerInputPacket(TV_POS, buttons));
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            HostWorld.tick();
        }
    }

    public static void tickUntil(BooleanSupplier done, int limit) {
        for (int i = 0; i < limit && !done.getAsBoolean(); i++) {
            HostWorld.tick();
        }
        assertTrue(done.getAsBoolean(), "condition not reached in " + limit + " ticks");
    }

    /** Changes the TV's saved data and loads it back, as a TV saved in that state loads. */
    public static void edit(BigTVBlockEntity tv, Consumer<CompoundTag> change) {
        CompoundTag tag = tv.m_187482_();
        change.accept(tag);
        tv.m_142466_(tag);
    }
}
