/*
 * Plain item that adds nothing to Item; the Properties passed in decide everything.
 */
package com.galtazo.item;

import net.minecraft.world.item.Item;

public class M3oreHeartItem extends Item {

    public M3oreHeartItem(Properties properties) {
        super(properties);
    }
}
