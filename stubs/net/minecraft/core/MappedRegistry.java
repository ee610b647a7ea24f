// Stand-in for Minecraft's MappedRegistry: an ordered map of ids to values and a map of tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    private final Map<ResourceLocation, Set<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    @Override
    public void register(ResourceLocation id, T value) {
        // A repeated id or value simply overwrites here; Minecraft's registry refuses duplicates
        // with an IllegalStateException and refuses any registration once frozen.
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return m_7745_(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return m_7981_(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> m_6566_() {
        return byId.keySet();
    }

    /** Binds a tag to its values, as the game does when it loads the tag files. */
    public void bindTag(ResourceLocation tag, Set<T> values) {
        tags.put(tag, values);
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag.location(), Set.of()).contains(value);
    }

    public Collection<T> tagValues(TagKey<T> tag) {
        return tags.getOrDefault(tag.location(), Set.of());
    }

    @Override
    public Iterable<Holder<T>> m_206058_(TagKey<T> tag) {
        List<Holder<T>> holders = new ArrayList<>();
        for (T value : tagValues(tag)) {
            // Tag members come back as direct holders, with no key and in no tag; Minecraft
            // returns the registry's reference holders, which carry both.
            holders.add(Holder.m_205709_(value));
        }
        return holders;
    }

    @Override
    public Holder<T> m_246971_(ResourceKey<T> id) {
        T value = m_7745_(id.m_135782_());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key + ": " + id);
        }
        return new Holder<>() {
            @Override
            public T m_203334_() {
                return value;
            }

            @Override
            public boolean m_203656_(TagKey<T> tag) {
                return isInTag(tag, value);
            }

            @Override
            public Optional<ResourceKey<T>> m_203543_() {
                return Optional.of(id);
            }
        };
    }

    @Override
    public Stream<Holder<T>> m_203611_() {
        return List.copyOf(byId.keySet()).stream().map(id -> m_246971_(ResourceKey.m_135785_(key, id)));
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
