// Stands in for Minecraft's client: the player and level the host sets, and the sound engine.
package net.minecraft.client;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Entity player;
    public Level level;
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() { return INSTANCE; }

    public SoundManager getSoundManager() { return soundManager; }
}
