// Stand-in for Minecraft's StateDefinition: an owner's properties and its canonical states.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final Function<Map<Property<?>, Comparable<?>>, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(List<Property<?>> properties, Function<Map<Property<?>, Comparable<?>>, S> factory) {
        this.properties = properties;
        this.factory = factory;
    }

    /** getProperties */
    public Collection<Property<?>> m_61092_() {
        return properties;
    }

    /** any: the state with each property at its first value */
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties)
            values.put(property, property.m_6908_().iterator().next());
        return state(values);
    }

    /** The one state with these values, so equal states are the same object as in the game. */
    public S state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> factory.apply(Map.copyOf(v)));
    }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        /** add */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(List.copyOf(properties), factory);
        }
    }
}
