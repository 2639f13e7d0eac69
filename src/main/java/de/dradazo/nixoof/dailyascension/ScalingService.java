/*
 * Scales a Daily Boss mob once, when apply is called with its boss id. The saved victory count for
 * that id is the rank, and it drives multipliers on max health and attack damage plus flat bonuses
 * on armor and toughness. The outcome is marked in the mob's persistent data so that repeated
 * calls do nothing. The stored boss id is what AscensionEvents falls back on when the key has
 * none.
 */
package de.dradazo.nixoof.dailyascension;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class ScalingService {
    public static final String TAG_APPLIED = "NixOofAscensionApplied";
    public static final String TAG_BOSS_ID = "NixOofAscensionBossId";
    public static final String TAG_RANK = "NixOofAscensionRank";

    private ScalingService() {
    }

    public static void apply(Mob mob, String bossId) {
        if (!(mob.level() instanceof ServerLevel level) || bossId == null || bossId.isBlank()) {
            return;
        }

        CompoundTag persistent = mob.getPersistentData();
        // The applied flag keeps a second call on the same mob from compounding the scaling.
        if (persistent.getBoolean(TAG_APPLIED)) {
            return;
        }

        long victories = AscensionData.get(level.getServer()).victories(bossId);

        // With the defaults, rank 0 gives health x2 and damage x1.1. Rank 100 gives damage 1.1 *
        // 2^1.5, about 3.11.
        double healthMultiplier = AscensionConfig.HEALTH_BASE_MULTIPLIER.get() * multiplier(
                victories,
                AscensionConfig.HEALTH_DIVISOR.get(),
                AscensionConfig.HEALTH_EXPONENT.get()
        );
        double damageMultiplier = AscensionConfig.DAMAGE_BASE_MULTIPLIER.get() * multiplier(
                victories,
                AscensionConfig.DAMAGE_DIVISOR.get(),
                AscensionConfig.DAMAGE_EXPONENT.get()
        );
        // Armor grows linearly. At rank 50 with the defaults, 2 + 0.5 * 2 = 3 armor and 1 + 0.5 *
        // 0.5 = 1.25 toughness are added.
        double armorBonus = AscensionConfig.ARMOR_BASE_BONUS.get() + (victories / 100.0D) * AscensionConfig.ARMOR_PER_100.get();
        double toughnessBonus = AscensionConfig.TOUGHNESS_BASE_BONUS.get()
                + (victories / 100.0D) * AscensionConfig.TOUGHNESS_PER_100.get();

        scaleAttribute(mob.getAttribute(Attributes.MAX_HEALTH), healthMultiplier);
        scaleAttribute(mob.getAttribute(Attributes.ATTACK_DAMAGE), damageMultiplier);
        addToAttribute(mob.getAttribute(Attributes.ARMOR), armorBonus);
        addToAttribute(mob.getAttribute(Attributes.ARMOR_TOUGHNESS), toughnessBonus);
        // Max health was just raised, so current health is refilled to the new maximum.
        mob.setHealth(mob.getMaxHealth());

        persistent.putBoolean(TAG_APPLIED, true);
        persistent.putString(TAG_BOSS_ID, bossId);
        persistent.putLong(TAG_RANK, victories);

        if (AscensionConfig.SHOW_RANK.get()) {
            Component original = mob.hasCustomName() ? mob.getCustomName() : mob.getName();
            mob.setCustomName(Component.empty().append(original).append(Component.literal(" [Rank " + victories + "]")));
        }

        NixOofDailyAscension.LOGGER.info(
                "Scaled Daily Boss {} at rank {}: health x{}, damage x{}, armor +{}, toughness +{}",
                bossId, victories, healthMultiplier, damageMultiplier, armorBonus, toughnessBonus
        );
    }

    /**
     * Overflow, such as a huge rank with a high exponent, becomes Double.MAX_VALUE instead of
     * infinity.
     */
    private static double multiplier(long victories, double divisor, double exponent) {
        double value = Math.pow(1.0D + victories / divisor, exponent);
        return Double.isFinite(value) ? value : Double.MAX_VALUE;
    }

    private static void scaleAttribute(AttributeInstance attribute, double multiplier) {
        // Mobs without the attribute are skipped, as is a multiplier of exactly 1, which would
        // change nothing.
        if (attribute == null || multiplier == 1.0D) {
            return;
        }

        double scaled = attribute.getBaseValue() * multiplier;
        if (Double.isFinite(scaled)) {
            attribute.setBaseValue(scaled);
        } else {
            attribute.setBaseValue(Double.MAX_VALUE);
        }
    }

    private static void addToAttribute(AttributeInstance attribute, double bonus) {
        if (attribute == null || bonus == 0.0D) {
            return;
        }

        double adjusted = attribute.getBaseValue() + bonus;
        attribute.setBaseValue(Double.isFinite(adjusted) ? adjusted : Double.MAX_VALUE);
    }
}
