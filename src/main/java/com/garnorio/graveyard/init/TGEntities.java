/*
 * Registers nine entity types under the mod's id, each built from its class's constructor
 * reference, a MobCategory and a pair of float values. The final builder call takes the same
 * string as the registry name. Nothing is constructed until Forge fires the entity type registry;
 * other code then reads the types through get().
 */
package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.AcolyteEntity;
import com.garnorio.graveyard.entities.CorruptedEvoker;
import com.garnorio.graveyard.entities.CorruptedVindicator;
import com.garnorio.graveyard.entities.CrowEntity;
import com.garnorio.graveyard.entities.GhoulEntity;
import com.garnorio.graveyard.entities.GhoulingEntity;
import com.garnorio.graveyard.entities.NightmareEntity;
import com.garnorio.graveyard.entities.ReaperEntity;
import com.garnorio.graveyard.entities.TormentedVillagerEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's entity types, registered on the mod bus at start.
 */
public final class TGEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Graveyard.MOD_ID);
    /**
     * In every entry here the string passed to the last builder call equals the registry name, so
     * keep the two in step when renaming an entry.
     */
    public static final RegistryObject<EntityType<TormentedVillagerEntity>> TORMENTED_VILLAGER = ENTITY_TYPES.register("tormented_villager", () -> EntityType.Builder.m_20704_(TormentedVillagerEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("tormented_villager"));
    public static final RegistryObject<EntityType<AcolyteEntity>> ACOLYTE = ENTITY_TYPES.register("acolyte",
            () -> EntityType.Builder.m_20704_(AcolyteEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("acolyte"));
    /**
     * This entry names its type argument on the builder call; the others leave it to inference
     * from the constructor reference.
     */
    public static final RegistryObject<EntityType<CorruptedVindicator>> CORRUPTED_VINDICATOR = ENTITY_TYPES.register("corrupted_vindicator",
            () -> EntityType.Builder.<CorruptedVindicator>m_20704_(CorruptedVindicator::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("corrupted_vindicator"));
    public static final RegistryObject<EntityType<CorruptedEvoker>> CORRUPTED_EVOKER = ENTITY_TYPES.register("corrupted_evoker",
            () -> EntityType.Builder.m_20704_(CorruptedEvoker::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("corrupted_evoker"));

    /**
     * The crow is the one entry filed under MobCategory.CREATURE rather than MONSTER, and has the
     * smallest float pair, 0.5F and 0.6F.
     */
    public static final RegistryObject<EntityType<CrowEntity>> CROW = ENTITY_TYPES.register("crow",
            () -> EntityType.Builder.m_20704_(CrowEntity::new, MobCategory.CREATURE).m_20699_(0.5F, 0.6F).m_20712_("crow"));
    /**
     * The ghouling is filed under MobCategory.MISC, the only entry here in that category.
     */
    public static final RegistryObject<EntityType<GhoulingEntity>> GHOULING = ENTITY_TYPES.register("ghouling",
            () -> EntityType.Builder.m_20704_(GhoulingEntity::new, MobCategory.MISC).m_20699_(0.8F, 1.4F).m_20712_("ghouling"));
    public static final RegistryObject<EntityType<GhoulEntity>> GHOUL = ENTITY_TYPES.register("ghoul",
            () -> EntityType.Builder.m_20704_(GhoulEntity::new, MobCategory.MONSTER).m_20699_(0.8F, 2.1F).m_20712_("ghoul"));
    public static final RegistryObject<EntityType<NightmareEntity>> NIGHTMARE = ENTITY_TYPES.register("nightmare",
            () -> EntityType.Builder.m_20704_(NightmareEntity::new, MobCategory.MONSTER).m_20699_(0.8F, 2.3F).m_20712_("nightmare"));
    public static final RegistryObject<EntityType<ReaperEntity>> REAPER = ENTITY_TYPES.register("reaper",
            () -> EntityType.Builder.m_20704_(ReaperEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.6F).m_20712_("reaper"));

    private TGEntities() {
    }
}
