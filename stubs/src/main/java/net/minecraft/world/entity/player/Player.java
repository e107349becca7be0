// Stand-in for Minecraft: a player at a position, with two hands, a game mode and an action bar.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    protected final Level level;
    private double x, y, z;
    private final Inventory inventory = new Inventory(this);
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    /**
     * Null when no menu is open, unlike Minecraft, where it falls back to the player's inventory
     * menu.
     */
    public AbstractContainerMenu containerMenu;
    public boolean creative;
    /** The last action-bar text shown to this player. */
    public Component actionBar;

    public Player(Level level) {
        this.level = level;
    }

    public Level getCommandSenderWorld() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /**
     * A plain flag here, unlike Minecraft, where the game mode decides.
     */
    public boolean isCreative() {
        return creative;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // Chat messages are dropped here and only action-bar text is kept, unlike Minecraft, which
        // sends both to the client.
        if (actionBar) {
            this.actionBar = message;
        }
    }
}
