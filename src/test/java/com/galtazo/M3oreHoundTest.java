/*
 * Exercises the hound through real player interactions. Each test spawns one from its egg in a
 * fresh world, tames it to the player and drives it by setting the main-hand stack, calling
 * interactOn and reading the newest chat message as the reply. Server and client tick together, so
 * timings are asserted as tick counts. The reload helper round-trips a hound through its saved tag
 * to show that fuel, detected type, a manual sit and the summon cooldown persist.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.*;

import com.galtazo.block.ModBlocks;
import com.galtazo.entity.M3oreHound;
import com.galtazo.entity.ModEntities;
import com.galtazo.entity.ValhallaTrader;
import com.galtazo.item.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** J11 and J12: the M3ore Hound finds ore, keeps its state and summons Bjorn. */
class M3oreHoundTest {
    /**
     * Search box reaching 50 blocks each way from the origin, which covers the spawn point and
     * every position the tests place blocks or teleport to (the farthest is x 30).
     */
    private static final AABB BOX = new AABB(-50, -50, -50, 50, 50, 50);

    /**
     * Uses the egg on the top face of block (2,-1,0), so the hound appears near (2,0,0); get(0)
     * throws if no hound was found in BOX.
     */
    private static M3oreHound spawn() throws Exception {
        Game.newWorld();
        Game.useOn(new ItemStack(ModItems.M3ORE_HOUND_SPAWN_EGG.get()), new BlockPos(2, -1, 0));
        return Game.level().getEntitiesOfClass(M3oreHound.class, BOX).get(0);
    }

    /**
     * Performs one interaction with the given stack and returns the text of the last received
     * message, so the interaction must send a message or an older one is returned (or the call
     * throws on an empty list).
     */
    private static String act(M3oreHound h, ItemStack stack, InteractionResult expected) {
        Game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        assertEquals(expected, Game.player.interactOn(h, InteractionHand.MAIN_HAND));
        List<Component> all = Game.player.receivedMessages;
        return all.get(all.size() - 1).getString();
    }

    /**
     * Creates a new hound from the old one's saved tag, removes the old one and adds the copy, so
     * only state written to the tag survives; callers must use the returned hound afterwards.
     */
    private static M3oreHound reload(M3oreHound h) {
        M3oreHound n = ModEntities.M3ORE_HOUND.get().create(Game.level());
        n.load(h.saveWithoutId(new CompoundTag()));
        h.discard();
        Game.level().addFreshEntity(n);
        return n;
    }

