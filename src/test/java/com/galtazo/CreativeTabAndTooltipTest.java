/*
 * Builds the mod's creative tab in a fresh world. It compares the tab's title, icon and complete
 * item order with a fixed list, then reads the tooltip lines of one tool module and one armor
 * module as plain strings. Both checks compare translated text, so a changed language entry or a
 * reordered tab list makes them fail.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.galtazo.item.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

/** J2 and J17: the creative tab and the module tooltips. */
class CreativeTabAndTooltipTest {
    private static final String USAGE = "Install it in an Upgrade Station or combine it on an anvil";

    /** J2: the tab's translated title, heart icon and items in displayItems order, each once. */
    @Test
    void tabListsTheItemsInOrder() throws Exception {
        Game.newWorld();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("m3ore", "m3ore_tab"));
        // buildContents fills the tab, which must happen before getDisplayItems is read below.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));

        assertEquals("M3ore", tab.getDisplayName().getString());
        assertSame(ModItems.M3ORE_HEART.get(), tab.getIconItem().getItem());
        String order = "berserker_helm berserker_mail berserker_leggings berserker_boots dwarven_pick dane_axe ymir_spade"
                + " sleipnir_tool m3ore_heart m3ore_heart_core magic_essence_block enlightened_colonist_core"
                + " automation_controller logistics_rail_block precision_mechanism_gated m3ore_blueprint_master guidebook"
                + " companion_rally_horn coltan_ingot coltan_ore deepslate_coltan_ore night_vision_module speed_module"
                + " mining_speed_module feeding_module regeneration_module flight_module fire_resistance_module"
                + " water_breathing_module step_assist_module aerial_mining_module aqua_mining_module"
                + " mining_fatigue_immunity_module wither_immunity_module poison_immunity_module lava_immunity_module"
                + " fortune_module_i fortune_module_ii fortune_module_iii sharpness_module_i sharpness_module_ii"
                + " sharpness_module_iii sharpness_module_iv sharpness_module_v looting_module_i looting_module_ii"
                + " looting_module_iii upgrade_station forge_of_brokkr coltan_block m3ore_hound_spawn_egg";
        // The "m3ore:" prefix is removed from each registry id so the ids match the list.
        // Comparing whole lists checks order and also catches an item listed twice, which would
        // make the lists differ in length.
        assertEquals(List.of(order.split(" ")), tab.getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().replace("m3ore:", "")).toList());
    }

    /** J17: tool and armor module tooltips give type, level, tool type or slot, a blank line and usage, translated. */
    @Test
    void moduleTooltipsReadAsText() throws Exception {
        Game.newWorld();
        // A tool module's tooltip lists the tool types it fits. An armor module's tooltip has an
        // armor slot line in that place, as the next check shows.
        assertEquals(List.of("Fortune Module II", "Type: Fortune", "Level: 2", "Tool Type: Pickaxe, Shovel, Axe, Paxel", "", USAGE),
                tooltip(ModItems.FORTUNE_MODULE_II.get()));
        assertEquals(List.of("Speed Module", "Type: Speed", "Level: 1", "Armor Slot: Leggings", "", USAGE),
                tooltip(ModItems.SPEED_MODULE.get()));
    }

    private static List<String> tooltip(Item item) {
        // The tooltip's first line is the item's name, which is why each expected list begins with
        // it.
        return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, Game.player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
    }
}
