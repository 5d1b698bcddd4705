package com.bramebex.craftstation;

import static com.bramebex.craftstation.BlocksAndItemsTest.POS;
import static com.bramebex.craftstation.BlocksAndItemsTest.hold;
import static com.bramebex.craftstation.BlocksAndItemsTest.lastMessage;
import static com.bramebex.craftstation.BlocksAndItemsTest.lastSound;
import static com.bramebex.craftstation.BlocksAndItemsTest.set;
import static com.bramebex.craftstation.BlocksAndItemsTest.use;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.bramebex.craftstation.client.input.ClientControllerState;
import com.bramebex.craftstation.client.screen.FabricatorScreen;
import com.bramebex.craftstation.menu.FabricatorMenu;
import com.bramebex.craftstation.menu.FabricatorRecipes;
import com.bramebex.craftstation.network.CraftStationNetwork;
import com.bramebex.craftstation.network.ServerboundControllerInputPacket;
import com.bramebex.craftstation.registry.ModBlocks;
import com.bramebex.craftstation.registry.ModItems;
import host.HostWorld;
import host.PlayerActions;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class ControllerAndFabricatorTest {
    static ServerPlayer player() {
        ServerPlayer player = HostWorld.serverPlayer;
        player.setPos(0.5, 64, 2.5);
        HostWorld.localPlayer.setPos(0.5, 64, 2.5);
        return player;
    }

    static String link(ServerPlayer player) {
        PlayerActions.useItem(player, MAIN_HAND);
        return lastMessage(player);
    }

    @Test
    void controllerLinksToTheTvTellsTheClientAndReusesTheLink() {
        TestWorld.start();
        ServerPlayer player = player();
        set(TestWorld.CONSOLE_POS, ModBlocks.CONSOLE);
        set(TestWorld.TV_POS, ModBlocks.BIG_TV);
        ClientControllerState.clear();
        hold(player, ModItems.WIRELESS_CONTROLLER);
        assertEquals("CraftStation hazir: P1 baglandi. A/D ile sec, Sag Tik veya Space ile ac, B ile geri don.", link(player));
        assertEquals(SoundEvents.f_12490_.m_203334_(), lastSound());
        ItemStack stack = player.m_21205_();
        assertEquals(List.of(0, 64, 0, 1), List.of(stack.m_41783_().getInt("LinkedTvX"), stack.m_41783_().getInt("LinkedTvY"),
                stack.m_41783_().getInt("LinkedTvZ"), stack.m_41783_().getInt("PlayerSlot")));
        assertEquals(TestWorld.TV_POS, ClientControllerState.getLinkedTv());
        assertTrue(ClientControllerState.isActive());

        ClientControllerState.clear();
        int shown = player.shownMessages.size();
        PlayerActions.useItem(player, MAIN_HAND);
        assertEquals(shown, player.shownMessages.size());
        assertEquals(1, ClientControllerState.getPlayerSlot());

        List<Component> tooltip = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, HostWorld.server, tooltip, TooltipFlag.NORMAL);
        assertEquals(11, tooltip.size());
        assertEquals("Linked TV: 0, 64, 0 | P1", tooltip.get(10).getString());
        assertFalse(PlayerActions.breakBlock(player, TestWorld.CONSOLE_POS));
        assertTrue(HostWorld.server.m_8055_(TestWorld.CONSOLE_POS).m_60713_(ModBlocks.CONSOLE.get()));
    }

    @Test
    void controllerPicksTheSofaTvThenTheNearestReadyTvAndSaysWhenNoneWorks() {
        TestWorld.start();
        ServerPlayer player = player();
        hold(player, ModItems.WIRELESS_CONTROLLER);
        assertEquals("Yakinda baglanilacak CraftStation TV yok.", link(player));
        set(new BlockPos(0, 64, 4), ModBlocks.BIG_TV);
        assertEquals("TV yakininda CraftStation Console yok. Konsolu TV'nin 6 blok yakinina koy.", link(player));
        assertEquals(SoundEvents.f_12209_.m_203334_(), lastSound());

        set(new BlockPos(0, 64, -4), ModBlocks.BIG_TV);
        set(new BlockPos(0, 64, -7), ModBlocks.CONSOLE);
        set(new BlockPos(6, 64, 0), ModBlocks.BIG_TV);
        set(new BlockPos(9, 64, 0), ModBlocks.CONSOLE);
        link(player);
        assertEquals(-4, player.m_21205_().m_41783_().getInt("LinkedTvZ"));

        HostWorld.server.m_7731_(POS, ModBlocks.GAMING_SOFA.get().m_49966_()
                .m_61124_(com.bramebex.craftstation.block.SofaBlock.FACING, net.minecraft.core.Direction.EAST), 3);
        use(player, 0.5, 0.5, 0.5);
        hold(player, ModItems.WIRELESS_CONTROLLER);
        assertTrue(link(player).startsWith("Sofa Mode: P1 baglandi."));
        assertEquals(6, player.m_21205_().m_41783_().getInt("LinkedTvX"));
    }

    @Test
    void inputPacketCountsOnlyWithTheControllerLinkedToThatTv() {
        BigTVBlockEntity tv = TestWorld.linkedTv();
        ServerPlayer player = player();
        int selected = tv.getSelectedMenuIndex();
        hold(player, ModItems.WIRELESS_CONTROLLER);
        CraftStationNetwork.sendToServer(new ServerboundControllerInputPacket(TestWorld.TV_POS, 8));
        CraftStationNetwork.sendToServer(new ServerboundControllerInputPacket(TestWorld.TV_POS, 0));
        assertEquals(selected, tv.getSelectedMenuIndex());
        PlayerActions.useItem(player, MAIN_HAND);
        CraftStationNetwork.sendToServer(new ServerboundControllerInputPacket(TestWorld.TV_POS, 8));
        assertEquals(selected + 1, tv.getSelectedMenuIndex());
    }

    static FabricatorScreen openFabricator(ServerPlayer player) {
        set(POS, ModBlocks.FABRICATOR);
        use(player, 0.5, 1, 0.5);
        TestWorld.ticks(1);
        return (FabricatorScreen) Minecraft.getInstance().f_91080_;
    }

    static void click(FabricatorScreen screen, int button) {
        AbstractWidget widget = screen.widgets().get(button);
        screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    @Test
    void fabricatorScreenShowsTheRecipesAndAClickCraftsOnTheServer() {
        TestWorld.start();
        ServerPlayer player = player();
        Inventory inventory = player.getInventory();
        inventory.m_6836_(0, new ItemStack(Items.f_42416_, 3));
        inventory.m_6836_(5, new ItemStack(Items.f_42416_, 5));
        inventory.m_6836_(2, new ItemStack(Items.f_41904_, 3));
        inventory.m_6836_(3, new ItemStack(Items.f_42451_, 2));
        FabricatorScreen screen = openFabricator(player);
        assertTrue(screen.getMenu().m_6875_(HostWorld.localPlayer));
        assertEquals(10, screen.widgets().size());
        assertTrue(screen.widgets().get(0).active);
        assertFalse(screen.widgets().get(2).active);
        click(screen, 2);
        assertEquals(3, inventory.getItem(0).getCount());
        click(screen, 0);
        assertTrue(inventory.getItem(0).m_150930_(ModItems.BIG_TV_ITEM.get()));
        assertEquals(4, inventory.getItem(5).getCount());
        assertTrue(inventory.getItem(2).m_41619_() && inventory.getItem(3).m_41619_());
        assertTrue(HostWorld.localPlayer.getInventory().getItem(0).m_150930_(ModItems.BIG_TV_ITEM.get()));
    }

    @Test
    void fabricatorInCreativeTakesNothingDropsWhatDoesNotFitAndRefusesFarPlayers() {
        TestWorld.start();
        ServerPlayer player = player();
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().m_6836_(slot, new ItemStack(Items.f_42416_, 64));
        }
        player.getAbilities().setInstabuild(true);
        HostWorld.localPlayer.getAbilities().setInstabuild(true);
        FabricatorScreen screen = openFabricator(player);
        assertTrue(screen.widgets().stream().allMatch(button -> button.active));
        click(screen, 9);
        assertEquals(64, player.getInventory().getItem(35).getCount());
        assertTrue(HostWorld.server.allEntities().stream().anyMatch(entity -> entity instanceof ItemEntity item
                && item.m_32055_().m_150930_(ModItems.CONTROLLER_TOWER_STAND_ITEM.get())));
        player.setPos(20, 64, 20);
        assertFalse(((FabricatorMenu) player.f_36096_).m_6366_(player, 0));
    }

    @Test
    void ingredientsCountAcrossStacksAndUnknownButtonsAreRefused() {
        TestWorld.start();
        ServerPlayer player = player();
        Inventory inventory = player.getInventory();
        inventory.m_6836_(0, new ItemStack(Items.f_42416_, 2));
        inventory.m_6836_(30, new ItemStack(Items.f_42416_, 2));
        inventory.m_6836_(1, new ItemStack(Items.f_41904_, 3));
        inventory.m_6836_(36, new ItemStack(Items.f_42451_, 2));
        FabricatorRecipes.FabricatorRecipe bigTv = FabricatorRecipes.ALL.get(0);
        assertTrue(bigTv.hasIngredients(inventory));
        openFabricator(player);
        assertFalse(((FabricatorMenu) player.f_36096_).m_6366_(player, FabricatorRecipes.ALL.size()));
        assertEquals(2, inventory.getItem(30).getCount());
        inventory.getItem(30).m_41774_(1);
        assertFalse(bigTv.hasIngredients(inventory));
    }

    @Test
    void droppedModItemsNeverDespawnWhileOthersDo() {
        TestWorld.start();
        ItemEntity ours = HostWorld.serverPlayer.m_36176_(new ItemStack(ModItems.FABRICATOR_ITEM.get()), false);
        ItemEntity iron = HostWorld.serverPlayer.m_36176_(new ItemStack(Items.f_42416_), false);
        assertTrue(ours.isInvulnerable());
        assertFalse(iron.isInvulnerable());
        for (int tick = 0; tick < ItemEntity.LIFETIME; tick++) {
            HostWorld.server.tickLevel();
        }
        assertTrue(HostWorld.server.allEntities().contains(ours));
        assertFalse(HostWorld.server.allEntities().contains(iron));
    }
}
