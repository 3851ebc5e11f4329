/*
 * Boots the game with the patchouli mod left out, then checks that using the guidebook fails,
 * sends exactly one chat line naming the missing mod, and opens no book.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.galtazo.item.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import vazkii.patchouli.api.PatchouliAPI;

/** J14: the guidebook when the game runs without Patchouli. */
class GuidebookWithoutPatchouliTest {
    @BeforeAll
    static void bootWithoutPatchouli() throws Exception {
        // Game.boot acts only on its first call in a JVM, so this must run before any
        // Game.newWorld in that JVM; if another test already booted, the left-out name has no
        // effect.
        Game.boot("patchouli");
    }

    /** Using the guidebook tells the player Patchouli is missing and fails. */
    @Test
    void useReportsMissingPatchouli() throws Exception {
        Game.newWorld();
        assertEquals(InteractionResult.FAIL, Game.use(new ItemStack(ModItems.GUIDEBOOK.get())));
        // The whole list of received messages is compared, so any extra message also fails the
        // test.
        assertEquals(List.of("The guidebook needs the Patchouli mod installed."),
                Game.player.receivedMessages.stream().map(Component::getString).toList());
        assertNull(PatchouliAPI.get().getOpenBookGui());
    }
}
