// Stands in for Minecraft's level: the entities in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/**
 * Keeps entities in a public list the host fills.
 */
public class Level {
    public final List<Entity> entities = new ArrayList<>();

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream().filter(entity -> type.isInstance(entity) && entity.getBoundingBox().intersects(area))
            .map(type::cast).toList();
    }
}
