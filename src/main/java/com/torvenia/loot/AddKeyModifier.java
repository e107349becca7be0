/*
 * A Forge global loot modifier that may append one key to chest loot tables, with its tier rolled
 * separately. The chance is read from the modifier's JSON through CODEC. A second random roll
 * picks the tier, and ModItems.keyFor turns that tier into the key item.
 */
package com.torvenia.loot;

import com.google.common.base.Suppliers;
import com.torvenia.LockDifficulty;
import com.torvenia.registry.ModItems;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

/**
 * Chance to add a key of a random tier to generated chest loot.
 */
public class AddKeyModifier extends LootModifier {

    /**
     * Memoized so the codec is built once on first use; codecStart supplies the loot conditions,
     * and chance is read from the chance field.
     */
    public static final Supplier<MapCodec<AddKeyModifier>> CODEC = Suppliers.memoize(
        () -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).and(
            Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance)
        ).apply(inst, AddKeyModifier::new))
    );

    private final float chance;

    public AddKeyModifier(LootItemCondition[] conditions, float chance) {
        super(conditions);
        this.chance = chance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(LootTable lootTable,
                                                 ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        ResourceLocation table = context.getQueriedLootTableId();
        // Only tables whose path starts with chests/ qualify, so other loot tables stay untouched
        // even when the conditions match.
        if (table == null || !table.getPath().startsWith("chests/")) {
            return generatedLoot;
        }

        // nextFloat lies in [0, 1), so a chance of 0 never adds a key and 1 or more always does; a
        // chance of 0.1 adds one about a tenth of the time.
        if (context.getRandom().nextFloat() < chance) {
            LockDifficulty diff = pickTier(context.getRandom().nextFloat());
            generatedLoot.add(new ItemStack(ModItems.keyFor(diff)));
        }
        return generatedLoot;
    }

    /** Roll among Easy/Medium/Hard/Insane. */
    private static LockDifficulty pickTier(float roll) {
        // Map a 0–1 roll to a tier.
        if (roll < 0.45f) return LockDifficulty.EASY;
        // The thresholds are cumulative, giving Easy 45%, Medium 32%, Hard 18% and Insane 5%; a
        // roll of 0.8 fails the first two tests and returns HARD.
        if (roll < 0.77f) return LockDifficulty.MEDIUM;
        if (roll < 0.95f) return LockDifficulty.HARD;
        return LockDifficulty.INSANE;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
