// Stand-in for Minecraft's NBT compound.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Set;

public class CompoundTag extends HashMap<String, Object> {
	public Set<String> getAllKeys() {
		return keySet();
	}

	public void putLong(String key, long value) {
		put(key, value);
	}

	/**
	 * Only a stored Long is read here; Minecraft reads any numeric tag as a long.
	 */
	public long getLong(String key) {
		return get(key) instanceof Long value ? value : 0L;
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public String getString(String key) {
		return get(key) instanceof String value ? value : "";
	}

	public void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public boolean getBoolean(String key) {
		return get(key) instanceof Boolean value && value;
	}

	public CompoundTag getCompound(String key) {
		return get(key) instanceof CompoundTag value ? value : new CompoundTag();
	}
}
