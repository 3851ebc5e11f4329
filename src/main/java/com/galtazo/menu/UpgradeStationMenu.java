/*
 * Runs a container menu where slot 0 holds a custom armor piece or a tool or weapon. Slots 1-6
 * mirror the upgrades recorded on that item instead of storing real stacks. updateDisplaySlots
 * rebuilds the mirror from the item's upgrade data each time the input or an upgrade changes.
 * Dropping a module into a mirror slot writes it into the item and clears the slot. Taking or
 * shift-clicking a shown module removes that upgrade and returns a freshly built module stack.
 * While a rebuild runs, a per-slot flag switches the slot overrides back to plain behavior. Menu
 * slot order is 0 input, 1-6 modules, 7-33 main inventory and 34-42 hotbar.
 */
package com.galtazo.menu;

import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.ArmorUpgradeItem;
import com.galtazo.item.M3oreArmorItem;
import com.galtazo.item.ToolUpgradeHelper;
import com.galtazo.item.ToolUpgradeItem;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;

public class UpgradeStationMenu extends AbstractContainerMenu {
    /**
     * Seven stacks: index 0 is the input item and indices 1-6 back the module mirror slots.
     */
    private final Container container;
    private final ContainerData data;
    /**
     * Kept so that tool upgrades get the player's level when they are added or removed.
     */
    private final Player player;
    
    // 6 щелей для модулей (3 ряда по 2)
    private final InteractiveModuleSlot[] moduleSlots = new InteractiveModuleSlot[6];
    
