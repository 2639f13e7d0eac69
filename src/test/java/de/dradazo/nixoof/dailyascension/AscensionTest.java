/*
 * Exercises the mod end to end in the world GameTest builds. It covers writing, validating and
 * wildcard-matching the config, rank-based scaling of a summoned boss, counting and saving
 * victories, the key's game-time cooldown, resetting a cooling key with an item, and the
 * blacklist's hold on boss lists and summons. Config is static, so tests that call config rely on
 * GameTest restoring the defaults after each test.
 */
package de.dradazo.nixoof.dailyascension;

import static com.pla.pladailyboss.enums.KeyEntityState.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.enderio.enderio.AlphaWarning;
import com.pla.pladailyboss.data.DailyBossLoader;
import com.pla.pladailyboss.entity.KeyEntity;

import de.dradazo.nixoof.dailyascension.mixin.KeyEntityAccessor;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class AscensionTest extends GameTest {
    private static final String ZOMBIE = "minecraft:zombie";
    private static final String DRAGON = "minecraft:ender_dragon";
    /**
     * Replaces the default list, so the loader's lists keep the ender dragon, yet a key still
     * refuses to spawn it.
     */
    private static final String BLACKLIST = "[safety]\nbossBlacklist = [\"minecraft:zombie\", \"examplemod:*\"]\n";

    @Test
    void configFileIsWrittenAndRead() throws IOException {
        String written = Files.readString(CONFIG.resolve("nixoof-daily-ascension.toml"));
        // Counts the key = value lines. Comment lines starting with '#' and [section] headers fail
        // the pattern, so adding or removing an option changes the 16.
        assertEquals(16, written.lines().filter(line -> line.matches("\\s*\\w+ = .*")).count());
        assertTrue(written.contains("#Cooldown after a completed"));
        config("[cooldown]\nminecraftDays = 0.5\n");
        // A Minecraft day is 24,000 ticks, or 1,200,000 ms at 20 ticks per second, so half a day
        // gives 600,000 ms.
        assertEquals(600_000L, AscensionConfig.cooldownMilliseconds());
    }

    @Test
    void configBlacklistMatchesAndInvalidValuesAreCorrected() throws IOException {
        config("[safety]\nbossBlacklist = [\"examplemod:*\"]\n");
        // The wildcard covers only the exact namespace, so examplemodextra:boss is not matched,
        // and empty or null IDs give false rather than throwing.
        assertFalse(AscensionConfig.isBlacklisted("examplemodextra:boss") || AscensionConfig.isBlacklisted("")
                || AscensionConfig.isBlacklisted(null));
        config("[cooldown]\nminecraftDays = 0.0\n[resetKey]\nitem = \"Not An Id!\"\n[safety]\nbossBlacklist = [\"bad entry\"]\n");
        // Each bad value falls back to its default: zero days becomes 3,600,000 ms (three days),
        // the unparsable item becomes the ender eye, and a list with an invalid entry becomes the
        // dragon alone.
        assertEquals(3_600_000L, AscensionConfig.cooldownMilliseconds());
        assertEquals("minecraft:ender_eye", AscensionConfig.RESET_KEY.get());
        assertEquals(List.of(DRAGON), AscensionConfig.BOSS_BLACKLIST.get());
    }

    @Test
    void bossSpawnsScaledByRankOnce() {
        offer(ZOMBIE);
        Mob boss = summon();
        String name = boss.getName().getString();
        // A second apply on a scaled boss must change nothing; the name, stats and persistent-data
        // key count are all checked after it.
        ScalingService.apply(boss, ZOMBIE);
        assertEquals("minecraft:zombie [Rank 0]", name);
        assertEquals(name, boss.getName().getString());
        assertEquals(List.of(40.0F, 40.0F), List.of(boss.getHealth(), boss.getMaxHealth()));
        // Base values are doubles; the cast to float lets them equal the float literals, since 2.2
        // as a double differs from 2.2F.
        assertEquals(List.of(2.2F, 2.0F, 1.0F), Stream.of(ATTACK_DAMAGE, ARMOR, ARMOR_TOUGHNESS)
                .map(attribute -> (float) boss.getAttribute(attribute).getBaseValue()).toList());
        assertEquals(3, boss.getPersistentData().getAllKeys().size());
    }

    @Test
    void victoriesRaiseTheRankAndAreSaved() {
        offer(ZOMBIE);
        summon().kill();
        // The key summons only from NORMAL, and nothing has ticked it out of DISAPPEARED, so the
        // state is set by hand for the second summon.
        key.setState(NORMAL);
        assertEquals("minecraft:zombie [Rank 1]", summon().getName().getString());
        // Saving, then reading through a new server on the same world folder, proves the victory
        // reached disk.
        level.getDataStorage().save();
        assertEquals(1L, AscensionData.get(new MinecraftServer(world)).victories(ZOMBIE));
    }

    @Test
    void onlyTheSummonedBossCountsUnderItsId() {
        offer(ZOMBIE);
        // Neither a zombie no key summoned nor a boss killed while the key is flagged multi-phase
        // counts, so the total stays zero.
        EntityType.ZOMBIE.create(level).kill();
        key.setMultiPhaseBoss(true);
        summon().kill();
        AscensionData data = AscensionData.get(server);
        assertEquals(0L, data.victories(ZOMBIE));

        // A second key is given examplemod:boss through processMob, skipping the registry lookup
        // that spawnBoss would fail on. The kill counts under the ID the key was given, not the
        // zombie's type.
        KeyEntity other = KeyEntity.TYPE.create(level);
        level.addFreshEntity(other);
        Mob boss = EntityType.ZOMBIE.create(level);
        other.processMob("examplemod:boss", boss, player);
        boss.kill();
        assertEquals(1L, data.victories("examplemod:boss"));

        for (int i = 0; i < 20; i++) {
            data.recordVictory(ZOMBIE);
        }
        key.setState(NORMAL);
        // Twenty recorded victories lift max health from the rank-0 value of 40 to 320.
        assertEquals(320.0F, summon().getMaxHealth());
    }

    @Test
    void cooldownRunsOnGameTime() {
        offer(ZOMBIE);
        summon().kill();
        // The default three days are 72,000 ticks; 71,000 falls short and 73,000 passes it. The
        // loop takes far less than 3,600,000 real ms, so the change can only come from counting
        // ticks.
        tick(71_000);
        assertEquals(DISABLED, key.getState());
        tick(2_000);
        assertEquals(NORMAL, key.getState());
    }

    @Test
    void cooldownFollowsConfigAndMigratesWallClockStamps() throws IOException {
        config("[cooldown]\nminecraftDays = 0.5\n");
        offer(ZOMBIE);
        summon().kill();
        // Half a day is 12,000 ticks, bracketed by 11,000 and 13,000.
        tick(11_000);
        assertEquals(DISABLED, key.getState());
        tick(2_000);
        assertEquals(NORMAL, key.getState());

        config("");
        CompoundTag tag = new CompoundTag();
        tag.putString("State", "DISABLED");
        // A stamp in wall-clock milliseconds must be converted on load: 73,000 ticks later the
        // three-day cooldown has passed, though almost no real time has.
        tag.putLong("UpdatedStateTime", System.currentTimeMillis());
        key.readAdditionalSaveData(tag);
        tick(73_000);
        assertEquals(NORMAL, key.getState());
    }

    @Test
    void enderEyeResetsKeyInCooldown() {
        key.setState(DISABLED);
        ItemStack eye = new ItemStack(Items.ENDER_EYE, 1);
        assertEquals(InteractionResult.SUCCESS, interact(eye).getCancellationResult());
        assertEquals(NORMAL, key.getState());
        assertEquals(0, eye.getCount());
        assertEquals("The key is ready again.", lastMessage());
    }

    @Test
    void resetKeepsCreativeItemsAndLeavesOtherStatesAlone() {
        ItemStack eye = new ItemStack(Items.ENDER_EYE, 1);
        key.setState(DISABLED);
        player.getAbilities().instabuild = true;
        interact(eye);
        assertEquals(1, eye.getCount());

        key.setState(DISAPPEARED);
        assertEquals(InteractionResult.FAIL, interact(eye).getCancellationResult());
        assertEquals(DISAPPEARED, key.getState());
        assertEquals("A boss fight is running: the key cannot be reset now.", lastMessage());

        // An item other than the configured reset item leaves the event alone, as does the eye on
        // a NORMAL key.
        assertFalse(interact(new ItemStack(new Item(), 1)).isCanceled());
        key.setState(NORMAL);
        assertFalse(interact(eye).isCanceled());
    }

    @Test
    void blacklistedBossesAreNeverSummoned() throws IOException {
        config(BLACKLIST);
        offer(ZOMBIE, "examplemod:boss", DRAGON);
        assertEquals(List.of(DRAGON), DailyBossLoader.getListBasedOnKilledMob(player, server));
        assertEquals(1, DailyBossLoader.getBossEntriesForPlayer(player, server).size());
        assertFalse(key.spawnBoss(player, ZOMBIE));
        // The key is itself a Mob, so a count of one means no boss spawned.
        assertEquals(1, level.getEntitiesOfClass(Mob.class, null).size());
        assertEquals("The boss minecraft:zombie is blacklisted.", lastMessage());
    }

    @Test
    void keysSummonNoBlacklistedBossNorDragon() throws IOException {
        config(BLACKLIST);
        offer(ZOMBIE, "examplemod:boss");
        assertNull(summon());
        // The dragon is refused although this list omits it.
        assertFalse(key.spawnBoss(player, DRAGON));
        assertEquals(1, level.getEntitiesOfClass(Mob.class, null).size());
        assertEquals(NORMAL, key.getState());
        assertNull(((KeyEntityAccessor) key).nixoof$getSummonedMobId());
        assertTrue("The boss minecraft:ender_dragon is blacklisted.".equals(lastMessage()));
    }

    @Test
    void alphaWarningIsNotSentOnJoin() {
        NeoForge.EVENT_BUS.register(AlphaWarning.class);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // AlphaWarning's handler displays a message on each login, so an empty inbox shows the mod
        // stops it.
        assertTrue(player.getReceivedMessages().isEmpty());
    }
}
