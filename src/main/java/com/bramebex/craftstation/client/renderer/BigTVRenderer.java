/*
 * Draws a large TV block entity in two layers: a fixed 3D cabinet built from flat-coloured boxes,
 * and one screen quad whose image is repainted from a 2D canvas. The per-frame method places the
 * model for the block's facing and mounting, draws the cabinet, asks a per-TV screen surface
 * whether to repaint this frame, and then picks one screen painter from the TV's power, console,
 * boot and mode state. Every 2D painter works in a unit square with y pointing up and ends in
 * drawRectScreen or the pixel-font path, both of which write to the canvas held in
 * activeScreenCanvas only while a frame is being painted. The painters share mutable renderer
 * fields (the canvas, the bright-screen flag and the preview-flip window), so they are only
 * meaningful when called from inside that method's try block. Menus, store, scores and games all
 * read their data from block entity getters and only draw.
 */
package com.bramebex.craftstation.client.renderer;

import com.bramebex.craftstation.block.BigTVBlock;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.config.CraftStationCommonConfig;
import com.bramebex.craftstation.registry.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * State kept in fields is frame-scoped: configureActiveScreen and the top of the per-frame method
 * overwrite it for each TV drawn, and the canvas reference is cleared again in a finally block, so
 * nothing carries over from one TV to the next.
 */