    /**
     * Client-side constructor: it builds an empty local container of size 7 and a data holder with
     * zero values, and ignores the buffer's contents.
     */
    public UpgradeStationMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, playerInventory, new SimpleContainer(7), new SimpleContainerData(0));
    }
    
    public UpgradeStationMenu(int containerId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenuTypes.UPGRADE_STATION.get(), containerId);
        // checkContainerSize throws if the container has fewer than 7 slots, because later code
        // indexes it up to 6.
        checkContainerSize(container, 7); // 1 входной слот + 6 выходных
        this.container = container;
        this.data = data;
        this.player = playerInventory.player;
        
        // Paired with stopOpen in removed().
        container.startOpen(playerInventory.player);
        
        // === СЛОТЫ СТАНЦИИ ===
        
        // Слот 0: Входной слот для брони/инструментов (центр)
        this.addSlot(new Slot(container, 0, 80, 44) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Only the mod's own armor class is accepted, so plain vanilla armor cannot be
                // inserted, while any item that isToolOrWeapon accepts can.
                return stack.getItem() instanceof M3oreArmorItem || isToolOrWeapon(stack);
            }
            
            @Override
            public void setChanged() {
                // Any change to the input (insert, swap or removal) comes through here, so the
                // mirror always matches the current item.
                super.setChanged();
                // Обновляем слоты отображения при изменении входного слота
                updateDisplaySlots();
                broadcastChanges(); // Принудительная синхронизация
            }
        });
        
        // Слоты 1-6: Интерактивные слоты модулей (3 ряда по 2)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 2; col++) {
                // Maps the grid to module indices 0-5 and container indices 1-6. For example, row
                // 2 and col 1 give slotIndex 5, container index 6, x = 12 + 18 = 30 and y = 26 +
                // 36 = 62.
                int slotIndex = row * 2 + col;
                moduleSlots[slotIndex] = new InteractiveModuleSlot(container, 1 + slotIndex, 
                    12 + col * 18, 26 + row * 18);
                this.addSlot(moduleSlots[slotIndex]);
            }
        }
        
        // === СЛОТЫ ИГРОКА ===
        
        // Основной инвентарь
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9-35 (main grid) become menu slots 7-33. For example, row 1
                // and col 0 use inventory index 18.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 98 + row * 18));
            }
        }
        
        // Хотбар
        for (int slot = 0; slot < 9; ++slot) {
            // Hotbar inventory indices 0-8 become menu slots 34-42, which quickMoveStack's range
            // 7..43 depends on.
            this.addSlot(new Slot(playerInventory, slot, 8 + slot * 18, 156));
        }
        
        // On the client this adds no data slots, because the holder was created with size 0.
        this.addDataSlots(data);
        
        // Первоначальное обновление отображения
        updateDisplaySlots();
    }
    
    // Специальный класс для интерактивных слотов модулей
    private class InteractiveModuleSlot extends Slot {
        /**
         * True only while updateDisplaySlots writes to the container. It makes placing fail and
         * lets removal and taking skip the upgrade logic.
         */
        private boolean isUpdatingDisplay = false;
        
        public InteractiveModuleSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public boolean mayPlace(ItemStack stack) {
            // Refuses any placement during a rebuild so that the mirror writes cannot be taken as
            // a new module.
            if (isUpdatingDisplay) return false;
            
            // Проверяем, что слот пустой
            ItemStack currentStack = this.getItem();
            // An occupied slot shows an installed upgrade, so a new module may only go into an
            // empty slot.
            if (!currentStack.isEmpty()) {
                return false; // Слот уже занят
            }
            
            // Проверяем есть ли входной предмет
            ItemStack itemStack = container.getItem(0);
            // A module needs an input item to be written into.
            if (itemStack.isEmpty()) return false;
            
            // Проверяем совместимость модуля с предметом
            if (stack.getItem() instanceof ArmorUpgradeItem upgradeItem) {
                if (itemStack.getItem() instanceof M3oreArmorItem m3oreArmor) {
                    ArmorItem.Type armorType = m3oreArmor.getType();
                    // The armor module's type must fit the armor piece's slot type (the
                    // ArmorItem.Type).
                    if (!upgradeItem.getUpgradeType().canApplyTo(armorType)) return false;
                    
                    // Проверяем что модуль еще не установлен
                    List<ArmorUpgradeHelper.UpgradeData> upgrades = ArmorUpgradeHelper.getUpgrades(itemStack);
                    // The same upgrade type is never installed twice, whatever its level.
                    boolean alreadyInstalled = upgrades.stream().anyMatch(u -> u.type == upgradeItem.getUpgradeType());
                    return !alreadyInstalled;
                }
                // An armor module is refused when the input is a tool or weapon.
                return false;
            } else if (stack.getItem() instanceof ToolUpgradeItem toolUpgradeItem) {
                // A tool module's applicability is checked against the whole input stack, not
                // against a type enum.
                if (!toolUpgradeItem.getUpgradeType().canApplyTo(itemStack)) return false;
                
                // Проверяем что модуль еще не установлен
                List<ToolUpgradeHelper.UpgradeData> upgrades = ToolUpgradeHelper.getUpgrades(itemStack);
                boolean alreadyInstalled = upgrades.stream().anyMatch(u -> u.type == toolUpgradeItem.getUpgradeType());
                return !alreadyInstalled;
            }
            
            // Any item that is not a module is refused.
            return false;
        }
        
        @Override
        public int getMaxStackSize() {
            // One module per slot, matching the single module written per placement in set().
            return 1;
        }
        
        @Override
        public void setChanged() {
            super.setChanged();
            // Also marks the backing container changed so that its owner sees the edit.
            container.setChanged();
        }
        
        @Override
        public void set(ItemStack stack) {
            // Сохраняем предыдущее состояние
            ItemStack previousStack = this.getItem();
            
            // Устанавливаем предмет во внутренний контейнер
            super.set(stack);
            
            // Если в слот добавился предмет и это НОВЫЙ предмет (не обновление отображения)
            if (!stack.isEmpty() && !isUpdatingDisplay && previousStack.isEmpty()) {
                // A newly placed module is written into the input item, and the slot is cleared.
                // The rebuild then shows it again from the item's data. The slot takes one module
                // at a time, so the rest of a stack stays on the cursor.
                applyModuleToItem(stack);
                // Возвращаем слот в пустое состояние
                super.set(ItemStack.EMPTY);
                // Обновляем отображение
                updateDisplaySlots();
                // set() can run outside a menu click, so the mirror change is pushed to the client
                // at once.
                broadcastChanges(); // Принудительная синхронизация
            }
        }
        
        @Override
        public ItemStack remove(int amount) {
            // Если происходит обновление отображения, используем стандартное поведение
            if (isUpdatingDisplay) {
                // Rebuild clears go through the plain path so that no upgrade is stripped from the
                // item.
                return super.remove(amount);
            }
            
            // Получаем модуль из слота и удаляем его из предмета
            ItemStack slotStack = getItem();
            if (!slotStack.isEmpty()) {
                // The returned stack is rebuilt from the item's stored upgrade data, not the
                // displayed mirror stack.
                ItemStack removedModule = removeUpgradeFromItemAndGetModule(slotStack);
                // Очищаем слот
                super.set(ItemStack.EMPTY);
                // Обновляем отображение
                updateDisplaySlots();
                broadcastChanges(); // Принудительная синхронизация
                // The module is split to the requested amount. An EMPTY result means no matching
                // upgrade was found on the item.
                return removedModule.isEmpty() ? ItemStack.EMPTY : removedModule.split(amount);
            }
            
            return ItemStack.EMPTY;
        }
        
        @Override
        public void onTake(Player player, ItemStack stack) {
            // Если происходит обновление отображения, не вызываем стандартное поведение
            if (!isUpdatingDisplay) {
                // Skipped during a rebuild so that mirror clears do not fire take callbacks.
                super.onTake(player, stack);
            }
        }
        
        @Override
        public boolean mayPickup(Player player) {
            // Разрешаем брать модули, кроме как во время обновления отображения; логика удаления в remove()
            return !isUpdatingDisplay;
        }
        
        // Метод для установки флага обновления
        void setUpdatingDisplay(boolean updating) {
            this.isUpdatingDisplay = updating;
        }
        
        boolean isUpdatingDisplay() {
            return isUpdatingDisplay;
        }
    }
    
    /**
     * Armor modules apply only when the input is the mod's armor. Tool modules are added without a
     * type check here, because mayPlace has already checked canApplyTo.
     */
    private void applyModuleToItem(ItemStack moduleStack) {
        ItemStack armorOrTool = container.getItem(0);
        if (armorOrTool.isEmpty()) return;
        
        if (moduleStack.getItem() instanceof ArmorUpgradeItem upgradeItem && 
            armorOrTool.getItem() instanceof M3oreArmorItem) {
            // Stores the module's type and level on the item. The module stack itself is discarded
            // by the caller's slot clear.
            ArmorUpgradeHelper.addUpgrade(armorOrTool, upgradeItem.getUpgradeType(), upgradeItem.getLevel());
            container.setChanged();
        } else if (moduleStack.getItem() instanceof ToolUpgradeItem toolUpgradeItem) {
            ToolUpgradeHelper.addUpgrade(armorOrTool, toolUpgradeItem.getUpgradeType(), toolUpgradeItem.getLevel(), player.level());
            container.setChanged();
        }
    }
    
    /**
     * Returns the module to give back to the player, or EMPTY when no input is present or the
     * armor lacks that upgrade.
     */
    private ItemStack removeUpgradeFromItemAndGetModule(ItemStack moduleStack) {
        ItemStack armorOrTool = container.getItem(0);
        if (armorOrTool.isEmpty()) return ItemStack.EMPTY;
        
        if (moduleStack.getItem() instanceof ArmorUpgradeItem upgradeItem) {
            if (ArmorUpgradeHelper.hasUpgrade(armorOrTool, upgradeItem.getUpgradeType())) {
                // The level is read before removal because the upgrade data is gone afterwards,
                // and the rebuilt module must keep its level.
                int level = ArmorUpgradeHelper.getUpgradeLevel(armorOrTool, upgradeItem.getUpgradeType());
                ArmorUpgradeHelper.removeUpgrade(armorOrTool, upgradeItem.getUpgradeType());
                container.setChanged();
                return ArmorUpgradeItem.createModuleItem(upgradeItem.getUpgradeType(), level);
            }
        } else if (moduleStack.getItem() instanceof ToolUpgradeItem toolUpgradeItem) {
            // For tools, the helper does both the removal and the building of the module.
            ItemStack removedModule = ToolUpgradeHelper.removeUpgrade(armorOrTool, toolUpgradeItem.getUpgradeType(), player.level());
            container.setChanged();
            return removedModule;
        }
        
        return ItemStack.EMPTY;
    }
    
    /**
     * Rebuilds slots 1-6 from the input item. It writes to the container directly, so the slot
     * overrides in InteractiveModuleSlot are not invoked.
     */
    private void updateDisplaySlots() {
        // Устанавливаем флаг обновления для всех интерактивных слотов
        for (InteractiveModuleSlot slot : moduleSlots) {
            slot.setUpdatingDisplay(true);
        }
        
        // The finally block clears the flags even after the early return for an empty input or an
        // exception. Otherwise the slots would stay locked.
        try {
            // Очищаем все слоты отображения
            for (int i = 1; i <= 6; i++) {
                // Clearing first drops modules from a previous item, for example after the input
                // was swapped out.
                container.setItem(i, ItemStack.EMPTY);
            }
            
            ItemStack armorOrTool = container.getItem(0);
            if (armorOrTool.isEmpty()) return;
            
            int displayIndex = 1; // Начинаем с индекса 1 (слот 0 - входной)
            
            // Показываем модули брони
            if (armorOrTool.getItem() instanceof M3oreArmorItem) {
                List<ArmorUpgradeHelper.UpgradeData> upgrades = ArmorUpgradeHelper.getUpgrades(armorOrTool);
                for (ArmorUpgradeHelper.UpgradeData upgrade : upgrades) {
                    // Caps the mirror at six entries. With eight stored upgrades, only the first
                    // six in list order are shown.
                    if (displayIndex > 6) break; // Не больше 6 модулей
                    ItemStack moduleItem = ArmorUpgradeItem.createModuleItem(upgrade.type, upgrade.level);
                    container.setItem(displayIndex++, moduleItem);
                }
            }
            // Показываем модули инструментов/оружия
            else if (isToolOrWeapon(armorOrTool)) {
                List<ToolUpgradeHelper.UpgradeData> upgrades = ToolUpgradeHelper.getUpgrades(armorOrTool);
                for (ToolUpgradeHelper.UpgradeData upgrade : upgrades) {
                    if (displayIndex > 6) break; // Не больше 6 модулей
                    ItemStack moduleItem = ToolUpgradeItem.createModuleItem(upgrade.type, upgrade.level);
                    container.setItem(displayIndex++, moduleItem);
                }
            }
        } finally {
            // Убираем флаг обновления для всех интерактивных слотов
            for (InteractiveModuleSlot slot : moduleSlots) {
                slot.setUpdatingDisplay(false);
            }
        }
    }
    
    @Override
    public void slotsChanged(Container container) {
        // The base call forwards the change, and broadcastChanges then pushes slot contents to the
        // client right away.
        super.slotsChanged(container);
        // Принудительно синхронизируем изменения
        this.broadcastChanges();
    }
    
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // A copy of the clicked stack. Returning it signals that something moved, and returning
        // EMPTY ends the shift-click loop.
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            
            if (index < 7) { // Из станции в инвентарь
                if (index == 0) {
                    // Входной слот -> инвентарь игрока
                    if (!this.moveItemStackTo(stack, 7, 43, true)) {
                        return ItemStack.EMPTY;
                    }
                } else if (index >= 1 && index <= 6) {
                    // Специальная обработка модулей
                    InteractiveModuleSlot moduleSlot = moduleSlots[index - 1];
                    if (!moduleSlot.isUpdatingDisplay() && slot.hasItem()) {
                        ItemStack moduleItem = removeUpgradeFromItemAndGetModule(stack);
                        if (!moduleItem.isEmpty()) {
                            slot.set(ItemStack.EMPTY);
                            // If the inventory has no room, the module is dropped in the world so
                            // that it is not lost.
                            if (!player.getInventory().add(moduleItem)) {
                                player.drop(moduleItem, false);
                            }
                            updateDisplaySlots();
                            broadcastChanges(); // Принудительная синхронизация
                        }
                    }
                    // Always EMPTY for module slots, so the shift-click is never repeated.
                    return ItemStack.EMPTY;
                }
            } else { // Из инвентаря в станцию
                // moveItemStackTo still checks slot 0's mayPlace, so only armor or tools can land
                // there.
                if (stack.getItem() instanceof M3oreArmorItem || isToolOrWeapon(stack)) {
                    // Броня/инструменты -> входной слот
                    if (!this.moveItemStackTo(stack, 0, 1, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (stack.getItem() instanceof ArmorUpgradeItem || stack.getItem() instanceof ToolUpgradeItem) {
                    // Модули автоматически не переносим
                    return ItemStack.EMPTY;
                } else {
                    return ItemStack.EMPTY;
                }
            }
            
            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
            
            // An unchanged count means nothing moved.
            if (stack.getCount() == result.getCount()) {
                return ItemStack.EMPTY;
            }
            
            slot.onTake(player, stack);
        }
        
        return result;
    }
    
    @Override
    public boolean stillValid(Player player) {
        // Validity, such as distance to the block, is left to the container.
        return this.container.stillValid(player);
    }
    
    @Override
    public void removed(Player player) {
        super.removed(player);
        // Ends the open session started in the constructor.
        this.container.stopOpen(player);
    }
    
    /**
     * Any TieredItem subclass counts as a tool or weapon, alongside the listed vanilla tool and
     * weapon classes.
     */
    private static boolean isToolOrWeapon(ItemStack stack) {
        return stack.getItem() instanceof TieredItem ||
               stack.getItem() instanceof SwordItem ||
               stack.getItem() instanceof PickaxeItem ||
               stack.getItem() instanceof AxeItem ||
               stack.getItem() instanceof ShovelItem ||
               stack.getItem() instanceof HoeItem ||
               stack.getItem() instanceof DiggerItem;
    }
}
