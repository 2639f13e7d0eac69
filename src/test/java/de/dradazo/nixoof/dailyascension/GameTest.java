/*
 * Shared fixture for the mod's tests. A static block builds the mod once against a config folder
 * every test shares, and each test instance gets a fresh server, overworld, key and player in its
 * own world folder. Helpers rewrite and reload the TOML config, offer boss IDs to the loader,
 * interact with the key, tick the level and post item interactions on the global event bus.
 */
package de.dradazo.nixoof.dailyascension;

import com.pla.pladailyboss.data.BossEntry;
import com.pla.pladailyboss.data.DailyBossLoader;
import com.pla.pladailyboss.entity.KeyEntity;

import de.dradazo.nixoof.dailyascension.mixin.KeyEntityAccessor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.AfterEach;

/**
 * The mod, loaded once per JVM (each test class has one: NeoForge.EVENT_BUS is static), and for each
 * test a new world with a key and a player.
 */
abstract class GameTest {
    /**
     * Shared by every test in the JVM, which is why each test ends by restoring the default
     * config.
     */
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

    GameTest() {
        // ENTRIES is static, so offers from an earlier test would otherwise leak into this one.
        DailyBossLoader.ENTRIES.clear();
        level.addFreshEntity(key);
        level.addFreshEntity(player);
    }

    @AfterEach
    void restoreDefaultConfig() throws IOException {
        config("");
    }

    /** Writes the config file and reloads it; an empty text restores the defaults. */
    static void config(String toml) throws IOException {
        Files.writeString(CONFIG.resolve("nixoof-daily-ascension.toml"), toml);
        // Writing the file alone changes nothing; the container reloads it so the mod sees the new
        // values.
        CONTAINER.loadConfigs();
    }

    static Path newFolder() {
        // A random folder under target/worlds keeps each world's saved data apart.
        return Path.of("target", "worlds", UUID.randomUUID().toString());
    }

    static void offer(String... bossIds) {
        for (String id : bossIds) {
            DailyBossLoader.ENTRIES.add(new BossEntry(id));
        }
    }

    Mob summon() {
        player.interactOn(key);
        // When nothing has been summoned, the ID is null and getEntity matches no entity, so this
        // gives null.
        return (Mob) level.getEntity(((KeyEntityAccessor) key).nixoof$getSummonedMobId());
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    PlayerInteractEvent.EntityInteract interact(ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, key, stack));
    }

    String lastMessage() {
        // Throws if the player has received no message yet.
        return player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString();
    }
}
