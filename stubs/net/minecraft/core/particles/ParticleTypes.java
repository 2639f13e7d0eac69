// Stand-in for Minecraft's particle types.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
	/**
	 * A ResourceLocation here; Minecraft's is a particle type.
	 */
	public static final ResourceLocation ENCHANT = ResourceLocation.tryParse("enchant");

	private ParticleTypes() {
	}
}
