/*
 * Plays NeoForge's client-side loading of the class path's mods in one process, then adds a player
 * and ticks the world.
 */
package standin;

// The host's part of the stand-in: what NeoForge and the game do around the mod, from loading it to a world with a player.
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");

    private Launcher() {
    }

    /** Loads the mods on the class path, less those left out, fires registration and setup, and opens a world. */
    public static MinecraftServer boot(String... leftOut) throws ReflectiveOperationException, IOException {
        Map<String, Path> mods = new LinkedHashMap<>();
        for (Path root : ClassPath.roots("META-INF/neoforge.mods.toml")) {
            for (String modId : modIds(root.resolve("META-INF/neoforge.mods.toml"))) {
                if (!List.of(leftOut).contains(modId)) {
                    mods.put(modId, root);
                }
            }
        }
        ModList.setLoadedMods(mods.keySet());
        Language.loadFrom(mods.keySet());
        Blocks.AIR.getClass();
        Items.AIR.getClass();

        // All mods share this one mod bus, where NeoForge gives each mod its own.
        IEventBus modBus = BusBuilder.builder().build();
        for (Map.Entry<String, Path> mod : mods.entrySet()) {
            for (Class<?> type : classes(mod.getValue())) {
                Mod entry = type.getAnnotation(Mod.class);
                if (entry != null && entry.value().equals(mod.getKey())) {
                    // Only a public constructor taking exactly an IEventBus and a ModContainer
                    // works here; NeoForge also accepts other combinations of these and Dist.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(mod.getKey()));
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(mod.getKey()) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                }
            }
        }

        // RegisterEvent fires only for these eight registries, in this order, where NeoForge fires
        // it for every registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.RECIPE_SERIALIZER,
                BuiltInRegistries.ARMOR_MATERIAL, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new RegisterPayloadHandlersEvent());
        Minecraft minecraft = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        minecraft.getEntityRenderDispatcher().onResourceManagerReload();
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new FMLClientSetupEvent());
        return new MinecraftServer();
    }

    /** A player joins the world; the client gets its own copy of that player. */
    public static ServerPlayer join(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        server.overworld().addFreshEntity(player);
        LocalPlayer local = new LocalPlayer(new ClientLevel(), name);
        local.setUUID(player.getUUID());
        Minecraft.getInstance().player = local;
        return player;
    }

    /** The start: loads the mod, lets one player join, runs a few ticks and ends. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = boot();
        ServerPlayer player = join(server, "Player");
        for (int tick = 0; tick < 20; tick++) {
            server.tickServer();
            Minecraft.getInstance().tick();
        }
        System.out.println(player.getName().getString() + " joined; the world ran " + server.overworld().getGameTime() + " ticks");
    }

    /**
     * Reads ids with a line regex, not a TOML parser, so only a one-line modId inside a [[mods]]
     * table counts.
     */
    private static List<String> modIds(Path modsToml) throws IOException {
        List<String> ids = new ArrayList<>();
        boolean inMods = false;
        for (String line : Files.readAllLines(modsToml)) {
            if (line.trim().startsWith("[")) {
                inMods = line.trim().equals("[[mods]]");
            }
            Matcher matcher = MOD_ID.matcher(line);
            if (inMods && matcher.find()) {
                ids.add(matcher.group(1));
            }
        }
        return ids;
    }

    private static List<Class<?>> classes(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (var walk = Files.walk(root)) {
            for (Path file : walk.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                if (!name.equals("module-info")) {
                    classes.add(Class.forName(name, false, Launcher.class.getClassLoader()));
                }
            }
        }
        return classes;
    }
}
