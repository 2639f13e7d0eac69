// Stand-in for the host: a dedicated server playing one round per boss ID.
package example;

import com.pla.pladailyboss.data.BossEntry;
import com.pla.pladailyboss.data.DailyBossLoader;
import com.pla.pladailyboss.entity.KeyEntity;

import de.dradazo.nixoof.dailyascension.AscensionData;
import de.dradazo.nixoof.dailyascension.NixOofDailyAscension;
import de.dradazo.nixoof.dailyascension.mixin.KeyEntityAccessor;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

public final class Example {
	private Example() {
	}

	public static void main(String[] bossIds) {
		new NixOofDailyAscension(BusBuilder.builder().build(), new ModContainer(NixOofDailyAscension.MOD_ID, Path.of("run/config")));
		MinecraftServer server = new MinecraftServer(Path.of("run/world"));
		var level = server.overworld();
		KeyEntity key = KeyEntity.TYPE.create(level);
		ServerPlayer player = new ServerPlayer(level);
		level.addFreshEntity(key);
		level.addFreshEntity(player);
		for (String id : bossIds) {
			DailyBossLoader.ENTRIES.add(new BossEntry(id));
		}
		player.setItemInHand(new ItemStack(Items.ENDER_EYE, bossIds.length));
		for (String ignored : bossIds) {
			player.interactOn(key);
			Mob boss = (Mob) level.getEntity(((KeyEntityAccessor) key).nixoof$getSummonedMobId());
			System.out.printf("%s: health %.1f, damage %.2f, armor %.2f%n", boss.getName().getString(), boss.getHealth(),
					boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), boss.getAttribute(Attributes.ARMOR).getBaseValue());
			boss.kill();
			level.tick();
			player.interactOn(key);
			System.out.println(player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
		}
		level.getDataStorage().save();
		AscensionData data = AscensionData.get(server);
		List.of(bossIds).stream().distinct().forEach(id -> System.out.println(id + ": " + data.victories(id) + " victories"));
	}
}
