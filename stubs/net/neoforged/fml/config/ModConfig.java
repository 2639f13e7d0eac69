// Stand-in for FML's mod config.
package net.neoforged.fml.config;

public final class ModConfig {
	public enum Type {
		/**
		 * Only COMMON; NeoForge has more types.
		 */
		COMMON
	}

	private ModConfig() {
	}
}
