// Stands in for Minecraft's SoundEvents, so the mod runs without the game.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Unlike Minecraft, none of these sounds is put in a registry; the Holder fields wrap them
     * with Holder.direct instead of registry reference holders.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = Holder.direct(create("item.armor.equip_diamond"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(create("item.armor.equip_netherite"));
    public static final SoundEvent BEACON_ACTIVATE = create("block.beacon.activate");
    public static final SoundEvent BELL_BLOCK = create("block.bell.use");
    public static final SoundEvent END_PORTAL_SPAWN = create("block.end_portal.spawn");
    public static final SoundEvent ENDERMAN_TELEPORT = create("entity.enderman.teleport");
    public static final Holder<SoundEvent> RAID_HORN = Holder.direct(create("event.raid.horn"));
    public static final SoundEvent GENERIC_EAT = create("entity.generic.eat");
    public static final SoundEvent VILLAGER_YES = create("entity.villager.yes");
    public static final SoundEvent WOLF_AMBIENT = create("entity.wolf.ambient");
    public static final SoundEvent WOLF_HOWL = create("entity.wolf.howl");

    private static SoundEvent create(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
