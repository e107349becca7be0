// Stand-in for Minecraft: a level's saved data, one file per name in the world's data folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = folder.resolve(n + ".dat");
            if (!Files.exists(file)) {
                return factory.constructor().get();
            }
            // Saved data is read here by Java object serialization, unlike Minecraft, which stores
            // it as compressed NBT files.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                // This stub hands the deserializer an empty registry access, where Minecraft
                // passes the world's registries.
                return factory.deserializer().apply((CompoundTag) in.readObject(), RegistryAccess.EMPTY);
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Writes the data changed since the last save. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                try (ObjectOutputStream out = new ObjectOutputStream(
                        Files.newOutputStream(Files.createDirectories(folder).resolve(name + ".dat")))) {
                    out.writeObject(data.save(new CompoundTag(), RegistryAccess.EMPTY));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                data.setDirty(false);
            }
        });
    }
}
