/*
 * Registers one creative-mode tab in the "m3ore" namespace. Its title is a translation key, its
 * icon is the M3ORE_HEART item, and its contents are an explicit list of item suppliers. The
 * builder lambda and the lambdas inside it run only when the registry fires, after
 * register(eventBus) has hooked the deferred register to the mod event bus, so the items are
 * resolved at that point and not when the class loads.
 */
package com.galtazo;

import com.galtazo.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    /**
     * The namespace here combines with the path given to register, so the tab id becomes
     * m3ore:m3ore_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "m3ore");

    /**
     * The registry path "m3ore_tab" is the stored id; the field name plays no part in it. The
     * supplier yields the tab only once registration has run.
     */
    public static final Supplier<CreativeModeTab> MODERN_COLONIES_TAB = CREATIVE_MODE_TABS.register("m3ore_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.m3ore"))
                    .icon(() -> new ItemStack(ModItems.M3ORE_HEART.get()))
                    .displayItems((parameters, output) -> {
                        // Add all mod items to the creative tab
                        output.accept(ModItems.BERSERKER_HELM.get());
                        // Stacks appear in the tab in the order they are passed to accept, so
                        // moving a line changes where the item shows.
                        output.accept(ModItems.BERSERKER_MAIL.get());
                        output.accept(ModItems.BERSERKER_LEGGINGS.get());
                        output.accept(ModItems.BERSERKER_BOOTS.get());
                        output.accept(ModItems.DWARVEN_PICK.get());
                        output.accept(ModItems.DANE_AXE.get());
                        output.accept(ModItems.YMIR_SPADE.get());
                        output.accept(ModItems.SLEIPNIR_TOOL.get());
                        // This entry is separate from the icon: the icon lambda builds its own
                        // stack of the same item.
                        output.accept(ModItems.M3ORE_HEART.get());
                        output.accept(ModItems.M3ORE_HEART_CORE.get());
                        output.accept(ModItems.MAGIC_ESSENCE_BLOCK.get());
                        output.accept(ModItems.ENLIGHTENED_COLONIST_CORE.get());
                        output.accept(ModItems.AUTOMATION_CONTROLLER.get());
                        output.accept(ModItems.LOGISTICS_RAIL_BLOCK.get());
                        output.accept(ModItems.PRECISION_MECHANISM_GATED.get());
                        output.accept(ModItems.M3ORE_BLUEPRINT_MASTER.get());
                        output.accept(ModItems.GUIDEBOOK.get());
                        output.accept(ModItems.COMPANION_RALLY_HORN.get());
                        output.accept(ModItems.COLTAN_INGOT.get());
                        output.accept(ModItems.COLTAN_ORE.get());
                        output.accept(ModItems.DEEPSLATE_COLTAN_ORE.get());
                        output.accept(ModItems.NIGHT_VISION_MODULE.get());
                        output.accept(ModItems.SPEED_MODULE.get());
                        output.accept(ModItems.MINING_SPEED_MODULE.get());
                        output.accept(ModItems.FEEDING_MODULE.get());
                        output.accept(ModItems.REGENERATION_MODULE.get());
                        output.accept(ModItems.FLIGHT_MODULE.get());
                        output.accept(ModItems.FIRE_RESISTANCE_MODULE.get());
                        output.accept(ModItems.WATER_BREATHING_MODULE.get());
                        output.accept(ModItems.STEP_ASSIST_MODULE.get());
                        output.accept(ModItems.AERIAL_MINING_MODULE.get());
                        output.accept(ModItems.AQUA_MINING_MODULE.get());
                        output.accept(ModItems.MINING_FATIGUE_IMMUNITY_MODULE.get());
                        output.accept(ModItems.WITHER_IMMUNITY_MODULE.get());
                        output.accept(ModItems.POISON_IMMUNITY_MODULE.get());
                        output.accept(ModItems.LAVA_IMMUNITY_MODULE.get());
                        // Each tier is its own item, listed lowest first, so the tiers sit next to
                        // each other in ascending order.
                        output.accept(ModItems.FORTUNE_MODULE_I.get());
                        output.accept(ModItems.FORTUNE_MODULE_II.get());
                        output.accept(ModItems.FORTUNE_MODULE_III.get());
                        output.accept(ModItems.SHARPNESS_MODULE_I.get());
                        output.accept(ModItems.SHARPNESS_MODULE_II.get());
                        output.accept(ModItems.SHARPNESS_MODULE_III.get());
                        output.accept(ModItems.SHARPNESS_MODULE_IV.get());
                        output.accept(ModItems.SHARPNESS_MODULE_V.get());
                        output.accept(ModItems.LOOTING_MODULE_I.get());
                        output.accept(ModItems.LOOTING_MODULE_II.get());
                        output.accept(ModItems.LOOTING_MODULE_III.get());
                        // The block items for the two machines and the coltan storage block go
                        // after the modules, keeping the blocks together at the end of the main
                        // list.
                        output.accept(ModItems.UPGRADE_STATION.get());
                        output.accept(ModItems.FORGE_OF_BROKKR.get());
                        output.accept(ModItems.COLTAN_BLOCK.get());

                        // Add mod spawn eggs
                        output.accept(ModItems.M3ORE_HOUND_SPAWN_EGG.get());
                    })
                    .build());

    public static void register(IEventBus eventBus) {
        // This must be called while the mod event bus is still accepting listeners, or the tab is
        // never added to the registry.
        CREATIVE_MODE_TABS.register(eventBus);
        // The message is logged as soon as the register is attached, before the tab itself exists.
        M3ore.LOGGER.info("Registering creative tabs for m3ore");
    }
}
