/*
 * Runs a whole game console on the server. serverTick calls tick, which counts down the shared
 * timers, rescans nearby consoles every 20 ticks, waits out the boot and then advances whichever
 * game is in its playing mode. Player input arrives through applyInput, which turns each
 * held-button mask into new presses and routes them by screen through handlePress to the menu,
 * store, settings, pause, armory or per-game input methods. Every game ends in finishGame, which
 * pays into the one shared wallet, updates the leaderboard and unlocks achievements. All state,
 * menus and each game region alike, is written to and read back from a single tag by the paired
 * save and load methods.
 */
package com.bramebex.craftstation.blockentity;

import com.bramebex.craftstation.block.ConsoleBlock;
import com.bramebex.craftstation.config.CraftStationCommonConfig;
import com.bramebex.craftstation.network.ClientboundControllerLinkPacket;
import com.bramebex.craftstation.network.CraftStationNetwork;
import com.bramebex.craftstation.registry.ModBlockEntities;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The TV and its console: controller slots, power and boot, the menus, the wallet and the records,
 * and the eleven games, each in its own region. Runs on the server tick and sends its whole state to
 * the client every tick, where BigTVRenderer draws it.
 */
public class BigTVBlockEntity extends BlockEntity {
    /**
     * Bits of the held mask a client sends. Each is a distinct power of two, so any set of buttons
     * fits in one int and has() can test several at once, for example has(mask, BUTTON_LEFT |
     * BUTTON_RIGHT).
     */
    private static final int BUTTON_UP = 1;
    private static final int BUTTON_DOWN = 2;
    private static final int BUTTON_LEFT = 4;
    private static final int BUTTON_RIGHT = 8;
    private static final int BUTTON_ACTION = 16;
    private static final int BUTTON_BACK = 32;
    private static final int BUTTON_PAUSE = 64;

