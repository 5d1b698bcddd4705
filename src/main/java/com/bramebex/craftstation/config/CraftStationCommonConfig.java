/*
 * Builds a Forge config spec in a static initializer, with two boolean switches and three bounded
 * integers under a "craftstation" section. Each value field is assigned while that section is
 * pushed, and SPEC is built only after pop, so the spec holds all five entries.
 */
package com.bramebex.craftstation.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CraftStationCommonConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue CONSOLE_RANGE;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_CONSOLE_NEAR_TV;
    public static final ForgeConfigSpec.IntValue TV_RENDER_DISTANCE;
    public static final ForgeConfigSpec.IntValue GAME_COIN_REWARD_PERCENT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DISC_INSTALLS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("craftstation");

        REQUIRE_CONSOLE_NEAR_TV = builder
                .comment("If true, a TV needs a CraftStation Console nearby before controllers can connect.")
                .define("requireConsoleNearTv", true);

        CONSOLE_RANGE = builder
                .comment("How far the TV searches for a CraftStation Console.")
                .defineInRange("consoleRange", 6, 1, 32);

        TV_RENDER_DISTANCE = builder
                .comment("Client-side TV render distance in blocks. Lower values improve FPS when multiple TVs are active.")
                .defineInRange("tvRenderDistance", 80, 32, 256);

        GAME_COIN_REWARD_PERCENT = builder
                .comment("Reward multiplier for Game Coins. 100 = normal rewards.")
                .defineInRange("gameCoinRewardPercent", 100, 0, 500);

        ENABLE_DISC_INSTALLS = builder
                .comment("If true, game cases can be installed by right-clicking the console.")
                .define("enableDiscInstalls", true);

        builder.pop();
        // Must come last; the value fields above refer to entries inside this spec.
        SPEC = builder.build();
    }

    /**
     * Private so the class is used only as a holder of static fields.
     */
    private CraftStationCommonConfig() {
    }
}
