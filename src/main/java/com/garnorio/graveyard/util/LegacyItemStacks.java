package com.garnorio.graveyard.util;

import com.garnorio.graveyard.Graveyard;
import com.mojang.serialization.Dynamic;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1208;
import net.minecraft.class_1262;
import net.minecraft.class_155;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_3551;
import net.minecraft.class_7225;

/**
 * Reads item stacks stored in older formats, upgrading them through the data fixer, and writes them in the current format
 * beside a {@code GraveyardDataVersion} stamp.
 *
 * <p>
 * {@link #parse} guesses which format a stack was stored in when no data version is declared, while {@link #read} and
 * {@link #write} carry the data version a stack was written under, since a nested value cannot be upgraded without it.
 */
public final class LegacyItemStacks {
   /**
    * The {@code DataVersion} assumed for stacks stored in the legacy {@code Count} format.
    */
   public static final int LEGACY_DATA_VERSION = 3465;

   /**
    * The {@code DataVersion} assumed for component-based stacks, and for container names stored without a version.
    */
   public static final int PORT_1_21_1_DATA_VERSION = 3955;

   /**
    * The sentinel returned when no {@code DataVersion} is stored.
    */
   public static final int UNKNOWN_VERSION = -1;

   /**
    * The key the data version is stored under beside saved stacks.
    */
   public static final String DATA_VERSION_KEY = "GraveyardDataVersion";

   /**
    * The id of an empty stack.
    */
   private static final String EMPTY_ID = "minecraft:air";

   private LegacyItemStacks() {
   }

   /**
    * @return The {@code DataVersion} new content is stored under.
    */
   public static int currentDataVersion() {
      return class_155.method_16673().comp_4026().comp_4038();
   }

   /**
    * Stamps {@code output} with the current {@code DataVersion}.
    */
   public static void writeDataVersion(class_11372 output) {
      output.method_71465(DATA_VERSION_KEY, currentDataVersion());
   }

   /**
    * Gets the {@code DataVersion} {@code input} was written under.
    *
    * @return The stored version, or {@link #UNKNOWN_VERSION}.
    */
   public static int readDataVersion(class_11368 input) {
      return input.method_71424(DATA_VERSION_KEY, UNKNOWN_VERSION);
   }

   /**
    * Translates a stored stack tag into a modern stack, whatever format {@code stackTag} was written in.
    *
    * @param registries      The registry lookup to parse with.
    * @param stackTag        The stack's NBT shape. Empty or {@code air} meaning an empty stack.
    * @param declaredVersion The version {@code stackTag} was written under, or {@link #UNKNOWN_VERSION} to guess it from the
    *                        stack's keys.
    * @return The stack, or {@code EMPTY} when it is empty or cannot be parsed.
    */
   public static class_1799 parse(class_7225.class_7874 registries, class_2487 stackTag, int declaredVersion) {
      // empty compounds, compounds without an id and air all read as empty
      if (stackTag.method_33133()
          || !stackTag.method_10545("id")
          || EMPTY_ID.equals(stackTag.method_68564("id", ""))
      ) {
         // The empty checks run before any version work, so an air stack never goes through the
         // fixer.
         return class_1799.field_8037;
      }
      class_2487 modern;
      int from = sourceVersion(stackTag, declaredVersion);
      // a legacy stack with a zero or negative Count is empty
      if (stackTag.method_10545("Count") && !stackTag.method_10545("count") && stackTag.method_68562("Count", (byte) 0) <= 0) {
         return class_1799.field_8037;
      }
      // older data goes through the data fixer first
      modern = from < currentDataVersion() ? upgrade(stackTag, from) : stackTag;
      // A parse failure is logged and gives EMPTY; a partial result is kept when the codec
      // produces one.
      return class_1799.field_49266.parse(registries.method_57093(class_2509.field_11560), modern)
                                         .resultOrPartial(message -> Graveyard.LOGGER.warn("Cannot read a stored item stack: {}", message))
                                         .orElse(class_1799.field_8037);
   }

