// Stands in for Minecraft's ItemStack, so the mod runs without the game.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    private ItemStack() {
        this.item = null;
        this.components = new HashMap<>();
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
        this.components = new HashMap<>(this.item.components);
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty() || newCount <= 0) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean isDamageableItem() {
        return !isEmpty() && item.isDamageable(this) && !has(DataComponents.UNBREAKABLE);
    }

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    /**
     * Damage is only kept from going below zero here; the game also caps it at the maximum damage.
     */
    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, damage));
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage(this);
    }

    /**
     * Damage is added as given, with no reduction from unbreaking, and a break only shrinks the
     * stack by one, without the game's break callback or reset of the damage to zero.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || entity.level().isClientSide
                || entity instanceof Player player && player.getAbilities().instabuild) {
            return;
        }
        setDamageValue(getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) {
            shrink(1);
        }
    }

    public float getDestroySpeed(BlockState state) {
        return getItem().getDestroySpeed(this, state);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return getItem().isCorrectToolForDrops(this, state);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        getItem().mineBlock(this, level, state, pos, player);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    /** The game's enchantment-level query: the stored level, as GetEnchantmentLevelEvent leaves it. */
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        var enchantments = new ItemEnchantments.Mutable(getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        NeoForge.EVENT_BUS.post(new GetEnchantmentLevelEvent(this, enchantments, enchantment,
                ServerLifecycleHooks.getCurrentServer().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)));
        return enchantments.getLevel(enchantment);
    }

    /**
     * Any custom name component is ignored here; the game shows it in place of the item's name.
     */
    public Component getHoverName() {
        return getItem().getName(this);
    }

    /**
     * Only the name and the item's own hover text are listed; the game also adds enchantments,
     * attribute modifiers and, for advanced tooltips, the id and durability.
     */
    public List<Component> getTooltipLines(Item.TooltipContext tooltipContext, Player player, TooltipFlag tooltipFlag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, tooltipContext, lines, tooltipFlag);
        return lines;
    }

    /** The game's save form: id, count, and the components that differ from the item's own. */
    @SuppressWarnings("unchecked")
    public Tag save(HolderLookup.Provider registries, Tag outputTag) {
        CompoundTag tag = (CompoundTag) outputTag;
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        CompoundTag changed = new CompoundTag();
        // Only custom data, enchantments and damage have a save form here; any other component
        // that differs from the item's own throws, where the game encodes every component with its
        // codec.
        components.forEach((type, value) -> {
            if (value.equals(item.components.get(type))) {
                return;
            }
            if (value instanceof CustomData data) {
                changed.put(type.toString(), data.copyTag());
            } else if (value instanceof ItemEnchantments enchantments) {
                CompoundTag levels = new CompoundTag();
                enchantments.keySet().forEach(holder -> levels.putInt(
                        ((Holder.Reference<Enchantment>) holder).key().location().toString(), enchantments.getLevel(holder)));
                changed.put(type.toString(), levels);
            } else if (type == DataComponents.DAMAGE) {
                changed.putInt(type.toString(), (Integer) value);
            } else {
                throw new IllegalStateException("The stand-in has no save form for " + type);
            }
        });
        tag.put("components", changed);
        return tag;
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        CompoundTag saved = (CompoundTag) tag;
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(saved.getString("id")));
        if (item == null) {
            return Optional.empty();
        }
        ItemStack stack = new ItemStack(item, saved.getInt("count"));
        CompoundTag changed = saved.getCompound("components");
        if (changed.contains(DataComponents.CUSTOM_DATA.toString())) {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(changed.getCompound(DataComponents.CUSTOM_DATA.toString())));
        }
        if (changed.contains(DataComponents.ENCHANTMENTS.toString())) {
            CompoundTag levels = changed.getCompound(DataComponents.ENCHANTMENTS.toString());
            HolderLookup.RegistryLookup<Enchantment> lookup = registries.lookupOrThrow(Registries.ENCHANTMENT);
            var enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            for (String id : levels.getAllKeys()) {
                // An unknown enchantment id throws here, where the game's parse gives an empty
                // result instead.
                enchantments.set(lookup.get(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(id))).orElseThrow(), levels.getInt(id));
            }
            stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        }
        if (changed.contains(DataComponents.DAMAGE.toString())) {
            stack.setDamageValue(changed.getInt(DataComponents.DAMAGE.toString()));
        }
        return Optional.of(stack);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
