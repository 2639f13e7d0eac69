/*
 * Hides EnderIO's alpha warning on player login by cancelling AlphaWarning.playerJoin at its
 * start.
 */
package de.dradazo.nixoof.dailyascension.mixin;

import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.enderio.enderio.AlphaWarning", remap = false)
public abstract class EnderIOAlphaWarningMixin {

	@Inject(method = "playerJoin", at = @At("HEAD"), cancellable = true, remap = false)
	private static void nixoof$hideAlphaJoinWarning(PlayerEvent.PlayerLoggedInEvent event, CallbackInfo callbackInfo) {
		// Cancelling at HEAD skips the whole handler.
		callbackInfo.cancel();
	}
}