    /**
     * Non-game screens. Each game uses its PLAY_MODES value while playing and that value plus one
     * when finished, so these constants fill the gaps left between them: 3 and 4, 11 and 12, 15
     * and 16.
     */
    private static final int MODE_HOME = 0;
    private static final int MODE_STORE = 3;
    private static final int MODE_SETTINGS = 4;
    private static final int MODE_PROFILE = 11;
    private static final int MODE_LAUNCH = 12;
    private static final int MODE_ZOMBIE_SHOP = 15;
    private static final int MODE_PAUSE = 16;
    /**
     * Playing mode per menu index; the finished mode is one higher. Menu 10..12 are apps.
     */
    private static final int[] PLAY_MODES = {1, 5, 7, 9, 13, 17, 19, 21, 23, 25, 0, 0, 0, 27};
    /**
     * Display orders of the home carousel and the store list, as BigTVRenderer draws them.
     */
    private static final int[] VISIBLE_MENU_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 10, 11, 12};
    /**
     * The store has 13 entries, 0..12: the apps at menu 10..12 have none, items 10 and 11 are the
     * two premium themes, and Fishing Clicker is item 12 although its menu index is 13, which
     * useStoreItem and homeInput translate.
     */
    private static final int[] VISIBLE_STORE_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 10, 11};

    /**
     * All in server ticks. The boot holds off input and game ticks for 70 ticks after powerOn, and
     * the console rescan runs whenever idleAnimationTicks is a multiple of 20.
     */
    private static final int BOOT_TICKS = 70;
    private static final int SELECT_FLASH_TICKS = 8;
    private static final int MENU_MESSAGE_TICKS = 60;
    private static final int ACHIEVEMENT_TOAST_TICKS = 80;
    private static final int SOFA_MODE_TICKS = 600;
    private static final int CONSOLE_SCAN_INTERVAL = 20;
    private static final int SETTINGS_ROWS = 7;

    /**
     * Coin prices per menu index; Mine Pong is free and installed from the start.
     */
    private static final int[] GAME_PRICES = {0, 120, 100, 100, 90, 60, 70, 80, 60, 50, 0, 0, 0, 80};
    /**
     * Bits 0..9 and bit 13 set, one per game menu index; installedGames equals it only once all
     * eleven games are owned, which is when FULL LIBRARY unlocks.
     */
    private static final int ALL_GAMES_MASK = 0b10001111111111;
    /**
     * Themes 5 and 6 are the only ones that cost coins; getThemePrice returns 0 for every other
     * theme.
     */
    private static final int GALAXY_THEME_PRICE = 150;
    private static final int GOLD_THEME_PRICE = 300;

    /**
     * selectedDifficultyIndex, 0..2, indexes this and every per-difficulty table in the game
     * regions.
     */
    private static final String[] DIFFICULTY_NAMES = {"Easy", "Normal", "Hard"};
    /**
     * Reward per difficulty in percent: -15%, standard, +35%.
     */
    private static final int[] DIFFICULTY_REWARD_PERCENT = {85, 100, 135};

    /**
     * Each id is both a bit position in achievements and an index into ACHIEVEMENT_NAMES, so the
     * two must stay in the same order.
     */
    private static final int ACH_FIRST_GAME = 0;
    private static final int ACH_TEN_GAMES = 1;
    private static final int ACH_NEW_RECORD = 2;
    private static final int ACH_HARD_MODE = 3;
    private static final int ACH_COUCH_COOP = 4;
    private static final int ACH_BIG_WALLET = 5;
    private static final int ACH_FIRST_UNLOCK = 6;
    private static final int ACH_FULL_LIBRARY = 7;
    private static final int ACH_NEW_LOOK = 8;
    private static final int ACH_SOFA_MODE = 9;
    private static final String[] ACHIEVEMENT_NAMES = {
            "FIRST GAME", "TEN GAMES", "NEW RECORD", "HARD MODE", "COUCH CO-OP",
            "BIG WALLET", "FIRST UNLOCK", "FULL LIBRARY", "NEW LOOK", "SOFA MODE"
    };
    /**
     * Reaching this balance after a game's payout unlocks BIG WALLET; only finishGame checks it,
     * so spending in the store never affects it.
     */
    private static final int BIG_WALLET_COINS = 1000;
    /**
     * Base coins added for a won run in Kart, Cave Dodger, Space Shooter and Flappy Craft.
     */
    private static final int ARCADE_WIN_COINS = 15;
    /**
     * Lives a run of Zombie Defense, Kart, Cave Dodger, Space Shooter or Flappy Craft starts with.
     */
    private static final int START_LIVES = 3;

    /**
     * One generator serves every game's spawns, shuffles, block colours and fish turns; it has no
     * key in the saved tag.
     */
    private final Random random = new Random();

    // Controllers: index 1 is P1, index 2 is P2.
    private final UUID[] playerIds = new UUID[3];
    /**
     * Parallel to playerIds by slot; index 0 is never linked, and names start empty rather than
     * null.
     */
    private final String[] playerNames = {"", "", ""};
    /**
     * The last whole mask each slot sent. applyInput compares against it to find new presses, and
     * games that act while a button is held (paddles, crosshairs, steering, Zombie auto-fire) read
     * it every tick.
     */
    private final int[] heldButtons = new int[3];

    /**
     * poweredOn is the on/standby switch. consoleConnected holds the result of the last console
     * scan and, while false, stops input and every game tick even with the power on.
     */
    private boolean poweredOn;
    private boolean consoleConnected;
    /**
     * Counts down from BOOT_TICKS; while positive, presses are dropped and trophy toasts wait.
     */
    private int bootTicks;
    private int idleAnimationTicks;
    private int selectFlashTicks;
    private int menuMessageTicks;
    private int sofaModeTicks;
    private int achievementToastTicks;
    private String achievementToastText = "";

    /**
     * The current screen: a MODE_ constant or a game's playing or finished mode. handlePress
     * routes presses by it, and tick advances a game only while it equals that game's playing
     * mode.
     */
    private int mode;
    private int selectedMenuIndex;
    private int selectedStoreIndex;
    private int selectedSettingsIndex;
    private int selectedGameIndex;
    private int selectedGameMenuIndex;
    private int selectedPauseIndex;
    /**
     * Starts on Normal; the launch menu cycles it, and finishGame reads it again at the end of a
     * game to scale the reward.
     */
    private int selectedDifficultyIndex = 1;

    /**
     * Shared by game results and showMessage, so a store or armory message replaces the last
     * result text.
     */
    private String lastResultLabel = "";
    private boolean lastNewBest;
    private int lastRewardCoins;

    /**
     * One wallet for the whole TV: every game pays into it through finishGame, and the store and
     * the Zombie Defense armory spend from it.
     */
    private int gameCoins;
    /**
     * Bit n set means the game at menu index n is owned; the start value 1 is Mine Pong.
     */
    private int installedGames = 1;
    /**
     * Themes 0..4 are unlocked from the start; bits 5 and 6 are set by purchase in useStoreItem.
     */
    private int unlockedThemes = 0b11111;
    private int selectedThemeIndex;
    private boolean soundEnabled = true;
    private boolean brightScreen;
    private int totalGamesPlayed;
    private int achievements;
    /**
     * Indexed by menu index, 14 entries; finishGame is only ever called for games 0..9 and 13. A
     * record needs a strictly higher score, so a score of 0 never takes an entry.
     */
    private final int[] leaderboardScores = new int[14];
    private final String[] leaderboardNames = new String[14];

    /**
     * The names array starts as nulls, so it is filled with empty strings before anything reads
     * it.
     */
    public BigTVBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BIG_TV.get(), pos, state);
        Arrays.fill(leaderboardNames, "");
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BigTVBlockEntity tv) {
        tv.tick();
        // The idle animation moves every tick, so the state is marked and sent to the client every
        // tick; presses and links between ticks reach the client with the next one.
        tv.markUpdated();
    }

    /**
     * Returns 1 or 2 for a linked player and 0 otherwise; slot 1 is checked first.
     */
    public int getControllerSlot(UUID playerId) {
        for (int slot = 1; slot <= 2; slot++) {
            if (playerId.equals(playerIds[slot])) {
                return slot;
            }
        }
        return 0;
    }

    /**
     * Links the player to slot 1 or 2 (keeping a slot they already hold) and wakes a TV in standby.
     * Returns 0 when no console is near the TV or both slots belong to other players.
     */
    public int connectController(UUID playerId, String playerName, boolean sofaMode) {
        // Scanning here lets a console placed since the last periodic scan count at once, and
        // makes linking fail while none is in range when the config requires one.
        refreshConsoles();
        if (!consoleConnected) {
            return 0;
        }
        // A player already linked keeps their slot and only has their name and sofa state
        // refreshed; a new player takes slot 1 if free, else slot 2.
        int slot = getControllerSlot(playerId);
        if (slot <= 0) {
            slot = playerIds[1] == null ? 1 : playerIds[2] == null ? 2 : 0;
            if (slot <= 0) {
                return 0;
            }
            playerIds[slot] = playerId;
            // A new link starts with no held buttons, so the first mask it sends counts every set
            // bit as a fresh press.
            heldButtons[slot] = 0;
        }
        playerNames[slot] = playerName;
        // Each link with the flag restarts the 600-tick sofa timer; SOFA MODE unlocks only the
        // first time.
        if (sofaMode) {
            sofaModeTicks = SOFA_MODE_TICKS;
            unlockAchievement(ACH_SOFA_MODE);
        }
        // Linking to a TV that is already on neither restarts the boot nor leaves the current
        // screen.
        if (!poweredOn) {
            powerOn();
        }
        return slot;
    }

    /**
     * Takes a player's whole held mask and acts once on each newly pressed button.
     */
    public void applyInput(UUID playerId, int buttons) {
        int slot = getControllerSlot(playerId);
        if (slot <= 0) {
            return;
        }
        // Edge detection: with UP (1) held and a new mask of UP|ACTION (17), pressed = 17 & ~1 =
        // 16, so only ACTION acts; a button held across masks stays silent until released and
        // pressed again.
        int pressed = buttons & ~heldButtons[slot];
        // Stored before the early returns, so presses and releases during standby or boot still
        // update the held state and do not fire later as new presses.
        heldButtons[slot] = buttons;
        if (pressed == 0 || !poweredOn || !consoleConnected || bootTicks > 0) {
            return;
        }
        handlePress(slot, pressed);
    }

    private boolean isHeld(int slot, int button) {
        return has(heldButtons[slot], button);
    }

    private int heldAxis(int slot, int less, int more) {
        return axis(heldButtons[slot], less, more);
    }

    /**
     * 2P co-op: A/D held by either player steer the one car or ship; left and right together cancel.
     */
    private int steerHeld() {
        return axis(heldButtons[1] | heldButtons[2], BUTTON_LEFT, BUTTON_RIGHT);
    }

    /**
     * 1 for the button for more in the mask, -1 for the one for less, 0 for neither or both.
     */
    private static int axis(int mask, int less, int more) {
        // Example: a mask with LEFT (4) only gives axis(mask, LEFT, RIGHT) = 0 - 1 = -1; with both
        // LEFT and RIGHT it gives 1 - 1 = 0.
        return (has(mask, more) ? 1 : 0) - (has(mask, less) ? 1 : 0);
    }

    /**
     * poweredOn is set before refreshConsoles so the scan marks the nearby consoles as powered.
     */
    private void powerOn() {
        poweredOn = true;
        bootTicks = BOOT_TICKS;
        openScreen(MODE_HOME);
        refreshConsoles();
    }

    /**
     * Standby: back to home, and the nearby consoles go unpowered. BigTVBlock also calls it when
     * the TV is broken.
     */
    public void powerOff() {
        // poweredOn is cleared before refreshConsoles so the scan switches the consoles' POWERED
        // off; the controller links stay in place.
        poweredOn = false;
        bootTicks = 0;
        openScreen(MODE_HOME);
        refreshConsoles();
    }

    /**
     * Clears both slots and tells each linked player in this level that their controller is unlinked.
     */
    private void disconnectControllers() {
        // Players not found in the TV's level get no packet but lose their slot all the same; the
        // packet carries slot 0 for an ended link.
        for (int slot = 1; slot <= 2; slot++) {
            if (playerIds[slot] != null && f_58857_.m_46003_(playerIds[slot]) instanceof ServerPlayer player) {
                CraftStationNetwork.sendToPlayer(player, new ClientboundControllerLinkPacket(f_58858_, 0, false));
            }
            playerIds[slot] = null;
            playerNames[slot] = "";
            heldButtons[slot] = 0;
        }
    }

    /**
     * Same search as WirelessControllerItem: any block of the craftstation:consoles tag within
     * CONSOLE_RANGE sideways and 3 blocks up or down.
     */
    private List<BlockPos> consolesNearby() {
        // The box spans 2*range+1 blocks in x and z and 7 in y; a range of 8 gives 17 x 7 x 17 =
        // 2023 positions, checked on every scan.
        int range = CraftStationCommonConfig.CONSOLE_RANGE.get();
        return BlockPos.m_121990_(f_58858_.m_7918_(-range, -3, -range), f_58858_.m_7918_(range, 3, range))
                .map(BlockPos::m_7949_)
                .filter(pos -> ConsoleBlock.isConsole(f_58857_.m_8055_(pos)))
                .toList();
    }

    /**
     * Updates the console link and shows the nearby consoles as powered while the TV is on.
     */
    private void refreshConsoles() {
        List<BlockPos> consoles = consolesNearby();
        // With REQUIRE_CONSOLE_NEAR_TV off the link always holds; with it on, at least one tagged
        // block must be in the box.
        consoleConnected = !CraftStationCommonConfig.REQUIRE_CONSOLE_NEAR_TV.get() || !consoles.isEmpty();
        // Consoles show power only while the TV is both on and linked.
        boolean powered = poweredOn && consoleConnected;
        for (BlockPos pos : consoles) {
            BlockState state = f_58857_.m_8055_(pos);
            // Tag members need not be ConsoleBlocks, so only states with POWERED are switched.
            if (state.m_61138_(ConsoleBlock.POWERED) && state.m_61143_(ConsoleBlock.POWERED) != powered) {
                // Only consoles whose POWERED value differs are written, so a scan over unchanged
                // consoles causes no block updates.
                f_58857_.m_7731_(pos, state.m_61124_(ConsoleBlock.POWERED, powered), 3);
            }
        }
    }

    /**
     * Order per tick: shared timers, then the power check, the periodic scan, the console link
     * check, the boot, and last the active game.
     */
    private void tick() {
        // Runs in standby and during boot too: it drives the idle animation, the console rescan
        // below and Space Shooter's spawn timer.
        idleAnimationTicks++;
        if (selectFlashTicks > 0) {
            selectFlashTicks--;
        }
        if (menuMessageTicks > 0) {
            menuMessageTicks--;
        }
        // Trophy toasts wait for the boot to end.
        if (achievementToastTicks > 0 && bootTicks <= 0) {
            achievementToastTicks--;
        }
        if (sofaModeTicks > 0) {
            sofaModeTicks--;
        }
        // In standby the short counters above still run out, but nothing else changes.
        if (!poweredOn) {
            return;
        }
        // The periodic rescan picks up consoles placed or broken near the TV; losing the last
        // required one stops everything below.
        if (idleAnimationTicks % CONSOLE_SCAN_INTERVAL == 0) {
            refreshConsoles();
        }
        if (!consoleConnected) {
            return;
        }
        // While booting, the method returns here, so no game tick runs until the boot reaches 0.
        if (bootTicks > 0) {
            bootTicks--;
            return;
        }
        // Only playing modes are advanced; finished screens, menus, the pause screen and the
        // Zombie armory leave a game's state untouched, which is what lets the pause screen resume
        // it.
        switch (mode) {
            case 1 -> tickPong();
            case 5 -> tickZombie();
            case 7 -> tickKart();
            case 9 -> tickFighter();
            case 13 -> tickRunner();
            case 17 -> tickSnake();
            case 19 -> tickPuzzle();
            case 21 -> tickShooter();
            case 23 -> tickFlappy();
            case 25 -> tickMemory();
            case 27 -> tickFishing();
            default -> {
            }
        }
    }

    private void handlePress(int slot, int pressed) {
        // gameForMode separates a game's screens from the menus; comparing with PLAY_MODES[game]
        // then separates playing from finished.
        int game = gameForMode(mode);
        if (game >= 0 && mode == PLAY_MODES[game]) {
            // Every game's hints: P pauses, B goes back to the game's menu.
            if (has(pressed, BUTTON_PAUSE)) {
                // The pause cursor starts on its first row, Resume.
                selectedPauseIndex = 0;
                openScreen(MODE_PAUSE);
            } else if (has(pressed, BUTTON_BACK)) {
                openLaunchMenu(game);
            } else {
                inputGame(slot, pressed);
            }
        } else if (game >= 0) {
            // Finished screen: Space restarts, B leaves.
            if (has(pressed, BUTTON_ACTION)) {
                // The flash and click come first, then startGame resets the game's state for the
                // restart.
                select();
                startGame(game);
            } else if (has(pressed, BUTTON_BACK)) {
                openLaunchMenu(game);
            }
        } else {
            // The remaining screens are the menus, the Zombie armory and the pause screen; any
            // other mode, MODE_HOME included, takes the home carousel's input.
            switch (mode) {
                case MODE_STORE -> storeInput(pressed);
                case MODE_SETTINGS -> settingsInput(pressed);
                case MODE_PROFILE -> {
                    // A/D go to the neighbouring apps of the carousel: Game Store and Settings.
                    if (has(pressed, BUTTON_LEFT | BUTTON_RIGHT)) {
                        // Left moves to menu 10 (Game Store) and right to menu 12 (Settings), the
                        // profile's neighbours in VISIBLE_MENU_INDICES; the carousel cursor
                        // follows so home shows the same app.
                        selectedMenuIndex = has(pressed, BUTTON_LEFT) ? 10 : 12;
                        openScreen(selectedMenuIndex == 10 ? MODE_STORE : MODE_SETTINGS);
                    } else if (has(pressed, BUTTON_ACTION | BUTTON_BACK)) {
                        openScreen(MODE_HOME);
                    }
                }
                case MODE_LAUNCH -> launchInput(pressed);
                case MODE_ZOMBIE_SHOP -> inputZombie(slot, pressed);
                case MODE_PAUSE -> pauseInput(pressed);
                default -> homeInput(pressed);
            }
        }
    }

    private void homeInput(int pressed) {
        if (has(pressed, BUTTON_LEFT)) {
            // The cursor steps through the display order, not by index: from 9 right goes to 13
            // (Fishing Clicker), then 10, 11, 12, and from 12 it wraps to 0.
            selectedMenuIndex = stepIn(VISIBLE_MENU_INDICES, selectedMenuIndex, -1);
        } else if (has(pressed, BUTTON_RIGHT)) {
            selectedMenuIndex = stepIn(VISIBLE_MENU_INDICES, selectedMenuIndex, 1);
        } else if (has(pressed, BUTTON_ACTION)) {
            select();
            // Menu 10..12 are apps and open their screens; any other index is a game, opened in
            // its launch menu when owned.
            if (selectedMenuIndex == 10) {
                openScreen(MODE_STORE);
            } else if (selectedMenuIndex == 11) {
                openScreen(MODE_PROFILE);
            } else if (selectedMenuIndex == 12) {
                openScreen(MODE_SETTINGS);
            } else if (isGameInstalled(selectedMenuIndex)) {
                openLaunchMenu(selectedMenuIndex);
            } else {
                // A locked game opens its store entry; store 12 is Fishing Clicker (menu 13).
                selectedStoreIndex = selectedMenuIndex == 13 ? 12 : selectedMenuIndex;
                openScreen(MODE_STORE);
            }
        }
    }

    private void launchInput(int pressed) {
        if (has(pressed, BUTTON_BACK)) {
            openScreen(MODE_HOME);
        } else if (has(pressed, BUTTON_UP | BUTTON_DOWN)) {
            // Four wrapping rows: Play, Difficulty, How To Play, Back.
            selectedGameMenuIndex = stepRow(pressed, selectedGameMenuIndex, 4);
        } else if (has(pressed, BUTTON_ACTION)) {
            select();
            switch (selectedGameMenuIndex) {
                case 0 -> startGame(selectedGameIndex);
                // Each press cycles Easy, Normal, Hard and back to Easy.
                case 1 -> selectedDifficultyIndex = (selectedDifficultyIndex + 1) % DIFFICULTY_NAMES.length;
                case 3 -> openScreen(MODE_HOME);
                default -> {
                    // How To Play: the help lines show while the row is selected.
                }
            }
        }
    }

    private void storeInput(int pressed) {
        if (has(pressed, BUTTON_BACK)) {
            openScreen(MODE_HOME);
        } else if (has(pressed, BUTTON_UP | BUTTON_DOWN)) {
            // W moves up and S down in VISIBLE_STORE_INDICES order, wrapping at either end, so
            // items 10 and 11 come after item 12 in the list.
            selectedStoreIndex = stepIn(VISIBLE_STORE_INDICES, selectedStoreIndex, has(pressed, BUTTON_UP) ? -1 : 1);
        } else if (has(pressed, BUTTON_ACTION)) {
            select();
            useStoreItem(selectedStoreIndex);
        }
    }

    /**
     * Store 0..9 are games 0..9, 10 and 11 the Galaxy and Gold Premium themes (5 and 6), and 12 is
     * Fishing Clicker (menu 13).
     */
    private void useStoreItem(int item) {
        // Example mappings: item 3 gives game 3 and no theme, item 10 gives theme 5, item 12 gives
        // game 13; each item sets exactly one of the two.
        int game = item == 12 ? 13 : item < 10 ? item : -1;
        int theme = item == 10 ? 5 : item == 11 ? 6 : -1;
        // An owned game opens its launch menu and an owned theme is applied, so owned items are
        // never charged again.
        if (game >= 0 && isGameInstalled(game)) {
            openLaunchMenu(game);
            return;
        }
        if (theme >= 0 && isThemeUnlocked(theme)) {
            selectedThemeIndex = theme;
            showMessage("THEME APPLIED");
            return;
        }
        // The price comes from the table for whichever kind the item is: with 100 coins, Kart at
        // 100 goes through and leaves 0.
        int price = game >= 0 ? getGamePrice(game) : getThemePrice(theme);
        // Coins must cover the full price, so a purchase never takes the wallet below zero.
        if (gameCoins < price) {
            showMessage("NEED COINS");
            return;
        }
        gameCoins -= price;
        if (game >= 0) {
            // The bit is set by the game's menu index, so Fishing Clicker sets bit 13.
            installedGames |= 1 << game;
            showMessage("GAME UNLOCKED");
            unlockAchievement(ACH_FIRST_UNLOCK);
            // Checked only when a game is bought, and only an exact match with ALL_GAMES_MASK
            // counts.
            if (installedGames == ALL_GAMES_MASK) {
                unlockAchievement(ACH_FULL_LIBRARY);
            }
        } else {
            unlockedThemes |= 1 << theme;
            showMessage("THEME UNLOCKED");
            unlockAchievement(ACH_NEW_LOOK);
        }
    }

    private void settingsInput(int pressed) {
        if (has(pressed, BUTTON_BACK)) {
            openScreen(MODE_HOME);
        } else if (has(pressed, BUTTON_UP | BUTTON_DOWN)) {
            // Seven wrapping rows: 0 toggles sound, 1 the bright screen, 2 steps the theme, 3 only
            // shows the player slots, 4 unlinks both controllers, 5 powers off and 6 returns home.
            selectedSettingsIndex = stepRow(pressed, selectedSettingsIndex, SETTINGS_ROWS);
        } else if (has(pressed, BUTTON_ACTION)) {
            select();
            // The renderer words the toast from the selected row, so only its ticks are set here.
            switch (selectedSettingsIndex) {
                case 0 -> soundEnabled = !soundEnabled;
                case 1 -> brightScreen = !brightScreen;
                // Steps to the next unlocked theme, skipping locked premium ones.
                case 2 -> selectedThemeIndex = nextUnlockedTheme();
                case 3 -> {
                    // Player slots: the row value and the toast show them.
                }
                // After unlinking, the screen stays open but takes no further input until a player
                // links again, since applyInput ignores unlinked players.
                case 4 -> disconnectControllers();
                case 5 -> {
                    // Returns before the toast, as powerOff has already sent the screen home.
                    powerOff();
                    return;
                }
                default -> {
                    openScreen(MODE_HOME);
                    return;
                }
            }
            // Reached only by rows 0..4; rows 5 and 6 return above because they leave the screen.
            menuMessageTicks = MENU_MESSAGE_TICKS;
        }
    }

    private void pauseInput(int pressed) {
        if (has(pressed, BUTTON_BACK | BUTTON_PAUSE)) {
            // Resuming just reopens the playing mode; the game's state was frozen while paused
            // because tick skips every mode that is not a playing mode.
            openScreen(PLAY_MODES[selectedGameIndex]);
        } else if (has(pressed, BUTTON_UP | BUTTON_DOWN)) {
            selectedPauseIndex = stepRow(pressed, selectedPauseIndex, 3);
        } else if (has(pressed, BUTTON_ACTION)) {
            select();
            switch (selectedPauseIndex) {
                case 0 -> openScreen(PLAY_MODES[selectedGameIndex]);
                // Restart goes through startGame, which resets that game's state; the last row
                // returns to the launch menu.
                case 1 -> startGame(selectedGameIndex);
                default -> openLaunchMenu(selectedGameIndex);
            }
        }
    }

    private void openScreen(int newMode) {
        // A new screen always starts without a menu toast, whatever raised it.
        mode = newMode;
        // A toast belongs to the screen it was raised on.
        menuMessageTicks = 0;
    }

    /**
     * The launch menu ("Game Hub") of a game, where B leads from the game and its finished screen.
     */
    private void openLaunchMenu(int game) {
        selectedGameIndex = game;
        // Setting the carousel cursor too means B back to home lands on the game just left.
        selectedMenuIndex = game;
        selectedGameMenuIndex = 0;
        openScreen(MODE_LAUNCH);
    }

    private void startGame(int game) {
        selectedGameIndex = game;
        // The mode is set before the start method runs, and each start method resets only its own
        // game's fields; any index other than 0..9 starts Fishing Clicker.
        openScreen(PLAY_MODES[game]);
        switch (game) {
            case 0 -> startPong();
            case 1 -> startZombie();
            case 2 -> startKart();
            case 3 -> startFighter();
            case 4 -> startRunner();
            case 5 -> startSnake();
            case 6 -> startPuzzle();
            case 7 -> startShooter();
            case 8 -> startFlappy();
            case 9 -> startMemory();
            default -> startFishing();
        }
    }

    private void inputGame(int slot, int pressed) {
        // Dispatch is by mode, so a game only gets presses while in its playing mode.
        switch (mode) {
            case 5 -> inputZombie(slot, pressed);
            case 7 -> inputKart(slot, pressed);
            case 9 -> inputFighter(slot, pressed);
            case 13 -> inputRunner(slot, pressed);
            case 17 -> inputSnake(slot, pressed);
            case 19 -> inputPuzzle(slot, pressed);
            case 21 -> inputShooter(slot, pressed);
            case 23 -> inputFlappy(slot, pressed);
            case 25 -> inputMemory(slot, pressed);
            case 27 -> inputFishing(slot, pressed);
            default -> {
                // Mine Pong's paddles follow the held buttons in its tick.
            }
        }
    }

    /**
     * Menu index of the game whose playing or finished mode this is, or -1.
     */
    private static int gameForMode(int mode) {
        // Apps have 0 in PLAY_MODES and are skipped. Example: mode 8 is 7 + 1, Kart's finished
        // mode, so the result is game 2; mode 3 (the store) matches nothing and gives -1.
        for (int game = 0; game < PLAY_MODES.length; game++) {
            if (PLAY_MODES[game] > 0 && (mode == PLAY_MODES[game] || mode == PLAY_MODES[game] + 1)) {
                return game;
            }
        }
        return -1;
    }

    private static boolean has(int mask, int buttons) {
        // True when any of the given bits is set, so passing BUTTON_UP | BUTTON_DOWN asks whether
        // either one was pressed.
        return (mask & buttons) != 0;
    }

    /**
     * First inactive slot, or -1 when all are in use.
     */
    private static int firstFreeSlot(boolean[] active) {
        // Used by every fixed-size pool of coins, obstacles, enemies, bullets and pipes; when it
        // returns -1, nothing new spawns that tick.
        for (int i = 0; i < active.length; i++) {
            if (!active[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The row a W (up) or S (down) press moves to in a list of the given length, wrapping around.
     */
    private static int stepRow(int pressed, int row, int rows) {
        // A press of both W and S counts as W. Example with 4 rows: row 0 and W gives floorMod(-1,
        // 4) = 3; row 3 and S gives floorMod(4, 4) = 0.
        return Math.floorMod(row + (has(pressed, BUTTON_UP) ? -1 : 1), rows);
    }

    private static int stepIn(int[] order, int current, int delta) {
        // If current is not in the order, position stays 0 and the step starts from the first
        // entry.
        int position = 0;
        for (int i = 0; i < order.length; i++) {
            if (order[i] == current) {
                position = i;
            }
        }
        // floorMod wraps both ways: with 14 entries, position 0 and delta -1 gives 13, the last
        // entry.
        return order[Math.floorMod(position + delta, order.length)];
    }

    private void select() {
        selectFlashTicks = SELECT_FLASH_TICKS;
        // Every confirmed choice gives the same flash and a click at normal pitch; the click still
        // goes through playSound's checks.
        playSound(SoundEvents.f_12490_.m_203334_(), 1.0F);
    }

    /**
     * The TV's own sounds play only while it is on and sound is enabled.
     */
    private void playSound(SoundEvent sound, float pitch) {
        if (poweredOn && soundEnabled) {
            // Volume 0.35 on the blocks channel, at the TV's position.
            f_58857_.m_5594_(null, f_58858_, sound, SoundSource.BLOCKS, 0.35F, pitch);
        }
    }

    private void showMessage(String message) {
        // Messages reuse the result label, so they last MENU_MESSAGE_TICKS or until the next
        // openScreen clears them.
        lastResultLabel = message;
        menuMessageTicks = MENU_MESSAGE_TICKS;
    }

    private int nextUnlockedTheme() {
        int theme = selectedThemeIndex;
        do {
            // Cycles through themes 0..6, skipping locked ones. Example: from theme 4 with 5
            // locked and 6 unlocked it gives 6; from 6 it wraps to 0.
            theme = (theme + 1) % 7;
        } while (!isThemeUnlocked(theme));
        return theme;
    }

    /**
     * Shared end of every game: finished mode, result, reward (difficulty -15% / standard / +35%,
     * times GAME_COIN_REWARD_PERCENT), wallet, games played, leaderboard and achievements.
     */
    private void finishGame(int gameIndex, String resultLabel, int score, int baseCoins, boolean newBest) {
        finishGame(gameIndex, resultLabel, score, baseCoins, newBest, 0);
    }

    /**
     * As above; a versus game won by player two passes winnerSlot 2, so the record is theirs.
     */
    private void finishGame(int gameIndex, String resultLabel, int score, int baseCoins, boolean newBest, int winnerSlot) {
        // The finished mode is always the playing mode plus one, which is how gameForMode finds
        // the game again.
        openScreen(PLAY_MODES[gameIndex] + 1);
        lastResultLabel = resultLabel;
        lastNewBest = newBest;
        // Example: base 40 on Hard is 40 * 135 / 100 = 54, then scaled by the config percent (100
        // keeps 54); the result is rounded and never below 0.
        lastRewardCoins = Math.max(0, Math.round(baseCoins * DIFFICULTY_REWARD_PERCENT[selectedDifficultyIndex] / 100.0F
                * CraftStationCommonConfig.GAME_COIN_REWARD_PERCENT.get() / 100.0F));
        gameCoins += lastRewardCoins;
        totalGamesPlayed++;
        // A record needs a strictly higher score, so a tie keeps the earlier holder's name.
        if (score > leaderboardScores[gameIndex]) {
            leaderboardScores[gameIndex] = score;
            // A player-two win records P2's name; any other result records P1 if linked, else P2,
            // else the fallback name, so co-op scores go to P1.
            leaderboardNames[gameIndex] = winnerSlot == 2 ? playerNames[2]
                    : hasPlayerOne() ? playerNames[1] : hasPlayerTwo() ? playerNames[2] : "PLAYER";
        }
        // Achievements already earned return early in unlockAchievement, so repeating these checks
        // on every finish raises no new toast.
        unlockAchievement(ACH_FIRST_GAME);
        // totalGamesPlayed counts finished games of any result, so the tenth finish unlocks TEN
        // GAMES.
        if (totalGamesPlayed >= 10) {
            unlockAchievement(ACH_TEN_GAMES);
        }
        if (newBest) {
            unlockAchievement(ACH_NEW_RECORD);
        }
        if (selectedDifficultyIndex == 2) {
            unlockAchievement(ACH_HARD_MODE);
        }
        // Both slots only need to be linked at the finish, whichever game it was.
        if (hasPlayerOne() && hasPlayerTwo()) {
            unlockAchievement(ACH_COUCH_COOP);
        }
        // Checked after the payout has gone into the wallet.
        if (gameCoins >= BIG_WALLET_COINS) {
            unlockAchievement(ACH_BIG_WALLET);
        }
    }

    /**
     * End of a game whose record is its score on this TV's leaderboard: a higher score, or another
     * record the game keeps (a longer distance), is a new best, and the result label shows the score.
     * Mine Pong, Zombie Defense and Pixel Fighter word their own results through finishGame.
     */
    private void finishScoreGame(int gameIndex, int score, int baseCoins, boolean otherRecord) {
        // Example: Snake ends with 50 against a record of 40, so newBest is true and the label
        // reads NEW BEST 50; with 30 it reads SCORE 30 unless otherRecord is set, as Kart and the
        // runner do for a longer distance.
        boolean newBest = otherRecord || score > leaderboardScores[gameIndex];
        finishGame(gameIndex, (newBest ? "NEW BEST " : "SCORE ") + score, score, baseCoins, newBest);
    }

    /**
     * Whether a win by this slot in Mine Pong or Pixel Fighter is a player's: a slot-2 win with no
     * second player is the AI's, so it counts as a loss.
     */
    private boolean isPlayerWin(int slot) {
        // Slot 1 always counts; slot 2 counts only while a second player is linked.
        return slot == 1 || slot == 2 && hasPlayerTwo();
    }

    private void unlockAchievement(int id) {
        // An achievement already set returns here, so its toast appears once per TV; a new one
        // replaces any toast still showing.
        if ((achievements & 1 << id) != 0) {
            return;
        }
        achievements |= 1 << id;
        achievementToastText = ACHIEVEMENT_NAMES[id];
        achievementToastTicks = ACHIEVEMENT_TOAST_TICKS;
    }

    public boolean isPoweredOn() {
        return poweredOn;
    }

    public int getMode() {
        return mode;
    }

    public boolean hasConsoleConnected() {
        return consoleConnected;
    }

    public int getBootTicks() {
        return bootTicks;
    }

    public int getIdleAnimationTicks() {
        return idleAnimationTicks;
    }

    public int getSelectFlashTicks() {
        return selectFlashTicks;
    }

    public int getMenuMessageTicks() {
        return menuMessageTicks;
    }

    public String getLastResultLabel() {
        return lastResultLabel;
    }

    public boolean isLastNewBest() {
        return lastNewBest;
    }

    public int getLastRewardCoins() {
        return lastRewardCoins;
    }

    public int getAchievementToastTicks() {
        return achievementToastTicks;
    }

    public String getAchievementToastText() {
        return achievementToastText;
    }

    public int getAchievementCount() {
        // achievements is a bit set, so its number of set bits is the number earned, 0..10.
        return Integer.bitCount(achievements);
    }

    public int getTotalGamesPlayed() {
        return totalGamesPlayed;
    }

    public int getSofaModeTicks() {
        return sofaModeTicks;
    }

    public int getGameCoins() {
        return gameCoins;
    }

    public int getGamePrice(int game) {
        return GAME_PRICES[game];
    }

    public boolean isGameInstalled(int game) {
        // Bit n stands for menu index n; see installedGames.
        return (installedGames & 1 << game) != 0;
    }

    public boolean isThemeUnlocked(int theme) {
        return (unlockedThemes & 1 << theme) != 0;
    }

    public int getThemePrice(int theme) {
        // Only themes 5 and 6 have a price; all others give 0.
        return theme == 5 ? GALAXY_THEME_PRICE : theme == 6 ? GOLD_THEME_PRICE : 0;
    }

    public int getSelectedThemeIndex() {
        return selectedThemeIndex;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isBrightScreen() {
        return brightScreen;
    }

    public boolean hasPlayerOne() {
        return playerIds[1] != null;
    }

    public boolean hasPlayerTwo() {
        return playerIds[2] != null;
    }

    public String getPlayerOneName() {
        return playerNames[1];
    }

    public String getPlayerTwoName() {
        return playerNames[2];
    }

    public int getSelectedMenuIndex() {
        return selectedMenuIndex;
    }

    public int getSelectedStoreIndex() {
        return selectedStoreIndex;
    }

    public int getSelectedSettingsIndex() {
        return selectedSettingsIndex;
    }

    public int getSelectedGameIndex() {
        return selectedGameIndex;
    }

    public int getSelectedGameMenuIndex() {
        return selectedGameMenuIndex;
    }

    /**
     * The paused game is the selected one: selectedGameIndex is set when a game starts and stays until
     * a launch menu opens.
     */
    public int getPausedGameIndex() {
        return selectedGameIndex;
    }

    public int getSelectedPauseIndex() {
        return selectedPauseIndex;
    }

    public int getSelectedDifficultyIndex() {
        return selectedDifficultyIndex;
    }

    public String getDifficultyName() {
        return DIFFICULTY_NAMES[selectedDifficultyIndex];
    }

    public int getLeaderboardScore(int game) {
        return leaderboardScores[game];
    }

    public String getLeaderboardName(int game) {
        return leaderboardNames[game];
    }

    // region Pong
    private static final int[] PONG_WIN_SCORES = {3, 5, 7};
    /**
     * Per difficulty: the serve speed of the ball and, below, the most the AI paddle moves per
     * tick; returns then speed the ball up to PONG_MAX_BALL_SPEED.
     */
    private static final float[] PONG_BALL_SPEEDS = {0.011F, 0.014F, 0.017F};
    private static final float[] PONG_AI_SPEEDS = {0.008F, 0.012F, 0.016F};
    private static final float PONG_MAX_BALL_SPEED = 0.030F;
    /**
     * Paddle travel per tick while W or S is held.
     */
    private static final float PONG_PADDLE_SPEED = 0.022F;
    /**
     * Game space runs 0.08..0.92 in y. The paddle is 0.182 tall on the 0.670 court, 0.228 game units,
     * and the ball 0.038 across, about 0.048 game units tall; ball x is in screen units.
     */
    private static final float PONG_PADDLE_HALF = 0.114F;
    private static final float PONG_BALL_HALF_X = 0.019F;
    private static final float PONG_BALL_HALF_Y = 0.024F;
    /**
     * Ticks the ball waits in the middle before each serve.
     */
    private static final int PONG_SERVE_TICKS = 40;

    /**
     * Positions are fractions of the screen, with y growing upward: UP moves a paddle toward
     * higher y.
     */
    private float paddleOneY = 0.5F;
    private float paddleTwoY = 0.5F;
    private float ballX = 0.5F;
    private float ballY = 0.5F;
    private float ballVX;
    private float ballVY;
    private int scoreOne;
    private int scoreTwo;
    private int roundPauseTicks;
    /**
     * Kept across matches: startPong does not reset them, so they are a running count of wins and
     * the best winning margin.
     */
    private int pongWins;
    private int bestPongMargin;

    public float getPaddleOneY() {
        return paddleOneY;
    }

    public float getPaddleTwoY() {
        return paddleTwoY;
    }

    public float getBallX() {
        return ballX;
    }

    public float getBallY() {
        return ballY;
    }

    public int getScoreOne() {
        return scoreOne;
    }

    public int getScoreTwo() {
        return scoreTwo;
    }

    public int getPongWinScore() {
        return PONG_WIN_SCORES[selectedDifficultyIndex];
    }

    public int getWinningSlot() {
        return scoreOne >= getPongWinScore() ? 1 : scoreTwo >= getPongWinScore() ? 2 : 0;
    }

    public int getRoundPauseTicks() {
        return roundPauseTicks;
    }

    public int getPongWins() {
        return pongWins;
    }

    public int getBestPongMargin() {
        return bestPongMargin;
    }

    private void startPong() {
        paddleOneY = 0.5F;
        paddleTwoY = 0.5F;
        scoreOne = 0;
        scoreTwo = 0;
        // The first serve goes toward slot 2; later serves go toward whichever side conceded the
        // last point.
        serveBall(2);
    }

    /**
     * Puts the ball in the middle for the serve countdown, then sends it towards the given slot,
     * rising and falling on alternate points.
     */
    private void serveBall(int towardsSlot) {
        float speed = PONG_BALL_SPEEDS[selectedDifficultyIndex];
        ballX = 0.5F;
        ballY = 0.5F;
        // Example on Normal: speed 0.014 toward slot 2 gives ballVX = +0.014.
        ballVX = towardsSlot == 1 ? -speed : speed;
        // The vertical start alternates with the point count: after 0 or 2 points it rises at half
        // speed (+0.007 on Normal), after 1 or 3 it falls.
        ballVY = (scoreOne + scoreTwo) % 2 == 0 ? speed * 0.5F : -speed * 0.5F;
        roundPauseTicks = PONG_SERVE_TICKS;
    }

    private void tickPong() {
        // Paddles move every tick, including during the serve countdown.
        paddleOneY = movePaddle(paddleOneY, 1);
        // Player two steers with held buttons when linked; otherwise the AI tracks the ball.
        if (hasPlayerTwo()) {
            paddleTwoY = movePaddle(paddleTwoY, 2);
        } else {
            float aiSpeed = PONG_AI_SPEEDS[selectedDifficultyIndex];
            // The AI moves toward ballY but at most aiSpeed per tick: on Normal with the ball
            // 0.100 above it moves 0.012; with the ball 0.005 above, exactly 0.005.
            paddleTwoY = clampPaddle(paddleTwoY + Math.max(-aiSpeed, Math.min(aiSpeed, ballY - paddleTwoY)));
        }
        // The countdown returns before the ball moves, so it waits in the middle.
        if (roundPauseTicks > 0) {
            roundPauseTicks--;
            return;
        }
        ballX += ballVX;
        ballY += ballVY;
        // A ball past the top or bottom edge is put back on it and its vertical speed reversed.
        if (ballY < 0.08F || ballY > 0.92F) {
            ballY = Math.max(0.08F, Math.min(0.92F, ballY));
            ballVY = -ballVY;
        }
        // Paddle one's face band is x 0.068..0.092, and the ball must overlap the paddle within
        // their combined half heights. The check needs the ball moving left, so a ball already
        // returned is not caught again the next tick.
        if (ballVX < 0 && ballX - PONG_BALL_HALF_X <= 0.092F && ballX + PONG_BALL_HALF_X >= 0.068F
                && Math.abs(ballY - paddleOneY) <= PONG_PADDLE_HALF + PONG_BALL_HALF_Y) {
            // The ball is placed just outside the paddle face so it leaves from the front.
            returnBall(paddleOneY, 0.092F + PONG_BALL_HALF_X, 1);
        } else if (ballVX > 0 && ballX + PONG_BALL_HALF_X >= 0.908F && ballX - PONG_BALL_HALF_X <= 0.932F
                && Math.abs(ballY - paddleTwoY) <= PONG_PADDLE_HALF + PONG_BALL_HALF_Y) {
            // Mirror case for paddle two at x 0.908..0.932, sending the ball back left.
            returnBall(paddleTwoY, 0.908F - PONG_BALL_HALF_X, -1);
        } else if (ballX < 0.035F) {
            // A ball past either paddle's back edge scores for the other side: x below 0.035 is a
            // point for slot 2.
            scorePongPoint(2);
        } else if (ballX > 0.965F) {
            scorePongPoint(1);
        }
    }

    private float movePaddle(float paddleY, int slot) {
        // W (UP) raises the paddle, S lowers it; both held cancel.
        return clampPaddle(paddleY + heldAxis(slot, BUTTON_DOWN, BUTTON_UP) * PONG_PADDLE_SPEED);
    }

    private static float clampPaddle(float paddleY) {
        // The centre is kept in 0.194..0.806 so the whole 0.228-tall paddle stays in the
        // 0.08..0.92 court.
        return Math.max(0.08F + PONG_PADDLE_HALF, Math.min(0.92F - PONG_PADDLE_HALF, paddleY));
    }

    /**
     * Sends the ball back a little faster; the further from the paddle centre it lands, the steeper it leaves.
     */
    private void returnBall(float paddleY, float faceX, int direction) {
        // Each return is 6% faster: 0.014 becomes 0.01484, and so on up to the cap of 0.030.
        float speed = Math.min(PONG_MAX_BALL_SPEED, Math.abs(ballVX) * 1.06F);
        ballX = faceX;
        ballVX = direction * speed;
        // The offset from the paddle centre over the combined half heights (0.138) sets the angle:
        // a centre hit leaves flat, an edge hit leaves with vertical speed equal to the full
        // speed.
        ballVY = (ballY - paddleY) / (PONG_PADDLE_HALF + PONG_BALL_HALF_Y) * speed;
    }

    private void scorePongPoint(int slot) {
        if (slot == 1) {
            scoreOne++;
        } else {
            scoreTwo++;
        }
        if (Math.max(scoreOne, scoreTwo) < getPongWinScore()) {
            // 3 - slot is the side that just conceded, so the ball is served toward that side.
            serveBall(3 - slot);
            return;
        }
        // The match ends when the first side reaches the winning score; the margin is the final
        // point difference.
        int margin = Math.abs(scoreOne - scoreTwo);
        boolean victory = isPlayerWin(slot);
        // A new best needs a win and a strictly larger margin than any earlier win on this TV.
        boolean newBest = victory && margin > bestPongMargin;
        if (victory) {
            pongWins++;
            bestPongMargin = Math.max(bestPongMargin, margin);
        }
        // A loss, including an AI win, passes slot 0, so finishGame names P1 if the score is a
        // record.
        int winnerSlot = victory ? slot : 0;
        // The recorded score is the winner's points, or P1's on a loss. Base coins: P1 winning 5-2
        // gives 10 + 5*4 + 20 = 50; P1 losing 3-5 gives 10 + 12 = 22.
        finishGame(0, newBest ? "NEW BEST MARGIN " + margin : victory ? "MATCH WON" : "MATCH LOST",
                winnerSlot == 2 ? scoreTwo : scoreOne, 10 + scoreOne * 4 + (victory ? 20 : 0), newBest, winnerSlot);
    }

    /**
     * These keys share one tag with the console state and every other region, so each must be
     * unique and match loadPong exactly.
     */
    private void savePong(CompoundTag tag) {
        tag.m_128350_("PaddleOneY", paddleOneY);
        tag.m_128350_("PaddleTwoY", paddleTwoY);
        tag.m_128350_("BallX", ballX);
        tag.m_128350_("BallY", ballY);
        tag.m_128350_("BallVX", ballVX);
        tag.m_128350_("BallVY", ballVY);
        tag.m_128405_("ScoreOne", scoreOne);
        tag.m_128405_("ScoreTwo", scoreTwo);
        tag.m_128405_("RoundPauseTicks", roundPauseTicks);
        tag.m_128405_("PongWins", pongWins);
        tag.m_128405_("BestPongMargin", bestPongMargin);
    }

    private void loadPong(CompoundTag tag) {
        paddleOneY = tag.m_128457_("PaddleOneY");
        paddleTwoY = tag.m_128457_("PaddleTwoY");
        ballX = tag.m_128457_("BallX");
        ballY = tag.m_128457_("BallY");
        ballVX = tag.m_128457_("BallVX");
        ballVY = tag.m_128457_("BallVY");
        scoreOne = tag.m_128451_("ScoreOne");
        scoreTwo = tag.m_128451_("ScoreTwo");
        roundPauseTicks = tag.m_128451_("RoundPauseTicks");
        pongWins = tag.m_128451_("PongWins");
        bestPongMargin = tag.m_128451_("BestPongMargin");
    }
    // endregion Pong

    // region Zombie
    private static final int[] ZOMBIE_FINAL_WAVES = {3, 5, 7};
    /**
     * Price of a life in the armory; damage and reload upgrades scale with their level instead.
     */
    private static final int ZOMBIE_LIFE_PRICE = 18;
    /**
     * Damage and reload each stop at level 3.
     */
    private static final int ZOMBIE_MAX_LEVEL = 3;
    /**
     * Ticks at the start of each wave in which zombies neither spawn nor move and shooting is
     * blocked.
     */
    private static final int ZOMBIE_WAVE_INTRO_TICKS = 50;
    private static final int ZOMBIE_HIT_EFFECT_TICKS = 10;
    /**
     * Zombie speed per difficulty in screen units per tick, before the per-type factor.
     */
    private static final float[] ZOMBIE_SPEEDS = {0.0022F, 0.0030F, 0.0040F};
    /**
     * Per type: 0 default, 1 small and fast, 2 medium and tough, 3 the boss. Sizes are the
     * renderer's sprite sizes.
     */
    private static final float[] ZOMBIE_WIDTHS = {0.042F, 0.036F, 0.060F, 0.074F};
    private static final float[] ZOMBIE_HEIGHTS = {0.070F, 0.062F, 0.095F, 0.112F};
    /**
     * Multiplied into the difficulty speed: the fast type covers 1.6 times the default distance
     * per tick, the boss half of it.
     */
    private static final float[] ZOMBIE_SPEED_FACTORS = {1.0F, 1.6F, 0.8F, 0.5F};
    /**
     * Hits to kill at damage level 0; at level 2 a shot deals 3, so the tough type dies in one hit
     * and the boss in three.
     */
    private static final int[] ZOMBIE_HEALTHS = {1, 1, 3, 8};
    /**
     * Points added to zombieScore per kill of each type; a boss is worth 100.
     */
    private static final int[] ZOMBIE_SCORES = {10, 15, 25, 100};
    /**
     * The core bar sits at x 0.485..0.515; a zombie this close to its centre has reached it.
     */
    private static final float ZOMBIE_CORE_REACH = 0.040F;

    /**
     * Eight zombie slots, reused through firstFreeSlot; a wave can need more kills than slots, and
     * spawning waits for a free one.
     */
    private final boolean[] zombieActive = new boolean[8];
    private final float[] zombieX = new float[8];
    private final float[] zombieY = new float[8];
    private final int[] zombieHealth = new int[8];
    private final int[] zombieType = new int[8];
    /**
     * Indexed by controller slot, 1 or 2; entry 0 stays 0.
     */
    private final int[] zombieShootTicks = new int[3];
    /**
     * The crosshairs start either side of the centre core; player two's moves only while a second
     * player is linked.
     */
    private float crosshairOneX = 0.35F;
    private float crosshairOneY = 0.5F;
    private float crosshairTwoX = 0.65F;
    private float crosshairTwoY = 0.5F;
    private int zombieHitEffectTicks;
    private float zombieHitEffectX;
    private float zombieHitEffectY;
    private int zombieWaveIntroTicks;
    private int zombieSpawnTicks;
    /**
     * Waves count from 1; isZombieVictory compares the wave with the final wave for the
     * difficulty.
     */
    private int zombieWave = 1;
    private int zombieLives = START_LIVES;
    private int zombieScore;
    /**
     * Kills in the current wave only; startZombieWave resets it.
     */
    private int zombieKillsInWave;
    private int zombieShots;
    private int zombieHits;
    /**
     * Best accuracy over all runs; startZombie leaves it alone.
     */
    private int bestZombieAccuracy;
    private int selectedZombieShopIndex;
    private int zombieDamageLevel;
    private int zombieReloadLevel;

    public boolean isZombieActive(int i) {
        return zombieActive[i];
    }

    public float getZombieX(int i) {
        return zombieX[i];
    }

    public float getZombieY(int i) {
        return zombieY[i];
    }

    public int getZombieHealth(int i) {
        return zombieHealth[i];
    }

    public int getZombieType(int i) {
        return zombieType[i];
    }

    public float getCrosshairOneX() {
        return crosshairOneX;
    }

    public float getCrosshairOneY() {
        return crosshairOneY;
    }

    public float getCrosshairTwoX() {
        return crosshairTwoX;
    }

    public float getCrosshairTwoY() {
        return crosshairTwoY;
    }

    public int getZombieHitEffectTicks() {
        return zombieHitEffectTicks;
    }

    public float getZombieHitEffectX() {
        return zombieHitEffectX;
    }

    public float getZombieHitEffectY() {
        return zombieHitEffectY;
    }

    public int getZombieWaveIntroTicks() {
        return zombieWaveIntroTicks;
    }

    public int getZombieWave() {
        return zombieWave;
    }

    public int getZombieFinalWave() {
        return ZOMBIE_FINAL_WAVES[selectedDifficultyIndex];
    }

    public int getZombieLives() {
        return zombieLives;
    }

    public int getZombieScore() {
        return zombieScore;
    }

    /**
     * Kills a wave needs: 8 in wave 1 and two more in each wave after it.
     */
    public int getZombieWaveTarget() {
        // Example: wave 1 needs 6 + 2 = 8 kills, wave 3 needs 12, wave 7 on Hard needs 20.
        return 6 + zombieWave * 2;
    }

    public int getZombieKillsInWave() {
        return zombieKillsInWave;
    }

    /**
     * The base is saved once the final wave's target is killed.
     */
    public boolean isZombieVictory() {
        // Example on Normal: the final wave is 5, so the run is won when wave 5's 16th kill lands.
        return zombieWave >= getZombieFinalWave() && zombieKillsInWave >= getZombieWaveTarget();
    }

    public int getZombieAccuracyPercent() {
        // Integer percent, rounding down: 7 hits from 9 shots gives 77; no shots gives 0.
        return zombieShots == 0 ? 0 : zombieHits * 100 / zombieShots;
    }

    public int getBestZombieScore() {
        return getLeaderboardScore(1);
    }

    public int getBestZombieAccuracy() {
        return bestZombieAccuracy;
    }

    public int getSelectedZombieShopIndex() {
        return selectedZombieShopIndex;
    }

    public int getZombieDamageLevel() {
        return zombieDamageLevel;
    }

    public int getZombieDamageUpgradeCost() {
        // 20 coins at level 0, then 35, then 50; the reload upgrade costs the same.
        return 20 + zombieDamageLevel * 15;
    }

    public int getZombieReloadLevel() {
        return zombieReloadLevel;
    }

    public int getZombieReloadUpgradeCost() {
        return 20 + zombieReloadLevel * 15;
    }

    public int getZombieShotDamage() {
        return 1 + zombieDamageLevel;
    }

    public int getZombieShootCooldown() {
        // Ticks between shots per slot: 12, 9, 6 or 3 by reload level.
        return 12 - zombieReloadLevel * 3;
    }

    /**
     * A new run: wave 1, full lives, an empty kit and the crosshairs back at their start.
     */
    private void startZombie() {
        zombieWave = 1;
        zombieLives = START_LIVES;
        zombieScore = 0;
        zombieShots = 0;
        zombieHits = 0;
        // Upgrades reset with each run, so coins spent on them do not carry over.
        zombieDamageLevel = 0;
        zombieReloadLevel = 0;
        zombieHitEffectTicks = 0;
        crosshairOneX = 0.35F;
        crosshairOneY = 0.5F;
        crosshairTwoX = 0.65F;
        crosshairTwoY = 0.5F;
        startZombieWave();
    }

    private void startZombieWave() {
        Arrays.fill(zombieActive, false);
        // Shot cooldowns are cleared per wave so the first shot after the intro fires at once.
        Arrays.fill(zombieShootTicks, 0);
        zombieKillsInWave = 0;
        zombieWaveIntroTicks = ZOMBIE_WAVE_INTRO_TICKS;
        // 0 makes the first spawn come on the first tick after the intro.
        zombieSpawnTicks = 0;
    }

    private void tickZombie() {
        if (zombieHitEffectTicks > 0) {
            zombieHitEffectTicks--;
        }
        // Cooldowns count down even during the intro.
        for (int slot = 1; slot <= 2; slot++) {
            if (zombieShootTicks[slot] > 0) {
                zombieShootTicks[slot]--;
            }
        }
        // Crosshairs move 0.02 per tick and stay in 0.05..0.95 sideways and 0.15..0.84 up and
        // down.
        crosshairOneX = moveCrosshair(crosshairOneX, 1, BUTTON_LEFT, BUTTON_RIGHT, 0.05F, 0.95F);
        crosshairOneY = moveCrosshair(crosshairOneY, 1, BUTTON_DOWN, BUTTON_UP, 0.15F, 0.84F);
        if (hasPlayerTwo()) {
            crosshairTwoX = moveCrosshair(crosshairTwoX, 2, BUTTON_LEFT, BUTTON_RIGHT, 0.05F, 0.95F);
            crosshairTwoY = moveCrosshair(crosshairTwoY, 2, BUTTON_DOWN, BUTTON_UP, 0.15F, 0.84F);
        }
        if (zombieWaveIntroTicks > 0) {
            zombieWaveIntroTicks--;
            return;
        }
        // Holding Space keeps firing at the reload rate.
        for (int slot = 1; slot <= 2 && mode == 5; slot++) {
            // The mode check in the loop stops the second slot's shot once the first slot's shot
            // has ended the wave or the run.
            if (isHeld(slot, BUTTON_ACTION)) {
                shootZombie(slot);
            }
        }
        // The mode check also stops moving zombies once a zombie reaching the core has ended the
        // run.
        for (int i = 0; i < 8 && mode == 5; i++) {
            if (!zombieActive[i]) {
                continue;
            }
            float speed = ZOMBIE_SPEEDS[selectedDifficultyIndex] * ZOMBIE_SPEED_FACTORS[zombieType[i]];
            // Zombies spawn at either edge and walk toward the centre at 0.5.
            zombieX[i] += zombieX[i] < 0.5F ? speed : -speed;
            // Example: a zombie whose x comes within 0.040 of the centre, 0.46..0.54, is removed
            // and costs a life; it does not count as a kill.
            if (Math.abs(zombieX[i] - 0.5F) <= ZOMBIE_CORE_REACH) {
                zombieActive[i] = false;
                zombieLives--;
                if (zombieLives <= 0) {
                    finishZombie();
                }
            }
        }
        // The spawn timer is pre-decremented, so it fires once every zombieSpawnTicks ticks.
        if (mode == 5 && --zombieSpawnTicks <= 0) {
            spawnZombie();
        }
    }

    private float moveCrosshair(float value, int slot, int lessButton, int moreButton, float min, float max) {
        return Math.max(min, Math.min(max, value + heldAxis(slot, lessButton, moreButton) * 0.02F));
    }

    /**
     * Spawns at the left or right edge while the wave still needs zombies; from wave 2 the last
     * zombie a wave needs is the boss.
     */
    private void spawnZombie() {
        // Spawns speed up by wave: wave 1 waits 62 ticks, wave 5 30, and from wave 7 the floor of
        // 20 applies.
        zombieSpawnTicks = Math.max(20, 70 - zombieWave * 8);
        // needed is the kills still to make minus the zombies already on the field, so a wave
        // never spawns more than its target.
        int needed = getZombieWaveTarget() - zombieKillsInWave;
        for (boolean active : zombieActive) {
            if (active) {
                needed--;
            }
        }
        int free = firstFreeSlot(zombieActive);
        if (free < 0 || needed <= 0) {
            return;
        }
        // Wave 1 picks type 0 or 1, later waves 0..2; from wave 2 the spawn that fills the last
        // needed place is the boss, type 3.
        int type = needed == 1 && zombieWave >= 2 ? 3 : random.nextInt(Math.min(3, zombieWave + 1));
        zombieActive[free] = true;
        zombieType[free] = type;
        zombieHealth[free] = ZOMBIE_HEALTHS[type];
        // Side and height are random: x 0.07 or 0.93, y 0.22..0.74.
        zombieX[free] = random.nextBoolean() ? 0.07F : 0.93F;
        zombieY[free] = 0.22F + random.nextFloat() * 0.52F;
    }

    /**
     * One shot at the crosshair of the slot, when its reload is done: hits the first zombie whose
     * sprite covers the crosshair.
     */
    private void shootZombie(int slot) {
        // No shot while on cooldown or during a wave intro; a held button simply tries again next
        // tick.
        if (zombieShootTicks[slot] > 0 || zombieWaveIntroTicks > 0) {
            return;
        }
        float x = slot == 1 ? crosshairOneX : crosshairTwoX;
        float y = slot == 1 ? crosshairOneY : crosshairTwoY;
        // The cooldown starts and the shot counts toward accuracy whether or not anything is hit.
        zombieShootTicks[slot] = getZombieShootCooldown();
        zombieShots++;
        for (int i = 0; i < 8; i++) {
            float w = ZOMBIE_WIDTHS[zombieType[i]];
            float h = ZOMBIE_HEIGHTS[zombieType[i]];
            // The hit box reaches 0.6 of the sprite width either side and from 0.65 of its height
            // below to 0.64 above the centre; for the default type that is x within 0.0252 of
            // centre.
            if (zombieActive[i] && Math.abs(x - zombieX[i]) <= w * 0.6F && y >= zombieY[i] - h * 0.65F && y <= zombieY[i] + h * 0.64F) {
                zombieHits++;
                zombieHitEffectTicks = ZOMBIE_HIT_EFFECT_TICKS;
                zombieHitEffectX = x;
                zombieHitEffectY = y;
                zombieHealth[i] -= getZombieShotDamage();
                if (zombieHealth[i] <= 0) {
                    zombieActive[i] = false;
                    zombieKillsInWave++;
                    zombieScore += ZOMBIE_SCORES[zombieType[i]];
                }
                // A shot hits at most one zombie, the first in slot order.
                break;
            }
        }
        // Victory takes priority: the final wave's last kill ends the run without opening the
        // armory.
        if (isZombieVictory()) {
            finishZombie();
        } else if (zombieKillsInWave >= getZombieWaveTarget()) {
            // Leftover zombies are cleared before the armory opens; its cursor starts on the first
            // row.
            Arrays.fill(zombieActive, false);
            selectedZombieShopIndex = 0;
            openScreen(MODE_ZOMBIE_SHOP);
        }
    }

    private void finishZombie() {
        boolean victory = isZombieVictory();
        // The best score is read straight from leaderboard entry 1, before finishGame updates it.
        boolean newBest = zombieScore > getLeaderboardScore(1);
        // Accuracy is folded into the best before the result is recorded, for lost runs as well as
        // won ones.
        bestZombieAccuracy = Math.max(bestZombieAccuracy, getZombieAccuracyPercent());
        // Reward example: 400 points in a cleared run gives 40 + 30 = 70 base coins.
        finishGame(1, newBest ? "NEW BEST " + zombieScore : victory ? "ALL WAVES CLEARED" : "REACHED WAVE " + zombieWave,
                zombieScore, zombieScore / 10 + (victory ? 30 : 0), newBest);
    }

    /**
     * Also gets the presses of the armory (mode 15): W/S choose, Space buys, B starts the next wave.
     */
    private void inputZombie(int slot, int pressed) {
        // Mode 5 is the playing mode; any other mode reaching here is the armory, mode 15.
        if (mode == 5) {
            if (has(pressed, BUTTON_ACTION)) {
                shootZombie(slot);
            }
        } else if (has(pressed, BUTTON_BACK)) {
            // B skips the rest of the armory and starts the next wave, the same as row 3.
            nextZombieWave();
        } else if (has(pressed, BUTTON_UP | BUTTON_DOWN)) {
            // Four wrapping rows, matching buyZombieItem's items.
            selectedZombieShopIndex = stepRow(pressed, selectedZombieShopIndex, 4);
        } else if (has(pressed, BUTTON_ACTION)) {
            select();
            buyZombieItem();
        }
    }

    /**
     * Armory rows: 0 Damage +1, 1 Faster Reload (both up to level 3), 2 Restore Life for 18 coins
     * (the price the screen shows), 3 Next Wave. Coins come from the console wallet.
     */
    private void buyZombieItem() {
        int item = selectedZombieShopIndex;
        if (item == 3) {
            nextZombieWave();
            return;
        }
        // A life is only restored up to the lives a run starts with.
        int level = item == 0 ? zombieDamageLevel : item == 1 ? zombieReloadLevel : zombieLives;
        // Example: at damage level 1, row 0 costs 35 coins; row 2 always costs 18.
        int cost = item == 0 ? getZombieDamageUpgradeCost() : item == 1 ? getZombieReloadUpgradeCost() : ZOMBIE_LIFE_PRICE;
        // Items at their cap are refused before the wallet is checked, so no coins are taken.
        if (level >= (item == 2 ? START_LIVES : ZOMBIE_MAX_LEVEL)) {
            showMessage(item == 2 ? "LIVES FULL" : "MAX LEVEL");
            return;
        }
        if (gameCoins < cost) {
            showMessage("NEED COINS");
            return;
        }
        // Coins come from the console wallet, the same one the store spends from.
        gameCoins -= cost;
        if (item == 0) {
            zombieDamageLevel++;
            showMessage("DAMAGE UPGRADED");
        } else if (item == 1) {
            zombieReloadLevel++;
            showMessage("RELOAD UPGRADED");
        } else {
            zombieLives++;
            showMessage("LIFE RESTORED");
        }
    }

    private void nextZombieWave() {
        // The wave number rises before startZombieWave, so the new wave's target and spawn rate
        // use it.
        zombieWave++;
        startZombieWave();
        // Back to the playing mode directly, not through startGame, so the run keeps its score,
        // lives and upgrades.
        openScreen(5);
    }

    private void saveZombie(CompoundTag tag) {
        putFlags(tag, "ZombieActive", zombieActive);
        putFloats(tag, "ZombieX", zombieX);
        putFloats(tag, "ZombieY", zombieY);
        putInts(tag, "ZombieHealth", zombieHealth);
        putInts(tag, "ZombieType", zombieType);
        putInts(tag, "ZombieShootTicks", zombieShootTicks);
        tag.m_128350_("CrosshairOneX", crosshairOneX);
        tag.m_128350_("CrosshairOneY", crosshairOneY);
        tag.m_128350_("CrosshairTwoX", crosshairTwoX);
        tag.m_128350_("CrosshairTwoY", crosshairTwoY);
        tag.m_128405_("ZombieHitEffectTicks", zombieHitEffectTicks);
        tag.m_128350_("ZombieHitEffectX", zombieHitEffectX);
        tag.m_128350_("ZombieHitEffectY", zombieHitEffectY);
        tag.m_128405_("ZombieWaveIntroTicks", zombieWaveIntroTicks);
        tag.m_128405_("ZombieSpawnTicks", zombieSpawnTicks);
        tag.m_128405_("ZombieWave", zombieWave);
        tag.m_128405_("ZombieLives", zombieLives);
        tag.m_128405_("ZombieScore", zombieScore);
        tag.m_128405_("ZombieKillsInWave", zombieKillsInWave);
        tag.m_128405_("ZombieShots", zombieShots);
        tag.m_128405_("ZombieHits", zombieHits);
        tag.m_128405_("BestZombieAccuracy", bestZombieAccuracy);
        tag.m_128405_("ZombieShopIndex", selectedZombieShopIndex);
        tag.m_128405_("ZombieDamageLevel", zombieDamageLevel);
        tag.m_128405_("ZombieReloadLevel", zombieReloadLevel);
    }

    private void loadZombie(CompoundTag tag) {
        getFlags(tag, "ZombieActive", zombieActive);
        getFloats(tag, "ZombieX", zombieX);
        getFloats(tag, "ZombieY", zombieY);
        getInts(tag, "ZombieHealth", zombieHealth);
        getInts(tag, "ZombieType", zombieType);
        getInts(tag, "ZombieShootTicks", zombieShootTicks);
        crosshairOneX = tag.m_128457_("CrosshairOneX");
        crosshairOneY = tag.m_128457_("CrosshairOneY");
        crosshairTwoX = tag.m_128457_("CrosshairTwoX");
        crosshairTwoY = tag.m_128457_("CrosshairTwoY");
        zombieHitEffectTicks = tag.m_128451_("ZombieHitEffectTicks");
        zombieHitEffectX = tag.m_128457_("ZombieHitEffectX");
        zombieHitEffectY = tag.m_128457_("ZombieHitEffectY");
        zombieWaveIntroTicks = tag.m_128451_("ZombieWaveIntroTicks");
        zombieSpawnTicks = tag.m_128451_("ZombieSpawnTicks");
        zombieWave = tag.m_128451_("ZombieWave");
        zombieLives = tag.m_128451_("ZombieLives");
        zombieScore = tag.m_128451_("ZombieScore");
        zombieKillsInWave = tag.m_128451_("ZombieKillsInWave");
        zombieShots = tag.m_128451_("ZombieShots");
        zombieHits = tag.m_128451_("ZombieHits");
        bestZombieAccuracy = tag.m_128451_("BestZombieAccuracy");
        selectedZombieShopIndex = tag.m_128451_("ZombieShopIndex");
        zombieDamageLevel = tag.m_128451_("ZombieDamageLevel");
        zombieReloadLevel = tag.m_128451_("ZombieReloadLevel");
    }
    // endregion Zombie

    // region Kart
    private static final int[] KART_FINISH_DISTANCES = {600, 900, 1200};
    /**
     * Road scroll per tick (doubled while boosting) and ticks between obstacles, per difficulty.
     */
    private static final float[] KART_SCROLL_SPEEDS = {0.010F, 0.012F, 0.014F};
    /**
     * Obstacles spawn every 36, 30 or 24 road ticks by difficulty.
     */
    private static final int[] KART_OBSTACLE_SPAWN_TICKS = {36, 30, 24};
    /**
     * Coins spawn every 20 road ticks, half a period apart from the tick count's multiples.
     */
    private static final int KART_COIN_SPAWN_TICKS = 20;
    /**
     * Lane centres between the road edges (0.205, 0.795) and the lane dashes the renderer draws.
     */
    private static final float[] KART_LANE_X = {0.305F, 0.500F, 0.695F};
    /**
     * The car sits at a fixed height; only x changes, and obstacles and coins fall past it.
     */
    private static final float KART_CAR_Y = 0.205F;
    private static final float KART_CAR_W = 0.075F;
    private static final float KART_CAR_H = 0.105F;
    private static final float KART_COIN_SIZE = 0.062F;
    private static final float KART_SPAWN_Y = 0.800F;
    /**
     * Obstacles and coins below this line leave the road and free their slots.
     */
    private static final float KART_ROAD_BOTTOM = 0.120F;
    private static final float KART_STEER_SPEED = 0.020F;
    /**
     * A boost lasts 40 ticks and doubles both the scroll and the distance gained per tick.
     */
    private static final int KART_BOOST_TICKS = 40;
    /**
     * Ticks of the crash flash after a hit; it does not block further hits.
     */
    private static final int KART_HIT_TICKS = 20;

    private int kartRoadTick;
    private int kartDistance;
    private final boolean[] kartCoinActive = new boolean[7];
    private final float[] kartCoinX = new float[7];
    private final float[] kartCoinY = new float[7];
    private final boolean[] kartObstacleActive = new boolean[7];
    private final float[] kartObstacleX = new float[7];
    private final float[] kartObstacleY = new float[7];
    private final int[] kartObstacleType = new int[7];
    private int kartHitTicks;
    private int kartBoostTicks;
    private float kartCarX = 0.5F;
    private int kartLives = START_LIVES;
    private int kartScore;
    private int bestKartDistance;

    public int getKartRoadTick() {
        return kartRoadTick;
    }

    public int getKartDistance() {
        return kartDistance;
    }

    public int getKartFinishDistance() {
        return KART_FINISH_DISTANCES[selectedDifficultyIndex];
    }

    public boolean isKartCoinActive(int i) {
        return kartCoinActive[i];
    }

    public float getKartCoinX(int i) {
        return kartCoinX[i];
    }

    public float getKartCoinY(int i) {
        return kartCoinY[i];
    }

    public boolean isKartObstacleActive(int i) {
        return kartObstacleActive[i];
    }

    public float getKartObstacleX(int i) {
        return kartObstacleX[i];
    }

    public float getKartObstacleY(int i) {
        return kartObstacleY[i];
    }

    public int getKartObstacleType(int i) {
        return kartObstacleType[i];
    }

    public int getKartHitTicks() {
        return kartHitTicks;
    }

    public int getKartBoostTicks() {
        return kartBoostTicks;
    }

    public float getKartCarX() {
        return kartCarX;
    }

    public int getKartLives() {
        return kartLives;
    }

    public int getKartScore() {
        return kartScore;
    }

    public boolean isKartVictory() {
        return kartLives > 0 && kartDistance >= getKartFinishDistance();
    }

    public int getBestKartDistance() {
        return bestKartDistance;
    }

    public int getBestKartScore() {
        return getLeaderboardScore(2);
    }

    private void startKart() {
        kartRoadTick = 0;
        kartDistance = 0;
        Arrays.fill(kartCoinActive, false);
        Arrays.fill(kartObstacleActive, false);
        kartHitTicks = 0;
        kartBoostTicks = 0;
        kartCarX = 0.5F;
        kartLives = START_LIVES;
        kartScore = 0;
    }

    private void tickKart() {
        // The boost is read before its timer counts down, so a 40-tick boost doubles exactly 40
        // ticks.
        int speed = kartBoostTicks > 0 ? 2 : 1;
        kartRoadTick++;
        kartBoostTicks = Math.max(0, kartBoostTicks - 1);
        kartHitTicks = Math.max(0, kartHitTicks - 1);
        float half = KART_CAR_W / 2;
        // The car's centre stays in 0.2425..0.7575 so its 0.075 width stays on the road between
        // 0.205 and 0.795.
        kartCarX = Math.max(0.205F + half, Math.min(0.795F - half, kartCarX + steerHeld() * KART_STEER_SPEED));
        float fall = KART_SCROLL_SPEEDS[selectedDifficultyIndex] * speed;
        for (int i = 0; i < 7; i++) {
            if (kartObstacleActive[i]) {
                kartObstacleY[i] -= fall;
                // Obstacle size by type: type 1 is narrower (0.070), type 2 taller (0.080), type 0
                // is 0.085 by 0.065.
                float width = kartObstacleType[i] == 1 ? 0.070F : 0.085F;
                float height = kartObstacleType[i] == 2 ? 0.080F : 0.065F;
                if (kartTouches(kartObstacleX[i], kartObstacleY[i], width, height)) {
                    // The crash uses the obstacle up, so one hit costs one life.
                    kartObstacleActive[i] = false;
                    kartLives--;
                    kartHitTicks = KART_HIT_TICKS;
                }
                // Anything that has fallen past the road bottom is freed.
                kartObstacleActive[i] &= kartObstacleY[i] >= KART_ROAD_BOTTOM;
            }
            if (kartCoinActive[i]) {
                kartCoinY[i] -= fall;
                if (kartTouches(kartCoinX[i], kartCoinY[i], KART_COIN_SIZE, KART_COIN_SIZE)) {
                    kartCoinActive[i] = false;
                    kartScore += 10;
                }
                kartCoinActive[i] &= kartCoinY[i] >= KART_ROAD_BOTTOM;
            }
        }
        int slot = firstFreeSlot(kartObstacleActive);
        // A full pool of seven skips the spawn for that tick rather than delaying it.
        if (kartRoadTick % KART_OBSTACLE_SPAWN_TICKS[selectedDifficultyIndex] == 0 && slot >= 0) {
            kartObstacleActive[slot] = true;
            kartObstacleX[slot] = KART_LANE_X[random.nextInt(3)];
            kartObstacleY[slot] = KART_SPAWN_Y;
            kartObstacleType[slot] = random.nextInt(3);
        }
        slot = firstFreeSlot(kartCoinActive);
        // Coins appear on road ticks 10, 30, 50 and so on.
        if (kartRoadTick % KART_COIN_SPAWN_TICKS == KART_COIN_SPAWN_TICKS / 2 && slot >= 0) {
            kartCoinActive[slot] = true;
            kartCoinX[slot] = KART_LANE_X[random.nextInt(3)];
            kartCoinY[slot] = KART_SPAWN_Y;
        }
        // Distance is capped at the finish, so a boosted last tick does not overshoot.
        kartDistance = Math.min(getKartFinishDistance(), kartDistance + speed);
        // Ends on the last life or at the finish; losing the last life in the finishing tick pays
        // no win bonus, since victory needs lives left.
        if (kartLives <= 0 || kartDistance >= getKartFinishDistance()) {
            // A run that gets farther than any before counts as a new best even with a lower coin
            // score.
            boolean farther = kartDistance > bestKartDistance;
            bestKartDistance = Math.max(bestKartDistance, kartDistance);
            // Reaching the finish adds the bonus coins the help text promises.
            int coins = kartScore / 10 + kartDistance / 100 + (isKartVictory() ? ARCADE_WIN_COINS : 0);
            // Example: 40 points over 900 on Normal with lives left gives 4 + 9 + 15 = 28 base
            // coins.
            finishScoreGame(2, kartScore, coins, farther);
        }
    }

    private boolean kartTouches(float x, float y, float width, float height) {
        // Box overlap of centres: for a type-0 obstacle the two touch when x differs by less than
        // 0.080 and y by less than 0.085.
        return Math.abs(x - kartCarX) < (KART_CAR_W + width) / 2 && Math.abs(y - KART_CAR_Y) < (KART_CAR_H + height) / 2;
    }

    private void inputKart(int slot, int pressed) {
        // Space starts a boost only when none is running, so pressing during one does not extend
        // it.
        if (has(pressed, BUTTON_ACTION) && kartBoostTicks <= 0) {
            kartBoostTicks = KART_BOOST_TICKS;
        }
    }

    private void saveKart(CompoundTag tag) {
        tag.m_128405_("KartRoadTick", kartRoadTick);
        tag.m_128405_("KartDistance", kartDistance);
        putFlags(tag, "KartCoinActive", kartCoinActive);
        putFloats(tag, "KartCoinX", kartCoinX);
        putFloats(tag, "KartCoinY", kartCoinY);
        putFlags(tag, "KartObstacleActive", kartObstacleActive);
        putFloats(tag, "KartObstacleX", kartObstacleX);
        putFloats(tag, "KartObstacleY", kartObstacleY);
        putInts(tag, "KartObstacleType", kartObstacleType);
        tag.m_128405_("KartHitTicks", kartHitTicks);
        tag.m_128405_("KartBoostTicks", kartBoostTicks);
        tag.m_128350_("KartCarX", kartCarX);
        tag.m_128405_("KartLives", kartLives);
        tag.m_128405_("KartScore", kartScore);
        tag.m_128405_("BestKartDistance", bestKartDistance);
    }

    private void loadKart(CompoundTag tag) {
        kartRoadTick = tag.m_128451_("KartRoadTick");
        kartDistance = tag.m_128451_("KartDistance");
        getFlags(tag, "KartCoinActive", kartCoinActive);
        getFloats(tag, "KartCoinX", kartCoinX);
        getFloats(tag, "KartCoinY", kartCoinY);
        getFlags(tag, "KartObstacleActive", kartObstacleActive);
        getFloats(tag, "KartObstacleX", kartObstacleX);
        getFloats(tag, "KartObstacleY", kartObstacleY);
        getInts(tag, "KartObstacleType", kartObstacleType);
        kartHitTicks = tag.m_128451_("KartHitTicks");
        kartBoostTicks = tag.m_128451_("KartBoostTicks");
        kartCarX = tag.m_128457_("KartCarX");
        kartLives = tag.m_128451_("KartLives");
        kartScore = tag.m_128451_("KartScore");
        bestKartDistance = tag.m_128451_("BestKartDistance");
    }
    // endregion Kart

    // region Fighter
    private static final int FIGHTER_MAX_HEALTH = 100;
    /**
     * Fighters stand on the top of the floor strip (0.125..0.225) and keep inside it; x, y is the
     * sprite's bottom centre and the sprite is 0.072 wide and 0.170 tall.
     */
    private static final float FIGHTER_GROUND_Y = 0.225F;
    /**
     * P1 is kept within MIN_X up to MAX_X less one width, P2 up to MAX_X.
     */
    private static final float FIGHTER_MIN_X = 0.09F;
    private static final float FIGHTER_MAX_X = 0.91F;
    private static final float FIGHTER_WIDTH = 0.072F;
    private static final float FIGHTER_HEIGHT = 0.170F;
    private static final float FIGHTER_SPEED = 0.012F;
    /**
     * Initial upward speed of a jump, reduced by FIGHTER_GRAVITY each tick.
     */
    private static final float FIGHTER_JUMP_SPEED = 0.032F;
    private static final float FIGHTER_GRAVITY = 0.0026F;
    /**
     * The fist reaches 0.082 past the centre, so it lands on a rival whose centre is within 0.118.
     */
    private static final float FIGHTER_REACH = 0.118F;
    /**
     * Distance the rival is pushed away by a landed punch.
     */
    private static final float FIGHTER_KNOCKBACK = 0.03F;
    private static final int FIGHTER_PUNCH_DAMAGE = 10;
    /**
     * A punch starts a 10-tick attack that also blocks the next punch.
     */
    private static final int FIGHTER_ATTACK_TICKS = 10;
    private static final int FIGHTER_HIT_FLASH_TICKS = 8;
    /**
     * The round intro freezes movement, jumps and punches for 40 ticks.
     */
    private static final int FIGHTER_INTRO_TICKS = 40;
    /**
     * AI walk speed and ticks between AI punches, per difficulty.
     */
    private static final float[] FIGHTER_AI_SPEEDS = {0.006F, 0.009F, 0.012F};
    private static final int[] FIGHTER_AI_PUNCH_DELAYS = {28, 18, 10};

    // Index 1 is P1 (faces right), index 2 is P2 or the AI (faces left).
    private final int[] fighterHealth = {0, FIGHTER_MAX_HEALTH, FIGHTER_MAX_HEALTH};
    /**
     * Index 0 is a placeholder in each per-slot array.
     */
    private final float[] fighterX = {0.0F, 0.3F, 0.7F};
    private final float[] fighterY = {0.0F, FIGHTER_GROUND_Y, FIGHTER_GROUND_Y};
    private final float[] fighterVelocityY = new float[3];
    private final int[] fighterAttackTicks = new int[3];
    private int fighterAiTicks;
    private int fighterHitFlashTicks;
    private float fighterHitFlashX;
    private float fighterHitFlashY;
    private int fighterRoundIntroTicks;
    /**
     * Player wins across matches; startFighter does not reset it.
     */
    private int fighterWins;

    public int getFighterOneHealth() {
        return fighterHealth[1];
    }

    public int getFighterTwoHealth() {
        return fighterHealth[2];
    }

    public float getFighterOneX() {
        return fighterX[1];
    }

    public float getFighterOneY() {
        return fighterY[1];
    }

    public float getFighterTwoX() {
        return fighterX[2];
    }

    public float getFighterTwoY() {
        return fighterY[2];
    }

    public int getFighterOneAttackTicks() {
        return fighterAttackTicks[1];
    }

    public int getFighterTwoAttackTicks() {
        return fighterAttackTicks[2];
    }

    public int getFighterHitFlashTicks() {
        return fighterHitFlashTicks;
    }

    public float getFighterHitFlashX() {
        return fighterHitFlashX;
    }

    public float getFighterHitFlashY() {
        return fighterHitFlashY;
    }

    public int getFighterRoundIntroTicks() {
        return fighterRoundIntroTicks;
    }

    public int getFighterWinner() {
        return fighterHealth[2] <= 0 ? 1 : fighterHealth[1] <= 0 ? 2 : 0;
    }

    public int getFighterWins() {
        return fighterWins;
    }

    private void startFighter() {
        for (int slot = 1; slot <= 2; slot++) {
            fighterHealth[slot] = FIGHTER_MAX_HEALTH;
            fighterX[slot] = slot == 1 ? 0.3F : 0.7F;
            fighterY[slot] = FIGHTER_GROUND_Y;
            fighterVelocityY[slot] = 0.0F;
            fighterAttackTicks[slot] = 0;
        }
        // The AI waits a full punch delay before its first punch.
        fighterAiTicks = FIGHTER_AI_PUNCH_DELAYS[selectedDifficultyIndex];
        fighterHitFlashTicks = 0;
        fighterRoundIntroTicks = FIGHTER_INTRO_TICKS;
    }

    private void tickFighter() {
        // The intro returns before anything else, so even the hit flash waits.
        if (fighterRoundIntroTicks > 0) {
            fighterRoundIntroTicks--;
            return;
        }
        if (fighterHitFlashTicks > 0) {
            fighterHitFlashTicks--;
        }
        for (int slot = 1; slot <= 2; slot++) {
            if (fighterAttackTicks[slot] > 0) {
                fighterAttackTicks[slot]--;
            }
            // Slot 2 moves from input only when a second player is linked; otherwise the AI moves
            // it below.
            if (slot == 1 || hasPlayerTwo()) {
                fighterX[slot] += heldAxis(slot, BUTTON_LEFT, BUTTON_RIGHT) * FIGHTER_SPEED;
            }
            // Position moves before gravity is applied; landing on the ground clears the velocity.
            fighterY[slot] += fighterVelocityY[slot];
            fighterVelocityY[slot] -= FIGHTER_GRAVITY;
            if (fighterY[slot] <= FIGHTER_GROUND_Y) {
                fighterY[slot] = FIGHTER_GROUND_Y;
                fighterVelocityY[slot] = 0.0F;
            }
        }
        if (!hasPlayerTwo()) {
            // The AI walks into reach and punches at a pace set by the difficulty.
            if (fighterX[2] - fighterX[1] > FIGHTER_REACH - 0.02F) {
                // The AI closes in until the gap is within 0.02 of its reach, so it stops just
                // inside punching range.
                fighterX[2] -= FIGHTER_AI_SPEEDS[selectedDifficultyIndex];
            }
            if (fighterAiTicks > 0) {
                fighterAiTicks--;
            } else if (fighterX[2] - fighterX[1] <= FIGHTER_REACH) {
                // The AI punches when its timer has run out and P1 is within reach, then waits a
                // full delay again; punchFighter's own cooldown still applies.
                fighterAiTicks = FIGHTER_AI_PUNCH_DELAYS[selectedDifficultyIndex];
                punchFighter(2);
            }
        }
        keepFightersApart();
    }

    /**
     * Keeps both inside the floor and P1 on the left of P2, at least a sprite width apart.
     */
    private void keepFightersApart() {
        // Example: P1 at 0.50 and P2 at 0.52 puts P2 at 0.572; P2 pressed against 0.91 leaves P1
        // at 0.838 at most.
        fighterX[1] = Math.max(FIGHTER_MIN_X, Math.min(FIGHTER_MAX_X - FIGHTER_WIDTH, fighterX[1]));
        // P2 is never closer than one sprite width to P1's right.
        fighterX[2] = Math.max(fighterX[1] + FIGHTER_WIDTH, Math.min(FIGHTER_MAX_X, fighterX[2]));
        // This final pass moves P1 back when P2's clamp at the right edge left them too close.
        fighterX[1] = Math.min(fighterX[1], fighterX[2] - FIGHTER_WIDTH);
    }

    /**
     * A punch lands when the rival is in front within reach and at about the same height; it takes
     * health, flashes and pushes the rival back. A fighter at 0 loses.
     */
    private void punchFighter(int slot) {
        // A punch already running blocks a new one, whether or not the last one landed.
        if (fighterRoundIntroTicks > 0 || fighterAttackTicks[slot] > 0) {
            return;
        }
        fighterAttackTicks[slot] = FIGHTER_ATTACK_TICKS;
        int rival = 3 - slot;
        float facing = slot == 1 ? 1.0F : -1.0F;
        // keepFightersApart keeps P1 left of P2, so the distance is at least FIGHTER_WIDTH and
        // only the reach limit matters in x.
        float distance = (fighterX[rival] - fighterX[slot]) * facing;
        // A fighter more than half a sprite height above or below the other dodges the punch.
        if (distance > FIGHTER_REACH || Math.abs(fighterY[rival] - fighterY[slot]) > FIGHTER_HEIGHT * 0.5F) {
            return;
        }
        // Health never drops below 0; at 10 damage per punch, ten punches knock out a full-health
        // fighter.
        fighterHealth[rival] = Math.max(0, fighterHealth[rival] - FIGHTER_PUNCH_DAMAGE);
        fighterHitFlashTicks = FIGHTER_HIT_FLASH_TICKS;
        fighterHitFlashX = fighterX[rival];
        // The flash is drawn at the rival's x, about halfway up the sprite.
        fighterHitFlashY = fighterY[rival] + FIGHTER_HEIGHT * 0.48F;
        fighterX[rival] += facing * FIGHTER_KNOCKBACK;
        // Knockback can push a fighter out of bounds, so the positions are clamped again at once.
        keepFightersApart();
        if (fighterHealth[rival] <= 0) {
            finishFighter(slot);
        }
    }

    private void finishFighter(int winner) {
        boolean victory = isPlayerWin(winner);
        if (victory) {
            fighterWins++;
        }
        int health = fighterHealth[winner];
        // The record is the winner's health left; only a player win with more than the stored
        // health is a new best.
        boolean newBest = victory && health > getLeaderboardScore(3);
        // Base coins are 30 plus a fifth of the health left on a win, 10 on a loss: a win with 60
        // HP gives 42.
        finishGame(3, newBest ? "NEW BEST " + health + " HP LEFT" : victory ? "KNOCKOUT WIN" : "KNOCKED OUT",
                victory ? health : 0, victory ? 30 + health / 5 : 10, newBest, victory ? winner : 0);
    }

    private void inputFighter(int slot, int pressed) {
        if (has(pressed, BUTTON_ACTION)) {
            punchFighter(slot);
        } else if (has(pressed, BUTTON_UP) && fighterRoundIntroTicks <= 0 && fighterY[slot] <= FIGHTER_GROUND_Y) {
            // A jump needs the fighter on the ground and the intro over.
            fighterVelocityY[slot] = FIGHTER_JUMP_SPEED;
        }
    }

    private void saveFighter(CompoundTag tag) {
        putInts(tag, "FighterHealth", fighterHealth);
        putFloats(tag, "FighterX", fighterX);
        putFloats(tag, "FighterY", fighterY);
        putFloats(tag, "FighterVelocityY", fighterVelocityY);
        putInts(tag, "FighterAttackTicks", fighterAttackTicks);
        tag.m_128405_("FighterAiTicks", fighterAiTicks);
        tag.m_128405_("FighterHitFlashTicks", fighterHitFlashTicks);
        tag.m_128350_("FighterHitFlashX", fighterHitFlashX);
        tag.m_128350_("FighterHitFlashY", fighterHitFlashY);
        tag.m_128405_("FighterRoundIntroTicks", fighterRoundIntroTicks);
        tag.m_128405_("FighterWins", fighterWins);
    }

    private void loadFighter(CompoundTag tag) {
        getInts(tag, "FighterHealth", fighterHealth);
        getFloats(tag, "FighterX", fighterX);
        getFloats(tag, "FighterY", fighterY);
        getFloats(tag, "FighterVelocityY", fighterVelocityY);
        getInts(tag, "FighterAttackTicks", fighterAttackTicks);
        fighterAiTicks = tag.m_128451_("FighterAiTicks");
        fighterHitFlashTicks = tag.m_128451_("FighterHitFlashTicks");
        fighterHitFlashX = tag.m_128457_("FighterHitFlashX");
        fighterHitFlashY = tag.m_128457_("FighterHitFlashY");
        fighterRoundIntroTicks = tag.m_128451_("FighterRoundIntroTicks");
        fighterWins = tag.m_128451_("FighterWins");
    }
    // endregion Fighter

    // region Runner
    private static final int[] RUNNER_FINISH_DISTANCES = {400, 600, 800};
    /**
     * Fall per tick of coins and obstacles and ticks between obstacles, per difficulty.
     */
    private static final float[] RUNNER_SPEEDS = {0.010F, 0.012F, 0.014F};
    /**
     * Obstacles spawn every 34, 28 or 22 metres by difficulty.
     */
    private static final int[] RUNNER_OBSTACLE_SPAWN_TICKS = {34, 28, 22};
    private static final int RUNNER_COIN_SPAWN_TICKS = 16;
    private static final float RUNNER_PLAYER_Y = 0.205F;
    private static final float RUNNER_SPAWN_Y = 0.800F;
    private static final float RUNNER_TRACK_BOTTOM = 0.135F;
    private static final int RUNNER_JUMP_TICKS = 16;
    private static final int RUNNER_SLIDE_TICKS = 16;
    /**
     * After a hit, further obstacles pass harmlessly for 40 ticks.
     */
    private static final int RUNNER_INVULN_TICKS = 40;
    /**
     * Obstacle types 0 and 1 are cleared by jumping, type 2 only by sliding.
     */
    private static final int RUNNER_FLYING = 2;

    /**
     * Lanes are 0..2, starting in the middle.
     */
    private int runnerLane = 1;
    private final boolean[] runnerCoinActive = new boolean[8];
    private final int[] runnerCoinLane = new int[8];
    private final float[] runnerCoinY = new float[8];
    private final boolean[] runnerObstacleActive = new boolean[7];
    private final int[] runnerObstacleLane = new int[7];
    private final float[] runnerObstacleY = new float[7];
    private final int[] runnerObstacleType = new int[7];
    private int runnerJumpTicks;
    private int runnerInvulnTicks;
    private int runnerSlideTicks;
    private int runnerScore;
    private int runnerLives = START_LIVES;
    private int runnerDistance;
    private int bestRunnerDistance;

    /**
     * The runner covers a metre a tick, so the distance is also the run's tick.
     */
    public int getRunnerTick() {
        return runnerDistance;
    }

    public int getRunnerLane() {
        return runnerLane;
    }

    public boolean isRunnerCoinActive(int i) {
        return runnerCoinActive[i];
    }

    public int getRunnerCoinLane(int i) {
        return runnerCoinLane[i];
    }

    public float getRunnerCoinY(int i) {
        return runnerCoinY[i];
    }

    public boolean isRunnerObstacleActive(int i) {
        return runnerObstacleActive[i];
    }

    public int getRunnerObstacleLane(int i) {
        return runnerObstacleLane[i];
    }

    public float getRunnerObstacleY(int i) {
        return runnerObstacleY[i];
    }

    public int getRunnerObstacleType(int i) {
        return runnerObstacleType[i];
    }

    public int getRunnerJumpTicks() {
        return runnerJumpTicks;
    }

    public int getRunnerInvulnTicks() {
        return runnerInvulnTicks;
    }

    public int getRunnerSlideTicks() {
        return runnerSlideTicks;
    }

    public int getRunnerScore() {
        return runnerScore;
    }

    public int getRunnerLives() {
        return runnerLives;
    }

    public int getRunnerDistance() {
        return runnerDistance;
    }

    public int getRunnerFinishDistance() {
        return RUNNER_FINISH_DISTANCES[selectedDifficultyIndex];
    }

    public boolean isRunnerVictory() {
        return runnerLives > 0 && runnerDistance >= getRunnerFinishDistance();
    }

    public int getBestRunnerDistance() {
        return bestRunnerDistance;
    }

    public int getBestRunnerScore() {
        return getLeaderboardScore(4);
    }

    private void startRunner() {
        runnerLane = 1;
        Arrays.fill(runnerCoinActive, false);
        Arrays.fill(runnerObstacleActive, false);
        runnerJumpTicks = 0;
        runnerInvulnTicks = 0;
        runnerSlideTicks = 0;
        runnerScore = 0;
        runnerLives = START_LIVES;
        runnerDistance = 0;
    }

    private void tickRunner() {
        // Distance rises first, so the spawn timing and the finish check below use this tick's
        // value.
        runnerDistance++;
        runnerJumpTicks = Math.max(0, runnerJumpTicks - 1);
        runnerSlideTicks = Math.max(0, runnerSlideTicks - 1);
        runnerInvulnTicks = Math.max(0, runnerInvulnTicks - 1);
        float fall = RUNNER_SPEEDS[selectedDifficultyIndex];
        for (int i = 0; i < 8; i++) {
            if (runnerCoinActive[i]) {
                runnerCoinY[i] -= fall;
                // Things meet the player once, in the tick they pass the player's line in the player's lane.
                if (runnerPasses(runnerCoinLane[i], runnerCoinY[i], fall)) {
                    // A coin is picked up in the tick it passes the player's line in their lane,
                    // whether or not the runner jumps or slides.
                    runnerCoinActive[i] = false;
                    runnerScore += 10;
                }
                runnerCoinActive[i] &= runnerCoinY[i] >= RUNNER_TRACK_BOTTOM;
            }
            if (i < 7 && runnerObstacleActive[i]) {
                runnerObstacleY[i] -= fall;
                // Jumping clears logs and lava; only sliding clears the flying type.
                boolean cleared = runnerObstacleType[i] == RUNNER_FLYING ? runnerSlideTicks > 0 : runnerJumpTicks > 0;
                // A hit needs the player's lane, a pass this tick, no matching jump or slide and
                // no invulnerability; a hit obstacle is removed at once.
                if (runnerPasses(runnerObstacleLane[i], runnerObstacleY[i], fall) && !cleared && runnerInvulnTicks <= 0) {
                    runnerObstacleActive[i] = false;
                    runnerLives--;
                    runnerInvulnTicks = RUNNER_INVULN_TICKS;
                }
                runnerObstacleActive[i] &= runnerObstacleY[i] >= RUNNER_TRACK_BOTTOM;
            }
        }
        int slot = firstFreeSlot(runnerObstacleActive);
        // Obstacles spawn when the distance is a multiple of the interval, unless all seven slots
        // are in use.
        if (runnerDistance % RUNNER_OBSTACLE_SPAWN_TICKS[selectedDifficultyIndex] == 0 && slot >= 0) {
            runnerObstacleActive[slot] = true;
            runnerObstacleLane[slot] = random.nextInt(3);
            runnerObstacleY[slot] = RUNNER_SPAWN_Y;
            runnerObstacleType[slot] = random.nextInt(3);
        }
        slot = firstFreeSlot(runnerCoinActive);
        // Coins spawn when the distance mod 16 is 8: on metres 8, 24, 40 and so on.
        if (runnerDistance % RUNNER_COIN_SPAWN_TICKS == RUNNER_COIN_SPAWN_TICKS / 2 && slot >= 0) {
            runnerCoinActive[slot] = true;
            runnerCoinLane[slot] = random.nextInt(3);
            runnerCoinY[slot] = RUNNER_SPAWN_Y;
        }
        // Losing the last life in the finishing tick still ends the run, but without the win
        // bonus.
        if (runnerLives <= 0 || runnerDistance >= getRunnerFinishDistance()) {
            boolean farther = runnerDistance > bestRunnerDistance;
            bestRunnerDistance = Math.max(bestRunnerDistance, runnerDistance);
            // Example: 50 points over 600 metres on Normal with lives left gives 5 + 6 + 15 = 26
            // base coins.
            int coins = runnerScore / 10 + runnerDistance / 100 + (isRunnerVictory() ? ARCADE_WIN_COINS : 0);
            finishScoreGame(4, runnerScore, coins, farther);
        }
    }

    private boolean runnerPasses(int lane, float y, float fall) {
        // Example on Normal (fall 0.012): a coin moving from 0.210 to 0.198 crosses the 0.205 line
        // this tick and meets the player; one moving from 0.220 to 0.208 does not yet.
        return lane == runnerLane && y < RUNNER_PLAYER_Y && y + fall >= RUNNER_PLAYER_Y;
    }

    /**
     * 2P co-op: either player's A/D, S and Space drive the one runner.
     */
    private void inputRunner(int slot, int pressed) {
        // A press changes lane by one and stops at the outer lanes; A and D together cancel.
        runnerLane = Math.max(0, Math.min(2, runnerLane + axis(pressed, BUTTON_LEFT, BUTTON_RIGHT)));
        // Space jumps and S slides, but only when neither is already running; Space wins when both
        // are pressed.
        if (has(pressed, BUTTON_ACTION) && runnerJumpTicks <= 0 && runnerSlideTicks <= 0) {
            runnerJumpTicks = RUNNER_JUMP_TICKS;
        } else if (has(pressed, BUTTON_DOWN) && runnerJumpTicks <= 0 && runnerSlideTicks <= 0) {
            runnerSlideTicks = RUNNER_SLIDE_TICKS;
        }
    }

    private void saveRunner(CompoundTag tag) {
        tag.m_128405_("RunnerLane", runnerLane);
        putFlags(tag, "RunnerCoinActive", runnerCoinActive);
        putInts(tag, "RunnerCoinLane", runnerCoinLane);
        putFloats(tag, "RunnerCoinY", runnerCoinY);
        putFlags(tag, "RunnerObstacleActive", runnerObstacleActive);
        putInts(tag, "RunnerObstacleLane", runnerObstacleLane);
        putFloats(tag, "RunnerObstacleY", runnerObstacleY);
        putInts(tag, "RunnerObstacleType", runnerObstacleType);
        tag.m_128405_("RunnerJumpTicks", runnerJumpTicks);
        tag.m_128405_("RunnerInvulnTicks", runnerInvulnTicks);
        tag.m_128405_("RunnerSlideTicks", runnerSlideTicks);
        tag.m_128405_("RunnerScore", runnerScore);
        tag.m_128405_("RunnerLives", runnerLives);
        tag.m_128405_("RunnerDistance", runnerDistance);
        tag.m_128405_("BestRunnerDistance", bestRunnerDistance);
    }

    private void loadRunner(CompoundTag tag) {
        runnerLane = tag.m_128451_("RunnerLane");
        getFlags(tag, "RunnerCoinActive", runnerCoinActive);
        getInts(tag, "RunnerCoinLane", runnerCoinLane);
        getFloats(tag, "RunnerCoinY", runnerCoinY);
        getFlags(tag, "RunnerObstacleActive", runnerObstacleActive);
        getInts(tag, "RunnerObstacleLane", runnerObstacleLane);
        getFloats(tag, "RunnerObstacleY", runnerObstacleY);
        getInts(tag, "RunnerObstacleType", runnerObstacleType);
        runnerJumpTicks = tag.m_128451_("RunnerJumpTicks");
        runnerInvulnTicks = tag.m_128451_("RunnerInvulnTicks");
        runnerSlideTicks = tag.m_128451_("RunnerSlideTicks");
        runnerScore = tag.m_128451_("RunnerScore");
        runnerLives = tag.m_128451_("RunnerLives");
        runnerDistance = tag.m_128451_("RunnerDistance");
        bestRunnerDistance = tag.m_128451_("BestRunnerDistance");
    }
    // endregion Runner

    // region Snake
    private static final int SNAKE_START_LENGTH = 3;
    private static final int SNAKE_TARGET_LENGTH = 22;
    /**
     * Ticks between steps: 7, 5 or 4 by difficulty.
     */
    private static final int[] SNAKE_STEP_TICKS = {7, 5, 4};
    // Directions 0 up, 1 right, 2 down, 3 left, with y growing upward as the screen draws it.
    private static final int[] SNAKE_BUTTONS = {BUTTON_UP, BUTTON_RIGHT, BUTTON_DOWN, BUTTON_LEFT};
    /**
     * Step per direction; entry d of SNAKE_BUTTONS is the button that turns the snake toward d.
     */
    private static final int[] SNAKE_DX = {0, 1, 0, -1};
    private static final int[] SNAKE_DY = {1, 0, -1, 0};

    private int snakeLength = SNAKE_START_LENGTH;
    private int snakeFoodX = 7;
    private int snakeFoodY = 4;
    // Segment 0 is the head; grid 10 x 8 with cell 0,0 at the bottom left.
    private final int[] snakeX = new int[48];
    /**
     * 48 segments leave room beyond the 22 a win needs.
     */
    private final int[] snakeY = new int[48];
    /**
     * snakeDirection is the last step's direction; snakeNextDirection holds the latest turn until
     * the next step applies it.
     */
    private int snakeDirection = 1;
    private int snakeNextDirection = 1;
    private int snakeStepTicks;

    /**
     * Each food eaten grows the snake by one and scores 10.
     */
    public int getSnakeScore() {
        // Example: a snake of length 8 has eaten 5 foods, a score of 50.
        return (snakeLength - SNAKE_START_LENGTH) * 10;
    }

    public int getSnakeLength() {
        return snakeLength;
    }

    public int getSnakeFoodX() {
        return snakeFoodX;
    }

    public int getSnakeFoodY() {
        return snakeFoodY;
    }

    public int getSnakeX(int i) {
        return snakeX[i];
    }

    public int getSnakeY(int i) {
        return snakeY[i];
    }

    public boolean isSnakeVictory() {
        return snakeLength >= SNAKE_TARGET_LENGTH;
    }

    private void startSnake() {
        snakeLength = SNAKE_START_LENGTH;
        for (int i = 0; i < SNAKE_START_LENGTH; i++) {
            // The start is three cells in row 4: head at (4, 4), tail at (2, 4), moving right.
            snakeX[i] = 4 - i;
            snakeY[i] = 4;
        }
        snakeDirection = 1;
        snakeNextDirection = 1;
        snakeStepTicks = 0;
        placeSnakeFood();
    }

    private void tickSnake() {
        // The step fires when the counter reaches the step count: on Normal, every fifth tick.
        if (++snakeStepTicks < SNAKE_STEP_TICKS[selectedDifficultyIndex]) {
            return;
        }
        snakeStepTicks = 0;
        // Turns are applied only here, so several presses between steps leave just the last
        // allowed one.
        snakeDirection = snakeNextDirection;
        int headX = snakeX[0] + SNAKE_DX[snakeDirection];
        int headY = snakeY[0] + SNAKE_DY[snakeDirection];
        boolean eating = headX == snakeFoodX && headY == snakeFoodY;
        // Unless the snake grows, its tail leaves its cell in this step, so the head may enter it.
        int kept = eating ? snakeLength : snakeLength - 1;
        // Leaving the 10 x 8 grid or running into the kept body ends the run.
        if (headX < 0 || headX >= 10 || headY < 0 || headY >= 8 || snakeOccupies(headX, headY, kept)) {
            finishSnake();
            return;
        }
        // Shifting the kept segments one place along the arrays moves the body forward; when not
        // eating, the old tail is overwritten and drops off.
        System.arraycopy(snakeX, 0, snakeX, 1, kept);
        System.arraycopy(snakeY, 0, snakeY, 1, kept);
        snakeX[0] = headX;
        snakeY[0] = headY;
        if (eating) {
            // Eating grows the snake by keeping its tail this step; food is placed again only if
            // the game goes on.
            snakeLength++;
            if (isSnakeVictory()) {
                finishSnake();
            } else {
                placeSnakeFood();
            }
        }
    }

    private void inputSnake(int slot, int pressed) {
        for (int direction = 0; direction < 4; direction++) {
            // Turning back onto the neck is ignored.
            if (has(pressed, SNAKE_BUTTONS[direction]) && direction != (snakeDirection + 2) % 4) {
                // The check uses the last step's direction, not the pending turn; with two turns
                // in one mask the higher-indexed one is kept.
                snakeNextDirection = direction;
            }
        }
    }

    private boolean snakeOccupies(int x, int y, int segments) {
        // Checks only the first segments entries, head first.
        for (int i = 0; i < segments; i++) {
            if (snakeX[i] == x && snakeY[i] == y) {
                return true;
            }
        }
        return false;
    }

    private void placeSnakeFood() {
        int cell;
        do {
            // Draws random cells of the 80 until one is off the snake; cell 23 is (3, 2).
            cell = random.nextInt(80);
        } while (snakeOccupies(cell % 10, cell / 10, snakeLength));
        snakeFoodX = cell % 10;
        snakeFoodY = cell / 10;
    }

    private void finishSnake() {
        // Example: a win at length 22 scores 190 and pays 190 / 5 + 20 = 58 base coins.
        finishScoreGame(5, getSnakeScore(), getSnakeScore() / 5 + (isSnakeVictory() ? 20 : 0), false);
    }

    private void saveSnake(CompoundTag tag) {
        tag.m_128405_("SnakeLength", snakeLength);
        tag.m_128405_("SnakeFoodX", snakeFoodX);
        tag.m_128405_("SnakeFoodY", snakeFoodY);
        putInts(tag, "SnakeX", snakeX);
        putInts(tag, "SnakeY", snakeY);
        tag.m_128405_("SnakeDirection", snakeDirection);
        tag.m_128405_("SnakeNextDirection", snakeNextDirection);
        tag.m_128405_("SnakeStepTicks", snakeStepTicks);
    }

    private void loadSnake(CompoundTag tag) {
        snakeLength = tag.m_128451_("SnakeLength");
        snakeFoodX = tag.m_128451_("SnakeFoodX");
        snakeFoodY = tag.m_128451_("SnakeFoodY");
        getInts(tag, "SnakeX", snakeX);
        getInts(tag, "SnakeY", snakeY);
        snakeDirection = tag.m_128451_("SnakeDirection");
        snakeNextDirection = tag.m_128451_("SnakeNextDirection");
        snakeStepTicks = tag.m_128451_("SnakeStepTicks");
    }
    // endregion Snake

    // region Puzzle
    private static final int[] PUZZLE_FALL_TICKS = {16, 12, 8};
    /**
     * Clearing 8 rows wins; the line count stops at 8.
     */
    private static final int PUZZLE_TARGET_LINES = 8;

    // Board 6 x 8, cell (x, y) at x + y * 6; row 0 is drawn at the top, so pieces fall toward row 7.
    private final int[] puzzleCells = new int[48];
    private int puzzleScore;
    private int puzzleLines;
    /**
     * The falling 2x2 piece is tracked by its top-left cell, starting at column 2 in the top row.
     */
    private int puzzlePieceX = 2;
    private int puzzlePieceY;
    private int puzzleFallTicks;

    public int getPuzzleScore() {
        return puzzleScore;
    }

    public int getPuzzleLines() {
        return puzzleLines;
    }

    public int getPuzzleCell(int x, int y) {
        // Cells hold 0 for empty or a colour value 1..5.
        return puzzleCells[x + y * 6];
    }

    public int getPuzzlePieceX() {
        return puzzlePieceX;
    }

    public int getPuzzlePieceY() {
        return puzzlePieceY;
    }

    public boolean isPuzzleVictory() {
        return puzzleLines >= PUZZLE_TARGET_LINES;
    }

    private void startPuzzle() {
        Arrays.fill(puzzleCells, 0);
        puzzleScore = 0;
        puzzleLines = 0;
        puzzlePieceX = 2;
        puzzlePieceY = 0;
        puzzleFallTicks = 0;
    }

    private void tickPuzzle() {
        // On Normal the piece falls one row every 12 ticks.
        if (++puzzleFallTicks < PUZZLE_FALL_TICKS[selectedDifficultyIndex]) {
            return;
        }
        puzzleFallTicks = 0;
        // A piece that cannot move down lands in the same tick.
        if (puzzleFits(puzzlePieceX, puzzlePieceY + 1)) {
            puzzlePieceY++;
        } else {
            landPuzzlePiece();
        }
    }

    private void inputPuzzle(int slot, int pressed) {
        // A left or right press moves the piece one column if it fits there; both at once cancel.
        int x = puzzlePieceX + axis(pressed, BUTTON_LEFT, BUTTON_RIGHT);
        if (puzzleFits(x, puzzlePieceY)) {
            puzzlePieceX = x;
        }
        if (has(pressed, BUTTON_ACTION)) {
            // Space drops the piece as far as it fits and lands it at once.
            while (puzzleFits(puzzlePieceX, puzzlePieceY + 1)) {
                puzzlePieceY++;
            }
            landPuzzlePiece();
        }
    }

    /**
     * Whether the 2x2 piece fits on the board with its top-left cell at (x, y).
     */
    private boolean puzzleFits(int x, int y) {
        // x stops at 4 and y at 6 because the piece covers x..x+1 and y..y+1 on the 6 x 8 board.
        if (x < 0 || x > 4 || y < 0 || y > 6) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            // i % 2 gives the column offset and i / 2 the row offset, covering all four cells.
            if (puzzleCells[x + i % 2 + (y + i / 2) * 6] > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Settles the piece, clears full rows (the rows above move down) and brings in the next piece.
     */
    private void landPuzzlePiece() {
        // Values 1..5 give the five block colours.
        int value = 1 + random.nextInt(5);
        // All four cells of a piece get the same random colour.
        for (int i = 0; i < 4; i++) {
            puzzleCells[puzzlePieceX + i % 2 + (puzzlePieceY + i / 2) * 6] = value;
        }
        int cleared = 0;
        // Rows are scanned bottom up; each full row raises the shift, and each row that is not
        // full is copied down by the number of full rows found below it. Example: with rows 7 and
        // 6 full, row 5 moves to row 7 and row 4 to row 6.
        for (int y = 7; y >= 0; y--) {
            boolean full = true;
            for (int x = 0; x < 6; x++) {
                full &= puzzleCells[x + y * 6] > 0;
            }
            if (full) {
                cleared++;
            } else if (cleared > 0) {
                System.arraycopy(puzzleCells, y * 6, puzzleCells, (y + cleared) * 6, 6);
            }
        }
        // The top rows left behind by the shift are emptied, one per cleared row.
        Arrays.fill(puzzleCells, 0, cleared * 6, 0);
        puzzleLines = Math.min(PUZZLE_TARGET_LINES, puzzleLines + cleared);
        // Each landed piece scores 4 plus 100 per cleared row: clearing two rows gives 204.
        puzzleScore += 4 + 100 * cleared;
        puzzlePieceX = 2;
        puzzlePieceY = 0;
        puzzleFallTicks = 0;
        // The run ends on 8 cleared rows or when a new piece no longer fits at the start cell;
        // base coins are the score over 25, plus 25 on a win.
        if (isPuzzleVictory() || !puzzleFits(2, 0)) {
            finishScoreGame(6, puzzleScore, puzzleScore / 25 + (isPuzzleVictory() ? 25 : 0), false);
        }
    }

    private void savePuzzle(CompoundTag tag) {
        putInts(tag, "PuzzleCells", puzzleCells);
        tag.m_128405_("PuzzleScore", puzzleScore);
        tag.m_128405_("PuzzleLines", puzzleLines);
        tag.m_128405_("PuzzlePieceX", puzzlePieceX);
        tag.m_128405_("PuzzlePieceY", puzzlePieceY);
        tag.m_128405_("PuzzleFallTicks", puzzleFallTicks);
    }

    private void loadPuzzle(CompoundTag tag) {
        getInts(tag, "PuzzleCells", puzzleCells);
        puzzleScore = tag.m_128451_("PuzzleScore");
        puzzleLines = tag.m_128451_("PuzzleLines");
        puzzlePieceX = tag.m_128451_("PuzzlePieceX");
        puzzlePieceY = tag.m_128451_("PuzzlePieceY");
        puzzleFallTicks = tag.m_128451_("PuzzleFallTicks");
    }
    // endregion Puzzle

    // region Shooter
    private static final int SHOOTER_TARGET_SCORE = 300;
    /**
     * Enemy fall per tick and ticks between enemies, per difficulty.
     */
    private static final float[] SHOOTER_ENEMY_SPEEDS = {0.0035F, 0.0045F, 0.0055F};
    /**
     * Enemies spawn every 40, 32 or 26 ticks by difficulty.
     */
    private static final int[] SHOOTER_SPAWN_TICKS = {40, 32, 26};
    private static final float SHOOTER_MOVE_SPEED = 0.020F;
    /**
     * Bullets climb 0.030 per tick until SHOOTER_TOP.
     */
    private static final float SHOOTER_BULLET_SPEED = 0.030F;
    private static final float SHOOTER_BULLET_LENGTH = 0.055F;
    /**
     * The ship's band is 0.132..0.245; enemy bodies reach 0.045 sideways, 0.038 down and 0.036 up.
     */
    private static final float SHOOTER_SHIP_TOP = 0.245F;
    private static final float SHOOTER_ENEMY_HALF_W = 0.045F;
    private static final float SHOOTER_ENEMY_BELOW = 0.038F;
    private static final float SHOOTER_ENEMY_ABOVE = 0.036F;
    private static final float SHOOTER_SPAWN_Y = 0.800F;
    private static final float SHOOTER_TOP = 0.860F;

    private final boolean[] shooterBulletActive = new boolean[5];
    private final float[] shooterBulletX = new float[5];
    private final float[] shooterBulletY = new float[5];
    private final boolean[] shooterEnemyActive = new boolean[8];
    private final float[] shooterEnemyX = new float[8];
    private final float[] shooterEnemyY = new float[8];
    private float shooterX = 0.5F;
    private int shooterScore;
    private int shooterLives = START_LIVES;

    public boolean isShooterBulletActive(int i) {
        return shooterBulletActive[i];
    }

    public float getShooterBulletX(int i) {
        return shooterBulletX[i];
    }

    public float getShooterBulletY(int i) {
        return shooterBulletY[i];
    }

    public boolean isShooterEnemyActive(int i) {
        return shooterEnemyActive[i];
    }

    public float getShooterEnemyX(int i) {
        return shooterEnemyX[i];
    }

    public float getShooterEnemyY(int i) {
        return shooterEnemyY[i];
    }

    public float getShooterX() {
        return shooterX;
    }

    public int getShooterScore() {
        return shooterScore;
    }

    public int getShooterLives() {
        return shooterLives;
    }

    public boolean isShooterVictory() {
        return shooterLives > 0 && shooterScore >= SHOOTER_TARGET_SCORE;
    }

    private void startShooter() {
        Arrays.fill(shooterBulletActive, false);
        Arrays.fill(shooterEnemyActive, false);
        shooterX = 0.5F;
        shooterScore = 0;
        shooterLives = START_LIVES;
    }

    private void tickShooter() {
        // The ship moves 0.020 per tick within 0.095..0.905.
        shooterX = Math.max(0.095F, Math.min(0.905F, shooterX + steerHeld() * SHOOTER_MOVE_SPEED));
        for (int b = 0; b < 5; b++) {
            shooterBulletY[b] += SHOOTER_BULLET_SPEED;
            // A bullet at or past the top is deactivated, freeing its slot for another shot.
            shooterBulletActive[b] &= shooterBulletY[b] < SHOOTER_TOP;
        }
        for (int i = 0; i < 8; i++) {
            if (!shooterEnemyActive[i]) {
                continue;
            }
            shooterEnemyY[i] -= SHOOTER_ENEMY_SPEEDS[selectedDifficultyIndex];
            for (int b = 0; b < 5 && shooterEnemyActive[i]; b++) {
                // The bullet spans y to y + 0.055 and the enemy from 0.038 below to 0.036 above
                // its centre; with x within 0.045, the two overlap.
                if (shooterBulletActive[b] && Math.abs(shooterBulletX[b] - shooterEnemyX[i]) < SHOOTER_ENEMY_HALF_W
                        && shooterBulletY[b] + SHOOTER_BULLET_LENGTH >= shooterEnemyY[i] - SHOOTER_ENEMY_BELOW
                        && shooterBulletY[b] <= shooterEnemyY[i] + SHOOTER_ENEMY_ABOVE) {
                    // A hit removes both the bullet and the enemy and scores 10; the inner loop
                    // ends once the enemy is gone.
                    shooterBulletActive[b] = false;
                    shooterEnemyActive[i] = false;
                    shooterScore += 10;
                }
            }
            // An enemy whose lower edge reaches the ship band (centre at or below 0.283) is
            // removed and costs a life; on Normal, falling 0.0045 per tick from 0.800, that takes
            // about 115 ticks.
            if (shooterEnemyActive[i] && shooterEnemyY[i] - SHOOTER_ENEMY_BELOW <= SHOOTER_SHIP_TOP) {
                shooterEnemyActive[i] = false;
                shooterLives--;
            }
        }
        int slot = firstFreeSlot(shooterEnemyActive);
        // Spawn timing follows idleAnimationTicks, which a new run does not reset, so the first
        // enemy can come anywhere within the first interval.
        if (idleAnimationTicks % SHOOTER_SPAWN_TICKS[selectedDifficultyIndex] == 0 && slot >= 0) {
            shooterEnemyActive[slot] = true;
            shooterEnemyX[slot] = 0.100F + random.nextFloat() * 0.800F;
            shooterEnemyY[slot] = SHOOTER_SPAWN_Y;
        }
        // Thirty kills reach the 300 target; a won run pays 30 + 15 = 45 base coins.
        if (shooterLives <= 0 || shooterScore >= SHOOTER_TARGET_SCORE) {
            finishScoreGame(7, shooterScore, shooterScore / 10 + (isShooterVictory() ? ARCADE_WIN_COINS : 0), false);
        }
    }

    /**
     * 2P co-op: either player's Space fires from the one ship, while a free bullet slot remains.
     */
    private void inputShooter(int slot, int pressed) {
        // At most five bullets fly at once; with all in use a press does nothing.
        int bullet = firstFreeSlot(shooterBulletActive);
        if (has(pressed, BUTTON_ACTION) && bullet >= 0) {
            shooterBulletActive[bullet] = true;
            shooterBulletX[bullet] = shooterX;
            // Bullets start at the top of the ship's band, at its current x.
            shooterBulletY[bullet] = SHOOTER_SHIP_TOP;
        }
    }

    private void saveShooter(CompoundTag tag) {
        putFlags(tag, "ShooterBulletActive", shooterBulletActive);
        putFloats(tag, "ShooterBulletX", shooterBulletX);
        putFloats(tag, "ShooterBulletY", shooterBulletY);
        putFlags(tag, "ShooterEnemyActive", shooterEnemyActive);
        putFloats(tag, "ShooterEnemyX", shooterEnemyX);
        putFloats(tag, "ShooterEnemyY", shooterEnemyY);
        tag.m_128350_("ShooterX", shooterX);
        tag.m_128405_("ShooterScore", shooterScore);
        tag.m_128405_("ShooterLives", shooterLives);
    }

    private void loadShooter(CompoundTag tag) {
        getFlags(tag, "ShooterBulletActive", shooterBulletActive);
        getFloats(tag, "ShooterBulletX", shooterBulletX);
        getFloats(tag, "ShooterBulletY", shooterBulletY);
        getFlags(tag, "ShooterEnemyActive", shooterEnemyActive);
        getFloats(tag, "ShooterEnemyX", shooterEnemyX);
        getFloats(tag, "ShooterEnemyY", shooterEnemyY);
        shooterX = tag.m_128457_("ShooterX");
        shooterScore = tag.m_128451_("ShooterScore");
        shooterLives = tag.m_128451_("ShooterLives");
    }
    // endregion Shooter

    // region Flappy
    private static final int FLAPPY_TARGET_SCORE = 180;
    /**
     * Pipe speed per tick, per difficulty. Heights are in the renderer's game space 0.070..0.890.
     */
    private static final float[] FLAPPY_PIPE_SPEEDS = {0.007F, 0.008F, 0.009F};
    /**
     * Gravity per tick; the fall speed is capped at FLAPPY_MAX_FALL.
     */
    private static final float FLAPPY_GRAVITY = 0.0022F;
    /**
     * A flap replaces the velocity rather than adding to it, so repeated flaps give the same lift.
     */
    private static final float FLAPPY_FLAP_SPEED = 0.026F;
    private static final float FLAPPY_MAX_FALL = -0.030F;
    private static final float FLAPPY_FLOOR = 0.070F;
    private static final float FLAPPY_CEILING = 0.890F;
    private static final float FLAPPY_START_Y = 0.480F;
    /**
     * The opening is 0.080 either side on screen, 0.1075 in game space; the bird's body reaches
     * about 0.030 up and down. The bird's centre x is fixed at 0.280 (body 0.250..0.307).
     */
    private static final float FLAPPY_GAP_HALF = 0.1075F;
    private static final float FLAPPY_BIRD_HALF = 0.030F;
    private static final float FLAPPY_BIRD_X = 0.280F;
    private static final float FLAPPY_SPAWN_X = 0.930F;
    /**
     * A new pipe spawns only once every active pipe is at least this far left of the spawn point.
     */
    private static final float FLAPPY_PIPE_SPACING = 0.300F;
    private static final float FLAPPY_PIPE_END_X = 0.080F;

    private final boolean[] flappyPipeActive = new boolean[4];
    private final float[] flappyPipeX = new float[4];
    private final float[] flappyPipeGapY = new float[4];
    private float flappyY = 0.5F;
    private int flappyScore;
    private int flappyLives = START_LIVES;
    private float flappyVelocity;

    public boolean isFlappyPipeActive(int i) {
        return flappyPipeActive[i];
    }

    public float getFlappyPipeX(int i) {
        return flappyPipeX[i];
    }

    public float getFlappyPipeGapY(int i) {
        return flappyPipeGapY[i];
    }

    public float getFlappyY() {
        return flappyY;
    }

    public int getFlappyScore() {
        return flappyScore;
    }

    public int getFlappyLives() {
        return flappyLives;
    }

    public boolean isFlappyVictory() {
        return flappyLives > 0 && flappyScore >= FLAPPY_TARGET_SCORE;
    }

    private void startFlappy() {
        Arrays.fill(flappyPipeActive, false);
        flappyY = FLAPPY_START_Y;
        flappyVelocity = 0.0F;
        flappyScore = 0;
        flappyLives = START_LIVES;
    }

    private void tickFlappy() {
        // Example: after a flap of 0.026 the bird keeps rising for 11 ticks before gravity turns
        // it downward.
        flappyVelocity = Math.max(FLAPPY_MAX_FALL, flappyVelocity - FLAPPY_GRAVITY);
        flappyY += flappyVelocity;
        // The ceiling stops the bird without costing a life.
        if (flappyY > FLAPPY_CEILING) {
            flappyY = FLAPPY_CEILING;
            flappyVelocity = 0.0F;
        } else if (flappyY <= FLAPPY_FLOOR) {
            // The floor costs a life and the bird starts again in the middle.
            flappyLives--;
            // After hitting the floor the bird restarts at 0.480 with no speed.
            flappyY = FLAPPY_START_Y;
            flappyVelocity = 0.0F;
        }
        float speed = FLAPPY_PIPE_SPEEDS[selectedDifficultyIndex];
        boolean room = true;
        for (int i = 0; i < 4; i++) {
            if (!flappyPipeActive[i]) {
                continue;
            }
            flappyPipeX[i] -= speed;
            // A pipe meets the bird once, in the tick its centre passes the bird's centre.
            if (flappyPipeX[i] < FLAPPY_BIRD_X && flappyPipeX[i] + speed >= FLAPPY_BIRD_X) {
                // The bird must be within 0.1075 - 0.030 = 0.0775 of the gap centre in the tick
                // the pipe passes to score 10; otherwise it loses a life and the pipe moves on.
                if (Math.abs(flappyY - flappyPipeGapY[i]) <= FLAPPY_GAP_HALF - FLAPPY_BIRD_HALF) {
                    flappyScore += 10;
                } else {
                    flappyLives--;
                }
            }
            // Pipes past x 0.080 are dropped.
            flappyPipeActive[i] = flappyPipeX[i] >= FLAPPY_PIPE_END_X;
            // On Normal, pipes move 0.008 per tick, so a new one comes about every 38 ticks, when
            // the newest is 0.300 from the spawn point.
            room &= flappyPipeX[i] <= FLAPPY_SPAWN_X - FLAPPY_PIPE_SPACING;
        }
        int slot = firstFreeSlot(flappyPipeActive);
        if (room && slot >= 0) {
            flappyPipeActive[slot] = true;
            flappyPipeX[slot] = FLAPPY_SPAWN_X;
            // Gap centres are random in 0.22..0.74.
            flappyPipeGapY[slot] = 0.220F + random.nextFloat() * 0.520F;
        }
        // Passing 18 pipes reaches the 180 target; a won run pays 18 + 15 = 33 base coins.
        if (flappyLives <= 0 || flappyScore >= FLAPPY_TARGET_SCORE) {
            finishScoreGame(8, flappyScore, flappyScore / 10 + (isFlappyVictory() ? ARCADE_WIN_COINS : 0), false);
        }
    }

    /**
     * 2P co-op: either player's Space flaps the one bird.
     */
    private void inputFlappy(int slot, int pressed) {
        if (has(pressed, BUTTON_ACTION)) {
            flappyVelocity = FLAPPY_FLAP_SPEED;
        }
    }

    private void saveFlappy(CompoundTag tag) {
        putFlags(tag, "FlappyPipeActive", flappyPipeActive);
        putFloats(tag, "FlappyPipeX", flappyPipeX);
        putFloats(tag, "FlappyPipeGapY", flappyPipeGapY);
        tag.m_128350_("FlappyY", flappyY);
        tag.m_128405_("FlappyScore", flappyScore);
        tag.m_128405_("FlappyLives", flappyLives);
        tag.m_128350_("FlappyVelocity", flappyVelocity);
    }

    private void loadFlappy(CompoundTag tag) {
        getFlags(tag, "FlappyPipeActive", flappyPipeActive);
        getFloats(tag, "FlappyPipeX", flappyPipeX);
        getFloats(tag, "FlappyPipeGapY", flappyPipeGapY);
        flappyY = tag.m_128457_("FlappyY");
        flappyScore = tag.m_128451_("FlappyScore");
        flappyLives = tag.m_128451_("FlappyLives");
        flappyVelocity = tag.m_128457_("FlappyVelocity");
    }
    // endregion Flappy

    // region Memory
    private static final int MEMORY_SHOW_TICKS = 20;

    // Twelve cards, col = i % 4 and row = i / 4 with row 0 at the bottom; six pairs of values 0..5.
    private int memoryMatches;
    /**
     * Pairs tried, counted once per second card turned.
     */
    private int memoryMoves;
    private int memorySelectedIndex;
    private final boolean[] memoryRevealed = new boolean[12];
    private final boolean[] memoryMatched = new boolean[12];
    /**
     * Holds the six pairs; startMemory shuffles it in place, and the shuffled order is saved.
     */
    private final int[] memoryValues = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5};
    // While positive, a mismatched pair stays face up; then it turns back.
    private int memoryShowTicks;

    public int getMemoryMatches() {
        return memoryMatches;
    }

    public int getMemoryMoves() {
        return memoryMoves;
    }

    public int getMemorySelectedIndex() {
        return memorySelectedIndex;
    }

    public boolean isMemoryRevealed(int i) {
        return memoryRevealed[i];
    }

    public boolean isMemoryMatched(int i) {
        return memoryMatched[i];
    }

    public int getMemoryValue(int i) {
        return memoryValues[i];
    }

    private void startMemory() {
        memoryMatches = 0;
        memoryMoves = 0;
        memorySelectedIndex = 0;
        memoryShowTicks = 0;
        Arrays.fill(memoryRevealed, false);
        Arrays.fill(memoryMatched, false);
        // A Fisher-Yates shuffle: each position from 11 down swaps with a random position at or
        // below it.
        for (int i = 11; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int value = memoryValues[i];
            memoryValues[i] = memoryValues[j];
            memoryValues[j] = value;
        }
    }

    private void tickMemory() {
        // When the show timer runs out, every card not matched is turned back by copying the
        // matched flags over the revealed ones.
        if (memoryShowTicks > 0 && --memoryShowTicks == 0) {
            System.arraycopy(memoryMatched, 0, memoryRevealed, 0, 12);
        }
    }

    private void inputMemory(int slot, int pressed) {
        // W goes up the rows as drawn (row 0 at the bottom); moves wrap around the grid.
        int col = memorySelectedIndex % 4 + axis(pressed, BUTTON_LEFT, BUTTON_RIGHT);
        // W raises the row number, since row 0 is drawn at the bottom.
        int row = memorySelectedIndex / 4 + axis(pressed, BUTTON_DOWN, BUTTON_UP);
        // Columns and rows wrap separately: card 11 (column 3, row 2) moved right goes to card 8;
        // card 1 moved down goes to card 9.
        memorySelectedIndex = Math.floorMod(row, 3) * 4 + Math.floorMod(col, 4);
        int card = memorySelectedIndex;
        // Cursor moves stick even without Space; a face-up card or a pair still showing blocks the
        // flip.
        if (!has(pressed, BUTTON_ACTION) || memoryRevealed[card] || memoryShowTicks > 0) {
            return;
        }
        int open = -1;
        // The one face-up card not yet matched, if any, is the first of the current pair.
        for (int i = 0; i < 12; i++) {
            if (memoryRevealed[i] && !memoryMatched[i]) {
                open = i;
            }
        }
        memoryRevealed[card] = true;
        // The first card of a pair only turns face up.
        if (open < 0) {
            return;
        }
        memoryMoves++;
        if (memoryValues[open] != memoryValues[card]) {
            // A mismatch leaves both cards up for 20 ticks; tickMemory then turns them back.
            memoryShowTicks = MEMORY_SHOW_TICKS;
            return;
        }
        memoryMatched[open] = true;
        memoryMatched[card] = true;
        if (++memoryMatches == 6) {
            // Six moves is a perfect game; every extra move costs score and so reward.
            int score = Math.max(10, 100 - (memoryMoves - 6) * 5);
            // Example: finishing in 10 moves scores 100 - 4 * 5 = 80 and pays 10 + 20 = 30 base
            // coins; 24 or more moves give the minimum score of 10.
            finishScoreGame(9, score, 10 + score / 4, false);
        }
    }

    private void saveMemory(CompoundTag tag) {
        tag.m_128405_("MemoryMatches", memoryMatches);
        tag.m_128405_("MemoryMoves", memoryMoves);
        tag.m_128405_("MemorySelected", memorySelectedIndex);
        putFlags(tag, "MemoryRevealed", memoryRevealed);
        putFlags(tag, "MemoryMatched", memoryMatched);
        putInts(tag, "MemoryValues", memoryValues);
        tag.m_128405_("MemoryShowTicks", memoryShowTicks);
    }

    private void loadMemory(CompoundTag tag) {
        memoryMatches = tag.m_128451_("MemoryMatches");
        memoryMoves = tag.m_128451_("MemoryMoves");
        memorySelectedIndex = tag.m_128451_("MemorySelected");
        getFlags(tag, "MemoryRevealed", memoryRevealed);
        getFlags(tag, "MemoryMatched", memoryMatched);
        getInts(tag, "MemoryValues", memoryValues);
        memoryShowTicks = tag.m_128451_("MemoryShowTicks");
    }
    // endregion Memory

    // region Fishing
    private static final int[] FISHING_TARGET_SCORES = {150, 200, 250};
    /**
     * Round length of 900, 760 or 620 ticks by difficulty.
     */
    private static final int[] FISHING_ROUND_TICKS = {900, 760, 620};
    private static final float[] FISHING_HOOK_SPEEDS = {0.018F, 0.022F, 0.026F};
    private static final float[] FISHING_FISH_SPEEDS = {0.004F, 0.006F, 0.008F};
    /**
     * Hook-to-fish distance for a perfect catch and for a plain catch.
     */
    private static final float FISHING_PERFECT_RANGE = 0.055F;
    private static final float FISHING_CATCH_RANGE = 0.14F;
    /**
     * Ticks after any cast before the next one, hit or miss.
     */
    private static final int FISHING_COOLDOWN_TICKS = 16;
    private static final int FISHING_PERFECT_TICKS = 14;

    private int fishingTick;
    private int fishingCombo;
    private int fishingScore;
    private float fishingFishX = 0.5F;
    private int fishingPerfectTicks;
    private int fishingCooldown;
    private int bestFishingCombo;
    /**
     * The fish's heading, +1 or -1; startFishing does not reset it.
     */
    private int fishingFishDirection = 1;

    public int getFishingTick() {
        return fishingTick;
    }

    public int getFishingCombo() {
        return fishingCombo;
    }

    public int getFishingScore() {
        return fishingScore;
    }

    public int getFishingTargetScore() {
        return FISHING_TARGET_SCORES[selectedDifficultyIndex];
    }

    /**
     * The hook sweeps back and forth over 0.10..0.90 with the round's ticks.
     */
    public float getFishingHookX() {
        // Example on Normal: tick 0 gives sweep 0 and the hook at 0.10; tick 50 gives (1.1 + 1) %
        // 2 - 1 = -0.9 and the hook at 0.82. A full sweep out and back takes 2 / 0.022, about 91
        // ticks.
        float sweep = (fishingTick * FISHING_HOOK_SPEEDS[selectedDifficultyIndex] + 1.0F) % 2.0F - 1.0F;
        return 0.10F + 0.80F * Math.abs(sweep);
    }

    public float getFishingFishX() {
        return fishingFishX;
    }

    public int getFishingPerfectTicks() {
        return fishingPerfectTicks;
    }

    public int getFishingCooldown() {
        return fishingCooldown;
    }

    public int getFishingTimeLeft() {
        // Reaches 0 at the end of the round, which is what tickFishing checks.
        return FISHING_ROUND_TICKS[selectedDifficultyIndex] - fishingTick;
    }

    public boolean isFishingVictory() {
        return fishingScore >= getFishingTargetScore();
    }

    /**
     * The best fishing score is the leaderboard's entry for Fishing Clicker (menu 13).
     */
    public int getBestFishingScore() {
        return getLeaderboardScore(13);
    }

    public int getBestFishingCombo() {
        return bestFishingCombo;
    }

    private void startFishing() {
        fishingTick = 0;
        fishingCombo = 0;
        fishingScore = 0;
        // The fish starts at a random x in 0.14..0.84.
        fishingFishX = 0.14F + random.nextFloat() * 0.70F;
        fishingPerfectTicks = 0;
        fishingCooldown = 0;
    }

    private void tickFishing() {
        fishingTick++;
        if (fishingPerfectTicks > 0) {
            fishingPerfectTicks--;
        }
        if (fishingCooldown > 0) {
            fishingCooldown--;
        }
        // The fish swims over 0.14..0.84 and sometimes turns on its own.
        fishingFishX += fishingFishDirection * FISHING_FISH_SPEEDS[selectedDifficultyIndex];
        // A fish past either edge, or at random with a 1 in 90 chance each tick, turns around and
        // is put back inside the range.
        if (fishingFishX < 0.14F || fishingFishX > 0.84F || random.nextInt(90) == 0) {
            fishingFishDirection = -fishingFishDirection;
            fishingFishX = Math.max(0.14F, Math.min(0.84F, fishingFishX));
        }
        // Time running out ends the round whether or not the target was reached.
        if (getFishingTimeLeft() <= 0) {
            finishFishing();
        }
    }

    private void inputFishing(int slot, int pressed) {
        if (!has(pressed, BUTTON_ACTION) || fishingCooldown > 0) {
            return;
        }
        // The cooldown starts on every cast, so misses cannot be repeated faster than hits.
        fishingCooldown = FISHING_COOLDOWN_TICKS;
        float distance = Math.abs(getFishingHookX() - fishingFishX);
        // Example: a perfect cast that raises the combo to 3 scores 10 + 6 = 16; a plain catch
        // scores 5 and keeps the combo; a miss resets it.
        if (distance <= FISHING_PERFECT_RANGE) {
            fishingCombo++;
            bestFishingCombo = Math.max(bestFishingCombo, fishingCombo);
            fishingPerfectTicks = FISHING_PERFECT_TICKS;
            fishingScore += 10 + 2 * fishingCombo;
        } else if (distance <= FISHING_CATCH_RANGE) {
            fishingScore += 5;
        } else {
            fishingCombo = 0;
        }
        if (isFishingVictory()) {
            finishFishing();
        }
    }

    private void finishFishing() {
        // Example on Normal: 210 points meets the 200 target and pays 35 + 15 = 50 base coins.
        finishScoreGame(13, fishingScore, fishingScore / 6 + (isFishingVictory() ? 15 : 0), false);
    }

    private void saveFishing(CompoundTag tag) {
        tag.m_128405_("FishingTick", fishingTick);
        tag.m_128405_("FishingCombo", fishingCombo);
        tag.m_128405_("FishingScore", fishingScore);
        tag.m_128350_("FishingFishX", fishingFishX);
        tag.m_128405_("FishingPerfectTicks", fishingPerfectTicks);
        tag.m_128405_("FishingCooldown", fishingCooldown);
        tag.m_128405_("BestFishingCombo", bestFishingCombo);
        tag.m_128405_("FishingFishDirection", fishingFishDirection);
    }

    private void loadFishing(CompoundTag tag) {
        fishingTick = tag.m_128451_("FishingTick");
        fishingCombo = tag.m_128451_("FishingCombo");
        fishingScore = tag.m_128451_("FishingScore");
        fishingFishX = tag.m_128457_("FishingFishX");
        fishingPerfectTicks = tag.m_128451_("FishingPerfectTicks");
        fishingCooldown = tag.m_128451_("FishingCooldown");
        bestFishingCombo = tag.m_128451_("BestFishingCombo");
        fishingFishDirection = tag.m_128451_("FishingFishDirection");
    }
    // endregion Fishing

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Console state comes first, then each game region; every key in this tag must be unique
        // across all of them.
        super.m_183515_(tag);
        for (int slot = 1; slot <= 2; slot++) {
            // A free slot is saved as an empty string, which the load turns back into null.
            tag.m_128359_("PlayerId" + slot, playerIds[slot] == null ? "" : playerIds[slot].toString());
            tag.m_128359_("PlayerName" + slot, playerNames[slot]);
        }
        tag.m_128379_("PoweredOn", poweredOn);
        tag.m_128379_("ConsoleConnected", consoleConnected);
        tag.m_128405_("BootTicks", bootTicks);
        tag.m_128405_("IdleTicks", idleAnimationTicks);
        tag.m_128405_("FlashTicks", selectFlashTicks);
        tag.m_128405_("MessageTicks", menuMessageTicks);
        tag.m_128405_("SofaTicks", sofaModeTicks);
        tag.m_128405_("ToastTicks", achievementToastTicks);
        tag.m_128359_("ToastText", achievementToastText);
        tag.m_128405_("Mode", mode);
        tag.m_128405_("MenuIndex", selectedMenuIndex);
        tag.m_128405_("StoreIndex", selectedStoreIndex);
        tag.m_128405_("SettingsIndex", selectedSettingsIndex);
        tag.m_128405_("GameIndex", selectedGameIndex);
        tag.m_128405_("GameMenuIndex", selectedGameMenuIndex);
        tag.m_128405_("PauseIndex", selectedPauseIndex);
        tag.m_128405_("Difficulty", selectedDifficultyIndex);
        tag.m_128359_("ResultLabel", lastResultLabel);
        tag.m_128379_("NewBest", lastNewBest);
        tag.m_128405_("RewardCoins", lastRewardCoins);
        tag.m_128405_("Coins", gameCoins);
        tag.m_128405_("Installed", installedGames);
        tag.m_128405_("Themes", unlockedThemes);
        tag.m_128405_("Theme", selectedThemeIndex);
        tag.m_128379_("Sound", soundEnabled);
        tag.m_128379_("Bright", brightScreen);
        tag.m_128405_("GamesPlayed", totalGamesPlayed);
        tag.m_128405_("Achievements", achievements);
        // Int arrays are stored whole; string arrays use one key per entry, BoardName0 to
        // BoardName13.
        putInts(tag, "BoardScores", leaderboardScores);
        putStrings(tag, "BoardName", leaderboardNames);
        savePong(tag);
        saveZombie(tag);
        saveKart(tag);
        saveFighter(tag);
        saveRunner(tag);
        saveSnake(tag);
        savePuzzle(tag);
        saveShooter(tag);
        saveFlappy(tag);
        saveMemory(tag);
        saveFishing(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // Mirrors the write above key for key; any key added there needs a matching read here.
        super.m_142466_(tag);
        for (int slot = 1; slot <= 2; slot++) {
            String id = tag.m_128461_("PlayerId" + slot);
            // An empty id means the slot was free when saved.
            playerIds[slot] = id.isEmpty() ? null : UUID.fromString(id);
            playerNames[slot] = tag.m_128461_("PlayerName" + slot);
        }
        poweredOn = tag.m_128471_("PoweredOn");
        consoleConnected = tag.m_128471_("ConsoleConnected");
        bootTicks = tag.m_128451_("BootTicks");
        idleAnimationTicks = tag.m_128451_("IdleTicks");
        selectFlashTicks = tag.m_128451_("FlashTicks");
        menuMessageTicks = tag.m_128451_("MessageTicks");
        sofaModeTicks = tag.m_128451_("SofaTicks");
        achievementToastTicks = tag.m_128451_("ToastTicks");
        achievementToastText = tag.m_128461_("ToastText");
        mode = tag.m_128451_("Mode");
        selectedMenuIndex = tag.m_128451_("MenuIndex");
        selectedStoreIndex = tag.m_128451_("StoreIndex");
        selectedSettingsIndex = tag.m_128451_("SettingsIndex");
        selectedGameIndex = tag.m_128451_("GameIndex");
        selectedGameMenuIndex = tag.m_128451_("GameMenuIndex");
        selectedPauseIndex = tag.m_128451_("PauseIndex");
        selectedDifficultyIndex = tag.m_128451_("Difficulty");
        lastResultLabel = tag.m_128461_("ResultLabel");
        lastNewBest = tag.m_128471_("NewBest");
        lastRewardCoins = tag.m_128451_("RewardCoins");
        gameCoins = tag.m_128451_("Coins");
        // installedGames and unlockedThemes come back from the tag, replacing their start values.
        installedGames = tag.m_128451_("Installed");
        unlockedThemes = tag.m_128451_("Themes");
        selectedThemeIndex = tag.m_128451_("Theme");
        soundEnabled = tag.m_128471_("Sound");
        brightScreen = tag.m_128471_("Bright");
        totalGamesPlayed = tag.m_128451_("GamesPlayed");
        achievements = tag.m_128451_("Achievements");
        getInts(tag, "BoardScores", leaderboardScores);
        getStrings(tag, "BoardName", leaderboardNames);
        loadPong(tag);
        loadZombie(tag);
        loadKart(tag);
        loadFighter(tag);
        loadRunner(tag);
        loadSnake(tag);
        loadPuzzle(tag);
        loadShooter(tag);
        loadFlappy(tag);
        loadMemory(tag);
        loadFishing(tag);
    }

    private static void putFloats(CompoundTag tag, String key, float[] values) {
        for (int i = 0; i < values.length; i++) {
            // One key per entry with the index appended: putFloats(tag, "ZombieX", ...) writes
            // ZombieX0 to ZombieX7.
            tag.m_128350_(key + i, values[i]);
        }
    }

    private static void getFloats(CompoundTag tag, String key, float[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = tag.m_128457_(key + i);
        }
    }

    private static void putFlags(CompoundTag tag, String key, boolean[] values) {
        for (int i = 0; i < values.length; i++) {
            tag.m_128379_(key + i, values[i]);
        }
    }

    private static void getFlags(CompoundTag tag, String key, boolean[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = tag.m_128471_(key + i);
        }
    }

    private static void putStrings(CompoundTag tag, String key, String[] values) {
        for (int i = 0; i < values.length; i++) {
            tag.m_128359_(key + i, values[i]);
        }
    }

    private static void getStrings(CompoundTag tag, String key, String[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = tag.m_128461_(key + i);
        }
    }

    private static void putInts(CompoundTag tag, String key, int[] values) {
        // A copy is stored, so later changes to the field array do not alter the tag.
        tag.m_128385_(key, values.clone());
    }

    private static void getInts(CompoundTag tag, String key, int[] values) {
        int[] saved = tag.m_128465_(key);
        // Copies as many values as both arrays hold; with a shorter saved array, the rest of the
        // field keeps its current values.
        System.arraycopy(saved, 0, values, 0, Math.min(saved.length, values.length));
    }

    private void markUpdated() {
        // Called from serverTick every tick; the second call runs only when the level is set and
        // f_46443_ is false, the same test BigTVBlock makes before ticking, with the same state
        // passed as old and new.
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            BlockState state = this.m_58900_();
            this.f_58857_.m_7260_(this.f_58858_, state, state, 2);
        }
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return this.getUpdatePacket();
    }
}
