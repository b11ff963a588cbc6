// Stand-in for Minecraft 1.20.1 and Forge 47: the host game. It loads the mod as Forge does, runs one overworld with one player and takes console lines.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Runs a console harness that loads a mod class and drives it as the game would. The constructor
 * reads the mod's English language file, constructs the mod, registers its subscriber classes,
 * fills the registries, loads configs, and posts setup and command registration before placing the
 * player in an overworld. The level, player and Minecraft client copies are shared state. run
 * turns each console line into one action on them and prints the result, and a line that does not
 * fit prints its usage from USAGE. reload rebuilds the level from saved block entity data.
 */
public class StandInGame {
    private static final Map<String, String> USAGE = new java.util.LinkedHashMap<>();

    static {
        USAGE.put("/", "/<command>");
        USAGE.put("tick", "tick [n]");
        USAGE.put("tp", "tp <x> <y> <z>");
        USAGE.put("setblock", "setblock <x> <y> <z> <block>[p=v,...]");
        USAGE.put("fill", "fill <x1> <y1> <z1> <x2> <y2> <z2> <block>[p=v,...]");
        USAGE.put("block", "block <x> <y> <z>");
        USAGE.put("give", "give <item> [count]");
        USAGE.put("use", "use");
        USAGE.put("tooltip", "tooltip");
        USAGE.put("click", "click <x> <y> <z>");
        USAGE.put("screen", "screen");
        USAGE.put("insert", "insert <x> <y> <z> <item> [count]");
        USAGE.put("energy", "energy <x> <y> <z> <amount>");
        USAGE.put("break", "break <x> <y> <z>");
        USAGE.put("drink", "drink");
        USAGE.put("hud", "hud");
        USAGE.put("player", "player");
        USAGE.put("gamemode", "gamemode <survival|creative|spectator>");
        USAGE.put("tab", "tab");
        USAGE.put("reload", "reload");
        USAGE.put("quit", "quit");
    }

    /** A console line that does not fit its usage. */
    private static class Malformed extends RuntimeException {
    }

