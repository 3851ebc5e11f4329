// Stands in for Minecraft's Minecraft, so the mod runs without the game.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/** The client: its player, the open screen, key mappings and renderers. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final Options options = new Options();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    /** One client tick: the server's changed slots reach the client's player as copies, then ClientTickEvent. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (player != null) {
            Player server = ServerLifecycleHooks.getCurrentServer().overworld().getPlayerByUUID(player.getUUID());
            for (int slot = 0; slot < server.getInventory().getContainerSize(); slot++) {
                if (!net.minecraft.world.item.ItemStack.matches(player.getInventory().getItem(slot), server.getInventory().getItem(slot))) {
                    player.getInventory().setItem(slot, server.getInventory().getItem(slot).copy());
                }
            }
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
