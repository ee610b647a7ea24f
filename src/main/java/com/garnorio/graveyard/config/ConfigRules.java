package com.garnorio.graveyard.config;

import java.util.List;

/**
 * Rules between config values that the schema cannot express.
 * <p>
 * These rules only ever raise a value to its lower bound, and record each raised path.
 * </p>
 */
final class ConfigRules {
    private ConfigRules() {
    }

    static void apply(ConfigValues values, List<String> reset) {
        for (String mob : ConfigSchema.FULL_MOB_IDS) {
            String prefix = "mobs." + mob + ".spawn.";
            int weight = values.integer(prefix + "weight");
            // A weight above zero spawns a group, and a group has at least one mob.
            int minGroup = raise(values, prefix + "minGroup", weight > 0 ? 1 : 0, reset);
            // maxGroup is compared with the already raised minGroup, so this order matters.
            raise(values, prefix + "maxGroup", minGroup, reset);
        }

        int minDistance = values.integer("hordes.minDistance");
        // Only the max is raised; a min is never lowered.
        raise(values, "hordes.maxDistance", minDistance, reset);

        int minOffers = values.integer("behaviour.namelessHangedOffers.min");
        raise(values, "behaviour.namelessHangedOffers.max", minOffers, reset);
    }

    /** Raises one value to its lower bound and returns the resulting value. */
    private static int raise(ConfigValues values, String path, int floor, List<String> reset) {
        int current = values.integer(path);
        if (current >= floor) {
            return current;
        }
        values.set(path, floor);
        reset.add(path);
        return floor;
    }
}
