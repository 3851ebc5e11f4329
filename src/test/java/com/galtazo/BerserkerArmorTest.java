/*
 * Runs Berserker armor modules in a test world. It covers installing a module on an anvil, the
 * per-tick effects of worn modules and how they are undone, the highest-level and enabled-flag
 * rules, and wither immunity. The helpers build armor pieces with a module added through
 * ArmorUpgradeHelper, and switch a module off by writing its enable flag into the stack's custom
 * data. Effects are then driven by Game.tick and read from the player's attributes, abilities and
 * effects.
 */
package com.galtazo;

import static com.galtazo.item.ArmorUpgradeItem.UpgradeType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.ArmorUpgradeItem.UpgradeType;
import com.galtazo.item.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.Test;

/** J3, J5, J6: Berserker armor modules on the anvil, their worn effects and the effect immunities. */
class BerserkerArmorTest {
    private static ItemStack piece(DeferredItem<ArmorItem> item, UpgradeType type, int level) {
        ItemStack stack = new ItemStack(item.get());
        // off reads CUSTOM_DATA with no null check, so it relies on stacks built here, where
        // addUpgrade has given them custom data.
        ArmorUpgradeHelper.addUpgrade(stack, type, level);
        return stack;
    }

    private static void off(ItemStack stack, UpgradeType type) {
        // copyTag returns a copy, so the flag has no effect until the new CustomData is set back
        // on the stack below.
        CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
        // For FLIGHT the key is Module_FLIGHT_Enabled.
        tag.putBoolean("Module_" + type.name() + "_Enabled", false);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    private static double speed(ServerPlayer p) {
        return p.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    /** J3: helm + module gives the upgraded helm at cost 3 for one module; not twice, not on other armor. */
    @Test
    void anvilInstallsModuleOnce() throws Exception {
        ServerPlayer p = Game.newWorld();
        AnvilMenu anvil = new AnvilMenu(0, p.getInventory());
        ItemStack helm = new ItemStack(ModItems.BERSERKER_HELM.get());
        anvil.getSlot(0).set(helm);
        // Two modules are offered so the test can show that only one is used; after the result is
        // taken, one is left in slot 1.
        anvil.getSlot(1).set(new ItemStack(ModItems.NIGHT_VISION_MODULE.get(), 2));
        assertTrue(ArmorUpgradeHelper.hasUpgrade(anvil.getSlot(2).getItem(), NIGHT_VISION));
        assertFalse(ArmorUpgradeHelper.hasUpgrade(helm, NIGHT_VISION));
        assertEquals(3, anvil.getCost());
        // Clicking output slot 2 takes the upgraded helm onto the carried stack and uses up the
        // anvil's inputs.
        anvil.clicked(2, 0, ClickType.PICKUP, p);
        assertEquals(1, anvil.getSlot(1).getItem().getCount());
        // The upgraded helm goes back in with the remaining module, and no output must appear, so
        // a module already installed is not added a second time.
        anvil.getSlot(0).set(anvil.getCarried());
        assertTrue(anvil.getSlot(2).getItem().isEmpty());
        // A vanilla diamond helmet is not a Berserker piece, so the anvil offers no result for it.
        anvil.getSlot(0).set(new ItemStack(Items.DIAMOND_HELMET));
        assertTrue(anvil.getSlot(2).getItem().isEmpty());
    }

    /** J5: worn step assist, speed, night vision and flight apply each tick and are undone when taken off. */
    @Test
    void wornModulesApplyAndUndo() throws Exception {
        ServerPlayer p = Game.newWorld();
        p.setItemSlot(EquipmentSlot.FEET, piece(ModItems.BERSERKER_BOOTS, STEP_ASSIST, 1));
        p.setItemSlot(EquipmentSlot.LEGS, piece(ModItems.BERSERKER_LEGGINGS, SPEED, 1));
        p.setItemSlot(EquipmentSlot.HEAD, piece(ModItems.BERSERKER_HELM, NIGHT_VISION, 1));
        p.setItemSlot(EquipmentSlot.CHEST, piece(ModItems.BERSERKER_MAIL, FLIGHT, 1));
        Game.tick(1);
        // Step assist at level 1 raises step height to 1.0; the default of 0.6 is checked at the
        // end.
        assertEquals(1.0, p.getAttributeValue(Attributes.STEP_HEIGHT));
        // The base of 0.1 is checked after the leggings come off. The next test gives 0.11 for
        // level 2 and 0.115 for level 3, so speed rises by 0.005 per level.
        assertEquals(0.105, speed(p), 1e-9);
        assertTrue(p.getAbilities().mayfly);
        // Night vision is checked only after 1200 ticks, so it must still be on the player then,
        // not just applied once at the first tick.
        Game.tick(1200);
        assertTrue(p.hasEffect(MobEffects.NIGHT_VISION));

        p.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        Game.tick(1);
        assertEquals(0.1, speed(p), 1e-9);
        // Taking off only the leggings restores speed but keeps the boots' step height, so each
        // module is undone on its own.
        assertEquals(1.0, p.getAttributeValue(Attributes.STEP_HEIGHT));

        p.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        p.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        p.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        Game.tick(1);
        assertFalse(p.hasEffect(MobEffects.NIGHT_VISION));
        assertFalse(p.getAbilities().mayfly);
        // With every piece removed, night vision and flight are gone and step height is back to
        // 0.6.
        assertEquals(0.6, p.getAttributeValue(Attributes.STEP_HEIGHT));
    }

    /** J5 rules: the highest level of a type wins, and a module flagged off does nothing. */
    @Test
    void highestLevelWinsAndDisabledModuleIsIgnored() throws Exception {
        ServerPlayer p = Game.newWorld();
        ItemStack boots = piece(ModItems.BERSERKER_BOOTS, SPEED, 3);
        ItemStack mail = piece(ModItems.BERSERKER_MAIL, FLIGHT, 1);
        off(mail, FLIGHT);
        p.setItemSlot(EquipmentSlot.HEAD, piece(ModItems.BERSERKER_HELM, SPEED, 2));
        p.setItemSlot(EquipmentSlot.FEET, boots);
        p.setItemSlot(EquipmentSlot.CHEST, mail);
        Game.tick(1);
        // With speed 2 on the helm and speed 3 on the boots the result is 0.115, the level-3
        // value, not a sum of levels.
        assertEquals(0.115, speed(p), 1e-9);
        assertFalse(p.getAbilities().mayfly);
        off(boots, SPEED);
        Game.tick(1);
        // With the boots' module off, the helm's level 2 remains, giving 0.11.
        assertEquals(0.11, speed(p), 1e-9);
    }

    /** J5 rules: creative keeps its flight, and night vision the mod did not add stays when the helm comes off. */
    @Test
    void creativeFlightAndForeignNightVisionAreKept() throws Exception {
        ServerPlayer p = Game.newWorld();
        // In creative mode flight comes from the game mode, so removing the mail must not take
        // mayfly away.
        p.setGameMode(GameType.CREATIVE);
        p.setItemSlot(EquipmentSlot.CHEST, piece(ModItems.BERSERKER_MAIL, FLIGHT, 1));
        // This night vision is present before the helm goes on, so it must survive the helm's
        // removal.
        p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 6000));
        p.setItemSlot(EquipmentSlot.HEAD, piece(ModItems.BERSERKER_HELM, NIGHT_VISION, 1));
        Game.tick(1);
        p.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        p.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        Game.tick(1);
        assertTrue(p.getAbilities().mayfly);
        assertTrue(p.hasEffect(MobEffects.NIGHT_VISION));
    }

    /** J6: wither is refused while the immunity chestplate is worn and enabled; other effects apply. */
    @Test
    void witherImmunityRefusesOnlyWither() throws Exception {
        ServerPlayer p = Game.newWorld();
        ItemStack mail = piece(ModItems.BERSERKER_MAIL, WITHER_IMMUNITY, 1);
        p.setItemSlot(EquipmentSlot.CHEST, mail);
        // addEffect returns false when the effect is refused.
        assertFalse(p.addEffect(new MobEffectInstance(MobEffects.WITHER, 200)));
        assertFalse(p.hasEffect(MobEffects.WITHER));
        // Poison is still accepted, since this module blocks only wither.
        assertTrue(p.addEffect(new MobEffectInstance(MobEffects.POISON, 200)));
        off(mail, WITHER_IMMUNITY);
        assertTrue(p.addEffect(new MobEffectInstance(MobEffects.WITHER, 200)));
        // Wither is cleared first so the final addEffect must be accepted anew, not merged into an
        // effect already running.
        p.removeEffect(MobEffects.WITHER);
        p.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        assertTrue(p.addEffect(new MobEffectInstance(MobEffects.WITHER, 200)));
    }
}
