// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	private final List<Component> messages = new ArrayList<>();
	private ItemStack mainHandItem = ItemStack.EMPTY;

	protected Player(Level level) {
		super(null, level);
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public void setItemInHand(ItemStack stack) {
		mainHandItem = stack;
	}

	/**
	 * Only stores the message and ignores actionBar, while Minecraft shows it to the player.
	 */
	public void displayClientMessage(Component message, boolean actionBar) {
		messages.add(message);
	}

	public List<Component> getReceivedMessages() {
		return messages;
	}

	public InteractionResult interactOn(Entity target) {
		PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(
				new PlayerInteractEvent.EntityInteract(this, target, mainHandItem));
		if (event.isCanceled()) {
			return event.getCancellationResult();
		}
		// Calls mobInteract directly, without Minecraft's Entity.interact step or its held-item
		// fallback.
		return target instanceof Mob mob ? mob.mobInteract(this) : InteractionResult.PASS;
	}

	public static class Abilities {
		public boolean instabuild;
	}
}
