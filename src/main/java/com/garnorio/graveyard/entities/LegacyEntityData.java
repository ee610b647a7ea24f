/*
 * Converts mob save data written in an older layout into the current one while the mob loads. read
 * is the entry point and does nothing once a Graveyard data version is present; write stores that
 * version so converted data is not converted again. Each step (custom name, equipment, drop
 * chances, leash, attributes, effects) first checks for the current-format key and returns when it
 * is found, so data that is already current wins. Attributes and effects are rebuilt as
 * current-format tags and then decoded with the game codecs. convertAttributes, convertEffect and
 * storedCustomName are public so other code can reuse the same rules.
 */
package com.garnorio.graveyard.entities;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.util.LegacyItemStacks;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2495;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_5699;
import net.minecraft.class_6903;
import net.minecraft.class_7225;
import net.minecraft.class_8824;
import net.minecraft.class_9817;

import org.jetbrains.annotations.Nullable;

public final class LegacyEntityData {
    /**
     * Order matters: the n-th entry of HandItems and HandDropChances goes to the n-th slot here.
     */
    private static final List<class_1304> HAND_SLOTS = List.of(
            class_1304.field_6173,
            class_1304.field_6171
    );
    /**
     * Same positional rule for ArmorItems and ArmorDropChances, four entries at most.
     */
    private static final List<class_1304> ARMOR_SLOTS = List.of(
            class_1304.field_6166,
            class_1304.field_6172,
            class_1304.field_6174,
            class_1304.field_6169
    );
    /**
     * Maps legacy modifier UUIDs to namespaced ids; modifier() adds the minecraft: prefix. Several
     * UUIDs share one id, and UUID.fromString accepts either letter case, so mixed-case strings
     * compare by value.
     */
    private static final Map<UUID, String> MODIFIER_IDS_BY_UUID = Map.ofEntries(
            modifier("736565d2-e1a7-403d-a3f8-1aeb3e302542", "creative_mode_block_range"),
            modifier("98491ef6-97b1-4584-ae82-71a8cc85cf73", "creative_mode_entity_range"),
            modifier("91AEAA56-376B-4498-935B-2F7F68070635", "effect.speed"),
            modifier("7107DE5E-7CE8-4030-940E-514C1F160890", "effect.slowness"),
            modifier("AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", "effect.haste"),
            modifier("55FCED67-E92A-486E-9800-B47F202C4386", "effect.mining_fatigue"),
            modifier("648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", "effect.strength"),
            modifier("C0105BF3-AEF8-46B0-9EBC-92943757CCBE", "effect.jump_boost"),
            modifier("22653B89-116E-49DC-9B6B-9971489B5BE5", "effect.weakness"),
            modifier("5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", "effect.health_boost"),
            modifier("EAE29CF0-701E-4ED6-883A-96F798F3DAB5", "effect.absorption"),
            modifier("03C3C89D-7037-4B42-869F-B146BCB64D2E", "effect.luck"),
            modifier("CC5AF142-2BD2-4215-B636-2605AED11727", "effect.unluck"),
            modifier("6555be74-63b3-41f1-a245-77833b3c2562", "evil"),
            modifier("1eaf83ff-7207-4596-b37a-d7a07b3ec4ce", "powder_snow"),
            modifier("662A6B8D-DA3E-4C1C-8813-96EA6097278D", "sprinting"),
            modifier("020E0DFB-87AE-4653-9556-831010E291A0", "attacking"),
            modifier("766bfa64-11f3-11ea-8d71-362b9e155667", "baby"),
            modifier("7E0292F2-9434-48D5-A29F-9583AF7DF27F", "covered"),
            modifier("9e362924-01de-4ddd-a2b2-d0f7a405a174", "suffocating"),
            modifier("5CD17E52-A79A-43D3-A529-90FDE04B181E", "drinking"),
            modifier("B9766B59-9566-4402-BC1F-2EE2A276D836", "baby"),
            modifier("49455A49-7EC5-45BA-B886-3B90B23A1718", "attacking"),
            modifier("845DB27C-C624-495F-8C9F-6020A9A58B6B", "armor.boots"),
            modifier("D8499B04-0E66-4726-AB29-64469D734E0D", "armor.leggings"),
            modifier("9F3D476D-C118-4544-8365-64846904B48E", "armor.chestplate"),
            modifier("2AD3F246-FEE1-4E67-B886-69FD380BB150", "armor.helmet"),
            modifier("C1C72771-8B8E-BA4A-ACE0-81A93C8928B2", "armor.body"),
            modifier("b572ecd2-ac0c-4071-abde-9594af072a37", "enchantment.fire_protection"),
            modifier("40a9968f-5c66-4e2f-b7f4-2ec2f4b3e450", "enchantment.blast_protection"),
            modifier("07a65791-f64d-4e79-86c7-f83932f007ec", "enchantment.respiration"),
            modifier("60b1b7db-fffd-4ad0-817c-d6c6a93d8a45", "enchantment.aqua_affinity"),
            modifier("11dc269a-4476-46c0-aff3-9e17d7eb6801", "enchantment.depth_strider"),
            modifier("87f46a96-686f-4796-b035-22e16ee9e038", "enchantment.soul_speed"),
            modifier("b9716dbd-50df-4080-850e-70347d24e687", "enchantment.soul_speed"),
            modifier("92437d00-c3a7-4f2e-8f6c-1f21585d5dd0", "enchantment.swift_sneak"),
            modifier("5d3d087b-debe-4037-b53e-d84f3ff51f17", "enchantment.sweeping_edge"),
            modifier("3ceb37c0-db62-46b5-bd02-785457b01d96", "enchantment.efficiency"),
            modifier("CB3F55D3-645C-4F38-A497-9C13A33DB5CF", "base_attack_damage"),
            modifier("FA233E1C-4180-4865-B01B-BCCE9785ACA3", "base_attack_speed")
    );
    /**
     * Fallback for modifiers whose UUID is unknown, matched on the legacy Name; the values here
     * already carry their namespace.
     */
    private static final Map<String, String> MODIFIER_IDS_BY_NAME = Map.of(
            "Random spawn bonus", "minecraft:random_spawn_bonus",
            "Random zombie-spawn bonus", "minecraft:zombie_random_spawn_bonus",
            "Leader zombie bonus", "minecraft:leader_zombie_bonus",
            "Zombie reinforcement callee charge", "minecraft:reinforcement_callee_charge",
            "Zombie reinforcement caller charge", "minecraft:reinforcement_caller_charge"
    );
    /**
     * Prefixes stripped from minecraft: attribute ids by attributeId, checked in this order.
     */
    private static final List<String> ATTRIBUTE_PREFIXES = List.of(
            "generic.",
            "horse.",
            "player.",
            "zombie."
    );
    /**
     * Indexed by the legacy integer Operation: 0 gives add_value, 1 add_multiplied_base, 2
     * add_multiplied_total.
     */
    private static final List<String> OPERATIONS = List.of(
            "add_value",
            "add_multiplied_base",
            "add_multiplied_total"
    );
    /**
     * Position is the legacy numeric effect Id minus one, so Id 1 is speed and Id 33 is darkness.
     */
    private static final List<String> EFFECT_IDS = List.of(
            "speed",
            "slowness",
            "haste",
            "mining_fatigue",
            "strength",
            "instant_health",
            "instant_damage",
            "jump_boost",
            "nausea",
            "regeneration",
            "resistance",
            "fire_resistance",
            "water_breathing",
            "invisibility",
            "blindness",
            "night_vision",
            "hunger",
            "weakness",
            "poison",
            "wither",
            "health_boost",
            "absorption",
            "saturation",
            "glowing",
            "levitation",
            "luck",
            "unluck",
            "slow_falling",
            "conduit_power",
            "dolphins_grace",
            "bad_omen",
            "hero_of_the_village",
            "darkness"
    );
    /**
     * Legacy key to current key for effect fields; each maps to a distinct key, so iteration order
     * does not affect the result.
     */
    private static final Map<String, String> EFFECT_RENAMES = Map.of(
            "Amplifier", "amplifier",
            "Duration", "duration",
            "Ambient", "ambient",
            "ShowParticles", "show_particles",
            "ShowIcon", "show_icon"
    );

