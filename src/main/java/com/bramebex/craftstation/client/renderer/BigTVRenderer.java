package com.bramebex.craftstation.client.renderer;

import com.bramebex.craftstation.block.BigTVBlock;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.config.CraftStationCommonConfig;
import com.bramebex.craftstation.registry.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {

    private static final ResourceLocation WHITE_PIXEL_TEXTURE = new ResourceLocation("craftstation", "textures/gui/tv_white.png");
    private static final RenderType TV_QUAD_RENDER_TYPE = RenderType.m_110458_(WHITE_PIXEL_TEXTURE);

    /**
     * The case is 4 wide and centred on the block centre. TV_X = 0.5 - 2.0 = -1.5, so it spans
     * -1.5 to 2.5.
     */
    private static final float TV_X = 0.5F - 2.0F;
    private static final float TV_Y = 0.0F;
    private static final float TV_W = 4.0F;
    private static final float TV_H = 3.0F;

    private static final float TV_CENTER_X = 0.5F;

    /**
     * The screen runs from x = -1.31 to -1.31 + 3.62 = 2.31, and from y = 0.315 to 0.315 + 2.39 =
     * 2.705. renderMinimalTvFrame's screenRight and screenTop must match these values.
     */
    private static final float SCREEN_X = -1.31F;
    private static final float SCREEN_Y = TV_Y + 0.315f;
    private static final float SCREEN_W = 3.62f;
    private static final float SCREEN_H = 2.39f;

    private static final float SCREEN_SURFACE_Z = -0.052f;

    private static final float FRAME_REAR_Z = 0.21875F;

    private static final float WALL_BACK_PLANE_Z = 0.995f;

    /**
     * Values follow the record component order. The last, unlabeled value is highlight.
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

    private static final TvFramePalette WHITE_TV_FRAME = new TvFramePalette(
            0xFFF0F2F4, // shell
            0xFFCFD4D9, // edge
            0xFF101318, // inner
            0xFFE0E3E6, // rear
            0xFFE8EAEC, // stand
            0xFF7B838C, // grille
            0xFFFFFFFF
    );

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
     * MENU_TITLES, MENU_SUBTITLES, MENU_STATUS and MENU_COLORS are parallel arrays indexed by the
     * same menu index. All four must keep 14 entries in the same order.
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

    private static final String[] MENU_STATUS = {
            "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED",
            "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED",
            "OPEN", "OPEN", "OPEN", "INSTALLED"
    };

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
     * Display order, given as menu indices. Fishing Clicker (13) is shown after the ten games and
     * before Game Store, Player Profile and Settings.
     */
    private static final int[] VISIBLE_MENU_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 10, 11, 12};
    /**
     * Indices into the 13-entry store arrays. Fishing Clicker (12) is listed before the two
     * themes.
     */
    private static final int[] VISIBLE_STORE_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 10, 11};

    /**
     * THEME_NAMES, THEME_ACCENTS and THEME_SECONDARY are parallel arrays and must stay the same
     * length.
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
     * STORE_TITLES and STORE_SUBTITLES are parallel arrays. Their indices differ from the menu
     * arrays from entry 10 onward.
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

    private final TvScreenSurfaceCache screenSurfaces = new TvScreenSurfaceCache();
    private TvScreenCanvas activeScreenCanvas;
    private boolean activeBrightScreen;

    private boolean previewFlipActive = false;
    private float previewFlipY = 0f;
    private float previewFlipH = 1f;
    private float activeScreenX = SCREEN_X;
    private float activeScreenY = SCREEN_Y;
    private float activeScreenW = SCREEN_W;
    private float activeScreenH = SCREEN_H;
    private float activeScreenZ = SCREEN_SURFACE_Z;

    public BigTVRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    /**
     * Draws one TV for one frame. Every path, including the early returns and any exception, runs
     * the nested finally. That finishes and submits the screen surface and pops the pose stack.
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
        Direction facing = state.m_61138_(BigTVBlock.FACING)
                ? state.m_61143_(BigTVBlock.FACING)
                : Direction.NORTH;
        boolean modernWhiteTv = isModernWhiteTv(state);
        // One renderer instance is shared by every TV of this type, so the active screen fields
        // are reset on each call. Values set while drawing one TV must not carry over to the next.
        configureActiveScreen();
        boolean renderStand = shouldRenderTvStand(tv);
        // This push is matched by the pop in the innermost finally. Keep new returns inside the
        // try so the stack stays balanced.
        poseStack.m_85836_();

        TvScreenSurface screenSurface = null;
        boolean paintScreen = false;
        try {
            orientToScreenFace(poseStack, facing);
            applyTvUnitMountOffset(tv, poseStack);
            applyWallMountOffset(tv, renderStand, poseStack);
            applyFloorStandLift(renderStand, poseStack);
            renderMinimalTvFrame(poseStack, bufferSource, renderStand, modernWhiteTv ? WHITE_TV_FRAME : BLACK_TV_FRAME);
            screenSurface = screenSurfaces.acquire(tv);
            // A TV with no level uses tick 0.
            long gameTick = tv.m_58904_() == null ? 0L : tv.m_58904_().m_46467_();
            // When this returns false, no screen content is painted this call. The finally block
            // still hands the surface to renderScreenSurface, but finishFrame is skipped.
            paintScreen = screenSurface.beginFrame(gameTick);
            // Null while not painting. It is cleared again in finally, so it never holds another
            // TV's canvas after this call returns.
            activeScreenCanvas = paintScreen ? screenSurface.canvas() : null;
            activeBrightScreen = tv.isBrightScreen();

            if (!paintScreen) {
                return;
            }

            // Standby, no-console and boot screens take priority over the mode, in this order, and
            // each one ends the frame early.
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

            // Most games come in pairs of adjacent modes that share a renderer and differ only in
            // the boolean flag. Any mode not listed here, including 0, falls through to the home
            // screen.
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

            if (tv.getSelectFlashTicks() > 0 && tv.getBootTicks() <= 0) {
                renderSelectFlash(tv, poseStack, bufferSource);
            }

            renderAchievementToast(tv, poseStack, bufferSource);
        } finally {
            // The inner try makes sure activeScreenCanvas is cleared and the pose stack is popped
            // even if finishing or drawing the surface throws.
            try {
                if (screenSurface != null) {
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

    @Override
    public boolean m_142756_(BigTVBlockEntity tv, Vec3 cameraPos) {
        int renderDistance = CraftStationCommonConfig.TV_RENDER_DISTANCE.get();
        // The limit is the configured distance squared, computed in double so large values cannot
        // overflow int. For example, 64 gives 4096.
        return tv.m_58899_().m_203193_(cameraPos) <= (double) renderDistance * renderDistance;
    }

    /**
     * Uses the same config value as the distance check above, so the two limits agree.
     */
    public int m_142163_() {
        return CraftStationCommonConfig.TV_RENDER_DISTANCE.get();
    }

    private boolean isModernWhiteTv(BlockState state) {
        return state.m_60713_(ModBlocks.MODERN_WHITE_TV.get());
    }

    private void configureActiveScreen() {
        activeScreenX = SCREEN_X;
        activeScreenY = SCREEN_Y;
        activeScreenW = SCREEN_W;
        activeScreenH = SCREEN_H;
        activeScreenZ = SCREEN_SURFACE_Z;
    }

    private void applyTvUnitMountOffset(BigTVBlockEntity tv, PoseStack poseStack) {
        if (isMountedOnTvUnit(tv)) {
            // Applies only when the block directly below is one of the two TV unit blocks.
            poseStack.m_85837_(0.0D, -0.375D, 0.42D);
        }
    }

    /**
     * The stand is drawn on a TV unit, when the block state has no STANDING property, or when
     * STANDING is true. The wall-mounted look needs the property present and false, with no TV
     * unit below.
     */
    private boolean shouldRenderTvStand(BigTVBlockEntity tv) {
        if (isMountedOnTvUnit(tv)) {
            return true;
        }
        BlockState state = tv.m_58900_();
        return !state.m_61138_(BigTVBlock.STANDING) || state.m_61143_(BigTVBlock.STANDING);
    }

    private void applyWallMountOffset(BigTVBlockEntity tv, boolean renderStand, PoseStack poseStack) {
        if (!renderStand && !isMountedOnTvUnit(tv)) {
            // Moves the case back so its rear panel sits at the block's back plane: 0.995 -
            // 0.21875 = 0.77625.
            poseStack.m_85837_(0.0D, 0.0D, WALL_BACK_PLANE_Z - FRAME_REAR_Z);
        }
    }

    private void applyFloorStandLift(boolean renderStand, PoseStack poseStack) {
        if (renderStand) {
            // Lifts the model by the stand's depth, so the stand base at y = -0.305 rests on y =
            // 0.
            poseStack.m_85837_(0.0D, 0.305D, 0.0D);
        }
    }

    private boolean isMountedOnTvUnit(BigTVBlockEntity tv) {
        return tv.m_58904_() != null && isTvUnit(tv.m_58904_().m_8055_(tv.m_58899_().m_7495_()));
    }

    private boolean isTvUnit(BlockState state) {
        return state.m_60713_(ModBlocks.TV_UNIT.get()) || state.m_60713_(ModBlocks.MODERN_WHITE_TV_UNIT.get());
    }

    private void orientToScreenFace(PoseStack poseStack, Direction facing) {
        // Each rotation about Y is paired with a translation that brings the rotated model back
        // into the same block footprint. Vertical or other facings are left as NORTH.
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

    private void renderMinimalTvFrame(PoseStack poseStack, MultiBufferSource bufferSource, boolean renderStand, TvFramePalette palette) {
        // All coordinates are in the local frame after orientation. caseFront to caseMiddle is the
        // depth of the front bezel.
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
        float screenRight = 2.31F;
        float screenTop = 2.7050002F;

        drawBox(poseStack, bufferSource,
                caseLeft + backPlateInset, caseBottom + 0.0078125F, backPlateFront,
                caseRight - backPlateInset, caseTop - 0.0078125F, backPlateRear,
                palette.edge());
        drawBox(poseStack, bufferSource, -0.5F, 0.5625F, 0.1171875F,
                1.5F, 2.4375F, FRAME_REAR_Z,
                palette.rear());

        // Four shell strips form the left, right, top and bottom bezel around the opening from
        // -1.34125 to 2.34125 and from 0.28375 to 2.7362502.
        drawBox(poseStack, bufferSource, caseLeft, caseBottom, caseFront, -1.34125F, caseTop, caseMiddle, palette.shell());
        drawBox(poseStack, bufferSource, 2.34125F, caseBottom, caseFront, caseRight, caseTop, caseMiddle, palette.shell());
        drawBox(poseStack, bufferSource, -1.34125F, 2.7362502F, caseFront, 2.34125F, caseTop, caseMiddle, palette.shell());
        drawBox(poseStack, bufferSource, -1.34125F, caseBottom, caseFront, 2.34125F, 0.28375F, caseMiddle, palette.shell());

        // The inner lip strips fill the gap between the bezel and the screen rectangle. Their
        // inner edges line up with SCREEN_X, screenRight, SCREEN_Y and screenTop.
        drawBox(poseStack, bufferSource, -1.34125F, 0.28375F, innerLipFront,
                SCREEN_X, 2.7362502F, caseMiddle, palette.inner());
        drawBox(poseStack, bufferSource, screenRight, 0.28375F, innerLipFront,
                2.34125F, 2.7362502F, caseMiddle, palette.inner());
        drawBox(poseStack, bufferSource, SCREEN_X, screenTop, innerLipFront,
                screenRight, 2.7362502F, caseMiddle, palette.inner());
        drawBox(poseStack, bufferSource, SCREEN_X, 0.28375F, innerLipFront,
                screenRight, SCREEN_Y, caseMiddle, palette.inner());

        // Dark backing behind the screen surface, covering exactly the screen rectangle.
        drawRect(poseStack, bufferSource,
                SCREEN_X, SCREEN_Y,
                screenRight, screenTop,
                0xFF07101A,
                -0.03125F);
        drawRect(poseStack, bufferSource,
                caseLeft + 0.0625F, 2.7945F,
                caseRight - 0.0625F, 2.8065F,
                palette.highlight(),
                innerLipFront);

        drawRect(poseStack, bufferSource, -0.1875F, 0.21875F, 0.375F, 0.242F, palette.grille(), -0.080125F);
        drawRect(poseStack, bufferSource, 0.625F, 0.21875F, 0.625F + 0.5625F, 0.242F, palette.grille(), -0.080125F);
        drawRect(poseStack, bufferSource, 2.357F, 0.224F, 2.38F, 0.247F, 0xFF6EE7B7, -0.082125F);

        // The stand pieces hang below y = 0 of the frame. applyFloorStandLift raises the model to
        // compensate.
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

    private void renderOsBackdrop(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, int focusAccent, boolean dimmed) {
        int secondary = themeSecondary(tv);
        int top = mixColor(UI_BG_ALT, focusAccent, dimmed ? 0.035F : 0.105F);
        int bottom = mixColor(UI_BG, secondary, dimmed ? 0.02F : 0.07F);
        drawVerticalGradient(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 1.0F, bottom, top, 14);
        // Diagonal accent stripes on the right side
        for (int i = 0; i < 6; i++) {
            // Stripes step down and to the right, and they alternate between accent and secondary
            // colours. Alpha rises with i, from 13 to 28, or from 8 to 18 when dimmed.
            float y = 0.205F + i * 0.082F;
            float x = 0.52F + i * 0.045F;
            int color = withAlpha(i % 2 == 0 ? focusAccent : secondary, dimmed ? 8 + i * 2 : 13 + i * 3);
            drawRectScreen(poseStack, bufferSource, x, y, 1.0F, y + 0.036F, color);
        }
        // Faint vertical grid lines
        for (int i = 0; i < 5; i++) {
            float x = 0.06F + i * 0.205F;
            drawRectScreen(poseStack, bufferSource, x, 0.115F, x + 0.002F, 0.885F, withAlpha(UI_TEXT, dimmed ? 5 : 9));
        }
        // Darker bars at the bottom and top. A dimmed backdrop then gets a full-screen shade on
        // top.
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
        drawRectScreen(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 0.095F, 0x4D000000);
    }

    private void drawVerticalGradient(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, int bottomColor, int topColor, int steps) {
        // At least one band is drawn, so a step count of zero or less still fills the area.
        int count = Math.max(1, steps);
        float height = (y2 - y1) / count;
        for (int i = 0; i < count; i++) {
            float lower = y1 + i * height;
            // The last band ends exactly at y2, so rounding from repeated height additions leaves
            // no gap at the top.
            float upper = i == count - 1 ? y2 : lower + height;
            // Each band uses the colour at its midpoint, so the pure end colours never appear.
            // With 14 steps, the first band uses t = 0.5 / 14 ≈ 0.036.
            float t = (i + 0.5F) / count;
            drawRectScreen(poseStack, bufferSource, x1, lower, x2, upper, mixColor(bottomColor, topColor, t));
        }
    }

}
