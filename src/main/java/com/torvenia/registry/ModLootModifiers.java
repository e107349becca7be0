/*
 * Registers the codecs for three global loot modifiers under the lockpick namespace, which lets
 * loot modifier data files refer to them by these names.
 */
package com.torvenia.registry;

import com.torvenia.loot.AddKeyModifier;
import com.torvenia.loot.AddLockpickModifier;
import com.torvenia.loot.MasterChestLootModifier;
import com.mojang.serialization.MapCodec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {

    /**
     * Nothing is registered until this deferred register is attached to the mod event bus, and the
     * RegistryObject fields below resolve only after that.
     */
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "lockpick");

    public static final RegistryObject<MapCodec<AddLockpickModifier>> ADD_LOCKPICK =
            LOOT_MODIFIERS.register("add_lockpick", AddLockpickModifier.CODEC);

    public static final RegistryObject<MapCodec<AddKeyModifier>> ADD_KEY =
            LOOT_MODIFIERS.register("add_key", AddKeyModifier.CODEC);

    public static final RegistryObject<MapCodec<MasterChestLootModifier>> MASTER_CHEST_LOOT =
            LOOT_MODIFIERS.register("master_chest_loot", MasterChestLootModifier.CODEC);
}
