package com.bramebex.craftstation;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.registry.ModBlocks;
import host.HostWorld;
import host.ModLoader;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/** Test fixture: the mod loaded in the host stand-in, with a TV and a console beside it. */
public final class TestWorld {
    public static final BlockPos TV_POS = new BlockPos(0, 64, 0);
    public static final BlockPos CONSOLE_POS = new BlockPos(2, 64, 0);
    public static final UUID SECOND_PLAYER = UUID.nameUUIDFromBytes("Second".getBytes());

    private TestWorld() {
    }

    /** Loads the mod once and starts a fresh integrated world with one player. */
    public static void start() {
        ModLoader.load();
        HostWorld.start();
    }

    /** A fresh world whose TV has a console beside it, the player linked as P1 and the boot done. */
    public static BigTVBlockEntity linkedTv() {
        start();
        HostWorld.server.m_7731_(CONSOLE_POS, ModBlocks.CONSOLE.get().m_49966_(), 3);
        HostWorld.server.m_7731_(TV_POS, ModBlocks.BIG_TV.get().m_49966_(), 3);
        BigTVBlockEntity tv = (BigTVBlockEntity) HostWorld.server.m_7702_(TV_POS);
        tv.connectController(playerId(), "Dev", false);
        ticks(70);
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

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            HostWorld.tick();
        }
    }

    /** Gives the TV every game, as a TV that bought them loads its saved data. */
    public static void installAll(BigTVBlockEntity tv) {
        CompoundTag tag = tv.m_187482_();
        tag.m_128405_("Installed", 0b10001111111111);
        tv.m_142466_(tag);
    }

    /** From the home screen: D to the game's card, Space opens its launch menu, Space on Play starts it. */
    public static void play(BigTVBlockEntity tv, int menuIndex) {
        for (int i = 0; i < 14 && tv.getSelectedMenuIndex() != menuIndex; i++) {
            press(tv, 8);
        }
        press(tv, 16);
        press(tv, 16);
    }
}
