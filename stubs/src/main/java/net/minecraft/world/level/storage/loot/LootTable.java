// Stand-in for Minecraft: every table rolls the same plain base loot, then Forge's global loot modifiers apply.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.fml.ModLoader;

public class LootTable {
    private static final Item[] PLAIN = {Items.BREAD, Items.IRON_INGOT};

    /**
     * This stub ignores any pools and rolls one to three stacks of bread or iron ingots, while
     * Minecraft rolls the table's own pools.
     */
    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        RandomSource random = context.getRandom();
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (int stacks = 1 + random.nextInt(3); stacks > 0; stacks--) {
            loot.add(new ItemStack(PLAIN[random.nextInt(PLAIN.length)], 1 + random.nextInt(4)));
        }
        for (IGlobalLootModifier modifier : ModLoader.LOOT_MODIFIERS) {
            loot = modifier.apply(this, loot, context);
        }
        return loot;
    }
}
