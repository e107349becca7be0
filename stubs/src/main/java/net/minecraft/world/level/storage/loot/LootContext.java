// Stand-in for Minecraft: what a loot roll knows: the level, its random, the table id and parameters.
package net.minecraft.world.level.storage.loot;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContext {
    private final ServerLevel level;
    private final ResourceLocation queriedLootTableId;
    private final Map<LootContextParams.Param<?>, Object> params;

    public LootContext(ServerLevel level, ResourceLocation queriedLootTableId, Map<LootContextParams.Param<?>, Object> params) {
        this.level = level;
        this.queriedLootTableId = queriedLootTableId;
        this.params = params;
    }

    public ServerLevel getLevel() {
        return level;
    }

    /**
     * This stub returns the level's own random, whereas Minecraft's loot context carries a random
     * source of its own.
     */
    public RandomSource getRandom() {
        return level.random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOptionalParameter(LootContextParams.Param<T> param) {
        return (T) params.get(param);
    }
}
