/*
 * Tests the four M3ore tools and the recipe that merges pick, axe and spade into the Sleipnir
 * tool. craft asks the level's recipe manager for a match on a square grid and assembles it, and
 * returns EMPTY when nothing matches. grid builds the 3x3 layout: tools across the top row, a
 * nether star between two diamond blocks in the middle, and the master blueprint at the bottom
 * centre. up adds an upgrade in place and returns the same stack, so calls can be chained.
 */
package com.galtazo;

import static com.galtazo.item.ToolUpgradeItem.UpgradeType.FORTUNE;
import static com.galtazo.item.ToolUpgradeItem.UpgradeType.SHARPNESS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtazo.item.ModItems;
import com.galtazo.item.ModToolTiers;
import com.galtazo.item.ToolUpgradeHelper;
import com.galtazo.item.ToolUpgradeItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** J9 M3ore tools and J10 paxel combine recipe. */
class PaxelTest {
    private static List<ItemStack> grid(ItemStack pick, ItemStack axe, ItemStack spade) {
        ItemStack db = new ItemStack(Items.DIAMOND_BLOCK);
        // The list is mutable so a test can replace one slot, and the second diamond block is a
        // copy so the two slots hold separate stacks.
        return new ArrayList<>(List.of(pick, axe, spade, db, new ItemStack(Items.NETHER_STAR), db.copy(),
                ItemStack.EMPTY, new ItemStack(ModItems.M3ORE_BLUEPRINT_MASTER.get()), ItemStack.EMPTY));
    }

    private static ItemStack craft(int size, List<ItemStack> items) {
        // Items fill the grid row by row; for example, size 2 with the first four items puts pick
        // and axe over spade and diamond block.
        CraftingInput input = CraftingInput.of(size, size, items);
        var level = Game.level();
        return level.getRecipeManager().getRecipeFor(input, level)
                .map(r -> r.assemble(input, level.registryAccess())).orElse(ItemStack.EMPTY);
    }

    private static ItemStack up(ItemStack stack, ToolUpgradeItem.UpgradeType type, int level) {
        ToolUpgradeHelper.addUpgrade(stack, type, level);
        return stack;
    }

    /** J9: the Sleipnir tool mines stone, logs and dirt at tier speed and gets their drops. */
    @Test
    void sleipnirMinesWhatPickAxeAndShovelMine() throws Exception {
        Game.newWorld();
        ItemStack paxel = new ItemStack(ModItems.SLEIPNIR_TOOL.get());
        for (BlockState state : List.of(Blocks.STONE.defaultBlockState(), Blocks.OAK_LOG.defaultBlockState(),
                Blocks.DIRT.defaultBlockState())) {
            // For stone, a log and dirt, the destroy speed must equal the M3ore tier speed and the
            // tool must count as correct for drops.
            assertEquals(ModToolTiers.M3ORE.getSpeed(), paxel.getDestroySpeed(state), state.toString());
            assertTrue(paxel.isCorrectToolForDrops(state), state.toString());
        }
    }

    /** J9: mining wears out none of the four M3ore tools. */
    @Test
    void miningDamagesNoM3oreTool() throws Exception {
        Game.newWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        for (var item : List.of(ModItems.DWARVEN_PICK, ModItems.DANE_AXE, ModItems.YMIR_SPADE, ModItems.SLEIPNIR_TOOL)) {
            Game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
            // The stone is set again before each tool because destroyBlock removes it; afterwards
            // the tool must still be in hand with damage 0.
            Game.level().setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
            assertTrue(Game.player.gameMode.destroyBlock(pos));
            assertTrue(Game.player.getMainHandItem().is(item.get()));
            assertEquals(0, Game.player.getMainHandItem().getDamageValue(), item.getId().toString());
        }
    }

    /** J10: the combine recipe gives a Sleipnir tool with the inputs' upgrades and module flags. */
    @Test
    void combineGivesSleipnirWithUpgrades() throws Exception {
        Game.newWorld();
        // The axe gets Sharpness 3 with its module flag forced off, plus Fortune 1, and the pick
        // gets Fortune 2; the result keeps Fortune 2, Sharpness 3 as an upgrade level, and an
        // active Sharpness of 0 because the axe's disabled flag carries over.
        ItemStack axe = up(up(new ItemStack(ModItems.DANE_AXE.get()), SHARPNESS, 3), FORTUNE, 1);
        var tag = axe.get(DataComponents.CUSTOM_DATA).copyTag();
        tag.putBoolean("Module_SHARPNESS_Enabled", false);
        axe.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        ItemStack out = craft(3, grid(up(new ItemStack(ModItems.DWARVEN_PICK.get()), FORTUNE, 2), axe,
                new ItemStack(ModItems.YMIR_SPADE.get())));
        assertTrue(out.is(ModItems.SLEIPNIR_TOOL.get()));
        assertEquals(2, ToolUpgradeHelper.getUpgradeLevel(out, FORTUNE));
        assertEquals(3, ToolUpgradeHelper.getUpgradeLevel(out, SHARPNESS));
        assertEquals(0, ToolUpgradeHelper.getActiveEnchantmentLevel(out, SHARPNESS));
    }

    /** J10: a 2x2 grid or a wrong item in any slot gives nothing; a later higher level wins the merge. */
    @Test
    void combineRefusesWrongGridsAndKeepsHighestLevel() throws Exception {
        Game.newWorld();
        ItemStack pick = new ItemStack(ModItems.DWARVEN_PICK.get());
        ItemStack axe = new ItemStack(ModItems.DANE_AXE.get());
        ItemStack spade = new ItemStack(ModItems.YMIR_SPADE.get());
        // The first four items on a 2x2 grid match no recipe.
        assertTrue(craft(2, grid(pick, axe, spade).subList(0, 4)).isEmpty());
        // Replacing any one of the nine slots with a diamond, empty slots included, breaks the
        // match.
        for (int slot = 0; slot < 9; slot++) {
            List<ItemStack> items = grid(pick, axe, spade);
            items.set(slot, new ItemStack(Items.DIAMOND));
            assertTrue(craft(3, items).isEmpty(), "slot " + slot);
        }
        // Pick Fortune 1 followed by spade Fortune 3 merges to level 3.
        ItemStack out = craft(3, grid(up(pick.copy(), FORTUNE, 1), axe, up(spade.copy(), FORTUNE, 3)));
        assertEquals(3, ToolUpgradeHelper.getUpgradeLevel(out, FORTUNE));
    }
}
