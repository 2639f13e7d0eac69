// Stand-in for FML's environment: the physical side, a dedicated server unless a caller says otherwise.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
	public static Dist dist = Dist.DEDICATED_SERVER;

	private FMLEnvironment() {
	}
}
