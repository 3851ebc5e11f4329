/*
 * On right-click the horn searches for tame animals owned by the user inside the player's bounding
 * box grown by RALLY_RANGE on every side, so the range is a box, not a sphere. Client and server
 * both run the search and return the same fail or success. Only the server moves the animals,
 * wears the horn, plays the sound and sends the action-bar message.
 */
package com.galtazo.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Rallies the player's companions: every tamed animal the player owns within RALLY_RANGE blocks
 * stops sitting and comes to the player. Each rally costs one durability.
 */
public class CompanionRallyHornItem extends Item {
    private static final double RALLY_RANGE = 64.0;

    public CompanionRallyHornItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // Because inflate grows all six faces, an animal 60 blocks off on both x and z is still
        // found, although it is about 85 blocks away.
        List<TamableAnimal> companions = level.getEntitiesOfClass(TamableAnimal.class,
                player.getBoundingBox().inflate(RALLY_RANGE), animal -> animal.isTame() && animal.isOwnedBy(player));

        // Nothing to rally: the horn is not worn and the use fails.
        if (companions.isEmpty()) {
            if (!level.isClientSide) {
                player.displayClientMessage(Component.translatable("item.m3ore.companion_rally_horn.none"), true);
            }
            return InteractionResultHolder.fail(itemstack);
        }

        if (!level.isClientSide) {
            for (TamableAnimal companion : companions) {
                companion.setOrderedToSit(false);
                // Every companion lands on the player's exact coordinates. The sit order is
                // cleared just before the teleport, so each one stands on arrival.
                companion.teleportTo(player.getX(), player.getY(), player.getZ());
            }
            itemstack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            level.playSound(null, player.blockPosition(), SoundEvents.RAID_HORN.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
            // The number of animals rallied is the message's argument, so two rallied hounds give
            // a message reading 2.
            player.displayClientMessage(Component.translatable("item.m3ore.companion_rally_horn.rallied", companions.size()), true);
        }
        return InteractionResultHolder.sidedSuccess(itemstack, level.isClientSide);
    }
}
