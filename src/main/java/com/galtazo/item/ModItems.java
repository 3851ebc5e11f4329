/*
 * Declares each item the mod adds as a DeferredItem handle in one DeferredRegister. The item
 * objects are built lazily by their suppliers when NeoForge fires the item registry event, not
 * when the class loads. The entries fall into four groups: armor and tools that share one material
 * and one tier, plain crafting items, upgrade modules that carry an upgrade type and a level, and
 * BlockItems that wrap blocks from ModBlocks. Nothing is created until register is given the mod
 * event bus. A handle's get() has nothing to return before that event has run, so other code
 * should read these fields only after registration.
 */
package com.galtazo.item;

import com.galtazo.M3ore;
import com.galtazo.block.ModBlocks;
import com.galtazo.entity.ModEntities;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.component.Unbreakable;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Every entry below gets an id in the m3ore namespace, for example m3ore:berserker_helm, and
     * models, translations and recipes must use that namespace to refer to these items. Each name
     * passed to ITEMS.register must be unique, since DeferredRegister rejects a duplicate name.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("m3ore");

    // Armor unique por pieza
    public static final DeferredItem<ArmorItem> BERSERKER_HELM = ITEMS.register("berserker_helm",
            () -> new M3oreArmorItem(ModArmorMaterials.M3ORE,
                    ArmorItem.Type.HELMET,
                    new Item.Properties()
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.UNBREAKABLE, new Unbreakable(false))));
    /**
     * Same properties as the helm except for the slot type. EPIC rarity colors the name,
     * fireResistant keeps the dropped item from burning in fire or lava, and the UNBREAKABLE
     * component stops durability loss. The false argument hides the Unbreakable line in the
     * tooltip.
     */
    public static final DeferredItem<ArmorItem> BERSERKER_MAIL = ITEMS.register("berserker_mail",
            () -> new M3oreArmorItem(ModArmorMaterials.M3ORE,
                    ArmorItem.Type.CHESTPLATE,
                    new Item.Properties()
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.UNBREAKABLE, new Unbreakable(false))));
    /**
     * Each piece builds its own Properties, so a change to one piece's rarity or components has to
     * be repeated in all four.
     */
    public static final DeferredItem<ArmorItem> BERSERKER_LEGGINGS = ITEMS.register("berserker_leggings",
            () -> new M3oreArmorItem(ModArmorMaterials.M3ORE,
                    ArmorItem.Type.LEGGINGS,
                    new Item.Properties()
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.UNBREAKABLE, new Unbreakable(false))));
    /**
     * The field type is ArmorItem while the supplier builds M3oreArmorItem, which therefore has to
     * stay a subclass of ArmorItem for this to compile.
     */
    public static final DeferredItem<ArmorItem> BERSERKER_BOOTS = ITEMS.register("berserker_boots",
            () -> new M3oreArmorItem(ModArmorMaterials.M3ORE,
                    ArmorItem.Type.BOOTS,
                    new Item.Properties()
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.UNBREAKABLE, new Unbreakable(false))));

    // Herramientas unique
    public static final DeferredItem<Item> DWARVEN_PICK = ITEMS.register("dwarven_pick",
            () -> new M3orePickaxeItem(ModToolTiers.M3ORE,
                    new Item.Properties()
                            .attributes(PickaxeItem.createAttributes(ModToolTiers.M3ORE, 1, -2.8f))
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.UNBREAKABLE, new Unbreakable(false))));
    /**
     * createAttributes adds the tier's attack damage bonus of 5 to the 5 given here, a +10
     * modifier, so with the player's base of 1 the axe shows 11 attack damage. The speed of -3.0
     * against the base of 4 gives 1.0 attacks per second. The pickaxe above works out the same way
     * to 1 + 5 + 1 = 7 damage and 4 - 2.8 = 1.2 speed.
     */
    public static final DeferredItem<Item> DANE_AXE = ITEMS.register("dane_axe",
            () -> new M3oreAxeItem(ModToolTiers.M3ORE,
                    new Item.Properties()
                            .attributes(AxeItem.createAttributes(ModToolTiers.M3ORE, 5, -3.0f))
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.UNBREAKABLE, new Unbreakable(false))));
    /**
     * 1.5 plus the tier bonus of 5 plus the base of 1 gives 7.5 shown attack damage at speed 1.0.
     * Mining speed and the blocks the tool cannot harvest come from ModToolTiers.M3ORE, not from
     * these numbers.
     */
    public static final DeferredItem<Item> YMIR_SPADE = ITEMS.register("ymir_spade",
            () -> new M3oreShovelItem(ModToolTiers.M3ORE,
                    new Item.Properties()
                            .attributes(ShovelItem.createAttributes(ModToolTiers.M3ORE, 1.5f, -3.0f))
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.UNBREAKABLE, new Unbreakable(false))));

    /**
     * Reuses the pickaxe attribute numbers, so this tool has the same combat stats as the dwarven
     * pick, 7 damage and 1.2 speed. The attributes set only combat values, not what the tool can
     * mine.
     */
    public static final DeferredItem<Item> SLEIPNIR_TOOL = ITEMS.register("sleipnir_tool",
            () -> new M3orePaxelItem(ModToolTiers.M3ORE,
                    new Item.Properties()
                            .attributes(PickaxeItem.createAttributes(ModToolTiers.M3ORE, 1, -2.8f))
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .component(DataComponents.UNBREAKABLE, new Unbreakable(false))));

    // M3ore Heart - Progression item
    public static final DeferredItem<Item> M3ORE_HEART = ITEMS.register("m3ore_heart",
            () -> new M3oreHeartItem(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .fireResistant()));

    /**
     * A plain Item with no behavior of its own. Like the heart above it stacks to one, but it is
     * one rarity step lower.
     */
    public static final DeferredItem<Item> M3ORE_HEART_CORE = ITEMS.register("m3ore_heart_core",
            () -> new Item(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.RARE)
                    .fireResistant()));

    /**
     * A plain Item that stacks to 64. It is built as Item rather than BlockItem, unlike the block
     * entries at the end of the class.
     */
    public static final DeferredItem<Item> MAGIC_ESSENCE_BLOCK = ITEMS.register("magic_essence_block",
            () -> new Item(new Item.Properties()
                    .stacksTo(64)
                    .rarity(Rarity.RARE)));
    /**
     * This and the items that follow up to the guidebook differ only in stack size and rarity, and
     * none of them has behavior beyond the base Item class.
     */
    public static final DeferredItem<Item> ENLIGHTENED_COLONIST_CORE = ITEMS.register("enlightened_colonist_core",
            () -> new Item(new Item.Properties()
                    .stacksTo(16)
                    .rarity(Rarity.RARE)));
    /**
     * Limited to 16 per stack, the same as the colonist core, at UNCOMMON rarity.
     */
    public static final DeferredItem<Item> AUTOMATION_CONTROLLER = ITEMS.register("automation_controller",
            () -> new Item(new Item.Properties()
                    .stacksTo(16)
                    .rarity(Rarity.UNCOMMON)));
    /**
     * Built as a plain Item like the magic essence entry, not as a BlockItem wrapping a ModBlocks
     * entry.
     */
    public static final DeferredItem<Item> LOGISTICS_RAIL_BLOCK = ITEMS.register("logistics_rail_block",
            () -> new Item(new Item.Properties()
                    .stacksTo(64)
                    .rarity(Rarity.UNCOMMON)));
    /**
     * Stacks to 64 at UNCOMMON rarity, the same settings as the rail entry above.
     */
    public static final DeferredItem<Item> PRECISION_MECHANISM_GATED = ITEMS.register("precision_mechanism_gated",
            () -> new Item(new Item.Properties()
                    .stacksTo(64)
                    .rarity(Rarity.UNCOMMON)));
    /**
     * Stacks to one at EPIC rarity, the only plain Item in this group with those settings.
     */
    public static final DeferredItem<Item> M3ORE_BLUEPRINT_MASTER = ITEMS.register("m3ore_blueprint_master",
            () -> new Item(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)));

    // Guidebook
    public static final DeferredItem<Item> GUIDEBOOK = ITEMS.register("guidebook",
            () -> new GuidebookItem(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.COMMON)));

    // Cuerno de Rally de Compañeros
    public static final DeferredItem<Item> COMPANION_RALLY_HORN = ITEMS.register("companion_rally_horn",
            () -> new CompanionRallyHornItem(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.RARE)
                    .durability(32)));

    // Spawn Egg - M3ore Hound
    public static final DeferredItem<Item> M3ORE_HOUND_SPAWN_EGG = ITEMS.register("m3ore_hound_spawn_egg",
            () -> new DeferredSpawnEggItem(
                    ModEntities.M3ORE_HOUND,
                    0xCED1,
                    0x4682B4,
                    new Item.Properties()
            )
    );

    // Lingote de Coltan
    public static final DeferredItem<Item> COLTAN_INGOT = ITEMS.register("coltan_ingot",
            () -> new Item(new Item.Properties().stacksTo(64)));

    // Módulos de Armadura
    public static final DeferredItem<Item> NIGHT_VISION_MODULE = ITEMS.register("night_vision_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.NIGHT_VISION, 1));

    /**
     * All armor modules pass level 1. The UpgradeType and the level go to the ArmorUpgradeItem,
     * while rarity changes only the color of the item name.
     */
    public static final DeferredItem<Item> SPEED_MODULE = ITEMS.register("speed_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.SPEED, 1));

    /**
     * Sets no rarity, so it falls back to the default COMMON. It is the only armor module here
     * without an explicit rarity.
     */
    public static final DeferredItem<Item> MINING_SPEED_MODULE = ITEMS.register("mining_speed_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16),
                    ArmorUpgradeItem.UpgradeType.MINING_SPEED, 1));

    /**
     * Feeding and regeneration both use RARE, one step above most other armor modules.
     */
    public static final DeferredItem<Item> FEEDING_MODULE = ITEMS.register("feeding_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.RARE),
                    ArmorUpgradeItem.UpgradeType.FEEDING, 1));

    public static final DeferredItem<Item> REGENERATION_MODULE = ITEMS.register("regeneration_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.RARE),
                    ArmorUpgradeItem.UpgradeType.REGENERATION, 1));

    /**
     * One of two armor modules at EPIC rarity, the other being lava immunity.
     */
    public static final DeferredItem<Item> FLIGHT_MODULE = ITEMS.register("flight_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.EPIC),
                    ArmorUpgradeItem.UpgradeType.FLIGHT, 1));

    /**
     * Fire resistance, water breathing, step assist and both mining modules below all share
     * UNCOMMON rarity and a stack size of 16.
     */
    public static final DeferredItem<Item> FIRE_RESISTANCE_MODULE = ITEMS.register("fire_resistance_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.FIRE_RESISTANCE, 1));

    public static final DeferredItem<Item> WATER_BREATHING_MODULE = ITEMS.register("water_breathing_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.WATER_BREATHING, 1));

    public static final DeferredItem<Item> STEP_ASSIST_MODULE = ITEMS.register("step_assist_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.STEP_ASSIST, 1));

    public static final DeferredItem<Item> AERIAL_MINING_MODULE = ITEMS.register("aerial_mining_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.AERIAL_MINING, 1));

    public static final DeferredItem<Item> AQUA_MINING_MODULE = ITEMS.register("aqua_mining_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.AQUA_MINING, 1));

    /**
     * Each immunity module maps to its own UpgradeType, so one stack grants only one immunity.
     */
    public static final DeferredItem<Item> MINING_FATIGUE_IMMUNITY_MODULE = ITEMS.register("mining_fatigue_immunity_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.MINING_FATIGUE_IMMUNITY, 1));

    /**
     * Wither immunity is RARE while poison immunity below is UNCOMMON; these differ only in rarity
     * and type.
     */
    public static final DeferredItem<Item> WITHER_IMMUNITY_MODULE = ITEMS.register("wither_immunity_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.RARE),
                    ArmorUpgradeItem.UpgradeType.WITHER_IMMUNITY, 1));

    public static final DeferredItem<Item> POISON_IMMUNITY_MODULE = ITEMS.register("poison_immunity_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ArmorUpgradeItem.UpgradeType.POISON_IMMUNITY, 1));

    /**
     * EPIC like flight; together they are the highest-rarity armor modules.
     */
    public static final DeferredItem<Item> LAVA_IMMUNITY_MODULE = ITEMS.register("lava_immunity_module",
            () -> new ArmorUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.EPIC),
                    ArmorUpgradeItem.UpgradeType.LAVA_IMMUNITY, 1));

    // Módulos de Herramienta
    public static final DeferredItem<Item> FORTUNE_MODULE_I = ITEMS.register("fortune_module_i",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ToolUpgradeItem.UpgradeType.FORTUNE, 1));

    /**
     * Tool modules keep a separate registry entry for each level, so FORTUNE with 1, 2 and 3 is
     * three distinct items rather than one item with a stored level.
     */
    public static final DeferredItem<Item> FORTUNE_MODULE_II = ITEMS.register("fortune_module_ii",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ToolUpgradeItem.UpgradeType.FORTUNE, 2));

    /**
     * Level 3 of each tool upgrade steps up to RARE, while levels 1 and 2 stay UNCOMMON.
     */
    public static final DeferredItem<Item> FORTUNE_MODULE_III = ITEMS.register("fortune_module_iii",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.RARE),
                    ToolUpgradeItem.UpgradeType.FORTUNE, 3));

    /**
     * Unbreaking follows the same three-level pattern and rarities as Fortune.
     */
    public static final DeferredItem<Item> UNBREAKING_MODULE_I = ITEMS.register("unbreaking_module_i",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ToolUpgradeItem.UpgradeType.UNBREAKING, 1));

    public static final DeferredItem<Item> UNBREAKING_MODULE_II = ITEMS.register("unbreaking_module_ii",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ToolUpgradeItem.UpgradeType.UNBREAKING, 2));

    public static final DeferredItem<Item> UNBREAKING_MODULE_III = ITEMS.register("unbreaking_module_iii",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.RARE),
                    ToolUpgradeItem.UpgradeType.UNBREAKING, 3));

    // Módulos de Espada (Sharpness)
    public static final DeferredItem<Item> SHARPNESS_MODULE_I = ITEMS.register("sharpness_module_i",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.COMMON),
                    ToolUpgradeItem.UpgradeType.SHARPNESS, 1));

    /**
     * Sharpness runs to level 5 while Fortune, Unbreaking and Looting stop at 3, the same maximum
     * levels as the vanilla enchantments with those names.
     */
    public static final DeferredItem<Item> SHARPNESS_MODULE_II = ITEMS.register("sharpness_module_ii",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.COMMON),
                    ToolUpgradeItem.UpgradeType.SHARPNESS, 2));

    /**
     * The Sharpness rarities start one step lower than the other tool modules: COMMON for levels 1
     * and 2, UNCOMMON for 3 and 4, RARE for 5.
     */
    public static final DeferredItem<Item> SHARPNESS_MODULE_III = ITEMS.register("sharpness_module_iii",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ToolUpgradeItem.UpgradeType.SHARPNESS, 3));

    public static final DeferredItem<Item> SHARPNESS_MODULE_IV = ITEMS.register("sharpness_module_iv",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ToolUpgradeItem.UpgradeType.SHARPNESS, 4));

    /**
     * This is the highest level passed to any ToolUpgradeItem in this class.
     */
    public static final DeferredItem<Item> SHARPNESS_MODULE_V = ITEMS.register("sharpness_module_v",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.RARE),
                    ToolUpgradeItem.UpgradeType.SHARPNESS, 5));

    // Módulos de Botín (Looting)
    public static final DeferredItem<Item> LOOTING_MODULE_I = ITEMS.register("looting_module_i",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ToolUpgradeItem.UpgradeType.LOOTING, 1));

    /**
     * Looting uses the same level and rarity layout as Fortune: UNCOMMON for 1 and 2, RARE for 3.
     */
    public static final DeferredItem<Item> LOOTING_MODULE_II = ITEMS.register("looting_module_ii",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON),
                    ToolUpgradeItem.UpgradeType.LOOTING, 2));

    public static final DeferredItem<Item> LOOTING_MODULE_III = ITEMS.register("looting_module_iii",
            () -> new ToolUpgradeItem(
                    new Item.Properties().stacksTo(16).rarity(Rarity.RARE),
                    ToolUpgradeItem.UpgradeType.LOOTING, 3));

    // Station Items
    public static final DeferredItem<BlockItem> UPGRADE_STATION = ITEMS.register("upgrade_station",
            () -> new BlockItem(ModBlocks.UPGRADE_STATION.get(), new Item.Properties()));

    // Forge of Brokkr - La Forja de los Dioses
    public static final DeferredItem<BlockItem> FORGE_OF_BROKKR = ITEMS.register("forge_of_brokkr",
            () -> new BlockItem(ModBlocks.FORGE_OF_BROKKR.get(), new Item.Properties()));

    // Bloques de Coltan
    public static final DeferredItem<BlockItem> COLTAN_ORE = ITEMS.register("coltan_ore",
            () -> new BlockItem(ModBlocks.COLTAN_ORE.get(), new Item.Properties()));
    /**
     * ModBlocks.DEEPSLATE_COLTAN_ORE.get() is called inside the supplier because the block has to
     * be registered before this runs. NeoForge fills the block registry before the item registry,
     * so the call works here but would fail if moved into the field initializer.
     */
    public static final DeferredItem<BlockItem> DEEPSLATE_COLTAN_ORE = ITEMS.register("deepslate_coltan_ore",
            () -> new BlockItem(ModBlocks.DEEPSLATE_COLTAN_ORE.get(), new Item.Properties()));
    /**
     * Every BlockItem uses default Properties, so it stacks to 64 at COMMON rarity, and each one
     * needs a matching entry in ModBlocks.
     */
    public static final DeferredItem<BlockItem> COLTAN_BLOCK = ITEMS.register("coltan_block",
            () -> new BlockItem(ModBlocks.COLTAN_BLOCK.get(), new Item.Properties()));

    /**
     * Must be called once, with the mod event bus, while the mod is being constructed. A
     * DeferredRegister cannot be attached to a second bus.
     */
    public static void register(IEventBus eventBus) {
        // Only attaches the register's listener. The item suppliers above run later, when the item
        // RegisterEvent fires.
        ITEMS.register(eventBus);
        // Logged right after the listener is attached, so at this point no item object exists yet.
        M3ore.LOGGER.info("Registering items for m3ore");
    }
}
