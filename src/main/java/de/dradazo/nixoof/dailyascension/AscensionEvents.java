/*
 * Handles two game events around Daily Boss key entities. When a living entity dies on the server,
 * the key that summoned it is found nearby and a victory is added to that boss's saved count,
 * which raises the rank ScalingService applies next. When a player right-clicks a key with the
 * configured reset item, the key's summon and phase state is cleared and the key returns to
 * NORMAL, subject to the active-fight setting.
 */
package de.dradazo.nixoof.dailyascension;

import com.pla.pladailyboss.entity.KeyEntity;
import com.pla.pladailyboss.enums.KeyEntityState;

import de.dradazo.nixoof.dailyascension.mixin.KeyEntityAccessor;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class AscensionEvents {
    @SubscribeEvent
    public void onBossDefeated(LivingDeathEvent event) {
        LivingEntity defeated = event.getEntity();
        if (!(defeated.level() instanceof ServerLevel level)) {
            return;
        }

        // Only the mob summoned by a nearby key counts as a victory; keys running a
        // multi-phase boss are skipped.
        KeyEntity summoner = null;
        // Only keys whose box overlaps the dead mob's bounding box, grown by 64 blocks on every
        // side, are checked, so a key farther away gets no credit.
        for (KeyEntity key : level.getEntitiesOfClass(KeyEntity.class, defeated.getBoundingBox().inflate(64.0D))) {
            KeyEntityAccessor candidate = (KeyEntityAccessor) key;
            if (defeated.getUUID().equals(candidate.nixoof$getSummonedMobId()) && !candidate.nixoof$isMultiPhaseBoss()) {
                summoner = key;
                break;
            }
        }
        if (summoner == null) {
            return;
        }

        KeyEntityAccessor accessor = (KeyEntityAccessor) summoner;

        // The id falls back in order: first the key's active boss data id, then the tag written by
        // ScalingService.apply, then the entity type's registry name. This way a victory is still
        // recorded when the earlier sources are blank.
        String bossId = accessor.nixoof$getActiveBossDataId();
        if (bossId == null || bossId.isBlank()) {
            bossId = defeated.getPersistentData().getString(ScalingService.TAG_BOSS_ID);
        }
        if (bossId == null || bossId.isBlank()) {
            bossId = BuiltInRegistries.ENTITY_TYPE.getKey(defeated.getType()).toString();
        }

        long victories = AscensionData.get(level.getServer()).recordVictory(bossId);
        NixOofDailyAscension.LOGGER.info("Daily Boss {} defeated; next arena rank is {}", bossId, victories);
    }

    @SubscribeEvent
    public void onResetKeyUsed(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof KeyEntity key) || key.level().isClientSide()) {
            return;
        }

        ItemStack held = event.getItemStack();
        ResourceLocation heldId = BuiltInRegistries.ITEM.getKey(held.getItem());
        ResourceLocation configuredId = ResourceLocation.tryParse(AscensionConfig.RESET_KEY.get());
        // If the configured id cannot be parsed, it matches nothing, and no item acts as the reset
        // key.
        if (configuredId == null || !configuredId.equals(heldId)) {
            return;
        }

        // DISAPPEARED counts as a running fight. When such fights may not be reset, the click is
        // cancelled with FAIL and the player sees a status message.
        boolean activeFight = key.getState() == KeyEntityState.DISAPPEARED;
        if (activeFight && !AscensionConfig.RESET_ACTIVE_FIGHTS.get()) {
            event.getEntity().displayClientMessage(
                    Component.translatable("message.nixoof_daily_ascension.active_fight"),
                    true
            );
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
            return;
        }

        // Any other state besides DISABLED or an allowed active fight returns without cancelling,
        // so the normal key interaction still runs.
        if (key.getState() != KeyEntityState.DISABLED && !activeFight) {
            return;
        }
        // Clearing the summoned mob id means a later death of the old mob no longer matches this
        // key in onBossDefeated.
        key.setSummonedMobId(null);
        key.setSummonedMobRL("");
        key.setPhaseChain(List.of());
        key.setPhaseIndex(-1);
        key.setMultiPhaseBoss(false);
        key.stopAllWaterOps();
        key.setState(KeyEntityState.NORMAL);

        // Players with instabuild, as in creative mode, keep the item.
        if (AscensionConfig.CONSUME_RESET_KEY.get() && !event.getEntity().getAbilities().instabuild) {
            held.shrink(1);
        }

        ServerLevel level = (ServerLevel) key.level();
        level.sendParticles(ParticleTypes.ENCHANT, key.getX(), key.getY() + 1.5D, key.getZ(), 32, 0.8D, 1.0D, 0.8D, 0.1D);
        level.playSound(null, key.blockPosition(), SoundEvents.TRIAL_SPAWNER_OPEN_SHUTTER, SoundSource.BLOCKS, 1.0F, 1.1F);
        event.getEntity().displayClientMessage(
                Component.translatable("message.nixoof_daily_ascension.cooldown_reset"),
                true
        );
        // Cancelling with SUCCESS stops further handling of this click once the reset is done.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }
}
