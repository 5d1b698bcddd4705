/*
 * Exercises the mod's blocks and items the way a player would, by driving host player actions
 * against a test world and checking what comes back. Every test first calls start(), which resets
 * the world and places the server and local players at (0.5, 64, 2.5). Tests then place blocks,
 * hold items, and fire use, break or item actions whose hit vectors are built relative to a block
 * position. Results are read from return values, block states, block-entity slots, and the last
 * message or sound the host recorded. Because these helpers read only the latest message or sound,
 * each such assertion must follow directly after the action that produced it.
 */
package com.bramebex.craftstation;

import static com.bramebex.craftstation.registry.ModBlocks.*;
import static com.bramebex.craftstation.registry.ModItems.*;
import static host.HostWorld.localPlayer;
import static host.HostWorld.server;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.CONSUME;
import static org.junit.jupiter.api.Assertions.*;

import com.bramebex.craftstation.block.BigTVBlock;
import com.bramebex.craftstation.block.ConsoleBlock;
import com.bramebex.craftstation.block.FacingBlock;
import com.bramebex.craftstation.blockentity.ControllerStandBlockEntity;
import com.bramebex.craftstation.client.input.ClientControllerState;
import com.bramebex.craftstation.client.screen.FabricatorScreen;
import com.bramebex.craftstation.entity.SeatEntity;
import com.bramebex.craftstation.menu.FabricatorMenu;
import com.bramebex.craftstation.menu.FabricatorRecipes;
import com.bramebex.craftstation.registry.ModEntities;
import com.mojang.authlib.GameProfile;
import host.HostWorld;
import host.PlayerActions;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Each block and item used the way a player does, through the host's player actions. */
class BlocksAndItemsTest {
    /**
     * POS is the default target for the short use overload, for stand() and for shape(), so tests
     * that call those helpers must place their block at POS.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final Item IRON = Items.f_42416_;

    /**
     * Every test calls this first. Both the server and local copies of the player are moved
     * because the fabricator tests also check the local player's menu and inventory.
     */
    static ServerPlayer start() {
        TestWorld.start();
        HostWorld.serverPlayer.setPos(0.5, 64, 2.5);
        localPlayer.setPos(0.5, 64, 2.5);
        return HostWorld.serverPlayer;
    }

    /**
     * The hit point is the block corner plus fractional offsets, so use(p, POS, 0.2, 0.5, 0.5, UP)
     * hits (0.2, 64.5, 0.5). The offsets are what choose a sofa half or a stand slot in the tests
     * below.
     */
    static InteractionResult use(Player p, BlockPos pos, double x, double y, double z, Direction face) {
        Vec3 hit = new Vec3(pos.getX() + x, pos.getY() + y, pos.getZ() + z);
        return PlayerActions.useItemOn(p, MAIN_HAND, new BlockHitResult(hit, face, pos, false));
    }

    /**
     * Shorthand for a hit on POS through its UP face.
     */
    static InteractionResult use(Player p, double x, double y, double z) {
        return use(p, POS, x, y, z, UP);
    }

    static void hold(Player p, RegistryObject<Item> item) {
        p.setItemInHand(MAIN_HAND, new ItemStack(item.get()));
    }

    /**
     * Builds a stack of count items and hands it to the inventory together with the slot index.
     * The main hand is left untouched.
     */
    static void give(Player p, int slot, Item item, int count) {
        p.getInventory().m_6836_(slot, new ItemStack(item, count));
    }

    /**
     * Reads only the newest shown message, so it must be checked right after the action that sends
     * it.
     */
    static String said(Player p) {
        return p.shownMessages.get(p.shownMessages.size() - 1).getString();
    }

    static Object sound() {
        return server.playedSounds.get(server.playedSounds.size() - 1);
    }

    /**
     * Assumes the entity at index 1 is an ItemEntity. Index 0 is the player, as
     * modItemsNeverDespawn shows, so the cast fails when nothing has dropped.
     */
    static ItemStack dropped() {
        return ((ItemEntity) server.allEntities().get(1)).m_32055_();
    }