    public final IEventBus modBus = new EventBus();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Minecraft minecraft = new Minecraft();
    public ServerLevel level;
    public ServerPlayer player;

    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame(args[0], Path.of(""));
        System.out.println("Ready. Type a line (see README), or quit.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            game.run(line);
        }
    }

    /** Loads the mod as Forge does, then creates the overworld and logs the player in. */
    public StandInGame(String modClassName, Path gameDir) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        String modId = modClass.getAnnotation(Mod.class).value();
        try (InputStream lang = modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (lang != null) {
                Map<String, String> entries = new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
                MutableComponent.LANGUAGE.putAll(entries);
            }
        }
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.get().activeModId = modId;
        modClass.getConstructor().newInstance();
        registerSubscribers(modClass);
        // The vanilla entries are in their registries before the mods' are added.
        for (Class<?> vanilla : List.of(Blocks.class, Items.class, net.minecraft.world.effect.MobEffects.class)) {
            Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
        }
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            // Every config, server ones included, is read from the config folder, and a missing
            // file leaves an empty in-memory config without writing a file. Forge reads server
            // configs from the world's serverconfig folder and writes missing files with their
            // defaults.
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    config.spec().setConfig(new TomlParser().parse(reader));
                }
            } else {
                config.spec().setConfig(Config.inMemory());
            }
        }
        for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            modBus.post(setup);
            setup.work.forEach(Runnable::run);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        player = new ServerPlayer(null);
        player.setPos(0.5, 64, 0.5);
        startLevel(new ServerLevel(Level.f_46428_, new HashMap<>()));
    }

    /** Registers the mod's @Mod.EventBusSubscriber classes on their bus; this is a client, so CLIENT ones too. */
    private void registerSubscribers(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) root = FileSystems.newFileSystem(root).getPath("/");
        String packagePath = modClass.getPackageName().replace('.', '/');
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root.resolve(packagePath))) {
            classFiles = files.filter(f -> f.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            Mod.EventBusSubscriber subscriber = Class.forName(name).getAnnotation(Mod.EventBusSubscriber.class);
            // Only the bus is checked, so subscribers limited to the dedicated server are
            // registered too, whereas Forge on a client skips them.
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(name));
            }
        }
    }

    /** Puts the player into the level, with the client's copy of both, and fires the login. */
    public void startLevel(ServerLevel next) {
        if (level != null) level.m_6907_().remove(player);
        level = next;
        player.setLevel(next);
        next.m_6907_().add(player);
        player.containerMenu = null;
        minecraft.f_91073_ = new ClientLevel(next);
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_);
        minecraft.f_91074_.gameMode = player.gameMode;
        minecraft.f_91074_.inventory.m_6836_(0, player.inventory.getItem(0).copy());
        minecraft.setScreen(null);
        followPlayer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void followPlayer() {
        minecraft.f_91074_.setPos(player.m_20185_(), player.m_20186_(), player.m_20189_());
    }

    /** One game tick, in the order the game runs them. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        // Block entities tick here after LevelTickEvent END, whereas in the game they tick inside
        // the level tick, between its START and END events.
        level.tickBlockEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        player.tickEffects();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        level.setGameTime(level.m_46467_() + 1);
        followPlayer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Runs one console line. */
    public void run(String line) {
        line = line.replaceAll("#.*", "").trim();
        if (line.isEmpty()) return;
        String[] words = line.split("\\s+");
        String command = line.startsWith("/") ? "/" : words[0];
        try {
            switch (command) {
                case "/" -> {
                    try {
                        dispatcher.execute(line.substring(1), new CommandSourceStack(player, 2));
                    } catch (CommandSyntaxException e) {
                        System.out.println(e.getMessage());
                    }
                }
                case "tick" -> {
                    int ticks = words.length > 1 ? number(words, 1) : 1;
                    for (int i = 0; i < ticks; i++) tick();
                    System.out.println("ticked " + ticks + ", game time " + level.m_46467_() + "; particles: server "
                        + level.particlesSent + ", client " + minecraft.f_91073_.particlesAdded);
                    level.particlesSent.clear();
                    minecraft.f_91073_.particlesAdded.clear();
                }
                case "tp" -> {
                    player.setPos(decimal(words, 1), decimal(words, 2), decimal(words, 3));
                    followPlayer();
                    System.out.println("player at " + player.m_20183_());
                }
                case "setblock" -> {
                    level.m_46597_(pos(words, 1), state(words, 4));
                    System.out.println(pos(words, 1) + ": " + level.m_8055_(pos(words, 1)));
                }
                case "fill" -> {
                    BlockPos from = pos(words, 1), to = pos(words, 4);
                    BlockState state = state(words, 7);
                    int count = 0;
                    for (int x = Math.min(from.m_123341_(), to.m_123341_()); x <= Math.max(from.m_123341_(), to.m_123341_()); x++)
                        for (int y = Math.min(from.m_123342_(), to.m_123342_()); y <= Math.max(from.m_123342_(), to.m_123342_()); y++)
                            for (int z = Math.min(from.m_123343_(), to.m_123343_()); z <= Math.max(from.m_123343_(), to.m_123343_()); z++, count++)
                                level.m_46597_(new BlockPos(x, y, z), state);
                    System.out.println("filled " + count + " blocks with " + state);
                }
                case "block" -> System.out.println(pos(words, 1) + ": " + level.m_8055_(pos(words, 1)));
                case "break" -> {
                    BlockState old = level.m_8055_(pos(words, 1));
                    // Only the block is set to air. No BlockEvent.BreakEvent is posted and nothing
                    // drops, unlike breaking a block in the game.
                    level.m_46597_(pos(words, 1), Blocks.f_50016_.m_49966_());
                    System.out.println("broke " + old);
                }
                case "give" -> {
                    ItemStack stack = stack(words, 1);
                    player.inventory.m_6836_(0, stack);
                    minecraft.f_91074_.inventory.m_6836_(0, stack.copy());
                    System.out.println("holding " + stack);
                }
                case "use" -> {
                    Item item = held().m_41720_();
                    // The item's use is called directly on each side. No
                    // PlayerInteractEvent.RightClickItem is posted first, although Forge posts it
                    // before use in the game.
                    System.out.println("client: " + item.m_7203_(minecraft.f_91073_, minecraft.f_91074_, InteractionHand.MAIN_HAND).result());
                    System.out.println("server: " + item.m_7203_(level, player, InteractionHand.MAIN_HAND).result());
                }
                case "tooltip" -> {
                    ItemStack stack = held();
                    ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                    List<Component> lines = new ArrayList<>();
                    lines.add(Component.m_237115_((stack.m_41720_() instanceof BlockItem ? "block." : "item.") + id.getNamespace() + "." + id.getPath()));
                    stack.m_41720_().m_7373_(stack, minecraft.f_91073_, lines, () -> false);
                    lines.forEach(l -> System.out.println(l.getString()));
                }
                case "click" -> {
                    BlockPos pos = pos(words, 1);
                    BlockState state = level.m_8055_(pos);
                    minecraft.setScreen(null);
                    // The block's use is called directly, with no
                    // PlayerInteractEvent.RightClickBlock posted first as Forge does in the game.
                    System.out.println("click " + state + ": " + state.m_60734_().m_6227_(state, level, pos, player,
                        InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP)));
                    if (minecraft.screen != null) drawScreen();
                }
                case "screen" -> {
                    if (minecraft.screen == null) System.out.println("no screen is open");
                    else drawScreen();
                }
                case "insert" -> {
                    ItemStack offered = stack(words, 4);
                    offer(pos(words, 1), ForgeCapabilities.ITEM_HANDLER, (IItemHandler handler) -> {
                        ItemStack rest = offered;
                        for (int slot = 0; slot < handler.getSlots(); slot++) rest = handler.insertItem(slot, rest, false);
                        System.out.println("accepted " + (offered.getCount() - rest.getCount()) + " of " + offered);
                    });
                }
                case "energy" -> {
                    int amount = number(words, 4);
                    offer(pos(words, 1), ForgeCapabilities.ENERGY, (IEnergyStorage storage) ->
                        System.out.println("accepted " + storage.receiveEnergy(amount, false) + " of " + amount + " FE"));
                }
                case "drink" -> {
                    ItemStack stack = held();
                    // Only the Finish event is posted. The item's own finishing code never runs,
                    // so a potion applies no effect and the held stack stays as it was, whereas
                    // the game runs that code before posting this event.
                    MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, stack));
                    System.out.println("drank " + stack);
                }
                case "hud" -> {
                    MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics()));
                    // The fog starts from a fixed colour and the event is posted once per command,
                    // whereas the game computes the colour from the view every frame.
                    ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(0.5f, 0.7f, 1.0f);
                    MinecraftForge.EVENT_BUS.post(fog);
                    System.out.printf("fog colour %.3f %.3f %.3f%n", fog.getRed(), fog.getGreen(), fog.getBlue());
                }
                case "player" -> {
                    System.out.println("health " + player.getHealth());
                    player.getActiveEffects().values().forEach(effect -> System.out.println("effect " + effect));
                    System.out.printf("position %.2f %.2f %.2f, game mode %s%n", player.m_20185_(), player.m_20186_(), player.m_20189_(), player.gameMode);
                }
                case "gamemode" -> {
                    if (words.length != 2 || !List.of("survival", "creative", "spectator").contains(words[1])) throw new Malformed();
                    player.gameMode = minecraft.f_91074_.gameMode = words[1];
                    System.out.println("game mode " + words[1]);
                }
                case "tab" -> {
                    for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
                        System.out.println("tab " + ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab) + " \"" + tab.getDisplayName().getString()
                            + "\" icon " + tab.getIconItem().m_41720_() + ": " + tab.getDisplayItems().stream().map(s -> s.m_41720_().toString()).toList());
                    }
                }
                case "reload" -> reload();
                default -> throw new Malformed();
            }
        } catch (Malformed e) {
            System.out.println("usage: " + USAGE.getOrDefault(command, String.join(" | ", USAGE.values())));
        } catch (RuntimeException e) {
            System.out.println("failed: " + e);
        }
    }

    private ItemStack held() {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (stack.m_41619_()) throw new Malformed();
        return stack;
    }

    private <T> void offer(BlockPos pos, net.minecraftforge.common.capabilities.Capability<T> capability, java.util.function.Consumer<T> action) {
        BlockEntity blockEntity = level.m_7702_(pos);
        LazyOptional<T> offered = blockEntity == null ? LazyOptional.empty() : blockEntity.getCapability(capability, Direction.UP);
        if (!offered.isPresent()) System.out.println("no " + capability + " capability at " + pos);
        offered.ifPresent(action);
    }

    /** Copies the server menu's data slots into the client menu, as the game's sync does, and draws the screen. */
    private void drawScreen() {
        AbstractContainerMenu server = player.containerMenu, client = minecraft.f_91074_.containerMenu;
        for (int i = 0; i < Math.min(server.dataSlots.size(), client.dataSlots.size()); i++) {
            for (int index = 0; index < client.dataSlots.get(i).m_6499_(); index++) {
                client.dataSlots.get(i).m_8050_(index, server.dataSlots.get(i).m_6413_(index));
            }
        }
        minecraft.screen.m_88315_(new GuiGraphics(), 0, 0, 0.0f);
    }

    /** Saves the level and opens it again, as leaving and reopening the world does. */
    public void reload() {
        ServerLevel old = level;
        ServerLevel next = new ServerLevel(old.m_46472_(), new HashMap<>(old.m_8895_().save()));
        next.setGameTime(old.m_46467_());
        next.getBlocks().putAll(old.getBlocks());
        for (BlockEntity blockEntity : old.getBlockEntities()) {
            CompoundTag tag = blockEntity.saveWithoutMetadata();
            blockEntity.setRemoved();
            BlockEntity loaded = blockEntity.getType().create(blockEntity.m_58899_(), next.m_8055_(blockEntity.m_58899_()));
            loaded.m_142466_(tag);
            next.addBlockEntity(loaded);
        }
        startLevel(next);
        System.out.println("reloaded the world");
    }

    private static int number(String[] words, int index) {
        try {
            return Integer.parseInt(words[index]);
        } catch (RuntimeException e) {
            throw new Malformed();
        }
    }

    private static double decimal(String[] words, int index) {
        try {
            return Double.parseDouble(words[index]);
        } catch (RuntimeException e) {
            throw new Malformed();
        }
    }

    private static BlockPos pos(String[] words, int index) {
        return new BlockPos(number(words, index), number(words, index + 1), number(words, index + 2));
    }

    /** An item stack from "<item> [count]"; "water_bottle" is a potion of water. */
    private static ItemStack stack(String[] words, int index) {
        if (words.length <= index) throw new Malformed();
        int count = words.length > index + 1 ? number(words, index + 1) : 1;
        if (words[index].equals("water_bottle")) {
            ItemStack bottle = new ItemStack(Items.f_42589_, count);
            bottle.potion = Potions.f_43599_;
            return bottle;
        }
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(words[index]));
        if (item == null || count <= 0) throw new Malformed();
        return new ItemStack(item, count);
    }

    /** A block state from "<block>[p=v,...]". */
    private static BlockState state(String[] words, int index) {
        if (words.length <= index) throw new Malformed();
        String[] parts = words[index].split("[\\[\\]]");
        Block block = ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(parts[0]));
        if (block == null) throw new Malformed();
        BlockState state = block.m_49966_();
        for (String assignment : parts.length > 1 ? parts[1].split(",") : new String[0]) {
            String[] pair = assignment.split("=");
            Property<?> property = state.getValues().keySet().stream()
                .filter(p -> p.getName().equals(pair[0])).findFirst().orElseThrow(Malformed::new);
            state = withValue(state, property, pair.length > 1 ? pair[1] : "");
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String text) {
        T value = property.parse(text);
        if (value == null) throw new Malformed();
        return state.m_61124_(property, value);
    }
}
