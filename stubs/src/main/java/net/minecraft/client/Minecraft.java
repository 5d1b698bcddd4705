// Stand-in for Minecraft's net.minecraft.client.Minecraft: only what CraftStation calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The client: its player, level, options, open screen, window, textures and frame loop. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int WINDOW_WIDTH = 854;
    private static final int WINDOW_HEIGHT = 480;
    private static final int FULL_BRIGHT = 0xF000F0;

    public LocalPlayer f_91074_;
    public LocalPlayer player;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode gameMode;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font font = new Font();
    /** What the last frame drew, per render type. */
    public MultiBufferSource.BufferSource lastFrame = new MultiBufferSource.BufferSource();
    /** The model every player is drawn with; its arms hold the poses of the last player drawn. */
    public final HumanoidModel playerModel = new HumanoidModel();
    private final Window window = new Window(WINDOW_WIDTH, WINDOW_HEIGHT);
    private final TextureManager textureManager = new TextureManager();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public static Minecraft getInstance() {
        return m_91087_();
    }

    public Window m_91268_() {
        return window;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    /** Opens the hidden window with a current OpenGL context on this thread. */
    public void startClient() {
        window.open();
    }

    /** Joins the level as the player, with a game mode to talk to the server. */
    public void joinLevel(ClientLevel level, LocalPlayer localPlayer) {
        f_91073_ = level;
        f_91074_ = localPlayer;
        player = localPlayer;
        gameMode = new MultiPlayerGameMode();
    }

    /** Leaves the level: posts LoggingOut, then closes the screen and drops level, player and game mode. */
    public void logOut() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        setScreen(null);
        f_91073_ = null;
        f_91074_ = null;
        player = null;
        gameMode = null;
    }

    /** Opens the given screen in place of the open one (null opens none). */
    public void setScreen(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.getWidth(), window.getHeight());
        }
    }

    /** One client tick: ClientTickEvent START, the open screen, the level, ClientTickEvent END. */
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.tick();
        }
        if (f_91073_ != null) {
            f_91073_.tickLevel();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame seen from the player's position: block entities their renderer accepts, then in first
     * person the two hand passes, and the players not seen through their own eyes, each with its arms
     * posed for what it holds. lastFrame keeps the vertices drawn. The host draws no entities.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderFrame(float partialTick) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        lastFrame = buffers;
        if (f_91073_ == null || f_91074_ == null) {
            return;
        }
        Vec3 camera = new Vec3(f_91074_.getX(), f_91074_.getY(), f_91074_.getZ());
        for (BlockEntity blockEntity : f_91073_.allBlockEntities()) {
            BlockEntityRenderer renderer = blockEntityRenderer(blockEntity.getType());
            if (!renderer.m_142756_(blockEntity, camera)) {
                continue;
            }
            BlockPos pos = blockEntity.m_58899_();
            renderer.m_6922_(blockEntity, partialTick, poseAt(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), camera),
                    buffers, FULL_BRIGHT, OverlayTexture.f_118083_);
        }
        List<Player> players = new ArrayList<>();
        for (Entity entity : f_91073_.allEntities()) {
            if (entity instanceof Player other) {
                players.add(other);
            }
        }
        boolean firstPerson = f_91066_.m_92176_().m_90612_();
        if (firstPerson) {
            for (InteractionHand hand : InteractionHand.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, new PoseStack(), buffers, partialTick, 0.0F, 0.0F));
            }
        }
        for (Player shown : players) {
            if (shown == f_91074_ && firstPerson) {
                continue;
            }
            playerModel.rightArmPose = armPose(shown, InteractionHand.MAIN_HAND);
            playerModel.leftArmPose = armPose(shown, InteractionHand.OFF_HAND);
            MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(shown, partialTick,
                    poseAt(shown.getX(), shown.getY(), shown.getZ(), camera), buffers));
        }
    }

    /** Empty hand: EMPTY; otherwise the pose the item's client extensions ask for, ITEM when they ask none. */
    private static HumanoidModel.ArmPose armPose(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            return HumanoidModel.ArmPose.EMPTY;
        }
        HumanoidModel.ArmPose asked = IClientItemExtensions.of(stack).getArmPose(player, hand, stack);
        return asked != null ? asked : HumanoidModel.ArmPose.ITEM;
    }

    /** The renderer made from the provider registered for the type, once per type. */
    private BlockEntityRenderer<?> blockEntityRenderer(BlockEntityType<?> type) {
        return blockEntityRenderers.computeIfAbsent(type, key ->
                BlockEntityRenderers.BLOCK_ENTITY_RENDERER_PROVIDERS.get(key).create(new BlockEntityRendererProvider.Context()));
    }

    /** A pose stack placed at the position, seen from the camera. */
    private static PoseStack poseAt(double x, double y, double z, Vec3 camera) {
        PoseStack poseStack = new PoseStack();
        poseStack.m_85837_(x - camera.f_82479_, y - camera.f_82480_, z - camera.f_82481_);
        return poseStack;
    }
}
