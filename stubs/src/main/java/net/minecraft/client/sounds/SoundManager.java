// Stands in for Minecraft's sound engine: the sounds playing, until the host ends them; no audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public final class SoundManager {
    public final List<SimpleSoundInstance> playing = new ArrayList<>();

    public void play(SimpleSoundInstance sound) { playing.add(sound); }

    public void stop(SimpleSoundInstance sound) { playing.remove(sound); }

    public boolean isActive(SimpleSoundInstance sound) { return playing.contains(sound); }
}
