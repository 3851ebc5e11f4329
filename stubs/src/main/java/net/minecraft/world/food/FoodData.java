// Stands in for Minecraft's FoodData, so the mod runs without the game.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(int foodLevelModifier, float saturationLevelModifier) {
        foodLevel = Math.max(0, Math.min(foodLevel + foodLevelModifier, 20));
        saturationLevel = Math.max(0.0F, Math.min(saturationLevel + foodLevelModifier * saturationLevelModifier * 2.0F, foodLevel));
    }

}
