package de.dradazo.nixoof.dailyascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pla.pladailyboss.enums.KeyEntityState;

import de.dradazo.nixoof.dailyascension.mixin.KeyEntityAccessor;

import java.nio.file.Files;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadsOnServerAndClient() {
        TestGame game = new TestGame();
        assertTrue(Files.exists(TestGame.CONFIG.resolve("nixoof-daily-ascension.toml")));
        assertTrue(TestGame.CONTAINER.getCustomExtension(IConfigScreenFactory.class).isEmpty());
        assertInstanceOf(KeyEntityAccessor.class, game.key);
        game.key.setState(KeyEntityState.DISABLED);
        game.player.setItemInHand(new ItemStack(Items.ENDER_EYE, 1));
        game.player.interactOn(game.key);
        assertEquals(KeyEntityState.NORMAL, game.key.getState());

        FMLEnvironment.dist = Dist.CLIENT;
        ModContainer client = new ModContainer(NixOofDailyAscension.MOD_ID, TestGame.newFolder());
        new NixOofDailyAscension(BusBuilder.builder().build(), client);
        assertInstanceOf(ConfigurationScreen.class,
                client.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(client, null));
    }
}
