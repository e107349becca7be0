// Stand-in for Minecraft: a server level whose saved data lives in a folder, so it can be saved and loaded again.
package net.minecraft.server.level;

import java.nio.file.Path;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    public final RandomSource random = RandomSource.create();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(ResourceKey<Level> dimension, Path worldFolder) {
        super(dimension, false);
        dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** No registry holds anything that saving or loot needs here. */
    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }

    public void save() {
        dataStorage.save();
    }
}
