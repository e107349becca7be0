/*
 * A Forge global loot modifier that appends a bundle of late-game items to chest loot. It acts
 * only where the chest's position has the INSANE tier and LockedChestData already records it as
 * unlocked. The block position comes from the loot context's origin, so nothing happens without an
 * origin and a level. Items are appended to the generated list; nothing already in it is removed.
 */
package com.torvenia.loot;

import com.google.common.base.Suppliers;
import com.torvenia.LockDifficulty;
import com.torvenia.registry.ModItems;
import com.torvenia.world.LockedChestData;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

/**
 * Adds late-game loot to Insane chests once they have been unlocked.
 * It never removes vanilla loot; it only adds to it.
 */
public class MasterChestLootModifier extends LootModifier {

    /**
     * Takes no fields beyond the shared loot conditions.
     */
    public static final Supplier<MapCodec<MasterChestLootModifier>> CODEC = Suppliers.memoize(
        () -> RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst,
            MasterChestLootModifier::new))
    );

    private static final Item[] DIAMOND_ARMOUR = {
        Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE,
        Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS
    };
    private static final Item[] DIAMOND_TOOLS = {
        Items.DIAMOND_SWORD, Items.DIAMOND_PICKAXE, Items.DIAMOND_AXE
    };
    private static final int ENCHANT_MIN = 24;
    private static final int ENCHANT_MAX = 30;

    public MasterChestLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(LootTable lootTable,
                                                 ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        ResourceLocation table = context.getQueriedLootTableId();
        if (table == null || !table.getPath().startsWith("chests/")) {
            return generatedLoot;
        }
        Vec3 origin = context.getOptionalParameter(LootContextParams.ORIGIN);
        ServerLevel level = context.getLevel();
        if (origin == null || level == null) {
            return generatedLoot;
        }
        // Each coordinate is floored before the int cast so negative positions land in the right
        // block: an origin x of -0.5 floors to -1, where a plain cast would give 0.
        BlockPos pos = new BlockPos((int) Math.floor(origin.x), (int) Math.floor(origin.y),
            (int) Math.floor(origin.z));
        if (LockDifficulty.forPos(level.dimension().location(), pos) != LockDifficulty.INSANE) {
            return generatedLoot;
        }
        // A chest not yet recorded as unlocked gets no bonus; LockEvents records the unlock before
        // opening the container, which lets a key-opened chest qualify.
        if (!LockedChestData.get(level).isUnlocked(pos)) {
            return generatedLoot;
        }

        RandomSource random = context.getRandom();
        RegistryAccess registries = level.registryAccess();

        // nextInt(n) returns 0 to n-1, so this adds 1–2 enchanted golden apples, 2–4 golden
        // apples, 16 lockpicks and 5–12 diamonds.
        generatedLoot.add(new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 1 + random.nextInt(2)));
        generatedLoot.add(new ItemStack(Items.GOLDEN_APPLE, 2 + random.nextInt(3)));
        generatedLoot.add(new ItemStack(ModItems.LOCKPICK.get(), 16));
        generatedLoot.add(new ItemStack(Items.DIAMOND, 5 + random.nextInt(8)));

        // Two or three armour pieces, each picked independently, so the same slot can appear
        // twice.
        int pieces = 2 + random.nextInt(2);
        for (int i = 0; i < pieces; i++) {
            ItemStack armour = new ItemStack(DIAMOND_ARMOUR[random.nextInt(DIAMOND_ARMOUR.length)]);
            generatedLoot.add(enchant(registries, random, armour));
        }

        ItemStack tool = new ItemStack(DIAMOND_TOOLS[random.nextInt(DIAMOND_TOOLS.length)]);
        generatedLoot.add(enchant(registries, random, tool));
        // A plain book passed to vanilla enchantItem comes back as an enchanted book.
        generatedLoot.add(enchant(registries, random, new ItemStack(Items.BOOK)));

        // Gives a 45% chance of one netherite ingot, otherwise 1–3 scraps. The totem (25%) and the
        // 8–16 experience bottles (35%) are then rolled independently.
        if (random.nextFloat() < 0.45f) {
            generatedLoot.add(new ItemStack(Items.NETHERITE_INGOT));
        } else {
            generatedLoot.add(new ItemStack(Items.NETHERITE_SCRAP, 1 + random.nextInt(3)));
        }
        if (random.nextFloat() < 0.25f) {
            generatedLoot.add(new ItemStack(Items.TOTEM_OF_UNDYING));
        }
        if (random.nextFloat() < 0.35f) {
            generatedLoot.add(new ItemStack(Items.EXPERIENCE_BOTTLE, 8 + random.nextInt(9)));
        }

        return generatedLoot;
    }

    private static ItemStack enchant(RegistryAccess registries, RandomSource random, ItemStack stack) {
        // nextInt(7) gives 0–6, so the enchanting power runs from 24 to 30 inclusive; a roll of 6
        // gives 30.
        int power = ENCHANT_MIN + random.nextInt((ENCHANT_MAX - ENCHANT_MIN) + 1);
        return EnchantmentHelper.enchantItem(random, stack, power, registries, Optional.empty());
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
