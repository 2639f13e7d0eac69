package de.dradazo.nixoof.dailyascension;

import net.neoforged.fml.loading.FMLLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Test classes load through the game loader, so the mixins are applied. */
public final class GameLoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // LoadTest checks this by requiring the key to be an instance of the mixin interface
        // KeyEntityAccessor.
        Thread.currentThread().setContextClassLoader(FMLLoader.gameLoader());
    }
}
