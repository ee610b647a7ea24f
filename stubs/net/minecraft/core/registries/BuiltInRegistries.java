// Stand-in for Minecraft's BuiltInRegistries: the game's registries, filled at start.
package net.minecraft.core.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, MappedRegistry<?>> BY_KEY = new HashMap<>();

    public static final MappedRegistry<Block> f_256975_ = create(Registries.f_256747_);
    public static final MappedRegistry<Item> f_257033_ = create(Registries.f_256913_);
    public static final MappedRegistry<EntityType<?>> f_256780_ = create(Registries.f_256939_);
    public static final MappedRegistry<SoundEvent> f_256894_ = create(Registries.f_256840_);
    public static final MappedRegistry<BlockEntityType<?>> f_257049_ = create(Registries.f_256922_);
    public static final MappedRegistry<ParticleType<?>> f_257034_ = create(Registries.f_256890_);
    public static final MappedRegistry<StructureProcessorType<?>> f_256841_ = create(Registries.f_257011_);
    public static final MappedRegistry<LootItemConditionType> f_256976_ = create(Registries.f_256976_);
    /** The game reads its biomes and placed features from data; the stand-in keeps them here. */
    public static final MappedRegistry<Biome> BIOME = create(Registries.f_256952_);
    public static final MappedRegistry<PlacedFeature> PLACED_FEATURE = create(Registries.f_256988_);
    /** Forge adds its own registries to the game's. */
    public static final MappedRegistry<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS);

    private BuiltInRegistries() {
    }

    private static <T> MappedRegistry<T> create(ResourceKey<? extends Registry<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        BY_KEY.put(key.location(), registry);
        return registry;
    }

    /** Every built-in registry, for the loader. */
    public static Collection<MappedRegistry<?>> registries() {
        // The values come in HashMap order, not in the order the registries were created.
        // Minecraft's BuiltInRegistries has no such method; it lists its registries through its
        // root registry, REGISTRY.
        return BY_KEY.values();
    }

    /** The built-in registry with that key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) BY_KEY.get(key.location());
    }
}
