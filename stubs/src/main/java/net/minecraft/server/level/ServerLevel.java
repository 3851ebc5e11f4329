// Stands in for Minecraft's ServerLevel, so the mod runs without the game.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<ParticleOptions, Integer> particleCounts = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particleCounts.merge(type, count, Integer::sum);
        return count;
    }

    /** How many particles of a type were sent here, for a run to read. */
    public int getParticleCount(ParticleOptions type) {
        return particleCounts.getOrDefault(type, 0);
    }

    /** No block of the stand-in has a scheduled tick of its own, so nothing is kept. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
            if (entity instanceof Mob mob && !mob.isRemoved()) {
                mob.checkDespawn();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