    private LegacyEntityData() {
    }

    /**
     * Stores the data version that read checks, so data saved here is skipped by the conversion.
     */
    public static void write(class_11372 output) {
        LegacyItemStacks.writeDataVersion(output);
    }

    public static void read(class_1308 mob, class_11368 input) {
        // Only data saved without a Graveyard data version needs converting
        if (LegacyItemStacks.readDataVersion(input) != -1) {
            return;
        }

        // The name is read first and on its own; a failure in any later step does not affect it.
        readCustomName(mob, input);
        readEquipment(mob, input);
        readDropChances(mob, input, "HandDropChances", HAND_SLOTS);
        readDropChances(mob, input, "ArmorDropChances", ARMOR_SLOTS);
        mob.field_6017 = input.method_71423("FallDistance", 0.0f);
        mob.method_5937(input.method_71433("LeftHanded", false));
        readLeash(mob, input);
        // Attributes come before Health so the health value is applied after the converted
        // attributes are in place.
        boolean attributesApplied = readAttributes(mob, input);
        readEffects(mob, input);
        // Health is only restored when attributes were applied; otherwise it is left as loaded.
        // The default is the value of method_6063.
        if (attributesApplied) {
            mob.method_6033(input.method_71423("Health", mob.method_6063()));
        }
    }