    /** J11: egg, tame, feed iron; the hound points at ore, sits 3 s, reports, leaves light but not in a player's light block, follows its owner. */
    @Test
    void fedHoundPointsAtOre() throws Exception {
        M3oreHound h = spawn();
        ServerLevel level = Game.level();
        var renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(h);
        // Before taming, the renderer gives the wild texture; after taming it gives the tame one,
        // and the resource lookup checks that the file exists under assets.
        assertEquals("m3ore:textures/entity/m3ore_hound.png", renderer.getTextureLocation(h).toString());
        h.tame(Game.player);
        ResourceLocation tex = renderer.getTextureLocation(h);
        assertEquals("m3ore:textures/entity/m3ore_hound_tame.png", tex.toString());
        assertNotNull(getClass().getResource("/assets/m3ore/" + tex.getPath()));
        ItemStack ingot = new ItemStack(Items.IRON_INGOT);
        // Feeding consumes the single ingot, leaving the stack empty, and starts a 3-minute
        // (3600-tick) detection timer.
        assertEquals("Garmr is now attuned to: Iron Ore (3 minutes)", act(h, ingot, InteractionResult.SUCCESS));
        assertTrue(ingot.isEmpty());
        BlockPos ore = new BlockPos(7, 0, 0);
        level.setBlock(ore, Blocks.IRON_ORE.defaultBlockState(), 3);
        // The ore at (7,0,0) is placed after feeding; within 21 ticks the hound has found it, sat
        // down, emitted 11 WAX_ON particles and put a light block at its own position.
        Game.tick(21);
        assertTrue(h.isOrderedToSit());
        assertEquals(11, level.getParticleCount(ParticleTypes.WAX_ON));
        assertTrue(level.getBlockState(h.blockPosition()).is(Blocks.LIGHT));
        Game.player.setShiftKeyDown(true);
        // Sneaking with an empty hand asks for status: 21 ticks into the 3600-tick timer, 3579
        // ticks (about 178.9 s) remain, which is shown as 2:58.
        assertEquals("Detecting: Iron Ore | Time: 2:58", act(h, ItemStack.EMPTY, InteractionResult.SUCCESS));
        Game.tick(49);
        // Over 49 more ticks next to the ore, exactly one WOLF_AMBIENT sound is played.
        assertEquals(1, level.getSoundCount(SoundEvents.WOLF_AMBIENT));
        // With the ore removed, the hound stays seated for 10 more ticks and stands up on the
        // 11th.
        level.setBlock(ore, Blocks.AIR.defaultBlockState(), 3);
        Game.tick(10);
        assertTrue(h.isOrderedToSit());
        Game.tick(1);
        assertFalse(h.isOrderedToSit());
        BlockPos old = h.blockPosition();
        // Teleported 30 blocks away, the hound is back at the player after one tick (distance 0
        // within 0.01) and lights its new position.
        h.teleportTo(30, 0, 0);
        Game.tick(1);
        assertEquals(0, h.distanceTo(Game.player), 0.01);
        assertTrue(level.getBlockState(h.blockPosition()).is(Blocks.LIGHT));
        // Nineteen ticks later, the light at its position before the teleport has been cleared
        // back to air.
        Game.tick(19);
        assertTrue(level.getBlockState(old).isAir());
        // The test places a light block of its own next to the hound, which stands in it for one
        // tick and then leaves; after 24 ticks that block is still light, so the hound's cleanup
        // leaves this existing light alone.
        BlockPos lamp = h.blockPosition().offset(1, 0, 0);
        level.setBlock(lamp, Blocks.LIGHT.defaultBlockState(), 3);
        h.teleportTo(lamp.getX() + 0.5, lamp.getY(), lamp.getZ() + 0.5);
        Game.tick(1);
        h.teleportTo(Game.player.getX(), Game.player.getY(), Game.player.getZ());
        Game.tick(24);
        assertTrue(level.getBlockState(lamp).is(Blocks.LIGHT));
    }

    /** J11 rules: each fuel names and finds its own ores, the nearest one wins, others are ignored. */
    @Test
    void eachFuelFindsItsNearestOre() throws Exception {
        M3oreHound h = spawn();
        ServerLevel level = Game.level();
        h.tame(Game.player);
        // The three arrays are parallel: fuel i, its display name i, and a block i that must count
        // as that fuel's ore, including raw, storage, nether and deepslate variants.
        Item[] fuels = {ModItems.COLTAN_INGOT.get(), Items.IRON_INGOT, Items.GOLD_INGOT, Items.COPPER_INGOT,
                Items.DIAMOND, Items.EMERALD, Items.COAL, Items.LAPIS_LAZULI, Items.REDSTONE};
        String[] names = {"Coltan", "Iron", "Gold", "Copper", "Diamond", "Emerald", "Coal", "Lapis", "Redstone"};
        Block[] ores = {ModBlocks.COLTAN_ORE.get(), Blocks.RAW_IRON_BLOCK, Blocks.NETHER_GOLD_ORE, Blocks.DEEPSLATE_COPPER_ORE,
                Blocks.DIAMOND_BLOCK, Blocks.DEEPSLATE_EMERALD_ORE, Blocks.COAL_ORE, Blocks.LAPIS_BLOCK, Blocks.REDSTONE_ORE};
        for (int i = 0; i < fuels.length; i++) {
            // Each round places the ore 3 blocks away at z -3 and 6 blocks away at z 6; from the
            // second round on, the previous fuel's block sits even nearer at (2,0,-2) and must be
            // ignored.
            level.setBlock(new BlockPos(2, 0, -3), ores[i].defaultBlockState(), 3);
            level.setBlock(new BlockPos(2, 0, 6), ores[i].defaultBlockState(), 3);
            assertEquals("Garmr is now attuned to: " + names[i] + " Ore (3 minutes)",
                    act(h, new ItemStack(fuels[i]), InteractionResult.SUCCESS));
            int before = level.getParticleCount(ParticleTypes.WAX_ON);
            Game.tick(20);
            // The same 7 new WAX_ON particles are expected for every fuel, and the name labels a
            // failing round.
            assertEquals(7, level.getParticleCount(ParticleTypes.WAX_ON) - before, names[i]);
            level.setBlock(new BlockPos(2, 0, -2), ores[i].defaultBlockState(), 3);
        }
    }

