/*
 * Removes blacklisted bosses from two DailyBossLoader results by replacing each return value as
 * the method exits. The id list used to pick a boss is checked per id, and the BossEntry list
 * shown in the player's menu is checked per entry name. Both checks go through
 * AscensionConfig.isBlacklisted.
 */
package de.dradazo.nixoof.dailyascension.mixin;

import com.pla.pladailyboss.data.BossEntry;
import com.pla.pladailyboss.data.DailyBossLoader;

import de.dradazo.nixoof.dailyascension.AscensionConfig;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DailyBossLoader.class, remap = false)
public abstract class DailyBossLoaderMixin {

	@Inject(method = "getListBasedOnKilledMob", at = @At("RETURN"), cancellable = true)
	private static void nixoof$filterSelection(ServerPlayer player, MinecraftServer server, CallbackInfoReturnable<List<String>> cir) {
		// Entfernt blacklistete IDs kurz vor der Auswahl.
		cir.setReturnValue(cir.getReturnValue().stream().filter(id -> !AscensionConfig.isBlacklisted(id)).toList());
	}

	/**
	 * Menu entries are matched by their name field; if every entry is blacklisted, the menu
	 * receives an empty list.
	 */
	@Inject(method = "getBossEntriesForPlayer", at = @At("RETURN"), cancellable = true)
	private static void nixoof$filterMenu(ServerPlayer player, MinecraftServer server, CallbackInfoReturnable<List<BossEntry>> cir) {
		cir.setReturnValue(cir.getReturnValue().stream().filter(entry -> !AscensionConfig.isBlacklisted(entry.name)).toList());
	}
}
