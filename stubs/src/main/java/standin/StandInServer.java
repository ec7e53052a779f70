// Stand-in for the Minecraft server that hosts the plug-in: it loads one plug-in through its
// plugin.yml, enables it, and reads console lines that stand for the console's commands and for
// what the players do in the game. Not the real server: one flat world of blocks and no game logic.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
	static final String LINES = String.join("\n",
			"Console lines:",
			"  join <player> [op]                                 a player joins the world \"world\"",
			"  perm <player> <permission>                         gives the player a permission",
			"  cmd <player> <command> [args]                      the player types /<command> [args]",
			"  move <player> <x> <y> <z> [<yaw> <pitch>] [sneak]  the player moves there",
			"  click <player> left|right <x> <y> <z>              the player clicks that block",
			"  setblock <x> <y> <z> <block>[:data]                sets a block (name or id)",
			"  block <x> <y> <z>                                  shows a block",
			"  state <player>                                     shows the player",
			"  balance <player> <amount>                          sets a balance (with --vault)",
			"  stop                                               disables the plug-in and ends",
			"  anything else                                      a console command, e.g. hw reload");

	private final File folder;
	private final Server server = new Server();
	private final World world = server.getWorld("world");
	private Bank bank;
	private JavaPlugin plugin;

	/** Vault's in-memory economy: balances by player name. */
	private static class Bank implements Economy {
		private final Map<String, Double> balances = new HashMap<>();

		@Override
		public double getBalance(String playerName) {
			return balances.getOrDefault(playerName, 0.0);
		}

		@Override
		public void withdrawPlayer(String playerName, double amount) {
			if (getBalance(playerName) >= amount) {
				balances.put(playerName, getBalance(playerName) - amount);
			}
		}
	}

	/**
	 * A server in this folder. "--vault" puts Vault beside the plug-in with an economy,
	 * "--vault-no-economy" puts Vault there with no economy registered.
	 */
	public StandInServer(File folder, List<String> options) {
		this.folder = folder;
		Bukkit.setServer(server);
		if (options.contains("--vault") || options.contains("--vault-no-economy")) {
			JavaPlugin vault = new JavaPlugin() {
			};
			vault.init(server, new PluginDescriptionFile(new ByteArrayInputStream("name: Vault".getBytes())),
					new File(folder, "plugins/Vault"));
			server.getPluginManager().addPlugin(vault);
			server.getPluginManager().enablePlugin(vault);
		}
		if (options.contains("--vault")) {
			bank = new Bank();
			server.getServicesManager().register(Economy.class, bank);
		}
	}

	/** Reads plugin.yml through the loader, creates the plug-in's main class and enables it. */
	public void load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
				.newInstance();
		plugin.init(server, description, new File(folder, "plugins/" + description.getName()));
		server.getPluginManager().addPlugin(plugin);
		server.getPluginManager().enablePlugin(plugin);
	}

	public void stop() {
		server.getPluginManager().disablePlugin(plugin);
	}

	/** Carries out one console line. */
	public void line(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "":
				break;
			case "join":
				server.addPlayer(new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0.5, 64, 0.5)));
				System.out.println(w[1] + " joined the game");
				break;
			case "perm":
				player(w[1]).addPermission(w[2]);
				break;
			case "cmd":
				dispatch(player(w[1]), Arrays.copyOfRange(w, 2, w.length));
				break;
			case "move":
				move(player(w[1]), w);
				break;
			case "click":
				Action action = w[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
				server.getPluginManager().callEvent(new PlayerInteractEvent(player(w[1]), action, block(w, 3)));
				break;
			case "setblock":
				String[] type = w[4].split(":");
				Material material = Material.matchMaterial(type[0]);
				if (material == null) {
					throw new IllegalArgumentException("Unknown block " + type[0]);
				}
				Block target = block(w, 1);
				target.setType(material);
				target.setData(type.length > 1 ? Byte.parseByte(type[1]) : 0);
				// fall through: shows the block that was set
			case "block":
				Block b = block(w, 1);
				System.out.println("Block at " + b.getX() + " " + b.getY() + " " + b.getZ() + ": " + b.getType() + ":"
						+ b.getData());
				break;
			case "state":
				state(player(w[1]));
				break;
			case "balance":
				if (bank == null) {
					throw new IllegalArgumentException("No economy: start the server with --vault");
				}
				bank.balances.put(player(w[1]).getName(), Double.parseDouble(w[2]));
				break;
			default:
				dispatch(server.getConsoleSender(), w);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println("Can't do \"" + line.trim() + "\": " + e.getMessage() + "\n" + LINES);
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("No player named " + name);
		}
		return player;
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	/** The player stands at the new place while the event runs; a cancelled move puts it back. */
	private void move(Player player, String[] w) {
		boolean sneak = w[w.length - 1].equals("sneak");
		int count = sneak ? w.length - 1 : w.length;
		Location from = player.getLocation();
		float yaw = count > 6 ? Float.parseFloat(w[5]) : from.getYaw();
		float pitch = count > 6 ? Float.parseFloat(w[6]) : from.getPitch();
		player.setSneaking(sneak);
		player.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
				Double.parseDouble(w[4]), yaw, pitch));
		PlayerMoveEvent event = new PlayerMoveEvent(player);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			player.teleport(from);
			System.out.println(player.getName() + "'s move was cancelled");
		}
	}

	private void state(Player player) {
		System.out.println(player.getName() + " at " + player.getLocation() + ", walk speed " + player.getWalkSpeed()
				+ ", effects " + player.getActivePotionEffects() + ", velocity " + player.getVelocity() + ", holds "
				+ player.getItemInHand() + ", can pick up items " + player.getCanPickupItems() + ", flying "
				+ player.isFlying() + (bank == null ? "" : ", balance " + bank.getBalance(player.getName())));
	}

	/** As a server does: the plug-in's onCommand, then the command's usage when it returns false. */
	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		// Looks the label up only among the lowercased command names in plugin.yml, while Bukkit
		// would also match a command's aliases.
		Map<String, Object> entry = plugin.getDescription().getCommands().get(label.toLowerCase());
		if (entry == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		String usage = String.valueOf(entry.get("usage"));
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		try {
			// Calls onCommand without testing the command's "permission" entry, which Bukkit
			// checks before running a plug-in command.
			if (!plugin.onCommand(sender, new Command(label), label, args)) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	/** java -jar stand-in-server.jar [--vault | --vault-no-economy] <plug-in jar> */
	public static void main(String[] args) throws Exception {
		List<String> options = Arrays.asList(args);
		List<String> jars = options.stream().filter(option -> !option.startsWith("--")).toList();
		if (jars.size() != 1) {
			System.err.println("Usage: java -jar stand-in-server.jar [--vault | --vault-no-economy] <plug-in jar>");
			System.exit(2);
		}
		System.out.println(LINES);
		StandInServer standIn = new StandInServer(new File("."), options);
		standIn.load(new URLClassLoader(new URL[] { new File(jars.get(0)).toURI().toURL() },
				StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			standIn.line(line);
		}
		standIn.stop();
	}
}
