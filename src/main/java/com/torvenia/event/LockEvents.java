/*
 * Gates loot-table containers behind a lock on the server and sells keys through Toolsmith
 * villagers. The right-click and break handlers share one test. A container that
 * LootChests.isLockable accepts, and that the level's LockedChestData does not list as unlocked,
 * counts as locked. A right-click on a locked chest spends a key of the chest's tier from either
 * hand, records the unlock and opens the container; otherwise it opens the lockpick menu or only
 * reports the lock. Breaking a locked chest is cancelled outside creative mode, and the trade
 * handler adds one key to each Toolsmith level from 1 to 4.
 */
package com.torvenia.event;

import com.torvenia.LockDifficulty;
import com.torvenia.item.KeyItem;
import com.torvenia.menu.LockpickMenuProvider;
import com.torvenia.registry.ModItems;
import com.torvenia.world.LockedChestData;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lockpick")
public class LockEvents {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        // Client calls return at once so only the server decides, and the pattern binding yields
        // the ServerLevel needed for saved data and block entities.
        if (level.isClientSide || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        BlockPos pos = event.getPos();
        BlockEntity be = serverLevel.getBlockEntity(pos);
        // Containers that isLockable rejects fall through to normal vanilla handling.
        if (!LootChests.isLockable(serverLevel, be)) {
            return;
        }
        LockedChestData data = LockedChestData.get(serverLevel);
        if (data.isUnlocked(pos)) {
            return;
        }

        // Entities that are not server players are still refused access to a locked chest, by
        // cancelling with SUCCESS.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        // The tier is looked up from the dimension id and the position, and the same value feeds
        // both the key check and the lockpick menu.
        LockDifficulty diff = LockDifficulty.forPos(
                serverLevel.dimension().location(), pos);

        // Try to use a matching key held in either hand
        ItemStack match = findMatchingKey(player, diff);
        if (match != null) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            // The unlock is recorded before the container opens, because vanilla rolls a
            // randomizable container's loot table when its menu is first opened;
            // MasterChestLootModifier then finds this position unlocked. One item is taken from
            // the matching stack, so a stack of 3 keys leaves 2.
            data.unlock(pos);
            match.shrink(1);
            serverLevel.playSound(null, pos, SoundEvents.IRON_DOOR_OPEN, SoundSource.BLOCKS, 0.7f, 1.5f);
            player.displayClientMessage(Component.translatable("lockpick.unlocked.key"), true);
            openContainer(serverLevel, pos, be, player);
            return;
        }

        // No matching key: open the lockpick menu if the player holds a lockpick
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // Reached only after findMatchingKey failed, so a lockpick in either hand wins over a
        // wrong-tier key.
        if (hasLockpick(player)) {
            // The extra data goes to the client along with the menu: the position first, then the
            // tier's enum ordinal as one byte, and the client side must read them in that order.
            player.openMenu(new LockpickMenuProvider(pos, diff), buf -> {
                buf.writeBlockPos(pos);
                buf.writeByte(diff.ordinal());
            });
        } else if (holdsAnyKey(player)) {
            // Holding a key, but the wrong tier for this chest
            player.displayClientMessage(Component.translatable("lockpick.key.wrong"), true);
            serverLevel.playSound(null, pos, SoundEvents.CHEST_LOCKED, SoundSource.BLOCKS, 0.5f, 1.0f);
        } else {
            player.displayClientMessage(Component.translatable("lockpick.locked"), true);
            serverLevel.playSound(null, pos, SoundEvents.CHEST_LOCKED, SoundSource.BLOCKS, 0.5f, 1.0f);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        Player player = event.getPlayer();
        // Breaks with no player, or by a creative player, bypass the lock.
        if (player == null || player.isCreative()) {
            return;
        }
        BlockPos pos = event.getPos();
        if (!LootChests.isLockable(serverLevel, serverLevel.getBlockEntity(pos))) {
            return;
        }
        LockedChestData data = LockedChestData.get(serverLevel);
        if (data.isUnlocked(pos)) {
            return;
        }
        // Cancelling stops the break, so a locked chest cannot be emptied by destroying it.
        event.setCanceled(true);
        player.displayClientMessage(Component.translatable("lockpick.locked"), true);
        serverLevel.playSound(null, pos, SoundEvents.CHEST_LOCKED, SoundSource.BLOCKS, 0.5f, 1.0f);
    }

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (event.getType() != VillagerProfession.TOOLSMITH) {
            return;
        }
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

        // Arguments are emerald price, result, max uses and villager xp: level 1 sells a tier-1
        // key for 7 emeralds, 6 uses, 5 xp, rising to 42 emeralds, 3 uses and 18 xp at level 4.
        // Each level's list must already exist in the map.
        trades.get(1).add(ModTrades.keyTrade(7, new ItemStack(ModItems.KEY_T1.get()), 6, 5));
        trades.get(2).add(ModTrades.keyTrade(15, new ItemStack(ModItems.KEY_T2.get()), 5, 8));
        trades.get(3).add(ModTrades.keyTrade(26, new ItemStack(ModItems.KEY_T3.get()), 4, 12));
        trades.get(4).add(ModTrades.keyTrade(42, new ItemStack(ModItems.KEY_T4.get()), 3, 18));
    }

    /**
     * Checks the main hand first, then the offhand, and returns the held stack itself so the
     * caller can shrink it; null means neither hand holds a key whose tier equals the chest's.
     */
    private static ItemStack findMatchingKey(Player player, LockDifficulty diff) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (stack.getItem() instanceof KeyItem key && key.getOpens() == diff) {
                return stack;
            }
        }
        return null;
    }

    /**
     * Any KeyItem counts whatever its tier, which after a failed findMatchingKey means a
     * wrong-tier key.
     */
    private static boolean holdsAnyKey(Player player) {
        return player.getMainHandItem().getItem() instanceof KeyItem
                || player.getOffhandItem().getItem() instanceof KeyItem;
    }

    public static boolean hasLockpick(Player player) {
        return player.getMainHandItem().is(ModItems.LOCKPICK.get())
                || player.getOffhandItem().is(ModItems.LOCKPICK.get());
    }

    /**
     * Prefers the block state's menu provider and falls back to the block entity when it
     * implements MenuProvider; if neither exists nothing opens, though the key is already spent.
     */
    private static void openContainer(ServerLevel level, BlockPos pos, BlockEntity be,
                                      ServerPlayer player) {
        BlockState state = level.getBlockState(pos);
        MenuProvider provider = state.getMenuProvider(level, pos);
        if (provider == null && be instanceof MenuProvider mp) {
            provider = mp;
        }
        if (provider != null) {
            player.openMenu(provider);
        }
    }
}
