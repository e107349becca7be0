/*
 * Checks the mod as the host loads it: registration, the tools tab, key tooltips, how a locked
 * loot chest answers empty hands, keys and breaking, whether unlocks survive a save, toolsmith
 * trades, added chest loot and the per-position tier roll. @BeforeEach runs a fresh ModLoader.load
 * and creates an empty world folder before every test. The static helpers posOf, chest and player
 * build the scene and are shared with LockpickMinigameTest, and clickLootChest combines them into
 * one right-click on a dungeon chest.
 */
package com.torvenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.torvenia.item.KeyItem;
import com.torvenia.loot.AddKeyModifier;
import com.torvenia.loot.AddLockpickModifier;
import com.torvenia.loot.MasterChestLootModifier;
import com.torvenia.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod as the stand-in host loads it; the chest at POS is MEDIUM, opened by key_tier2. */
class LockpickModTest {
    /**
     * Found by scanning, so it relies on forPos giving the same tier for a position every time it
     * is asked.
     */
    static final BlockPos POS = posOf(LockDifficulty.MEDIUM);
    static final String DUNGEON = "minecraft:chests/simple_dungeon";
    /**
     * Kept so that a test can reopen the same world after saving, or open a separate world beneath
     * it.
     */
    private Path folder;
    private ServerLevel level;

    @BeforeEach
    void load() throws Exception {
        ModLoader.load();
        folder = Files.createTempDirectory("world");
        level = new ServerLevel(Level.OVERWORLD, folder);
    }

    /** The first position along x whose lock has this tier. */
    static BlockPos posOf(LockDifficulty tier) {
        int x = 0;
        // Scans x upward from 0 with no bound, so it returns only if some x on this row has the
        // tier; INSANE is the rarest tier in the weights test.
        while (LockDifficulty.forPos(Level.OVERWORLD.location(), new BlockPos(x, 64, 0)) != tier) {
            x++;
        }
        return new BlockPos(x, 64, 0);
    }

    /** A loot chest, or a player-placed one when the table is null. */
    static RandomizableContainerBlockEntity chest(ServerLevel level, BlockPos pos, String lootTable) {
        // A null table gives a block entity with no loot table, and the tests treat that as a
        // player-placed chest that opens freely.
        var chest = new RandomizableContainerBlockEntity(pos, lootTable == null ? null : ResourceLocation.parse(lootTable));
        level.setBlock(pos, BlockState.CHEST, chest);
        return chest;
    }

