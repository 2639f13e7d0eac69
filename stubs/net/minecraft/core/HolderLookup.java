// Stand-in for Minecraft's registry lookup, which the stand-ins never need.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
