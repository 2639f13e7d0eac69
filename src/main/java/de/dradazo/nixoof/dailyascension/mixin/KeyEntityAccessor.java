/*
 * Exposes KeyEntity's private summoned mob UUID, active boss data id and multi-phase flag as
 * getters, used by casting a KeyEntity to this interface.
 */
package de.dradazo.nixoof.dailyascension.mixin;

import com.pla.pladailyboss.entity.KeyEntity;

import java.util.UUID;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyEntity.class)
public interface KeyEntityAccessor {

	@Accessor("summonedMobId")
	UUID nixoof$getSummonedMobId();

	@Accessor("activeBossDataId")
	String nixoof$getActiveBossDataId();

	@Accessor("multiPhaseBoss")
	boolean nixoof$isMultiPhaseBoss();
}
