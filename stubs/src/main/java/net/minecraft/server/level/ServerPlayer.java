// Stand-in for Minecraft: a player on the server, with the client it plays on.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final Minecraft client = new Minecraft(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** A right-click on a block: the event, then, unless cancelled, the block's own menu. */
    public InteractionResult useItemOn(BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        MenuProvider provider = level.getBlockState(pos).getMenuProvider(level, pos);
        return provider != null && openMenu(provider).isPresent() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    public boolean destroyBlock(BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, this))) {
            return false;
        }
        level.removeBlock(pos);
        return true;
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return openMenu(provider, buf -> {
        });
    }

    /** Opens the server menu and sends it to this player's client. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // The id counter grows without limit here, unlike Minecraft, which wraps it within 1 to
        // 100.
        AbstractContainerMenu menu = provider.createMenu(++containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        MenuScreens.create(menu.getType(), client, menu.containerId, provider.getDisplayName(), buf.toByteArray());
        return OptionalInt.of(menu.containerId);
    }

    public void closeContainer() {
        // Only clears the menu to null, unlike Minecraft, which tells the client, calls the menu's
        // removed hook and falls back to the inventory menu.
        containerMenu = null;
    }
}
