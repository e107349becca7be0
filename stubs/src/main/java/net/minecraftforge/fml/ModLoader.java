// Stand-in for Forge: loads the mod on the class path into a client with its integrated server.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /** The global loot modifiers read from data, in the order of the global list. */
    public static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();
    private static Path root;

    private ModLoader() {
    }

    /** Loads the mod once: construction, registries, client setup, creative tabs, language, data, trades. */
    public static synchronized void load() throws Exception {
        if (root != null) {
            return;
        }
        root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Config> mods = new TomlParser().parse(read("META-INF/mods.toml")).get("mods");
        String modId = mods.get(0).get("modId");

        IEventBus modBus = new IEventBus();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
            Class<?> type = Class.forName(name, false, ModLoader.class.getClassLoader());
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            // Subscriber classes and the mod constructor are handled in file-walk order here,
            // whereas Forge constructs the mod before it registers its subscriber classes.
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
            }
        }
        // Only these three registries get a RegisterEvent in this stub, while Forge posts one for
        // every registry.
        for (ForgeRegistries.Registry<?> registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.MENU_TYPES,
                ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)) {
            modBus.post(new RegisterEvent(registry));
        }
        // This stub posts only the client setup event, unlike Forge, which posts
        // FMLCommonSetupEvent before it.
        modBus.post(new FMLClientSetupEvent());
        CreativeModeTabs.TABS.forEach((key, tab) -> modBus.post(new BuildCreativeModeTabContentsEvent(key, tab)));

        // Only the mod's en_us file fills the language table here, whereas the game loads the
        // selected language from all resource packs.
        json("assets/" + modId + "/lang/en_us.json").entrySet()
                .forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        // A single global list is read from this path and its replace flag is ignored, while Forge
        // merges the lists of all data packs.
        for (JsonElement entry : json("data/forge/loot_modifiers/global_loot_modifiers.json").getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(entry.getAsString());
            JsonObject data = json("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
            LOOT_MODIFIERS.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                    .getValue(ResourceLocation.parse(data.get("type").getAsString())).decode(data));
        }

        for (VillagerProfession profession : VillagerProfession.ALL) {
            // Each profession starts with five empty trade lists in this stub, whereas Forge fills
            // the event with the vanilla trades first.
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) {
                trades.put(level, new ArrayList<>());
            }
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
            VillagerTrades.TRADES.put(profession, trades);
        }
    }

    private static String read(String path) throws IOException {
        return Files.readString(root.resolve(path));
    }

    private static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(read(path)).getAsJsonObject();
    }
}