    /**
     * Reads a custom name straight from an entity tag without a loaded mob. Returns null when
     * CustomName is absent or cannot be decoded.
     */
    @Nullable
    public static class_2561 storedCustomName(class_7225.class_7874 registries, class_2487 entity) {
        class_2520 name = entity.method_10580("CustomName");
        if (name == null) {
            return null;
        }
        // Only a class_2519 value in a tag with no GraveyardDataVersion is treated as legacy JSON
        // text; anything else goes through the codec with NBT ops.
        if (name instanceof class_2519 && !entity.method_10545("GraveyardDataVersion")) {
            return parseJson(registries, name.method_68658().orElse(""));
        }
        return class_8824.field_46597.parse(registries.method_57093(class_2509.field_11560), name).result().orElse(null);
    }

    /**
     * Parses JSON text into a component. Returns null on malformed JSON or when the codec has no
     * result, never throwing for either.
     */
    @Nullable
    private static class_2561 parseJson(class_7225.class_7874 registries, String json) {
        try {
            return class_8824.field_46597.parse(registries.method_57093(JsonOps.INSTANCE), JsonParser.parseString(json)).result().orElse(null);
        } catch (JsonParseException exception) {
            return null;
        }
    }

    /**
     * Skipped when method_60955 already returns something or the current lowercase leash key
     * exists, so a new-format leash is never overwritten.
     */
    private static void readLeash(class_1308 mob, class_11368 input) {
        if (mob.method_60955() != null || input.method_71426("leash", class_5699.field_60980).isPresent()) {
            return;
        }

        class_2520 converted = input.method_71426("Leash", class_5699.field_60980)
                .map(LegacyEntityData::convertLeash)
                .orElse(null);
        if (converted == null) {
            return;
        }

        // The converted tag is decoded with the registry-aware NBT ops; a decode failure leaves
        // the mob untouched.
        class_9817.class_9818.field_56648.parse(input.method_71414().method_57093(class_2509.field_11560), converted)
                .result()
                .ifPresent(mob::method_60960);
    }

    /**
     * A compound with UUID passes through unchanged. A compound with X, Y and Z becomes a
     * three-int array, e.g. {X:10,Y:64,Z:-3} gives [10,64,-3]. Any other shape returns null and no
     * leash is restored.
     */
    @Nullable
    private static class_2520 convertLeash(class_2520 leash) {
        if (leash instanceof class_2487 compound) {
            if (compound.method_10545("UUID")) {
                return compound;
            }
            // All three keys must exist; the 0 defaults only apply when a key exists with an
            // unreadable type.
            if (compound.method_10545("X") && compound.method_10545("Y") && compound.method_10545("Z")) {
                return new class_2495(new int[] {
                        compound.method_68083("X", 0),
                        compound.method_68083("Y", 0),
                        compound.method_68083("Z", 0)
                });
            }
            return null;
        }
        return null;
    }

