/*
 * Tests the Companion Rally Horn in a test world. Tamed, sitting hounds are placed at offsets
 * along x from the player, the horn is used, and the test reads the hounds' positions and sit
 * state, the horn's damage and the last action-bar message. One case has the user's hounds in
 * range plus another player's hound; the other has only a hound out of range.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtazo.entity.M3oreHound;
import com.galtazo.entity.ModEntities;
import com.galtazo.item.ModItems;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Launcher;

/** J15: the Companion Rally Horn. */
class CompanionRallyHornTest {
    /** The horn brings the player's sitting hounds in range to the player, standing, leaves others' and wears by 1. */
    @Test
    void hornRalliesOwnHounds() throws Exception {
        Player player = Game.newWorld();
        M3oreHound first = hound(player, 40);
        // At -40, this hound is on the opposite side from the first, which shows the range reaches
        // both ways.
        M3oreHound second = hound(player, -40);
        // This hound belongs to a second player. It is 40 blocks away like the first, inside the
        // range, but the owner check must leave it where it is.
        M3oreHound other = hound(Launcher.join(Game.server, "Alex"), 40);
        ItemStack horn = new ItemStack(ModItems.COMPANION_RALLY_HORN.get());

        assertTrue(Game.use(horn).consumesAction());
        for (M3oreHound hound : new M3oreHound[] {first, second}) {
            assertTrue(hound.distanceTo(player) < 2);
            assertFalse(hound.isOrderedToSit());
        }
        assertEquals(40, other.getX());
        assertTrue(other.isOrderedToSit());
        assertEquals(1, horn.getDamageValue());
        assertEquals("2 companions answer the horn", last(player));
    }

    /** With no own hound within range the use fails, says so and does not wear the horn. */
    @Test
    void hornWithNoneInRangeFails() throws Exception {
        Player player = Game.newWorld();
        // At 100 blocks on x, this hound is outside the 64-block inflated box, so the horn finds
        // no companion.
        M3oreHound far = hound(player, 100);
        ItemStack horn = new ItemStack(ModItems.COMPANION_RALLY_HORN.get());

        assertEquals(InteractionResult.FAIL, Game.use(horn));
        assertEquals("No companions within range", last(player));
        assertEquals(0, horn.getDamageValue());
        assertEquals(100, far.getX());
    }

    private static M3oreHound hound(Player owner, double dx) {
        M3oreHound hound = ModEntities.M3ORE_HOUND.get().create(Game.level());
        hound.tame(owner);
        hound.setOrderedToSit(true);
        // Positions are measured from Game.player, not from owner, so the other player's hound
        // also ends up 40 blocks from the horn's user.
        hound.moveTo(Game.player.getX() + dx, Game.player.getY(), Game.player.getZ(), 0, 0);
        Game.level().addFreshEntity(hound);
        return hound;
    }

    private static String last(Player player) {
        return player.receivedMessages.get(player.receivedMessages.size() - 1).getString();
    }
}
