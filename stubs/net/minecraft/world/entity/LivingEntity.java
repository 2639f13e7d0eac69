// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
	private final Map<Attributes, AttributeInstance> attributes = new EnumMap<>(Attributes.class);
	private float health;

	public LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
		for (Attributes attribute : Attributes.values()) {
			attributes.put(attribute, new AttributeInstance(attribute.defaultValue));
		}
		health = getMaxHealth();
	}

	public AttributeInstance getAttribute(Attributes attribute) {
		return attributes.get(attribute);
	}

	public float getMaxHealth() {
		return (float) getAttribute(Attributes.MAX_HEALTH).getBaseValue();
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.min(health, getMaxHealth());
	}

	/**
	 * Always discards after posting the death event; Minecraft kills through damage, and a
	 * cancelled death event keeps the entity alive.
	 */
	public void kill() {
		NeoForge.EVENT_BUS.post(new LivingDeathEvent(this));
		discard();
	}
}
