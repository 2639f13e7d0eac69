// Stand-in for Minecraft's mob.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	public Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	public InteractionResult mobInteract(Player player) {
		return InteractionResult.PASS;
	}
}
