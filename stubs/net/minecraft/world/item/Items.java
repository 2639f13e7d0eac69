// Stand-in for Minecraft's items.
package net.minecraft.world.item;

public final class Items {
	public static final Item ENDER_EYE = new Item();

	private Items() {
	}
}
