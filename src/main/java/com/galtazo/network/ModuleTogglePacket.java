/*
 * A client-to-server message that switches one installed upgrade module on or off for the item in
 * an equipment slot. The record travels through STREAM_CODEC, and handle then runs on the server's
 * main thread. It turns the slot index into an EquipmentSlot and stores a Module_<type>_Enabled
 * boolean in that stack's custom data. Armor and tools take separate branches, each checking that
 * the named module is installed. getIndexFromSlot is the inverse of getSlotFromIndex for the four
 * armor slots.
 */
package com.galtazo.network;

import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.M3oreArmorItem;
import com.galtazo.item.ToolUpgradeHelper;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * moduleType is compared with the name() of an installed upgrade's type, so it must match that
 * enum constant's spelling exactly.
 */
public record ModuleTogglePacket(int slotIndex, String moduleType, boolean enabled) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ModuleTogglePacket> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath("m3ore", "module_toggle")
    );
    
    /**
     * Fields are encoded in this order: int, UTF-8 string, boolean. Changing the order changes the
     * wire format on both sides.
     */
    public static final StreamCodec<ByteBuf, ModuleTogglePacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT,
        ModuleTogglePacket::slotIndex,
        ByteBufCodecs.STRING_UTF8,
        ModuleTogglePacket::moduleType,
        ByteBufCodecs.BOOL,
        ModuleTogglePacket::enabled,
        ModuleTogglePacket::new
    );
    
    @Override
    public @NotNull CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(ModuleTogglePacket packet, IPayloadContext context) {
        // enqueueWork moves the body off the network thread, so the inventory is touched on the
        // main thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            // If the context's player is not a ServerPlayer, the packet does nothing.
            if (player instanceof ServerPlayer serverPlayer) {
                // An out-of-range index falls back to the chest, so index 7 edits the CHEST item.
                EquipmentSlot slot = getSlotFromIndex(packet.slotIndex);
                ItemStack itemStack = serverPlayer.getItemBySlot(slot);
                
                // Handle Armor
                if (itemStack.getItem() instanceof M3oreArmorItem) {
                    // Only a module installed on the piece gets a flag, so other names add no keys.
                    if (ArmorUpgradeHelper.getUpgrades(itemStack).stream().noneMatch(u -> u.type.name().equals(packet.moduleType))) return;
                    // copyTag gives a separate tag, so the edit only reaches the stack through the
                    // set call below.
                    CompoundTag nbt = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                    // The raw module name goes between Module_ and _Enabled. PaxelCombineRecipe
                    // copies keys of exactly this shape.
                    String key = "Module_" + packet.moduleType + "_Enabled";
                    nbt.putBoolean(key, packet.enabled);
                    itemStack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
                    System.out.println("Server: Set " + key + " to " + packet.enabled + " on armor");
                }
                // Handle Tools and Weapons
                else if (!itemStack.isEmpty()) {
                    CompoundTag nbt = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                    // Both a ToolUpgrades tag and a matching installed upgrade are required.
                    // Otherwise the stack keeps its data.
                    if (nbt.contains("ToolUpgrades") && ToolUpgradeHelper.getUpgrades(itemStack).stream().anyMatch(u -> u.type.name().equals(packet.moduleType))) {
                        String key = "Module_" + packet.moduleType + "_Enabled";
                        nbt.putBoolean(key, packet.enabled);
                        itemStack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
                        // This runs after the set, so the stack it receives already carries the
                        // new flag.
                        ToolUpgradeHelper.refreshEnchantments(itemStack);
                        System.out.println("Server: Set " + key + " to " + packet.enabled + " on tool/weapon");
                    }
                }
            }
        });
    }
    
    private static EquipmentSlot getSlotFromIndex(int index) {
        return switch (index) {
            case 0 -> EquipmentSlot.FEET;
            case 1 -> EquipmentSlot.LEGS;
            case 2 -> EquipmentSlot.CHEST;
            case 3 -> EquipmentSlot.HEAD;
            default -> EquipmentSlot.CHEST;
        };
    }
    
    /**
     * Any non-armor slot, such as MAINHAND, gives 2, which getSlotFromIndex turns back into CHEST.
     */
    public static int getIndexFromSlot(EquipmentSlot slot) {
        return switch (slot) {
            case FEET -> 0;
            case LEGS -> 1;
            case CHEST -> 2;
            case HEAD -> 3;
            default -> 2;
        };
    }
}
