// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
	public static final Registry<Item> ITEM = new Registry<>();

	static {
		// Only these three IDs exist here, unlike Minecraft's full vanilla registries.
		ENTITY_TYPE.register("minecraft:zombie", EntityType.ZOMBIE);
		ENTITY_TYPE.register("minecraft:ender_dragon", EntityType.ENDER_DRAGON);
		ITEM.register("minecraft:ender_eye", Items.ENDER_EYE);
	}

	private BuiltInRegistries() {
	}
}
