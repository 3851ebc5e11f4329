// Stands in for Minecraft's WanderingTraderRenderer, so the mod runs without the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.WanderingTrader;

public class WanderingTraderRenderer extends EntityRenderer<WanderingTrader> {
    public WanderingTraderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(WanderingTrader entity) {
        return ResourceLocation.withDefaultNamespace("textures/entity/wandering_trader.png");
    }
}
