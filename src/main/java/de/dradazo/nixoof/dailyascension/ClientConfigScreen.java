package de.dradazo.nixoof.dailyascension;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Kept out of the mod class so that a dedicated server never loads the client's GUI classes. NeoForge's
 * generic screen edits every value of the registered config.
 */
final class ClientConfigScreen {
    private ClientConfigScreen() {
    }

    static void register(ModContainer container) {
        // ConfigurationScreen::new takes the mod container and the parent screen. LoadTest passes
        // a null parent.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
