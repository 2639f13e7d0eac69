// Stand-in for FML's mod container.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.network.chat.Component;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final Path configFolder;
	private final Map<ModConfigSpec, Path> configs = new LinkedHashMap<>();
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	public ModContainer(String modId, Path configFolder) {
		this.configFolder = configFolder;
		Component.loadLanguage(modId);
	}

	/**
	 * Ignores type, which NeoForge uses to decide when the file is loaded.
	 */
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
		Path file = configFolder.resolve(fileName);
		configs.put(spec, file);
		spec.load(file);
	}

	/** Reads every registered file again, as NeoForge does when a config file changes. */
	public void loadConfigs() {
		configs.forEach(ModConfigSpec::load);
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		extensions.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensions.get(point)));
	}
}
