// Stand-in for Ender IO's alpha join warning.
package com.enderio.enderio;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class AlphaWarning {
	private AlphaWarning() {
	}

	@SubscribeEvent
	public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event) {
		event.getEntity().displayClientMessage(Component.literal("Ender IO is in alpha."), false);
	}
}
