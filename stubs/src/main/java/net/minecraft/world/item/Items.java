// Stand-in for Minecraft: the vanilla items the mod and the stand-in's plain chest loot use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item EMERALD = register("emerald");
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_HELMET = register("diamond_helmet");
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate");
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings");
    public static final Item DIAMOND_BOOTS = register("diamond_boots");
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe");
    public static final Item DIAMOND_AXE = register("diamond_axe");
    public static final Item GOLDEN_APPLE = register("golden_apple");
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple");
    public static final Item BOOK = register("book");
    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item NETHERITE_SCRAP = register("netherite_scrap");
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle");
    public static final Item BREAD = register("bread");
    public static final Item IRON_INGOT = register("iron_ingot");

    private Items() {
    }

    private static Item register(String name) {
        // Every item gets default properties, so all stack to 64, unlike Minecraft, where tools,
        // armour, totems and enchanted books stack to 1.
        return ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), new Item(new Item.Properties()));
    }
}
