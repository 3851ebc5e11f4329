package com.galtazo;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import standin.Launcher;

/**
 * Drives the stand-in as a player would. The mod is booted once per test JVM through the launcher;
 * each test opens a fresh world with one player in it.
 */
public final class Game {
    public static MinecraftServer server;
    public static ServerPlayer player;
    private static boolean booted;

    private Game() {
    }

    public static void boot(String... leftOut) throws Exception {
        if (!booted) {
            Launcher.boot(leftOut);
            booted = true;
        }
    }

    public static ServerPlayer newWorld() throws Exception {
        boot();
        server = new MinecraftServer();
        player = Launcher.join(server, "Steve");
        Minecraft.getInstance().setScreen(null);
        return player;
    }

    public static ServerLevel level() {
        return server.overworld();
    }

    /** Server ticks, each followed by a client tick. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            Minecraft.getInstance().tick();
        }
    }

    /** Uses the stack in the main hand, in the air. */
    public static InteractionResult use(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItem(player, level(), stack, InteractionHand.MAIN_HAND);
    }

    /** Uses the stack in the main hand on the top face of the block at pos. */
    public static InteractionResult useOn(ItemStack stack, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, level(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }
}
