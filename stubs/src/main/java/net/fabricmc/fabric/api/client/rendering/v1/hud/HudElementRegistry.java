// Stands in for Fabric API's HUD registry: layers in the order they are drawn.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * The chat layer draws nothing here, unlike the game's, so frames hold only the attached
     * elements' draws.
     */
    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    private static final List<BiConsumer<GuiGraphicsExtractor, DeltaTracker>> ELEMENTS =
        new ArrayList<>(List.of((graphics, deltaTracker) -> { }));

    public static void attachElementBefore(Identifier before, Identifier id,
        BiConsumer<GuiGraphicsExtractor, DeltaTracker> element) {
        int index = IDS.indexOf(before);
        if (index < 0) throw new IllegalArgumentException("Unknown HUD layer " + before);
        IDS.add(index, id);
        ELEMENTS.add(index, element);
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        ELEMENTS.forEach(element -> element.accept(graphics, deltaTracker));
    }
}
