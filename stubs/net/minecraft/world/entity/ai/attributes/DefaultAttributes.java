// Stand-in for Minecraft's DefaultAttributes: the attribute suppliers registered per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

public class DefaultAttributes {
    /**
     * Starts empty here; Minecraft's table already holds the vanilla mob types.
     */
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new ConcurrentHashMap<>();

    /** getSupplier */
    @Nullable
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        return SUPPLIERS.get(type);
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
