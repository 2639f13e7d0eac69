// Stand-in for a Minecraft level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
	private final boolean clientSide;
	private final List<Entity> entities = new ArrayList<>();
	private long gameTime;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public long getGameTime() {
		return gameTime;
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	/**
	 * A null box matches every entity here, while Minecraft's lookup needs a box.
	 */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return entities.stream().filter(entity -> !entity.isRemoved() && type.isInstance(entity)
				&& (box == null || box.intersects(entity.getBoundingBox()))).map(type::cast).toList();
	}

	public void tick() {
		gameTime++;
		getEntitiesOfClass(Entity.class, null).forEach(Entity::tick);
		entities.removeIf(Entity::isRemoved);
	}
}
