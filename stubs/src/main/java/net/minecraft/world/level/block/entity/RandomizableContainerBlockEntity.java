// Stand-in for Minecraft: a chest; one with a loot table rolls it on its first opening, then forgets it.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class RandomizableContainerBlockEntity extends BlockEntity implements MenuProvider {
    private ResourceLocation lootTable;
    private final List<ItemStack> items = new ArrayList<>();

    /** A null loot table makes a player-placed chest. */
    public RandomizableContainerBlockEntity(BlockPos pos, ResourceLocation lootTable) {
        super(pos);
        this.lootTable = lootTable;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Only the loot table is saved and the rolled items are not, unlike Minecraft, which
        // writes the items once no table is left.
        if (lootTable != null) {
            tag.putString("LootTable", lootTable.toString());
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.chest");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        if (lootTable != null && level instanceof ServerLevel serverLevel) {
            // Only the origin goes into the context, unlike Minecraft, which also adds the opening
            // player and their luck.
            LootContext context = new LootContext(serverLevel, lootTable,
                    Map.of(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition)));
            items.addAll(new LootTable().getRandomItems(context));
            lootTable = null;
        }
        return new ChestMenu(containerId, items);
    }
}
