// Stand-in for NeoForge's config spec, on night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
	private final ConfigSpec spec = new ConfigSpec();
	private final Map<String, String> comments = new HashMap<>();
	private CommentedFileConfig config;

	public void load(Path file) {
		file.getParent().toFile().mkdirs();
		CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
		loaded.load();
		spec.correct(loaded);
		comments.forEach(loaded::setComment);
		loaded.save();
		config = loaded;
	}

	public static class Builder {
		private final ModConfigSpec built = new ModConfigSpec();
		private String comment;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			built.spec.defineInRange(path, defaultValue, min, max);
			return new DoubleValue(built, commented(path));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			built.spec.define(path, defaultValue);
			return new BooleanValue(built, commented(path));
		}

		public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
			built.spec.define(path, defaultValue, validator);
			return new ConfigValue<>(built, commented(path));
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
				Supplier<T> newElement, Predicate<Object> elementValidator) {
			// newElement is ignored, while NeoForge's config screen uses it to add list entries.
			built.spec.defineList(path, defaultValue, elementValidator);
			return new ConfigValue<>(built, commented(path));
		}

		public ModConfigSpec build() {
			return built;
		}

		private String commented(String path) {
			if (comment != null) {
				built.comments.put(path, comment);
			}
			comment = null;
			return path;
		}
	}

	public static class ConfigValue<T> {
		private final ModConfigSpec spec;
		private final String path;

		ConfigValue(ModConfigSpec spec, String path) {
			this.spec = spec;
			this.path = path;
		}

		/**
		 * Reads the loaded value on each call and throws NullPointerException before load, while
		 * NeoForge caches it until a reload and throws IllegalStateException before load.
		 */
		public T get() {
			return spec.config.get(path);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(ModConfigSpec spec, String path) {
			super(spec, path);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(ModConfigSpec spec, String path) {
			super(spec, path);
		}
	}
}
