// Stand-in for Minecraft's server level; no client sees its particles or hears its sounds.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;

	public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
		super(false);
		this.server = server;
		this.dataStorage = dataStorage;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	public Entity getEntity(UUID id) {
		return getEntitiesOfClass(Entity.class, null).stream().filter(entity -> entity.getUUID().equals(id))
				.findFirst().orElse(null);
	}

	/**
	 * Returns nothing here; Minecraft's version takes particle options and returns how many
	 * players it sent them to.
	 */
	public void sendParticles(ResourceLocation type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}

	public void playSound(Player except, BlockPos pos, ResourceLocation sound, SoundSource source, float volume, float pitch) {
	}
}
