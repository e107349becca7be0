// Stand-in for Forge: posted on the mod bus once per registry, when its entries are to be registered.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ForgeRegistries.Registry<?> registry;

    public RegisterEvent(ForgeRegistries.Registry<?> registry) {
        this.registry = registry;
    }

    public ForgeRegistries.Registry<?> getRegistry() {
        return registry;
    }
}
