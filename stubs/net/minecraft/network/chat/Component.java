// Stand-in for Minecraft's chat text.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.*;

public class Component {
	private static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	private Component(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	public static Component literal(String text) {
		return new Component(text, null);
	}

	public static Component empty() {
		return literal("");
	}

	public static void loadLanguage(String namespace) {
		try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			if (in != null) {
				LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in), Map.class));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Component append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * Keys here are looked up only in namespaces given to loadLanguage and filled in by
	 * String.format; Minecraft uses its current language and supports only %s-style placeholders.
	 */
	public String getString() {
		StringBuilder out = new StringBuilder(args == null ? text : String.format(LANGUAGE.getOrDefault(text, text),
				Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray()));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}
}
