/*
 * Draws M3oreHound entities with the vanilla wolf model and chooses one of three custom textures
 * from the entity's state. Any other wolf passed in gets the parent renderer's texture.
 */
package com.galtazo.client.renderer;

import com.galtazo.entity.M3oreHound;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

public class M3oreHoundRenderer extends WolfRenderer {
    /**
     * All three textures are in the "m3ore" namespace under textures/entity, next to each other.
     */
    private static final ResourceLocation M3ORE_HOUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("m3ore",
            "textures/entity/m3ore_hound.png");
    private static final ResourceLocation M3ORE_HOUND_TAME_TEXTURE = ResourceLocation.fromNamespaceAndPath("m3ore",
            "textures/entity/m3ore_hound_tame.png");
    private static final ResourceLocation M3ORE_HOUND_ANGRY_TEXTURE = ResourceLocation.fromNamespaceAndPath("m3ore",
            "textures/entity/m3ore_hound_angry.png");

    public M3oreHoundRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(Wolf entity) {
        // The parameter type is Wolf, so this check keeps the custom textures for hounds only.
        if (entity instanceof M3oreHound) {
            // Tameness is checked first, so a hound that is tame and angry at once still shows the
            // tame texture.
            if (entity.isTame()) {
                return M3ORE_HOUND_TAME_TEXTURE;
            } else if (entity.isAngry()) {
                return M3ORE_HOUND_ANGRY_TEXTURE;
            } else {
                return M3ORE_HOUND_TEXTURE;
            }
        }
        // Non-hound wolves take the vanilla wolf texture selection.
        return super.getTextureLocation(entity);
    }
}
