// Stand-in for the Daily Boss loader.
package com.pla.pladailyboss.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class DailyBossLoader {
	public static final List<BossEntry> ENTRIES = new ArrayList<>();

	private DailyBossLoader() {
	}

	public static List<BossEntry> getBossEntriesForPlayer(ServerPlayer player, MinecraftServer server) {
		return List.copyOf(ENTRIES);
	}

	public static List<String> getListBasedOnKilledMob(ServerPlayer player, MinecraftServer server) {
		return ENTRIES.stream().map(entry -> entry.name).toList();
	}
}
