// Stands in for Minecraft's Enchantment, so the mod runs without the game.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description) {
}
