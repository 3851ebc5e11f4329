// Stands in for Minecraft's WanderingTrader, so the mod runs without the game.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WanderingTrader extends AbstractVillager {
    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }

    /** The game's trade tables are not part of the stand-in. */
    @Override
    protected void updateTrades() {
    }
}
