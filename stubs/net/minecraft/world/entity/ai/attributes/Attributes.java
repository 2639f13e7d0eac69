// Stand-in for Minecraft's attributes.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
	MAX_HEALTH(20.0D), ATTACK_DAMAGE(2.0D), ARMOR(0.0D), ARMOR_TOUGHNESS(0.0D);

	public final double defaultValue;

	Attributes(double defaultValue) {
		this.defaultValue = defaultValue;
	}
}
