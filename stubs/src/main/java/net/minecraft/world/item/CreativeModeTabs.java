// Stand-in for Minecraft: the vanilla creative tabs.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    /**
     * Holds a single tab, where Minecraft keeps many tabs in a registry.
     */
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS =
            Map.of(TOOLS_AND_UTILITIES, new CreativeModeTab());

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return new ResourceKey<>(new ResourceLocation("minecraft", name));
    }
}
