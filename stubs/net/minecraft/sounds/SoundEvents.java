// Stand-in for Minecraft's sound events.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	/**
	 * A ResourceLocation here; Minecraft's is a SoundEvent.
	 */
	public static final ResourceLocation TRIAL_SPAWNER_OPEN_SHUTTER = ResourceLocation.tryParse("block.trial_spawner.open_shutter");

	private SoundEvents() {
	}
}