public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {

    /**
     * Every cabinet quad uses this one texture spread over uv 0..1, so the per-vertex colour taken
     * from the palettes is the only thing that differs between cabinet parts.
     */
    private static final ResourceLocation WHITE_PIXEL_TEXTURE = new ResourceLocation("craftstation", "textures/gui/tv_white.png");
    /**
     * Built once and shared by drawBox and drawRect; drawRectWithType can take a different render
     * type, but the cabinet code always passes this one.
     */
    private static final RenderType TV_QUAD_RENDER_TYPE = RenderType.m_110458_(WHITE_PIXEL_TEXTURE);

    private static final float TV_X = 0.5F - 2.0F;
    private static final float TV_Y = 0.0F;
    private static final float TV_W = 4.0F;
    private static final float TV_H = 3.0F;

    private static final float TV_CENTER_X = 0.5F;

    /**
     * Screen opening in model units, the same units as the cabinet boxes: it spans x -1.31 to 2.31
     * and y 0.315 to 2.705, which are exactly the bounds the inner-lip boxes in
     * renderMinimalTvFrame leave open.
     */
    private static final float SCREEN_X = -1.31F;
    private static final float SCREEN_Y = TV_Y + 0.315f;
    private static final float SCREEN_W = 3.62f;
    private static final float SCREEN_H = 2.39f;

    /**
     * Depth of the textured screen quad. Cabinet front faces point toward negative z, so -0.052
     * sits 0.02 in front of the dark backing at -0.03125 and behind both the bezel front at
     * -0.0625 and the inner lip front at -0.078125, leaving the picture recessed inside the frame.
     */
    private static final float SCREEN_SURFACE_Z = -0.052f;

    /**
     * Back face depth of the raised rear box drawn in renderMinimalTvFrame; applyWallMountOffset
     * uses it to bring that face onto the wall plane.
     */
    private static final float FRAME_REAR_Z = 0.21875F;

    /**
     * With no stand and no TV unit, the model moves by WALL_BACK_PLANE_Z - FRAME_REAR_Z = 0.995 -
     * 0.21875 = 0.77625 along z, so the frame's rear face ends up at z 0.995 of the block cell.
     */
    private static final float WALL_BACK_PLANE_Z = 0.995f;

    /**
     * Colour set for the standard cabinet. Each value is ARGB with the alpha byte first, and the
     * constructor is positional, so the order here must match the TvFramePalette components below;
     * the seventh, unlabelled value is the highlight.
     */
    private static final TvFramePalette BLACK_TV_FRAME = new TvFramePalette(
            0xFF1E2125, // shell
            0xFF34383E, // edge
            0xFF050608, // inner
            0xFF111418, // rear
            0xFF181B1F, // stand
            0xFF59616A, // grille
            0xFF474D55
    );

    /**
     * Used when the block state matches MODERN_WHITE_TV; same positional order as the black
     * palette, the seventh value again being the highlight strip.
     */
    private static final TvFramePalette WHITE_TV_FRAME = new TvFramePalette(
            0xFFF0F2F4, // shell
            0xFFCFD4D9, // edge
            0xFF101318, // inner
            0xFFE0E3E6, // rear
            0xFFE8EAEC, // stand
            0xFF7B838C, // grille
            0xFFFFFFFF
    );

    /**
     * Roles as used by renderMinimalTvFrame: edge colours the back plate and the stand's trim
     * plate, rear the raised rear box, shell the four bezel bars, inner the lip around the screen
     * opening, stand the neck and base, grille the two speaker strips, and highlight the thin
     * strip along the top of the case.
     */
    private record TvFramePalette(
            int shell,
            int edge,
            int inner,
            int rear,
            int stand,
            int grille,
            int highlight
    ) {
    }

    /**
     * MENU_TITLES, MENU_SUBTITLES, MENU_STATUS and MENU_COLORS are parallel arrays indexed by menu
     * index 0..13, each with fourteen entries, so a new entry has to be added to all four at the
     * same position. Indices 0 to 9 and 13 are games (see isGameMenuIndex); 10, 11 and 12 are the
     * store, scores and settings apps.
     */
    private static final String[] MENU_TITLES = {
            "Mine Pong",
            "Zombie Defense",
            "Block Kart",
            "Pixel Fighter",
            "Cave Dodger",
            "Snake",
            "Block Puzzle",
            "Space Shooter",
            "Flappy Craft",
            "Memory Match",
            "Game Store",
            "Player Profile",
            "Settings",
            "Fishing Clicker"
    };

    private static final String[] MENU_SUBTITLES = {
            "2-player arcade pong",
            "Co-op wave shooter",
            "Couch racing",
            "1v1 fighting",
            "Dodge cave traps and mobs",
            "Classic grid snake",
            "Falling block puzzle",
            "Pixel space shooter",
            "Tap through cave gates",
            "Find every pair",
            "Browse games and visual themes",
            "Scores, records and trophies",
            "Console preferences",
            "Catch fish and build combos"
    };

    /**
     * Only read for non-game indices through menuStatus; for games the installed or locked state
     * of the TV replaces these entries.
     */
    private static final String[] MENU_STATUS = {
            "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED",
            "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED",
            "OPEN", "OPEN", "OPEN", "INSTALLED"
    };

    /**
     * Accent per menu index. storeAccent reuses it for store items that map to games, and several
     * games take their own accent from it, for example renderSnake reads entry 5 and
     * renderFishingClicker entry 13.
     */
    private static final int[] MENU_COLORS = {
            0xFF48B9FF,
            0xFFFF6B6B,
            0xFFFFC857,
            0xFF9B7BFF,
            0xFF4ADE80,
            0xFF66E36D,
            0xFFFFD36E,
            0xFF73D7FF,
            0xFFFF8AC7,
            0xFFB8A2FF,
            0xFF5EFF92,
            0xFF6BE7FF,
            0xFFFFFFFF,
            0xFF37D6C6
    };

    /**
     * Display order of menu indices for the home carousel and its position counter: Fishing (13)
     * comes straight after the ten games, so position 10 holds index 13 and positions 11 to 13
     * hold 10, 11 and 12.
     */
    private static final int[] VISIBLE_MENU_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 10, 11, 12};
    /**
     * Store display order with thirteen positions, placing store item 12 (the store entry for menu
     * game 13) after item 9; renderStore computes its scroll window over this length.
     */
    private static final int[] VISIBLE_STORE_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 10, 11};

    /**
     * THEME_NAMES, THEME_ACCENTS and THEME_SECONDARY are parallel by theme index 0..6;
     * storeThemeIndex maps store items 10 and 11 to themes 5 and 6.
     */
    private static final String[] THEME_NAMES = {
            "Craft Blue",
            "Neon Purple",
            "Midnight",
            "Retro Arcade",
            "Zombie Green",
            "Galaxy",
            "Gold Premium"
    };

    private static final int[] THEME_ACCENTS = {
            0xFF48B9FF,
            0xFFB86BFF,
            0xFFEAF6FF,
            0xFFFFC857,
            0xFF5EFF92,
            0xFF6BE7FF,
            0xFFFFD66B
    };

    private static final int[] THEME_SECONDARY = {
            0xFF5EFF92,
            0xFFFF5FD2,
            0xFF8EA2B8,
            0xFFFF6B6B,
            0xFFFFC857,
            0xFFFF7BDA,
            0xFFFF8A48
    };

    /**
     * STORE_TITLES and STORE_SUBTITLES are parallel by store index 0..12: indices 0 to 9 are the
     * same games as menu 0 to 9, 10 and 11 are themes, and 12 is the store entry for menu game 13
     * (see gameIndexFromStoreIndex).
     */
    private static final String[] STORE_TITLES = {
            "Mine Pong",
            "Zombie Defense",
            "Block Kart",
            "Pixel Fighter",
            "Cave Dodger",
            "Snake",
            "Block Puzzle",
            "Space Shooter",
            "Flappy Craft",
            "Memory Match",
            "Galaxy Theme",
            "Gold Premium",
            "Fishing Clicker"
    };

    private static final String[] STORE_SUBTITLES = {
            "Free couch pong for 1-2 players",
            "Coin unlock - wave shooter",
            "Coin unlock - racing game",
            "Coin unlock - 1v1 fighting game",
            "Coin unlock - cave survival runner",
            "Coin unlock - classic snake",
            "Coin unlock - falling blocks",
            "Coin unlock - arcade shooter",
            "Coin unlock - flap challenge",
            "Coin unlock - memory pairs",
            "Unlocks a space neon menu theme",
            "Unlocks a luxury gold console theme",
            "Coin unlock - timing and combo fishing"
    };

    /**
     * Shared UI palette in ARGB. UI_SURFACE and UI_SURFACE_RAISED carry an alpha below 0xFF, so
     * panels filled with them let the backdrop show through. Several helpers pass the same hex
     * values as literals, so changing a constant here does not change those places.
     */
    private static final int UI_BG = 0xFF090B10;
    private static final int UI_BG_ALT = 0xFF0F1217;
    private static final int UI_SURFACE = 0xE614171D;
    private static final int UI_SURFACE_RAISED = 0xF01D222A;
    private static final int UI_BORDER = 0xFF303742;
    private static final int UI_TEXT = 0xFFF4F7FA;
    private static final int UI_TEXT_MUTED = 0xFFA8B0BC;
    private static final int UI_TEXT_DIM = 0xFF6F7885;
    private static final int UI_PRIMARY = 0xFF55C9FF;
    private static final int UI_CORAL = 0xFFFF7061;
    private static final int UI_SUCCESS = 0xFF5DD79A;
    private static final int UI_WARNING = 0xFFFFC857;
    private static final int UI_DANGER = 0xFFFF5F6D;

    /**
     * Hands out one screen surface per TV through acquire(tv); the surface supplies the canvas
     * painted into and the render type used for the screen quad.
     */
    private final TvScreenSurfaceCache screenSurfaces = new TvScreenSurfaceCache();
    /**
     * Set only while a frame is being painted; drawRectScreen and drawTextPixelScreen drop every
     * draw while it is null, which silences painters on frames that are not repainted and after
     * the frame ends.
     */
    private TvScreenCanvas activeScreenCanvas;
    /**
     * Copied from the TV each frame before any painter runs; when true, adjustScreenColor
     * brightens every colour written to the canvas.
     */
    private boolean activeBrightScreen;

    /**
     * Preview-flip window: while previewFlipActive is set, drawRectScreen mirrors y inside
     * [previewFlipY, previewFlipY + previewFlipH]. Only pushPreviewFlip and restorePreviewFlip
     * change these three fields, and they are used in pairs around cover and icon drawing.
     */
    private boolean previewFlipActive = false;
    private float previewFlipY = 0f;
    private float previewFlipH = 1f;
    /**
     * Screen quad rectangle and depth read by renderScreenSurface; configureActiveScreen resets
     * them to the SCREEN_* constants at the start of every frame.
     */
    private float activeScreenX = SCREEN_X;
    private float activeScreenY = SCREEN_Y;
    private float activeScreenW = SCREEN_W;
    private float activeScreenH = SCREEN_H;
    private float activeScreenZ = SCREEN_SURFACE_Z;

    public BigTVRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    /**
     * Per-frame entry for one TV. configureActiveScreen and the stand decision run before any
     * transform; the placement steps run in a fixed order (face turn, TV-unit offset, wall offset,
     * stand lift), so every later offset is expressed in the already-turned frame. The cabinet is
     * drawn before the screen surface is acquired, and the screen quad is emitted in the finally
     * block, so it appears even when this frame is not repainted or a painter returns early.
     */
    @Override
    public void m_6922_(
            BigTVBlockEntity tv,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        BlockState state = tv.m_58900_();
        // Block states without the FACING property fall back to NORTH, which orientToScreenFace
        // treats as no turn at all.
        Direction facing = state.m_61138_(BigTVBlock.FACING)
                ? state.m_61143_(BigTVBlock.FACING)
                : Direction.NORTH;
        boolean modernWhiteTv = isModernWhiteTv(state);
        configureActiveScreen();
        // Decided before the pose changes because applyWallMountOffset and applyFloorStandLift
        // both branch on it and renderMinimalTvFrame draws the stand boxes only when it is true.
        boolean renderStand = shouldRenderTvStand(tv);
        // Paired with the pose-stack call in the innermost finally block, which runs on every exit
        // path, including the early returns inside the try.
        poseStack.m_85836_();

        // Declared outside the try so the finally block can tell whether a surface was acquired;
        // if anything before acquire throws, no screen quad is emitted for this TV.
        TvScreenSurface screenSurface = null;
        boolean paintScreen = false;
        try {
            orientToScreenFace(poseStack, facing);
            applyTvUnitMountOffset(tv, poseStack);
            applyWallMountOffset(tv, renderStand, poseStack);
            applyFloorStandLift(renderStand, poseStack);
            renderMinimalTvFrame(poseStack, bufferSource, renderStand, modernWhiteTv ? WHITE_TV_FRAME : BLACK_TV_FRAME);
            screenSurface = screenSurfaces.acquire(tv);
            // m_58904_() can return null, in which case the frame tick falls back to 0.
            long gameTick = tv.m_58904_() == null ? 0L : tv.m_58904_().m_46467_();
            // beginFrame decides from the game tick whether the canvas is repainted this frame.
            // When it returns false the canvas reference stays null and the method returns
            // straight away; the finally block still draws the quad, which then shows whatever
            // picture the surface already holds.
            paintScreen = screenSurface.beginFrame(gameTick);
            activeScreenCanvas = paintScreen ? screenSurface.canvas() : null;
            activeBrightScreen = tv.isBrightScreen();

            if (!paintScreen) {
                return;
            }

            // Screen precedence: power off wins over a missing console, which wins over the boot
            // animation, so only a powered, connected and booted TV reaches the mode dispatch.
            // Each early return still runs finishFrame and the screen quad through finally.
            if (!tv.isPoweredOn()) {
                renderStandbyScreen(tv, poseStack, bufferSource);
                return;
            }
            if (!tv.hasConsoleConnected()) {
                renderNoConsoleScreen(tv, poseStack, bufferSource);
                return;
            }
            if (tv.getBootTicks() > 0) {
                renderBootOverlay(tv, poseStack, bufferSource);
                return;
            }

            // Games come in pairs where the first number is play and the second the finished
            // screen: 1/2 pong, 5/6 zombies, 7/8 kart, 9/10 fighter, 13/14 runner, 17/18 snake,
            // 19/20 puzzle, 21/22 shooter, 23/24 flappy, 25/26 memory and 27/28 fishing. 15 is the
            // zombie shop, 16 pause, 12 the game hub, 3 store, 4 settings and 11 scores; mode 0
            // and any unlisted number fall through to the home screen.
            if (tv.getMode() == 1) {
                renderPong(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 2) {
                renderPong(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 5) {
                renderZombieDefense(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 6) {
                renderZombieDefense(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 7) {
                renderBlockKart(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 8) {
                renderBlockKart(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 9) {
                renderPixelFighter(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 10) {
                renderPixelFighter(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 13) {
                renderCraftRunner(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 14) {
                renderCraftRunner(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 17) {
                renderSnake(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 18) {
                renderSnake(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 19) {
                renderBlockPuzzle(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 20) {
                renderBlockPuzzle(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 21) {
                renderSpaceShooter(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 22) {
                renderSpaceShooter(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 23) {
                renderFlappyCraft(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 24) {
                renderFlappyCraft(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 25) {
                renderMemoryMatch(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 26) {
                renderMemoryMatch(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 27) {
                renderFishingClicker(tv, poseStack, bufferSource, false);
            } else if (tv.getMode() == 28) {
                renderFishingClicker(tv, poseStack, bufferSource, true);
            } else if (tv.getMode() == 15) {
                renderZombieShop(tv, poseStack, bufferSource);
            } else if (tv.getMode() == 16) {
                renderPauseMenu(tv, poseStack, bufferSource);
            } else if (tv.getMode() == 12) {
                renderGameLaunchMenu(tv, poseStack, bufferSource);
            } else if (tv.getMode() == 3) {
                renderStore(tv, poseStack, bufferSource);
            } else if (tv.getMode() == 4) {
                renderSettings(tv, poseStack, bufferSource);
            } else if (tv.getMode() == 11) {
                renderLeaderboard(tv, poseStack, bufferSource);
            } else {
                renderPsHome(tv, poseStack, bufferSource);
            }

            // Overlays are painted after the screen so they sit on top of it: first the selection
            // flash while its counter is positive, then the achievement toast, which checks its
            // own counter.
            if (tv.getSelectFlashTicks() > 0 && tv.getBootTicks() <= 0) {
                renderSelectFlash(tv, poseStack, bufferSource);
            }

            renderAchievementToast(tv, poseStack, bufferSource);
        } finally {
            // Nested finally: even if finishFrame or the quad emission throws, the canvas
            // reference is cleared and the pose scope is closed, so the next TV drawn starts from
            // a clean state.
            try {
                if (screenSurface != null) {
                    // finishFrame only follows a beginFrame that opened the frame for painting;
                    // renderScreenSurface runs either way so the screen quad is part of every
                    // drawn frame.
                    if (paintScreen) {
                        screenSurface.finishFrame();
                    }
                    renderScreenSurface(poseStack, bufferSource, screenSurface);
                }
            } finally {
                activeScreenCanvas = null;
                poseStack.m_85849_();
            }
        }
    }

    @Override
    public boolean m_5932_(BigTVBlockEntity tv) {
        return false;
    }

    /**
     * Culling test against the configured TV render distance. The cast applies before the
     * multiply, so the limit is squared in double arithmetic without int overflow, and it is
     * compared with the value m_203193_ returns for the TV position and camera; a setting of 64
     * gives a limit of 4096.0.
     */
    @Override
    public boolean m_142756_(BigTVBlockEntity tv, Vec3 cameraPos) {
        int renderDistance = CraftStationCommonConfig.TV_RENDER_DISTANCE.get();
        return tv.m_58899_().m_203193_(cameraPos) <= (double) renderDistance * renderDistance;
    }

    /**
     * Returns the same config value that the culling test squares, so both limits move together
     * when the setting changes.
     */
    public int m_142163_() {
        return CraftStationCommonConfig.TV_RENDER_DISTANCE.get();
    }

    private boolean isModernWhiteTv(BlockState state) {
        return state.m_60713_(ModBlocks.MODERN_WHITE_TV.get());
    }

    /**
     * Puts the screen quad rectangle and depth back to the constants; the fields are read by
     * renderScreenSurface in the finally block, so they must hold the right values before the try
     * starts.
     */
    private void configureActiveScreen() {
        activeScreenX = SCREEN_X;
        activeScreenY = SCREEN_Y;
        activeScreenW = SCREEN_W;
        activeScreenH = SCREEN_H;
        activeScreenZ = SCREEN_SURFACE_Z;
    }

    /**
     * When the block below is a TV unit the whole model moves 0.375 down and 0.42 along z. A TV on
     * a unit always gets a stand (see shouldRenderTvStand), so the 0.305 stand lift applies as
     * well, for a net drop of 0.07.
     */
    private void applyTvUnitMountOffset(BigTVBlockEntity tv, PoseStack poseStack) {
        if (isMountedOnTvUnit(tv)) {
            poseStack.m_85837_(0.0D, -0.375D, 0.42D);
        }
    }

    /**
     * Stand rules: on a TV unit always; otherwise a block state without the STANDING property
     * counts as standing, and a state with it uses the property's value.
     */
    private boolean shouldRenderTvStand(BigTVBlockEntity tv) {
        if (isMountedOnTvUnit(tv)) {
            return true;
        }
        BlockState state = tv.m_58900_();
        return !state.m_61138_(BigTVBlock.STANDING) || state.m_61143_(BigTVBlock.STANDING);
    }

    /**
     * Only a TV that has no stand and is not on a TV unit is pushed back to the wall plane, by the
     * 0.77625 worked out at WALL_BACK_PLANE_Z.
     */
    private void applyWallMountOffset(BigTVBlockEntity tv, boolean renderStand, PoseStack poseStack) {
        if (!renderStand && !isMountedOnTvUnit(tv)) {
            poseStack.m_85837_(0.0D, 0.0D, WALL_BACK_PLANE_Z - FRAME_REAR_Z);
        }
    }

    /**
     * Raises the model by 0.305, the depth of the stand's lowest box (the base starts at y
     * -0.305), so the stand base rests on the floor of the block cell.
     */
    private void applyFloorStandLift(boolean renderStand, PoseStack poseStack) {
        if (renderStand) {
            poseStack.m_85837_(0.0D, 0.305D, 0.0D);
        }
    }

    /**
     * Without a level (m_58904_() null) the TV counts as not mounted, so neither the unit offset
     * nor the forced stand applies.
     */
    private boolean isMountedOnTvUnit(BigTVBlockEntity tv) {
        return tv.m_58904_() != null && isTvUnit(tv.m_58904_().m_8055_(tv.m_58899_().m_7495_()));
    }

    /**
     * Either TV unit block counts as a mount.
     */
    private boolean isTvUnit(BlockState state) {
        return state.m_60713_(ModBlocks.TV_UNIT.get()) || state.m_60713_(ModBlocks.MODERN_WHITE_TV_UNIT.get());
    }

    /**
     * Moves the origin to another block corner before each turn so the turned model still sits in
     * the same block cell: south shifts by (1, 0, 1) with a 180 degree turn, east by (1, 0, 0)
     * with -90 and west by (0, 0, 1) with 90. North and any other direction leave the pose as it
     * was.
     */
    private void orientToScreenFace(PoseStack poseStack, Direction facing) {
        switch (facing) {
            case NORTH -> poseStack.m_85837_(0.0D, 0.0D, 0.0D);
            case SOUTH -> {
                poseStack.m_85837_(1.0D, 0.0D, 1.0D);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            }
            case EAST -> {
                poseStack.m_85837_(1.0D, 0.0D, 0.0D);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
            }
            case WEST -> {
                poseStack.m_85837_(0.0D, 0.0D, 1.0D);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
            }
            default -> poseStack.m_85837_(0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Builds the cabinet from flat-coloured boxes and quads in model units, centred on x 0.5: the
     * case spans x -1.4375 to 2.4375 (3.875 wide) and y 0.1875 to 2.8125. Faces toward the viewer
     * have normal -z, so smaller z values are nearer the front. Draw order is back plate, rear
     * box, bezel, inner lip, screen backing, trim and grille, then the optional stand.
     */
    private void renderMinimalTvFrame(PoseStack poseStack, MultiBufferSource bufferSource, boolean renderStand, TvFramePalette palette) {
        float caseLeft = -1.4375F;
        float caseRight = 2.4375F;
        float caseBottom = 0.1875F;
        float caseTop = 2.8125F;
        float caseFront = -0.0625F;
        float caseMiddle = 0.0625F;
        float backPlateInset = 0.0078125F;
        float backPlateFront = 0.0546875F;
        float backPlateRear = 0.125F;
        float innerLipFront = -0.078125F;
        float innerLip = 0.03125F;
        // screenRight and screenTop repeat SCREEN_X + SCREEN_W = 2.31 and SCREEN_Y + SCREEN_H =
        // 2.705; if the screen constants change, these have to change with them or the lip will
        // overlap the screen quad or leave a gap beside it.
        float screenRight = 2.31F;
        float screenTop = 2.7050002F;

        // Back plate, inset by 0.0078125 on every side so its edges stay hidden behind the bezel
        // bars.
        drawBox(poseStack, bufferSource,
                caseLeft + backPlateInset, caseBottom + 0.0078125F, backPlateFront,
                caseRight - backPlateInset, caseTop - 0.0078125F, backPlateRear,
                palette.edge());
        // Raised rear box centred on x 0.5 (from -0.5 to 1.5); its back face at FRAME_REAR_Z is
        // the surface the wall offset brings onto the wall plane.
        drawBox(poseStack, bufferSource, -0.5F, 0.5625F, 0.1171875F,
                1.5F, 2.4375F, FRAME_REAR_Z,
                palette.rear());

        // Four bezel bars around the opening: left and right run the full case height, while top
        // and bottom fill between them from x -1.34125 to 2.34125, leaving an opening from y
        // 0.28375 to 2.73625.
        drawBox(poseStack, bufferSource, caseLeft, caseBottom, caseFront, -1.34125F, caseTop, caseMiddle, palette.shell());
        drawBox(poseStack, bufferSource, 2.34125F, caseBottom, caseFront, caseRight, caseTop, caseMiddle, palette.shell());
        drawBox(poseStack, bufferSource, -1.34125F, 2.7362502F, caseFront, 2.34125F, caseTop, caseMiddle, palette.shell());
        drawBox(poseStack, bufferSource, -1.34125F, caseBottom, caseFront, 2.34125F, 0.28375F, caseMiddle, palette.shell());

        // Inner lip boxes fill the gap between the bezel opening and the screen rectangle; their
        // front at innerLipFront (-0.078125) stands slightly proud of the bezel front at -0.0625.
        drawBox(poseStack, bufferSource, -1.34125F, 0.28375F, innerLipFront,
                SCREEN_X, 2.7362502F, caseMiddle, palette.inner());
        drawBox(poseStack, bufferSource, screenRight, 0.28375F, innerLipFront,
                2.34125F, 2.7362502F, caseMiddle, palette.inner());
        drawBox(poseStack, bufferSource, SCREEN_X, screenTop, innerLipFront,
                screenRight, 2.7362502F, caseMiddle, palette.inner());
        drawBox(poseStack, bufferSource, SCREEN_X, 0.28375F, innerLipFront,
                screenRight, SCREEN_Y, caseMiddle, palette.inner());

        // Flat backing over the whole screen rectangle, drawn 0.02 behind the screen quad at
        // SCREEN_SURFACE_Z.
        drawRect(poseStack, bufferSource,
                SCREEN_X, SCREEN_Y,
                screenRight, screenTop,
                0xFF07101A,
                -0.03125F);
        // Highlight strip 0.012 high just under the top edge of the case, at the inner lip's
        // depth.
        drawRect(poseStack, bufferSource,
                caseLeft + 0.0625F, 2.7945F,
                caseRight - 0.0625F, 2.8065F,
                palette.highlight(),
                innerLipFront);

        // Grille strips and the small indicator sit at -0.080125 and -0.082125, just in front of
        // the inner lip front, so they do not share a depth with it.
        drawRect(poseStack, bufferSource, -0.1875F, 0.21875F, 0.375F, 0.242F, palette.grille(), -0.080125F);
        drawRect(poseStack, bufferSource, 0.625F, 0.21875F, 0.625F + 0.5625F, 0.242F, palette.grille(), -0.080125F);
        drawRect(poseStack, bufferSource, 2.357F, 0.224F, 2.38F, 0.247F, 0xFF6EE7B7, -0.082125F);

        // Stand pieces hang below the case, down to y -0.305; applyFloorStandLift raises the whole
        // model by that amount whenever these are drawn.
        if (renderStand) {
            drawBox(poseStack, bufferSource,
                    0.4375F, -0.257F, 0.03125F,
                    0.5625F, 0.21875F, 0.15625F,
                    palette.stand());
            drawBox(poseStack, bufferSource,
                    -0.22000003F, -0.305F, 0.015F,
                    1.22F, -0.2425F, 0.265F,
                    palette.stand());
            drawBox(poseStack, bufferSource,
                    -0.100000024F, -0.292F, 0.0F,
                    1.1F, -0.262F, 0.28F,
                    palette.edge());
        }
    }

    /**
     * Full-screen backdrop for menu screens. The top colour blends the alternate background toward
     * focusAccent and the bottom blends the base toward the theme's secondary colour. dimmed
     * lowers both blend amounts (0.105 to 0.035 and 0.07 to 0.02), fades the stripes and grid
     * lines, darkens the top and bottom bands and finally lays a translucent black sheet over
     * everything.
     */
    private void renderOsBackdrop(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, int focusAccent, boolean dimmed) {
        int secondary = themeSecondary(tv);
        int top = mixColor(UI_BG_ALT, focusAccent, dimmed ? 0.035F : 0.105F);
        int bottom = mixColor(UI_BG, secondary, dimmed ? 0.02F : 0.07F);
        drawVerticalGradient(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 1.0F, bottom, top, 14);
        // Diagonal accent stripes on the right side
        for (int i = 0; i < 6; i++) {
            float y = 0.205F + i * 0.082F;
            float x = 0.52F + i * 0.045F;
            // Stripe alpha climbs per stripe: 13, 16 and so on up to 28 normally, 8, 10 up to 18
            // when dimmed. Even stripes take the focus accent, odd ones the secondary colour.
            int color = withAlpha(i % 2 == 0 ? focusAccent : secondary, dimmed ? 8 + i * 2 : 13 + i * 3);
            drawRectScreen(poseStack, bufferSource, x, y, 1.0F, y + 0.036F, color);
        }
        // Faint vertical grid lines
        for (int i = 0; i < 5; i++) {
            float x = 0.06F + i * 0.205F;
            drawRectScreen(poseStack, bufferSource, x, 0.115F, x + 0.002F, 0.885F, withAlpha(UI_TEXT, dimmed ? 5 : 9));
        }
        // Darker bands behind the bottom hint bar and the top bar, whose own panels are drawn
        // later on top of them.
        drawRectScreen(poseStack, bufferSource, 0.0F, 0.865F, 1.0F, 1.0F, dimmed ? 0x66000000 : 0x28000000);
        drawRectScreen(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 0.125F, dimmed ? 0x77000000 : 0x32000000);
        if (dimmed) {
            drawRectScreen(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 1.0F, 0x70000000);
        }
    }

    private void renderGameBackdrop(PoseStack poseStack, MultiBufferSource bufferSource, int bottomColor, int topColor, int accent, int tick) {
        drawVerticalGradient(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 1.0F, bottomColor, topColor, 12);
        for (int i = 0; i < 7; i++) {
            float y = 0.13F + i * 0.105F;
            float drift = ((tick + i * 11) % 40) / 40.0F * 0.035F;
            drawRectScreen(poseStack, bufferSource, 0.045F + drift, y, 0.955F - drift * 0.5F, y + 0.004F, withAlpha(accent, 9 + i * 2));
        }
        // Dark band along the bottom, where renderBottomHints places its bar.
        drawRectScreen(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 0.095F, 0x4D000000);
    }

    /**
     * Draws steps bands from y1 to y2, each a solid colour sampled at the band's centre, so
     * neither end colour is reached exactly: with 4 steps the mix amounts are 0.125, 0.375, 0.625
     * and 0.875. A steps value below 1 is treated as 1, and the last band is stretched to y2 so
     * float rounding cannot leave a gap at the top.
     */
    private void drawVerticalGradient(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, int bottomColor, int topColor, int steps) {
        int count = Math.max(1, steps);
        float height = (y2 - y1) / count;
        for (int i = 0; i < count; i++) {
            float lower = y1 + i * height;
            float upper = i == count - 1 ? y2 : lower + height;
            float t = (i + 0.5F) / count;
            drawRectScreen(poseStack, bufferSource, x1, lower, x2, upper, mixColor(bottomColor, topColor, t));
        }
    }

    /**
     * Approximates a rounded rectangle with five horizontal strips whose ends step in toward the
     * corners. The radius is clamped to a quarter of the shorter side, and 0.0001 or less falls
     * back to one plain rectangle (as does an inverted rect, whose cap is 0). Example: a 0.2 by
     * 0.1 rect with radius 0.018 keeps r = 0.018 under the 0.025 cap and step = 0.00756; the outer
     * strips are 0.00756 tall and inset by 0.018, the next pair inset by 0.00756, and the middle
     * strip spans the full width.
     */
    private void drawSoftRect(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, float radius, int color) {
        float maxRadius = Math.max(0.0F, Math.min((x2 - x1) * 0.25F, (y2 - y1) * 0.25F));
        float r = Math.min(Math.max(0.0F, radius), maxRadius);
        if (r <= 0.0001F) {
            drawRectScreen(poseStack, bufferSource, x1, y1, x2, y2, color);
            return;
        }

        float step = r * 0.42F;
        drawRectScreen(poseStack, bufferSource, x1 + r, y1, x2 - r, y1 + step, color);
        drawRectScreen(poseStack, bufferSource, x1 + step, y1 + step, x2 - step, y1 + r, color);
        drawRectScreen(poseStack, bufferSource, x1, y1 + r, x2, y2 - r, color);
        drawRectScreen(poseStack, bufferSource, x1 + step, y2 - r, x2 - step, y2 - step, color);
        drawRectScreen(poseStack, bufferSource, x1 + r, y2 - step, x2 - r, y2, color);
    }

    /**
     * Panel: a shadow offset 0.006 right and 0.008 down (y points up), the border as the full-size
     * soft rect, the fill inset by 0.004, and a faint light line just inside the top edge. fill
     * and border are full ARGB values, so a translucent fill lets the shadow and backdrop show.
     */
    private void drawSurface(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, int fill, int border) {
        drawSoftRect(poseStack, bufferSource, x1 + 0.006F, y1 - 0.008F, x2 + 0.006F, y2 - 0.008F, 0.018F, 0x50000000);
        drawSoftRect(poseStack, bufferSource, x1, y1, x2, y2, 0.018F, border);
        drawSoftRect(poseStack, bufferSource, x1 + 0.004F, y1 + 0.004F, x2 - 0.004F, y2 - 0.004F, 0.015F, fill);
        drawRectScreen(poseStack, bufferSource, x1 + 0.020F, y2 - 0.008F, x2 - 0.020F, y2 - 0.004F, withAlpha(0xFFF4F7FA, 18));
    }

    /**
     * Focused-item frame: an accent glow 0.010 outside the box, a light ring 0.005 outside, and a
     * raised fill covering the box itself; callers draw the item's contents after this call so
     * they land on top.
     */
    private void drawFocusFrame(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, int accent) {
        drawSoftRect(poseStack, bufferSource, x1 - 0.010F, y1 - 0.010F, x2 + 0.010F, y2 + 0.010F, 0.022F, withAlpha(accent, 38));
        drawSoftRect(poseStack, bufferSource, x1 - 0.005F, y1 - 0.005F, x2 + 0.005F, y2 + 0.005F, 0.020F, 0xFFF4F7FA);
        drawSoftRect(poseStack, bufferSource, x1, y1, x2, y2, 0.016F, 0xF01D222A);
    }

    /**
     * Track plus fill. progress is clamped to 0..1; above 0.001 the fill is at least height wide
     * so its rounded ends stay visible, but never wider than the track. Example: width 0.390,
     * height 0.014 and progress 0.02 give 0.0078, so the fill is drawn 0.014 wide. A bright sliver
     * marks the fill's right end.
     */
    private void drawProgressBar(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float width, float height, float progress, int accent) {
        float ratio = clampFloat(progress, 0.0F, 1.0F);
        drawSoftRect(poseStack, bufferSource, x, y, x + width, y + height, height * 0.45F, 0xCC303742);
        if (ratio > 0.001F) {
            float fillWidth = Math.max(height, width * ratio);
            drawSoftRect(poseStack, bufferSource, x, y, Math.min(x + width, x + fillWidth), y + height, height * 0.45F, accent);
            drawRectScreen(poseStack, bufferSource, Math.min(x + width - 0.004F, x + fillWidth - 0.006F), y + 0.003F,
                    Math.min(x + width, x + fillWidth), y + height - 0.003F, withAlpha(0xFFF4F7FA, 150));
        }
    }

    /**
     * The knob is a square of side height - 0.010 kept 0.005 inside the track; enabled moves it to
     * the right end and colours the track with the accent at alpha 205.
     */
    private void drawToggle(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float width, float height, boolean enabled, int accent) {
        int track = enabled ? withAlpha(accent, 205) : 0xFF303742;
        drawSoftRect(poseStack, bufferSource, x, y, x + width, y + height, height * 0.45F, track);
        float knobSize = height - 0.010F;
        float knobX = enabled ? x + width - knobSize - 0.005F : x + 0.005F;
        drawSoftRect(poseStack, bufferSource, knobX, y + 0.005F, knobX + knobSize, y + height - 0.005F, knobSize * 0.42F, 0xFFF4F7FA);
    }

    /**
     * Active buttons get an accent glow, an accent fill with dark text and a larger text scale
     * (0.37 against 0.33); the label is centred and shrunk or cut to fit the button width minus
     * 0.030.
     */
    private void drawActionButton(PoseStack poseStack, MultiBufferSource bufferSource, String label, float x1, float y1, float x2, float y2, boolean active, int accent) {
        if (active) drawSoftRect(poseStack, bufferSource, x1 - 0.008F, y1 - 0.008F, x2 + 0.008F, y2 + 0.008F, 0.022F, withAlpha(accent, 42));
        drawSurface(poseStack, bufferSource, x1, y1, x2, y2, active ? accent : UI_SURFACE_RAISED, active ? 0xFFF4F7FA : UI_BORDER);
        drawTextFitCentered(poseStack, bufferSource, label, (x1 + x2) * 0.5F, y1 + (y2 - y1) * 0.62F, active ? 0xFF071015 : UI_TEXT, active ? 0.37F : 0.33F, x2 - x1 - 0.030F);
    }

    /**
     * Row with an accent bar at the left, a label limited to 58% of the row width and an optional
     * value right-aligned within 30%; a null or empty value draws nothing. Active rows use the
     * focus frame instead of a plain panel and colour the value with the accent.
     */
    private void drawOptionRow(PoseStack poseStack, MultiBufferSource bufferSource, String label, String value, float x1, float y1, float x2, float y2, boolean active, int accent) {
        if (active) drawFocusFrame(poseStack, bufferSource, x1, y1, x2, y2, accent);
        else drawSurface(poseStack, bufferSource, x1, y1, x2, y2, UI_SURFACE, UI_BORDER);
        drawSoftRect(poseStack, bufferSource, x1 + 0.014F, y1 + 0.014F, x1 + 0.034F, y2 - 0.014F, 0.006F, accent);
        drawTextFit(poseStack, bufferSource, label, x1 + 0.052F, y1 + (y2 - y1) * 0.64F, active ? UI_TEXT : UI_TEXT_MUTED, 0.34F, (x2 - x1) * 0.58F);
        if (value != null && !value.isEmpty()) drawTextFitRight(poseStack, bufferSource, value, x2 - 0.020F, y1 + (y2 - y1) * 0.64F, active ? accent : UI_TEXT_DIM, 0.29F, (x2 - x1) * 0.30F);
    }

    /**
     * Pill label: a faint accent ring, a dark inset and centred text at scale 0.25. That is below
     * fitText's minimum of 0.30, so for badge text the fitting can only truncate, never shrink.
     */
    private void drawStatusBadge(PoseStack poseStack, MultiBufferSource bufferSource, String label, float x1, float y1, float x2, float y2, int color) {
        drawSoftRect(poseStack, bufferSource, x1, y1, x2, y2, (y2 - y1) * 0.38F, withAlpha(color, 52));
        drawSoftRect(poseStack, bufferSource, x1 + 0.003F, y1 + 0.003F, x2 - 0.003F, y2 - 0.003F, (y2 - y1) * 0.33F, withAlpha(0xFF090B10, 205));
        drawTextFitCentered(poseStack, bufferSource, label, (x1 + x2) * 0.5F, y1 + (y2 - y1) * 0.63F, color, 0.25F, x2 - x1 - 0.018F);
    }

    /**
     * Logo drawn in a size-by-size square from simple bars: a tinted rounded square, a dark inset,
     * three light strokes and one accent block, all placed as fractions of size so it scales to
     * any size.
     */
    private void drawBrandMark(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float size, int accent) {
        drawSoftRect(poseStack, bufferSource, x, y, x + size, y + size, size * 0.22F, withAlpha(accent, 78));
        float inset = size * 0.18F;
        drawSoftRect(poseStack, bufferSource, x + inset, y + inset, x + size - inset, y + size - inset, size * 0.14F, 0xFF090B10);
        float stroke = size * 0.105F;
        drawRectScreen(poseStack, bufferSource, x + size * 0.27F, y + size * 0.68F, x + size * 0.74F, y + size * 0.68F + stroke, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, x + size * 0.27F, y + size * 0.25F, x + size * 0.74F, y + size * 0.25F + stroke, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, x + size * 0.25F, y + size * 0.30F, x + size * 0.25F + stroke, y + size * 0.72F, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, x + size * 0.64F, y + size * 0.43F, x + size * 0.82F, y + size * 0.57F, accent);
    }

    private void drawConsoleGlyph(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent) {
        drawSoftRect(poseStack, bufferSource, x, y, x + w, y + h, h * 0.16F, 0xF01D222A);
        drawSoftRect(poseStack, bufferSource, x + w * 0.10F, y + h * 0.12F, x + w * 0.90F, y + h * 0.88F, h * 0.12F, 0xFF0F1217);
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.68F, x + w * 0.82F, y + h * 0.76F, accent);
        drawSoftRect(poseStack, bufferSource, x + w * 0.43F, y + h * 0.20F, x + w * 0.57F, y + h * 0.34F, h * 0.05F, 0xFFF4F7FA);
    }

    /**
     * Controller glyph in a w-by-h box, with every part placed as a fraction of w and h.
     */
    private void drawControllerGlyph(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent) {
        drawSoftRect(poseStack, bufferSource, x + w * 0.10F, y + h * 0.22F, x + w * 0.90F, y + h * 0.78F, h * 0.18F, 0xF01D222A);
        drawRectScreen(poseStack, bufferSource, x + w * 0.25F, y + h * 0.44F, x + w * 0.43F, y + h * 0.52F, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, x + w * 0.30F, y + h * 0.35F, x + w * 0.38F, y + h * 0.61F, 0xFFF4F7FA);
        drawSoftRect(poseStack, bufferSource, x + w * 0.66F, y + h * 0.46F, x + w * 0.76F, y + h * 0.56F, h * 0.05F, accent);
        drawSoftRect(poseStack, bufferSource, x + w * 0.78F, y + h * 0.34F, x + w * 0.86F, y + h * 0.42F, h * 0.04F, 0xFFFF7061);
    }

    /**
     * Top HUD strip for games (y 0.875 to 0.958): logo, title, an optional centre badge in the
     * secondary colour that is skipped when null or empty, and right-aligned stat text, with an
     * accent rule along the strip's lower edge.
     */
    private void renderGameHud(PoseStack poseStack, MultiBufferSource bufferSource, String title, String centerStat, String rightStat, int accent, int secondary) {
        drawSoftRect(poseStack, bufferSource, 0.040F, 0.875F, 0.960F, 0.958F, 0.018F, 0xD90A0D12);
        drawBrandMark(poseStack, bufferSource, 0.055F, 0.892F, 0.046F, accent);
        drawTextFit(poseStack, bufferSource, title, 0.118F, 0.930F, UI_TEXT, 0.46F, 0.245F);
        if (centerStat != null && !centerStat.isEmpty()) drawStatusBadge(poseStack, bufferSource, centerStat, 0.382F, 0.897F, 0.630F, 0.942F, secondary);
        drawTextFitRight(poseStack, bufferSource, rightStat, 0.935F, 0.928F, UI_TEXT, 0.36F, 0.270F);
        drawRectScreen(poseStack, bufferSource, 0.055F, 0.874F, 0.945F, 0.880F, withAlpha(accent, 210));
    }

    /**
     * Progress bar with a fixed height of 0.018.
     */
    private void drawHudMeter(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float width, float ratio, int accent) {
        drawProgressBar(poseStack, bufferSource, x, y, width, 0.018F, ratio, accent);
    }

    /**
     * Solid block with a faint halo 0.010 wide around it and a light line near its top edge, since
     * y points up.
     */
    private void drawGlowRect(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, int color) {
        drawSoftRect(poseStack, bufferSource, x1 - 0.010F, y1 - 0.010F, x2 + 0.010F, y2 + 0.010F, 0.010F, withAlpha(color, 38));
        drawSoftRect(poseStack, bufferSource, x1, y1, x2, y2, 0.007F, color);
        drawRectScreen(poseStack, bufferSource, x1 + 0.004F, y2 - 0.006F, x2 - 0.004F, y2 - 0.002F, withAlpha(0xFFF4F7FA, 120));
    }

    /**
     * Dark soft strip 0.018 tall centred on centerX and rising from y; callers pass a y just below
     * the sprite's lowest point.
     */
    private void drawSpriteShadow(PoseStack poseStack, MultiBufferSource bufferSource, float centerX, float y, float width) {
        drawSoftRect(poseStack, bufferSource, centerX - width * 0.5F, y, centerX + width * 0.5F, y + 0.018F, 0.008F, 0x66000000);
    }

    /**
     * Home screen: backdrop tinted by the selected menu entry, top bar with the Games tab lit,
     * library header, the large info panel, the five-card carousel, hints and any pending toast.
     * Later draws cover earlier ones, so this order is also the layering order.
     */
    private void renderPsHome(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        renderPsBackground(tv, poseStack, bufferSource);
        renderTopBar(tv, poseStack, bufferSource, "Games");
        renderHeroTitle(tv, poseStack, bufferSource);
        renderSelectedGameInfo(tv, poseStack, bufferSource);
        renderGameCarousel(tv, poseStack, bufferSource);
        renderBottomHints(poseStack, bufferSource, "A/D  Browse", "R-Click / Space  Select", "B  Back");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    /**
     * Clamps rather than wraps: -1 becomes 0 and 20 becomes 13, so any array lookup with the
     * result stays in range.
     */
    private int normalizeMenuIndex(int index) {
        return clampInt(index, 0, MENU_TITLES.length - 1);
    }

    private int normalizeStoreIndex(int index) {
        return clampInt(index, 0, STORE_TITLES.length - 1);
    }

    /**
     * Turns a menu index into its slot in VISIBLE_MENU_INDICES by linear search: 13 gives 10 and
     * 10 gives 11. An index missing from the order returns 0.
     */
    private int visibleMenuPosition(int index) {
        int safe = normalizeMenuIndex(index);
        for (int i = 0; i < VISIBLE_MENU_INDICES.length; i++) if (VISIBLE_MENU_INDICES[i] == safe) return i;
        return 0;
    }

    private int visibleStorePosition(int index) {
        int safe = normalizeStoreIndex(index);
        for (int i = 0; i < VISIBLE_STORE_INDICES.length; i++) if (VISIBLE_STORE_INDICES[i] == safe) return i;
        return 0;
    }

    /**
     * Game indices are 0 to 9 plus 13; 10 to 12 are the apps.
     */
    private boolean isGameMenuIndex(int index) {
        return (index >= 0 && index <= 9) || index == 13;
    }

    /**
     * Store items 0 to 9 are the same games as menu 0 to 9, store 12 is menu game 13, and the
     * theme items 10 and 11 return -1.
     */
    private int gameIndexFromStoreIndex(int index) {
        if (index >= 0 && index <= 9) return index;
        if (index == 12) return 13;
        return -1;
    }

    /**
     * Cover helpers draw inside a w-by-h box with positions as fractions; big only picks a larger
     * label scale. Called through drawSimpleGameIcon, their rectangles are mirrored by the preview
     * flip but their label text is not, because text goes through drawTextPixelScreen rather than
     * drawRectScreen.
     */
    private void drawRunnerIcon(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        int road = 0xFF101827;
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.10F, x + w * 0.82F, y + h * 0.88F, road);
        // Three lane dividers at 32%, 50% and 68% of the box width.
        for (int i = 0; i < 3; i++) {
            float lx = x + w * (0.32F + i * 0.18F);
            drawRectScreen(poseStack, bufferSource, lx, y + h * 0.14F, lx + w * 0.018F, y + h * 0.84F, 0x55FFFFFF);
        }
        drawRectScreen(poseStack, bufferSource, x + w * 0.30F, y + h * 0.62F, x + w * 0.70F, y + h * 0.69F, 0xFFFFC857);
        drawRectScreen(poseStack, bufferSource, x + w * 0.48F, y + h * 0.44F, x + w * 0.56F, y + h * 0.54F, accent);
        drawPixelCharacter(poseStack, bufferSource, x + w * 0.41F, y + h * 0.34F, w * 0.24F, h * 0.38F, accent, 0xFF8B5A36);
        drawTextCentered(poseStack, bufferSource, "CAVE", x + w * 0.50F, y + h * 0.155F, 0xFFFFFFFF, big ? 0.36F : 0.18F);
    }

    private void drawFishingCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        drawRectScreen(poseStack, bufferSource, x + w * 0.06F, y + h * 0.12F, x + w * 0.94F, y + h * 0.84F, 0xFF07334A);
        drawRectScreen(poseStack, bufferSource, x + w * 0.06F, y + h * 0.54F, x + w * 0.94F, y + h * 0.84F, 0xFF0D6B82);
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.33F, x + w * 0.65F, y + h * 0.355F, 0xFFFFD66B);
        drawRectScreen(poseStack, bufferSource, x + w * 0.63F, y + h * 0.355F, x + w * 0.65F, y + h * 0.62F, 0xFFEAF6FF);
        drawRectScreen(poseStack, bufferSource, x + w * 0.61F, y + h * 0.62F, x + w * 0.69F, y + h * 0.68F, accent);
        drawRectScreen(poseStack, bufferSource, x + w * 0.69F, y + h * 0.635F, x + w * 0.74F, y + h * 0.665F, 0xFFFF8A48);
        drawTextCentered(poseStack, bufferSource, "FISH", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.42F : 0.22F);
    }

    private void drawSnakeCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        float cell = w * 0.10F;
        // Body cells as (column, row) pairs; each cell is w × 0.10 square and drawn at 82% of
        // that, leaving an 18% gap.
        int[][] body = {{2,4},{3,4},{4,4},{4,3},{5,3},{6,3}};
        for (int[] p : body) drawRectScreen(poseStack, bufferSource, x + w * 0.10F + p[0] * cell, y + h * 0.17F + p[1] * cell, x + w * 0.10F + p[0] * cell + cell * 0.82F, y + h * 0.17F + p[1] * cell + cell * 0.82F, accent);
        drawRectScreen(poseStack, bufferSource, x + w * 0.735F, y + h * 0.385F, x + w * 0.800F, y + h * 0.450F, 0xFFFF6B6B);
        drawTextCentered(poseStack, bufferSource, "SNAKE", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.34F : 0.18F);
    }

    private void drawPuzzleCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        int[] colors = {accent, 0xFFFF6B6B, 0xFF48B9FF, 0xFF5EFF92};
        float s = w * 0.15F;
        // A 3 by 4 grid with two opposite corners left empty; colours cycle along the diagonals
        // through (row + col) % 4.
        for (int row = 0; row < 3; row++) for (int col = 0; col < 4; col++) {
            if (row == 0 && col == 3) continue;
            if (row == 2 && col == 0) continue;
            float bx = x + w * 0.19F + col * s;
            float by = y + h * 0.30F + row * s;
            drawRectScreen(poseStack, bufferSource, bx, by, bx + s * 0.85F, by + s * 0.85F, colors[(row + col) % colors.length]);
        }
        drawTextCentered(poseStack, bufferSource, "PUZZLE", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.32F : 0.17F);
    }

    private void drawShooterCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        // Twelve fixed star positions from the index alone: x = 12% + ((i*17) % 76)% and y = 25% +
        // ((i*23) % 50)% of the box, before any flip; for i = 3 that is 63% across and 44% in. No
        // tick is involved, so these stars do not move.
        for (int i = 0; i < 12; i++) {
            float sx = x + w * (0.12F + ((i * 17) % 76) / 100.0F);
            float sy = y + h * (0.25F + ((i * 23) % 50) / 100.0F);
            drawRectScreen(poseStack, bufferSource, sx, sy, sx + w * 0.015F, sy + h * 0.015F, 0xFFFFFFFF);
        }
        drawRectScreen(poseStack, bufferSource, x + w * 0.42F, y + h * 0.57F, x + w * 0.58F, y + h * 0.65F, accent);
        drawRectScreen(poseStack, bufferSource, x + w * 0.465F, y + h * 0.47F, x + w * 0.535F, y + h * 0.57F, 0xFFFFFFFF);
        drawRectScreen(poseStack, bufferSource, x + w * 0.245F, y + h * 0.30F, x + w * 0.360F, y + h * 0.37F, 0xFFFF6B6B);
        drawRectScreen(poseStack, bufferSource, x + w * 0.650F, y + h * 0.255F, x + w * 0.765F, y + h * 0.325F, 0xFFB86BFF);
        drawTextCentered(poseStack, bufferSource, "SPACE", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.36F : 0.18F);
    }

    private void drawFlappyCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        drawRectScreen(poseStack, bufferSource, x + w * 0.68F, y + h * 0.22F, x + w * 0.79F, y + h * 0.47F, 0xFF5EFF92);
        drawRectScreen(poseStack, bufferSource, x + w * 0.68F, y + h * 0.65F, x + w * 0.79F, y + h * 0.86F, 0xFF5EFF92);
        drawRectScreen(poseStack, bufferSource, x + w * 0.27F, y + h * 0.505F, x + w * 0.43F, y + h * 0.61F, accent);
        drawRectScreen(poseStack, bufferSource, x + w * 0.43F, y + h * 0.54F, x + w * 0.50F, y + h * 0.575F, 0xFFFFD66B);
        drawRectScreen(poseStack, bufferSource, x + w * 0.315F, y + h * 0.455F, x + w * 0.38F, y + h * 0.51F, 0xFFFFFFFF);
        drawTextCentered(poseStack, bufferSource, "FLAP", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.42F : 0.22F);
    }

    private void drawMemoryCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        int[] colors = {0xFF48B9FF, accent, 0xFFFFD66B, 0xFFFF6B6B};
        // Two-by-two cards: the first two show '?', the other two show '1' and '2' from i - 1.
        for (int i = 0; i < 4; i++) {
            float cx = x + w * (0.22F + (i % 2) * 0.29F);
            float cy = y + h * (0.31F + (i / 2) * 0.23F);
            drawRectScreen(poseStack, bufferSource, cx, cy, cx + w * 0.21F, cy + h * 0.16F, colors[i]);
            drawTextCentered(poseStack, bufferSource, i < 2 ? "?" : String.valueOf(i - 1), cx + w * 0.105F, cy + h * 0.11F, 0xFFFFFFFF, big ? 0.38F : 0.20F);
        }
        drawTextCentered(poseStack, bufferSource, "MEMORY", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.32F : 0.16F);
    }

    /**
     * Short labels for cards and leaderboard rows; 12 and any other unlisted index read as
     * Settings.
     */
    private String shortMenuTitle(int index) {
        return switch (index) {
            case 0 -> "Pong";
            case 1 -> "Zombie";
            case 2 -> "Kart";
            case 3 -> "Fighter";
            case 4 -> "Runner";
            case 5 -> "Snake";
            case 6 -> "Puzzle";
            case 7 -> "Space";
            case 8 -> "Flappy";
            case 9 -> "Memory";
            case 10 -> "Store";
            case 11 -> "Scores";
            case 13 -> "Fishing";
            default -> "Settings";
        };
    }

    /**
     * Game hub for one game. A selected index that is not a game falls back to game 0, and the
     * option cursor is clamped to the four options. The lower panel's two detail lines follow the
     * cursor: on Difficulty they show the reward rules, on How To Play both help lines, and on
     * Play or Back Home the first help line plus the best-score line.
     */
    private void renderGameLaunchMenu(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int game = normalizeMenuIndex(tv.getSelectedGameIndex());
        if (!isGameMenuIndex(game)) game = 0;
        int option = clampInt(tv.getSelectedGameMenuIndex(), 0, 3);
        int color = MENU_COLORS[game];

        renderOsBackdrop(tv, poseStack, bufferSource, color, false);
        renderTopBar(tv, poseStack, bufferSource, "Game Hub");

        drawTextFit(poseStack, bufferSource, MENU_TITLES[game], 0.055f, 0.842f, UI_TEXT, 0.64f, 0.455f);
        drawTextFit(poseStack, bufferSource, MENU_SUBTITLES[game], 0.058f, 0.799f, UI_TEXT_MUTED, 0.31f, 0.48f);

        drawFocusFrame(poseStack, bufferSource, 0.055f, 0.230f, 0.455f, 0.755f, color);
        drawCoverBackdrop(poseStack, bufferSource, game, 0.069f, 0.244f, 0.372f, 0.497f, color);
        drawSimpleGameIcon(poseStack, bufferSource, game, 0.125f, 0.330f, 0.26f, 0.30f, color);
        drawStatusBadge(poseStack, bufferSource, menuStatus(tv, game), 0.175f, 0.262f, 0.335f, 0.310f, statusColor(game, tv));
        drawTextFitCentered(poseStack, bufferSource, bestLine(tv, game), 0.255f, 0.708f, 0xFFFFC857, 0.28f, 0.335f);

        drawSurface(poseStack, bufferSource, 0.490f, 0.340f, 0.945f, 0.755f, UI_SURFACE, UI_BORDER);
        drawTextFit(poseStack, bufferSource, "Ready to play", 0.520f, 0.714f, UI_TEXT, 0.48f, 0.350f);

        String[] options = { "Play", "Difficulty  " + tv.getDifficultyName(), "How To Play", "Back Home" };
        for (int i = 0; i < options.length; i++) {
            float y = 0.625f - i * 0.076f;
            boolean active = i == option;
            // Play uses the game colour, Difficulty the difficulty colour, How To Play the
            // UI_WARNING value and Back Home the UI_TEXT_MUTED value.
            int optionColor = i == 0 ? color : (i == 1 ? difficultyColor(tv) : (i == 2 ? 0xFFFFC857 : 0xFFA8B0BC));
            drawGameMenuOption(poseStack, bufferSource, options[i], y, active, optionColor);
        }

        drawSurface(poseStack, bufferSource, 0.490f, 0.170f, 0.945f, 0.310f, UI_SURFACE, UI_BORDER);
        String detailOne = option == 1 ? difficultyDetailLineOne(tv) : gameHelpLineOne(game);
        String detailTwo = option == 1 ? difficultyDetailLineTwo(tv, game) : (option == 2 ? gameHelpLineTwo(game) : bestLine(tv, game));
        drawTextWrapped(poseStack, bufferSource, detailOne, 0.515f, 0.278f, UI_TEXT, 0.280f, 0.405f, 0.030f);
        drawTextWrapped(poseStack, bufferSource, detailTwo, 0.515f, 0.214f, option == 1 ? difficultyColor(tv) : (option == 2 ? UI_TEXT_MUTED : 0xFFFFC857), 0.260f, 0.405f, 0.030f);
        renderBottomHints(poseStack, bufferSource, "W/S  Choose", "R-Click / Space  Select", "B  Home");
    }

    /**
     * Pause screen over the paused game's cover: the backdrop is dimmed, the cover art is drawn
     * large and then covered by a translucent sheet (alpha 0xA6) so the centred panel stays
     * readable. An index that is not a game falls back to game 0, and the cursor is clamped to the
     * three options.
     */
    private void renderPauseMenu(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int game = normalizeMenuIndex(tv.getPausedGameIndex());
        if (!isGameMenuIndex(game)) game = 0;
        int selected = clampInt(tv.getSelectedPauseIndex(), 0, 2);
        int color = MENU_COLORS[game];

        renderOsBackdrop(tv, poseStack, bufferSource, color, true);
        drawCoverBackdrop(poseStack, bufferSource, game, 0.035f, 0.120f, 0.930f, 0.730f, color);
        drawSimpleGameIcon(poseStack, bufferSource, game, 0.320f, 0.255f, 0.360f, 0.420f, color);
        drawRectScreen(poseStack, bufferSource, 0.0f, 0.105f, 1.0f, 0.875f, 0xA6090B10);

        renderTopBar(tv, poseStack, bufferSource, "Paused");

        drawSurface(poseStack, bufferSource, 0.245f, 0.175f, 0.755f, 0.795f, 0xF214171D, UI_BORDER);
        drawBrandMark(poseStack, bufferSource, 0.465f, 0.708f, 0.070f, color);
        drawTextCentered(poseStack, bufferSource, "PAUSED", 0.500f, 0.665f, UI_TEXT, 0.780f);
        drawTextFitCentered(poseStack, bufferSource, MENU_TITLES[game], 0.500f, 0.610f, UI_TEXT_MUTED, 0.350f, 0.390f);

        String[] options = { "Resume", "Restart Game", "Back To Game Hub" };
        for (int i = 0; i < options.length; i++) {
            float y = 0.485f - i * 0.090f;
            boolean active = i == selected;
            int optionColor = i == 0 ? 0xFF5ED79A : (i == 1 ? 0xFFFFC857 : 0xFF55C9FF);
            drawOptionRow(poseStack, bufferSource, options[i], "", 0.295f, y, 0.705f, y + 0.066f, active, optionColor);
        }
        drawTextCentered(poseStack, bufferSource, "GAME SESSION ACTIVE", 0.500f, 0.225f, color, 0.270f);
        renderBottomHints(poseStack, bufferSource, "W/S  Choose", "R-Click / Space  Select", "B  Resume");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    private void drawGameMenuOption(PoseStack poseStack, MultiBufferSource bufferSource, String text, float y, boolean active, int accent) {
        drawOptionRow(poseStack, bufferSource, text, "", 0.515f, y, 0.920f, y + 0.060f, active, accent);
    }

    /**
     * Help text by menu index; 9 and any index not tested fall through to the last line.
     */
    private String gameHelpLineOne(int game) {
        if (game == 0) return "Move paddle with W/S. Beat the rival to 5 points.";
        if (game == 1) return "Aim with movement keys and shoot with Right Click / Space.";
        if (game == 2) return "Steer left/right, collect coins, dodge traffic.";
        if (game == 3) return "Move, jump and punch. Win the couch fight.";
        if (game == 4) return "A/D changes lanes, Right Click jumps, S slides under bats.";
        if (game == 5) return "Turn with movement keys and eat the bright food.";
        if (game == 6) return "Move the falling block, drop it, and clear full rows.";
        if (game == 7) return "Move left/right and fire upward before enemies land.";
        if (game == 13) return "Cast at the perfect timing and build a fishing combo.";
        if (game == 8) return "Right Click or Space lifts you through the gates.";
        return "Flip two cards at a time and match every pair.";
    }

    private String gameHelpLineTwo(int game) {
        if (game == 0) return "P2 can join with another controller; otherwise AI plays.";
        if (game == 1) return "Clear all waves. Boss zombies are worth more score.";
        if (game == 2) return "Right Click / Space gives a boost. Finish distance for bonus coins.";
        if (game == 3) return "P2 can join; solo mode uses AI opponent.";
        if (game == 4) return "Collect coins, jump logs/lava and slide under flying mobs.";
        if (game == 5) return "Do not hit the walls or your own chain.";
        if (game == 6) return "Eight cleared lines completes the board.";
        if (game == 7) return "Reach 300 points before your lives run out.";
        if (game == 13) return "Perfect catches give extra score and bigger rewards.";
        if (game == 8) return "Survive long enough to hit the score target.";
        return "Fewer moves means a better reward.";
    }

    /**
     * Difficulty index 0 and 2 each have their own colour; any other value, including out-of-range
     * ones, gets the UI_WARNING value.
     */
    private int difficultyColor(BigTVBlockEntity tv) {
        if (tv.getSelectedDifficultyIndex() == 0) return 0xFF5EFF92;
        if (tv.getSelectedDifficultyIndex() == 2) return 0xFFFF6B6B;
        return 0xFFFFC857;
    }

    private String difficultyDetailLineOne(BigTVBlockEntity tv) {
        return "Difficulty changes AI, speed, waves and rewards.";
    }

    /**
     * Builds the second difficulty line from the difficulty name, a game-specific target read from
     * the TV and a reward phrase: index 2 reads +35%, index 0 -15%, anything else standard. Games
     * 5 to 9 have no case and share the arcade-pacing text.
     */
    private String difficultyDetailLineTwo(BigTVBlockEntity tv, int game) {
        String reward = tv.getSelectedDifficultyIndex() == 2 ? "+35% reward" : (tv.getSelectedDifficultyIndex() == 0 ? "safer, -15% reward" : "standard reward");
        if (game == 0) return tv.getDifficultyName() + " - first to " + tv.getPongWinScore() + ", " + reward;
        if (game == 1) return tv.getDifficultyName() + " - " + tv.getZombieFinalWave() + " waves, " + reward;
        if (game == 2) return tv.getDifficultyName() + " - finish " + tv.getKartFinishDistance() + "m, " + reward;
        if (game == 3) return tv.getDifficultyName() + " - AI pressure changes, " + reward;
        if (game == 4) return tv.getDifficultyName() + " - escape " + tv.getRunnerFinishDistance() + "m, " + reward;
        if (game == 13) return tv.getDifficultyName() + " - catch target " + tv.getFishingTargetScore() + ", " + reward;
        return tv.getDifficultyName() + " - arcade pacing, " + reward;
    }

    /**
     * Store screen with the item list on the left and a preview panel on the right. The selected
     * store index is clamped to 0..12 and sets the backdrop and preview accent; the list shows a
     * seven-row window of the display order.
     */
    private void renderStore(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeStoreIndex(tv.getSelectedStoreIndex());
        int selectedAccent = storeAccent(selected);

        renderOsBackdrop(tv, poseStack, bufferSource, selectedAccent, false);
        renderTopBar(tv, poseStack, bufferSource, "Store");

        drawTextFit(poseStack, bufferSource, "Store", 0.055f, 0.842f, UI_TEXT, 0.620f, 0.360f);
        drawTextFit(poseStack, bufferSource, "Games and visual themes for your console", 0.058f, 0.799f, UI_TEXT_MUTED, 0.300f, 0.500f);
        drawStatusBadge(poseStack, bufferSource, "WALLET  " + tv.getGameCoins() + " C", 0.760f, 0.797f, 0.940f, 0.842f, 0xFFFFC857);
        drawStatusBadge(poseStack, bufferSource, "ITEM " + (visibleStorePosition(selected) + 1) + "/" + VISIBLE_STORE_INDICES.length, 0.585f, 0.797f, 0.735f, 0.842f, selectedAccent);

        // Scroll window of visible rows, keeping the selection near the middle
        int selectedPosition = visibleStorePosition(selected);
        int visibleRows = 7;
        // The window start keeps the selection in the fourth row when possible and is clamped to
        // 0..6 (13 positions minus 7 rows): position 0 gives start 0, position 5 gives 2 (rows 2
        // to 8), position 12 gives 6 (rows 6 to 12).
        int start = Math.max(0, Math.min(selectedPosition - 3, VISIBLE_STORE_INDICES.length - visibleRows));
        int end = Math.min(VISIBLE_STORE_INDICES.length, start + visibleRows);
        for (int pos = start; pos < end; pos++) {
            int itemIndex = VISIBLE_STORE_INDICES[pos];
            float y = 0.690f - (pos - start) * 0.073f;
            boolean active = itemIndex == selected;
            int color = storeAccent(itemIndex);
            drawStoreRow(tv, poseStack, bufferSource, itemIndex, y, active, color);
        }
        // UP and DOWN appear when there are rows above the window start or below its end.
        if (start > 0) drawTextCentered(poseStack, bufferSource, "UP", 0.585f, 0.778f, UI_TEXT_MUTED, 0.220f);
        if (end < VISIBLE_STORE_INDICES.length) drawTextCentered(poseStack, bufferSource, "DOWN", 0.585f, 0.190f, UI_TEXT_MUTED, 0.200f);

        drawSurface(poseStack, bufferSource, 0.635f, 0.176f, 0.945f, 0.755f, UI_SURFACE, UI_BORDER);
        drawFocusFrame(poseStack, bufferSource, 0.665f, 0.520f, 0.915f, 0.720f, selectedAccent);

        // Games get their cover and icon in the preview; theme items get a gradient swatch with
        // the logo and two colour bars instead.
        int previewGame = gameIndexFromStoreIndex(selected);
        if (previewGame >= 0) {
            drawCoverBackdrop(poseStack, bufferSource, previewGame, 0.675f, 0.530f, 0.230f, 0.180f, selectedAccent);
            drawSimpleGameIcon(poseStack, bufferSource, previewGame, 0.720f, 0.565f, 0.140f, 0.110f, selectedAccent);
        } else {
            drawVerticalGradient(poseStack, bufferSource, 0.675f, 0.530f, 0.905f, 0.710f, mixColor(0xFF090B10, themeSecondary(tv), 0.18f), mixColor(0xFF0F1217, selectedAccent, 0.35f), 8);
            drawBrandMark(poseStack, bufferSource, 0.758f, 0.570f, 0.064f, selectedAccent);
            drawRectScreen(poseStack, bufferSource, 0.700f, 0.680f, 0.785f, 0.697f, selectedAccent);
            drawRectScreen(poseStack, bufferSource, 0.795f, 0.680f, 0.880f, 0.697f, themeSecondary(tv));
        }

        drawTextFit(poseStack, bufferSource, STORE_TITLES[selected], 0.665f, 0.474f, UI_TEXT, 0.480f, 0.250f);
        drawTextWrapped(poseStack, bufferSource, STORE_SUBTITLES[selected], 0.665f, 0.438f, UI_TEXT_MUTED, 0.270f, 0.250f, 0.030f);
        drawTextFit(poseStack, bufferSource, storeDetailLine(tv, selected), 0.665f, 0.370f, 0xFFFFC857, 0.280f, 0.250f);
        drawStatusBadge(poseStack, bufferSource, storeStatusText(tv, selected), 0.665f, 0.315f, 0.810f, 0.360f, storeStatusColor(tv, selected));
        String storeAction = storeActionLine(tv, selected);
        // The button state is keyed on the exact text NEED COINS returned by storeActionLine;
        // changing that text there without changing it here would draw an unaffordable item as an
        // active button.
        boolean canUse = !"NEED COINS".equals(storeAction);
        drawActionButton(poseStack, bufferSource, storeAction, 0.665f, 0.215f, 0.915f, 0.282f, canUse, canUse ? selectedAccent : 0xFFFF5F6D);
        renderBottomHints(poseStack, bufferSource, "W/S  Browse", "R-Click / Space  Select", "B  Home");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    /**
     * Settings screen with seven rows. The cursor is clamped to 0..6, which matches the length of
     * names, values, details and actions, so every lookup by selected stays in range. The accent
     * chosen here and the per-row accent in the loop follow the same sequence, so a change to one
     * has to be mirrored in the other.
     */
    private void renderSettings(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = clampInt(tv.getSelectedSettingsIndex(), 0, 6);
        int accent = selected == 0 ? 0xFF5ED79A : (selected == 1 ? 0xFF55C9FF : (selected == 2 ? themeAccent(tv) : (selected == 3 ? 0xFFFFC857 : (selected == 4 ? 0xFFFF5F6D : (selected == 5 ? 0xFFFF7061 : 0xFFA8B0BC)))));

        renderOsBackdrop(tv, poseStack, bufferSource, accent, false);
        renderTopBar(tv, poseStack, bufferSource, "Settings");

        drawText(poseStack, bufferSource, "Settings", 0.055f, 0.842f, UI_TEXT, 0.620f);
        drawTextFit(poseStack, bufferSource, "Screen, sound, players and console power", 0.058f, 0.799f, UI_TEXT_MUTED, 0.300f, 0.540f);

        String[] names = { "Sound", "Screen", "Theme", "Controllers", "Disconnect", "Power Off", "Back Home" };
        // The controllers row shows P1- for an empty first slot and AI for an empty second; the
        // disconnect row reads EMPTY only when both slots are empty.
        String[] values = {
                tv.isSoundEnabled() ? "ON" : "OFF",
                tv.isBrightScreen() ? "BRIGHT" : "DARK",
                themeName(tv),
                (tv.hasPlayerOne() ? "P1" : "P1-") + " / " + (tv.hasPlayerTwo() ? "P2" : "AI"),
                (!tv.hasPlayerOne() && !tv.hasPlayerTwo()) ? "EMPTY" : "READY",
                "STANDBY",
                "OPEN"
        };
        for (int i = 0; i < names.length; i++) {
            float y = 0.690f - i * 0.073f;
            boolean active = i == selected;
            int rowAccent = i == 0 ? 0xFF5ED79A : (i == 1 ? 0xFF55C9FF : (i == 2 ? themeAccent(tv) : (i == 3 ? 0xFFFFC857 : (i == 4 ? 0xFFFF5F6D : (i == 5 ? 0xFFFF7061 : 0xFFA8B0BC)))));
            drawSettingsRow(poseStack, bufferSource, names[i], values[i], y, active, rowAccent);
        }

        String[] details = {
                "Toggle audio on this TV.",
                "Use normal or bright screen.",
                "Cycle unlocked visual themes.",
                "View local and AI player slots.",
                "Clear players paired to this TV.",
                "Put the console into standby.",
                "Return to the game library."
        };
        String[] actions = {
                "TOGGLE SOUND",
                "CHANGE BRIGHTNESS",
                "CHANGE THEME",
                "VIEW PLAYER SLOTS",
                "DISCONNECT",
                "ENTER STANDBY",
                "BACK HOME"
        };
        drawSurface(poseStack, bufferSource, 0.635f, 0.176f, 0.945f, 0.755f, UI_SURFACE, UI_BORDER);
        drawBrandMark(poseStack, bufferSource, 0.758f, 0.626f, 0.066f, accent);
        drawTextFitCentered(poseStack, bufferSource, names[selected], 0.790f, 0.575f, UI_TEXT, 0.480f, 0.245f);
        drawStatusBadge(poseStack, bufferSource, values[selected], 0.700f, 0.500f, 0.880f, 0.548f, accent);
        drawTextWrapped(poseStack, bufferSource, details[selected], 0.675f, 0.454f, UI_TEXT_MUTED, 0.280f, 0.230f, 0.032f);

        // Side-panel control by row: a toggle for sound and for screen, two colour swatches for
        // theme, a controller glyph for the two player rows, and a fixed 72% bar for power and
        // back.
        if (selected == 0 || selected == 1) {
            boolean enabled = selected == 0 ? tv.isSoundEnabled() : tv.isBrightScreen();
            drawToggle(poseStack, bufferSource, 0.735f, 0.355f, 0.110f, 0.052f, enabled, accent);
            drawTextFitCentered(poseStack, bufferSource, enabled ? "ENABLED" : "DISABLED", 0.790f, 0.330f, enabled ? accent : UI_TEXT_DIM, 0.240f, 0.150f);
        } else if (selected == 2) {
            drawRectScreen(poseStack, bufferSource, 0.690f, 0.360f, 0.785f, 0.394f, themeAccent(tv));
            drawRectScreen(poseStack, bufferSource, 0.795f, 0.360f, 0.890f, 0.394f, themeSecondary(tv));
        } else if (selected == 3 || selected == 4) {
            drawControllerGlyph(poseStack, bufferSource, 0.720f, 0.325f, 0.140f, 0.095f, accent);
        } else {
            drawProgressBar(poseStack, bufferSource, 0.690f, 0.370f, 0.200f, 0.016f, 0.720f, accent);
        }
        drawActionButton(poseStack, bufferSource, actions[selected], 0.665f, 0.215f, 0.915f, 0.282f, true, accent);
        renderBottomHints(poseStack, bufferSource, "W/S  Choose", "R-Click / Space  Change", "B  Home");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    private void renderPsBackground(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeMenuIndex(tv.getSelectedMenuIndex());
        renderOsBackdrop(tv, poseStack, bufferSource, MENU_COLORS[selected], false);
    }

    /**
     * Shared top bar. The Games tab lights for Games, Game Hub and Paused; the other tabs light on
     * exact matches, with Leaderboard lighting SCORES. Tab x positions are fixed here, so a longer
     * label needs drawTab's width table and these positions changed together.
     */
    private void renderTopBar(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, String activeTab) {
        int accent = themeAccent(tv);
        int secondary = themeSecondary(tv);
        boolean gamesActive = activeTab.equals("Games") || activeTab.equals("Game Hub") || activeTab.equals("Paused");

        drawSoftRect(poseStack, bufferSource, 0.035f, 0.885f, 0.965f, 0.958f, 0.020f, 0xE6101319);
        drawRectScreen(poseStack, bufferSource, 0.055f, 0.883f, 0.945f, 0.888f, withAlpha(accent, 190));
        drawBrandMark(poseStack, bufferSource, 0.050f, 0.901f, 0.042f, accent);
        drawTextFit(poseStack, bufferSource, "CraftStation", 0.105f, 0.933f, UI_TEXT, 0.390f, 0.165f);
        drawTab(poseStack, bufferSource, "GAMES", 0.286f, gamesActive, accent);
        drawTab(poseStack, bufferSource, "STORE", 0.385f, activeTab.equals("Store"), secondary);
        drawTab(poseStack, bufferSource, "SCORES", 0.484f, activeTab.equals("Leaderboard"), 0xFFFFC857);
        drawTab(poseStack, bufferSource, "SETTINGS", 0.595f, activeTab.equals("Settings"), accent);

        drawStatusBadge(poseStack, bufferSource, "C " + tv.getGameCoins(), 0.725f, 0.899f, 0.835f, 0.943f, 0xFFFFC857);
        drawTextFitRight(poseStack, bufferSource, getClockText(tv), 0.940f, 0.930f, UI_TEXT, 0.380f, 0.085f);
    }

    /**
     * Saved preview-flip fields, returned by pushPreviewFlip so nested flips can be undone in
     * reverse order.
     */
    private record PreviewFlipState(boolean active, float y, float h) {
    }

    /**
     * Tab widths are chosen by label text: SETTINGS 0.108, SCORES 0.096 and anything else 0.086.
     * Active tabs get a tinted backing and an accent underline; the text is fitted to the width
     * minus 0.012.
     */
    private void drawTab(PoseStack poseStack, MultiBufferSource bufferSource, String label, float x, boolean active, int accent) {
        float width = label.equals("SETTINGS") ? 0.108f : label.equals("SCORES") ? 0.096f : 0.086f;
        if (active) {
            drawSoftRect(poseStack, bufferSource, x - 0.006f, 0.898f, x + width + 0.006f, 0.946f, 0.014f, withAlpha(accent, 34));
        }
        drawTextFitCentered(poseStack, bufferSource, label, x + width * 0.5f, 0.929f, active ? UI_TEXT : UI_TEXT_MUTED, active ? 0.29f : 0.26f, width - 0.012f);
        if (active) {
            drawSoftRect(poseStack, bufferSource, x + 0.012f, 0.895f, x + width - 0.012f, 0.901f, 0.003f, accent);
        }
    }

    /**
     * Library header with the two player badges and a position counter, such as 11/14 when Fishing
     * (index 13) is selected.
     */
    private void renderHeroTitle(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeMenuIndex(tv.getSelectedMenuIndex());
        int accent = MENU_COLORS[selected];
        drawText(poseStack, bufferSource, "Your Library", 0.055f, 0.846f, UI_TEXT, 0.54f);
        drawTextFit(poseStack, bufferSource, "Games, apps and local multiplayer", 0.057f, 0.807f, UI_TEXT_MUTED, 0.30f, 0.355f);
        String playerOne = tv.hasPlayerOne() ? tv.getPlayerOneName() : "P1 OPEN";
        String playerTwo = tv.hasPlayerTwo() ? tv.getPlayerTwoName() : "AI PLAYER";
        drawStatusBadge(poseStack, bufferSource, playerOne, 0.610f, 0.802f, 0.730f, 0.842f, tv.hasPlayerOne() ? 0xFF5ED79A : 0xFF6F7885);
        drawStatusBadge(poseStack, bufferSource, playerTwo, 0.740f, 0.802f, 0.860f, 0.842f, tv.hasPlayerTwo() ? 0xFF55C9FF : 0xFF6F7885);
        drawStatusBadge(poseStack, bufferSource, (visibleMenuPosition(selected) + 1) + "/" + VISIBLE_MENU_INDICES.length, 0.870f, 0.802f, 0.945f, 0.842f, accent);
    }

    /**
     * Five-card carousel over the display order. The start keeps the selection third when possible
     * and is clamped to 0..9 (14 positions minus 5). The active card is 0.244 wide against 0.140,
     * and x advances by each card's width plus 0.014, so a full row spans 0.244 + 4 × 0.140 + 4 ×
     * 0.014 = 0.86, from x 0.060 to 0.920. Arrows appear when entries exist beyond either end.
     */
    private void renderGameCarousel(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeMenuIndex(tv.getSelectedMenuIndex());
        int selectedPosition = visibleMenuPosition(selected);
        int visibleCount = 5;
        int start = Math.max(0, Math.min(selectedPosition - 2, VISIBLE_MENU_INDICES.length - visibleCount));
        int end = Math.min(VISIBLE_MENU_INDICES.length, start + visibleCount);
        float x = 0.060f;
        float gap = 0.014f;
        for (int pos = start; pos < end; pos++) {
            int index = VISIBLE_MENU_INDICES[pos];
            boolean active = index == selected;
            float width = active ? 0.244f : 0.140f;
            float height = active ? 0.178f : 0.152f;
            // The active card starts lower (0.138 against 0.151) and is taller (0.178 against
            // 0.152), so it extends past the others at both the top and the bottom.
            float y = active ? 0.138f : 0.151f;
            renderGameCard(tv, poseStack, bufferSource, index, x, y, width, height, active);
            x += width + gap;
        }
        if (start > 0) {
            drawText(poseStack, bufferSource, "<", 0.024f, 0.240f, UI_TEXT_MUTED, 0.34f);
        }
        if (end < VISIBLE_MENU_INDICES.length) {
            drawTextRight(poseStack, bufferSource, ">", 0.978f, 0.240f, UI_TEXT_MUTED, 0.34f);
        }
    }

    /**
     * One carousel card: frame, dark inset, cover and icon, a title strip near the bottom, and for
     * a game that is not installed a dimming sheet with a LOCKED badge.
     */
    private void renderGameCard(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, boolean active) {
        int color = MENU_COLORS[index];
        if (active) {
            drawFocusFrame(poseStack, bufferSource, x, y, x + w, y + h, color);
        } else {
            drawSurface(poseStack, bufferSource, x, y, x + w, y + h, UI_SURFACE, UI_BORDER);
        }
        drawSoftRect(poseStack, bufferSource, x + 0.008f, y + 0.042f, x + w - 0.008f, y + h - 0.009f, 0.012f, 0xFF0F1217);
        drawCoverBackdrop(poseStack, bufferSource, index, x + 0.010f, y + 0.044f, w - 0.020f, h - 0.055f, color);
        drawSimpleGameIcon(poseStack, bufferSource, index, x + w * 0.195f, y + h * 0.365f, w * 0.610f, h * 0.500f, color);
        drawRectScreen(poseStack, bufferSource, x + 0.008f, y + 0.040f, x + w - 0.008f, y + 0.073f, active ? 0xDB0A0C10 : 0xC20A0C10);
        drawTextFitCentered(poseStack, bufferSource, shortMenuTitle(index), x + w * 0.5f, y + 0.064f, active ? UI_TEXT : UI_TEXT_MUTED, active ? 0.25f : 0.22f, w - 0.022f);
        if (isGameMenuIndex(index) && !tv.isGameInstalled(index)) {
            drawRectScreen(poseStack, bufferSource, x + 0.010f, y + 0.075f, x + w - 0.010f, y + h - 0.011f, 0x9E090B10);
            drawStatusBadge(poseStack, bufferSource, "LOCKED", x + 0.022f, y + 0.094f, x + w - 0.022f, y + 0.132f, 0xFFFFC857);
        }
    }

    /**
     * Draws cover art with the preview flip set to this box, so rectangles laid out with y growing
     * downward from the box's top are mirrored into the screen's upward y. The previous flip state
     * is restored in finally, so an exception cannot leave later draws flipped.
     */
    private void drawCoverBackdrop(PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, int color) {
        PreviewFlipState previous = pushPreviewFlip(y, h);
        try {
            drawCoverBackdropContent(poseStack, bufferSource, index, x, y, w, h, color);
        } finally {
            restorePreviewFlip(previous);
        }
    }

    /**
     * The same backdrop for every index apart from the store (10), which gets an extra dark
     * square.
     */
    private void drawCoverBackdropContent(PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, int color) {
        drawRectScreen(poseStack, bufferSource, x, y, x + w, y + h, 0xFF07101E);
        drawRectScreen(poseStack, bufferSource, x, y + h * 0.62f, x + w, y + h, withAlpha(color, 28));
        for (int i = 0; i < 5; i++) {
            float gx = x + w * (0.12f + i * 0.17f);
            drawRectScreen(poseStack, bufferSource, gx, y + h * 0.08f, gx + 0.004f, y + h * 0.92f, withAlpha(color, 22));
        }
        if (index == 10) {
            drawRectScreen(poseStack, bufferSource, x + w * 0.18f, y + h * 0.20f, x + w * 0.82f, y + h * 0.80f, 0x22000000);
        }
    }

    /**
     * Same push, draw and restore pattern as drawCoverBackdrop, with the flip window set to the
     * icon's own box.
     */
    private void drawSimpleGameIcon(PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, int color) {
        PreviewFlipState previous = pushPreviewFlip(y, h);
        try {
            drawSimpleGameIconContent(poseStack, bufferSource, index, x, y, w, h, color);
        } finally {
            restorePreviewFlip(previous);
        }
    }

    /**
     * Icon per menu index: 4 to 9 and 13 delegate to the cover helpers, 10 draws the store glyph,
     * 11 a score list with '#1', and 12 or any other index the settings glyph.
     */
    private void drawSimpleGameIconContent(PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, int color) {
        if (index == 0) {
            drawPixelCharacter(poseStack, bufferSource, x + w * 0.08f, y + h * 0.24f, w * 0.22f, h * 0.54f, 0xFF5EFF92, 0xFF8B5A36);
            drawPixelCharacter(poseStack, bufferSource, x + w * 0.70f, y + h * 0.24f, w * 0.22f, h * 0.54f, 0xFFFF6B6B, 0xFF8B5A36);
            drawRectScreen(poseStack, bufferSource, x + w * 0.42f, y + h * 0.45f, x + w * 0.50f, y + h * 0.53f, 0xFFFFFFFF);
            drawRectScreen(poseStack, bufferSource, x + w * 0.33f, y + h * 0.48f, x + w * 0.39f, y + h * 0.51f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.53f, y + h * 0.48f, x + w * 0.59f, y + h * 0.51f, color);
        } else if (index == 1) {
            drawZombieIcon(poseStack, bufferSource, x + w * 0.30f, y + h * 0.18f, w * 0.40f, h * 0.66f);
            drawRectScreen(poseStack, bufferSource, x + w * 0.12f, y + h * 0.48f, x + w * 0.88f, y + h * 0.53f, 0x44FF6B6B);
            drawRectScreen(poseStack, bufferSource, x + w * 0.48f, y + h * 0.12f, x + w * 0.53f, y + h * 0.88f, 0x44FF6B6B);
        } else if (index == 2) {
            drawRectScreen(poseStack, bufferSource, x + w * 0.12f, y + h * 0.50f, x + w * 0.88f, y + h * 0.72f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.25f, y + h * 0.31f, x + w * 0.62f, y + h * 0.50f, 0xFFFF6B6B);
            drawRectScreen(poseStack, bufferSource, x + w * 0.20f, y + h * 0.70f, x + w * 0.33f, y + h * 0.84f, 0xFF050914);
            drawRectScreen(poseStack, bufferSource, x + w * 0.67f, y + h * 0.70f, x + w * 0.80f, y + h * 0.84f, 0xFF050914);
        } else if (index == 3) {
            drawPixelCharacter(poseStack, bufferSource, x + w * 0.12f, y + h * 0.23f, w * 0.25f, h * 0.58f, color, 0xFF8B5A36);
            drawPixelCharacter(poseStack, bufferSource, x + w * 0.63f, y + h * 0.23f, w * 0.25f, h * 0.58f, 0xFFFF6B6B, 0xFF8B5A36);
            drawRectScreen(poseStack, bufferSource, x + w * 0.42f, y + h * 0.56f, x + w * 0.58f, y + h * 0.60f, 0xFFFFC857);
        } else if (index == 4) {
            drawRunnerIcon(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 5) {
            drawSnakeCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 6) {
            drawPuzzleCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 7) {
            drawShooterCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 8) {
            drawFlappyCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 9) {
            drawMemoryCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 13) {
            drawFishingCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 10) {
            drawRectScreen(poseStack, bufferSource, x + w * 0.22f, y + h * 0.33f, x + w * 0.78f, y + h * 0.74f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.32f, y + h * 0.22f, x + w * 0.68f, y + h * 0.40f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.38f, y + h * 0.48f, x + w * 0.62f, y + h * 0.54f, 0xFF07101E);
        } else if (index == 11) {
            drawRectScreen(poseStack, bufferSource, x + w * 0.24f, y + h * 0.22f, x + w * 0.76f, y + h * 0.78f, 0xFF101827);
            for (int i = 0; i < 4; i++) {
                // Four bars of growing length, 18%, 26%, 34% and 42% of w, alternating two
                // colours.
                float yy = y + h * (0.30f + i * 0.11f);
                drawRectScreen(poseStack, bufferSource, x + w * 0.32f, yy, x + w * (0.50f + i * 0.08f), yy + h * 0.035f, i % 2 == 0 ? 0xFF6BE7FF : 0xFFFFC857);
            }
            drawTextCentered(poseStack, bufferSource, "#1", x + w * 0.5f, y + h * 0.72f, 0xFFFFFFFF, 0.33f);
        } else {
            drawRectScreen(poseStack, bufferSource, x + w * 0.24f, y + h * 0.24f, x + w * 0.76f, y + h * 0.76f, 0xFF26344C);
            drawRectScreen(poseStack, bufferSource, x + w * 0.43f, y + h * 0.12f, x + w * 0.57f, y + h * 0.88f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.12f, y + h * 0.43f, x + w * 0.88f, y + h * 0.57f, color);
        }
    }

    /**
     * Large info panel on the home screen. Apps always count as installed; a game that is not
     * installed shows VIEW IN STORE and its button uses the UI_WARNING value instead of the game
     * colour. The progress bar shows the carousel position out of 14, so 11/14 fills 0.786 of the
     * bar.
     */
    private void renderSelectedGameInfo(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeMenuIndex(tv.getSelectedMenuIndex());
        int color = MENU_COLORS[selected];
        boolean installed = !isGameMenuIndex(selected) || tv.isGameInstalled(selected);
        boolean opens = isGameMenuIndex(selected) || selected == 10 || selected == 12 || selected == 11;
        String action = isGameMenuIndex(selected)
                ? (installed ? "OPEN GAME" : "VIEW IN STORE")
                : selected == 10 ? "OPEN STORE" : selected == 11 ? "OPEN SCORES" : selected == 12 ? "OPEN SETTINGS" : "COMING SOON";

        drawSurface(poseStack, bufferSource, 0.055f, 0.372f, 0.945f, 0.782f, UI_SURFACE, UI_BORDER);
        drawRectScreen(poseStack, bufferSource, 0.055f, 0.755f, 0.475f, 0.782f, withAlpha(color, 210));
        drawTextFit(poseStack, bufferSource, MENU_TITLES[selected], 0.080f, 0.724f, UI_TEXT, 0.70f, 0.440f);
        drawTextFit(poseStack, bufferSource, MENU_SUBTITLES[selected], 0.082f, 0.671f, UI_TEXT_MUTED, 0.34f, 0.425f);

        drawStatusBadge(poseStack, bufferSource, menuStatus(tv, selected), 0.080f, 0.590f, 0.215f, 0.634f, statusColor(selected, tv));
        drawTextFit(poseStack, bufferSource, bestLine(tv, selected), 0.080f, 0.555f, 0xFFFFC857, 0.30f, 0.420f);

        int visiblePosition = visibleMenuPosition(selected);
        drawProgressBar(poseStack, bufferSource, 0.080f, 0.398f, 0.390f, 0.014f, (float) (visiblePosition + 1) / VISIBLE_MENU_INDICES.length, color);
        drawActionButton(poseStack, bufferSource, action, 0.080f, 0.438f, 0.355f, 0.505f, opens, installed ? color : 0xFFFFC857);

        drawFocusFrame(poseStack, bufferSource, 0.535f, 0.405f, 0.915f, 0.748f, color);
        drawCoverBackdrop(poseStack, bufferSource, selected, 0.548f, 0.418f, 0.354f, 0.317f, color);
        drawSimpleGameIcon(poseStack, bufferSource, selected, 0.610f, 0.475f, 0.230f, 0.205f, color);
        drawStatusBadge(poseStack, bufferSource, shortMenuTitle(selected), 0.630f, 0.430f, 0.820f, 0.474f, color);
    }

    /**
     * Stats line per menu index built from TV getters; 12 and any other index show the theme name.
     * The /6 and /10 totals are fixed text.
     */
    private String bestLine(BigTVBlockEntity tv, int selected) {
        if (selected == 0) return "Wins " + tv.getPongWins() + "  Best margin " + tv.getBestPongMargin();
        if (selected == 1) return "Best score " + tv.getBestZombieScore() + "  Acc " + tv.getBestZombieAccuracy() + "%";
        if (selected == 2) return "Best dist " + tv.getBestKartDistance() + "m  Score " + tv.getBestKartScore();
        if (selected == 3) return "Wins " + tv.getFighterWins();
        if (selected == 4) return "Best " + tv.getBestRunnerDistance() + "m  Score " + tv.getBestRunnerScore();
        if (selected == 5) return "Grow the chain  Score " + tv.getSnakeScore();
        if (selected == 6) return "Clear 8 lines  Lines " + tv.getPuzzleLines();
        if (selected == 7) return "Score " + tv.getShooterScore() + "  Lives " + tv.getShooterLives();
        if (selected == 8) return "Score " + tv.getFlappyScore() + "  Lives " + tv.getFlappyLives();
        if (selected == 9) return "Pairs " + tv.getMemoryMatches() + "/6  Moves " + tv.getMemoryMoves();
        if (selected == 13) return "Best catch " + tv.getBestFishingScore() + "  Combo " + tv.getBestFishingCombo();
        if (selected == 10) return "Wallet " + tv.getGameCoins() + " coins";
        if (selected == 11) return "Games " + tv.getTotalGamesPlayed() + "  Achievements " + tv.getAchievementCount() + "/10";
        return "Theme: " + themeName(tv);
    }

    /**
     * Result label in one of two colours depending on isLastNewBest, with the coin reward 0.040
     * below it.
     */
    private void drawResultRewardCentered(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, float centerX, float y) {
        int color = tv.isLastNewBest() ? 0xFFFFC857 : 0xFF5EFF92;
        drawTextFitCentered(poseStack, bufferSource, tv.getLastResultLabel(), centerX, y, color, 0.34f, 0.440f);
        drawTextFitCentered(poseStack, bufferSource, "+" + tv.getLastRewardCoins() + " Game Coins", centerX, y - 0.040f, 0xFF5EFF92, 0.32f, 0.420f);
    }

    /**
     * Games report installed or locked from the TV; apps read MENU_STATUS with the index clamped
     * into the table.
     */
    private String menuStatus(BigTVBlockEntity tv, int selected) {
        if (isGameMenuIndex(selected)) return tv.isGameInstalled(selected) ? "INSTALLED" : "LOCKED";
        return MENU_STATUS[clampInt(selected, 0, MENU_STATUS.length - 1)];
    }

    /**
     * Games use installed or locked colours; the store and scores share one colour, settings
     * another, and anything else the UI_WARNING value.
     */
    private int statusColor(int selected, BigTVBlockEntity tv) {
        if (isGameMenuIndex(selected)) return tv.isGameInstalled(selected) ? 0xFF5EFF92 : 0xFFFF6B6B;
        if (selected == 10 || selected == 11) return 0xFF5EFF92;
        if (selected == 12) return 0xFFFFFFFF;
        return 0xFFFFC857;
    }

    /**
     * Store list row: title on the left, and on the right the status text, which is INSTALLED,
     * OWNED, a price such as 40C, or -.
     */
    private void drawStoreRow(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, int index, float y, boolean active, int color) {
        float rowH = 0.062f;
        drawOptionRow(poseStack, bufferSource, STORE_TITLES[index], storeStatusText(tv, index), 0.055f, y, 0.605f, y + rowH, active, color);
    }

    /**
     * Games reuse their menu colour; item 10 and every other non-game item get fixed colours.
     */
    private int storeAccent(int index) {
        int game = gameIndexFromStoreIndex(index);
        if (game >= 0) return MENU_COLORS[game];
        if (index == 10) return 0xFF6BE7FF;
        return 0xFFFFD66B;
    }

    private int storeThemeIndex(int storeIndex) {
        if (storeIndex == 10) return 5;
        if (storeIndex == 11) return 6;
        return -1;
    }

    /**
     * Game items show INSTALLED or their price with C; theme items show OWNED or their price; an
     * index that is neither shows -.
     */
    private String storeStatusText(BigTVBlockEntity tv, int index) {
        int game = gameIndexFromStoreIndex(index);
        if (game >= 0) return tv.isGameInstalled(game) ? "INSTALLED" : tv.getGamePrice(game) + "C";
        int theme = storeThemeIndex(index);
        if (theme >= 0 && tv.isThemeUnlocked(theme)) return "OWNED";
        return theme >= 0 ? tv.getThemePrice(theme) + "C" : "-";
    }

    /**
     * Owned items get one colour, affordable items another and unaffordable items a third; a price
     * equal to the wallet counts as affordable.
     */
    private int storeStatusColor(BigTVBlockEntity tv, int index) {
        int game = gameIndexFromStoreIndex(index);
        if (game >= 0) return tv.isGameInstalled(game) ? 0xFF5EFF92 : tv.getGameCoins() >= tv.getGamePrice(game) ? 0xFFFFD66B : 0xFFFF6B6B;
        int theme = storeThemeIndex(index);
        if (theme >= 0 && tv.isThemeUnlocked(theme)) return 0xFF5EFF92;
        return theme >= 0 && tv.getGameCoins() >= tv.getThemePrice(theme) ? 0xFFFFD66B : 0xFFFF6B6B;
    }

    /**
     * Installed games show their best-score line and locked games their price; owned themes show a
     * ready note and unowned themes their price.
     */
    private String storeDetailLine(BigTVBlockEntity tv, int selected) {
        int game = gameIndexFromStoreIndex(selected);
        if (game >= 0) return tv.isGameInstalled(game) ? bestLine(tv, game) : "Price " + tv.getGamePrice(game) + "C";
        int theme = storeThemeIndex(selected);
        if (theme >= 0 && tv.isThemeUnlocked(theme)) return "Owned theme - ready to apply";
        return theme >= 0 ? "Price " + tv.getThemePrice(theme) + "C" : "Not available";
    }

    /**
     * Returns OPEN, UNLOCK, APPLY, BUY or NEED COINS; renderStore compares against the last text
     * to dim the button. An index that is neither a game nor a theme also gives NEED COINS.
     */
    private String storeActionLine(BigTVBlockEntity tv, int selected) {
        int game = gameIndexFromStoreIndex(selected);
        if (game >= 0) return tv.isGameInstalled(game) ? "OPEN" : tv.getGameCoins() >= tv.getGamePrice(game) ? "UNLOCK" : "NEED COINS";
        int theme = storeThemeIndex(selected);
        if (theme >= 0 && tv.isThemeUnlocked(theme)) return "APPLY";
        return theme >= 0 && tv.getGameCoins() >= tv.getThemePrice(theme) ? "BUY" : "NEED COINS";
    }

    private void drawSettingsRow(PoseStack poseStack, MultiBufferSource bufferSource,
                                 String name, String value, float y, boolean active, int accent) {
        float rowH = 0.062F;
        drawOptionRow(poseStack, bufferSource, name, value, 0.055F, y, 0.605F, y + rowH,
            active, accent);
    }

    /**
     * Bottom hint bar with three slots, each behind a small coloured marker: left-aligned, centred
     * and right-aligned text. Nulls become empty strings, and the bar is skipped only when all
     * three are empty.
     */
    private void renderBottomHints(PoseStack poseStack, MultiBufferSource bufferSource,
                                   String left, String center, String right) {
        String leftHint = left == null ? "" : left;
        String centerHint = center == null ? "" : center;
        String rightHint = right == null ? "" : right;
        if (leftHint.isEmpty() && centerHint.isEmpty() && rightHint.isEmpty()) {
            return;
        }

        drawSoftRect(poseStack, bufferSource, 0.035F, 0.040F, 0.965F, 0.108F, 0.018F,
            0xE6101319);
        drawSoftRect(poseStack, bufferSource, 0.052F, 0.060F, 0.062F, 0.088F, 0.004F,
            0xFF55C9FF);
        drawTextFit(poseStack, bufferSource, leftHint, 0.074F, 0.084F, UI_TEXT_MUTED, 0.27F, 0.255F);

        drawSoftRect(poseStack, bufferSource, 0.356F, 0.060F, 0.366F, 0.088F, 0.004F,
            0xFF5ED79A);
        drawTextFitCentered(poseStack, bufferSource, centerHint,
            0.515F, 0.084F, UI_TEXT, 0.28F, 0.275F);

        drawSoftRect(poseStack, bufferSource, 0.744F, 0.060F, 0.754F, 0.088F, 0.004F,
            0xFFFF7061);
        drawTextFitRight(poseStack, bufferSource, rightHint,
            0.938F, 0.084F, UI_TEXT_MUTED, 0.27F, 0.170F);
    }

    /**
     * Toast card 0.080 tall starting at y, with the title in the accent above the message; both
     * are fitted to 0.247 wide.
     */
    private void drawSystemToast(PoseStack poseStack, MultiBufferSource bufferSource, String title,
                                 String message, int accent, float y) {
        drawSurface(poseStack, bufferSource, 0.630F, y, 0.945F, y + 0.080F,
            UI_SURFACE_RAISED, UI_BORDER);
        drawSoftRect(poseStack, bufferSource, 0.645F, y + 0.014F, 0.658F, y + 0.066F,
            0.005F, accent);
        drawTextFit(poseStack, bufferSource, title, 0.673F, y + 0.058F, accent, 0.24F, 0.247F);
        drawTextFit(poseStack, bufferSource, message, 0.673F, y + 0.028F, UI_TEXT,
            0.31F, 0.247F);
    }

    /**
     * Shown while the menu message counter is positive. Outside settings the message is the last
     * result label under a CRAFTSTATION title; on the settings screen (mode 4) it describes the
     * current row's state under a SETTINGS title in the theme accent.
     */
    private void renderMenuToast(BigTVBlockEntity tv, PoseStack poseStack,
                                 MultiBufferSource bufferSource) {
        if (tv.getMenuMessageTicks() <= 0) {
            return;
        }
        String message = tv.getLastResultLabel();
        // Mode 4 is the settings screen: describe the setting that was just changed
        if (tv.getMode() == 4) {
            // Rows 5 and 6 have no case and fall to the default text.
            message = switch (clampInt(tv.getSelectedSettingsIndex(), 0, 6)) {
                case 0 -> tv.isSoundEnabled() ? "SOUND ENABLED" : "SOUND DISABLED";
                case 1 -> tv.isBrightScreen() ? "BRIGHT SCREEN" : "NORMAL SCREEN";
                case 2 -> "THEME  " + themeName(tv);
                case 3 -> "PLAYER SLOTS SHOWN";
                case 4 -> "CONTROLLERS OFFLINE";
                default -> "SETTING UPDATED";
            };
        }
        int accent = tv.getMode() == 4 ? themeAccent(tv) : 0xFF5ED79A;
        drawSystemToast(poseStack, bufferSource, tv.getMode() == 4
            ? "SETTINGS" : "CRAFTSTATION", message, accent, 0.665F);
    }

    /**
     * Scores screen: the two player slots, a profile summary and one row per game, all accented
     * with the scores app colour (menu 11).
     */
    private void renderLeaderboard(BigTVBlockEntity tv, PoseStack poseStack,
                                   MultiBufferSource bufferSource) {
        int accent = MENU_COLORS[11];
        renderOsBackdrop(tv, poseStack, bufferSource, accent, false);
        renderTopBar(tv, poseStack, bufferSource, "Leaderboard");

        drawTextFit(poseStack, bufferSource, "Top Scores", 0.055F, 0.842F, UI_TEXT,
            0.62F, 0.390F);
        drawTextFit(poseStack, bufferSource, "Best results saved locally on this TV",
            0.058F, 0.799F, UI_TEXT_MUTED, 0.30F, 0.500F);
        if (tv.getSofaModeTicks() > 0) {
            drawStatusBadge(poseStack, bufferSource, "SOFA MODE",
                0.785F, 0.797F, 0.940F, 0.842F, 0xFF5ED79A);
        }

        drawSurface(poseStack, bufferSource, 0.055F, 0.640F, 0.300F, 0.755F,
            UI_SURFACE, UI_BORDER);
        drawStatusBadge(poseStack, bufferSource, "P1",
            0.075F, 0.690F, 0.130F, 0.733F, tv.hasPlayerOne() ? 0xFF5ED79A : 0xFF6F7885);
        drawTextFit(poseStack, bufferSource, tv.hasPlayerOne()
                ? tv.getPlayerOneName() : "OPEN SLOT",
            0.150F, 0.718F, tv.hasPlayerOne() ? UI_TEXT : UI_TEXT_MUTED,
            0.34F, 0.125F);

        drawSurface(poseStack, bufferSource, 0.320F, 0.640F, 0.565F, 0.755F,
            UI_SURFACE, UI_BORDER);
        drawStatusBadge(poseStack, bufferSource, "P2",
            0.340F, 0.690F, 0.395F, 0.733F,
            tv.hasPlayerTwo() ? 0xFF55C9FF : 0xFF6F7885);
        drawTextFit(poseStack, bufferSource, tv.hasPlayerTwo()
                ? tv.getPlayerTwoName() : "AI / OPEN",
            0.415F, 0.718F, tv.hasPlayerTwo() ? UI_TEXT : UI_TEXT_MUTED,
            0.34F, 0.125F);

        drawSurface(poseStack, bufferSource, 0.585F, 0.640F, 0.945F, 0.755F,
            UI_SURFACE, UI_BORDER);
        drawTextFit(poseStack, bufferSource, "TV PROFILE", 0.610F, 0.723F,
            UI_TEXT_MUTED, 0.27F, 0.120F);
        drawTextFit(poseStack, bufferSource, tv.getTotalGamesPlayed() + " GAMES",
            0.610F, 0.680F, UI_TEXT, 0.34F, 0.100F);
        drawTextFit(poseStack, bufferSource, tv.getAchievementCount() + "/10 TROPHIES",
            0.725F, 0.680F, 0xFFFFC857, 0.30F, 0.115F);
        drawStatusBadge(poseStack, bufferSource, tv.getGameCoins() + " C",
            0.850F, 0.665F, 0.925F, 0.710F, 0xFFFFC857);

        drawSurface(poseStack, bufferSource, 0.055F, 0.140F, 0.945F, 0.610F,
            UI_SURFACE, UI_BORDER);
        drawTextFit(poseStack, bufferSource, "GAME", 0.080F, 0.575F, UI_TEXT_DIM, 0.25F, 0.160F);
        drawTextFitRight(poseStack, bufferSource, "PLAYER  SCORE", 0.920F, 0.575F,
            UI_TEXT_DIM, 0.25F, 0.180F);
        drawRectScreen(poseStack, bufferSource, 0.080F, 0.548F, 0.920F, 0.553F,
            withAlpha(accent, 150));

        // Game indices shown in the leaderboard, laid out in two columns of six
        int[] games = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13};
        for (int i = 0; i < games.length; i++) {
            int game = games[i];
            // i below 6 goes to the left column; i % 6 restarts the rows for the right column,
            // which ends up with five rows for i 6 to 10.
            float x = i < 6 ? 0.080F : 0.515F;
            float y = 0.492F - (i % 6) * 0.060F;
            drawCompactLeaderboardRow(tv, poseStack, bufferSource, game, x, y,
                MENU_COLORS[game]);
        }

        renderBottomHints(poseStack, bufferSource, "A/D  Navigate", "R-Click  Home", "B  Home");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    /**
     * Row 0.405 wide and 0.046 tall. A score of zero or less counts as no score and shows NO SCORE
     * in muted colours; otherwise the name and score are right-aligned within 0.205.
     */
    private void drawCompactLeaderboardRow(BigTVBlockEntity tv, PoseStack poseStack,
                                           MultiBufferSource bufferSource, int game, float x,
                                           float y, int accent) {
        int score = tv.getLeaderboardScore(game);
        String name = tv.getLeaderboardName(game);
        boolean hasScore = score > 0;
        drawSoftRect(poseStack, bufferSource, x, y, x + 0.405F, y + 0.046F, 0.010F,
            hasScore ? 0xC41B2028 : 0x8C14171D);
        drawSoftRect(poseStack, bufferSource, x + 0.008F, y + 0.010F, x + 0.020F,
            y + 0.036F, 0.004F, hasScore ? accent : 0xFF6F7885);
        drawTextFit(poseStack, bufferSource, shortMenuTitle(game), x + 0.032F,
            y + 0.032F, hasScore ? UI_TEXT : UI_TEXT_MUTED, 0.26F, 0.145F);
        drawTextFitRight(poseStack, bufferSource, hasScore
            ? name + "  " + score : "NO SCORE", x + 0.392F, y + 0.032F,
            hasScore ? 0xFFFFC857 : UI_TEXT_DIM, 0.24F, 0.205F);
    }

    /**
     * Drawn after every screen while its counter is positive, but never during boot. While a menu
     * message counter also runs it moves down to 0.573, so the two 0.080-tall toasts stack with a
     * 0.012 gap; the test reads only that counter, not whether the current screen drew the menu
     * toast.
     */
    private void renderAchievementToast(BigTVBlockEntity tv, PoseStack poseStack,
                                        MultiBufferSource bufferSource) {
        if (tv.getAchievementToastTicks() <= 0 || tv.getBootTicks() > 0) {
            return;
        }
        float y = tv.getMenuMessageTicks() > 0 ? 0.573F : 0.665F;
        drawSystemToast(poseStack, bufferSource, "TROPHY UNLOCKED",
            tv.getAchievementToastText(), 0xFFFFC857, y);
    }

    /**
     * Standby screen. pulse = 0.5 + 0.5·sin(tick·0.1) runs 0..1 with a period of about 63 ticks;
     * the accent mixes from the UI_CORAL value toward the UI_PRIMARY value by up to 22%, and the
     * glow alpha swings between 16 and 32.
     */
    private void renderStandbyScreen(BigTVBlockEntity tv, PoseStack poseStack,
                                     MultiBufferSource bufferSource) {
        int tick = tv.getIdleAnimationTicks();
        float pulse = 0.5F + 0.5F * (float) Math.sin(tick * 0.100F);
        int accent = mixColor(0xFFFF7061, 0xFF55C9FF, pulse * 0.22F);

        drawVerticalGradient(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 1.0F,
            0xFF050608, 0xFF0C0E12, 12);
        drawTextFitRight(poseStack, bufferSource, getClockText(tv),
            0.935F, 0.925F, withAlpha(UI_TEXT_MUTED, 185), 0.38F, 0.125F);
        drawSoftRect(poseStack, bufferSource, 0.405F, 0.555F, 0.595F, 0.745F, 0.055F,
            withAlpha(accent, 16 + Math.round(pulse * 16.0F)));
        drawBrandMark(poseStack, bufferSource, 0.455F, 0.605F, 0.090F, withAlpha(accent, 190));
        drawTextCentered(poseStack, bufferSource, "CRAFTSTATION",
            0.500F, 0.525F, UI_TEXT_MUTED, 0.440F);
        drawStatusBadge(poseStack, bufferSource, "STANDBY", 0.405F, 0.430F, 0.595F, 0.480F,
            accent);
        drawControllerGlyph(poseStack, bufferSource, 0.435F, 0.275F, 0.130F, 0.090F, accent);
        drawTextCentered(poseStack, bufferSource, "R-CLICK CONTROLLER TO WAKE",
            0.500F, 0.225F, UI_TEXT_DIM, 0.300F);
    }

    /**
     * Shown when a powered TV has no console. search = 0.22 + 0.56·(0.5 + 0.5·sin(tick·0.13))
     * swings between 0.22 and 0.78.
     */
    private void renderNoConsoleScreen(BigTVBlockEntity tv, PoseStack poseStack,
                                       MultiBufferSource bufferSource) {
        int tick = tv.getIdleAnimationTicks();
        float search = 0.22F + 0.56F * (0.5F + 0.5F * (float) Math.sin(tick * 0.130F));
        renderOsBackdrop(tv, poseStack, bufferSource, 0xFFFFC857, false);
        drawBrandMark(poseStack, bufferSource, 0.055F, 0.895F, 0.050F, 0xFFFFC857);
        drawTextFit(poseStack, bufferSource, "CraftStation", 0.120F, 0.930F,
            UI_TEXT, 0.43F, 0.250F);
        drawTextFitRight(poseStack, bufferSource, getClockText(tv), 0.935F, 0.928F,
            UI_TEXT_MUTED, 0.36F, 0.120F);

        drawSurface(poseStack, bufferSource, 0.155F, 0.190F, 0.845F, 0.825F,
            UI_SURFACE, UI_BORDER);
        drawConsoleGlyph(poseStack, bufferSource, 0.245F, 0.565F, 0.190F, 0.145F, 0xFFFFC857);
        drawControllerGlyph(poseStack, bufferSource, 0.570F, 0.565F, 0.180F, 0.135F, 0xFF55C9FF);
        // Searching indicator: dots light up as the search value pulses
        for (int i = 0; i < 5; i++) {
            float x = 0.445F + i * 0.026F;
            // The lit dot count is round(search × 5): 0.22 gives 1 and 0.78 gives 4, so between
            // one and four of the five dots are lit at any time.
            drawSoftRect(poseStack, bufferSource, x, 0.625F, x + 0.012F, 0.637F, 0.005F,
                withAlpha(i < Math.round(search * 5.0F) ? 0xFFFFC857 : 0xFF6F7885, 190));
        }

        drawTextCentered(poseStack, bufferSource, "CONSOLE NOT FOUND",
            0.500F, 0.500F, UI_TEXT, 0.680F);
        drawTextFitCentered(poseStack, bufferSource, "Place a CraftStation Console within 6 blocks",
            0.500F, 0.430F, UI_TEXT_MUTED, 0.340F, 0.560F);
        drawTextFitCentered(poseStack, bufferSource, "The TV will connect automatically",
            0.500F, 0.380F, UI_TEXT_DIM, 0.290F, 0.480F);
        drawActionButton(poseStack, bufferSource, "SEARCHING FOR CONSOLE",
            0.330F, 0.250F, 0.670F, 0.315F, false, 0xFFFFC857);
    }

    private void renderBootOverlay(BigTVBlockEntity tv, PoseStack poseStack,
                                   MultiBufferSource bufferSource) {
        int ticks = tv.getBootTicks();
        // Boot runs for 70 ticks; progress goes from 0 to 1 as the remaining ticks count down
        float progress = clampFloat((70.0F - ticks) / 70.0F, 0.0F, 1.0F);
        // Smoothstep easing, slow at both ends: with 56 ticks left progress is 0.2 and ease 0.104
        // (shown as 10%); with 35 left both are 0.5. Counts above 70 clamp progress to 0.
        float ease = progress * progress * (3.0F - 2.0F * progress);
        int accent = themeAccent(tv);
        int secondary = themeSecondary(tv);
        int tick = tv.getIdleAnimationTicks();
        float pulse = 0.5F + 0.5F * (float) Math.sin((tick + progress * 24.0F) * 0.160F);
        // Stage text switches at 34% and 72% of progress, while the three badges turn to the
        // success colour at 22%, 58% and 88%, so text and badges change at different moments.
        String stage = progress < 0.34F
            ? "STARTING CONSOLE"
            : (progress < 0.72F ? "LOADING LOCAL PROFILE" : "PREPARING YOUR LIBRARY");

        renderOsBackdrop(tv, poseStack, bufferSource, accent, false);
        drawRectScreen(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 1.0F, 0x50000000);
        drawSoftRect(poseStack, bufferSource, 0.390F, 0.560F, 0.610F, 0.780F, 0.070F,
            withAlpha(accent, 18 + Math.round(pulse * 22.0F)));
        drawSoftRect(poseStack, bufferSource, 0.420F, 0.590F, 0.580F, 0.750F, 0.052F,
            withAlpha(secondary, 16 + Math.round(pulse * 16.0F)));
        drawBrandMark(poseStack, bufferSource, 0.455F, 0.625F, 0.090F, accent);
        drawTextCentered(poseStack, bufferSource, "CRAFTSTATION",
            0.500F, 0.535F, UI_TEXT, 0.720F);
        drawTextCentered(poseStack, bufferSource, stage,
            0.500F, 0.475F, withAlpha(secondary, 230), 0.320F);

        drawSurface(poseStack, bufferSource, 0.245F, 0.245F, 0.755F, 0.410F,
            UI_SURFACE, UI_BORDER);
        drawProgressBar(poseStack, bufferSource, 0.285F, 0.325F, 0.430F, 0.020F,
            ease, accent);
        drawTextFit(poseStack, bufferSource, "SYSTEM", 0.285F, 0.292F, UI_TEXT_DIM,
            0.240F, 0.100F);
        drawTextFitRight(poseStack, bufferSource,
            Math.round(ease * 100.0F) + "%", 0.715F, 0.292F, UI_TEXT, 0.340F, 0.080F);

        int coreColor = progress >= 0.22F ? 0xFF5ED79A : 0xFF6F7885;
        int profileColor = progress >= 0.58F ? 0xFF5ED79A : 0xFF6F7885;
        int libraryColor = progress >= 0.88F ? 0xFF5ED79A : 0xFF6F7885;
        drawStatusBadge(poseStack, bufferSource, "CORE",
            0.285F, 0.365F, 0.405F, 0.397F, coreColor);
        drawStatusBadge(poseStack, bufferSource, "PROFILE",
            0.440F, 0.365F, 0.560F, 0.397F, profileColor);
        drawStatusBadge(poseStack, bufferSource, "LIBRARY",
            0.595F, 0.365F, 0.715F, 0.397F, libraryColor);
    }

    /**
     * Corner brackets in the theme accent, two strokes per corner, inset 0.032 from each screen
     * edge.
     */
    private void renderSelectFlash(BigTVBlockEntity tv, PoseStack poseStack,
                                   MultiBufferSource bufferSource) {
        int accent = themeAccent(tv);
        // Alpha rises by 9 per flash tick and is clamped by withAlpha: 10 ticks give 116, 25 give
        // 251, and 26 or more reach 255.
        int alpha = 26 + tv.getSelectFlashTicks() * 9;
        int flash = withAlpha(accent, alpha);
        float inset = 0.032F;
        float length = 0.105F;
        float stroke = 0.008F;

        // Corner brackets: two strokes per corner
        drawRectScreen(poseStack, bufferSource, inset, inset, inset + length, inset + stroke, flash);
        drawRectScreen(poseStack, bufferSource, inset, inset, inset + stroke, inset + length, flash);
        drawRectScreen(poseStack, bufferSource, 1.0F - inset - length, inset, 1.0F - inset, inset + stroke, flash);
        drawRectScreen(poseStack, bufferSource, 1.0F - inset - stroke, inset, 1.0F - inset, inset + length, flash);
        drawRectScreen(poseStack, bufferSource, inset, 1.0F - inset - stroke, inset + length, 1.0F - inset, flash);
        drawRectScreen(poseStack, bufferSource, inset, 1.0F - inset - length, inset + stroke, 1.0F - inset, flash);
        drawRectScreen(poseStack, bufferSource, 1.0F - inset - length, 1.0F - inset - stroke, 1.0F - inset, 1.0F - inset, flash);
        drawRectScreen(poseStack, bufferSource, 1.0F - inset - stroke, 1.0F - inset - length, 1.0F - inset, 1.0F - inset, flash);
    }

    /**
     * Pong court. Paddle and ball y values from the TV run 0.08..0.92 and are remapped into the
     * court's 0.17..0.84 band, while ball x is used as given. finished swaps the hint bar for the
     * winner overlay and hides the serve countdown.
     */
    private void renderPong(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int p1Color = 0xFF55E6A5;
        int p2Color = 0xFFFFC857;
        int tick = tv.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, 0xFF05070C, 0xFF10192A, 0xFF55C9FF, tick);
        drawSurface(poseStack, bufferSource, 0.035F, 0.120F, 0.965F, 0.858F,
            0xD90A101B, 0xFF253247);
        for (int i = 0; i < 7; i++) {
            float y = 0.170F + i * 0.098F;
            drawRectScreen(poseStack, bufferSource, 0.065F, y, 0.935F, y + 0.003F,
                withAlpha(i % 2 == 0 ? p1Color : p2Color, 13));
        }
        // Dashed center line
        for (int i = 0; i < 8; i++) {
            float y1 = 0.150F + i * 0.088F;
            drawSoftRect(poseStack, bufferSource, 0.495F, y1, 0.505F, y1 + 0.044F,
                0.004F, 0xFF485468);
        }

        // Game coordinates (0.08..0.92) are mapped into the court area of the screen
        float paddleH = 0.182F;
        // Remap: 0.17 + clamp((y - 0.08) / 0.84) × 0.67. A paddle at 0.5 lands at 0.505, and
        // values outside 0.08..0.92 pin to the ends of the band.
        float paddleOneY = 0.170F + clampFloat((tv.getPaddleOneY() - 0.080F) / 0.840F, 0.0F, 1.0F) * 0.670F;
        float paddleTwoY = 0.170F + clampFloat((tv.getPaddleTwoY() - 0.080F) / 0.840F, 0.0F, 1.0F) * 0.670F;
        drawGlowRect(poseStack, bufferSource, 0.068F, paddleOneY - paddleH / 2.0F,
            0.092F, paddleOneY + paddleH / 2.0F, p1Color);
        drawGlowRect(poseStack, bufferSource, 0.908F, paddleTwoY - paddleH / 2.0F,
            0.932F, paddleTwoY + paddleH / 2.0F, p2Color);

        float ballSize = 0.038F;
        float ballY = 0.170F + clampFloat((tv.getBallY() - 0.080F) / 0.840F, 0.0F, 1.0F) * 0.670F;
        drawSoftRect(poseStack, bufferSource, tv.getBallX() - 0.030F, ballY - 0.030F,
            tv.getBallX() + 0.030F, ballY + 0.030F, 0.014F, 0x2655C9FF);
        drawGlowRect(poseStack, bufferSource, tv.getBallX() - ballSize / 2.0F,
            ballY - ballSize / 2.0F, tv.getBallX() + ballSize / 2.0F,
            ballY + ballSize / 2.0F, 0xFFF4F7FA);

        if (tv.getRoundPauseTicks() > 0 && !finished) {
            drawSurface(poseStack, bufferSource, 0.350F, 0.405F, 0.650F, 0.590F,
                UI_SURFACE_RAISED, 0xFF43536A);
            // Countdown from the pause counter in 8-tick steps: 1 to 8 shows GO!, 9 to 16 shows 2,
            // 17 to 24 shows 3, and 25 and up READY.
            int step = Math.max(0, (tv.getRoundPauseTicks() - 1) / 8);
            String count = step >= 3 ? "READY" : (step == 2 ? "3" : (step == 1 ? "2" : "GO!"));
            drawTextCentered(poseStack, bufferSource, count, 0.500F, 0.535F,
                UI_TEXT, step >= 2 ? 0.920F : 1.100F);
            drawTextCentered(poseStack, bufferSource, "NEXT SERVE", 0.500F, 0.465F,
                UI_TEXT_MUTED, 0.300F);
        }

        renderGameHud(poseStack, bufferSource, "MINE PONG",
            "FIRST TO " + tv.getPongWinScore() + " - " + tv.getDifficultyName(),
            "P1 " + tv.getScoreOne() + "  |  " + tv.getScoreTwo() + " P2",
            p1Color, difficultyColor(tv));
        drawStatusBadge(poseStack, bufferSource, "P1", 0.060F, 0.790F, 0.135F, 0.835F, p1Color);
        drawStatusBadge(poseStack, bufferSource, "P2", 0.865F, 0.790F, 0.940F, 0.835F, p2Color);

        if (finished) {
            renderWinnerOverlay(tv, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "W/S: move", "P: pause", "B: menu");
        }
    }

    /**
     * A win by slot 1, or by slot 2 when a second player is present, counts as a player victory;
     * an AI win gets the GAME OVER framing in the danger colour.
     */
    private void renderWinnerOverlay(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        boolean playerVictory = tv.getWinningSlot() == 1
            || (tv.getWinningSlot() == 2 && tv.hasPlayerTwo());
        String winner = tv.getWinningSlot() == 1 ? "P1 WINS" : (tv.hasPlayerTwo() ? "P2 WINS" : "AI WINS");
        int winnerColor = tv.getWinningSlot() == 1 ? 0xFF55E6A5 : 0xFFFFC857;
        renderArcadeFinished(tv, poseStack, bufferSource, winner,
            "FINAL  " + tv.getScoreOne() + " - " + tv.getScoreTwo(),
            tv.getDifficultyName(), playerVictory, winnerColor);
    }

    /**
     * Zombie shop between waves. The damage and reload rows show MAX once their level reaches 3
     * and otherwise the cost from the TV; the life and next-wave prices are fixed text. The cursor
     * is clamped to the four items.
     */
    private void renderZombieShop(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        int ticks = blockEntity.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, 0xFF040A07, 0xFF10251A, 0xFF5ED79A, ticks);
        renderGameHud(poseStack, bufferSource, "FIELD ARMORY", "WAVE " + blockEntity.getZombieWave() + " CLEAR",
                blockEntity.getGameCoins() + " COINS", 0xFF5ED79A, 0xFFFFC857);

        drawText(poseStack, bufferSource, "UPGRADE LOADOUT", 0.060F, 0.820F, UI_TEXT, 0.62F);
        drawTextFit(poseStack, bufferSource, "Prepare before the next wave", 0.062F, 0.775F, UI_TEXT_MUTED, 0.34F, 0.430F);
        String[] items = {"Damage +1", "Faster Reload", "Restore Life", "Next Wave"};
        String[] states = {
                blockEntity.getZombieDamageLevel() >= 3 ? "MAX" : blockEntity.getZombieDamageUpgradeCost() + "C",
                blockEntity.getZombieReloadLevel() >= 3 ? "MAX" : blockEntity.getZombieReloadUpgradeCost() + "C",
                "18C",
                "FREE"
        };
        int selected = clampInt(blockEntity.getSelectedZombieShopIndex(), 0, items.length - 1);
        for (int i = 0; i < items.length; i++) {
            float y = 0.635F - i * 0.100F;
            boolean active = i == selected;
            int accent = i == 0 ? 0xFFFF6B6B : i == 1 ? 0xFF6BE7FF : i == 2 ? 0xFF5EFF92 : 0xFFFFC857;
            drawSurface(poseStack, bufferSource, 0.060F, y, 0.620F, y + 0.078F,
                    active ? mixColor(UI_SURFACE_RAISED, accent, 0.13F) : UI_SURFACE, active ? accent : UI_BORDER);
            if (active) {
                drawSoftRect(poseStack, bufferSource, 0.072F, y + 0.015F, 0.094F, y + 0.063F, 0.006F, accent);
            }
            drawTextFit(poseStack, bufferSource, items[i], 0.112F, y + 0.052F,
                    active ? UI_TEXT : UI_TEXT_MUTED, 0.39F, 0.295F);
            drawStatusBadge(poseStack, bufferSource, states[i], 0.485F, y + 0.016F, 0.600F, y + 0.062F, accent);
        }

        drawSurface(poseStack, bufferSource, 0.655F, 0.300F, 0.940F, 0.720F, UI_SURFACE, UI_BORDER);
        drawText(poseStack, bufferSource, "CURRENT KIT", 0.685F, 0.670F, UI_TEXT, 0.45F);
        drawStatusBadge(poseStack, bufferSource, "LIVES " + blockEntity.getZombieLives(), 0.685F, 0.595F, 0.910F, 0.642F, 0xFF5ED79A);
        drawText(poseStack, bufferSource, "DAMAGE  " + blockEntity.getZombieShotDamage(), 0.685F, 0.545F, UI_TEXT_MUTED, 0.33F);
        // Upgrade levels become bars as level / 3, so level 2 fills two thirds.
        drawHudMeter(poseStack, bufferSource, 0.685F, 0.505F, 0.225F, blockEntity.getZombieDamageLevel() / 3.0F, 0xFFFF5F6D);
        drawText(poseStack, bufferSource, "RELOAD  " + blockEntity.getZombieShootCooldown() + "T", 0.685F, 0.460F, UI_TEXT_MUTED, 0.33F);
        drawHudMeter(poseStack, bufferSource, 0.685F, 0.420F, 0.225F, blockEntity.getZombieReloadLevel() / 3.0F, 0xFF55C9FF);
        drawTextFit(poseStack, bufferSource, "NEXT  WAVE " + (blockEntity.getZombieWave() + 1) + " / " + blockEntity.getZombieFinalWave(),
                0.685F, 0.365F, 0xFFFFC857, 0.31F, 0.225F);

        renderBottomHints(poseStack, bufferSource, "W/S: choose", "R-Click/Space: buy", "B: next wave");
        renderMenuToast(blockEntity, poseStack, bufferSource);
    }

    /**
     * Zombie arena. Slots 0 to 7 are drawn only when active, in slot order, so later slots overlap
     * earlier ones; the P2 crosshair appears only with a second player, and the hit and wave-intro
     * overlays are suppressed on the finished screen.
     */
    private void renderZombieDefense(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource, boolean completed) {
        int ticks = blockEntity.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, 0xFF040806, 0xFF122018, 0xFF5ED79A, ticks);

        drawSurface(poseStack, bufferSource, 0.035F, 0.125F, 0.965F, 0.860F, 0xE609110C, 0xFF263B2D);
        for (int i = 0; i < 9; i++) {
            float x = 0.065F + i * 0.108F;
            drawRectScreen(poseStack, bufferSource, x, 0.150F, x + 0.003F, 0.835F, 0x182F6040);
        }
        for (int i = 0; i < 6; i++) {
            float y = 0.180F + i * 0.105F;
            drawRectScreen(poseStack, bufferSource, 0.055F, y, 0.945F, y + 0.003F, 0x142F6040);
        }

        // The core glow width pulses in ten steps, advancing every 3 ticks: (ticks / 3 % 10) / 10
        // runs from 0.0 to 0.9.
        float pulse = (ticks / 3 % 10) / 10.0F;
        drawSoftRect(poseStack, bufferSource, 0.465F - pulse * 0.006F, 0.140F, 0.535F + pulse * 0.006F, 0.842F, 0.018F, 0x2639E779);
        drawGlowRect(poseStack, bufferSource, 0.485F, 0.158F, 0.515F, 0.824F, 0xFF5ED79A);

        drawRectScreen(poseStack, bufferSource, 0.055F, 0.132F, 0.945F, 0.148F, 0xFF21352A);
        drawRectScreen(poseStack, bufferSource, 0.055F, 0.148F, 0.945F, 0.165F, 0xFF0A140E);

        for (int i = 0; i < 8; i++) {
            if (blockEntity.isZombieActive(i)) {
                renderZombie(poseStack, bufferSource, blockEntity.getZombieX(i), blockEntity.getZombieY(i),
                        blockEntity.getZombieHealth(i), blockEntity.getZombieType(i));
            }
        }

        renderCrosshair(poseStack, bufferSource, blockEntity.getCrosshairOneX(), blockEntity.getCrosshairOneY(), 0xFF75C8FF, "P1");
        if (blockEntity.hasPlayerTwo()) {
            renderCrosshair(poseStack, bufferSource, blockEntity.getCrosshairTwoX(), blockEntity.getCrosshairTwoY(), 0xFFFFC857, "P2");
        }
        if (blockEntity.getZombieHitEffectTicks() > 0 && !completed) {
            renderZombieHitEffect(blockEntity, poseStack, bufferSource);
        }
        if (blockEntity.getZombieWaveIntroTicks() > 0 && !completed) {
            renderZombieWaveIntro(blockEntity, poseStack, bufferSource);
        }

        renderGameHud(poseStack, bufferSource, "ZOMBIE DEFENSE",
                "WAVE " + blockEntity.getZombieWave() + "/" + blockEntity.getZombieFinalWave() + " - LIVES " + blockEntity.getZombieLives(),
                "SCORE " + blockEntity.getZombieScore(), 0xFF5ED79A, difficultyColor(blockEntity));
        // A wave target of zero or less shows an empty meter instead of dividing by zero.
        float progress = blockEntity.getZombieWaveTarget() <= 0 ? 0.0F
                : blockEntity.getZombieKillsInWave() / (float) blockEntity.getZombieWaveTarget();
        drawHudMeter(poseStack, bufferSource, 0.070F, 0.828F, 0.265F, clampFloat(progress, 0.0F, 1.0F), 0xFF5ED79A);
        drawText(poseStack, bufferSource, "KILLS " + blockEntity.getZombieKillsInWave() + "/" + blockEntity.getZombieWaveTarget(),
                0.350F, 0.850F, UI_TEXT_MUTED, 0.30F);

        if (completed) {
            renderZombieFinished(blockEntity, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "WASD/Arrows: aim", "R-Click/Space: shoot", "B: menu");
        }
    }

    /**
     * Zombie sprite centred on x with its body around y. Type 3 is the largest and gets an aura, 2
     * is mid-sized, 1 the smallest, and any other type uses the default size and colours; every
     * offset is a fraction of width or height, so those two values scale the whole sprite.
     */
    private void renderZombie(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int health, int type) {
        float width = 0.042F;
        float height = 0.070F;
        int body = 0xFF4BC96B;
        int head = 0xFF6FE283;
        int legs = 0xFF26344C;
        if (type == 3) {
            width = 0.074F;
            height = 0.112F;
            body = 0xFF9B5EFF;
            head = 0xFFB486FF;
            legs = 0xFF3D245F;
        } else if (type == 2) {
            width = 0.060F;
            height = 0.095F;
            body = 0xFF6DFF7B;
            head = 0xFF8CFF9A;
            legs = 0xFF26344C;
        } else if (type == 1) {
            width = 0.036F;
            height = 0.062F;
            body = 0xFFFFC857;
            head = 0xFFFFDD8D;
            legs = 0xFF5A3B12;
        }

        drawSpriteShadow(poseStack, bufferSource, x, y - height * 0.70F, width * 1.35F);
        if (type == 3) {
            drawSoftRect(poseStack, bufferSource, x - width * 0.72F, y - height * 0.52F,
                    x + width * 0.72F, y + height * 0.72F, 0.018F, 0x309B5EFF);
        }

        drawSoftRect(poseStack, bufferSource, x - width * 0.56F, y - height * 0.40F,
                x + width * 0.56F, y + height * 0.34F, 0.010F, 0xCC020604);
        drawRectScreen(poseStack, bufferSource, x - width * 0.50F, y - height * 0.36F,
                x + width * 0.50F, y + height * 0.30F, body);

        drawSoftRect(poseStack, bufferSource, x - width * 0.42F, y + height * 0.22F,
                x + width * 0.42F, y + height * 0.64F, 0.008F, head);

        drawRectScreen(poseStack, bufferSource, x - width * 0.22F, y + height * 0.42F, x - width * 0.10F, y + height * 0.52F, 0xFF111A16);
        drawRectScreen(poseStack, bufferSource, x + width * 0.10F, y + height * 0.42F, x + width * 0.22F, y + height * 0.52F, 0xFF111A16);

        drawRectScreen(poseStack, bufferSource, x - width * 0.68F, y - height * 0.18F,
                x - width * 0.48F, y + height * 0.18F, head);
        drawRectScreen(poseStack, bufferSource, x + width * 0.48F, y - height * 0.18F,
                x + width * 0.68F, y + height * 0.18F, head);

        drawRectScreen(poseStack, bufferSource, x - width * 0.48F, y - height * 0.65F,
                x - width * 0.12F, y - height * 0.36F, legs);
        drawRectScreen(poseStack, bufferSource, x + width * 0.12F, y - height * 0.65F,
                x + width * 0.48F, y - height * 0.36F, legs);

        // Health pips above the head, only for zombies that take more than one hit
        if (health > 1) {
            // At most five pips; the total width is 0.017 per pip capped at 0.090, and each pip
            // takes w / pips minus a 0.003 gap. With health 3, w is 0.051 and each pip is 0.014
            // wide.
            int pips = Math.min(5, health);
            float w = Math.min(0.090F, 0.017F * pips);
            for (int i = 0; i < pips; i++) {
                float px = x - w * 0.5F + i * (w / pips);
                drawSoftRect(poseStack, bufferSource, px, y + height * 0.76F,
                        px + w / pips - 0.003F, y + height * 0.83F, 0.003F, 0xFFFF5F6D);
            }
        }
    }

    private void renderZombieHitEffect(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        float x = blockEntity.getZombieHitEffectX();
        float y = blockEntity.getZombieHitEffectY();
        // The cross grows by 0.002 per effect tick: 10 ticks give arms reaching 0.060 from the
        // centre.
        float size = 0.040F + blockEntity.getZombieHitEffectTicks() * 0.002F;
        drawSoftRect(poseStack, bufferSource, x - size * 0.45F, y - size * 0.45F, x + size * 0.45F, y + size * 0.45F, 0.010F, 0x44FFF4A3);
        drawRectScreen(poseStack, bufferSource, x - size, y - 0.004F, x + size, y + 0.004F, 0xFFFFF4A3);
        drawRectScreen(poseStack, bufferSource, x - 0.004F, y - size, x + 0.004F, y + size, 0xFFFFF4A3);
        drawRectScreen(poseStack, bufferSource, x - size * 0.65F, y - size * 0.65F, x - size * 0.45F, y - size * 0.45F, 0xFFFF5F6D);
        drawRectScreen(poseStack, bufferSource, x + size * 0.45F, y + size * 0.45F, x + size * 0.65F, y + size * 0.65F, 0xFFFFC857);
    }

    private void renderZombieWaveIntro(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        drawSurface(poseStack, bufferSource, 0.270F, 0.375F, 0.730F, 0.625F, UI_SURFACE_RAISED, 0xFF355946);
        drawRectScreen(poseStack, bufferSource, 0.305F, 0.595F, 0.695F, 0.603F, 0xFF5ED79A);
        // The title switches to FINAL WAVE once the current wave number reaches the final wave
        // count.
        String title = blockEntity.getZombieWave() >= blockEntity.getZombieFinalWave()
                ? "FINAL WAVE" : "WAVE " + blockEntity.getZombieWave();
        drawTextFitCentered(poseStack, bufferSource, title, 0.500F, 0.540F, UI_TEXT, 0.84F, 0.360F);
        drawTextCentered(poseStack, bufferSource, "PROTECT THE CORE", 0.500F, 0.450F, UI_TEXT_MUTED, 0.38F);
    }

    /**
     * Crosshair with four arms from 0.008 to 0.035 out from the centre, leaving the middle open,
     * plus a faint dot and a label up and to the right.
     */
    private void renderCrosshair(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int color, String label) {
        float size = 0.035F;
        drawSoftRect(poseStack, bufferSource, x - 0.010F, y - 0.010F, x + 0.010F, y + 0.010F, 0.005F, withAlpha(color, 90));
        drawRectScreen(poseStack, bufferSource, x - size, y - 0.004F, x - 0.008F, y + 0.004F, color);
        drawRectScreen(poseStack, bufferSource, x + 0.008F, y - 0.004F, x + size, y + 0.004F, color);
        drawRectScreen(poseStack, bufferSource, x - 0.004F, y - size, x + 0.004F, y - 0.008F, color);
        drawRectScreen(poseStack, bufferSource, x - 0.004F, y + 0.008F, x + 0.004F, y + size, color);
        drawText(poseStack, bufferSource, label, x + 0.020F, y + 0.040F, color, 0.30F);
    }

    /**
     * Victory picks the title and decides whether the result uses the passed accent or the danger
     * colour.
     */
    private void renderZombieFinished(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        renderArcadeFinished(blockEntity, poseStack, bufferSource,
                blockEntity.isZombieVictory() ? "BASE SAVED" : "BASE OVERRUN",
                "SCORE  " + blockEntity.getZombieScore(),
                "ACCURACY  " + blockEntity.getZombieAccuracyPercent() + "%",
                blockEntity.isZombieVictory(),
                0xFF5ED79A);
    }

    /**
     * Fighter arena: skyline columns, a striped floor, mirrored health bars and two sprites. P1's
     * bar goes through drawHudMeter and shrinks toward its left end; P2's bar is drawn by hand so
     * it stays anchored at the right edge (0.930) and shrinks toward the centre.
     */
    private void renderPixelFighter(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource, boolean completed) {
        int ticks = blockEntity.getIdleAnimationTicks();
        int p1Color = 0xFF55C9FF;
        int p2Color = 0xFFFF5F6D;
        renderGameBackdrop(poseStack, bufferSource, 0xFF09060E, 0xFF21142D, 0xFFB36DFF, ticks);

        drawSurface(poseStack, bufferSource, 0.035F, 0.120F, 0.965F, 0.860F, 0xE50D0C14, 0xFF453052);
        for (int i = 0; i < 11; i++) {
            float x = 0.055F + i * 0.084F;
            // Column heights come from the index alone, 0.105 + ((i*17) % 8) × 0.018, so column 1
            // is 0.123 and column 2 is 0.141.
            float h = 0.105F + ((i * 17) % 8) * 0.018F;
            int low = i % 2 == 0 ? 0xFF171626 : 0xFF20172D;
            drawRectScreen(poseStack, bufferSource, x, 0.235F, x + 0.060F, 0.235F + h, low);
            drawRectScreen(poseStack, bufferSource, x + 0.014F, 0.265F, x + 0.020F,
                    0.235F + h - 0.020F, withAlpha(i % 2 == 0 ? p1Color : p2Color, 0x41));
        }

        drawRectScreen(poseStack, bufferSource, 0.050F, 0.125F, 0.950F, 0.225F, 0xFF111722);
        for (int i = 0; i < 5; i++) {
            float inset = i * 0.065F;
            // Floor bands narrow by 0.065 per side and lose 8 alpha steps per band, from 0x3E down
            // to 0x1E.
            drawRectScreen(poseStack, bufferSource, 0.050F + inset, 0.135F + i * 0.014F,
                    0.950F - inset, 0.140F + i * 0.014F, withAlpha(0xFFB36DFF, 0x3E - i * 0x08));
        }

        renderGameHud(poseStack, bufferSource, "PIXEL FIGHTER",
                blockEntity.hasPlayerTwo() ? "P1 VS P2" : "P1 VS AI", "VERSUS", 0xFFB36DFF, 0xFFFFC857);

        drawText(poseStack, bufferSource, "P1  " + blockEntity.getFighterOneHealth(), 0.070F, 0.845F, p1Color, 0.34F);
        drawHudMeter(poseStack, bufferSource, 0.070F, 0.802F, 0.360F, healthRatio(blockEntity.getFighterOneHealth()), p1Color);
        drawTextRight(poseStack, bufferSource, "P2  " + blockEntity.getFighterTwoHealth(), 0.930F, 0.845F, p2Color, 0.34F);
        float p2Ratio = healthRatio(blockEntity.getFighterTwoHealth());
        drawSoftRect(poseStack, bufferSource, 0.570F, 0.802F, 0.930F, 0.820F, 0.008F, 0xCC303742);
        if (p2Ratio > 0.001F) {
            // A minimum width of 0.018 keeps a sliver visible at low health; 50 HP gives 0.180.
            float barWidth = Math.max(0.018F, 0.360F * p2Ratio);
            drawSoftRect(poseStack, bufferSource, 0.930F - barWidth, 0.802F, 0.930F, 0.820F, 0.008F, p2Color);
        }
        drawStatusBadge(poseStack, bufferSource, "VS", 0.465F, 0.790F, 0.535F, 0.842F, 0xFFFFC857);

        renderFighterSprite(poseStack, bufferSource, blockEntity.getFighterOneX(), blockEntity.getFighterOneY(),
                0xFF48B9FF, 0xFF8B5A36, blockEntity.getFighterOneAttackTicks() > 0, true);
        renderFighterSprite(poseStack, bufferSource, blockEntity.getFighterTwoX(), blockEntity.getFighterTwoY(),
                0xFFFF6B6B, 0xFF8B5A36, blockEntity.getFighterTwoAttackTicks() > 0, false);
        if (blockEntity.getFighterHitFlashTicks() > 0 && !completed) {
            float x = blockEntity.getFighterHitFlashX();
            float y = blockEntity.getFighterHitFlashY();
            drawSoftRect(poseStack, bufferSource, x - 0.045F, y - 0.045F, x + 0.045F, y + 0.045F, 0.018F, 0x38FFF0A3);
            drawRectScreen(poseStack, bufferSource, x - 0.045F, y - 0.005F, x + 0.045F, y + 0.005F, 0xFFFFF0A3);
            drawRectScreen(poseStack, bufferSource, x - 0.005F, y - 0.045F, x + 0.005F, y + 0.045F, 0xFFFFF0A3);
            drawRectScreen(poseStack, bufferSource, x - 0.018F, y - 0.018F, x + 0.018F, y + 0.018F, 0xFFFF5F6D);
        }

        if (blockEntity.getFighterRoundIntroTicks() > 0 && !completed) {
            drawSurface(poseStack, bufferSource, 0.320F, 0.405F, 0.680F, 0.600F, UI_SURFACE_RAISED, 0xFF7748A5);
            drawTextCentered(poseStack, bufferSource, "FIGHT", 0.500F, 0.535F, UI_TEXT, 0.95F);
            drawTextFitCentered(poseStack, bufferSource, blockEntity.hasPlayerTwo()
                    ? "COUCH BATTLE READY" : "AI OPPONENT READY", 0.500F, 0.455F, UI_TEXT_MUTED, 0.34F, 0.300F);
        }

        if (completed) {
            renderPixelFighterFinished(blockEntity, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D + W/Up: move", "R-Click/Space: punch", "B: menu");
        }
    }

    /**
     * Fighter sprite standing on y: the legs start at y and the head sits around y + 0.62 to 0.82
     * of height, with height 0.170. A punch adds a fist and halo reaching 1.14 widths out on the
     * facing side.
     */
    private void renderFighterSprite(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y,
                                     int shirt, int skin, boolean punching, boolean facingRight) {
        float width = 0.072F;
        float height = 0.170F;

        drawSpriteShadow(poseStack, bufferSource, x, y - 0.006F, width * 1.35F);
        drawSoftRect(poseStack, bufferSource, x - width * 0.27F, y + height * 0.59F,
                x + width * 0.27F, y + height * 0.86F, 0.008F, 0xCC020308);

        drawSoftRect(poseStack, bufferSource, x - width * 0.22F, y + height * 0.62F,
                x + width * 0.22F, y + height * 0.82F, 0.006F, skin);
        drawSoftRect(poseStack, bufferSource, x - width * 0.34F, y + height * 0.25F,
                x + width * 0.34F, y + height * 0.64F, 0.008F, shirt);
        drawRectScreen(poseStack, bufferSource, x - width * 0.28F, y + height * 0.54F,
                x + width * 0.28F, y + height * 0.60F, withAlpha(0xFFF4F7FA, 0x78));
        drawRectScreen(poseStack, bufferSource, x - width * 0.52F, y + height * 0.35F,
                x - width * 0.26F, y + height * 0.55F, skin);
        drawRectScreen(poseStack, bufferSource, x + width * 0.26F, y + height * 0.35F,
                x + width * 0.52F, y + height * 0.55F, skin);
        drawRectScreen(poseStack, bufferSource, x - width * 0.28F, y, x - width * 0.06F, y + height * 0.28F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + width * 0.06F, y, x + width * 0.28F, y + height * 0.28F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x - width * 0.12F, y + height * 0.74F, x - width * 0.04F, y + height * 0.79F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + width * 0.05F, y + height * 0.74F, x + width * 0.13F, y + height * 0.79F, 0xFF050914);

        if (punching) {
            if (facingRight) {
                drawSoftRect(poseStack, bufferSource, x + width * 0.43F, y + height * 0.39F,
                        x + width * 1.14F, y + height * 0.57F, 0.010F, 0x48FFF0A3);
                drawRectScreen(poseStack, bufferSource, x + width * 0.48F, y + height * 0.43F,
                        x + width * 1.08F, y + height * 0.53F, 0xFFFFF0A3);
            } else {
                drawSoftRect(poseStack, bufferSource, x - width * 1.14F, y + height * 0.39F,
                        x - width * 0.43F, y + height * 0.57F, 0.010F, 0x48FFF0A3);
                drawRectScreen(poseStack, bufferSource, x - width * 1.08F, y + height * 0.43F,
                        x - width * 0.48F, y + height * 0.53F, 0xFFFFF0A3);
            }
        }
    }

    /**
     * Same victory rule as pong: slot 2 only counts as the player winning when a second player is
     * present.
     */
    private void renderPixelFighterFinished(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        boolean playerWon = blockEntity.getFighterWinner() == 1
                || (blockEntity.getFighterWinner() == 2 && blockEntity.hasPlayerTwo());
        int winnerColor = blockEntity.getFighterWinner() == 1 ? 0xFF48B9FF : 0xFFFF6B6B;
        renderArcadeFinished(blockEntity, poseStack, bufferSource,
                blockEntity.getFighterWinner() == 1 ? "P1 WINS" : blockEntity.hasPlayerTwo() ? "P2 WINS" : "AI WINS",
                "P1 HP  " + blockEntity.getFighterOneHealth(),
                "P2 HP  " + blockEntity.getFighterTwoHealth(),
                playerWon,
                winnerColor);
    }

    /**
     * Lane runner. Backdrop and scrolling use the runner's own tick; coins (eight slots) and
     * obstacles (seven slots) are placed in lanes through runnerLaneX, and the player is drawn
     * after them so it covers them.
     */
    private void renderCraftRunner(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int tick = tv.getRunnerTick();
        int accent = 0xFF55E6A5;
        renderGameBackdrop(poseStack, bufferSource, 0xFF05080D, 0xFF172537, accent, tick);

        drawSurface(poseStack, bufferSource, 0.175F, 0.115F, 0.825F, 0.860F, 0xE50B1018, 0xFF2B3D4D);
        for (int i = 0; i < 7; i++) {
            float inset = i * 0.035F;
            float y = 0.130F + i * 0.090F;
            drawRectScreen(poseStack, bufferSource, 0.185F + inset, y, 0.815F - inset, y + 0.006F,
                    withAlpha(i % 2 == 0 ? accent : 0xFF55C9FF, 70 - i * 6));
        }
        for (int i = 0; i < 8; i++) {
            float x = 0.190F + i * 0.088F;
            // Each glow marker slides down by up to 0.025 over a 30-tick cycle and snaps back,
            // offset 13 ticks per marker.
            float glow = ((tick + i * 13) % 30) / 30.0F;
            drawSoftRect(poseStack, bufferSource, x, 0.760F - glow * 0.025F, x + 0.018F, 0.800F - glow * 0.025F, 0.005F,
                    withAlpha(i % 2 == 0 ? 0xFF55C9FF : 0xFFB36DFF, 55));
        }

        for (int lane = 0; lane < 3; lane++) {
            float cx = runnerLaneX(lane);
            int shade = lane == tv.getRunnerLane() ? 0x242BFF88 : 0x12000000;
            drawRectScreen(poseStack, bufferSource, cx - 0.100F, 0.135F, cx + 0.100F, 0.825F, shade);
            drawRectScreen(poseStack, bufferSource, cx - 0.103F, 0.135F, cx - 0.099F, 0.825F, 0x34FFFFFF);
            drawRectScreen(poseStack, bufferSource, cx + 0.099F, 0.135F, cx + 0.103F, 0.825F, 0x34FFFFFF);
        }
        for (int i = 0; i < 9; i++) {
            // Centre dashes rise through 0.680 of height on a 120-tick loop, with the nine dashes
            // offset 15 ticks apart.
            float y = 0.140F + ((tv.getRunnerTick() + i * 15) % 120) / 120.0F * 0.680F;
            drawRectScreen(poseStack, bufferSource, 0.497F, y, 0.503F, y + 0.035F, 0x45FFFFFF);
        }

        for (int i = 0; i < 8; i++) {
            if (tv.isRunnerCoinActive(i)) {
                float cx = runnerLaneX(tv.getRunnerCoinLane(i));
                float cy = tv.getRunnerCoinY(i);
                drawSoftRect(poseStack, bufferSource, cx - 0.034F, cy - 0.034F, cx + 0.034F, cy + 0.034F, 0.015F, 0x30FFD66B);
                drawSoftRect(poseStack, bufferSource, cx - 0.025F, cy - 0.025F, cx + 0.025F, cy + 0.025F, 0.010F, 0xFFFFC857);
                drawSoftRect(poseStack, bufferSource, cx - 0.010F, cy - 0.010F, cx + 0.010F, cy + 0.010F, 0.004F, 0xFFF4F7FA);
            }
        }

        for (int i = 0; i < 7; i++) {
            if (tv.isRunnerObstacleActive(i)) {
                drawRunnerObstacle(poseStack, bufferSource, runnerLaneX(tv.getRunnerObstacleLane(i)), tv.getRunnerObstacleY(i), tv.getRunnerObstacleType(i));
            }
        }

        float playerX = runnerLaneX(tv.getRunnerLane());
        // Jumping lifts the player from 0.205 to 0.260 plus 0.006 per jump tick, so 10 ticks give
        // 0.320.
        float playerY = tv.getRunnerJumpTicks() > 0 ? 0.260F + tv.getRunnerJumpTicks() * 0.006F : 0.205F;
        // While invulnerable the sprite alternates between a translucent white and the normal
        // colour every 3 runner ticks.
        int playerColor = tv.getRunnerInvulnTicks() > 0 && (tv.getRunnerTick() / 3) % 2 == 0 ? 0x88FFFFFF : 0xFF5EFF92;
        drawSpriteShadow(poseStack, bufferSource, playerX, 0.185F, 0.105F);
        if (tv.getRunnerSlideTicks() > 0) {
            drawSoftRect(poseStack, bufferSource, playerX - 0.052F, playerY - 0.030F, playerX + 0.062F, playerY + 0.024F, 0.012F, 0xAA020308);
            drawSoftRect(poseStack, bufferSource, playerX - 0.048F, playerY - 0.026F, playerX + 0.058F, playerY + 0.020F, 0.010F, playerColor);
            drawSoftRect(poseStack, bufferSource, playerX + 0.025F, playerY + 0.018F, playerX + 0.055F, playerY + 0.050F, 0.008F, 0xFF8B5A36);
        } else {
            renderFighterSprite(poseStack, bufferSource, playerX, playerY, playerColor, 0xFF8B5A36, false, true);
        }

        drawStatusBadge(poseStack, bufferSource, "SCORE " + tv.getRunnerScore(), 0.045F, 0.755F, 0.160F, 0.805F, 0xFFFFC857);
        drawStatusBadge(poseStack, bufferSource, "LIVES " + tv.getRunnerLives(), 0.045F, 0.690F, 0.160F, 0.740F, accent);
        // The finish distance is floored at 1 so a zero target cannot divide by zero; 150 of 600
        // metres fills a quarter of the meter.
        float progress = clampFloat(tv.getRunnerDistance() / Math.max(1.0F, tv.getRunnerFinishDistance()), 0.0F, 1.0F);
        drawHudMeter(poseStack, bufferSource, 0.050F, 0.650F, 0.105F, progress, accent);
        renderGameHud(poseStack, bufferSource, "CAVE DODGER", tv.getDifficultyName(), tv.getRunnerDistance() + "M / " + tv.getRunnerFinishDistance() + "M", accent, difficultyColor(tv));
        if (finished) {
            renderCraftRunnerFinished(tv, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D: lanes - S: slide", "R-Click/Space: jump", "P: pause - B: menu");
        }
    }

    /**
     * Obstacle type 2 carries a SLIDE label, type 1 and every other type get their own shapes; all
     * sit on a shadow 0.032 below y.
     */
    private void drawRunnerObstacle(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int type) {
        drawSpriteShadow(poseStack, bufferSource, x, y - 0.032F, 0.125F);
        if (type == 2) {
            drawSoftRect(poseStack, bufferSource, x - 0.060F, y + 0.026F, x + 0.060F, y + 0.062F, 0.012F, 0x426E5CFF);
            drawRectScreen(poseStack, bufferSource, x - 0.060F, y + 0.035F, x - 0.012F, y + 0.057F, 0xFF8E7BFF);
            drawRectScreen(poseStack, bufferSource, x + 0.012F, y + 0.035F, x + 0.060F, y + 0.057F, 0xFF8E7BFF);
            drawSoftRect(poseStack, bufferSource, x - 0.024F, y - 0.005F, x + 0.024F, y + 0.065F, 0.008F, 0xFF1B1636);
            drawTextCentered(poseStack, bufferSource, "SLIDE", x, y + 0.095F, UI_TEXT_MUTED, 0.220F);
        } else if (type == 1) {
            drawSoftRect(poseStack, bufferSource, x - 0.075F, y - 0.030F, x + 0.075F, y + 0.038F, 0.015F, 0x48FF6B35);
            drawSoftRect(poseStack, bufferSource, x - 0.065F, y - 0.025F, x + 0.065F, y + 0.030F, 0.012F, 0xFFFF6B35);
            drawRectScreen(poseStack, bufferSource, x - 0.045F, y + 0.005F, x + 0.045F, y + 0.032F, 0xFFFFC857);
        } else {
            drawSoftRect(poseStack, bufferSource, x - 0.064F, y - 0.024F, x + 0.064F, y + 0.044F, 0.010F, 0xFF4B2E18);
            drawRectScreen(poseStack, bufferSource, x - 0.055F, y - 0.016F, x + 0.055F, y + 0.034F, 0xFF8A5A2A);
            drawRectScreen(poseStack, bufferSource, x - 0.045F, y + 0.020F, x + 0.045F, y + 0.042F, 0xFFB57A3D);
        }
    }

    private void renderCraftRunnerFinished(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        renderArcadeFinished(tv, poseStack, bufferSource,
                tv.isRunnerVictory() ? "CAVE ESCAPED" : "RUN ENDED",
                "SCORE  " + tv.getRunnerScore(),
                "DISTANCE  " + tv.getRunnerDistance() + "M", tv.isRunnerVictory(), 0xFF55E6A5);
    }

    /**
     * Snake on a 10 by 8 grid of 0.066 cells from (0.175, 0.170), so the board reaches x 0.835 and
     * y 0.698; cell row 0 is the bottom row since screen y points up. Segments are drawn from tail
     * to head so the head ends on top, and at most 48 segments are read.
     */
    private void renderSnake(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[5];
        int tick = tv.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, 0xFF040906, 0xFF102318, accent, tick);
        renderGameHud(poseStack, bufferSource, "NEON SNAKE", "SCORE " + tv.getSnakeScore(), "LENGTH " + tv.getSnakeLength() + "/22", accent, 0xFFFFC857);

        float boardX = 0.175F;
        float boardY = 0.170F;
        float cell = 0.066F;
        drawSurface(poseStack, bufferSource, boardX - 0.030F, boardY - 0.030F, boardX + cell * 10.0F + 0.030F, boardY + cell * 8.0F + 0.030F, 0xEE07110B, 0xFF315441);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 8; y++) {
                int shade = (x + y) % 2 == 0 ? 0xFF0A2013 : 0xFF0D2918;
                drawSoftRect(poseStack, bufferSource, boardX + x * cell + 0.002F, boardY + y * cell + 0.002F,
                        boardX + x * cell + cell - 0.004F, boardY + y * cell + cell - 0.004F, 0.006F, shade);
            }
        }

        float foodX = boardX + tv.getSnakeFoodX() * cell;
        float foodY = boardY + tv.getSnakeFoodY() * cell;
        // The food glow grows by 0.001 every 3 ticks in an 8-step loop.
        float foodPulse = (tick / 3 % 8) * 0.001F;
        drawSoftRect(poseStack, bufferSource, foodX + 0.006F - foodPulse, foodY + 0.006F - foodPulse, foodX + cell - 0.006F + foodPulse, foodY + cell - 0.006F + foodPulse, 0.014F, 0x35FF5F6D);
        drawSoftRect(poseStack, bufferSource, foodX + 0.014F, foodY + 0.010F, foodX + cell - 0.014F, foodY + cell - 0.014F, 0.012F, 0xFFFF5F6D);
        drawRectScreen(poseStack, bufferSource, foodX + cell * 0.52F, foodY + cell * 0.70F, foodX + cell * 0.63F, foodY + cell * 0.90F, 0xFF5ED79A);

        int length = Math.min(tv.getSnakeLength(), 48);
        for (int i = length - 1; i >= 0; i--) {
            int sx = tv.getSnakeX(i);
            int sy = tv.getSnakeY(i);
            // The head (index 0) is light; the body alternates the accent and a second colour by
            // index parity.
            int color = i == 0 ? 0xFFF4F7FA : (i % 2 == 0 ? accent : 0xFF3DFF8A);
            float x1 = boardX + sx * cell + 0.008F;
            float y1 = boardY + sy * cell + 0.008F;
            drawSoftRect(poseStack, bufferSource, x1 - 0.004F, y1 - 0.004F, boardX + sx * cell + cell - 0.004F, boardY + sy * cell + cell - 0.004F, 0.010F, withAlpha(color, 45));
            drawSoftRect(poseStack, bufferSource, x1, y1, boardX + sx * cell + cell - 0.008F, boardY + sy * cell + cell - 0.008F, 0.008F, color);
            drawRectScreen(poseStack, bufferSource, x1 + 0.006F, boardY + sy * cell + cell - 0.017F, boardX + sx * cell + cell - 0.015F, boardY + sy * cell + cell - 0.011F, withAlpha(0xFFF4F7FA, i == 0 ? 180 : 80));
        }
        if (length > 0) {
            float headX = boardX + tv.getSnakeX(0) * cell;
            float headY = boardY + tv.getSnakeY(0) * cell;
            drawSoftRect(poseStack, bufferSource, headX + 0.017F, headY + 0.034F, headX + 0.025F, headY + 0.044F, 0.003F, 0xFF090B10);
            drawSoftRect(poseStack, bufferSource, headX + 0.041F, headY + 0.034F, headX + 0.049F, headY + 0.044F, 0.003F, 0xFF090B10);
        }

        if (finished) {
            renderArcadeFinished(tv, poseStack, bufferSource,
                    tv.isSnakeVictory() ? "SNAKE COMPLETE" : "SNAKE ENDED",
                    "SCORE  " + tv.getSnakeScore(),
                    "LENGTH  " + tv.getSnakeLength(), tv.isSnakeVictory(), accent);
        } else {
            renderBottomHints(poseStack, bufferSource, "WASD: turn", "P: pause", "B: menu");
        }
    }

    /**
     * Block puzzle on a 6 by 8 board of 0.070 cells from (0.360, 0.145). Cell values above zero
     * are filled and coloured by puzzleBlockColor; the falling piece is always drawn as a 2 by 2
     * block at the piece position.
     */
    private void renderBlockPuzzle(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[6];
        renderGameBackdrop(poseStack, bufferSource, 0xFF090704, 0xFF291D0D, accent, tv.getIdleAnimationTicks());
        renderGameHud(poseStack, bufferSource, "BLOCK PUZZLE", "SCORE " + tv.getPuzzleScore(), "LINES " + tv.getPuzzleLines() + "/8", accent, 0xFFFFC857);

        float boardX = 0.360F;
        float boardY = 0.145F;
        float cell = 0.070F;
        drawSurface(poseStack, bufferSource, boardX - 0.032F, boardY - 0.032F, boardX + cell * 6.0F + 0.032F, boardY + cell * 8.0F + 0.032F, 0xF0080B10, 0xFF4B4433);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 6; x++) {
                int occupied = tv.getPuzzleCell(x, y);
                int color = occupied > 0 ? puzzleBlockColor(occupied, accent) : 0xFF151A22;
                // Row 0 is the top of the board (pieces fall toward row 7), so rows are flipped for drawing
                int displayY = 7 - y;
                float x1 = boardX + x * cell;
                float y1 = boardY + displayY * cell;
                drawSoftRect(poseStack, bufferSource, x1 + 0.002F, y1 + 0.002F, x1 + cell - 0.005F, y1 + cell - 0.005F, 0.007F, color);
                if (occupied > 0) {
                    drawRectScreen(poseStack, bufferSource, x1 + 0.010F, y1 + cell - 0.015F, x1 + cell - 0.014F, y1 + cell - 0.009F, withAlpha(0xFFF4F7FA, 105));
                    drawRectScreen(poseStack, bufferSource, x1 + cell - 0.012F, y1 + 0.010F, x1 + cell - 0.006F, y1 + cell - 0.014F, 0x33000000);
                }
            }
        }
        for (int py = 0; py < 2; py++) {
            for (int px = 0; px < 2; px++) {
                int x = tv.getPuzzlePieceX() + px;
                int y = tv.getPuzzlePieceY() + py;
                // The piece uses the same 7 - y flip as the board, so a piece at row 0 is drawn in
                // the top row.
                int displayY = 7 - y;
                drawGlowRect(poseStack, bufferSource, boardX + x * cell + 0.007F, boardY + displayY * cell + 0.007F, boardX + x * cell + cell - 0.011F, boardY + displayY * cell + cell - 0.011F, 0xFF55C9FF);
            }
        }

        drawSurface(poseStack, bufferSource, 0.060F, 0.285F, 0.300F, 0.700F, UI_SURFACE, UI_BORDER);
        drawText(poseStack, bufferSource, "RUN DATA", 0.090F, 0.650F, UI_TEXT, 0.420F);
        drawStatusBadge(poseStack, bufferSource, "SCORE " + tv.getPuzzleScore(), 0.090F, 0.555F, 0.270F, 0.610F, 0xFFFFC857);
        drawStatusBadge(poseStack, bufferSource, "LINES " + tv.getPuzzleLines(), 0.090F, 0.480F, 0.270F, 0.535F, accent);
        drawText(poseStack, bufferSource, "CLEAR TARGET", 0.090F, 0.420F, UI_TEXT_MUTED, 0.280F);
        drawHudMeter(poseStack, bufferSource, 0.090F, 0.380F, 0.180F, tv.getPuzzleLines() / 8.0F, accent);
        if (finished) {
            renderArcadeFinished(tv, poseStack, bufferSource,
                    tv.isPuzzleVictory() ? "PUZZLE CLEARED" : "BOARD FILLED",
                    "SCORE  " + tv.getPuzzleScore(),
                    "LINES  " + tv.getPuzzleLines(), tv.isPuzzleVictory(), accent);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D: move", "Space: drop", "P: pause - B: menu");
        }
    }

    /**
     * Colour by value modulo 5, using floorMod so negative values also land in 0..4: 7 gives case
     * 2 and 5 gives the accent.
     */
    private int puzzleBlockColor(int value, int accent) {
        return switch (Math.floorMod(value, 5)) {
            case 0 -> accent;
            case 1 -> 0xFFFF7061;
            case 2 -> 0xFFFFC857;
            case 3 -> 0xFF5ED79A;
            default -> 0xFFB36DFF;
        };
    }

    /**
     * Space shooter: stars, five bullet slots, eight enemy slots, and the ship at a fixed height
     * (0.132 to 0.245) whose x comes from the TV. The meter is score / 300, which drawProgressBar
     * clamps.
     */
    private void renderSpaceShooter(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[7];
        int tick = tv.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, 0xFF01030A, 0xFF0D1638, accent, tick);
        drawSurface(poseStack, bufferSource, 0.035F, 0.120F, 0.965F, 0.860F, 0xD9040712, 0xFF243254);

        for (int i = 0; i < 34; i++) {
            // Star positions are pseudo-random per index and drift with the tick at different
            // rates: x steps once every 2 to 4 ticks (i % 3 + 2) and y once every 3 to 6 (i % 4 +
            // 3). The modulos keep x within 0.060..0.930 and y within 0.155..0.815.
            float x = 0.060F + ((i * 37 + tick / (i % 3 + 2)) % 88) / 100.0F;
            float y = 0.155F + ((i * 19 + tick / (i % 4 + 3)) % 67) / 100.0F;
            // Every seventh star is the largest and most opaque; other multiples of 3 are
            // mid-sized.
            float size = i % 7 == 0 ? 0.008F : (i % 3 == 0 ? 0.005F : 0.003F);
            int star = i % 4 == 0 ? accent : (i % 3 == 0 ? 0xFFB36DFF : 0xFFF4F7FA);
            drawSoftRect(poseStack, bufferSource, x, y, x + size, y + size, size * 0.35F, withAlpha(star, i % 7 == 0 ? 220 : 145));
        }
        drawRectScreen(poseStack, bufferSource, 0.060F, 0.720F, 0.940F, 0.755F, 0x181D5C8F);
        drawRectScreen(poseStack, bufferSource, 0.160F, 0.560F, 0.840F, 0.585F, 0x122A6AA0);

        for (int i = 0; i < 5; i++) {
            if (tv.isShooterBulletActive(i)) {
                float x = tv.getShooterBulletX(i);
                float y = tv.getShooterBulletY(i);
                drawSoftRect(poseStack, bufferSource, x - 0.012F, y - 0.006F, x + 0.012F, y + 0.061F, 0.007F, 0x35FFD66B);
                drawRectScreen(poseStack, bufferSource, x - 0.005F, y, x + 0.005F, y + 0.055F, 0xFFFFC857);
            }
        }
        for (int i = 0; i < 8; i++) {
            if (tv.isShooterEnemyActive(i)) {
                float x = tv.getShooterEnemyX(i);
                float y = tv.getShooterEnemyY(i);
                // Even and odd enemy slots alternate two colour schemes.
                int enemyColor = i % 2 == 0 ? 0xFFFF5F6D : 0xFFB36DFF;
                drawSoftRect(poseStack, bufferSource, x - 0.052F, y - 0.050F, x + 0.052F, y + 0.050F, 0.014F, withAlpha(enemyColor, 40));
                drawRectScreen(poseStack, bufferSource, x - 0.045F, y - 0.018F, x + 0.045F, y + 0.024F, enemyColor);
                drawRectScreen(poseStack, bufferSource, x - 0.026F, y - 0.038F, x + 0.026F, y + 0.036F, i % 2 == 0 ? 0xFF8D3045 : 0xFF65418B);
                drawSoftRect(poseStack, bufferSource, x - 0.010F, y - 0.006F, x + 0.010F, y + 0.014F, 0.005F, 0xFFF4F7FA);
            }
        }

        float shipX = tv.getShooterX();
        drawSoftRect(poseStack, bufferSource, shipX - 0.060F, 0.132F, shipX + 0.060F, 0.245F, 0.020F, 0x3548B9FF);
        drawRectScreen(poseStack, bufferSource, shipX - 0.055F, 0.150F, shipX - 0.016F, 0.185F, accent);
        drawRectScreen(poseStack, bufferSource, shipX + 0.016F, 0.150F, shipX + 0.055F, 0.185F, accent);
        drawSoftRect(poseStack, bufferSource, shipX - 0.025F, 0.155F, shipX + 0.025F, 0.235F, 0.009F, 0xFFF4F7FA);
        drawSoftRect(poseStack, bufferSource, shipX - 0.012F, 0.182F, shipX + 0.012F, 0.213F, 0.006F, 0xFF17345D);
        drawRectScreen(poseStack, bufferSource, shipX - 0.018F, 0.132F, shipX - 0.005F, 0.155F, 0xFFFF7061);
        drawRectScreen(poseStack, bufferSource, shipX + 0.005F, 0.132F, shipX + 0.018F, 0.155F, 0xFFFFC857);

        drawHudMeter(poseStack, bufferSource, 0.690F, 0.835F, 0.245F, tv.getShooterScore() / 300.0F, accent);
        renderGameHud(poseStack, bufferSource, "SPACE SHOOTER", "LIVES " + tv.getShooterLives(), "SCORE " + tv.getShooterScore() + "/300", accent, 0xFF5ED79A);
        if (finished) {
            renderArcadeFinished(tv, poseStack, bufferSource,
                    tv.isShooterVictory() ? "SECTOR CLEAR" : "SHIP LOST",
                    "SCORE  " + tv.getShooterScore(),
                    "LIVES  " + tv.getShooterLives(), tv.isShooterVictory(), accent);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D: move", "Space: fire", "P: pause - B: menu");
        }
    }

    /**
     * Flappy stage. Bird and pipe-gap heights use the same remap from 0.07..0.89 into
     * 0.205..0.815, so they line up; the bird's x is fixed and pipes come from four slots.
     */
    private void renderFlappyCraft(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[8];
        int tick = tv.getIdleAnimationTicks();

        renderGameBackdrop(poseStack, bufferSource, 0xFF071018, 0xFF243A53, accent, tick);
        drawSurface(poseStack, bufferSource, 0.035F, 0.120F, 0.965F, 0.860F, 0xC90B1824, 0xFF31485A);

        for (int i = 0; i < 8; i++) {
            // Cloud strips drift left by 0.002 per tick and jump back every 28 ticks.
            float x = 0.045F + i * 0.135F - ((tick % 28) * 0.002F);
            float h = 0.025F + (i % 3) * 0.014F;
            drawSoftRect(poseStack, bufferSource, x, 0.650F + h, x + 0.095F, 0.680F + h, 0.012F, 0x2637D6C6);
        }

        drawRectScreen(poseStack, bufferSource, 0.040F, 0.125F, 0.960F, 0.170F, 0xFF10261B);
        drawRectScreen(poseStack, bufferSource, 0.040F, 0.170F, 0.960F, 0.195F, 0xFF1B3A29);

        for (int i = 0; i < 4; i++) {
            if (!tv.isFlappyPipeActive(i)) continue;
            float x = tv.getFlappyPipeX(i);
            float rawGap = tv.getFlappyPipeGapY(i);
            // Gap centre: 0.205 + clamp((y - 0.07) / 0.82) × 0.61, so a raw 0.48 maps to 0.51. The
            // caps run 0.080 to 0.106 either side of that centre, leaving an open gap 0.160 tall.
            float gap = 0.205F + clampFloat((rawGap - 0.070F) / 0.820F, 0.0F, 1.0F) * 0.610F;
            drawSoftRect(poseStack, bufferSource, x - 0.045F, 0.195F, x + 0.045F, gap - 0.080F, 0.008F, 0xFF1D4637);
            drawRectScreen(poseStack, bufferSource, x - 0.035F, 0.200F, x + 0.035F, gap - 0.105F, 0xFF5ED79A);
            drawGlowRect(poseStack, bufferSource, x - 0.047F, gap - 0.106F, x + 0.047F, gap - 0.080F, 0xFF79F0AC);
            drawGlowRect(poseStack, bufferSource, x - 0.047F, gap + 0.080F, x + 0.047F, gap + 0.106F, 0xFF79F0AC);
            drawRectScreen(poseStack, bufferSource, x - 0.035F, gap + 0.105F, x + 0.035F, 0.850F, 0xFF5ED79A);
            drawSoftRect(poseStack, bufferSource, x - 0.045F, gap + 0.080F, x + 0.045F, 0.850F, 0.008F, 0x241D4637);
        }

        float rawBirdY = tv.getFlappyY();
        float birdY = 0.205F + clampFloat((rawBirdY - 0.070F) / 0.820F, 0.0F, 1.0F) * 0.610F;
        drawSoftRect(poseStack, bufferSource, 0.238F, birdY - 0.040F, 0.345F, birdY + 0.058F, 0.020F, withAlpha(accent, 42));
        drawSoftRect(poseStack, bufferSource, 0.250F, birdY - 0.025F, 0.307F, birdY + 0.027F, 0.014F, accent);
        // The wing alternates up and down every 3 ticks.
        float wingLift = ((tick / 3) % 2 == 0) ? 0.020F : -0.006F;
        drawSoftRect(poseStack, bufferSource, 0.268F, birdY + wingLift, 0.294F, birdY + 0.046F + wingLift, 0.008F, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, 0.305F, birdY - 0.004F, 0.337F, birdY + 0.014F, 0xFFFFC857);
        drawSoftRect(poseStack, bufferSource, 0.286F, birdY + 0.005F, 0.296F, birdY + 0.015F, 0.003F, 0xFF090B10);

        drawHudMeter(poseStack, bufferSource, 0.690F, 0.835F, 0.245F, tv.getFlappyScore() / 180.0F, accent);
        renderGameHud(poseStack, bufferSource, "FLAPPY CRAFT", "LIVES " + tv.getFlappyLives(), "SCORE " + tv.getFlappyScore() + "/180", accent, 0xFF5ED79A);

        if (finished) {
            renderArcadeFinished(tv, poseStack, bufferSource, tv.isFlappyVictory() ? "FLIGHT COMPLETE" : "FLIGHT ENDED", "SCORE  " + tv.getFlappyScore(), "LIVES  " + tv.getFlappyLives(), tv.isFlappyVictory(), accent);
        } else {
            renderBottomHints(poseStack, bufferSource, "Space: flap", "P: pause", "B: menu");
        }
    }

    /**
     * Memory grid: 12 cards in 4 columns and 3 rows, row 0 at the bottom (startY 0.245) and rows
     * 0.170 apart. Hidden cards show a back pattern; revealed cards show their value's colour and
     * symbol, matched ones darkened by 24% and marked OK. The finished screen always reads as a
     * victory.
     */
    private void renderMemoryMatch(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[9];
        renderGameBackdrop(poseStack, bufferSource, 0xFF08060F, 0xFF251938, accent, tv.getIdleAnimationTicks());
        drawSurface(poseStack, bufferSource, 0.145F, 0.175F, 0.855F, 0.800F, 0xC90C0B14, 0xFF463657);
        renderGameHud(poseStack, bufferSource, "MEMORY MATCH", "PAIRS " + tv.getMemoryMatches() + "/6", "MOVES " + tv.getMemoryMoves(), accent, 0xFF5ED79A);

        float cardW = 0.135F;
        float cardH = 0.145F;
        float startX = 0.205F;
        float startY = 0.245F;
        for (int i = 0; i < 12; i++) {
            int col = i % 4;
            int row = i / 4;
            float x = startX + col * 0.155F;
            float y = startY + row * 0.170F;
            boolean selected = i == tv.getMemorySelectedIndex();
            boolean revealed = tv.isMemoryRevealed(i);
            boolean matched = tv.isMemoryMatched(i);
            int color = revealed ? memoryCardColor(tv.getMemoryValue(i)) : 0xFF172033;
            if (selected) drawSoftRect(poseStack, bufferSource, x - 0.012F, y - 0.012F, x + cardW + 0.012F, y + cardH + 0.012F, 0.018F, withAlpha(accent, 52));
            drawSurface(poseStack, bufferSource, x, y, x + cardW, y + cardH, matched ? mixColor(color, 0xFF090B10, 0.24F) : color, selected ? 0xFFF4F7FA : 0xFF3A465D);
            if (revealed) {
                drawMemorySymbol(poseStack, bufferSource, tv.getMemoryValue(i), x, y, cardW, cardH, 0xFFF4F7FA);
                if (matched) drawStatusBadge(poseStack, bufferSource, "OK", x + 0.078F, y + 0.010F, x + 0.124F, y + 0.042F, 0xFF5ED79A);
            } else {
                drawSoftRect(poseStack, bufferSource, x + 0.030F, y + 0.038F, x + cardW - 0.030F, y + cardH - 0.038F, 0.012F, 0xFF202A42);
                drawRectScreen(poseStack, bufferSource, x + 0.043F, y + 0.065F, x + cardW - 0.043F, y + 0.077F, withAlpha(accent, 175));
                drawRectScreen(poseStack, bufferSource, x + cardW * 0.46F, y + 0.048F, x + cardW * 0.54F, y + 0.104F, withAlpha(accent, 175));
            }
        }

        if (finished) renderArcadeFinished(tv, poseStack, bufferSource, "ALL PAIRS FOUND", "MOVES  " + tv.getMemoryMoves(), "PAIRS  " + tv.getMemoryMatches() + "/6", true, accent);
        else renderBottomHints(poseStack, bufferSource, "WASD: choose", "Space: flip", "P: pause - B: menu");
    }

    /**
     * One symbol per card value 0 to 4; any other value uses the default shape, in step with
     * memoryCardColor's default.
     */
    private void drawMemorySymbol(PoseStack poseStack, MultiBufferSource bufferSource, int value, float x, float y, float w, float h, int color) {
        float cx = x + w * 0.50F;
        float cy = y + h * 0.53F;
        switch (value) {
            case 0:
                drawSoftRect(poseStack, bufferSource, cx - w * 0.20F, cy - h * 0.08F, cx + w * 0.20F, cy + h * 0.08F, 0.006F, color);
                drawSoftRect(poseStack, bufferSource, cx - w * 0.08F, cy - h * 0.22F, cx + w * 0.08F, cy + h * 0.22F, 0.006F, color);
                break;
            case 1:
                drawSoftRect(poseStack, bufferSource, cx - w * 0.25F, cy - h * 0.10F, cx - w * 0.02F, cy + h * 0.16F, 0.012F, color);
                drawSoftRect(poseStack, bufferSource, cx + w * 0.02F, cy - h * 0.10F, cx + w * 0.25F, cy + h * 0.16F, 0.012F, color);
                drawRectScreen(poseStack, bufferSource, cx - w * 0.18F, cy - h * 0.18F, cx + w * 0.18F, cy + h * 0.02F, color);
                break;
            case 2:
                drawRectScreen(poseStack, bufferSource, cx - w * 0.26F, cy - h * 0.06F, cx + w * 0.26F, cy + h * 0.06F, color);
                drawRectScreen(poseStack, bufferSource, cx - w * 0.06F, cy - h * 0.26F, cx + w * 0.06F, cy + h * 0.26F, color);
                drawSoftRect(poseStack, bufferSource, cx - w * 0.15F, cy - h * 0.15F, cx + w * 0.15F, cy + h * 0.15F, 0.010F, color);
                break;
            case 3:
                for (int row = 0; row < 2; row++) {
                    for (int col = 0; col < 2; col++) {
                        if ((row + col) % 2 == 0) {
                            // Only cells where row + col is even are drawn, so the squares at
                            // (0,0) and (1,1).
                            drawSoftRect(poseStack, bufferSource, cx - w * 0.24F + col * w * 0.24F, cy - h * 0.22F + row * h * 0.22F, cx + col * w * 0.24F, cy + row * h * 0.22F, 0.006F, color);
                        }
                    }
                }
                break;
            case 4:
                drawSoftRect(poseStack, bufferSource, cx - w * 0.24F, cy - h * 0.14F, cx + w * 0.18F, cy + h * 0.14F, 0.014F, color);
                drawRectScreen(poseStack, bufferSource, cx + w * 0.14F, cy - h * 0.20F, cx + w * 0.30F, cy, color);
                drawRectScreen(poseStack, bufferSource, cx + w * 0.14F, cy, cx + w * 0.30F, cy + h * 0.20F, color);
                break;
            default:
                drawRectScreen(poseStack, bufferSource, cx - w * 0.25F, cy - h * 0.16F, cx + w * 0.25F, cy + h * 0.10F, color);
                drawRectScreen(poseStack, bufferSource, cx - w * 0.22F, cy + h * 0.10F, cx - w * 0.10F, cy + h * 0.24F, color);
                drawRectScreen(poseStack, bufferSource, cx - w * 0.05F, cy + h * 0.10F, cx + w * 0.05F, cy + h * 0.28F, color);
                drawRectScreen(poseStack, bufferSource, cx + w * 0.10F, cy + h * 0.10F, cx + w * 0.22F, cy + h * 0.24F, color);
                break;
        }
    }

    /**
     * Fishing stage: water and sky gradients, a rod line to the hook, the moving fish with its
     * perfect zone, and a time meter. The hook marker takes the danger colour while the catch
     * cooldown runs, and the fish changes colour while the perfect counter is positive.
     */
    private void renderFishingClicker(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[13];
        int tick = tv.getFishingTick();

        renderGameBackdrop(poseStack, bufferSource, 0xFF021018, 0xFF17475B, accent, tick);
        drawSurface(poseStack, bufferSource, 0.050F, 0.120F, 0.950F, 0.860F, 0xE605202B, 0xFF286075);

        renderGameHud(poseStack, bufferSource, "FISHING CLICKER", "COMBO " + tv.getFishingCombo(), "SCORE " + tv.getFishingScore() + "/" + tv.getFishingTargetScore(), accent, 0xFFFFC857);

        drawVerticalGradient(poseStack, bufferSource, 0.070F, 0.165F, 0.930F, 0.680F, 0xFF063748, 0xFF12788A, 8);
        drawVerticalGradient(poseStack, bufferSource, 0.070F, 0.680F, 0.930F, 0.820F, 0xFF287A8C, 0xFF89C9D5, 4);

        drawRectScreen(poseStack, bufferSource, 0.070F, 0.672F, 0.930F, 0.690F, 0xFFB7E3DB);
        drawRectScreen(poseStack, bufferSource, 0.070F, 0.690F, 0.260F, 0.735F, 0xFF183A32);
        drawRectScreen(poseStack, bufferSource, 0.740F, 0.690F, 0.930F, 0.735F, 0xFF183A32);

        for (int i = 0; i < 8; i++) {
            float y = 0.300F + i * 0.055F;
            float offset = ((tv.getFishingTick() + i * 7) % 40) / 40.0F * 0.055F;
            drawSoftRect(poseStack, bufferSource, 0.090F + offset, y, 0.910F - offset * 0.5F, y + 0.006F, 0.003F, 0x5537D6C6);
        }

        float hookX = tv.getFishingHookX();
        float fishX = tv.getFishingFishX();

        drawSoftRect(poseStack, bufferSource, 0.150F, 0.720F, hookX + 0.010F, 0.752F, 0.008F, 0xFF6D4728);
        drawRectScreen(poseStack, bufferSource, 0.170F, 0.733F, hookX, 0.745F, 0xFFFFC857);
        drawRectScreen(poseStack, bufferSource, hookX - 0.004F, 0.745F, hookX + 0.004F, 0.515F, 0xFFF4F7FA);

        drawSoftRect(poseStack, bufferSource, hookX - 0.030F, 0.488F, hookX + 0.030F, 0.534F, 0.010F, withAlpha(accent, 50));
        drawSoftRect(poseStack, bufferSource, hookX - 0.024F, 0.494F, hookX + 0.024F, 0.528F, 0.008F, accent);
        drawRectScreen(poseStack, bufferSource, hookX + 0.020F, 0.501F, hookX + 0.045F, 0.519F, 0xFFFF7061);

        int fishColor = tv.getFishingPerfectTicks() > 0 ? 0xFFFFD66B : 0xFF5EFF92;
        drawSoftRect(poseStack, bufferSource, fishX - 0.065F, 0.338F, fishX + 0.088F, 0.410F, 0.018F, withAlpha(fishColor, 38));
        drawSoftRect(poseStack, bufferSource, fishX - 0.050F, 0.350F, fishX + 0.050F, 0.400F, 0.014F, fishColor);
        drawRectScreen(poseStack, bufferSource, fishX + 0.040F, 0.350F, fishX + 0.082F, 0.375F, 0xFFFF7061);
        drawRectScreen(poseStack, bufferSource, fishX + 0.040F, 0.375F, fishX + 0.082F, 0.400F, 0xFFFFC857);
        drawSoftRect(poseStack, bufferSource, fishX - 0.023F, 0.381F, fishX - 0.012F, 0.392F, 0.004F, 0xFF090B10);
        drawRectScreen(poseStack, bufferSource, fishX - 0.010F, 0.342F, fishX + 0.018F, 0.358F, mixColor(fishColor, 0xFFF4F7FA, 0.25F));

        if (tv.getFishingPerfectTicks() > 0) {
            for (int i = 0; i < 6; i++) {
                float sx = hookX - 0.055F + i * 0.022F;
                float sy = 0.540F + (i % 2) * 0.018F;
                drawSoftRect(poseStack, bufferSource, sx, sy, sx + 0.009F, sy + 0.009F, 0.003F, (i % 2 == 0) ? 0xFFF4F7FA : 0xFFFFC857);
            }
        }

        // The perfect zone is the fish's x ± 0.055, drawn at the hook marker's height so their
        // overlap is visible.
        float perfectLeft = fishX - 0.055F;
        float perfectRight = fishX + 0.055F;
        drawSoftRect(poseStack, bufferSource, perfectLeft, 0.452F, perfectRight, 0.473F, 0.008F, 0x66FFFFFF);
        drawGlowRect(poseStack, bufferSource, hookX - 0.015F, 0.445F, hookX + 0.015F, 0.480F, tv.getFishingCooldown() > 0 ? 0xFFFF5F6D : 0xFFF4F7FA);

        // Round length by difficulty index: 2 gives 620 ticks, 0 gives 900, anything else 760. The
        // meter shows time left over that length, so 380 ticks left on the middle setting fills
        // half.
        int roundDuration = tv.getSelectedDifficultyIndex() == 2 ? 620 : (tv.getSelectedDifficultyIndex() == 0 ? 900 : 760);
        float time = clampFloat(tv.getFishingTimeLeft() / (float) roundDuration, 0.0F, 1.0F);
        drawHudMeter(poseStack, bufferSource, 0.120F, 0.130F, 0.760F, time, accent);

        if (finished) renderArcadeFinished(tv, poseStack, bufferSource, tv.isFishingVictory() ? "TARGET REACHED" : "FISHING ENDED", "SCORE  " + tv.getFishingScore(), "BEST COMBO  " + tv.getBestFishingCombo(), tv.isFishingVictory(), accent);
        else renderBottomHints(poseStack, bufferSource, "R-Click/Space: catch", "P: pause", "B: menu");
    }

    /**
     * Values 0 to 4 get their own colours and any other value the default, matching
     * drawMemorySymbol.
     */
    private int memoryCardColor(int value) {
        return switch (value) {
            case 0 -> 0xFF48B9FF;
            case 1 -> 0xFFFF6B6B;
            case 2 -> 0xFFFFD66B;
            case 3 -> 0xFF5EFF92;
            case 4 -> 0xFFFF8AC7;
            default -> 0xFFB8A2FF;
        };
    }

    /**
     * Shared end-of-game overlay: darkens the whole screen, then a panel tinted by the result
     * colour (the accent on victory, the UI_DANGER value otherwise) with a badge, title, two stat
     * lines, the reward, and RESTART (drawn active) and MENU buttons.
     */
    private void renderArcadeFinished(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, String title, String lineOne, String lineTwo, boolean victory, int accent) {
        int resultColor = victory ? accent : 0xFFFF5F6D;
        drawRectScreen(poseStack, bufferSource, 0.000F, 0.000F, 1.000F, 1.000F, 0x98000000);
        drawSoftRect(poseStack, bufferSource, 0.180F, 0.185F, 0.820F, 0.790F, 0.030F, withAlpha(resultColor, 36));
        drawSurface(poseStack, bufferSource, 0.195F, 0.200F, 0.805F, 0.775F, 0xFA10141B, mixColor(UI_BORDER, resultColor, 0.45F));
        drawStatusBadge(poseStack, bufferSource, victory ? "MISSION COMPLETE" : "GAME OVER", 0.350F, 0.695F, 0.650F, 0.748F, resultColor);
        drawTextFitCentered(poseStack, bufferSource, title, 0.500F, 0.645F, UI_TEXT, 0.720F, 0.500F);
        drawTextFitCentered(poseStack, bufferSource, lineOne, 0.500F, 0.565F, 0xFFFFC857, 0.370F, 0.440F);
        drawTextFitCentered(poseStack, bufferSource, lineTwo, 0.500F, 0.520F, UI_TEXT_MUTED, 0.340F, 0.440F);
        drawResultRewardCentered(tv, poseStack, bufferSource, 0.500F, 0.458F);
        drawActionButton(poseStack, bufferSource, "RESTART", 0.250F, 0.285F, 0.480F, 0.355F, true, resultColor);
        drawActionButton(poseStack, bufferSource, "MENU", 0.520F, 0.285F, 0.750F, 0.355F, false, resultColor);
        drawTextFitCentered(poseStack, bufferSource, "RIGHT CLICK / SPACE", 0.365F, 0.245F, UI_TEXT_DIM, 0.240F, 0.210F);
        drawTextFitCentered(poseStack, bufferSource, "B", 0.635F, 0.245F, UI_TEXT_DIM, 0.240F, 0.090F);
    }

    /**
     * Lane 0 or below maps left (0.315), 2 or above right (0.685), and 1 to the centre.
     */
    private float runnerLaneX(int lane) {
        if (lane <= 0) return 0.315F;
        if (lane >= 2) return 0.685F;
        return 0.500F;
    }

    /**
     * Clamps to 0..100 before dividing, so 130 gives 1.0 and -5 gives 0.
     */
    private float healthRatio(int value) {
        int clamped = Math.max(0, Math.min(100, value));
        return clampFloat(clamped / 100.0F, 0.0F, 1.0F);
    }

    /**
     * Kart track. The road spans x 0.205 to 0.795 between kerbs, the car stays at y 0.205, and
     * coins and obstacles take screen coordinates straight from the TV. Progress is distance over
     * finish distance, clamped to 0..1.
     */
    private void renderBlockKart(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int tick = tv.getKartRoadTick();
        renderGameBackdrop(poseStack, bufferSource, 0xFF07090D, 0xFF1A2637, 0xFFFFC857, tick);
        drawSurface(poseStack, bufferSource, 0.035F, 0.12F, 0.965F, 0.86F, 0xD90B1017, 0xFF343C48);

        float progress = clampFloat((float) tv.getKartDistance() / tv.getKartFinishDistance(), 0.0F, 1.0F);
        drawVerticalGradient(poseStack, bufferSource, 0.205F, 0.12F, 0.795F, 0.82F, 0xFF20242B, 0xFF11151B, 12);
        drawRectScreen(poseStack, bufferSource, 0.180F, 0.12F, 0.205F, 0.82F, 0xFF1E6335);
        drawRectScreen(poseStack, bufferSource, 0.795F, 0.12F, 0.820F, 0.82F, 0xFF1E6335);
        drawRectScreen(poseStack, bufferSource, 0.195F, 0.12F, 0.205F, 0.82F, 0xFFFFC857);
        drawRectScreen(poseStack, bufferSource, 0.795F, 0.12F, 0.805F, 0.82F, 0xFFFF7061);

        for (int i = 0; i < 12; i++) {
            // Cross lines scroll up 0.004 per tick in a 28-tick loop and wrap within 0.690; their
            // half width shrinks by 0.120 per unit of height, from 0.280 at the bottom to about
            // 0.197 at the top.
            float y = 0.125F + (((i * 0.070F) + (tick % 28) * 0.004F) % 0.690F);
            float half = 0.280F - ((y - 0.125F) * 0.120F);
            drawRectScreen(poseStack, bufferSource, 0.5F - half, y, 0.5F + half, y + 0.004F, i % 2 == 0 ? 0x182F3B48 : 0x10242D38);
        }

        // Lane dashes move down by 0.030 per tick in an 18-tick loop; the loop runs from -1 to 8,
        // placing ten dashes per side before the offset is subtracted.
        float offset = (tv.getKartRoadTick() % 18) * 0.030F;
        for (int i = -1; i < 9; i++) {
            float y = 0.155F + (i * 0.105F) - offset;
            drawSoftRect(poseStack, bufferSource, 0.405F, y, 0.418F, y + 0.055F, 0.005F, 0xFFDDE6ED);
            drawSoftRect(poseStack, bufferSource, 0.582F, y, 0.595F, y + 0.055F, 0.005F, 0xFFDDE6ED);
        }

        for (int i = 0; i < 7; i++) {
            if (tv.isKartCoinActive(i)) {
                renderKartCoin(poseStack, bufferSource, tv.getKartCoinX(i), tv.getKartCoinY(i));
            }
        }

        for (int i = 0; i < 7; i++) {
            if (tv.isKartObstacleActive(i)) {
                renderKartObstacle(poseStack, bufferSource, tv.getKartObstacleX(i), tv.getKartObstacleY(i), tv.getKartObstacleType(i));
            }
        }

        // Car colour priority: the hit flash wins over boost, which wins over the normal colour.
        int carColor = tv.getKartHitTicks() > 0 ? 0xFFFF6B6B : (tv.getKartBoostTicks() > 0 ? 0xFFFFC857 : 0xFF48B9FF);
        renderKartCar(poseStack, bufferSource, tv.getKartCarX(), 0.205F, carColor, tv.getKartBoostTicks() > 0);

        drawHudMeter(poseStack, bufferSource, 0.070F, 0.835F, 0.860F, progress, 0xFFFFC857);
        renderGameHud(poseStack, bufferSource, "BLOCK KART",
                "LIVES " + tv.getKartLives() + " - " + tv.getKartDistance() + "/" + tv.getKartFinishDistance() + "M",
                "SCORE " + tv.getKartScore(), 0xFFFFC857, 0xFF55C9FF);
        if (finished) {
            renderBlockKartFinished(tv, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D: steer", "R-Click/Space: boost", "B: menu");
        }
    }

    /**
     * Car centred on (x, y), with two flames below it when boosting.
     */
    private void renderKartCar(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int color, boolean boosting) {
        float w = 0.075F;
        float h = 0.105F;
        drawSpriteShadow(poseStack, bufferSource, x, y - h * 0.52F, w * 1.55F);
        if (boosting) {
            drawSoftRect(poseStack, bufferSource, x - w * 0.38F, y - h * 0.86F, x - w * 0.04F, y - h * 0.44F, 0.010F, 0x42FF7061);
            drawSoftRect(poseStack, bufferSource, x + w * 0.04F, y - h * 0.86F, x + w * 0.38F, y - h * 0.44F, 0.010F, 0x42FFC857);
            drawRectScreen(poseStack, bufferSource, x - w * 0.30F, y - h * 0.78F, x - w * 0.10F, y - h * 0.48F, 0xFFFF7061);
            drawRectScreen(poseStack, bufferSource, x + w * 0.10F, y - h * 0.78F, x + w * 0.30F, y - h * 0.48F, 0xFFFFC857);
        }

        // Body shell.
        drawSoftRect(poseStack, bufferSource, x - w * 0.57F, y - h * 0.50F, x + w * 0.57F, y + h * 0.47F, 0.013F, 0xCC020307);
        drawSoftRect(poseStack, bufferSource, x - w * 0.50F, y - h * 0.45F, x + w * 0.50F, y + h * 0.42F, 0.010F, color);
        drawSoftRect(poseStack, bufferSource, x - w * 0.32F, y + h * 0.05F, x + w * 0.32F, y + h * 0.38F, 0.008F, 0xFF101522);
        drawRectScreen(poseStack, bufferSource, x - w * 0.36F, y - h * 0.12F, x + w * 0.36F, y - h * 0.02F, mixColor(color, 0xFFF4F7FA, 0.30F));

        // Wheels and headlights.
        drawRectScreen(poseStack, bufferSource, x - w * 0.60F, y - h * 0.40F, x - w * 0.38F, y - h * 0.15F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + w * 0.38F, y - h * 0.40F, x + w * 0.60F, y - h * 0.15F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x - w * 0.60F, y + h * 0.18F, x - w * 0.38F, y + h * 0.42F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + w * 0.38F, y + h * 0.18F, x + w * 0.60F, y + h * 0.42F, 0xFF050914);
        drawSoftRect(poseStack, bufferSource, x - w * 0.34F, y + h * 0.40F, x - w * 0.10F, y + h * 0.49F, 0.004F, 0xFFF4F7FA);
        drawSoftRect(poseStack, bufferSource, x + w * 0.10F, y + h * 0.40F, x + w * 0.34F, y + h * 0.49F, 0.004F, 0xFFFF7061);
    }

    /**
     * Type picks colour and size: type 1 is narrower (0.070), type 2 taller (0.080) and drawn as
     * two stacked blocks, and the rest as a rounded block with a dark centre.
     */
    private void renderKartObstacle(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int type) {
        int color = type == 0 ? 0xFFFF6B6B : (type == 1 ? 0xFF9B7BFF : 0xFFFF8A3D);
        float w = type == 1 ? 0.070F : 0.085F;
        float h = type == 2 ? 0.080F : 0.065F;
        drawSpriteShadow(poseStack, bufferSource, x, y - h * 0.58F, w * 1.25F);
        drawSoftRect(poseStack, bufferSource, x - w * 0.58F, y - h * 0.58F, x + w * 0.58F, y + h * 0.58F, 0.012F, withAlpha(color, 0x2A));
        if (type == 2) {
            drawRectScreen(poseStack, bufferSource, x - w * 0.45F, y - h * 0.50F, x + w * 0.45F, y - h * 0.15F, color);
            drawRectScreen(poseStack, bufferSource, x - w * 0.28F, y - h * 0.15F, x + w * 0.28F, y + h * 0.50F, 0xFFFFC857);
        } else {
            drawSoftRect(poseStack, bufferSource, x - w * 0.50F, y - h * 0.50F, x + w * 0.50F, y + h * 0.50F, 0.010F, color);
            drawRectScreen(poseStack, bufferSource, x - w * 0.34F, y - h * 0.25F, x + w * 0.34F, y + h * 0.25F, 0xFF10141B);
            drawRectScreen(poseStack, bufferSource, x - w * 0.26F, y + h * 0.33F, x + w * 0.26F, y + h * 0.43F, withAlpha(0xFFF4F7FA, 0x8C));
        }
    }

    private void renderKartCoin(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y) {
        drawSoftRect(poseStack, bufferSource, x - 0.031F, y - 0.031F, x + 0.031F, y + 0.031F, 0.014F, 0x36FFC857);
        drawSoftRect(poseStack, bufferSource, x - 0.023F, y - 0.026F, x + 0.023F, y + 0.026F, 0.010F, 0xFFFFC857);
        drawSoftRect(poseStack, bufferSource, x - 0.010F, y - 0.016F, x + 0.010F, y + 0.016F, 0.005F, 0xFF8B6418);
        drawRectScreen(poseStack, bufferSource, x - 0.005F, y - 0.019F, x + 0.005F, y + 0.019F, 0xFFFFE69A);
    }

    private void renderBlockKartFinished(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        renderArcadeFinished(tv, poseStack, bufferSource,
                tv.isKartVictory() ? "FINISH LINE" : "RACE ENDED",
                "SCORE  " + tv.getKartScore(),
                "DISTANCE  " + tv.getKartDistance() + "M",
                tv.isKartVictory(), 0xFFFFC857);
    }

    /**
     * Figure in a w-by-h box whose parts sit at 4 to 28% and 63 to 95% of h; those ends swap under
     * the preview flip, which is how drawSimpleGameIcon and drawRunnerIcon call it.
     */
    private void drawPixelCharacter(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int shirt, int skin) {
        drawRectScreen(poseStack, bufferSource, x + w * 0.30F, y + h * 0.04F, x + w * 0.70F, y + h * 0.28F, skin);
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.28F, x + w * 0.82F, y + h * 0.63F, shirt);
        drawRectScreen(poseStack, bufferSource, x + w * 0.10F, y + h * 0.34F, x + w * 0.26F, y + h * 0.58F, skin);
        drawRectScreen(poseStack, bufferSource, x + w * 0.74F, y + h * 0.34F, x + w * 0.90F, y + h * 0.58F, skin);
        drawRectScreen(poseStack, bufferSource, x + w * 0.26F, y + h * 0.63F, x + w * 0.44F, y + h * 0.95F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + w * 0.56F, y + h * 0.63F, x + w * 0.74F, y + h * 0.95F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + w * 0.38F, y + h * 0.13F, x + w * 0.45F, y + h * 0.19F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + w * 0.55F, y + h * 0.13F, x + w * 0.62F, y + h * 0.19F, 0xFF050914);
    }

    private void drawZombieIcon(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h) {
        drawRectScreen(poseStack, bufferSource, x + w * 0.28F, y + h * 0.04F, x + w * 0.72F, y + h * 0.30F, 0xFF6FE283);
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.30F, x + w * 0.82F, y + h * 0.68F, 0xFF4BC96B);
        drawRectScreen(poseStack, bufferSource, x + w * 0.07F, y + h * 0.38F, x + w * 0.25F, y + h * 0.62F, 0xFF6FE283);
        drawRectScreen(poseStack, bufferSource, x + w * 0.75F, y + h * 0.38F, x + w * 0.93F, y + h * 0.62F, 0xFF6FE283);
        drawRectScreen(poseStack, bufferSource, x + w * 0.26F, y + h * 0.68F, x + w * 0.44F, y + h * 0.96F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + w * 0.56F, y + h * 0.68F, x + w * 0.74F, y + h * 0.96F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + w * 0.38F, y + h * 0.14F, x + w * 0.45F, y + h * 0.21F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + w * 0.55F, y + h * 0.14F, x + w * 0.62F, y + h * 0.21F, 0xFF050914);
    }

    /**
     * Theme lookups clamp the TV's theme index into the tables, so a high index shows the last
     * theme and a negative one the first rather than failing.
     */
    private String themeName(BigTVBlockEntity tv) {
        int theme = clampInt(tv.getSelectedThemeIndex(), 0, THEME_NAMES.length - 1);
        return THEME_NAMES[theme];
    }

    private int themeAccent(BigTVBlockEntity tv) {
        return themeAccent(clampInt(tv.getSelectedThemeIndex(), 0, THEME_ACCENTS.length - 1));
    }

    private int themeSecondary(BigTVBlockEntity tv) {
        return themeSecondary(clampInt(tv.getSelectedThemeIndex(), 0, THEME_SECONDARY.length - 1));
    }

    private int themeAccent(int theme) {
        return THEME_ACCENTS[clampInt(theme, 0, THEME_ACCENTS.length - 1)];
    }

    private int themeSecondary(int theme) {
        return THEME_SECONDARY[clampInt(theme, 0, THEME_SECONDARY.length - 1)];
    }

    /**
     * Linear blend of each ARGB channel, alpha included, with the amount clamped to 0..1. Halfway
     * between 0xFF000000 and 0xFFFFFFFF gives 127.5 per colour channel, rounded to 128, so
     * 0xFF808080.
     */
    private int mixColor(int from, int to, float amount) {
        float t = clampFloat(amount, 0.0F, 1.0F);
        int a = Math.round(((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * t));
        int r = Math.round(((from >>> 16) & 0xFF) + ((((to >>> 16) & 0xFF) - ((from >>> 16) & 0xFF)) * t));
        int g = Math.round(((from >>> 8) & 0xFF) + ((((to >>> 8) & 0xFF) - ((from >>> 8) & 0xFF)) * t));
        int b = Math.round((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * t));
        return (clampInt(a, 0, 255) << 24) | (clampInt(r, 0, 255) << 16) | (clampInt(g, 0, 255) << 8) | clampInt(b, 0, 255);
    }

    /**
     * Replaces the alpha byte and keeps the colour; alpha is clamped to 0..255, so callers can
     * pass computed values such as 26 + 9 × ticks.
     */
    private int withAlpha(int argb, int alpha) {
        return (clampInt(alpha, 0, 255) << 24) | (argb & 0x00FFFFFF);
    }

    /**
     * Clock text from the day time of m_58904_(): taken mod 24000, shifted by 6000 and scaled by
     * 60/1000 into minutes. Day time 0 gives 360 minutes (06:00), 1000 gives 420 (07:00) and 18000
     * gives 0 (00:00). Without a level it shows --:--.
     */
    private String getClockText(BigTVBlockEntity tv) {
        if (tv.m_58904_() == null) return "--:--";
        long dayTime = tv.m_58904_().m_46468_() % 24000L;
        int totalMinutes = (int) ((dayTime + 6000L) % 24000L * 60L / 1000L);
        int hour = (totalMinutes / 60) % 24;
        int minute = totalMinutes % 60;
        return String.format("%02d:%02d", hour, minute);
    }

    /**
     * Axis-aligned box between two corners in the current pose: six faces of four vertices each,
     * all in one colour with a flat normal per face. The colour bytes are split with a signed
     * shift masked to 8 bits, which gives the same values as an unsigned shift.
     */
    private void drawBox(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float z1, float x2, float y2, float z2, int argb) {
        int a = (argb >> 24) & 255;
        int r = (argb >> 16) & 255;
        int g = (argb >> 8) & 255;
        int b = argb & 255;

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
        VertexConsumer consumer = bufferSource.m_6299_(TV_QUAD_RENDER_TYPE);

        // Front
        putVertex(consumer, matrix, normalMatrix, x1, y1, z1, 0.0F, 1.0F, r, g, b, a, 0.0F, 0.0F, -1.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z1, 0.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, -1.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z1, 1.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, -1.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y1, z1, 1.0F, 1.0F, r, g, b, a, 0.0F, 0.0F, -1.0F);

        // Back
        putVertex(consumer, matrix, normalMatrix, x2, y1, z2, 0.0F, 1.0F, r, g, b, a, 0.0F, 0.0F, 1.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z2, 0.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, 1.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z2, 1.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, 1.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y1, z2, 1.0F, 1.0F, r, g, b, a, 0.0F, 0.0F, 1.0F);

        // Left
        putVertex(consumer, matrix, normalMatrix, x1, y1, z2, 0.0F, 1.0F, r, g, b, a, -1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z2, 0.0F, 0.0F, r, g, b, a, -1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z1, 1.0F, 0.0F, r, g, b, a, -1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y1, z1, 1.0F, 1.0F, r, g, b, a, -1.0F, 0.0F, 0.0F);

        // Right
        putVertex(consumer, matrix, normalMatrix, x2, y1, z1, 0.0F, 1.0F, r, g, b, a, 1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z1, 0.0F, 0.0F, r, g, b, a, 1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z2, 1.0F, 0.0F, r, g, b, a, 1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y1, z2, 1.0F, 1.0F, r, g, b, a, 1.0F, 0.0F, 0.0F);

        // Top
        putVertex(consumer, matrix, normalMatrix, x1, y2, z1, 0.0F, 1.0F, r, g, b, a, 0.0F, 1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z2, 0.0F, 0.0F, r, g, b, a, 0.0F, 1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z2, 1.0F, 0.0F, r, g, b, a, 0.0F, 1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z1, 1.0F, 1.0F, r, g, b, a, 0.0F, 1.0F, 0.0F);

        // Bottom
        putVertex(consumer, matrix, normalMatrix, x1, y1, z2, 0.0F, 1.0F, r, g, b, a, 0.0F, -1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y1, z1, 0.0F, 0.0F, r, g, b, a, 0.0F, -1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y1, z1, 1.0F, 0.0F, r, g, b, a, 0.0F, -1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y1, z2, 1.0F, 1.0F, r, g, b, a, 0.0F, -1.0F, 0.0F);
    }

    /**
     * Emits one cabinet vertex; position, colour, uv and face normal come from the caller, while
     * the overlay and the 15728880 argument are the same for every vertex.
     */
    private void putVertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix, float x, float y, float z, float u, float v, int r, int g, int b, int a, float normalX, float normalY, float normalZ) {
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, a)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normalMatrix, normalX, normalY, normalZ)
                .m_5752_();
    }

    /**
     * Emits the screen quad over the active rectangle at activeScreenZ with the surface's render
     * type. v is 1 at the bottom edge and 0 at the top, so the first row of the surface's image
     * lands at the top of the screen; u runs 0 to 1 from x1 to x2.
     */
    private void renderScreenSurface(PoseStack poseStack, MultiBufferSource bufferSource, TvScreenSurface surface) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer consumer = bufferSource.m_6299_(surface.renderType());

        float x1 = activeScreenX;
        float y1 = activeScreenY;
        float x2 = x1 + activeScreenW;
        float y2 = y1 + activeScreenH;

        putScreenVertex(consumer, matrix, x1, y1, activeScreenZ, 0.0F, 1.0F);
        putScreenVertex(consumer, matrix, x1, y2, activeScreenZ, 0.0F, 0.0F);
        putScreenVertex(consumer, matrix, x2, y2, activeScreenZ, 1.0F, 0.0F);
        putScreenVertex(consumer, matrix, x2, y1, activeScreenZ, 1.0F, 1.0F);
    }

    /**
     * The vertex chain stops after uv with an opaque white colour, unlike putVertex, so it relies
     * on surface.renderType() accepting exactly that set of attributes.
     */
    private void putScreenVertex(VertexConsumer consumer, Matrix4f matrix, float x, float y, float z, float u, float v) {
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_5752_();
    }

    // ── Geometry helpers ──────────────────────────────────────────────────────

    private void drawRectScreen(PoseStack ps, MultiBufferSource buf, float x1, float y1, float x2, float y2, int argb) {
        // No canvas means no frame is being painted, so the call is dropped.
        if (activeScreenCanvas == null) {
            return;
        }

        // Mirrors y within the preview window: with window y 0.2 and h 0.3, a rect from 0.25 to
        // 0.30 is drawn from 0.40 to 0.45. Taking min and max first keeps the output ordered even
        // when callers pass y1 above y2.
        if (previewFlipActive) {
            float minY = Math.min(y1, y2);
            float maxY = Math.max(y1, y2);
            float localMinY = minY - previewFlipY;
            float localMaxY = maxY - previewFlipY;
            y1 = previewFlipY + previewFlipH - localMaxY;
            y2 = previewFlipY + previewFlipH - localMinY;
        }

        activeScreenCanvas.fill(x1, y1, x2, y2, adjustScreenColor(argb));
    }

    /**
     * Bright mode scales each colour channel by 1.16 and adds 14, clamped to 255, leaving alpha
     * untouched: 100 becomes 130 and 220 becomes 255.
     */
    private int adjustScreenColor(int argb) {
        if (!activeBrightScreen) {
            return argb;
        }

        int a = (argb >>> 24) & 0xFF;
        int r = (argb >>> 16) & 0xFF;
        int g = (argb >>> 8) & 0xFF;
        int b = argb & 0xFF;

        r = clampInt(Math.round(r * 1.16F) + 14, 0, 255);
        g = clampInt(Math.round(g * 1.16F) + 14, 0, 255);
        b = clampInt(Math.round(b * 1.16F) + 14, 0, 255);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * World-space quad at depth z facing -z, used for cabinet trim; it goes straight to the buffer
     * and ignores the canvas, the preview flip and bright mode.
     */
    private void drawRect(PoseStack ps, MultiBufferSource buf, float x1, float y1, float x2, float y2, int argb, float z) {
        drawRectWithType(ps, buf, x1, y1, x2, y2, argb, z, TV_QUAD_RENDER_TYPE);
    }

    private void drawRectWithType(PoseStack ps, MultiBufferSource buf, float x1, float y1, float x2, float y2, int argb, float z, RenderType renderType) {
        int a = (argb >> 24 & 0xFF), r = (argb >> 16 & 0xFF), g = (argb >> 8 & 0xFF), b = (argb  & 0xFF);
        Matrix4f m4 = ps.m_85850_().m_252922_();
        Matrix3f m3 = ps.m_85850_().m_252943_();
        VertexConsumer vc = buf.m_6299_(renderType);
        putVertex(vc, m4, m3, x1, y1, z, 0, 1, r, g, b, a,  0, 0, -1);
        putVertex(vc, m4, m3, x1, y2, z, 0, 0, r, g, b, a,  0f, 0f, -1f);
        putVertex(vc, m4, m3, x2, y2, z, 1, 0, r, g, b, a,  0f, 0f, -1f);
        putVertex(vc, m4, m3, x2, y1, z, 1, 1, r, g, b, a,  0f, 0f, -1f);
    }

    // ── Text rendering — pixel font ────────────────────────────────────────────

    private void drawText(PoseStack ps, MultiBufferSource buf, String text, float sx, float sy, int color, float scale) {
        // Null or empty text draws nothing. The glyph top is placed 2.15 vertical units above sy,
        // so the seven-row glyph spans from about 4.67 units below sy to 2.15 above it; sy is a
        // line inside the text, not its top or bottom.
        if (text == null || text.isEmpty()) {
            return;
        }
        if (shouldSkipSmallText(scale)) {
            return;
        }
        String value = normalizePixelText(text);
        float unit = textUnit(scale);
        float charHeight = textVerticalUnit(unit) * 2.15F;
        drawPixelText(ps, buf, value, sx, sy + charHeight, color, unit);
    }

    /**
     * Width is measured on the normalised text at the same unit drawText will use, so the text
     * ends exactly at right.
     */
    private void drawTextRight(PoseStack ps, MultiBufferSource buf, String text, float right, float sy, int color, float scale) {
        float unit = textUnit(scale);
        float width = pixelTextWidth(normalizePixelText(text), unit);
        drawText(ps, buf, text, right - width, sy, color, scale);
    }

    private void drawTextCentered(PoseStack ps, MultiBufferSource buf, String text, float center, float sy, int color, float scale) {
        float unit = textUnit(scale);
        float width = pixelTextWidth(normalizePixelText(text), unit);
        drawText(ps, buf, text, center - (width * 0.5F), sy, color, scale);
    }

    /**
     * Fits to maxW by shrinking to no less than 0.30 and then truncating, as fitText describes.
     */
    private void drawTextFit(PoseStack ps, MultiBufferSource buf, String text, float sx, float sy, int color, float scale, float maxW) {
        FittedText fitted = fitText(text, scale, 0.30f, maxW);
        drawText(ps, buf, fitted.text, sx, sy, color, fitted.scale);
    }

    /**
     * Splits on whitespace into at most two lines. Words fill the first line until adding the next
     * would pass maxW; from then on every remaining word goes to the second line, which
     * drawTextFit may shrink or cut. A single word wider than maxW stays on the first line,
     * because a break needs something already there. The split measures at the requested scale,
     * and each line is then fitted on its own.
     */
    private void drawTextWrapped(PoseStack ps, MultiBufferSource buf, String text, float sx, float sy, int color, float scale, float maxW, float lineSpacing) {
        String value = text == null ? "" : text.trim();
        if (value.isEmpty()) return;

        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        boolean wrapping = false;

        for (String word : value.split("\\s+")) {
            StringBuilder target = wrapping ? second : first;
            String candidate = target.length() == 0 ? word : target + " " + word;
            if (!wrapping && target.length() > 0 && pixelTextWidth(normalizePixelText(candidate), textUnit(scale)) > maxW) {
                wrapping = true;
                second.append(word);
            } else {
                if (target.length() > 0) target.append(' ');
                target.append(word);
            }
        }

        drawTextFit(ps, buf, first.toString(), sx, sy, color, scale, maxW);
        if (second.length() > 0) {
            drawTextFit(ps, buf, second.toString(), sx, sy - lineSpacing, color, scale, maxW);
        }
    }

    private void drawTextFitRight(PoseStack ps, MultiBufferSource buf, String text, float right, float sy, int color, float scale, float maxW) {
        FittedText fitted = fitText(text, scale, 0.30f, maxW);
        float width = pixelTextWidth(normalizePixelText(fitted.text), textUnit(fitted.scale));
        drawText(ps, buf, fitted.text, right - width, sy, color, fitted.scale);
    }

    private void drawTextFitCentered(PoseStack ps, MultiBufferSource buf, String text, float center, float sy, int color, float scale, float maxW) {
        FittedText fitted = fitText(text, scale, 0.30f, maxW);
        float width = pixelTextWidth(normalizePixelText(fitted.text), textUnit(fitted.scale));
        drawText(ps, buf, fitted.text, center - (width * 0.5f), sy, color, fitted.scale);
    }

    /**
     * Shrinks the scale by 0.02 per step until the text fits or minScale is reached, then drops
     * characters until the text plus '..' fits or two characters remain; '..' is only added when
     * something was cut. A preferred scale already at or below minScale skips shrinking. Once the
     * scale passes under 0.4, textUnit switches to the smaller base, so that one step narrows the
     * text by about a quarter.
     */
    private FittedText fitText(String text, float preferredScale, float minScale, float maxW) {
        String value = text == null ? "" : text;
        float scale = preferredScale;
        while (scale > minScale && pixelTextWidth(normalizePixelText(value), textUnit(scale)) > maxW) {
            scale = Math.max(minScale, scale - 0.02f);
        }

        if (pixelTextWidth(normalizePixelText(value), textUnit(scale)) <= maxW) {
            return new FittedText(value, scale);
        }

        String shortened = value;
        while (shortened.length() > 2 && pixelTextWidth(normalizePixelText(shortened + ".."), textUnit(scale)) > maxW) {
            shortened = shortened.substring(0, shortened.length() - 1);
        }
        return new FittedText(shortened.length() < value.length() ? shortened + ".." : shortened, scale);
    }

    /**
     * Maps accented and typographic characters to plain ones, then upper-cases with Locale.ROOT so
     * the result does not depend on the default locale, where a Turkish default would turn i into
     * a dotted capital that has no glyph.
     */
    private String normalizePixelText(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            out.append(normalizePixelChar(text.charAt(i)));
        }
        return out.toString().toUpperCase(Locale.ROOT);
    }

    /**
     * Folds Turkish and common Latin accented letters to their plain letter and curly quotes and
     * long dashes to ASCII punctuation; anything else passes through and, if glyph has no entry
     * for it, draws blank but still takes a full character width.
     */
    private char normalizePixelChar(char c) {
        return switch (c) {
            case 'ç', 'Ç' -> 'C';
            case 'ğ', 'Ğ' -> 'G';
            case 'ı', 'i', 'I', 'İ' -> 'I';
            case 'ö', 'Ö' -> 'O';
            case 'ş', 'Ş' -> 'S';
            case 'ü', 'Ü' -> 'U';
            case 'à', 'á', 'â', 'ä', 'À', 'Á', 'Â', 'Ä' -> 'A';
            case 'è', 'é', 'ê', 'ë', 'È', 'É', 'Ê', 'Ë' -> 'E';
            case 'ò', 'ó', 'ô', 'Ò', 'Ó', 'Ô' -> 'O';
            case 'ù', 'ú', 'û', 'Ù', 'Ú', 'Û' -> 'U';
            case '`', '\u2018', '\u2019' -> '\'';
            case '\u201c', '\u201d' -> '"';
            case '\u2013', '\u2014' -> '-';
            default -> c;
        };
    }


    /**
     * Saves the current flip and makes (y, h) the mirror window; callers hand the returned state
     * to restorePreviewFlip in a finally block to undo it.
     */
    private PreviewFlipState pushPreviewFlip(float y, float h) {
        PreviewFlipState previous = new PreviewFlipState(previewFlipActive, previewFlipY, previewFlipH);
        previewFlipActive = true;
        previewFlipY = y;
        previewFlipH = h;
        return previous;
    }

    private void restorePreviewFlip(PreviewFlipState previous) {
        previewFlipActive = previous.active;
        previewFlipY = previous.y;
        previewFlipH = previous.h;
    }
    /**
     * Text and scale chosen by fitText; the text ends in '..' when it was cut.
     */
    private record FittedText(String text, float scale) {}

    /**
     * Draws normalised text as 5 by 7 pixel glyphs, each advancing 6 units, or 4 for a space. x is
     * mirrored within the string's total width: the first column of the first character lands at
     * the right end, so the string fills [startX, startX + width] laid out from right to left.
     * Each pixel covers 82% of its cell, leaving gaps, and goes through drawTextPixelScreen, which
     * bypasses the preview flip.
     */
    private void drawPixelText(PoseStack ps, MultiBufferSource buf, String text, float startX, float topY, int color, float unit) {
        float totalWidth = pixelTextWidth(text, unit);
        float verticalUnit = textVerticalUnit(unit);
        float drawX = startX;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                drawX += unit * 4f;
                continue;
            }

            // Each glyph string holds 35 characters, seven rows of five, read row by row; a '1'
            // marks a lit pixel.
            String glyph = glyph(c);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph.charAt(row * 5 + col) != '1') continue;
                    float logicalLeft = (drawX - startX) + col * unit;
                    float screenLeft = startX + totalWidth - logicalLeft - unit;
                    float screenTop = topY - row * verticalUnit;
                    float px = unit * 0.82f;
                    float py = verticalUnit * 0.82f;
                    drawTextPixelScreen(ps, buf, screenLeft, screenTop - py, screenLeft + px, screenTop, color);
                }
            }
            drawX += unit * 6f;
        }
    }

    /**
     * Scales below 0.4 use base 0.0074 and the rest 0.0092, so 0.39 gives a unit of about 0.00289
     * while 0.40 gives 0.00368.
     */
    private float textUnit(float scale) {
        float baseUnit = scale < 0.4f ? 0.0074f : 0.0092f;
        return baseUnit * scale;
    }

    /**
     * Vertical size never drops below 0.003125, so small text keeps a minimum height while its
     * width keeps shrinking: scale 0.30 gives a horizontal unit of 0.00222 but a vertical unit of
     * 0.003125.
     */
    private float textVerticalUnit(float unit) {
        return Math.max(unit, 0.003125F);
    }

    /**
     * Six units per character and four per space, minus one unit for the trailing gap: 'AB'
     * measures 11 units and 'A B' 15. Empty text gives 0, not a negative width.
     */
    private float pixelTextWidth(String text, float unit) {
        float width = 0f;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) == ' ' ? unit * 4f : unit * 6f;
        }
        return Math.max(0f, width - unit);
    }

    /**
     * Text pixels use fillSnapped rather than fill and skip the preview flip; like drawRectScreen
     * they are dropped when no canvas is active and brightened in bright mode.
     */
    private void drawTextPixelScreen(PoseStack ps, MultiBufferSource buf, float x1, float y1, float x2, float y2, int argb) {
        if (activeScreenCanvas != null) {
            activeScreenCanvas.fillSnapped(x1, y1, x2, y2, adjustScreenColor(argb));
        }
    }

    private boolean shouldSkipSmallText(float scale) {
        return false;
    }

    /**
     * Bitmaps keyed on the normalised character; on the drawing path lowercase never reaches here
     * because normalizePixelText upper-cases first. Characters without an entry get an all-blank
     * bitmap.
     */
    private String glyph(char c) {
        return switch (normalizePixelChar(c)) {
            case 'A' -> "01110" + "10001" + "10001" + "11111" + "10001" + "10001" + "10001";
            case 'B' -> "11110" + "10001" + "10001" + "11110" + "10001" + "10001" + "11110";
            case 'C' -> "01111" + "10000" + "10000" + "10000" + "10000" + "10000" + "01111";
            case 'D' -> "11110" + "10001" + "10001" + "10001" + "10001" + "10001" + "11110";
            case 'E' -> "11111" + "10000" + "10000" + "11110" + "10000" + "10000" + "11111";
            case 'F' -> "11111" + "10000" + "10000" + "11110" + "10000" + "10000" + "10000";
            case 'G' -> "01111" + "10000" + "10000" + "10111" + "10001" + "10001" + "01111";
            case 'H' -> "10001" + "10001" + "10001" + "11111" + "10001" + "10001" + "10001";
            case 'I' -> "11111" + "00100" + "00100" + "00100" + "00100" + "00100" + "11111";
            case 'J' -> "00111" + "00010" + "00010" + "00010" + "00010" + "10010" + "01100";
            case 'K' -> "10001" + "10010" + "10100" + "11000" + "10100" + "10010" + "10001";
            case 'L' -> "10000" + "10000" + "10000" + "10000" + "10000" + "10000" + "11111";
            case 'M' -> "10001" + "11011" + "10101" + "10101" + "10001" + "10001" + "10001";
            case 'N' -> "10001" + "11001" + "10101" + "10011" + "10001" + "10001" + "10001";
            case 'O' -> "01110" + "10001" + "10001" + "10001" + "10001" + "10001" + "01110";
            case 'P' -> "11110" + "10001" + "10001" + "11110" + "10000" + "10000" + "10000";
            case 'Q' -> "01110" + "10001" + "10001" + "10001" + "10101" + "10010" + "01101";
            case 'R' -> "11110" + "10001" + "10001" + "11110" + "10100" + "10010" + "10001";
            case 'S' -> "01111" + "10000" + "10000" + "01110" + "00001" + "00001" + "11110";
            case 'T' -> "11111" + "00100" + "00100" + "00100" + "00100" + "00100" + "00100";
            case 'U' -> "10001" + "10001" + "10001" + "10001" + "10001" + "10001" + "01110";
            case 'V' -> "10001" + "10001" + "10001" + "10001" + "10001" + "01010" + "00100";
            case 'W' -> "10001" + "10001" + "10001" + "10101" + "10101" + "11011" + "10001";
            case 'X' -> "10001" + "10001" + "01010" + "00100" + "01010" + "10001" + "10001";
            case 'Y' -> "10001" + "10001" + "01010" + "00100" + "00100" + "00100" + "00100";
            case 'Z' -> "11111" + "00001" + "00010" + "00100" + "01000" + "10000" + "11111";
            case '0' -> "01110" + "10001" + "10011" + "10101" + "11001" + "10001" + "01110";
            case '1' -> "00100" + "01100" + "00100" + "00100" + "00100" + "00100" + "01110";
            case '2' -> "01110" + "10001" + "00001" + "00010" + "00100" + "01000" + "11111";
            case '3' -> "11110" + "00001" + "00001" + "00110" + "00001" + "00001" + "11110";
            case '4' -> "00010" + "00110" + "01010" + "10010" + "11111" + "00010" + "00010";
            case '5' -> "11111" + "10000" + "11110" + "00001" + "00001" + "00001" + "11110";
            case '6' -> "01110" + "10000" + "10000" + "11110" + "10001" + "10001" + "01110";
            case '7' -> "11111" + "00001" + "00010" + "00100" + "01000" + "01000" + "01000";
            case '8' -> "01110" + "10001" + "10001" + "01110" + "10001" + "10001" + "01110";
            case '9' -> "01110" + "10001" + "10001" + "01111" + "00001" + "00001" + "01110";
            case '.' -> "00000" + "00000" + "00000" + "00000" + "00000" + "00000" + "00100";
            case ',' -> "00000" + "00000" + "00000" + "00000" + "00110" + "00010" + "00100";
            case ':' -> "00000" + "00100" + "00100" + "00000" + "00100" + "00100" + "00000";
            case ';' -> "00000" + "00100" + "00100" + "00000" + "00100" + "00100" + "01000";
            case '+' -> "00000" + "00100" + "00100" + "11111" + "00100" + "00100" + "00000";
            case '-' -> "00000" + "00000" + "00000" + "11111" + "00000" + "00000" + "00000";
            case '/' -> "00001" + "00010" + "00100" + "01000" + "01000" + "10000" + "00000";
            case '=' -> "00000" + "00000" + "11111" + "00000" + "11111" + "00000" + "00000";
            case '\'' -> "00100" + "00100" + "00000" + "00000" + "00000" + "00000" + "00000";
            case '(' -> "00010" + "00100" + "01000" + "01000" + "01000" + "00100" + "00010";
            case ')' -> "01000" + "00100" + "00010" + "00010" + "00010" + "00100" + "01000";
            case '%' -> "11001" + "00010" + "00100" + "01000" + "10001" + "00110" + "00000";
            case '?' -> "01110" + "10001" + "00001" + "00010" + "00100" + "00000" + "00100";
            case '!' -> "00100" + "00100" + "00100" + "00100" + "00100" + "00000" + "00100";
            case '_' -> "00000" + "00000" + "00000" + "00000" + "00000" + "00000" + "11111";
            case '<' -> "00010" + "00100" + "01000" + "10000" + "01000" + "00100" + "00010";
            case '>' -> "01000" + "00100" + "00010" + "00001" + "00010" + "00100" + "01000";
            case '|' -> "00100" + "00100" + "00100" + "00100" + "00100" + "00100" + "00100";
            case '#' -> "01010" + "01010" + "11111" + "01010" + "11111" + "01010" + "01010";
            default -> "00000" + "00000" + "00000" + "00000" + "00000" + "00000" + "00000";
        };
    }


    // ── Helpers ───────────────────────────────────────────────────────────────

    private static float clampFloat(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    /**
     * Both clamps apply the upper bound first and the lower bound last, so if min exceeds max the
     * result is min.
     */
    private static int clampInt(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }

}
