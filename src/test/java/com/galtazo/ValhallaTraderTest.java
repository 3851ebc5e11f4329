/*
 * Checks the trader's timed stay and its saved data. spawn() creates a trader, optionally loads a
 * tag, places it and adds it to the world. said() counts only the trader's chat lines the player
 * received. The first test follows a full stay across a save and reload; the second loads
 * hand-edited tags for the warning flag and a missing timer.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.*;

import com.galtazo.entity.ModEntities;
import com.galtazo.entity.ValhallaTrader;
import com.galtazo.item.ModItems;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.Test;

/** J13: Bjorn the Eternal trades, greets, warns and leaves on his timer. */
class ValhallaTraderTest {
    private static ValhallaTrader spawn(CompoundTag tag, double x) {
        ValhallaTrader t = ModEntities.VALHALLA_TRADER.get().create(Game.level());
        if (tag != null) {
            // Loading comes before moveTo, so the given x replaces any position stored in the tag.
            t.load(tag);
        }
        t.moveTo(x, 0, 0, 0, 0);
        Game.level().addFreshEntity(t);
        return t;
    }

    private static List<String> said() {
        return Game.player.receivedMessages.stream().map(Component::getString).filter(s -> s.startsWith("§b[Bjorn]")).toList();
    }

    /** J13: named, 29 coltan offers, greets once, warns at 1200 ticks left, leaves at 0; the timer survives a reload. */
    @Test
    void bjornGreetsWarnsAndLeaves() throws Exception {
        Game.newWorld();
        ValhallaTrader t = spawn(null, 2);
        assertEquals("Bjorn the Eternal", t.getName().getString());
        assertEquals(29, t.getOffers().size());
        for (MerchantOffer offer : t.getOffers()) {
            assertTrue(offer.getCostA().is(ModItems.COLTAN_BLOCK.get()));
        }
        Game.tick(10);
        assertEquals(1, said().size());
        CompoundTag tag = t.saveWithoutId(new CompoundTag());
        t.discard();
        ValhallaTrader b = spawn(tag, 2);
        // The trader lives 10 ticks before the save and 4789 after it with still one message. The
        // next tick, 4800 in all, brings the warning, which shows the reload kept the count rather
        // than restarting it.
        Game.tick(4789);
        assertEquals(1, said().size());
        Game.tick(1);
        assertTrue(said().get(1).contains("Bifrost weakens"));
        Game.tick(1199);
        assertFalse(b.isRemoved());
        assertEquals(2, said().size());
        // 1200 ticks after the warning, 6000 in all, the trader is removed and says a third line.
        Game.tick(1);
        assertTrue(b.isRemoved());
        assertEquals(3, said().size());
    }

    /** J13 rules: a loaded warning flag holds, a save without LifeTicks leaves at once, distance never despawns. */
    @Test
    void loadedFlagsAndMissingTimer() throws Exception {
        Game.newWorld();
        ValhallaTrader far = spawn(null, 200);
        CompoundTag tag = far.saveWithoutId(new CompoundTag());
        tag.putInt("LifeTicks", 1201);
        tag.putBoolean("HasWarned", true);
        tag.putBoolean("HasGreeted", true);
        ValhallaTrader warned = spawn(tag, 2);
        tag.remove("LifeTicks");
        ValhallaTrader gone = spawn(tag, 3);
        Game.tick(1);
        assertFalse(far.isRemoved());
        assertFalse(warned.isRemoved());
        assertTrue(gone.isRemoved());
        assertEquals(1, said().size());
        assertFalse(said().get(0).contains("Bifrost weakens"));
    }
}
