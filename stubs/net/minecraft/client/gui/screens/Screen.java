// Stand-in for Minecraft's GUI screen; nothing is rendered.
package net.minecraft.client.gui.screens;

public class Screen {
}
