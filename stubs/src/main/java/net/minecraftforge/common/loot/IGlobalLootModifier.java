// Stand-in for Forge: a global loot modifier, applied to every loot table that is rolled.
package net.minecraftforge.common.loot;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

public interface IGlobalLootModifier {
    ObjectArrayList<ItemStack> apply(LootTable lootTable, ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    MapCodec<? extends IGlobalLootModifier> codec();
}
