// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
	private final ServerLevel overworld;

	public MinecraftServer(Path worldFolder) {
		overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
	}

	public ServerLevel overworld() {
		return overworld;
	}
}
