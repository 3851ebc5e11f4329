// Stands in for Minecraft's LookAtTradingPlayerGoal, so the mod runs without the game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;

public class LookAtTradingPlayerGoal extends Goal {
    public LookAtTradingPlayerGoal(AbstractVillager villager) {
    }
}
