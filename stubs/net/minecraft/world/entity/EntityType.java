// Stand-in for Minecraft's entity type: creates its entities.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
	public static final EntityType<Mob> ZOMBIE = new EntityType<>(Mob::new);
	public static final EntityType<EnderDragon> ENDER_DRAGON = new EntityType<>(EnderDragon::new);

	private final BiFunction<EntityType<T>, Level, T> factory;

	public EntityType(BiFunction<EntityType<T>, Level, T> factory) {
		this.factory = factory;
	}

	/**
	 * Always creates an entity here; Minecraft returns null when the type's feature is disabled.
	 */
	public T create(Level level) {
		return factory.apply(this, level);
	}
}
