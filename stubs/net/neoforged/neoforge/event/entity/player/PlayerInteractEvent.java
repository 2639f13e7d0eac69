// Stand-in for NeoForge's player interaction events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

public final class PlayerInteractEvent {
	private PlayerInteractEvent() {
	}

	public static class EntityInteract extends PlayerEvent implements ICancellableEvent {
		private final Entity target;
		private final ItemStack itemStack;
		private InteractionResult cancellationResult = InteractionResult.PASS;

		/**
		 * Takes the stack directly and has no hand, while NeoForge's event reads the stack from
		 * the player's hand.
		 */
		public EntityInteract(Player player, Entity target, ItemStack itemStack) {
			super(player);
			this.target = target;
			this.itemStack = itemStack;
		}

		public Entity getTarget() {
			return target;
		}

		public ItemStack getItemStack() {
			return itemStack;
		}

		public InteractionResult getCancellationResult() {
			return cancellationResult;
		}

		public void setCancellationResult(InteractionResult result) {
			cancellationResult = result;
		}
	}
}