    /** J11 rules: no fuel asks for essence; fuel, type and a manual sit survive save and load. */
    @Test
    void stateSurvivesSaveAndLoad() throws Exception {
        M3oreHound h = spawn();
        h.tame(Game.player);
        // A sneaking use with an empty hand before any feeding reports the missing essence but
        // still returns SUCCESS.
        Game.player.setShiftKeyDown(true);
        assertEquals("Garmr needs essence to detect ore! (Feed minerals or gems)",
                act(h, ItemStack.EMPTY, InteractionResult.SUCCESS));
        act(h, new ItemStack(Items.GOLD_INGOT), InteractionResult.SUCCESS);
        Game.player.setShiftKeyDown(false);
        // Without sneaking, an empty-hand use orders a manual sit and returns CONSUME.
        act(h, ItemStack.EMPTY, InteractionResult.CONSUME);
        M3oreHound n = reload(h);
        Game.tick(5);
        // After the reload and 5 ticks, the copy still sits with no ore placed, and its status
        // shows gold with 2:59 left, so fuel, type, sit and timer come from the saved tag.
        assertTrue(n.isOrderedToSit());
        Game.player.setShiftKeyDown(true);
        assertEquals("Detecting: Gold Ore | Time: 2:59", act(n, ItemStack.EMPTY, InteractionResult.SUCCESS));
    }

    /** J12: 8 coltan blocks summon Bjorn near the player; fewer fail; the cooldown survives a reload. */
    @Test
    void coltanBlocksSummonBjorn() throws Exception {
        M3oreHound h = spawn();
        ServerLevel level = Game.level();
        h.tame(Game.player);
        Game.tick(1);
        Game.player.setShiftKeyDown(true);
        ItemStack seven = new ItemStack(ModItems.COLTAN_BLOCK.get(), 7);
        // Seven blocks fail with a message and all seven stay in the stack; eight are all
        // consumed.
        assertEquals("§eGarmr requires 8 Coltan Blocks to summon Bjorn the Eternal", act(h, seven, InteractionResult.FAIL));
        assertEquals(7, seven.getCount());
        ItemStack eight = new ItemStack(ModItems.COLTAN_BLOCK.get(), 8);
        assertEquals("§6Garmr's howl echoes through the realms...", act(h, eight, InteractionResult.SUCCESS));
        assertTrue(eight.isEmpty());
        // The howl shows END_ROD particles at once, but Bjorn appears later, so the loop ticks and
        // sleeps 50 ms per round until a trader exists or 32 seconds of wall time pass.
        assertTrue(level.getParticleCount(ParticleTypes.END_ROD) > 0);
        List<ValhallaTrader> found = List.of();
        for (long end = System.currentTimeMillis() + 32000; found.isEmpty() && System.currentTimeMillis() < end; ) {
            Game.tick(1);
            Thread.sleep(50);
            found = level.getEntitiesOfClass(ValhallaTrader.class, BOX);
        }
        assertEquals(1, found.size());
        assertEquals("Bjorn the Eternal", found.get(0).getName().getString());
        // Bjorn must spawn within 4 blocks of the player; after a reload, the hound still refuses
        // eight more blocks with 29 minutes of cooldown left.
        assertTrue(found.get(0).distanceTo(Game.player) < 4);
        assertEquals("§eGarmr is exhausted. The connection to Valhalla needs time to recover. (29 minutes)",
                act(reload(h), new ItemStack(ModItems.COLTAN_BLOCK.get(), 8), InteractionResult.FAIL));
    }
}
