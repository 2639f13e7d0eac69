/*
 * Checks that the mod loads on both sides. As first built, it writes its config, registers no
 * config screen, applies the key mixin and handles the eye reset event. After the dist is switched
 * to CLIENT, a freshly built mod offers NeoForge's configuration screen.
 */
package de.dradazo.nixoof.dailyascension;

import static org.junit.jupiter.api.Assertions.*;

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

class LoadTest extends GameTest {
    @Test
    void loadsOnServerAndClient() {
        assertTrue(Files.exists(CONFIG.resolve("nixoof-daily-ascension.toml")));
        assertTrue(CONTAINER.getCustomExtension(IConfigScreenFactory.class).isEmpty());
        assertInstanceOf(KeyEntityAccessor.class, key);
        key.setState(KeyEntityState.DISABLED);
        assertTrue(interact(new ItemStack(Items.ENDER_EYE, 1)).isCanceled());

        FMLEnvironment.dist = Dist.CLIENT;
        // A new container is needed because the screen factory is registered while the mod is
        // being constructed.
        ModContainer client = new ModContainer(NixOofDailyAscension.MOD_ID, newFolder());
        new NixOofDailyAscension(BusBuilder.builder().build(), client);
        assertInstanceOf(ConfigurationScreen.class,
                client.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(client, null));
    }
}
