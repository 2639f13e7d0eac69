// Stand-in for Minecraft's namespaced ID.
package net.minecraft.resources;

import java.util.regex.Pattern;

public record ResourceLocation(String namespace, String path) {
	private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
	private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]+");

	/** Returns null for an invalid ID; a missing namespace means {@code minecraft}. */
	public static ResourceLocation tryParse(String id) {
		int colon = id.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		String path = id.substring(colon + 1);
		return NAMESPACE.matcher(namespace).matches() && PATH.matcher(path).matches()
				? new ResourceLocation(namespace, path) : null;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
