package com.torvenia.event;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

/** Builds {@link VillagerTrades.ItemListing} entries for the Toolsmith keys. */
public final class ModTrades {

    private ModTrades() {
    }

    /** Standard trade-listing factory: emeralds in, one key result. */
    public static VillagerTrades.ItemListing keyTrade(int emeralds, ItemStack result,
                                                      int maxUses, int xp) {
        // Each offer gets its own copy of the result, so offers never share one mutable stack.
        // 0.05 is the price multiplier.
        return (trader, random) -> new MerchantOffer(
            new ItemCost(Items.EMERALD, emeralds),
            result.copy(),
            maxUses,
            xp,
            0.05f
        );
    }
}
