/*
 * Defines the module item, which carries one fixed upgrade type and level, shows them in its
 * tooltip and can be rebuilt from a type and level by createModuleItem. UpgradeType gives each
 * upgrade a display name, an effect id, a maximum level and the ToolType it fits. canApplyTo hands
 * the check to ToolType.matches. That method classifies the stack's item by its class and by
 * substrings of its registry path, then answers for the category.
 */
package com.galtazo.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;

public class ToolUpgradeItem extends Item {

	/**
	 * Fixed per registered item; both are set once in the constructor.
	 */
	private final UpgradeType upgradeType;
	private final int level;

	public ToolUpgradeItem(Properties properties, UpgradeType upgradeType, int level) {
		super(properties);
		this.upgradeType = upgradeType;
		this.level = level;
	}

	public UpgradeType getUpgradeType() {
		return upgradeType;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents,
								TooltipFlag tooltipFlag) {
		// Translation keys take the type's display name, the level and the tool category as
		// arguments.
		tooltipComponents.add(Component.translatable("item.m3ore.tool_upgrade.type", upgradeType.getDisplayName()));
		tooltipComponents.add(Component.translatable("item.m3ore.tool_upgrade.level", level));
		tooltipComponents.add(Component.translatable("item.m3ore.tool_upgrade.tool_type",
				upgradeType.getToolTypeName()));
		// An empty literal line separates the details from the usage hint.
		tooltipComponents.add(Component.literal(""));
		tooltipComponents.add(Component.translatable("item.m3ore.upgrade.usage"));
	}

	/**
	 * Creates an ItemStack for the given upgrade type and level
	 * Returns EMPTY if no matching module exists
	 */
	public static ItemStack createModuleItem(UpgradeType upgradeType, int level) {
		// The type and level pairs with a registered module are those shown: levels 1 to 5 for
		// Sharpness and 1 to 3 for the rest, matching each maxLevel. For example, (SHARPNESS, 4)
		// gives module IV, while (FORTUNE, 4) or level 0 gives EMPTY.
		return switch (upgradeType) {
			case FORTUNE -> switch (level) {
				case 1 -> new ItemStack(ModItems.FORTUNE_MODULE_I.get());
				case 2 -> new ItemStack(ModItems.FORTUNE_MODULE_II.get());
				case 3 -> new ItemStack(ModItems.FORTUNE_MODULE_III.get());
				default -> ItemStack.EMPTY;
			};
			case UNBREAKING -> switch (level) {
				case 1 -> new ItemStack(ModItems.UNBREAKING_MODULE_I.get());
				case 2 -> new ItemStack(ModItems.UNBREAKING_MODULE_II.get());
				case 3 -> new ItemStack(ModItems.UNBREAKING_MODULE_III.get());
				default -> ItemStack.EMPTY;
			};
			case SHARPNESS -> switch (level) {
				case 1 -> new ItemStack(ModItems.SHARPNESS_MODULE_I.get());
				case 2 -> new ItemStack(ModItems.SHARPNESS_MODULE_II.get());
				case 3 -> new ItemStack(ModItems.SHARPNESS_MODULE_III.get());
				case 4 -> new ItemStack(ModItems.SHARPNESS_MODULE_IV.get());
				case 5 -> new ItemStack(ModItems.SHARPNESS_MODULE_V.get());
				default -> ItemStack.EMPTY;
			};
			case LOOTING -> switch (level) {
				case 1 -> new ItemStack(ModItems.LOOTING_MODULE_I.get());
				case 2 -> new ItemStack(ModItems.LOOTING_MODULE_II.get());
				case 3 -> new ItemStack(ModItems.LOOTING_MODULE_III.get());
				default -> ItemStack.EMPTY;
			};
		};
	}

	public enum UpgradeType {
		/**
		 * The arguments are the display name, effect id, applicable tool category and maximum
		 * level.
		 */
		FORTUNE("Fortune", "fortune", ToolType.PICKAXE_SHOVEL_AXE, 3),
		UNBREAKING("Unbreaking", "unbreaking", ToolType.ALL, 3),
		SHARPNESS("Sharpness", "sharpness", ToolType.SWORD_AXE, 5),
		LOOTING("Looting", "looting", ToolType.SWORD, 3);

		private final String displayName;
		private final String effectId;
		private final ToolType toolType;
		private final int maxLevel;

		UpgradeType(String displayName, String effectId, ToolType toolType, int maxLevel) {
			this.displayName = displayName;
			this.effectId = effectId;
			this.toolType = toolType;
			this.maxLevel = maxLevel;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getEffectId() {
			return effectId;
		}

		public ToolType getToolType() {
			return toolType;
		}

		public int getMaxLevel() {
			return maxLevel;
		}

		public String getToolTypeName() {
			return toolType.getDisplayName();
		}

		/**
		 * Check if this upgrade type can be applied to the given item
		 */
		public boolean canApplyTo(ItemStack stack) {
			return toolType.matches(stack);
		}
	}

	public enum ToolType {
		ALL("All Tools & Weapons"),
		ALL_TOOLS("All Tools"),
		PICKAXE("Pickaxe"),
		AXE("Axe"),
		SHOVEL("Shovel"),
		SWORD("Sword"),
		PAXEL("Paxel"),
		PICKAXE_SHOVEL_AXE("Pickaxe, Shovel, Axe, Paxel"),
		SWORD_AXE("Sword, Axe");

		private final String displayName;

		ToolType(String displayName) {
			this.displayName = displayName;
		}

		public String getDisplayName() {
			return displayName;
		}

		public boolean matches(ItemStack stack) {
			// More flexible tool detection - check multiple sources

			// 1. Check standard Minecraft tool types
			var item = stack.getItem();
			// These flags can overlap, since a paxel-named item may also be an axe, pickaxe or
			// DiggerItem subclass.
			boolean isPickaxe = item instanceof PickaxeItem;
			boolean isAxe = item instanceof AxeItem;
			boolean isShovel = item instanceof ShovelItem;
			boolean isSword = item instanceof SwordItem;
			boolean isDigger = item instanceof DiggerItem;

			// 2. Check registry name for paxel-like tools
			String registryName = BuiltInRegistries.ITEM
					.getKey(item)
					.getPath();
			boolean isPaxel = registryName.contains("paxel") ||
					registryName.contains("all_tool") ||
					registryName.contains("all-tool") ||
					registryName.contains("sleipnir_tool");

			return switch (this) {
				// ALL and ALL_TOOLS also accept any DiggerItem subclass, beyond the named tool
				// kinds.
				case ALL -> isPickaxe || isAxe || isShovel || isSword || isPaxel || isDigger;
				case ALL_TOOLS -> isPickaxe || isAxe || isShovel || isPaxel || isDigger;
				// A pickaxe or axe class whose registry path looks like a paxel is excluded here,
				// but PAXEL accepts it.
				case PICKAXE -> isPickaxe && !isPaxel;
				case AXE -> isAxe && !isPaxel;
				case SHOVEL -> isShovel;
				case SWORD -> isSword;
				case PAXEL -> isPaxel;
				// Generic DiggerItems that are none of the listed kinds and not paxel-named do not
				// match this category.
				case PICKAXE_SHOVEL_AXE -> isPickaxe || isAxe || isShovel || isPaxel;
				// A paxel-named item matches here only if it is also an AxeItem or SwordItem.
				case SWORD_AXE -> isSword || isAxe;
			};
		}
	}
}
