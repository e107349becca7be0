// Stand-in for Forge: the registries the mod adds to.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<MenuType<?>> MENU_TYPES = new Registry<>();

    private ForgeRegistries() {
    }

    public static final class Keys {
        public static final Registry<MapCodec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                new Registry<>();

        private Keys() {
        }
    }

    /** Values by id, and ids by value. */
    public static final class Registry<T> {
        private final BiMap<ResourceLocation, T> entries = HashBiMap.create();

        public <V extends T> V register(ResourceLocation id, V value) {
            entries.put(id, value);
            return value;
        }

        /**
         * An unknown id gives null here, while Forge's item registry gives its default entry, air.
         */
        public T getValue(ResourceLocation id) {
            return entries.get(id);
        }

        public ResourceLocation getKey(T value) {
            return entries.inverse().get(value);
        }
    }
}
