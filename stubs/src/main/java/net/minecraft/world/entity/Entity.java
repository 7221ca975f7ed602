// Stands in for Minecraft's entity: a position, a standing body's box, and whether it lives.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class Entity {
    private final double x, y, z;
    private boolean alive = true;

    public Entity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public boolean isAlive() { return alive; }

    public void kill() { alive = false; }

    public double distanceToSqr(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }
}
