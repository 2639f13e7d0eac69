// Stand-in for the Daily Boss key entity.
package com.pla.pladailyboss.entity;

import static com.pla.pladailyboss.enums.KeyEntityState.*;

import com.pla.pladailyboss.data.DailyBossLoader;
import com.pla.pladailyboss.enums.KeyEntityState;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class KeyEntity extends Mob {
	public static final EntityType<KeyEntity> TYPE = new EntityType<>(KeyEntity::new);

	private static final EntityDataAccessor<Long> RECHARGE_COOLDOWN = new EntityDataAccessor<>();

	/** Blank final so that javac does not inline it: a mixin sets it. */
	private final long rechargeCooldown;
	private KeyEntityState state = NORMAL;
	private long updatedStateTime;
	private String activeBossDataId;
	private UUID summonedMobId;
	private boolean multiPhaseBoss;

	public KeyEntity(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		rechargeCooldown = 86_400_000L;
		getEntityData().set(RECHARGE_COOLDOWN, rechargeCooldown);
	}

	@Override
	public InteractionResult mobInteract(Player player) {
		List<String> ids = state != NORMAL ? List.of()
				: DailyBossLoader.getListBasedOnKilledMob((ServerPlayer) player, ((ServerLevel) level()).getServer());
		if (ids.isEmpty()) {
			return InteractionResult.PASS;
		}
		return spawnBoss(player, ids.get(new Random().nextInt(ids.size()))) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
	}

	public boolean spawnBoss(Player player, String selectedMobId) {
		EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.tryParse(selectedMobId));
		if (type == null || !(type.create(level()) instanceof Mob mob)) {
			return false;
		}
		activeBossDataId = selectedMobId;
		processMob(selectedMobId, mob, (ServerPlayer) player);
		setState(DISAPPEARED);
		return true;
	}

	public void processMob(String selectedMobId, Mob mob, ServerPlayer player) {
		mob.setPos(getX(), getY(), getZ());
		level().addFreshEntity(mob);
		summonedMobId = mob.getUUID();
		applyBossFlagsToMob(mob);
	}

	private void applyBossFlagsToMob(Mob mob) {
	}

	@Override
	public void tick() {
		super.tick();
		if (state == DISAPPEARED && ((ServerLevel) level()).getEntity(summonedMobId) == null) {
			startDisabledCooldownNow();
		} else if (state == DISABLED && System.currentTimeMillis() - updatedStateTime >= rechargeCooldown) {
			setState(NORMAL);
		}
	}

	public void startDisabledCooldownNow() {
		summonedMobId = null;
		setState(DISABLED);
	}

	public void readAdditionalSaveData(CompoundTag tag) {
		state = KeyEntityState.valueOf(tag.getString("State"));
		updatedStateTime = tag.getLong("UpdatedStateTime");
	}

	public KeyEntityState getState() {
		return state;
	}

	public void setState(KeyEntityState state) {
		this.state = state;
		updatedStateTime = System.currentTimeMillis();
	}

	public void setSummonedMobId(UUID summonedMobId) {
		this.summonedMobId = summonedMobId;
	}

	/** Summon IDs, phase chains and the arena's water are not part of this stand-in. */
	public void setSummonedMobRL(String summonedMobRL) {
	}

	public void setPhaseChain(List<String> phaseChain) {
	}

	public void setPhaseIndex(int phaseIndex) {
	}

	public void setMultiPhaseBoss(boolean multiPhaseBoss) {
		this.multiPhaseBoss = multiPhaseBoss;
	}

	public void stopAllWaterOps() {
	}
}
