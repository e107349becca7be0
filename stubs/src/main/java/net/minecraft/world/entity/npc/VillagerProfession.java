// Stand-in for Minecraft: villager professions.
package net.minecraft.world.entity.npc;

import java.util.List;

public record VillagerProfession(String name) {
    public static final VillagerProfession FARMER = new VillagerProfession("farmer");
    public static final VillagerProfession TOOLSMITH = new VillagerProfession("toolsmith");
    /**
     * Lists just two professions, unlike Minecraft's registry of many.
     */
    public static final List<VillagerProfession> ALL = List.of(FARMER, TOOLSMITH);
}
