// Stand-in for Minecraft's namespaced ID.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	/** Returns null for an invalid ID; a missing namespace means {@code minecraft}. */
	public static ResourceLocation tryParse(String id) {
		int colon = id.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		String path = id.substring(colon + 1);
		return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new ResourceLocation(namespace, path) : null;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
