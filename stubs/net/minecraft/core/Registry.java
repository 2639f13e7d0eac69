// Stand-in for a Minecraft registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<ResourceLocation, T> entries = new HashMap<>();

	public void register(String id, T value) {
		entries.put(ResourceLocation.tryParse(id), value);
	}

	/**
	 * Unknown IDs give null here, not a defaulted registry's default entry.
	 */
	public T get(ResourceLocation id) {
		return entries.get(id);
	}

	public ResourceLocation getKey(T value) {
		return entries.entrySet().stream().filter(entry -> entry.getValue() == value)
				.map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
