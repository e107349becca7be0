// Stand-in for Minecraft: something in a level, such as a villager that trades.
package net.minecraft.world.entity;

public class Entity {
}