    /**
     * Legacy names were stored as JSON text. If parseJson returns null, the raw string is used
     * through method_43470 so the name is not lost.
     */
    private static void readCustomName(class_1308 mob, class_11368 input) {
        class_2520 stored = input.method_71426("CustomName", class_5699.field_60980).orElse(null);
        // A non-class_2519 value is left for the normal loading path.
        if (!(stored instanceof class_2519)) {
            return;
        }

        String text = stored.method_68658().orElse("");
        class_2561 parsed = parseJson(input.method_71414(), text);
        mob.method_5665(parsed != null ? parsed : class_2561.method_43470(text));
    }

    /**
     * Runs only when no current equipment key exists. When called from read, declared is always -1
     * because read returned earlier for any other version.
     */
    private static void readEquipment(class_1308 mob, class_11368 input) {
        if (input.method_71420("equipment").isPresent()) {
            return;
        }

        int declared = LegacyItemStacks.readDataVersion(input);
        applyStacks(mob, input, declared, "HandItems", HAND_SLOTS);
        applyStacks(mob, input, declared, "ArmorItems", ARMOR_SLOTS);
    }

    /**
     * Assigns list entries to slots by position. Entries past the slot count are ignored, and an
     * empty stack is skipped but still uses its index. For example, HandItems [{}, shield] leaves
     * the first hand slot alone and puts the shield in the second.
     */
    private static void applyStacks(class_1308 mob, class_11368 input, int declared, String key, List<class_1304> slots) {
        int index = 0;
        for (class_2487 stackTag : input.method_71437(key, class_2487.field_25128)) {
            if (index >= slots.size()) {
                return;
            }
            class_1799 stack = LegacyItemStacks.parse(input.method_71414(), stackTag, declared);
            if (!stack.method_7960()) {
                mob.method_5673(slots.get(index), stack);
            }
            index++;
        }
    }

    /**
     * Same positional mapping as applyStacks: five armor values set only the four slots and drop
     * the fifth.
     */
    private static void readDropChances(class_1308 mob, class_11368 input, String key, List<class_1304> slots) {
        int index = 0;
        for (float chance : input.method_71437(key, Codec.FLOAT)) {
            if (index >= slots.size()) {
                return;
            }
            mob.method_5946(slots.get(index), chance);
            index++;
        }
    }

    /**
     * Builds one MODIFIER_IDS_BY_UUID entry; an invalid UUID string would throw while the class is
     * being initialised.
     */
    private static Map.Entry<UUID, String> modifier(String uuid, String id) {
        return Map.entry(UUID.fromString(uuid), "minecraft:" + id);
    }

    /**
     * Returns whether any attributes were applied, which decides whether read restores Health.
     */
    private static boolean readAttributes(class_1308 mob, class_11368 input) {
        // Does nothing when method_37908().field_9236 is true, so Health is not restored either.
        if (mob.method_37908().field_9236) {
            return false;
        }
        class_2520 current = input.method_71426("attributes", class_5699.field_60980).orElse(null);
        // With the current key present, only ids that still carry an old prefix are rewritten. If
        // none need it, nothing is applied and false is returned.
        if (current != null) {
            class_2499 renamed = current instanceof class_2499 list ? withUnprefixedIds(list) : null;
            return renamed != null && applyAttributes(mob, input, renamed);
        }

        // Legacy Attributes is collected into a list first so an empty or missing list can return
        // false before any conversion.
        List<class_2487> legacy = new ArrayList<>();
        input.method_71437("Attributes", class_2487.field_25128).forEach(legacy::add);
        if (legacy.isEmpty()) {
            return false;
        }
        return applyAttributes(mob, input, convertAttributes(legacy));
    }

