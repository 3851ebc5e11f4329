// Stands in for Minecraft's OwnerHurtByTargetGoal, so the mod runs without the game.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
    }
}
