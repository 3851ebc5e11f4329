// Stands in for Minecraft's Player, so the mod runs without the game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    /** Every message shown to this player, kept so a run can read them. */
    public final List<Component> receivedMessages = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final String name;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED)
                .add(Attributes.BLOCK_BREAK_SPEED)
                .add(Attributes.SUBMERGED_MINING_SPEED);
    }

    public abstract boolean isCreative();

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void onUpdateAbilities() {
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        sendSystemMessage(message);
    }

    public void sendSystemMessage(Component message) {
        receivedMessages.add(message);
        System.out.println("[to " + name + "] " + message.getString());
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return inventory.armor;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), stack);
            default -> {
            }
        }
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // The game returns null for an empty stack and throws the item from eye height with a
        // pickup delay; this stub spawns any stack, motionless, 1.5 above the feet.
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.5, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity.interact(this, hand);
    }

    public OptionalInt openMenu(MenuProvider menu) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
        }
        // The game resets this field to the player's own inventory menu; this stub leaves it null.
        containerMenu = null;
    }

    /** The tool's speed on the block, scaled by the mining attributes, under water and in the air. */
    public float getDestroySpeed(BlockState state) {
        // The game also applies haste, mining fatigue and mining efficiency, and divides by five
        // whenever the player is off the ground, not only while flying.
        float speed = getMainHandItem().getDestroySpeed(state) * (float) getAttributeValue(Attributes.BLOCK_BREAK_SPEED);
        if (isUnderWater()) {
            speed *= (float) getAttributeValue(Attributes.SUBMERGED_MINING_SPEED);
        }
        return abilities.flying ? speed / 5.0F : speed;
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
