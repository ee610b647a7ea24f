package com.garnorio.graveyard.util;

import java.util.function.UnaryOperator;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;

/**
 * Upgrades old entity chunks with the vanilla upgrade while keeping Graveyard's own entities out of it: they are taken
 * out of a copy of the chunk before the upgrade and appended unchanged afterwards.
 */
public final class EntityChunkUpgrade {
   private EntityChunkUpgrade() {}

   /**
    * Runs the vanilla upgrade on a chunk's entity data with Graveyard's own entities set aside.
    *
    * @param tag            The raw entity-chunk tag.
    * @param defaultVersion The version to assume when the tag carries none.
    * @param vanillaUpgrade The vanilla upgrade to run on the stripped tag.
    * @return The upgraded tag carrying Graveyard's own entities, or {@code null} when there is nothing to do — no Graveyard entities present, or the chunk already at data version 4440 or newer —
    *         meaning the caller should let vanilla handle the chunk untouched.
    */
   public static class_2487 upgradeWithoutGraveyardEntities(class_2487 tag, int defaultVersion, UnaryOperator<class_2487> vanillaUpgrade) {
      // chunks at data version 4440 or newer need no special handling
      if (class_2512.method_48309(tag, defaultVersion) >= 4440) return null;
      // The check runs on the original tag, so a chunk without mod entities is never copied.
      if (!hasModEntity(tag.method_68569("Entities"))) return null;

      // pull Graveyard entities out of a copy so the vanilla upgrade never sees them
      class_2487 analysis = tag.method_10553();
      // This list belongs to the copy, so removals strip the tag that is handed to the vanilla
      // upgrade.
      class_2499 entities = analysis.method_68569("Entities");
      class_2499 modEntities = new class_2499();
      // Walks backwards so that removing index i never shifts an index still to be visited.
      // Inserting at 0 keeps the original order: mod entities at 1 and 3 are taken 3 first, then
      // 1, giving [1, 3].
      for (int i = entities.size() - 1; i >= 0; i--) {
         if (isModEntity(entities.method_68582(i))) modEntities.method_68586(0, entities.method_10536(i));
      }
      class_2487 upgraded = vanillaUpgrade.apply(analysis);
      class_2499 stripped = upgraded.method_68569("Entities");
      // The mod entities go after the upgraded vanilla entities, so their original interleaving is
      // not kept.
      stripped.addAll(modEntities); // <- put the untouched mod entities back in
      upgraded.method_10566("Entities", stripped);
      return upgraded;
   }

   private static boolean hasModEntity(class_2499 entities) {
      for (int i = 0; i < entities.size(); i++) {
         if (isModEntity(entities.method_68582(i))) return true;
      }
      return false;
   }
   
   /**
    * An entity with no id reads as "" and is never counted as a mod entity.
    */
   private static boolean isModEntity(class_2487 entity) {
      return entity.method_68564("id", "").startsWith("graveyard:");
   }
}
