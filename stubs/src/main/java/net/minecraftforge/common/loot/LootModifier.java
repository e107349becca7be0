// Stand-in for Forge: a loot modifier that applies when all its conditions hold.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    /** No condition types exist in this stand-in, so only an empty list decodes. */
    private static final Codec<LootItemCondition[]> CONDITIONS = json -> {
        if (!json.getAsJsonArray().isEmpty()) {
            throw new IllegalArgumentException("No loot condition types in the stand-in: " + json);
        }
        return new LootItemCondition[0];
    };

    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    protected static <T extends LootModifier> RecordCodecBuilder.P1<T, LootItemCondition[]> codecStart(
            RecordCodecBuilder.Instance<T> instance) {
        return new RecordCodecBuilder.P1<>(CONDITIONS.fieldOf("conditions").forGetter(m -> m.conditions));
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(LootTable lootTable, ObjectArrayList<ItemStack> generatedLoot,
                                                  LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return generatedLoot;
            }
        }
        return doApply(lootTable, generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(LootTable lootTable, ObjectArrayList<ItemStack> generatedLoot,
                                                          LootContext context);
}
