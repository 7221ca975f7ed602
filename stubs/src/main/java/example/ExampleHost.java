// Example host: starts the mods in fabric.mod.json as Fabric Loader does, and draws HUD frames as the game does.
package example;

import java.io.InputStreamReader;

import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;

public final class ExampleHost {
    private static final Minecraft MINECRAFT = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        loadMods();
        String[] size = args[0].split("x");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]);
        drawFrame("Title screen", width, height);
        enterLevel();
        for (int i = 1; i < args.length; i++) addCreeper(args[i]);
        drawFrame("In a level", width, height);
        MINECRAFT.getSoundManager().playing.clear();
        drawFrame("After the alarm played out", width, height);
        MINECRAFT.level.entities.clear();
        drawFrame("Creepers gone", width, height);
    }

    public static void loadMods() throws Exception {
        var entrypoints = JsonParser.parseReader(new InputStreamReader(ExampleHost.class
            .getResourceAsStream("/fabric.mod.json"), "UTF-8")).getAsJsonObject().getAsJsonObject("entrypoints");
        // Each entry is read as a plain class name, whereas Fabric Loader also accepts object
        // entries with a value field, so any such entry fails here.
        for (var name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name.getAsString())).onInitialize();
        for (var name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public static void enterLevel() {
        MINECRAFT.player = new Entity(0, 0, 0);
        MINECRAFT.level = new Level();
    }

    public static void addCreeper(String spec) {
        String[] at = spec.split(",");
        Creeper creeper = new Creeper(Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2]));
        if (spec.endsWith(",dead")) creeper.kill();
        MINECRAFT.level.entities.add(creeper);
    }

    public static GuiGraphicsExtractor drawFrame(String title, int width, int height) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(width, height);
        HudElementRegistry.render(graphics, new DeltaTracker());
        System.out.println(title + ", sounds playing: " + MINECRAFT.getSoundManager().playing);
        for (GuiGraphicsExtractor.Draw draw : graphics.draws()) {
            System.out.printf("  %s at %d,%d size %dx%d alpha %.2f%n", draw.texture(), draw.x(), draw.y(),
                draw.width(), draw.height(), (draw.color() >>> 24) / 255.0F);
        }
        return graphics;
    }
}
