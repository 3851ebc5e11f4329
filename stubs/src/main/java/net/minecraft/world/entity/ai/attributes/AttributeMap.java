// Stands in for Minecraft's AttributeMap, so the mod runs without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /** Null for an attribute the entity type was not given. */
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        if (!supplier.hasAttribute(attribute)) {
            return null;
        }
        return attributes.computeIfAbsent(attribute, key -> new AttributeInstance(key, supplier.getBaseValue(key)));
    }
}
