// Stands in for Minecraft's frame timing.
package net.minecraft.client;

public final class DeltaTracker {
}