    static void set(BlockPos pos, RegistryObject<Block> block, Direction facing) {
        // Derives a state of the block carrying FacingBlock.FACING = facing and writes it at pos.
        // This only works for blocks that have that property.
        server.m_7731_(pos, block.get().m_49966_().m_61124_(FacingBlock.FACING, facing), 3);
    }

    /**
     * Uses NORTH when the facing does not matter to the test.
     */
    static void set(BlockPos pos, RegistryObject<Block> block) {
        set(pos, block, NORTH);
    }

    /**
     * Works on either the server or client level. The cast fails if the block at POS has no
     * controller stand entity.
     */
    static ControllerStandBlockEntity stand(Level level) {
        return (ControllerStandBlockEntity) level.m_7702_(POS);
    }

    /**
     * A random UUID gives each extra player its own identity, so several players can use the same
     * sofa.
     */
    static ServerPlayer player(String name) {
        ServerPlayer p = new ServerPlayer(server, new GameProfile(UUID.randomUUID(), name));
        server.m_7967_(p);
        return p;
    }

    /**
     * collision chooses which of the two shape queries runs. Both use an empty collision context,
     * and the result is reduced to its bounding box for comparison.
     */
    static AABB shape(BlockState state, boolean collision) {
        Block block = state.m_60734_();
        CollisionContext none = CollisionContext.empty();
        return (collision ? block.m_5939_(state, server, POS, none) : block.m_5940_(state, server, POS, none)).bounds();
    }

    @Test
    void blocksFaceThePlayerAndShapesTurn() {
        ServerPlayer p = start();
        p.setYRot(270);
        int x = 0;
        // One block of each class: the other blocks of a class take the same path with other boxes.
        for (RegistryObject<Item> item : List.of(BIG_TV_ITEM, CONSOLE_ITEM, GAMING_SOFA_ITEM, TV_UNIT_ITEM,
                DUAL_CONTROLLER_DOCK_ITEM, FABRICATOR_ITEM)) {
            // x += 4 spreads the six blocks over x = 4, 8, …, 24 so they never touch.
            BlockPos pos = new BlockPos(x += 4, 64, 0);
            hold(p, item);
            use(p, pos, 0.5, 0.5, 0.5, UP);
            BlockState state = server.m_8055_(pos);
            assertTrue(state.m_60713_(((BlockItem) item.get()).m_40614_()));
            assertEquals(WEST, state.m_61143_(FacingBlock.FACING));
            AABB west = shape(state, false);
            AABB north = shape(state.m_61124_(FacingBlock.FACING, NORTH), false);
            // The WEST box must be the NORTH box turned a quarter: NORTH x 0.1–0.9, z 0.2–1.0 must
            // give WEST x 0.2–1.0 and z 1 − 0.9 = 0.1 to 1 − 0.1 = 0.9.
            assertArrayEquals(new double[] {north.minZ, 1 - north.maxX, north.maxZ, 1 - north.minX},
                    new double[] {west.minX, west.minZ, west.maxX, west.maxZ}, 1e-9);
            // The collision box must match the outline box.
            assertEquals(west, shape(state, true));
        }
    }

