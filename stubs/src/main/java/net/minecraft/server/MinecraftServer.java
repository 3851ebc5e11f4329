// Stands in for Minecraft's MinecraftServer, so the mod runs without the game.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/** One world and a task queue; each tick runs the tasks handed to execute, then ticks the world. */
public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
    /**
     * Only the enchantment registry is reachable here; asking for any other key throws, while the
     * game's server gives access to all of its registries.
     */
    private final RegistryAccess registryAccess = new RegistryAccess() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            if (!key.equals(Registries.ENCHANTMENT)) {
                throw new IllegalStateException("Missing registry: " + key);
            }
            return (Registry<E>) enchantments;
        }
    };
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerLevel overworld;

    public MinecraftServer() {
        for (ResourceKey<Enchantment> key : java.util.List.of(Enchantments.SHARPNESS, Enchantments.LOOTING, Enchantments.FORTUNE, Enchantments.EFFICIENCY)) {
            enchantments.register(key, new Enchantment(Component.translatable("enchantment.minecraft." + key.location().getPath())));
        }
        this.overworld = new ServerLevel(this);
        // The game fires this hook while the server thread starts up, but here it runs inside the
        // constructor, after the overworld is built.
        ServerLifecycleHooks.handleServerAboutToStart(this);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tickServer() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
        overworld.tick();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
