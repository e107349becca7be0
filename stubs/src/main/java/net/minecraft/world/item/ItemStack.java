// Stand-in for Minecraft: a count of one item, possibly enchanted.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    /**
     * Enchantments are kept as one power number, unlike Minecraft's per-enchantment levels.
     */
    private int enchantPower;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * An empty stack is copied as a new object, unlike Minecraft, which returns EMPTY.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantPower = enchantPower;
        return copy;
    }

    public void enchant(int power) {
        enchantPower = power;
    }

    public boolean isEnchanted() {
        return enchantPower > 0;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (isEnchanted() ? " (enchanted, power " + enchantPower + ")" : "");
    }
}
