/*
 * A Forge global loot modifier that may append one stack of lockpicks to chest loot tables. Both
 * the chance and the stack size are read from the modifier's JSON through CODEC. A single random
 * roll against the chance decides whether the stack is added.
 */
package com.torvenia.loot;

import com.google.common.base.Suppliers;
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

/** Chance to add a stack of lockpicks to generated chest loot. */
public class AddLockpickModifier extends LootModifier {

    /**
     * Built once on first use. The names chance and count are the JSON keys, and their order
     * matches the constructor's parameters after the conditions.
     */
    public static final Supplier<MapCodec<AddLockpickModifier>> CODEC = Suppliers.memoize(
        () -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).and(
            Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance)
        ).and(
            Codec.INT.fieldOf("count").forGetter(m -> m.count)
        ).apply(inst, AddLockpickModifier::new))
    );

    private final float chance;
    private final int count;

    public AddLockpickModifier(LootItemCondition[] conditions, float chance, int count) {
        super(conditions);
        this.chance = chance;
        this.count = count;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(LootTable lootTable,
                                                 ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        ResourceLocation table = context.getQueriedLootTableId();
        // A context with no table id, or a table outside chests/, gets its loot back unchanged.
        if (table == null || !table.getPath().startsWith("chests/")) {
            return generatedLoot;
        }
        if (context.getRandom().nextFloat() < chance) {
            // The whole count goes into one ItemStack, so a count of 4 yields a single stack of
            // four lockpicks.
            generatedLoot.add(new ItemStack(ModItems.LOCKPICK.get(), count));
        }
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
