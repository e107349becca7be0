/*
 * Registers under the lockpick namespace the lockpick item and four key items, each stacking to
 * 16, and maps every LockDifficulty tier to its key item.
 */
package com.torvenia.registry;

import com.torvenia.LockDifficulty;
import com.torvenia.item.KeyItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "lockpick");

    public static final RegistryObject<Item> LOCKPICK = ITEMS.register("lockpick",
            () -> new Item(new Item.Properties().stacksTo(16)));

    public static final RegistryObject<Item> KEY_T1 = ITEMS.register("key_tier1",
            () -> new KeyItem(new Item.Properties().stacksTo(16), LockDifficulty.EASY));
    public static final RegistryObject<Item> KEY_T2 = ITEMS.register("key_tier2",
            () -> new KeyItem(new Item.Properties().stacksTo(16), LockDifficulty.MEDIUM));
    public static final RegistryObject<Item> KEY_T3 = ITEMS.register("key_tier3",
            () -> new KeyItem(new Item.Properties().stacksTo(16), LockDifficulty.HARD));
    public static final RegistryObject<Item> KEY_T4 = ITEMS.register("key_tier4",
            () -> new KeyItem(new Item.Properties().stacksTo(16), LockDifficulty.INSANE));

    /**
     * The switch has no default, so it compiles only while it covers every tier. Each get() works
     * only after the deferred register has been attached and the items registered.
     */
    public static Item keyFor(LockDifficulty tier) {
        return switch (tier) {
            case EASY   -> KEY_T1.get();
            case MEDIUM -> KEY_T2.get();
            case HARD   -> KEY_T3.get();
            case INSANE -> KEY_T4.get();
        };
    }
}
