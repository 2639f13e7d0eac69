// Stand-in for Minecraft's NBT compound: a serializable map of named values.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.*;

public class CompoundTag implements Serializable {
	private final Map<String, Object> tags = new HashMap<>();

	public Set<String> getAllKeys() {
		return tags.keySet();
	}

	public void putLong(String key, long value) {
		tags.put(key, value);
	}

	public long getLong(String key) {
		return tags.get(key) instanceof Long value ? value : 0L;
	}

	public void putString(String key, String value) {
		tags.put(key, value);
	}

	public String getString(String key) {
		return tags.get(key) instanceof String value ? value : "";
	}

	public void putBoolean(String key, boolean value) {
		tags.put(key, value);
	}

	public boolean getBoolean(String key) {
		return tags.get(key) instanceof Boolean value && value;
	}

	public void put(String key, CompoundTag value) {
		tags.put(key, value);
	}

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
	}
}
