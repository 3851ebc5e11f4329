// Stands in for Minecraft's EntityRenderDispatcher, so the mod runs without the game.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private Map<net.minecraft.world.entity.EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    /**
     * Unlike the game's, this takes no resource manager and passes an empty context.
     */
    public void onResourceManagerReload() {
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }
}
