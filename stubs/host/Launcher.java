// The stand-in host launcher, part of stubs/: it plays the game's part for the mod. It finds the
// mod by its neoforge.mods.toml, constructs its @Mod classes with the mod bus, registers its
// @EventBusSubscriber classes, fires the registration and setup events, and keeps a server level
// with a server player and a client level with the client player, as single player does. It reads
// one command a line and prints what each did.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {
	private static final String USAGE = "join | respawn | tp X Y Z | look X Y Z | hold ITEM|empty | use | leftclick block X Y Z | leftclick air | key NAME | hurt DAMAGE_TYPE AMOUNT | setblock X Y Z BLOCK | tick N | tab TAB | vars | restart";
	/** The mods are loaded once a process, as the game does; each launcher then plays a new world. */
	private static IEventBus modBus;
	private static final List<String> LOAD_REPORT = new ArrayList<>();
	private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

	private final PrintStream out;
	ServerLevel serverLevel;
	private ServerPlayer serverPlayer;
	private ClientLevel clientLevel;
	private Player clientPlayer;

	public static void main(String[] args) throws IOException {
		Launcher launcher = new Launcher(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		System.out.println("Commands: " + USAGE);
		for (String line; (line = in.readLine()) != null;)
			launcher.run(line);
	}

	public Launcher(PrintStream out) {
		this.out = out;
		synchronized (Launcher.class) {
			if (modBus == null)
				loadMods();
		}
		LOAD_REPORT.forEach(out::println);
		newWorld(Map.of(), Map.of());
		serverPlayer.teleportTo(0.5, 64, 0.5);
		clientPlayer.teleportTo(0.5, 64, 0.5);
	}

	private static void loadMods() {
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		// The game's own content is registered before any mod loads.
		for (Class<?> vanilla : List.of(Blocks.class, Items.class, ParticleTypes.class)) {
			try {
				Class.forName(vanilla.getName(), true, Launcher.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		try {
			for (URL toml : java.util.Collections.list(Launcher.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
				Path root = Path.of(toml.toURI()).getParent().getParent();
				List<String> modIds = modIds(Files.readAllLines(Path.of(toml.toURI())));
				List<Class<?>> classes = new ArrayList<>();
				try (Stream<Path> files = Files.walk(root)) {
					for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
						String name = root.relativize(file).toString().replace(File.separatorChar, '.');
						classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
					}
				}
				for (Class<?> type : classes) {
					EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
					// The host is a physical client, so client-only subscribers are registered too.
					if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
						registerSubscriber(type);
				}
				for (Class<?> type : classes) {
					Mod mod = type.getAnnotation(Mod.class);
					if (mod != null && modIds.contains(mod.value()))
						construct(type);
				}
				LOAD_REPORT.add("Loaded mods " + modIds + " from " + root);
			}
		} catch (IOException | URISyntaxException | ClassNotFoundException e) {
			throw new IllegalStateException("Could not load the mods", e);
		}
		// Only these five registries get a RegisterEvent here, each posted once. NeoForge posts
		// one for every registry.
		Stream.of(Registries.BLOCK, Registries.ITEM, Registries.PARTICLE_TYPE, Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.ATTACHMENT_TYPES).forEach(key -> modBus.post(new RegisterEvent(key)));
		// Setup runs at once on the calling thread here. In NeoForge, FMLCommonSetupEvent is
		// dispatched in parallel across mods.
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterParticleProvidersEvent());
		KEY_MAPPINGS.addAll(modBus.post(new RegisterKeyMappingsEvent()).getMappings());
		modBus.post(new RegisterPayloadHandlersEvent());
		LOAD_REPORT.add("Items registered: " + modded(Registry.of(Registries.ITEM)));
		LOAD_REPORT.add("Particle types registered: " + modded(Registry.of(Registries.PARTICLE_TYPE)));
		LOAD_REPORT.add("Key mappings registered: " + KEY_MAPPINGS.stream().map(KeyMapping::getName).toList());
	}

	private static List<String> modIds(List<String> toml) {
		List<String> modIds = new ArrayList<>();
		boolean inMods = false;
		for (String line : toml) {
			line = line.trim();
			if (line.startsWith("["))
				inMods = line.equals("[[mods]]");
			else if (inMods && line.startsWith("modId"))
				modIds.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
		}
		return modIds;
	}

	private static List<String> modded(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).map(ResourceLocation::toString).sorted().toList();
	}

	/** Each listener goes on the mod bus when its event is a mod-bus event, else on the game bus. */
	@SuppressWarnings("unchecked")
	private static void registerSubscriber(Class<?> type) {
		for (Method method : type.getDeclaredMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null)
				continue;
			if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				throw new IllegalStateException("Bad @SubscribeEvent method " + method);
			Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
			IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
			method.setAccessible(true);
			bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), eventType, event -> {
				try {
					method.invoke(null, event);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			});
		}
	}

	private static void construct(Class<?> type) {
		try {
			Constructor<?> constructor = type.getDeclaredConstructors()[0];
			// A parameter that is neither IEventBus nor Dist, such as a ModContainer, gets null
			// here, whereas NeoForge passes the mod's container.
			Object[] args = Arrays.stream(constructor.getParameterTypes()).map(param -> param == IEventBus.class ? modBus : param == Dist.class ? Dist.CLIENT : null).toArray();
			constructor.setAccessible(true);
			constructor.newInstance(args);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Mod class " + type.getName() + " failed to construct", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private void newWorld(Map<BlockPos, BlockState> blocks, Map<String, CompoundTag> savedData) {
		serverLevel = new ServerLevel(blocks, savedData);
		serverPlayer = new ServerPlayer(serverLevel);
		clientLevel = new ClientLevel();
		clientPlayer = new Player(clientLevel);
		blocks.forEach((pos, state) -> clientLevel.setBlock(pos, state, 3));
		Connection connection = new Connection(serverPlayer, clientPlayer, out);
		serverPlayer.connection = connection;
		Minecraft.getInstance().level = clientLevel;
		Minecraft.getInstance().player = clientPlayer;
		Minecraft.getInstance().setConnection(new ClientPacketListener(connection));
	}

	private Stream<Player> players() {
		return Stream.of(clientPlayer, serverPlayer);
	}

	/** Runs one command and prints what happened. */
	public void run(String line) {
		String[] args = line.trim().split("\\s+");
		if (args[0].isEmpty())
			return;
		Entity vehicleBefore = serverPlayer.getVehicle();
		try {
			if (!command(args)) {
				out.println("unknown command: " + line.trim() + " (commands: " + USAGE + ")");
				return;
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			out.println("malformed command: " + line.trim() + " (commands: " + USAGE + ")");
		} catch (RuntimeException e) {
			out.println("error: " + e);
		}
		report(vehicleBefore);
	}

	private boolean command(String[] args) {
		String name = args[0] + (args[0].equals("leftclick") ? " " + args[1] : "");
		int words = switch (name) {
			case "tp", "look" -> 4;
			case "hold", "key", "tick", "tab", "leftclick air" -> 2;
			case "hurt" -> 3;
			case "setblock", "leftclick block" -> 5;
			case "join", "respawn", "use", "vars", "restart" -> 1;
			default -> args.length;
		};
		if (args.length != words)
			throw new ArrayIndexOutOfBoundsException();
		switch (name) {
			case "join" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
			case "respawn" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(serverPlayer));
			case "tp" -> {
				Vec3 pos = vector(args, 1);
				players().forEach(player -> player.teleportTo(pos.x, pos.y, pos.z));
				return true;
			}
			case "look" -> {
				Vec3 look = vector(args, 1);
				players().forEach(player -> player.setLookAngle(look));
				return true;
			}
			case "hold" -> {
				Item item = args[1].equals("empty") ? Items.AIR : Registry.of(Registries.ITEM).get(ResourceLocation.parse(args[1]));
				if (item == null)
					throw new IllegalArgumentException("no item " + args[1]);
				players().forEach(player -> player.setMainHandItem(new ItemStack(item)));
				return true;
			}
			// Item.use is called directly on each side. No PlayerInteractEvent.RightClickItem is
			// posted first, as the game does.
			case "use" -> players().forEach(player -> player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND));
			case "leftclick block" -> {
				BlockPos pos = BlockPos.containing(vector(args, 2));
				players().forEach(player -> NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, PlayerInteractEvent.LeftClickBlock.Action.START)));
				// The button is let go before the block breaks, which the server hears as an abort.
				NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(serverPlayer, pos, PlayerInteractEvent.LeftClickBlock.Action.ABORT));
			}
			case "leftclick air" -> NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(clientPlayer));
			case "key" -> KEY_MAPPINGS.stream().filter(key -> key.getName().equals(args[1]) || key.getName().endsWith("." + args[1])).findFirst()
					.orElseThrow(() -> new IllegalArgumentException("no key " + args[1])).click();
			case "hurt" -> {
				float amount = Float.parseFloat(args[2]);
				DamageSource source = new DamageSource(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse(args[1])));
				// Only LivingDamageEvent.Pre is fired, and its new damage comes straight off
				// health. The game also fires LivingIncomingDamageEvent before it and
				// LivingDamageEvent.Post after it.
				float taken = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(serverPlayer, source, amount)).getNewDamage();
				serverPlayer.setHealth(serverPlayer.getHealth() - taken);
				out.println("damage taken: " + taken + " of " + amount + " (health " + serverPlayer.getHealth() + ")");
			}
			case "setblock" -> {
				BlockPos pos = BlockPos.containing(vector(args, 1));
				Block block = Registry.of(Registries.BLOCK).get(ResourceLocation.parse(args[4]));
				if (block == null)
					throw new IllegalArgumentException("no block " + args[4]);
				Stream.of(serverLevel, clientLevel).forEach(level -> level.setBlock(pos, block.defaultBlockState(), 3));
			}
			case "tick" -> {
				for (int ticks = Integer.parseInt(args[1]); ticks > 0; ticks--)
					tick();
				return true;
			}
			case "tab" -> {
				BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.parse(args[1])));
				out.println("tab " + args[1] + ": " + modBus.post(event).getEntries());
				return true;
			}
			case "vars" -> {
				printVars("server", serverPlayer, serverLevel);
				printVars("client", clientPlayer, clientLevel);
				return true;
			}
			case "restart" -> restart();
			default -> {
				return false;
			}
		}
		// A command that acts in the game takes one game tick, in which changes reach the client.
		tick();
		return true;
	}

	private static Vec3 vector(String[] args, int from) {
		return new Vec3(Double.parseDouble(args[from]), Double.parseDouble(args[from + 1]), Double.parseDouble(args[from + 2]));
	}

	/**
	 * Only the Post phase of each tick event is fired, in this order. The game also fires a Pre
	 * event before each one.
	 */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(serverPlayer));
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(serverLevel));
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}

	/** Saves the world and the player, loads them into a new server and client, and joins again. */
	private void restart() {
		Map<String, CompoundTag> savedData = serverLevel.getDataStorage().save();
		CompoundTag playerData = serverPlayer.saveWithoutId(new CompoundTag());
		Player old = serverPlayer;
		newWorld(serverLevel.blocks(), savedData);
		serverPlayer.load(playerData);
		players().forEach(player -> {
			player.teleportTo(old.getX(), old.getY(), old.getZ());
			player.setLookAngle(old.getLookAngle());
			player.setMainHandItem(old.getMainHandItem());
		});
		out.println("world and player saved, and loaded into a new server");
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
	}

	private void printVars(String side, Player player, Level level) {
		HolderLookup.Provider registries = level.registryAccess();
		out.println(side + " player: " + player.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).serializeNBT(registries));
		out.println(side + " world: " + NinjagoelementsModVariables.MapVariables.get(level).save(new CompoundTag(), registries));
	}

	private void report(Entity vehicleBefore) {
		players().forEach(player -> {
			player.messages.forEach(message -> out.println("message: " + message));
			player.messages.clear();
		});
		serverLevel.entitiesAdded.forEach(entity -> out.println("entity added: " + entity.getType() + " at " + entity.position() + (entity.isInvisible() ? ", invisible" : "")));
		serverLevel.entitiesAdded.clear();
		if (!serverLevel.blocksSet.isEmpty()) {
			Map<Block, Long> held = serverLevel.blocks().values().stream().collect(java.util.stream.Collectors.groupingBy(BlockState::getBlock, java.util.stream.Collectors.counting()));
			out.println("blocks set: " + serverLevel.blocksSet + "; the world now holds " + held);
		}
		serverLevel.blocksSet.clear();
		clientLevel.blocksSet.clear();
		Map<?, Integer> made = Minecraft.getInstance().particleEngine.made;
		serverLevel.particlesSent.forEach((type, count) -> out.println("particles: " + type + " sent " + count + ", client made " + made.getOrDefault(type, 0)));
		serverLevel.particlesSent.clear();
		made.clear();
		Entity vehicle = serverPlayer.getVehicle();
		if (vehicle != vehicleBefore)
			out.println(vehicle == null ? "riding nothing" : "riding: " + vehicle.getType() + " at " + vehicle.position() + (vehicle.isInvisible() ? ", invisible" : ""));
	}
}
