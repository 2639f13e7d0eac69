// Stand-in for Minecraft's data fixer types.
package net.minecraft.util.datafix;

public enum DataFixTypes {
	LEVEL
}
