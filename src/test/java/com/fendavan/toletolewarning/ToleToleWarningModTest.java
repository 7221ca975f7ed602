/*
 * Checks the mod through the example host by loading the mods from the manifest once, with
 * standard error captured. Each test then gets a fresh level with the player at the origin and an
 * empty sound list. Tests add creepers, draw a 427 by 240 HUD frame, and compare the recorded
 * textured draws and the sounds playing. The sound list is the sound manager's own list, so
 * clearing it acts as the alarm finishing.
 */
package com.fendavan.toletolewarning;

import static example.ExampleHost.addCreeper;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import example.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.Identifier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ToleToleWarningModTest {
    private static final ByteArrayOutputStream START_LOG = new ByteArrayOutputStream();
    private static final List<SimpleSoundInstance> PLAYING = Minecraft.getInstance().getSoundManager().playing;

    @BeforeClass
    public static void startFromManifest() throws Exception {
        PrintStream err = System.err;
        // Redirects standard error just while the mods load, then restores it for the rest of the
        // run.
        System.setErr(new PrintStream(START_LOG, true));
        ExampleHost.loadMods();
        System.setErr(err);
    }

    @Before
    public void enterLevel() {
        ExampleHost.enterLevel();
        // The sound list is static and shared across tests, so sounds left from an earlier test
        // are dropped here.
        PLAYING.clear();
    }

    @Test
    public void startsFromManifestAndShipsAssets() {
        assertTrue(START_LOG.toString().contains("Tole Tole Warning loaded."));
        for (String path : List.of("textures/gui/warning_icon.png", "textures/gui/warning_cat.png",
            "textures/gui/watch_out_bubble.png", "sounds.json", "sounds/danger_alarm.ogg")) {
            assertNotNull(path, getClass().getResource("/assets/tole_tole_warning/" + path));
        }
    }

    @Test
    public void warnsWhileLiveCreeperIsInRange() {
        addCreeper("5,0,0");
        List<Draw> draws = drawFrame();
        // Every expected draw reuses this tint, so all six draws must share one colour.
        int tint = draws.get(0).color();
        Identifier icon = texture("warning_icon.png");
        // The right icons sit at 427 - 16 - 74 = 337 and the lower ones at 240 - 16 - 74 = 150.
        assertEquals(List.of(
            new Draw(icon, 16, 16, 74, 74, tint),
            new Draw(icon, 337, 16, 74, 74, tint),
            new Draw(icon, 16, 150, 74, 74, tint),
            new Draw(icon, 337, 150, 74, 74, tint),
            new Draw(texture("warning_cat.png"), 20, 98, 106, 189, tint),
            new Draw(texture("watch_out_bubble.png"), 10, 8, 318, 150, tint)), draws);
        // Alpha is the top byte and must be at least 89, from 0.35 times 255 = 89.25 cut to an
        // int.
        assertTrue(tint >>> 24 >= (int) (0.35F * 255));
        assertEquals("[tole_tole_warning:danger_alarm]", PLAYING.toString());
    }

    @Test
    public void replaysAlarmOnlyOnceItHasPlayedOut() {
        addCreeper("5,0,0");
        drawFrame();
        SimpleSoundInstance first = PLAYING.get(0);
        drawFrame();
        // A frame drawn while the first alarm is still listed starts no second one.
        assertEquals(List.of(first), PLAYING);

        PLAYING.clear();
        drawFrame();
        assertNotSame(first, PLAYING.get(0));
    }

    @Test
    public void staysQuietWithoutLiveCreeperInRange() {
        assertQuietAfter(() -> addCreeper("12,0,0"));
        // Inside the searched box, but 11.3 blocks away.
        assertQuietAfter(() -> addCreeper("8,0,8"));
        assertQuietAfter(() -> addCreeper("5,0,0,dead"));
        assertQuietAfter(() -> Minecraft.getInstance().level = null);
    }

    private void assertQuietAfter(Runnable change) {
        // Resets the level and sound list itself, since this helper runs several times within one
        // test.
        enterLevel();
        addCreeper("5,0,0");
        // Six draws (four icons, the cat and the bubble) show the alarm started before the change.
        assertEquals(6, drawFrame().size());
        // A new level without that creeper, the alarm left playing.
        ExampleHost.enterLevel();
        change.run();
        assertEquals(List.of(), drawFrame());
        // The alarm left from the first frame must be stopped by this frame, not just left
        // unrestarted.
        assertEquals(List.of(), PLAYING);
    }

    private static List<Draw> drawFrame() {
        return ExampleHost.drawFrame("Test frame", 427, 240).draws();
    }

    private static Identifier texture(String name) {
        return Identifier.fromNamespaceAndPath(ToleToleWarningMod.MOD_ID, "textures/gui/" + name);
    }
}
