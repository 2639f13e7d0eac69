// Stand-in for Minecraft's saved-data storage.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Path folder;
	private final Map<String, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(Path folder) {
		this.folder = folder;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, key -> {
			// Reads a Java-serialized tag, passes null registries and ignores the factory's
			// data-fix type, while Minecraft reads compressed NBT and updates it.
			try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(folder.resolve(key + ".dat")))) {
				return factory.deserializer().apply((CompoundTag) in.readObject(), null);
			} catch (NoSuchFileException e) {
				return factory.constructor().get();
			} catch (IOException | ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	public void save() {
		cache.forEach((name, data) -> {
			if (data.isDirty()) {
				try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(Files.createDirectories(folder).resolve(name + ".dat")))) {
					out.writeObject(data.save(new CompoundTag(), null));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				data.setDirty(false);
			}
		});
	}
}
