// Stand-in for Forge's FMLLoader: a production run is one started with -Dfml.production=true.
package net.minecraftforge.fml.loading;

public final class FMLLoader {
    private FMLLoader() {
    }

    public static boolean isProduction() {
        return Boolean.getBoolean("fml.production");
    }
}
