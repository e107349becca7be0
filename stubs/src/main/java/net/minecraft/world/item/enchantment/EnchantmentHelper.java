// Stand-in for Minecraft: enchanting keeps only the power on the stack; a book becomes an enchanted book.
package net.minecraft.world.item.enchantment;

import java.util.Optional;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int power, RegistryAccess registries,
                                        Optional<?> provider) {
        ItemStack enchanted = stack.is(Items.BOOK) ? new ItemStack(Items.ENCHANTED_BOOK, stack.getCount()) : stack;
        enchanted.enchant(power);
        return enchanted;
    }
}
