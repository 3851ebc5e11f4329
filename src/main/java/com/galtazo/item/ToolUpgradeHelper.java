/*
 * Stores tool upgrades in an item stack's custom data, as a "ToolUpgrades" list of {Type, Level}
 * compounds plus one "Module_<NAME>_Enabled" flag per type, and mirrors the active levels into the
 * stack's enchantments. Each reader or writer copies the custom data tag, changes the copy and
 * writes it back with stack.set. Writers that take a Level, or refreshEnchantments, call
 * updateVisibleEnchantments after the data is written, because it reads the enabled flags and
 * levels back from the stack. getUpgrades is the single parser that the other lookups build on.
 */
package com.galtazo.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class ToolUpgradeHelper {
	/**
	 * Add upgrade to tool and update its visible enchantments
	 */
	public static void addUpgrade(ItemStack stack, ToolUpgradeItem.UpgradeType upgrade, int level, Level world) {
		// The data must be written before the refresh, since updateVisibleEnchantments reads the
		// new level back from the stack.
		addUpgradeInternal(stack, upgrade, level);
		updateVisibleEnchantments(stack, world);
	}

	/**
	 * Add upgrade to tool without enchantment updates
	 */
	public static void addUpgrade(ItemStack stack, ToolUpgradeItem.UpgradeType upgrade, int level) {
		// Without a Level no registry is available, so the visible enchantments keep their old
		// values until a later refresh, such as refreshEnchantments.
		addUpgradeInternal(stack, upgrade, level);
	}

	/**
	 * Internal method to add upgrade to NBT
	 */
	private static void addUpgradeInternal(ItemStack stack, ToolUpgradeItem.UpgradeType upgrade, int level) {
		// copyTag gives a detached copy, so nothing on the stack changes until the set at the end
		// of this method.
		CompoundTag nbt = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// A missing key or a list of another element type reads as an empty list.
		ListTag upgradesList = nbt.getList("ToolUpgrades", Tag.TAG_COMPOUND);

		boolean found = false;
		for (int i = 0; i < upgradesList.size(); i++) {
			// getCompound hands back the list's own element, so the putInt below edits the list in
			// place.
			CompoundTag upgradeTag = upgradesList.getCompound(i);
			if (upgradeTag.getString("Type").equals(upgrade.name())) {
				int currentLevel = upgradeTag.getInt("Level");
				// Levels only ever go up: with 2 stored, adding 1 keeps 2, while adding 3 stores
				// 3.
				if (level > currentLevel) {
					upgradeTag.putInt("Level", level);
				}
				found = true;
				break;
			}
		}

		if (!found) {
			CompoundTag newUpgrade = new CompoundTag();
			newUpgrade.putString("Type", upgrade.name());
			newUpgrade.putInt("Level", level);
			upgradesList.add(newUpgrade);
		}

		nbt.put("ToolUpgrades", upgradesList);
		String enabledKey = "Module_" + upgrade.name() + "_Enabled";
		// A flag that is already present keeps its value, so re-adding a disabled module leaves it
		// disabled; removeUpgrade deletes the flag, so a module added after a removal starts
		// enabled.
		if (!nbt.contains(enabledKey)) {
			nbt.putBoolean(enabledKey, true);
		}
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
	}

	private static void updateVisibleEnchantments(ItemStack stack, Level level) {
		// Throws if the world has no enchantment registry.
		var registry = level.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
		// Starts from the stack's own enchantments; only the three mirrored below are set again.
		ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
		enchantments.removeIf(holder -> holder.is(Enchantments.FORTUNE) || holder.is(Enchantments.LOOTING) || holder.is(Enchantments.SHARPNESS));

		// Get active enchantment levels (checking enabled status)
		int fortuneLevel = getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.FORTUNE);
		if (fortuneLevel > 0) {
			// If the registry has no Fortune holder, the level is silently left off the stack.
			registry.getHolder(Enchantments.FORTUNE)
					.ifPresent(holder -> enchantments.set(holder, fortuneLevel));
		}

		int lootingLevel = getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.LOOTING);
		if (lootingLevel > 0) {
			registry.getHolder(Enchantments.LOOTING)
					.ifPresent(holder -> enchantments.set(holder, lootingLevel));
		}

		int sharpnessLevel = getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.SHARPNESS);
		if (sharpnessLevel > 0) {
			registry.getHolder(Enchantments.SHARPNESS)
					.ifPresent(holder -> enchantments.set(holder, sharpnessLevel));
		}

		stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
	}

	/**
	 * Get active upgrade level (0 if disabled)
	 */
	public static int getActiveEnchantmentLevel(ItemStack stack, ToolUpgradeItem.UpgradeType upgrade) {
		CompoundTag nbt = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		String enabledKey = "Module_" + upgrade.name() + "_Enabled";
		// Only an explicit false disables a module; a missing flag counts as enabled.
		boolean isEnabled = !nbt.contains(enabledKey) || nbt.getBoolean(enabledKey);

		if (!isEnabled)
			return 0;

		// The first entry of the matching type wins; with a disabled flag the stored level is
		// never read.
		for (UpgradeData data : getUpgrades(stack)) {
			if (data.type == upgrade)
				return data.level;
		}
		return 0;
	}

	/**
	 * Get all upgrades on a tool
	 */
	public static List<UpgradeData> getUpgrades(ItemStack stack) {
		List<UpgradeData> upgrades = new ArrayList<>();
		CompoundTag nbt = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		ListTag upgradesList = nbt.getList("ToolUpgrades", Tag.TAG_COMPOUND);

		for (int i = 0; i < upgradesList.size(); i++) {
			CompoundTag upgradeTag = upgradesList.getCompound(i);
			String typeName = upgradeTag.getString("Type");
			int level = upgradeTag.getInt("Level");

			try {
				// valueOf throws for unknown names, and for the empty string a missing "Type"
				// reads as, so such entries drop out of the result.
				ToolUpgradeItem.UpgradeType type = ToolUpgradeItem.UpgradeType.valueOf(typeName);
				upgrades.add(new UpgradeData(type, level));
			} catch (IllegalArgumentException e) {
				// Invalid upgrade type, skip it
			}
		}
		return upgrades;
	}

	/**
	 * Check if tool has upgrade
	 */
	public static boolean hasUpgrade(ItemStack stack, ToolUpgradeItem.UpgradeType upgrade) {
		return getUpgrades(stack).stream()
				.anyMatch(data -> data.type == upgrade);
	}

	/**
	 * Mutates the tool in place and returns the module item to give back, or EMPTY when the tool
	 * is empty or lacks the upgrade.
	 */
	public static ItemStack removeUpgrade(ItemStack tool, ToolUpgradeItem.UpgradeType upgradeType, Level level) {
		if (tool.isEmpty()) {
			return ItemStack.EMPTY;
		}
		List<UpgradeData> upgrades = getUpgrades(tool);
		UpgradeData upgradeToRemove = null;
		for (UpgradeData data : upgrades) {
			if (data.type == upgradeType) {
				upgradeToRemove = data;
				break;
			}
		}
		if (upgradeToRemove == null) {
			return ItemStack.EMPTY;
		}
		CompoundTag nbt = tool.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		ListTag upgradesList = nbt.getList("ToolUpgrades", Tag.TAG_COMPOUND);
		ListTag newUpgradesList = new ListTag();
		for (int i = 0; i < upgradesList.size(); i++) {
			CompoundTag upgradeTag = upgradesList.getCompound(i);
			String typeName = upgradeTag.getString("Type");
			try {
				ToolUpgradeItem.UpgradeType type = ToolUpgradeItem.UpgradeType.valueOf(typeName);
				if (type != upgradeType) {
					newUpgradesList.add(upgradeTag);
				}
			} catch (IllegalArgumentException e) {
				// Entries with unknown type names are kept as they are, unlike getUpgrades, which
				// skips them.
				newUpgradesList.add(upgradeTag);
			}
		}
		nbt.put("ToolUpgrades", newUpgradesList);
		String enabledKey = "Module_" + upgradeType.name() + "_Enabled";
		nbt.remove(enabledKey);
		tool.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
		updateVisibleEnchantments(tool, level);
		// The returned stack comes from createModuleItem with the stored level, so it is EMPTY for
		// a level that has no module item.
		return ToolUpgradeItem.createModuleItem(upgradeType, upgradeToRemove.level);
	}

	/**
	 * Reads the stored level regardless of the enabled flag, unlike getActiveEnchantmentLevel;
	 * returns 0 when the type is absent.
	 */
	public static int getUpgradeLevel(ItemStack stack, ToolUpgradeItem.UpgradeType type) {
		return getUpgrades(stack).stream()
				.filter(data -> data.type == type)
				.findFirst()
				.map(data -> data.level)
				.orElse(0);
	}

	/**
	 * Brings the visible enchantments in line with the active modules, with the registries of the
	 * running server.
	 */
	public static void refreshEnchantments(ItemStack item) {
		// Needs a running server; the overworld only serves as the source of the registry access.
		updateVisibleEnchantments(item, ServerLifecycleHooks.getCurrentServer().overworld());
	}

	/**
	 * Immutable pair of a parsed upgrade type and its stored level.
	 */
	public static class UpgradeData {
		public final ToolUpgradeItem.UpgradeType type;
		public final int level;

		public UpgradeData(ToolUpgradeItem.UpgradeType type, int level) {
			this.type = type;
			this.level = level;
		}
	}
}