    @Test
    void tvStandsOnTvUnits() {
        ServerPlayer p = start();
        p.setYRot(270);
        // Covers both unit types: TV_UNIT at POS and MODERN_WHITE_TV_UNIT five blocks along x. The
        // `unit == POS` check compares references, which holds because the list stores the POS
        // object itself.
        for (BlockPos unit : List.of(POS, POS.m_7918_(5, 0, 0))) {
            set(unit, unit == POS ? TV_UNIT : MODERN_WHITE_TV_UNIT, SOUTH);
            hold(p, BIG_TV_ITEM);
            // Using a TV on a south-facing unit puts it above the unit, standing and facing SOUTH.
            // It follows the unit's facing, not the player's WEST.
            assertEquals(CONSUME, use(p, unit, 0.5, 0.5, 0.9, SOUTH));
            BlockState tv = server.m_8055_(unit.above());
            assertTrue(tv.m_61143_(BigTVBlock.FACING) == SOUTH && tv.m_61143_(BigTVBlock.STANDING));
        }
        // Only the sound of the second placement is still readable at this point.
        assertEquals(SoundType.f_56743_.m_56777_(), sound());
        // In survival the placed TV leaves the hand empty.
        assertTrue(p.m_21205_().m_41619_());
        hold(p, BIG_TV_ITEM);
        // The unit at POS already carries a TV, so a second one fails.
        assertEquals(InteractionResult.FAIL, use(p, POS, 0.5, 0.5, 0.9, SOUTH));
        p.getAbilities().setInstabuild(true);
        BlockPos unit = POS.m_7918_(9, 0, 0);
        set(unit, TV_UNIT);
        use(p, unit, 0.5, 0.5, 0.9, UP);
        assertEquals(1, p.m_21205_().getCount());
        // Away from any unit, the TV is placed as a wall TV facing the player's WEST, with
        // STANDING false.
        use(p, unit.m_7918_(0, 0, -9), 0.5, 0.5, 0.0, NORTH);
        BlockState wallTv = server.m_8055_(unit.m_7918_(0, 0, -9));
        assertTrue(wallTv.m_61143_(BigTVBlock.FACING) == WEST && !wallTv.m_61143_(BigTVBlock.STANDING));
    }

    @Test
    void consoleShowsItsHint() {
        ServerPlayer p = start();
        set(POS, CONSOLE);
        // The console consumes the use and only shows a hint message.
        assertEquals(CONSUME, use(p, 0.5, 0.5, 0.5));
        assertEquals("CraftStation Console TV acilinca otomatik aktif olur.", said(p));
        // isConsole accepts both the placed CONSOLE and the default state of TOWER_CONSOLE.
        assertTrue(ConsoleBlock.isConsole(server.m_8055_(POS)) && ConsoleBlock.isConsole(TOWER_CONSOLE.get().m_49966_()));
    }

