// Stands in for Minecraft's playable sound; instances compare by identity.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public final class SimpleSoundInstance {
    private final SoundEvent event;

    private SimpleSoundInstance(SoundEvent event) { this.event = event; }

    public static SimpleSoundInstance forUI(SoundEvent event, float volume, float pitch) { return new SimpleSoundInstance(event); }

    @Override
    public String toString() { return event.location().toString(); }
}
