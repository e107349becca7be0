/*
 * Sets the mod up on both sides: the constructor hands the item, menu and loot-modifier registers
 * to the mod event bus, and a client-only subscriber on that same bus binds the lockpick menu type
 * to its screen during client setup.
 */
package com.torvenia;

import com.torvenia.client.LockpickScreen;
import com.torvenia.registry.ModItems;
import com.torvenia.registry.ModLootModifiers;
import com.torvenia.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("lockpick")
public class Lockpick {

    public Lockpick(FMLJavaModLoadingContext context) {
        ModItems.ITEMS.register(context.getModEventBus());
        ModMenus.MENUS.register(context.getModEventBus());
        ModLootModifiers.LOOT_MODIFIERS.register(context.getModEventBus());
    }

    /** The screen exists on the client only. */
    @Mod.EventBusSubscriber(modid = "lockpick", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientSetup {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Client setup follows the registry events, so the menu type's RegistryObject is
            // already filled when get() runs here.
            MenuScreens.register(ModMenus.LOCKPICK.get(), LockpickScreen::new);
        }
    }
}
