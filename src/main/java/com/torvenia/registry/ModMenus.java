package com.torvenia.registry;

import com.torvenia.menu.LockpickMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "lockpick");

    /**
     * IForgeMenuType.create makes the client use the buffer constructor, so the server must write
     * the position and difficulty whenever it opens this menu.
     */
    public static final RegistryObject<MenuType<LockpickMenu>> LOCKPICK =
            MENUS.register("lockpick", () -> IForgeMenuType.create(LockpickMenu::new));
}