    /**
     * Each entry is decoded on its own, so one unreadable attribute is logged and skipped without
     * losing the rest. Returns true only when at least one entry decoded.
     */
    private static boolean applyAttributes(class_1308 mob, class_11368 input, class_2499 attributes) {
        class_6903<class_2520> ops = input.method_71414().method_57093(class_2509.field_11560);
        List<class_1324.class_11345> packed = new ArrayList<>();
        for (class_2520 attribute : attributes) {
            class_1324.class_11345.field_60357.parse(ops, attribute)
                    .resultOrPartial(error -> Graveyard.getLogger().warn("Skipping unreadable attribute: {}", error))
                    .ifPresent(packed::add);
        }
        if (packed.isEmpty()) {
            return false;
        }
        mob.method_6127().method_71381(packed);
        return true;
    }

    /**
     * Keeps only compound entries whose id changes. For example, minecraft:generic.max_health
     * becomes minecraft:max_health and is kept, while minecraft:max_health is unchanged and
     * dropped. Returns null when nothing was kept.
     */
    @Nullable
    private static class_2499 withUnprefixedIds(class_2499 attributes) {
        class_2499 renamed = new class_2499();
        for (class_2520 entry : attributes) {
            if (entry instanceof class_2487 attribute) {
                String id = attribute.method_68564("id", "");
                String unprefixed = attributeId(id);
                // Comparing with ensureNamespaced(id) rather than id means that only adding the
                // namespace does not count as a change.
                if (!id.isEmpty() && !unprefixed.equals(ensureNamespaced(id))) {
                    class_2487 copy = attribute.method_10553();
                    copy.method_10582("id", unprefixed);
                    renamed.add(copy);
                }
            }
        }
        return renamed.isEmpty() ? null : renamed;
    }

    /**
     * Converts each legacy compound to the current shape: Name to id via attributeId, Base to
     * base, Modifiers to modifiers. Absent Base or Modifiers stay absent instead of getting
     * defaults.
     */
    public static class_2499 convertAttributes(List<class_2487> legacy) {
        class_2499 converted = new class_2499();

        for (class_2487 attribute : legacy) {
            class_2487 result = new class_2487();
            result.method_10582("id", attributeId(attribute.method_68564("Name", "")));
            if (attribute.method_10545("Base")) {
                result.method_10549("base", attribute.method_68563("Base", 0.0));
            }
            if (attribute.method_10545("Modifiers")) {
                result.method_10566("modifiers", convertModifiers(attribute.method_68569("Modifiers")));
            }
            converted.add(result);
        }

        return converted;
    }

    /**
     * Namespaces the name, then strips the first matching prefix, only under minecraft:. For
     * example, generic.movement_speed gives minecraft:movement_speed, while othermod:generic.speed
     * is returned as is.
     */
    private static String attributeId(String name) {
        String id = ensureNamespaced(name);
        if ("minecraft:horse.jump_strength".equals(id)) {
            id = "minecraft:generic.jump_strength";
        }
        for (String prefix : ATTRIBUTE_PREFIXES) {
            String namespaced = "minecraft:" + prefix;
            if (id.startsWith(namespaced)) {
                return "minecraft:" + id.substring(namespaced.length());
            }
        }
        return id;
    }

    /**
     * An id with any colon is taken as already namespaced.
     */
    private static String ensureNamespaced(String id) {
        return id.indexOf(':') < 0 ? "minecraft:" + id : id;
    }

