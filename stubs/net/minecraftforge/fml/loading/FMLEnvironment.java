// Stand-in for Forge's FMLEnvironment: the physical side the game runs as, -Dfml.dist (CLIENT by default).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = Dist.valueOf(System.getProperty("fml.dist", Dist.CLIENT.name()));

    private FMLEnvironment() {
    }
}
