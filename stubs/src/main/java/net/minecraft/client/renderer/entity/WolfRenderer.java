// Stands in for Minecraft's WolfRenderer, so the mod runs without the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

public class WolfRenderer extends EntityRenderer<Wolf> {
    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(Wolf entity) {
        String texture = entity.isTame() ? "wolf_tame" : entity.isAngry() ? "wolf_angry" : "wolf";
        return ResourceLocation.withDefaultNamespace("textures/entity/wolf/" + texture + ".png");
    }
}
