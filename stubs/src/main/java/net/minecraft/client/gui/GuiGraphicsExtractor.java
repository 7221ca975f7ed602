// Stands in for Minecraft's GUI renderer: records each textured draw instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public record GuiGraphicsExtractor(int guiWidth, int guiHeight, List<Draw> draws) {
    public record Draw(Identifier texture, int x, int y, int width, int height, int color) { }

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) { this(guiWidth, guiHeight, new ArrayList<>()); }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
        int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        // The pipeline, UV, region and texture sizes are ignored here.
        draws.add(new Draw(texture, x, y, width, height, color));
    }
}