    /** A player next to pos, holding count of an item. */
    static ServerPlayer player(ServerLevel level, BlockPos pos, Item held, int count) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(pos.getX(), pos.getY(), pos.getZ() + 2);
        // With a null item the hand is empty and count is ignored.
        player.setItemInHand(InteractionHand.MAIN_HAND, held == null ? ItemStack.EMPTY : new ItemStack(held, count));
        return player;
    }

    private ServerPlayer clickLootChest(BlockPos pos, Item held) {
        chest(level, pos, DUNGEON);
        // The player holds two of the item, so a test can see whether one was used.
        ServerPlayer player = player(level, pos, held, 2);
        player.useItemOn(pos);
        return player;
    }

    private static List<ItemStack> chestItems(Player player) {
        // Returns null when the open menu is not a ChestMenu, as happens after a refused click.
        return player.containerMenu instanceof ChestMenu chest ? chest.items : null;
    }

    @Test
    void loadingRegistersItemsAndLootModifiers() {
        assertSame(ModItems.KEY_T3.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("lockpick", "key_tier3")));
        assertEquals(List.of(AddLockpickModifier.class, AddKeyModifier.class, MasterChestLootModifier.class),
                ModLoader.LOOT_MODIFIERS.stream().map(Object::getClass).toList());
    }

    @Test
    void toolsTabListsLockpickThenKeysInOrder() {
        assertEquals("[1 lockpick:lockpick, 1 lockpick:key_tier1, 1 lockpick:key_tier2, 1 lockpick:key_tier3, "
                + "1 lockpick:key_tier4]", CreativeModeTabs.TABS.get(CreativeModeTabs.TOOLS_AND_UTILITIES).displayItems.toString());
    }

    @Test
    void keyTooltipNamesItsTierAndSingleUse() {
        List<Component> tooltip = new ArrayList<>();
        // With an empty stack and context the text can depend only on the item: a grey tier line,
        // then a dark grey single-use line.
        ModItems.KEY_T2.get().appendHoverText(ItemStack.EMPTY, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        assertEquals(List.of("Opens Medium locks", "Single use"), tooltip.stream().map(Component::getString).toList());
        assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.DARK_GRAY), tooltip.stream().map(Component::getStyle).toList());
    }

    @Test
    void lockedChestRefusesEmptyHandsAndNonPlayersButPlayerPlacedChestOpens() {
        // An empty hand leaves no menu open, shows the locked message and plays exactly one sound,
        // the locked-chest sound.
        ServerPlayer player = clickLootChest(POS, null);
        assertNull(player.containerMenu);
        assertEquals("This chest is locked.", player.actionBar.getString());
        assertEquals(List.of(SoundEvents.CHEST_LOCKED), level.sounds);
        // Forge's post returns true when a listener cancelled the event, so a click from a plain
        // Player, not a ServerPlayer, is blocked too.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(new Player(level), POS)));

        BlockPos placed = new BlockPos(POS.getX(), POS.getY() + 1, POS.getZ());
        // One block up, a chest without a loot table opens for the same empty-handed player.
        chest(level, placed, null);
        player.useItemOn(placed);
        assertTrue(player.containerMenu instanceof ChestMenu);
    }

    @Test
    void keyOfTheTierInEitherHandUnlocksUsingOneKey() {
        ServerPlayer player = clickLootChest(POS, ModItems.KEY_T2.get());
        // With two tier-2 keys in hand, the click unlocks the chest, uses one key, plays the iron
        // door sound and opens a chest with loot in it.
        assertEquals("Unlocked with a key.", player.actionBar.getString());
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(List.of(SoundEvents.IRON_DOOR_OPEN), level.sounds);
        assertFalse(chestItems(player).isEmpty());
        player.closeContainer();
        // A second click after closing uses no key.
        player.useItemOn(POS);
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(player.containerMenu instanceof ChestMenu);

        BlockPos other = posOf(LockDifficulty.EASY);
        chest(level, other, DUNGEON);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // The off hand works as well: a single tier-1 key opens an EASY chest and leaves the off
        // hand empty.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.KEY_T1.get()));
        player.useItemOn(other);
        assertTrue(player.getOffhandItem().isEmpty() && player.containerMenu instanceof ChestMenu);
    }

    @Test
    void keyOfAnotherTierIsRefused() {
        ServerPlayer player = clickLootChest(POS, ModItems.KEY_T3.get());
        // A key of the wrong tier is not used, so both keys stay and no menu opens.
        assertEquals("This key does not fit this lock.", player.actionBar.getString());
        assertEquals(2, player.getMainHandItem().getCount());
        assertNull(player.containerMenu);
    }

    @Test
    void onlyCreativeBreaksALockedChestUntilItIsUnlocked() {
        ServerPlayer survival = clickLootChest(POS, null);
        // In survival the locked chest cannot be broken and its block entity stays; once creative
        // is set, the same player breaks it and the block entity is gone.
        assertFalse(survival.destroyBlock(POS));
        assertTrue(level.getBlockEntity(POS) != null);
        survival.creative = true;
        assertTrue(survival.destroyBlock(POS));
        assertNull(level.getBlockEntity(POS));

        // A new chest at POS, unlocked with a key, can then be broken in survival.
        survival = clickLootChest(POS, ModItems.KEY_T2.get());
        assertTrue(survival.destroyBlock(POS));
    }

    @Test
    void unlocksSurviveSavingAndLoadingTheWorld() {
        clickLootChest(POS, ModItems.KEY_T2.get());
        level.save();
        // The new level reads the same folder, and an empty-handed player opens the rebuilt chest,
        // so the unlock came back through the save.
        level = new ServerLevel(Level.OVERWORLD, folder);
        assertTrue(clickLootChest(POS, null).containerMenu instanceof ChestMenu);
    }

    @Test
    void toolsmithSellsOneKeyPerLevelAndOthersNone() {
        // Rows are villager levels 1 to 4 and columns are emerald cost, max uses and xp; level 3,
        // for example, must sell the third tier's key for 26 emeralds, with 4 uses and 12 xp.
        int[][] costUsesXp = {{7, 6, 5}, {15, 5, 8}, {26, 4, 12}, {42, 3, 18}};
        var toolsmith = VillagerTrades.TRADES.get(VillagerProfession.TOOLSMITH);
        for (int level = 1; level <= 4; level++) {
            assertEquals(1, toolsmith.get(level).size());
            MerchantOffer offer = toolsmith.get(level).get(0).getOffer(null, null);
            int[] expected = costUsesXp[level - 1];
            assertEquals(new ItemCost(Items.EMERALD, expected[0]), offer.cost());
            assertSame(ModItems.keyFor(LockDifficulty.byOrdinal(level - 1)), offer.result().getItem());
            assertEquals(List.of(expected[1], expected[2]), List.of(offer.maxUses(), offer.xp()));
        }
        // Only the farmer is checked, and every one of its level lists must be empty.
        assertTrue(VillagerTrades.TRADES.get(VillagerProfession.FARMER).values().stream().allMatch(List::isEmpty));
    }

    @Test
    void chestLootGainsLockpicksAndKeysAtTheShippedRatesOtherTablesNothing() {
        ServerPlayer player = new ServerPlayer(level);
        int n = 1000, lockpicks = 0, keys = 0;
        for (int i = 0; i < n; i++) {
            for (String table : List.of(DUNGEON, "minecraft:gameplay/fishing")) {
                // Each round replaces the chest at POS with a fresh one and opens it through
                // openMenu, which skips the right-click that the lock acts on.
                player.openMenu(chest(level, POS, table));
                // Only lockpick stacks of exactly 2 are counted.
                long picks = chestItems(player).stream().filter(s -> s.is(ModItems.LOCKPICK.get()) && s.getCount() == 2).count();
                long found = chestItems(player).stream().filter(s -> s.getItem() instanceof KeyItem).count();
                assertTrue(table.contains("chests/") || picks + found == 0);
                lockpicks += picks;
                keys += found;
            }
        }
        // The rates are per dungeon chest: 0.3 plus or minus 0.07 accepts 230 to 370 lockpick
        // stacks out of 1000, and 0.15 accepts 80 to 220 keys.
        assertEquals(0.3, lockpicks / (double) n, 0.07);
        assertEquals(0.15, keys / (double) n, 0.07);
    }

    @Test
    void onlyAnUnlockedInsaneChestGetsTheMasterLoot() {
        BlockPos insane = posOf(LockDifficulty.INSANE);
        // Unlocked with the tier-4 key, the INSANE chest must hold 16 lockpicks, an enchanted
        // golden apple, an enchanted book and at least three diamond items, all of them enchanted.
        List<ItemStack> loot = chestItems(clickLootChest(insane, ModItems.KEY_T4.get()));
        assertTrue(loot.stream().anyMatch(s -> s.is(ModItems.LOCKPICK.get()) && s.getCount() == 16));
        assertTrue(loot.stream().anyMatch(s -> s.is(Items.ENCHANTED_GOLDEN_APPLE)));
        assertTrue(loot.stream().anyMatch(s -> s.is(Items.ENCHANTED_BOOK) && s.isEnchanted()));
        List<ItemStack> gear = loot.stream().filter(s -> s.getItem().toString().startsWith("minecraft:diamond_")).toList();
        assertTrue(gear.size() >= 3 && gear.stream().allMatch(ItemStack::isEnchanted));

        // A world in a subfolder starts with no unlocks, so the INSANE chest there stays locked
        // and is opened straight through openMenu; the HARD chest unlocked with its key is the
        // other case, and neither may hold the golden apple.
        level = new ServerLevel(Level.OVERWORLD, folder.resolve("other"));
        ServerPlayer locked = player(level, insane, null, 0);
        locked.openMenu(chest(level, insane, DUNGEON));
        ServerPlayer hard = clickLootChest(posOf(LockDifficulty.HARD), ModItems.KEY_T3.get());
        for (Player opened : List.of(locked, hard)) {
            assertTrue(chestItems(opened).stream().noneMatch(s -> s.is(Items.ENCHANTED_GOLDEN_APPLE)));
        }
    }

    @Test
    void aModifierWithoutItsChanceFailsToDecode() {
        var codec = ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("lockpick", "add_key"));
        // The JSON carries only type and conditions, so reading the modifier's required field
        // throws during decode.
        var json = JsonParser.parseString("{\"type\": \"lockpick:add_key\", \"conditions\": []}").getAsJsonObject();
        assertThrows(IllegalArgumentException.class, () -> codec.decode(json));
    }

    @Test
    void tierIsStablePerPositionAndFollowsTheWeights() {
        int[] counts = new int[4];
        // Positions run along the diagonal x, 64, -x, and asking twice must give the same
        // constant; each tier's share must fall within 0.015 of its weight, so INSANE needs 300 to
        // 900 of the 20000.
        for (int x = 0; x < 20000; x++) {
            LockDifficulty tier = LockDifficulty.forPos(Level.OVERWORLD.location(), new BlockPos(x, 64, -x));
            assertSame(tier, LockDifficulty.forPos(Level.OVERWORLD.location(), new BlockPos(x, 64, -x)));
            counts[tier.ordinal()]++;
        }
        double[] weights = {0.40, 0.33, 0.24, 0.03};
        for (int i = 0; i < 4; i++) {
            assertEquals(weights[i], counts[i] / 20000.0, 0.015);
        }
    }
}
