/*
 * Drives the TV and console through the paths a player uses: linking with a held controller
 * through PlayerActions, input as packets or direct applyInput calls, the home, store, profile,
 * settings and pause menus, rewards under a changed config, and saving and reloading. Some checks
 * read the client world's copy of the TV after ticks to see what was synced. Modes seen here are 3
 * store, 4 settings, 11 profile, 12 game hub or launch menu and 16 pause; Mine Pong plays in 1 and
 * finishes in 2.
 */
package com.bramebex.craftstation.blockentity;

import static com.bramebex.craftstation.TestWorld.A;
import static com.bramebex.craftstation.TestWorld.B;
import static com.bramebex.craftstation.TestWorld.CONSOLE_POS;
import static com.bramebex.craftstation.TestWorld.D;
import static com.bramebex.craftstation.TestWorld.P;
import static com.bramebex.craftstation.TestWorld.S;
import static com.bramebex.craftstation.TestWorld.SECOND_PLAYER;
import static com.bramebex.craftstation.TestWorld.SPACE;
import static com.bramebex.craftstation.TestWorld.TV_POS;
import static com.bramebex.craftstation.TestWorld.W;
import static com.bramebex.craftstation.TestWorld.edit;
import static com.bramebex.craftstation.TestWorld.linkedTv;
import static com.bramebex.craftstation.TestWorld.playerId;
import static com.bramebex.craftstation.TestWorld.playing;
import static com.bramebex.craftstation.TestWorld.press;
import static com.bramebex.craftstation.TestWorld.send;
import static com.bramebex.craftstation.TestWorld.tickUntil;
import static com.bramebex.craftstation.TestWorld.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.craftstation.TestWorld;
import com.bramebex.craftstation.block.ConsoleBlock;
import com.bramebex.craftstation.client.input.ClientControllerState;
import com.bramebex.craftstation.config.CraftStationCommonConfig;
import com.bramebex.craftstation.registry.ModBlocks;
import com.bramebex.craftstation.registry.ModItems;
import com.electronwill.nightconfig.core.Config;
import host.HostWorld;
import host.PlayerActions;
import java.util.UUID;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ConsoleTest {
    /** A fresh world with a TV (and a console beside it if asked); the player in front of it uses a controller. */
    private static BigTVBlockEntity useControllerAtTv(boolean withConsole) {
        BigTVBlockEntity tv = TestWorld.tv(withConsole);
        // The player stands at (0.5, 64, 3.5), three blocks south of the TV, holding a wireless
        // controller in the main hand.
        HostWorld.serverPlayer.setPos(0.5, 64, 3.5);
        HostWorld.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WIRELESS_CONTROLLER.get()));
        // A right-click on the TV itself: neither the TV nor the controller acts on the block, so it links.
        PlayerActions.useItemOn(HostWorld.serverPlayer, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 64.5, 1.0), Direction.SOUTH, TV_POS, false));
        return tv;
    }

    private static boolean consolePowered() {
        // Reads the console block's POWERED state property, which the tests below expect to follow
        // the TV's power.
        return HostWorld.server.m_8055_(CONSOLE_POS).m_61143_(ConsoleBlock.POWERED);
    }

    /** Plays Mine Pong without moving until the AI wins the match. */
    private static void loseMinePong(BigTVBlockEntity tv) {
        press(tv, SPACE);
        // Mode 2 is the finished match; tickUntil fails if it is not reached within 20000 ticks.
        tickUntil(() -> tv.getMode() == 2, 20000);
    }

    @Test
    void controllerLinksAndWakesTheTv() {
        BigTVBlockEntity tv = useControllerAtTv(true);
        assertEquals(1, tv.getControllerSlot(playerId()));
        assertTrue(tv.isPoweredOn() && tv.hasConsoleConnected() && consolePowered());
        // Linking starts a 70-tick boot, which reaches 0 after exactly 70 ticks.
        assertEquals(70, tv.getBootTicks());
        assertEquals("Dev", tv.getPlayerOneName());
        ticks(70);
        assertEquals(0, tv.getBootTicks());
        // The client world's TV shows power and P1, so the link was synced.
        BigTVBlockEntity client = (BigTVBlockEntity) HostWorld.client.m_7702_(TV_POS);
        assertTrue(client.isPoweredOn() && client.hasPlayerOne());
        // Placing air at the TV position, the same way the fixture places blocks, must switch the
        // console's POWERED state off.
        HostWorld.server.m_7731_(TV_POS, Blocks.AIR.m_49966_(), 3);
        assertFalse(consolePowered(), "a broken TV turns its consoles off");
    }

    @Test
    void noConsoleMeansNoLinkAndTheTvFindsAPlacedConsole() {
        BigTVBlockEntity tv = useControllerAtTv(false);
        // Slot 0 means the player was not linked.
        assertEquals(0, tv.getControllerSlot(playerId()));
        assertFalse(tv.isPoweredOn());
        var messages = HostWorld.serverPlayer.shownMessages;
        // The message names a 6-block distance, the same value the launcher prints as
        // consoleRange.
        assertEquals("TV yakininda CraftStation Console yok. Konsolu TV'nin 6 blok yakinina koy.",
                messages.get(messages.size() - 1).getString());
        var sounds = HostWorld.server.playedSounds;
        assertEquals(SoundEvents.f_12209_.m_203334_(), sounds.get(sounds.size() - 1));

        tv = linkedTv();
        HostWorld.server.m_7731_(CONSOLE_POS, Blocks.AIR.m_49966_(), 3);
        // The TV notices the removed console within 20 ticks, and a newly placed one within
        // another 20, so its search must repeat at least that often.
        ticks(20);
        assertFalse(tv.hasConsoleConnected());
        HostWorld.server.m_7731_(CONSOLE_POS, ModBlocks.CONSOLE.get().m_49966_(), 3);
        ticks(20);
        assertTrue(tv.hasConsoleConnected() && consolePowered());
    }

    @Test
    void linkingAgainKeepsTheSlot() {
        BigTVBlockEntity tv = linkedTv();
        // Linking with the last argument true also starts the sofa mode timer.
        assertEquals(2, tv.connectController(SECOND_PLAYER, "Guest", true));
        assertTrue(tv.getSofaModeTicks() > 0);
        // Linking an already linked player returns their existing slot rather than a new one.
        assertEquals(1, tv.connectController(playerId(), "Dev", false));
        assertEquals(2, tv.connectController(SECOND_PLAYER, "Guest", false));
        assertEquals("Guest", tv.getPlayerTwoName());
        // With both slots taken, a third player gets 0 or a negative result.
        assertTrue(tv.connectController(UUID.randomUUID(), "Third", false) <= 0);
    }

    @Test
    void inputPacketsDriveHomeIntoLaunchMenu() {
        BigTVBlockEntity tv = useControllerAtTv(true);
        ticks(70);
        // Each send(x) followed by send(0) is a press and release through the packet path: D moves
        // to card 1, A moves back to card 0, and Space opens that card's launch menu.
        send(D);
        send(0);
        assertEquals(1, tv.getSelectedMenuIndex());
        send(A);
        send(0);
        send(SPACE);
        send(0);
        assertEquals(12, tv.getMode());
        assertEquals(0, tv.getSelectedGameIndex());
        assertTrue(tv.getSelectFlashTicks() > 0);
    }

    @Test
    void aPressActsOnce() {
        BigTVBlockEntity tv = linkedTv();
        // Input acts on the edge: a mask that stays D across three calls moves once, and D moves
        // again only after a release.
        tv.applyInput(playerId(), D);
        tv.applyInput(playerId(), D);
        tv.applyInput(playerId(), D);
        assertEquals(1, tv.getSelectedMenuIndex());
        tv.applyInput(playerId(), 0);
        tv.applyInput(playerId(), D);
        assertEquals(2, tv.getSelectedMenuIndex());
    }

    @Test
    void storeUnlocksAGameAndBuysAndAppliesATheme() {
        BigTVBlockEntity tv = linkedTv();
        edit(tv, tag -> tag.m_128405_("Coins", 300));
        // From index 0, A wraps left: two presses reach the profile card at 12 (see the standby
        // check below), and three presses reach 11, which opens the store.
        press(tv, A);
        press(tv, A);
        press(tv, A);
        press(tv, SPACE);
        assertEquals(3, tv.getMode());
        // S moves to store entry 1, the locked game 1, and Space buys it for its price out of the
        // 300 coins.
        press(tv, S);
        press(tv, SPACE);
        assertTrue(tv.isGameInstalled(1));
        assertEquals(300 - tv.getGamePrice(1), tv.getGameCoins());
        assertEquals("GAME UNLOCKED", tv.getLastResultLabel());
        // Ten S presses end on store index 10; the first Space there unlocks theme 5 and the
        // second applies it.
        for (int i = 0; i < 10; i++) {
            press(tv, S);
        }
        assertEquals(10, tv.getSelectedStoreIndex());
        press(tv, SPACE);
        assertTrue(tv.isThemeUnlocked(5));
        press(tv, SPACE);
        assertEquals(5, tv.getSelectedThemeIndex());
        assertEquals("THEME APPLIED", tv.getLastResultLabel());
    }

    @Test
    void notEnoughCoinsBuysNothing() {
        BigTVBlockEntity tv = linkedTv();
        press(tv, D);
        press(tv, SPACE);
        // A fresh link has 0 coins, so card 1's locked game opens the store on its own entry and
        // the purchase is refused.
        assertEquals(3, tv.getMode(), "a locked game opens its store entry");
        assertEquals(1, tv.getSelectedStoreIndex());
        press(tv, SPACE);
        assertFalse(tv.isGameInstalled(1));
        assertEquals(0, tv.getGameCoins());
        assertEquals("NEED COINS", tv.getLastResultLabel());
    }

    @Test
    void settingsToggleSoundAndPowerOff() {
        BigTVBlockEntity tv = linkedTv();
        press(tv, A);
        press(tv, A);
        press(tv, SPACE);
        assertEquals(11, tv.getMode());
        press(tv, D);
        assertEquals(4, tv.getMode(), "D on the profile goes to Settings");
        // The first settings row toggles sound; five S presses from there reach the power-off row.
        press(tv, SPACE);
        assertFalse(tv.isSoundEnabled());
        assertTrue(tv.getMenuMessageTicks() > 0);
        for (int i = 0; i < 5; i++) {
            press(tv, S);
        }
        press(tv, SPACE);
        assertFalse(tv.isPoweredOn());
        assertFalse(consolePowered());
        press(tv, D);
        assertEquals(12, tv.getSelectedMenuIndex(), "a TV in standby takes no input");
        // Linking again wakes both the TV and the console.
        tv.connectController(playerId(), "Dev", false);
        assertTrue(tv.isPoweredOn() && consolePowered());
    }

    @Test
    void disconnectUnlinksTheClient() {
        BigTVBlockEntity tv = useControllerAtTv(true);
        ticks(70);
        assertTrue(ClientControllerState.isActive());
        press(tv, A);
        press(tv, A);
        press(tv, SPACE);
        // Same route as the settings test, but four S presses stop on the disconnect row, one
        // above power off.
        press(tv, D);
        for (int i = 0; i < 4; i++) {
            press(tv, S);
        }
        press(tv, SPACE);
        // One tick lets the unlink reach the client state.
        ticks(1);
        assertFalse(tv.hasPlayerOne());
        assertFalse(ClientControllerState.isActive());
    }

    @Test
    void pauseResumesRestartsAndLeaves() {
        BigTVBlockEntity tv = playing(0, 1);
        press(tv, P);
        assertEquals(16, tv.getMode());
        assertEquals(0, tv.getPausedGameIndex());
        press(tv, B);
        assertEquals(1, tv.getMode());
        // Fifty ticks of play come first, so the serve pause seen after Restart belongs to the
        // restarted match.
        ticks(50);
        press(tv, P);
        press(tv, S);
        press(tv, SPACE);
        assertEquals(1, tv.getMode(), "Restart Game");
        assertTrue(tv.getRoundPauseTicks() > 0, "the restarted match serves again");
        press(tv, P);
        press(tv, W);
        press(tv, SPACE);
        assertEquals(12, tv.getMode(), "Back To Game Hub");
    }

    @Test
    void finishedGameRewardsWithDifficultyAndConfigPercent() {
        BigTVBlockEntity tv = linkedTv();
        press(tv, SPACE);
        // In the launch menu, S selects the difficulty row, Space sets Hard, and W returns to the
        // row whose Space starts the game.
        press(tv, S);
        press(tv, SPACE);
        assertEquals("Hard", tv.getDifficultyName());
        press(tv, W);
        Config config = Config.inMemory();
        config.set("craftstation.gameCoinRewardPercent", 200);
        // The reward percent is 200 only for this match; the finally block sets an empty in-memory
        // config so later tests no longer see 200.
        CraftStationCommonConfig.SPEC.setConfig(config);
        try {
            loseMinePong(tv);
        } finally {
            CraftStationCommonConfig.SPEC.setConfig(Config.inMemory());
        }
        // The AI won 7 to 0: Mine Pong's base reward is 10 coins, +35% on Hard, times the config's 200%.
        assertEquals("MATCH LOST", tv.getLastResultLabel());
        // 10 × 1.35 = 13.5, and 13.5 × 2 = 27 exactly; the wallet started at 0, so it holds just
        // this reward.
        assertEquals(27, tv.getLastRewardCoins());
        assertEquals(tv.getLastRewardCoins(), tv.getGameCoins());
        assertEquals(1, tv.getTotalGamesPlayed());
        assertEquals(2, tv.getAchievementCount(), "first game, hard mode");
        press(tv, SPACE);
        assertEquals(1, tv.getMode(), "Space restarts");
        loseMinePong(tv);
        assertEquals(2, tv.getTotalGamesPlayed());
        press(tv, B);
        assertEquals(12, tv.getMode(), "B leaves");
    }

    @Test
    void savedStateReloads() {
        BigTVBlockEntity tv = linkedTv();
        // Space opens Mine Pong's launch menu, and the Space inside loseMinePong starts the match.
        press(tv, SPACE);
        loseMinePong(tv);
        int coins = tv.getGameCoins();
        press(tv, B);
        press(tv, B);
        press(tv, A);
        press(tv, SPACE);
        press(tv, SPACE);
        press(tv, S);
        press(tv, SPACE);
        // A new entity loaded from the saved tag must restore coins, games, themes, settings,
        // stats, achievements and the P1 link.
        BigTVBlockEntity loaded = new BigTVBlockEntity(TV_POS, tv.m_58900_());
        loaded.m_142466_(tv.m_187482_());
        assertFalse(loaded.isSoundEnabled());
        assertTrue(loaded.isBrightScreen());
        assertEquals(coins, loaded.getGameCoins());
        assertTrue(loaded.isGameInstalled(0) && !loaded.isGameInstalled(1));
        assertTrue(loaded.isThemeUnlocked(4) && !loaded.isThemeUnlocked(5));
        assertEquals(1, loaded.getTotalGamesPlayed());
        assertEquals(tv.getAchievementCount(), loaded.getAchievementCount());
        assertEquals(1, loaded.getControllerSlot(playerId()));
        // After one tick, the client copy also shows the bright screen setting.
        ticks(1);
        assertTrue(((BigTVBlockEntity) HostWorld.client.m_7702_(TV_POS)).isBrightScreen());
    }
}
