/*
 * Holds the addon's common settings: cooldown length, the inputs to the boss scaling formulas,
 * reset-key behaviour and a boss blacklist. Each setting is a typed value defined on one shared
 * builder. Static fields initialise top to bottom, so every value is defined before SPEC is built
 * from that builder. Two helpers turn stored values into what callers need: the cooldown in
 * milliseconds, and a blacklist test that understands namespace wildcards. The private validators
 * are handed to the builder and decide which stored strings the spec accepts.
 */
package de.dradazo.nixoof.dailyascension;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class AscensionConfig {
    /**
     * Every field below defines its entry on this builder, and SPEC at the end must be initialised
     * after all of those define calls.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The lower bound of 0.01 days is 240 ticks, or 12000 ms through cooldownMilliseconds, so the
     * 1 ms floor there is never reached through this range.
     */
    public static final ModConfigSpec.DoubleValue COOLDOWN_DAYS = BUILDER
            .comment("Cooldown after a completed Daily Boss encounter, measured in Minecraft days (1 day = 24000 ticks).",
                    "Time advances only while the world is ticking. Default: 3 Minecraft days.")
            .defineInRange("cooldown.minecraftDays", 3.0D, 0.01D, 3650.0D);

    public static final ModConfigSpec.DoubleValue HEALTH_BASE_MULTIPLIER = BUILDER
            .comment("Health multiplier even at rank 0. This makes the first arena boss sturdier than its normal-world version.")
            .defineInRange("scaling.healthBaseMultiplier", 2.0D, 0.01D, 1.0E12D);

    /**
     * With the defaults (base 2, divisor 20, exponent 3), a boss with 20 victories gets 2 * (1 +
     * 20/20)^3 = 16 times its base health. The floor of 0.001 keeps the divisor away from zero.
     */
    public static final ModConfigSpec.DoubleValue HEALTH_DIVISOR = BUILDER
            .comment("Health formula: baseMultiplier * (1 + defeats / divisor) ^ exponent.")
            .defineInRange("scaling.healthDivisor", 20.0D, 0.001D, 1.0E12D);

    public static final ModConfigSpec.DoubleValue HEALTH_EXPONENT = BUILDER
            .defineInRange("scaling.healthExponent", 3.0D, 0.0D, 32.0D);

    public static final ModConfigSpec.DoubleValue DAMAGE_BASE_MULTIPLIER = BUILDER
            .comment("Attack-damage multiplier even at rank 0.")
            .defineInRange("scaling.damageBaseMultiplier", 1.1D, 0.0D, 1.0E12D);

    public static final ModConfigSpec.DoubleValue DAMAGE_DIVISOR = BUILDER
            .comment("Attack-damage formula: baseMultiplier * (1 + defeats / divisor) ^ exponent.")
            .defineInRange("scaling.damageDivisor", 100.0D, 0.001D, 1.0E12D);

    public static final ModConfigSpec.DoubleValue DAMAGE_EXPONENT = BUILDER
            .defineInRange("scaling.damageExponent", 1.5D, 0.0D, 32.0D);

    public static final ModConfigSpec.DoubleValue ARMOR_BASE_BONUS = BUILDER
            .comment("Flat armor added to every rank-0 arena boss. Armor scales intentionally much slower than health.")
            .defineInRange("scaling.armorBaseBonus", 2.0D, 0.0D, 1_000_000.0D);

    /**
     * ScalingService divides the victory count by 100 before multiplying, so 50 victories at the
     * default 2.0 add 1 armor on top of the base bonus.
     */
    public static final ModConfigSpec.DoubleValue ARMOR_PER_100 = BUILDER
            .comment("Additional flat armor gained per 100 victories. Fractions apply continuously.")
            .defineInRange("scaling.armorPer100Defeats", 2.0D, 0.0D, 1_000_000.0D);

    public static final ModConfigSpec.DoubleValue TOUGHNESS_BASE_BONUS = BUILDER
            .comment("Flat armor toughness added at rank 0.")
            .defineInRange("scaling.toughnessBaseBonus", 1.0D, 0.0D, 1_000_000.0D);

    public static final ModConfigSpec.DoubleValue TOUGHNESS_PER_100 = BUILDER
            .comment("Additional flat armor toughness gained per 100 victories.")
            .defineInRange("scaling.toughnessPer100Defeats", 0.5D, 0.0D, 1_000_000.0D);

    public static final ModConfigSpec.BooleanValue SHOW_RANK = BUILDER
            .comment("Append the arena rank to the boss name. Rank equals previous completed victories for that boss entry.")
            .define("scaling.showRankInName", true);

    /**
     * Stored as text and parsed again on each use; the validator admits only strings that parse as
     * a resource location.
     */
    public static final ModConfigSpec.ConfigValue<String> RESET_KEY = BUILDER
            .comment("Existing item used to reset a Daily Boss key entity by right-clicking it.",
                    "This addon intentionally registers no new item, keeping the Oof Orb as the pack's only custom item.")
            .define("resetKey.item", "minecraft:ender_eye", AscensionConfig::validResourceLocation);

    public static final ModConfigSpec.BooleanValue CONSUME_RESET_KEY = BUILDER
            .define("resetKey.consume", true);

    public static final ModConfigSpec.BooleanValue RESET_ACTIVE_FIGHTS = BUILDER
            .comment("If false, the reset key only works while the arena is in its cooldown state.",
                    "Enabling this can abandon an active encounter and is not recommended.")
            .define("resetKey.allowDuringActiveFight", false);

    /**
     * The supplier gives the value for a newly added list element, and the validator checks each
     * element on its own.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BOSS_BLACKLIST = BUILDER
            .comment("Daily Boss data IDs that may never be selected or spawned.",
                    "Exact IDs and namespace wildcards such as examplemod:* are accepted.")
            .defineListAllowEmpty("safety.bossBlacklist",
                    List.of("minecraft:ender_dragon"),
                    () -> "",
                    AscensionConfig::validBlacklistEntry);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private AscensionConfig() {
    }

    /**
     * Converts days to ticks at 24000 per day and ticks to milliseconds at 50 ms per tick. The
     * default 3 days gives 72000 ticks and 3,600,000 ms; the result is rounded and never below 1.
     */
    public static long cooldownMilliseconds() {
        double ticks = COOLDOWN_DAYS.get() * 24_000.0D;
        return Math.max(1L, Math.round(ticks * 50.0D));
    }

    /**
     * A null or blank id never matches. Entries are scanned in order and the first match returns
     * true.
     */
    public static boolean isBlacklisted(String id) {
        if (id == null || id.isBlank()) {
            return false;
        }

        for (String entry : BOSS_BLACKLIST.get()) {
            // For examplemod:* only the star is dropped, leaving the prefix examplemod:, so every
            // id in that namespace matches while otherexamplemod:x does not.
            if (entry.endsWith(":*")) {
                String prefix = entry.substring(0, entry.length() - 1);
                if (id.startsWith(prefix)) {
                    return true;
                }
            } else if (entry.equals(id)) {
                return true;
            }
        }

        return false;
    }

    private static boolean validResourceLocation(Object value) {
        return value instanceof String string && ResourceLocation.tryParse(string) != null;
    }

    private static boolean validBlacklistEntry(Object value) {
        if (!(value instanceof String string)) {
            return false;
        }

        if (string.endsWith(":*")) {
            // For a wildcard entry the star is removed and a fixed path is appended, so the result
            // depends only on whether the namespace part parses.
            return ResourceLocation.tryParse(string.substring(0, string.length() - 1) + "placeholder") != null;
        }

        return ResourceLocation.tryParse(string) != null;
    }
}