    /**
     * Builds current modifiers keyed by id. The LinkedHashMap keeps first-insertion order, and put
     * on an existing key replaces the value but keeps its position.
     */
    private static class_2499 convertModifiers(class_2499 legacy) {
        Map<String, class_2487> modifiersById = new LinkedHashMap<>();

        for (class_2520 entry : legacy) {
            if (!(entry instanceof class_2487 modifier)) {
                continue;
            }

            // The UUID comes from a four-int array; a missing or wrong-length value gives null and
            // falls through to the name lookup.
            UUID uuid = readUuid(modifier.method_10561("UUID").orElse(new int[0]));
            String idByUuid = uuid == null ? null : MODIFIER_IDS_BY_UUID.get(uuid);
            String idByName = MODIFIER_IDS_BY_NAME.get(modifier.method_68564("Name", ""));
            class_2487 converted = new class_2487();
            converted.method_10549("amount", modifier.method_68563("Amount", 0.0));
            converted.method_10582("operation", operation(modifier.method_68083("Operation", 0)));

            // A UUID match takes priority over a name match. A later modifier whose UUID maps to
            // the same id replaces the earlier one.
            if (idByUuid != null) {
                converted.method_10582("id", idByUuid);
                modifiersById.put(idByUuid, converted);
            } else if (idByName != null) {
                class_2487 existing = modifiersById.get(idByName);
                if (existing == null) {
                    converted.method_10582("id", idByName);
                    modifiersById.put(idByName, converted);
                } else {
                    existing.method_10549("amount", existing.method_68563("amount", 0.0) + converted.method_68563("amount", 0.0));
                }
            } else {
                // Unmatched modifiers get an id from the lowercase UUID text, or minecraft:unknown
                // without a UUID, so several UUID-less modifiers collapse to the last one.
                String id = "minecraft:" + (uuid == null ? "unknown" : uuid.toString().toLowerCase(Locale.ROOT));
                converted.method_10582("id", id);
                modifiersById.put(id, converted);
            }
        }

        class_2499 result = new class_2499();
        result.addAll(modifiersById.values());
        return result;
    }

    /**
     * Out-of-range values, such as -1 or 3, become the string invalid instead of throwing.
     */
    private static String operation(int legacy) {
        return legacy >= 0 && legacy < OPERATIONS.size() ? OPERATIONS.get(legacy) : "invalid";
    }

    /**
     * Rebuilds a UUID from four ints, most significant first. Returns null unless exactly four are
     * given.
     */
    @Nullable
    private static UUID readUuid(int[] parts) {
        if (parts.length != 4) {
            return null;
        }

        // Masking the low int stops sign extension: parts {1, -1, 0, 2} give most
        // 0x00000001FFFFFFFF and least 2.
        long most = ((long) parts[0] << 32) | (parts[1] & 0xffffffffL);
        long least = ((long) parts[2] << 32) | (parts[3] & 0xffffffffL);
        return new UUID(most, least);
    }

    /**
     * Skipped when active_effects exists. Each converted effect is decoded and stored in the
     * method_6088 map under its method_5579 key, so a later entry with the same key replaces an
     * earlier one.
     */
    private static void readEffects(class_1308 mob, class_11368 input) {
        if (input.method_71426("active_effects", class_5699.field_60980).isPresent()) {
            return;
        }

        class_6903<class_2520> ops = input.method_71414().method_57093(class_2509.field_11560);
        // Entries with an unknown Id or that fail to decode are skipped one by one.
        for (class_2487 legacy : input.method_71437("ActiveEffects", class_2487.field_25128)) {
            class_2487 converted = convertEffect(legacy);
            if (converted == null) {
                continue;
            }
            class_1293.field_48821.parse(ops, converted)
                    .result()
                    .ifPresent(effect -> mob.method_6088().put(effect.method_5579(), effect));
        }
    }

    /**
     * Returns null for an Id outside 1 to 33, including a missing Id, which defaults to 0 and
     * gives index -1. HiddenEffect is converted recursively; if the hidden one is invalid it is
     * dropped while the outer effect is kept.
     */
    @Nullable
    public static class_2487 convertEffect(class_2487 legacy) {
        int index = legacy.method_68083("Id", 0) - 1;
        if (index < 0 || index >= EFFECT_IDS.size()) {
            return null;
        }

        class_2487 converted = new class_2487();
        converted.method_10582("id", "minecraft:" + EFFECT_IDS.get(index));
        // Only keys present in the legacy tag are copied, so absent fields are left to the codec
        // defaults.
        EFFECT_RENAMES.forEach((legacyKey, key) -> {
            class_2520 value = legacy.method_10580(legacyKey);
            if (value != null) {
                converted.method_10566(key, value.method_10707());
            }
        });
        class_2487 hidden = legacy.method_10562("HiddenEffect").map(LegacyEntityData::convertEffect).orElse(null);
        if (hidden != null) {
            converted.method_10566("hidden_effect", hidden);
        }
        return converted;
    }
}
