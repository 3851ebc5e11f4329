// Stands in for Patchouli's IPatchouliAPI, so the mod runs without the game.
package vazkii.patchouli.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public interface IPatchouliAPI {
    boolean isStub();

    void openBookGUI(ResourceLocation book);

    void openBookGUI(ServerPlayer player, ResourceLocation book);

    ResourceLocation getOpenBookGui();
}
