/*
 * Mod entry point. The constructor registers the common config under its own TOML file name and
 * adds the config screen only on the client distribution. It then registers one AscensionEvents
 * instance on the game event bus, so its @SubscribeEvent methods receive death and interaction
 * events.
 */
package de.dradazo.nixoof.dailyascension;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(NixOofDailyAscension.MOD_ID)
public final class NixOofDailyAscension {
    public static final String MOD_ID = "nixoof_daily_ascension";

    public static final Logger LOGGER = LogUtils.getLogger();

    public NixOofDailyAscension(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, AscensionConfig.SPEC, "nixoof-daily-ascension.toml");
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientConfigScreen.register(container);
        }
        NeoForge.EVENT_BUS.register(new AscensionEvents());
    }
}
