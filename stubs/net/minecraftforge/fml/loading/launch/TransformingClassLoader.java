// Stand-in for Forge's transforming class loader: defines the game's classes and runs the mod's mixins on them.
package net.minecraftforge.fml.loading.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Classes of the game's packages (the stand-ins, the mod, its tests) are defined here, each passed
 * through the Mixin transformer; everything else (JDK, Mixin, JUnit, gson...) comes from the parent.
 * Usable as the system class loader: {@code -Djava.system.class.loader=} this class.
 */
public class TransformingClassLoader extends ClassLoader {
    private static final List<String> GAME = List.of("net.minecraft.", "com.mojang.", "software.bernie.",
            "com.garnorio.", "net.minecraftforge.", "dev.architectury.");
    private IMixinTransformer transformer;

    static {
        registerAsParallelCapable();
    }

    public TransformingClassLoader(ClassLoader parent) {
        super(parent);
    }

    private static boolean isGame(String name) {
        return !name.startsWith("net.minecraftforge.fml.loading.launch.") && GAME.stream().anyMatch(name::startsWith);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isGame(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                type = findClass(name);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes = classBytes(name);
        if (bytes == null || !isGame(name)) {
            throw new ClassNotFoundException(name);
        }
        bytes = transformer().transformClassBytes(name, name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The untransformed bytes of a class visible to the parent, or null. */
    byte[] classBytes(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** Sets up Mixin with the mod's mixin configs before the first game class is defined. */
    private synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            GameMixinService.loader = this;
            MixinBootstrap.init();
            for (String config : ModsToml.read(this).mixinConfigs()) {
                Mixins.addConfiguration(config);
            }
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            transformer = GameMixinService.factory.createTransformer();
        }
        return transformer;
    }

    /** Loads every mixin target not loaded yet, so that a mixin which fails to apply fails now. */
    public void applyAllMixins() {
        transformer().audit(MixinEnvironment.getCurrentEnvironment());
    }

    /** The loader the game runs in: this JVM's system loader when it is one, else a new one. */
    public static TransformingClassLoader get() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        return system instanceof TransformingClassLoader game ? game : Holder.INSTANCE;
    }

    private static final class Holder {
        static final TransformingClassLoader INSTANCE = new TransformingClassLoader(TransformingClassLoader.class.getClassLoader());
    }
}
