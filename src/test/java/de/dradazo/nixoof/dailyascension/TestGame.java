package de.dradazo.nixoof.dailyascension;

import com.pla.pladailyboss.data.BossEntry;
import com.pla.pladailyboss.data.DailyBossLoader;
import com.pla.pladailyboss.entity.KeyEntity;

import de.dradazo.nixoof.dailyascension.mixin.KeyEntityAccessor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

/**
 * The mod, loaded once per JVM as on a dedicated server (surefire gives each test class a JVM of its
 * own, since NeoForge.EVENT_BUS is static), and a fresh world with a key and a player.
 */
final class TestGame {
    static final Path CONFIG = newFolder().resolve("config");
    static final ModContainer CONTAINER = new ModContainer(NixOofDailyAscension.MOD_ID, CONFIG);

    static {
        new NixOofDailyAscension(BusBuilder.builder().build(), CONTAINER);
    }

    final Path world = newFolder();
    final MinecraftServer server = new MinecraftServer(world);
    final ServerLevel level = server.overworld();
    final KeyEntity key = KeyEntity.TYPE.create(level);
    final ServerPlayer player = new ServerPlayer(level);

    /**
     * The key offers the given boss IDs.
     */
    TestGame(String... bossIds) {
        DailyBossLoader.ENTRIES.clear();
        for (String id : bossIds) {
            DailyBossLoader.ENTRIES.add(new BossEntry(id));
        }
        level.addFreshEntity(key);
        level.addFreshEntity(player);
    }

    /**
     * Writes the config file and has the container read it again; an empty text restores the defaults.
     */
    static void config(String toml) throws IOException {
        Files.writeString(CONFIG.resolve("nixoof-daily-ascension.toml"), toml);
        CONTAINER.loadConfigs();
    }

    static Path newFolder() {
        return Path.of("target", "worlds", UUID.randomUUID().toString());
    }

    /**
     * The player uses the key; returns the boss that it summoned, or null.
     */
    Mob summon() {
        player.interactOn(key);
        return (Mob) level.getEntity(((KeyEntityAccessor) key).nixoof$getSummonedMobId());
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    String lastMessage() {
        List<Component> messages = player.getReceivedMessages();
        return messages.get(messages.size() - 1).getString();
    }
}
