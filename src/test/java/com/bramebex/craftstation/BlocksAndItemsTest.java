package com.bramebex.craftstation;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.craftstation.block.BigTVBlock;
import com.bramebex.craftstation.block.ConsoleBlock;
import com.bramebex.craftstation.block.FacingBlock;
import com.bramebex.craftstation.blockentity.ControllerStandBlockEntity;
import com.bramebex.craftstation.entity.SeatEntity;
import com.bramebex.craftstation.registry.ModBlocks;
import com.bramebex.craftstation.registry.ModEntities;
import com.bramebex.craftstation.registry.ModItems;
import com.mojang.authlib.GameProfile;
import host.HostWorld;
import host.PlayerActions;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class BlocksAndItemsTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final BlockPos WALL = new BlockPos(0, 64, -9);

    static InteractionResult use(Player player, BlockPos pos, double x, double y, double z, Direction face) {
        return PlayerActions.useItemOn(player, MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + x, pos.getY() + y, pos.getZ() + z), face, pos, false));
    }

    static InteractionResult use(Player player, double x, double y, double z) {
        return use(player, POS, x, y, z, Direction.UP);
    }

    static void hold(Player player, RegistryObject<Item> item) {
        player.setItemInHand(MAIN_HAND, new ItemStack(item.get()));
    }

    static String lastMessage(Player player) {
        return player.shownMessages.get(player.shownMessages.size() - 1).getString();
    }

    static Object lastSound() {
        return HostWorld.server.playedSounds.get(HostWorld.server.playedSounds.size() - 1);
    }

    static void set(BlockPos pos, RegistryObject<Block> block) {
        HostWorld.server.m_7731_(pos, block.get().m_49966_(), 3);
    }

    static ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(HostWorld.server, new GameProfile(UUID.randomUUID(), name));
        HostWorld.server.m_7967_(player);
        return player;
    }

    static AABB bounds(BlockState state) {
        return state.m_60734_().m_5940_(state, HostWorld.server, POS, CollisionContext.empty()).bounds();
    }

    @Test
    void everyBlockFacesAwayFromTheLookAndItsShapesTurnWithIt() {
        TestWorld.start();
        ServerPlayer player = HostWorld.serverPlayer;
        player.setYRot(270);
        int x = 0;
        for (RegistryObject<Item> item : List.of(ModItems.BIG_TV_ITEM, ModItems.MODERN_WHITE_TV_ITEM, ModItems.CONSOLE_ITEM,
                ModItems.TOWER_CONSOLE_ITEM, ModItems.GAMING_SOFA_ITEM, ModItems.TV_UNIT_ITEM, ModItems.MODERN_WHITE_TV_UNIT_ITEM,
                ModItems.DUAL_CONTROLLER_DOCK_ITEM, ModItems.CONTROLLER_TOWER_STAND_ITEM, ModItems.FABRICATOR_ITEM)) {
            BlockPos pos = new BlockPos(x += 4, 64, 0);
            hold(player, item);
            assertEquals(InteractionResult.CONSUME, use(player, pos, 0.5, 0.5, 0.5, Direction.UP));
            BlockState state = HostWorld.server.m_8055_(pos);
            assertTrue(state.m_60713_(((BlockItem) item.get()).m_40614_()));
            assertEquals(Direction.WEST, state.m_61143_(FacingBlock.FACING));
            AABB west = bounds(state);
            AABB north = bounds(state.m_61124_(FacingBlock.FACING, Direction.NORTH));
            assertEquals(north.minZ, west.minX, 1e-9);
            assertEquals(north.maxZ, west.maxX, 1e-9);
            assertEquals(1 - north.maxX, west.minZ, 1e-9);
            assertEquals(1 - north.minX, west.maxZ, 1e-9);
            assertEquals(west, state.m_60734_().m_5939_(state, HostWorld.server, pos, CollisionContext.empty()).bounds());
        }
    }

    @Test
    void tvStandsOnEitherTvUnitWithItsFacingAndPlacesNormallyElsewhere() {
        TestWorld.start();
        ServerPlayer player = HostWorld.serverPlayer;
        player.setYRot(270);
        for (RegistryObject<Block> unit : List.of(ModBlocks.TV_UNIT, ModBlocks.MODERN_WHITE_TV_UNIT)) {
            BlockPos pos = new BlockPos(unit == ModBlocks.TV_UNIT ? 0 : 5, 64, 0);
            HostWorld.server.m_7731_(pos, unit.get().m_49966_().m_61124_(FacingBlock.FACING, Direction.SOUTH), 3);
            hold(player, ModItems.BIG_TV_ITEM);
            assertEquals(InteractionResult.CONSUME, use(player, pos, 0.5, 0.5, 0.9, Direction.SOUTH));
            BlockState tv = HostWorld.server.m_8055_(pos.above());
            assertEquals(Direction.SOUTH, tv.m_61143_(BigTVBlock.FACING));
            assertTrue(tv.m_61143_(BigTVBlock.STANDING));
            assertEquals(SoundType.f_56743_.m_56777_(), lastSound());
            assertTrue(player.m_21205_().m_41619_());
            hold(player, ModItems.BIG_TV_ITEM);
            assertEquals(InteractionResult.FAIL, use(player, pos, 0.5, 0.5, 0.9, Direction.SOUTH));
            player.getAbilities().setInstabuild(true);
            HostWorld.server.m_7731_(pos.above(), Blocks.AIR.m_49966_(), 3);
            use(player, pos, 0.5, 0.5, 0.9, Direction.SOUTH);
            assertEquals(1, player.m_21205_().getCount());
            player.getAbilities().setInstabuild(false);
        }
        use(player, WALL, 0.5, 0.5, 0.0, Direction.NORTH);
        BlockState wallTv = HostWorld.server.m_8055_(WALL);
        assertEquals(Direction.WEST, wallTv.m_61143_(BigTVBlock.FACING));
        assertFalse(wallTv.m_61143_(BigTVBlock.STANDING));
    }

    @Test
    void consoleShowsItsHintAndBothConsolesAreInTheTag() {
        TestWorld.start();
        set(POS, ModBlocks.CONSOLE);
        assertEquals(InteractionResult.CONSUME, use(HostWorld.serverPlayer, 0.5, 0.5, 0.5));
        assertEquals("CraftStation Console TV acilinca otomatik aktif olur.", lastMessage(HostWorld.serverPlayer));
        assertTrue(ConsoleBlock.isConsole(ModBlocks.CONSOLE.get().m_49966_()));
        assertTrue(ConsoleBlock.isConsole(ModBlocks.TOWER_CONSOLE.get().m_49966_()));
        assertFalse(ConsoleBlock.isConsole(ModBlocks.FABRICATOR.get().m_49966_()));
    }

    @Test
    void sofaSeatsThePlayerFacingItAndLetsThemUpBesideIt() {
        TestWorld.start();
        ServerPlayer player = HostWorld.serverPlayer;
        set(POS, ModBlocks.GAMING_SOFA);
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, use(player, 0.2, 0.5, 0.5));
        player.setShiftKeyDown(false);
        use(player, 0.2, 0.5, 0.5);
        SeatEntity seat = (SeatEntity) player.m_20202_();
        assertEquals(0.0625, seat.getX(), 1e-9);
        assertEquals(0.625, seat.getZ(), 1e-9);
        assertEquals(180F, player.getYRot());
        use(player, 0.2, 0.5, 0.5);
        assertEquals("Zaten oturuyorsun.", lastMessage(player));
        player.setShiftKeyDown(true);
        TestWorld.ticks(2);
        assertNull(player.m_20202_());
        assertEquals(new Vec3(-0.5, 64, -0.5), player.position());
        assertFalse(HostWorld.server.allEntities().contains(seat));
    }

    @Test
    void sofaHalfComesFromTheHitPointThenTheOtherHalfThenFull() {
        TestWorld.start();
        HostWorld.server.m_7731_(POS, ModBlocks.GAMING_SOFA.get().m_49966_().m_61124_(FacingBlock.FACING, Direction.EAST), 3);
        ServerPlayer first = HostWorld.serverPlayer;
        ServerPlayer second = player("Second");
        ServerPlayer third = player("Third");
        use(first, 0.5, 0.5, 0.8);
        assertTrue(SeatEntity.isSeatOccupied(HostWorld.server, POS, 1));
        assertFalse(SeatEntity.isSeatOccupied(HostWorld.server, POS, 0));
        use(second, 0.5, 0.5, 0.8);
        assertTrue(SeatEntity.isSeatOccupied(HostWorld.server, POS, 0));
        use(third, 0.5, 0.5, 0.8);
        assertEquals("Koltuk dolu.", lastMessage(third));

        SeatEntity seat = (SeatEntity) second.m_20202_();
        CompoundTag saved = seat.saveWithoutId(new CompoundTag());
        SeatEntity loaded = new SeatEntity(ModEntities.SEAT.get(), HostWorld.server);
        loaded.load(saved);
        assertEquals(saved, loaded.saveWithoutId(new CompoundTag()));
        assertEquals(Direction.EAST, loaded.getSeatFacing());
        assertEquals(POS, loaded.getSeatPos());

        HostWorld.server.m_7731_(POS, HostWorld.server.m_8055_(POS).m_61124_(FacingBlock.FACING, Direction.NORTH), 3);
        TestWorld.ticks(1);
        assertNull(first.m_20202_());
        assertNull(second.m_20202_());
    }

    @Test
    void standTakesControllersShowsThemOnTheClientAndDropsThemWhenBroken() {
        TestWorld.start();
        ServerPlayer player = HostWorld.serverPlayer;
        set(POS, ModBlocks.DUAL_CONTROLLER_DOCK);
        ControllerStandBlockEntity stand = (ControllerStandBlockEntity) HostWorld.server.m_7702_(POS);
        hold(player, ModItems.WIRELESS_CONTROLLER);
        assertEquals(InteractionResult.CONSUME, use(player, 0.8, 0.5, 0.5));
        assertFalse(stand.isEmpty(0));
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(SoundEvents.f_12013_, lastSound());
        player.getAbilities().setInstabuild(true);
        hold(player, ModItems.WIRELESS_CONTROLLER);
        use(player, 0.8, 0.5, 0.5);
        assertFalse(stand.isEmpty(1));
        assertEquals(1, player.m_21205_().getCount());

        TestWorld.ticks(1);
        ControllerStandBlockEntity onClient = (ControllerStandBlockEntity) HostWorld.client.m_7702_(POS);
        assertFalse(onClient.isEmpty(0) || onClient.isEmpty(1));
        ControllerStandBlockEntity loaded = new ControllerStandBlockEntity(POS, stand.m_58900_());
        loaded.m_142466_(stand.m_187482_());
        assertFalse(loaded.isEmpty(0) || loaded.isEmpty(1));

        player.setItemInHand(MAIN_HAND, ItemStack.f_41583_);
        use(player, 0.8, 0.5, 0.5);
        assertTrue(stand.isEmpty(0));
        assertTrue(player.m_21205_().m_150930_(ModItems.WIRELESS_CONTROLLER.get()));
        assertEquals(SoundEvents.f_12016_, lastSound());

        assertFalse(PlayerActions.breakBlock(player, POS));
        player.setItemInHand(MAIN_HAND, ItemStack.f_41583_);
        assertTrue(PlayerActions.breakBlock(player, POS));
        List<Entity> drops = HostWorld.server.allEntities().stream().filter(ItemEntity.class::isInstance).toList();
        assertEquals(1, drops.size());
        assertTrue(((ItemEntity) drops.get(0)).m_32055_().m_150930_(ModItems.WIRELESS_CONTROLLER.get()));
    }

    @Test
    void towerStandPicksTheSlotByHitHeightAndFallsBackToTheOther() {
        TestWorld.start();
        ServerPlayer player = HostWorld.serverPlayer;
        set(POS, ModBlocks.CONTROLLER_TOWER_STAND);
        ControllerStandBlockEntity stand = (ControllerStandBlockEntity) HostWorld.server.m_7702_(POS);
        hold(player, ModItems.WIRELESS_CONTROLLER);
        use(player, 0.5, 0.2, 0.5);
        assertTrue(stand.isEmpty(0));
        assertFalse(stand.isEmpty(1));
        hold(player, ModItems.WIRELESS_CONTROLLER);
        use(player, 0.5, 0.2, 0.5);
        assertFalse(stand.isEmpty(0));
        hold(player, ModItems.WIRELESS_CONTROLLER);
        assertEquals(InteractionResult.CONSUME, use(player, 0.5, 0.9, 0.5));
        assertEquals(1, player.m_21205_().getCount());
    }
}
