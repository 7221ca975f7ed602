/*
 * Draws a pulsing warning overlay and replays an alarm sound while a live creeper is within ten
 * blocks of the local player. Registration attaches renderOverlay to the HUD ahead of chat, so the
 * check runs each time the HUD is rendered. Each call measures the nearest creeper, then either
 * stops the sound and clears state, or restarts the sound if it has ended and draws four corner
 * icons, a cat and a speech bubble with one shared alpha. The two static fields carry sound state
 * between frames and are changed only by renderOverlay and stopWarningSound.
 */
package com.fendavan.toletolewarning;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.entity.monster.Creeper;

public class ToleToleWarningModClient implements ClientModInitializer {
    private static final double WARNING_RANGE_BLOCKS = 10.0D;
    /**
     * Compared against squared distances, so no square root is needed; 10 blocks gives 100.
     */
    private static final double WARNING_RANGE_SQUARED = WARNING_RANGE_BLOCKS * WARNING_RANGE_BLOCKS;

    private static final Identifier WARNING_ICON_TEXTURE = Identifier.fromNamespaceAndPath(ToleToleWarningMod.MOD_ID,
        "textures/gui/warning_icon.png");
    private static final Identifier WARNING_BUBBLE_TEXTURE = Identifier.fromNamespaceAndPath(ToleToleWarningMod.MOD_ID,
        "textures/gui/watch_out_bubble.png");
    private static final Identifier WARNING_CAT_TEXTURE = Identifier.fromNamespaceAndPath(ToleToleWarningMod.MOD_ID,
        "textures/gui/warning_cat.png");
    private static final Identifier WARNING_SOUND_ID = Identifier.fromNamespaceAndPath(ToleToleWarningMod.MOD_ID,
        "danger_alarm");
    private static final SoundEvent WARNING_SOUND_EVENT = SoundEvent.createVariableRangeEvent(WARNING_SOUND_ID);

    /**
     * Pixel sizes of the PNG files; drawTexture passes them as both region and full texture size,
     * so each image is scaled whole into its on-screen box.
     */
    private static final int WARNING_ICON_SOURCE_WIDTH = 520;
    private static final int WARNING_ICON_SOURCE_HEIGHT = 520;
    private static final int WARNING_BUBBLE_SOURCE_WIDTH = 412;
    private static final int WARNING_BUBBLE_SOURCE_HEIGHT = 195;
    private static final int WARNING_CAT_SOURCE_WIDTH = 168;
    private static final int WARNING_CAT_SOURCE_HEIGHT = 300;

    /**
     * On-screen sizes in GUI units; the cat and bubble heights are derived from these widths to
     * keep the source aspect ratio.
     */
    private static final int HUD_PADDING = 16;
    private static final int ICON_SIZE = 74;
    private static final int CAT_WIDTH = 106;
    private static final int BUBBLE_WIDTH = 318;

    /**
     * A false value forces a fresh sound on the next frame that shows the warning.
     */
    private static boolean warningWasActive = false;
    /**
     * Kept so the sound can be stopped when the warning ends and checked for whether it has
     * finished.
     */
    private static SimpleSoundInstance activeWarningSound = null;

    @Override
    public void onInitializeClient() {
        HudElementRegistry.attachElementBefore(
            VanillaHudElements.CHAT,
            Identifier.fromNamespaceAndPath(ToleToleWarningMod.MOD_ID, "tole_tole_warning_overlay"),
            ToleToleWarningModClient::renderOverlay
        );
    }