   /**
    * Reads the stack stored at {@code key}, translating it from whatever format it was written in, using the
    * container-level {@code "GraveyardDataVersion"} as its data version.
    *
    * @param input The serialized block-entity input.
    * @param key   The field the stack is stored under.
    * @return The stack, or {@code EMPTY} when the field is absent or cannot be parsed.
    */
   public static class_1799 read(class_11368 input, String key) {
      // Every stack in one input shares the single container-level stamp.
      return input.method_71426(key, class_2487.field_25128)
                  .map(tag -> parse(input.method_71414(), tag, readDataVersion(input)))
                  .orElse(class_1799.field_8037);
   }

   /**
    * Writes {@code stack} to {@code key} in the current vanilla format and stamps the
    * {@code DataVersion} that format corresponds to.
    *
    * @param output The serialized block-entity output.
    * @param key    The field the stack is stored under.
    */
   public static void write(class_11372 output, String key, class_1799 stack) {
      output.method_71468(key, class_1799.field_49266, stack);
      // The stamp is written after the stack. Without it, a later read falls back to guessing the
      // version from the stack's keys.
      writeDataVersion(output);
   }

   /**
    * Reads the slotted {@code Items} list of {@code input} into {@code items}, sized by the caller, translating each stack.
    *
    * @param input The serialized tag input.
    * @param items The list to fill, its size fixing which slots are kept.
    */
   public static void loadSlots(class_11368 input, class_2371<class_1799> items) {
      // The version is read once and applied to every slot.
      int declared = readDataVersion(input);
      for (class_2487 slotTag : input.method_71437("Items", class_2487.field_25128)) {
         // The mask turns the signed byte into 0..255, so byte -1 becomes slot 255. Slots at or
         // past items.size() are dropped. For a duplicate slot the later entry wins, and slots
         // with no entry keep their current contents.
         int slot = slotTag.method_68562("Slot", (byte) 0) & 255;
         if (slot < items.size()) {
            items.set(slot, parse(input.method_71414(), slotTag, declared));
         }
      }
   }

   /**
    * Writes {@code items} out as a slotted list and stamps the
    * {@code DataVersion} the new shape corresponds to.
    *
    * @param output The serialized tag output.
    * @param items  The stacks; their indices become their slots.
    */
   public static void saveSlots(class_11372 output, class_2371<class_1799> items) {
      class_1262.method_5426(output, items);
      // The stamp marks these slots as being in the current format for the next loadSlots.
      writeDataVersion(output);
   }

   /**
    * Resolves the {@code DataVersion} a stack's data is held under.
    *
    * <p>
    * A declared version wins outright; failing that, the version is guessed from the stack's keys.
    */
   private static int sourceVersion(class_2487 stackTag, int declaredVersion) {
      // A declared version is used even when the stack's keys suggest a different format.
      if (declaredVersion != UNKNOWN_VERSION) {
         return declaredVersion;
      }
      // uppercase Count without lowercase count: the legacy stack format
      if (stackTag.method_10545("Count") && !stackTag.method_10545("count")) {
         return LEGACY_DATA_VERSION;
      }
      if (stackTag.method_10545("count") && stackTag.method_10545("components")) {
         return PORT_1_21_1_DATA_VERSION;
      }
      // otherwise assume the current format
      return currentDataVersion();
   }

   private static class_2487 upgrade(class_2487 stackTag, int from) {
      try {
         // The fixer works on a copy, so stackTag stays unchanged for the fallback returns.
         var fixed = class_3551.method_15450()
                               .update(class_1208.field_5712,
                                       new Dynamic<>(class_2509.field_11560, stackTag.method_10553()),
                                       from,
                                       currentDataVersion());
         // A result that is not a compound is discarded, and the original tag is parsed as is.
         return fixed.getValue() instanceof class_2487 result ? result : stackTag;
      }
      catch (RuntimeException e) {
         // On failure the unupgraded tag is returned, and parse then tries to read it directly.
         Graveyard.LOGGER.warn("Cannot upgrade a stored item stack", e);
         return stackTag;
      }
   }
}
