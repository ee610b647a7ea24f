// Stand-in for Minecraft's loot Deserializers: reads a loot condition by its registered "condition" type.
package net.minecraft.world.level.storage.loot;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public final class Deserializers {
    private Deserializers() {
    }

    public static GsonBuilder createConditionSerializer() {
        // This stub only reads conditions, while Minecraft's builder also writes them back to JSON
        // and adapts other loot types.
        return new GsonBuilder().registerTypeHierarchyAdapter(LootItemCondition.class,
                (JsonDeserializer<LootItemCondition>) (json, type, context) -> {
                    String name = json.getAsJsonObject().get("condition").getAsString();
                    LootItemConditionType conditionType = BuiltInRegistries.f_256976_.m_7745_(new ResourceLocation(name));
                    if (conditionType == null) {
                        throw new JsonParseException("Unknown loot condition " + name);
                    }
                    return conditionType.serializer().m_7561_(json.getAsJsonObject(), context);
                });
    }
}
