// Example for the stand-in host: loads the mod, places a loot chest, right-clicks it holding the named item.
package example;

import com.torvenia.LockDifficulty;
import com.torvenia.registry.ModItems;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Arguments: the item (lockpick, key_tier1 to key_tier4, or none), then x y z of the chest. */
public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        BlockPos pos = new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        ServerLevel level = new ServerLevel(Level.OVERWORLD, Files.createTempDirectory("world"));
        level.setBlock(pos, BlockState.CHEST,
                new RandomizableContainerBlockEntity(pos, ResourceLocation.parse("minecraft:chests/simple_dungeon")));
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(pos.getX(), pos.getY(), pos.getZ() + 2);
        if (!args[0].equals("none")) {
            player.setItemInHand(InteractionHand.MAIN_HAND,
                    new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("lockpick", args[0]))));
        }
        LockDifficulty tier = LockDifficulty.forPos(level.dimension().location(), pos);
        System.out.println("Loot chest at " + pos + ": " + tier + " lock, opened by " + ModItems.keyFor(tier));

        player.useItemOn(pos);
        System.out.println("Action bar: " + (player.actionBar == null ? "-" : player.actionBar.getString()));
        System.out.println("Opened: " + (player.containerMenu instanceof ChestMenu chest ? "chest holding " + chest.items
                : player.containerMenu == null ? "nothing" : player.containerMenu.getClass().getSimpleName()));
        if (player.client.screen != null) {
            player.client.render().writePng(Path.of("lockpick-screen.png"));
            System.out.println("Its screen is written to lockpick-screen.png");
        }
    }
}
