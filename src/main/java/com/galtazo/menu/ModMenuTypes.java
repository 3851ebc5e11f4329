/*
 * Registers the upgrade station and Forge of Brokkr menu types under the "m3ore" namespace through
 * a deferred register. Each factory receives the extra network buffer, which is why each menu has
 * a constructor that takes a RegistryFriendlyByteBuf.
 */
package com.galtazo.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = 
            DeferredRegister.create(Registries.MENU, "m3ore");
    
    /**
     * The menu's constructor calls UPGRADE_STATION.get(), so menus can only be built once
     * registration has filled these holders.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<UpgradeStationMenu>> UPGRADE_STATION = 
            MENU_TYPES.register("upgrade_station", 
                    () -> IMenuTypeExtension.create(UpgradeStationMenu::new));
    
    public static final DeferredHolder<MenuType<?>, MenuType<ForgeOfBrokkrMenu>> FORGE_OF_BROKKR = 
            MENU_TYPES.register("forge_of_brokkr", 
                    () -> IMenuTypeExtension.create(ForgeOfBrokkrMenu::new));
}
