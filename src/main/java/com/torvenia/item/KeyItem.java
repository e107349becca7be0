/*
 * Defines a key item bound to a single LockDifficulty tier, which LockEvents compares with a
 * chest's tier before consuming one key. Its tooltip names the tier it opens and adds a single-use
 * note.
 */
package com.torvenia.item;

import com.torvenia.LockDifficulty;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A key bound to one {@link LockDifficulty}. Right-clicking a chest can
 * attempt to open it. Single-use: consumed on successful open.
 */
public class KeyItem extends Item {

    private final LockDifficulty opens;

    public KeyItem(Properties properties, LockDifficulty opens) {
        super(properties);
        this.opens = opens;
    }

    public LockDifficulty getOpens() {
        return opens;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> tooltip, TooltipFlag flag) {
        // The tier's translation key is passed as an argument to the lockpick.key.opens text, so
        // the translated tier name fills that string's placeholder. The lines added by super come
        // after these two.
        tooltip.add(Component.translatable("lockpick.key.opens",
            Component.translatable(opens.translationKey()))
            .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("lockpick.key.single_use")
            .withStyle(ChatFormatting.DARK_GRAY));
        super.appendHoverText(stack, ctx, tooltip, flag);
    }
}
