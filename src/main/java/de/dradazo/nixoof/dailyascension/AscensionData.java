/*
 * Persists a victory count per boss id as world saved data in the overworld's data storage, giving
 * one shared instance per server that survives restarts. get loads or creates that instance.
 * recordVictory increments a count and marks the data dirty so that save writes it out, and load
 * rebuilds the map from the Victories compound.
 */
package de.dradazo.nixoof.dailyascension;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public final class AscensionData extends SavedData {
    private static final String DATA_NAME = "nixoof_daily_ascension";
    private static final SavedData.Factory<AscensionData> FACTORY = new SavedData.Factory<>(
            AscensionData::new,
            AscensionData::load,
            DataFixTypes.LEVEL
    );

    private final Map<String, Long> victories = new HashMap<>();

    public static AscensionData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    public long victories(String bossId) {
        return victories.getOrDefault(bossId, 0L);
    }

    /**
     * merge starts an unseen boss at 1 and otherwise adds 1. The returned total is the rank that
     * ScalingService reads for the next spawn of that boss.
     */
    public long recordVictory(String bossId) {
        long next = victories.merge(bossId, 1L, Long::sum);
        setDirty();
        return next;
    }

    private static AscensionData load(CompoundTag root, HolderLookup.Provider registries) {
        AscensionData data = new AscensionData();
        CompoundTag stored = root.getCompound("Victories");
        for (String key : stored.getAllKeys()) {
            data.victories.put(key, stored.getLong(key));
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag root, HolderLookup.Provider registries) {
        CompoundTag stored = new CompoundTag();
        victories.forEach(stored::putLong);
        root.put("Victories", stored);
        return root;
    }
}
