// Stands in for Minecraft's MerchantOffers, so the mod runs without the game.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}