    private static void renderOverlay(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no world loaded there is nothing to check, and the sound is stopped so it does not
        // outlast leaving the world.
        if (minecraft.player == null || minecraft.level == null) {
            stopWarningSound(minecraft);
            warningWasActive = false;
            return;
        }

        double nearestCreeperDistanceSquared = findNearestCreeperDistanceSquared(minecraft);
        // When no creeper is found the result is Double.MAX_VALUE, which exceeds the range and so
        // also ends the warning.
        if (nearestCreeperDistanceSquared > WARNING_RANGE_SQUARED) {
            stopWarningSound(minecraft);
            warningWasActive = false;
            return;
        }

        long now = Util.getMillis();
        // A new sound starts when the warning has just begun or the previous one has ended, so the
        // alarm repeats for as long as a creeper stays near.
        if (!warningWasActive || activeWarningSound == null || !minecraft.getSoundManager().isActive(activeWarningSound)) {
            activeWarningSound = SimpleSoundInstance.forUI(WARNING_SOUND_EVENT, 0.95F, 1.0F);
            minecraft.getSoundManager().play(activeWarningSound);
        }
        warningWasActive = true;
        int guiWidth = graphics.guiWidth();
        int guiHeight = graphics.guiHeight();
        float fadeAlpha = getPulseAlpha(now);

        // Four icons, one per screen corner, each inset by HUD_PADDING.
        drawTexture(graphics, WARNING_ICON_TEXTURE, HUD_PADDING, HUD_PADDING, ICON_SIZE, ICON_SIZE,
            WARNING_ICON_SOURCE_WIDTH, WARNING_ICON_SOURCE_HEIGHT, fadeAlpha);
        drawTexture(graphics, WARNING_ICON_TEXTURE, guiWidth - HUD_PADDING - ICON_SIZE, HUD_PADDING, ICON_SIZE, ICON_SIZE,
            WARNING_ICON_SOURCE_WIDTH, WARNING_ICON_SOURCE_HEIGHT, fadeAlpha);
        drawTexture(graphics, WARNING_ICON_TEXTURE, HUD_PADDING, guiHeight - HUD_PADDING - ICON_SIZE, ICON_SIZE, ICON_SIZE,
            WARNING_ICON_SOURCE_WIDTH, WARNING_ICON_SOURCE_HEIGHT, fadeAlpha);
        drawTexture(graphics, WARNING_ICON_TEXTURE, guiWidth - HUD_PADDING - ICON_SIZE, guiHeight - HUD_PADDING - ICON_SIZE,
            ICON_SIZE, ICON_SIZE, WARNING_ICON_SOURCE_WIDTH, WARNING_ICON_SOURCE_HEIGHT, fadeAlpha);

        // Keeps the source ratio: 106 * (300 / 168) = 189.3, rounded to 189.
        int catHeight = Math.max(1, Math.round(CAT_WIDTH * (WARNING_CAT_SOURCE_HEIGHT / (float) WARNING_CAT_SOURCE_WIDTH)));
        int catX = HUD_PADDING + 4;
        // Normally puts the cat above the bottom-left icon; below a GUI height of 387 the max pins
        // it at 98, just under the top-left icon.
        int catY = Math.max(HUD_PADDING + ICON_SIZE + 8,
            guiHeight - HUD_PADDING - ICON_SIZE - catHeight - 10);

        drawTexture(graphics, WARNING_CAT_TEXTURE, catX, catY, CAT_WIDTH, catHeight,
            WARNING_CAT_SOURCE_WIDTH, WARNING_CAT_SOURCE_HEIGHT, fadeAlpha);

        // Truncated rather than rounded: 318 * (195 / 412) = 150.5 gives 150.
        int bubbleHeight = Math.max(1, (int) (BUBBLE_WIDTH * (WARNING_BUBBLE_SOURCE_HEIGHT / (float) WARNING_BUBBLE_SOURCE_WIDTH)));
        // The bubble starts 10 units left of the cat and overlaps its top by 26; the clamps keep
        // an 8-unit margin, and the inner max stops the upper bound dropping below 8 on screens
        // narrower than the bubble.
        int bubbleX = Mth.clamp(catX - 10, 8, Math.max(8, guiWidth - BUBBLE_WIDTH - 8));
        int bubbleY = Mth.clamp(catY - bubbleHeight + 26, 8, Math.max(8, guiHeight - bubbleHeight - 8));
        drawTexture(graphics, WARNING_BUBBLE_TEXTURE, bubbleX, bubbleY, BUBBLE_WIDTH, bubbleHeight,
            WARNING_BUBBLE_SOURCE_WIDTH, WARNING_BUBBLE_SOURCE_HEIGHT, fadeAlpha);
    }

    /**
     * Does nothing when no sound is tracked; clearing the field makes the next warning start a new
     * sound.
     */
    private static void stopWarningSound(Minecraft minecraft) {
        if (activeWarningSound != null) {
            minecraft.getSoundManager().stop(activeWarningSound);
            activeWarningSound = null;
        }
    }

    private static double findNearestCreeperDistanceSquared(Minecraft minecraft) {
        // The query box is the player's bounding box grown by 10 blocks per side, a cube, so the
        // caller's squared-distance check still trims its corners.
        List<Creeper> nearbyCreepers = minecraft.level.getEntitiesOfClass(
            Creeper.class,
            minecraft.player.getBoundingBox().inflate(WARNING_RANGE_BLOCKS)
        );

        double nearest = Double.MAX_VALUE;
        for (Creeper creeper : nearbyCreepers) {
            if (!creeper.isAlive()) continue;
            nearest = Math.min(nearest, creeper.distanceToSqr(minecraft.player));
        }
        return nearest;
    }

    private static float getPulseAlpha(long currentTimeMs) {
        // A 700 ms time scale gives a period of about 4.4 s (2π × 700 ms); alpha runs from 0.35 at
        // the trough to 1.0 at the peak, so the overlay never fully disappears.
        double phase = currentTimeMs / 700.0D;
        return 0.35F + 0.65F * (float) ((Math.sin(phase) + 1.0D) * 0.5D);
    }

    private static void drawTexture(
        GuiGraphicsExtractor graphics,
        Identifier texture,
        int x,
        int y,
        int width,
        int height,
        int textureWidth,
        int textureHeight,
        float alpha
    ) {
        // getPulseAlpha already stays within 0.35 to 1.0, so the clamp only matters for other
        // callers.
        float clampedAlpha = Mth.clamp(alpha, 0.0F, 1.0F);
        // A white tint leaves the image colours unchanged and only applies the fade.
        int tint = ARGB.white(clampedAlpha);
        // The region starts at 0,0 and spans the full texture, which is then scaled into width by
        // height.
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, 0.0F, 0.0F, width, height, textureWidth, textureHeight, textureWidth, textureHeight, tint);
    }
}
