/*
 * Ties the daily-boss key to AscensionConfig and ScalingService. The recharge cooldown follows the
 * config, timing uses world game time, and spawned bosses are scaled. Blacklisted bosses are
 * refused twice: by selected id before spawnBoss runs, and by actual type after it returns.
 * syncCooldown runs at construction, after loading and every 20 ticks.
 */
package de.dradazo.nixoof.dailyascension.mixin;

import com.pla.pladailyboss.entity.KeyEntity;
import com.pla.pladailyboss.enums.KeyEntityState;

import de.dradazo.nixoof.dailyascension.AscensionConfig;
import de.dradazo.nixoof.dailyascension.ScalingService;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = KeyEntity.class, remap = false)
public abstract class KeyEntityMixin {

	@Shadow
	private String activeBossDataId;

	@Shadow
	private UUID summonedMobId;

	@Shadow
	private long updatedStateTime;

	@Mutable
	@Shadow
	@Final
	private long rechargeCooldown;

	@Shadow
	@Final
	private static EntityDataAccessor<Long> RECHARGE_COOLDOWN;

	@Inject(method = "<init>", at = @At("TAIL"))
	private void nixoof$configureCooldown(EntityType<? extends Mob> type, Level level, CallbackInfo ci) {
		nixoof$syncCooldown();
	}

	@Inject(method = "tick", at = @At("HEAD"))
	private void nixoof$refreshCooldown(CallbackInfo ci) {
		KeyEntity self = (KeyEntity) (Object) this;
		// Resyncing every 20 ticks lets config changes reach keys that already exist.
		if (self.tickCount % 20 == 0) {
			nixoof$syncCooldown();
		}
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void nixoof$migrateWallClock(CompoundTag tag, CallbackInfo ci) {
		KeyEntity self = (KeyEntity) (Object) this;
		// A tick lasts 50 ms, so ticks times 50 gives the same millisecond scale the redirected
		// clock returns.
		long gameMillis = self.level().getGameTime() * 50L;
		// Alte Wall-Clock-Zeiten aus NBT auf Tickzeit normalisieren.
		if (updatedStateTime > gameMillis + 604_800_000L) {
			updatedStateTime = gameMillis;
		}
		nixoof$syncCooldown();
	}

	/**
	 * Each System.currentTimeMillis call in these five methods reads game-time milliseconds
	 * instead, so cooldowns advance only while the world ticks.
	 */
	@Redirect(method = {"startDisabledCooldownNow", "updateCooldownBossBar", "tick", "mobInteract", "setState"},
			at = @At(value = "INVOKE", target = "Ljava/lang/System;currentTimeMillis()J"))
	private long nixoof$useMinecraftTime() {
		return ((KeyEntity) (Object) this).level().getGameTime() * 50L;
	}

	/**
	 * Runs after the boss flags are applied, so scaling acts on the flagged mob.
	 */
	@Inject(method = "applyBossFlagsToMob", at = @At("TAIL"))
	private void nixoof$scaleStandardSpawn(Mob mob, CallbackInfo ci) {
		ScalingService.apply(mob, activeBossDataId);
	}

	@Inject(method = "processMob", at = @At("TAIL"))
	private void nixoof$scaleAddonSpawn(String selectedMobId, Mob mob, ServerPlayer player, CallbackInfo ci) {
		// Ohne gesetzte activeBossDataId wird selectedMobId verwendet.
		ScalingService.apply(mob, activeBossDataId == null || activeBossDataId.isBlank() ? selectedMobId : activeBossDataId);
	}

	@Inject(method = "spawnBoss", at = @At("HEAD"), cancellable = true)
	private void nixoof$rejectBlacklisted(Player player, String selectedMobId, CallbackInfoReturnable<Boolean> cir) {
		// Setting the return value at HEAD ends spawnBoss before anything spawns; false sends the
		// notice to chat, not the action bar.
		if (AscensionConfig.isBlacklisted(selectedMobId)) {
			player.displayClientMessage(Component.translatable("message.nixoof_daily_ascension.blacklisted", selectedMobId), false);
			cir.setReturnValue(false);
		}
	}

	@Inject(method = "spawnBoss", at = @At("RETURN"), cancellable = true)
	private void nixoof$rejectUnsafeSpawnResult(Player player, String selectedMobId, CallbackInfoReturnable<Boolean> cir) {
		KeyEntity self = (KeyEntity) (Object) this;
		// Only a successful spawn with a known summoned mob on a server level is checked further.
		if (!cir.getReturnValueZ() || summonedMobId == null || !(self.level() instanceof ServerLevel level)) {
			return;
		}

		Entity spawned = level.getEntity(summonedMobId);
		if (spawned == null) {
			return;
		}

		String actualId = BuiltInRegistries.ENTITY_TYPE.getKey(spawned.getType()).toString();
		// The spawned entity's own registry id is tested as well; an EnderDragon is always
		// rejected, whatever the blacklist says.
		if (!(spawned instanceof EnderDragon) && !AscensionConfig.isBlacklisted(actualId)) {
			return;
		}

		// Removes the mob and resets the summon, phase and water state, then returns to NORMAL so
		// no active boss remains.
		spawned.discard();
		self.setSummonedMobId(null);
		self.setSummonedMobRL("");
		self.setPhaseChain(List.of());
		self.setPhaseIndex(-1);
		self.setMultiPhaseBoss(false);
		self.stopAllWaterOps();
		self.setState(KeyEntityState.NORMAL);
		player.displayClientMessage(Component.translatable("message.nixoof_daily_ascension.blacklisted", actualId), false);
		cir.setReturnValue(false);
	}

	/**
	 * Writes the value to the field and to the synced entity data, so clients reading
	 * RECHARGE_COOLDOWN see the server's value.
	 */
	private void nixoof$syncCooldown() {
		rechargeCooldown = AscensionConfig.cooldownMilliseconds();
		KeyEntity self = (KeyEntity) (Object) this;
		self.getEntityData().set(RECHARGE_COOLDOWN, rechargeCooldown);
	}
}