    @Test
    void sofaSeatsAndLetsUp() {
        ServerPlayer p = start();
        set(POS, GAMING_SOFA);
        // Sneaking makes the sofa PASS, so no seat is created.
        p.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, use(p, 0.2, 0.5, 0.5));
        p.setShiftKeyDown(false);
        use(p, 0.2, 0.5, 0.5);
        SeatEntity seat = (SeatEntity) p.m_20202_();
        // A hit at x 0.2 on a NORTH-facing sofa places the seat at x 0.0625, z 0.625 and turns the
        // player to yaw 180.
        assertArrayEquals(new double[] {0.0625, 0.625, 180}, new double[] {seat.getX(), seat.getZ(), p.getYRot()}, 1e-9);
        use(p, 0.2, 0.5, 0.5);
        // Using the sofa again while seated only sends a message.
        assertEquals("Zaten oturuyorsun.", said(p));
        p.setShiftKeyDown(true);
        // Holding sneak for two ticks puts the player down at (-0.5, 64, -0.5) and removes the
        // seat entity.
        TestWorld.ticks(2);
        assertEquals(new Vec3(-0.5, 64, -0.5), p.position());
        assertFalse(p.m_20159_() || server.allEntities().contains(seat));
    }

    @Test
    void sofaHalfFromHitThenOtherThenFull() {
        ServerPlayer first = start();
        ServerPlayer second = player("Second");
        ServerPlayer third = player("Third");
        set(POS, GAMING_SOFA, EAST);
        // On an EAST sofa, a hit at z 0.8 picks seat index 1. The second player falls back to
        // index 0, and the third is refused because both seats are taken.
        use(first, 0.5, 0.5, 0.8);
        assertTrue(SeatEntity.isSeatOccupied(server, POS, 1) && !SeatEntity.isSeatOccupied(server, POS, 0));
        use(second, 0.5, 0.5, 0.8);
        assertTrue(SeatEntity.isSeatOccupied(server, POS, 0));
        use(third, 0.5, 0.5, 0.8);
        assertEquals("Koltuk dolu.", said(third));

        // The seat's saved tag must survive a load-and-save round trip unchanged, including its
        // EAST facing.
        CompoundTag saved = second.m_20202_().saveWithoutId(new CompoundTag());
        SeatEntity loaded = new SeatEntity(ModEntities.SEAT.get(), server);
        loaded.load(saved);
        assertEquals(saved, loaded.saveWithoutId(new CompoundTag()));
        assertEquals(EAST, loaded.getSeatFacing());

        set(POS, GAMING_SOFA);
        TestWorld.ticks(1);
        assertFalse(first.m_20159_() || second.m_20159_());
    }

    @Test
    void standHoldsControllers() {
        ServerPlayer p = start();
        set(POS, DUAL_CONTROLLER_DOCK);
        ControllerStandBlockEntity stand = stand(server);
        hold(p, WIRELESS_CONTROLLER);
        // A hit at x 0.8 fills slot 0 of the dock. In survival the controller leaves the hand, and
        // the placement sound plays.
        assertEquals(CONSUME, use(p, 0.8, 0.5, 0.5));
        assertTrue(!stand.isEmpty(0) && p.m_21205_().m_41619_());
        assertEquals(SoundEvents.f_12013_, sound());
        // In creative a second controller fills slot 1 while the held stack keeps its count of 1.
        p.getAbilities().setInstabuild(true);
        hold(p, WIRELESS_CONTROLLER);
        use(p, 0.8, 0.5, 0.5);
        assertTrue(!stand.isEmpty(1) && p.m_21205_().getCount() == 1);

        // One tick lets the client copy of the stand receive both controllers. A fresh entity
        // loaded from the server stand's tag must hold both as well.
        TestWorld.ticks(1);
        ControllerStandBlockEntity onClient = stand(HostWorld.client);
        ControllerStandBlockEntity loaded = new ControllerStandBlockEntity(POS, stand.m_58900_());
        loaded.m_142466_(stand.m_187482_());
        assertFalse(onClient.isEmpty(0) || onClient.isEmpty(1) || loaded.isEmpty(0) || loaded.isEmpty(1));

        // An empty-handed use takes the controller from slot 0 back into the hand, with a
        // different sound.
        p.setItemInHand(MAIN_HAND, ItemStack.f_41583_);
        use(p, 0.8, 0.5, 0.5);
        assertTrue(stand.isEmpty(0) && p.m_21205_().m_150930_(WIRELESS_CONTROLLER.get()));
        assertEquals(SoundEvents.f_12016_, sound());
        p.setItemInHand(MAIN_HAND, ItemStack.f_41583_);
        // Breaking the stand drops the controller still in slot 1.
        assertTrue(PlayerActions.breakBlock(p, POS));
        assertTrue(dropped().m_150930_(WIRELESS_CONTROLLER.get()));
    }

    @Test
    void standSlotFromHitThenOther() {
        ServerPlayer p = start();
        set(POS, CONTROLLER_TOWER_STAND);
        ControllerStandBlockEntity stand = stand(server);
        hold(p, WIRELESS_CONTROLLER);
        // On the tower stand, a low hit (y 0.2) picks slot 1. The same hit falls back to slot 0
        // once slot 1 is taken, and a third use on the full stand still returns CONSUME but keeps
        // the controller in hand.
        use(p, 0.5, 0.2, 0.5);
        assertTrue(stand.isEmpty(0) && !stand.isEmpty(1));
        hold(p, WIRELESS_CONTROLLER);
        use(p, 0.5, 0.2, 0.5);
        assertFalse(stand.isEmpty(0));
        hold(p, WIRELESS_CONTROLLER);
        assertEquals(CONSUME, use(p, 0.5, 0.9, 0.5));
        assertEquals(1, p.m_21205_().getCount());
    }

    /**
     * Uses the held item in the air and returns the message this produced.
     */
    static String link(ServerPlayer p) {
        PlayerActions.useItem(p, MAIN_HAND);
        return said(p);
    }

    /**
     * Reads an int from the held stack's tag. CompoundTag.getInt gives 0 for a missing key.
     */
    static int tag(ServerPlayer p, String key) {
        return p.m_21205_().m_41783_().getInt(key);
    }

    @Test
    void controllerLinks() {
        ServerPlayer p = start();
        set(TestWorld.CONSOLE_POS, CONSOLE);
        set(TestWorld.TV_POS, BIG_TV);
        // Clearing the client state first means the assertions below see only what this link set.
        ClientControllerState.clear();
        hold(p, WIRELESS_CONTROLLER);
        assertEquals("CraftStation hazir: P1 baglandi. A/D ile sec, Sag Tik veya Space ile ac, B ile geri don.", link(p));
        assertEquals(SoundEvents.f_12490_.m_203334_(), sound());
        // The controller stores the linked TV (0, 64, 0) and player slot 1 in its tag.
        assertEquals(List.of(0, 64, 0, 1), List.of(tag(p, "LinkedTvX"), tag(p, "LinkedTvY"), tag(p, "LinkedTvZ"), tag(p, "PlayerSlot")));
        assertEquals(TestWorld.TV_POS, ClientControllerState.getLinkedTv());
        assertTrue(ClientControllerState.isActive() && ClientControllerState.getPlayerSlot() == 1);

        // A second use on an already linked controller adds no message, yet the cleared client
        // state becomes active again.
        ClientControllerState.clear();
        int shown = p.shownMessages.size();
        PlayerActions.useItem(p, MAIN_HAND);
        assertTrue(shown == p.shownMessages.size() && ClientControllerState.isActive());

        List<Component> tooltip = new ArrayList<>();
        p.m_21205_().m_41720_().m_7373_(p.m_21205_(), server, tooltip, TooltipFlag.NORMAL);
        assertEquals("Linked TV: 0, 64, 0 | P1", tooltip.get(10).getString());
        // Breaking the console fails and the console block stays in place.
        assertFalse(PlayerActions.breakBlock(p, TestWorld.CONSOLE_POS));
        assertTrue(ConsoleBlock.isConsole(server.m_8055_(TestWorld.CONSOLE_POS)));
    }

    @Test
    void controllerPicksItsTv() {
        ServerPlayer p = start();
        hold(p, WIRELESS_CONTROLLER);
        // With no TV around, linking only reports that none is near.
        assertEquals("Yakinda baglanilacak CraftStation TV yok.", link(p));
        set(POS.m_7918_(0, 0, 4), BIG_TV);
        set(POS.m_7918_(0, 0, -4), BIG_TV);
        set(POS.m_7918_(0, 0, -7), CONSOLE);
        set(POS.m_7918_(6, 0, 0), BIG_TV);
        set(POS.m_7918_(9, 0, 0), CONSOLE);
        // Of the three TVs, a plain link stores the one at z -4.
        link(p);
        assertEquals(-4, tag(p, "LinkedTvZ"));

        set(POS, GAMING_SOFA, EAST);
        use(p, 0.5, 0.5, 0.5);
        hold(p, WIRELESS_CONTROLLER);
        assertTrue(link(p).startsWith("Sofa Mode: P1 baglandi."));
        assertEquals(6, tag(p, "LinkedTvX"));
    }

    /**
     * Places a fabricator at POS and uses its top face. One tick lets the client screen open
     * before it is read back and cast.
     */
    static FabricatorScreen fabricator(ServerPlayer p) {
        set(POS, FABRICATOR);
        use(p, 0.5, 1, 0.5);
        TestWorld.ticks(1);
        return (FabricatorScreen) Minecraft.getInstance().f_91080_;
    }

    /**
     * Presses mouse button 0 one pixel inside the widget's top-left corner.
     */
    static void click(FabricatorScreen screen, int button) {
        AbstractWidget widget = screen.widgets().get(button);
        screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    @Test
    void fabricatorCrafts() {
        ServerPlayer p = start();
        Inventory inventory = p.getInventory();
        // The 8 IRON sit in slots 0 and 5. Crafting the big TV takes 4 of them (3 from slot 0, 1
        // from slot 5, leaving 4) plus all of slots 2 and 3. The result lands in the emptied slot
        // 0.
        give(p, 0, IRON, 3);
        give(p, 5, IRON, 5);
        give(p, 2, Items.f_41904_, 3);
        give(p, 3, Items.f_42451_, 2);
        FabricatorScreen screen = fabricator(p);
        assertTrue(screen.getMenu().m_6875_(localPlayer));
        assertEquals(10, screen.widgets().size());
        // Button 2 is inactive without its ingredients, and clicking it changes nothing.
        assertTrue(screen.widgets().get(0).active && !screen.widgets().get(2).active);
        click(screen, 2);
        assertEquals(3, inventory.getItem(0).getCount());
        click(screen, 0);
        assertTrue(inventory.getItem(0).m_150930_(BIG_TV_ITEM.get()) && inventory.getItem(5).getCount() == 4);
        assertTrue(inventory.getItem(2).m_41619_() && inventory.getItem(3).m_41619_());
        assertTrue(localPlayer.getInventory().getItem(0).m_150930_(BIG_TV_ITEM.get()));
    }

    @Test
    void fabricatorInCreativeAndFarAway() {
        ServerPlayer p = start();
        p.getAbilities().setInstabuild(true);
        localPlayer.getAbilities().setInstabuild(true);
        FabricatorScreen screen = fabricator(p);
        // Every main slot gets 64 IRON, so the inventory has no room left. In creative every
        // button is active and crafting consumes nothing, so slot 35 stays at 64 and the result is
        // dropped as an item entity.
        for (int slot = 0; slot < Inventory.MAIN_SIZE; slot++) {
            give(p, slot, IRON, 64);
        }
        assertTrue(screen.widgets().stream().allMatch(button -> button.active));
        click(screen, 9);
        assertEquals(64, p.getInventory().getItem(35).getCount());
        assertTrue(dropped().m_150930_(CONTROLLER_TOWER_STAND_ITEM.get()));
        // Twenty blocks away, the menu refuses button 0.
        p.setPos(20, 64, 20);
        assertFalse(((FabricatorMenu) p.f_36096_).m_6366_(p, 0));
    }

    @Test
    void fabricatorCountsAcrossStacksAndRefusesUnknownButtons() {
        ServerPlayer p = start();
        // The big TV needs 4 IRON, here counted across slots 0 and 30. The button id ALL.size()
        // lies past the last recipe, so it is refused and slot 30 keeps both items. Taking one
        // from slot 30 leaves 3 IRON, which is too few.
        give(p, 0, IRON, 2);
        give(p, 30, IRON, 2);
        give(p, 1, Items.f_41904_, 3);
        give(p, 36, Items.f_42451_, 2);
        FabricatorRecipes.FabricatorRecipe bigTv = FabricatorRecipes.ALL.get(0);
        assertTrue(bigTv.hasIngredients(p.getInventory()));
        fabricator(p);
        assertFalse(((FabricatorMenu) p.f_36096_).m_6366_(p, FabricatorRecipes.ALL.size()));
        assertEquals(2, p.getInventory().getItem(30).getCount());
        p.getInventory().getItem(30).m_41774_(1);
        assertFalse(bigTv.hasIngredients(p.getInventory()));
    }

    @Test
    void modItemsNeverDespawn() {
        ServerPlayer p = start();
        // Only the mod's dropped item is invulnerable. After ItemEntity.LIFETIME ticks the IRON
        // drop is gone and only the player and the mod item remain.
        ItemEntity ours = p.m_36176_(new ItemStack(FABRICATOR_ITEM.get()), false);
        ItemEntity iron = p.m_36176_(new ItemStack(IRON), false);
        assertTrue(ours.isInvulnerable() && !iron.isInvulnerable());
        for (int tick = 0; tick < ItemEntity.LIFETIME; tick++) {
            server.tickLevel();
        }
        assertEquals(List.of(p, ours), server.allEntities());
    }
}
