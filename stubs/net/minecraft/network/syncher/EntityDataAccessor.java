// Stand-in for Minecraft's synced entity data key.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
}
