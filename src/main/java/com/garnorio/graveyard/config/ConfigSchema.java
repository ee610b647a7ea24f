package com.garnorio.graveyard.config;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The shape of {@code graveyard.json5}: its sections, its leaves with their defaults and limits.
 */
public final class ConfigSchema {
    /** The mobs that spawn on their own, each with a {@code mobs.<id>.spawn} section. */
    public static final List<String> FULL_MOB_IDS = List.of("crow", "ghoul", "reaper", "nightmare", "acolyte",
            "corrupted_vindicator", "corrupted_evoker");

    public static final ConfigSchema INSTANCE = new ConfigSchema();

    private final Section root;

    private ConfigSchema() {
        List<Node> mobs = new ArrayList<>();
        for (String id : FULL_MOB_IDS) {
            String spawn = "mobs." + id + ".spawn.";
            mobs.add(section("mobs." + id, flag("mobs." + id + ".enabled", true), section("mobs." + id + ".spawn",
                    integer(spawn + "weight", 10, 0, 1000),
                    integer(spawn + "minGroup", 1, 0, 64),
                    integer(spawn + "maxGroup", 3, 0, 64),
                    strings(spawn + "forbiddenBiomes", List.of()))));
        }
        root = section("",
                flag("chronicleInventoryButton", true),
                flag("chronicleToasts", true),
                flag("chroniclePagesInLoot", true),
                flag("crowsEatCrops", true),
                flag("smolderingBlocksInVillages", true),
                decimal("soundVolume", 1.0D, 0.0D, 1.0D),
                section("mobs", mobs.toArray(new Node[0])),
                section("hordes",
                        integer("hordes.minDistance", 32, 0, 512),
                        integer("hordes.maxDistance", 64, 0, 512)),
                section("behaviour",
                        section("behaviour.namelessHangedOffers",
                                integer("behaviour.namelessHangedOffers.min", 3, 0, 20),
                                integer("behaviour.namelessHangedOffers.max", 5, 0, 20)),
                        strings("behaviour.bloodCollectableEntities", List.of("entity.minecraft.villager",
                                "entity.minecraft.wandering_trader", "entity.minecraft.pillager",
                                "entity.minecraft.vindicator", "entity.minecraft.evoker", "entity.minecraft.witch"))));
    }

    public Section root() {
        return root;
    }

    /** A key of the file: a section or a leaf, named by the last part of its dotted path. */
    public interface Node {
        String path();

        default String name() {
            return path().substring(path().lastIndexOf('.') + 1);
        }
    }

    public record Section(String path, List<Node> children) implements Node {
    }

    public record Leaf(String path, Object defaultValue, Function<JsonElement, Coerced> coercer) implements Node {
        /** The value to keep for {@code element}: itself, a limit or the default. */
        public Coerced coerce(JsonElement element) {
            return coercer.apply(element);
        }
    }

    /** A coerced value; {@code exact} is false when it is not the value that was read. */
    public record Coerced(Object value, boolean exact) {
    }

    private static Section section(String path, Node... children) {
        return new Section(path, List.of(children));
    }

    private static Leaf flag(String path, boolean fallback) {
        return new Leaf(path, fallback, element -> element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean()
                ? new Coerced(element.getAsBoolean(), true) : new Coerced(fallback, false));
    }

    private static Leaf integer(String path, int fallback, int min, int max) {
        return new Leaf(path, fallback, element -> {
            double read = numberOf(element);
            // Not a number, or not a whole one: the default.
            if (read != Math.rint(read)) {
                return new Coerced(fallback, false);
            }
            int value = (int) Math.max(min, Math.min(max, read));
            return new Coerced(value, value == read);
        });
    }

    private static Leaf decimal(String path, double fallback, double min, double max) {
        return new Leaf(path, fallback, element -> {
            double read = numberOf(element);
            if (Double.isNaN(read)) {
                return new Coerced(fallback, false);
            }
            double value = Math.max(min, Math.min(max, read));
            return new Coerced(value, value == read);
        });
    }

    /** The number in {@code element}, or NaN when it holds none. */
    private static double numberOf(JsonElement element) {
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber() ? element.getAsDouble() : Double.NaN;
    }

    private static Leaf strings(String path, List<String> fallback) {
        return new Leaf(path, fallback, element -> {
            if (!element.isJsonArray()) {
                return new Coerced(fallback, false);
            }
            // Entries that are not strings are left out.
            List<String> value = new ArrayList<>();
            for (JsonElement entry : element.getAsJsonArray()) {
                if (entry.isJsonPrimitive() && entry.getAsJsonPrimitive().isString()) {
                    value.add(entry.getAsString());
                }
            }
            return new Coerced(List.copyOf(value), value.size() == element.getAsJsonArray().size());
        });
    }
}
