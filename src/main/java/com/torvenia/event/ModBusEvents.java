/*
 * Adds the lockpick and the four key tiers, in that order, to the vanilla Tools and Utilities
 * creative tab. It listens on the mod event bus, where tab building is posted, not on the game bus
 * that LockEvents uses.
 */
package com.torvenia.event;

import com.torvenia.registry.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lockpick", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBusEvents {

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.LOCKPICK.get());
            event.accept(ModItems.KEY_T1.get());
            event.accept(ModItems.KEY_T2.get());
            event.accept(ModItems.KEY_T3.get());
            event.accept(ModItems.KEY_T4.get());
        }
    }
}
