/*
 * Runs a Bukkit plugin for highways. onEnable builds the chat prefixes and the stuck-player list,
 * loads the three config helpers and decides whether economy is on from the enableEco setting plus
 * the presence of Vault. It then registers the block-selector and highway listeners. Commands
 * typed under the "hw" label go to onCommand for players, with a permission check per subcommand
 * in which the admin permission also passes, and to onConsoleCommand for every other sender, with
 * no checks. Reload disables and re-enables the plugin, so every field is rebuilt and the config
 * is read again. The getters hand config values and the shared stuck list to the listeners.
 */
package at.valritia.highway.main;

import at.valritia.highway.speedlisteners.HighwayListener;

import java.util.ArrayList;
import java.util.StringTokenizer;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private PluginDescriptionFile descFile;
	private ConfigUtility configUtility;
	private GroupManagerConfig groupManagerConfig;
	private Economy eco;
	/**
	 * Holds player names, not Player objects. setUp creates a new list on every enable, so a
	 * reload forgets everyone who was stuck.
	 */
	private ArrayList<String> stuckPlayers;
	/**
	 * debug is set back to false on every enable; it is public, so other classes can switch it on
	 * until the next reload.
	 */
	public boolean isVaultInstalled, debug;
	/**
	 * logo and the in-game prefixes carry colour codes, while consoleLogo is plain brackets around
	 * the plugin name.
	 */
	private String logo, consoleLogo, left, right, noPermissions;
	private BlockSelectorConfigUtility blockSelectorConfigUtility;
	private ConsoleCommandSender console;

	@Override
	public void onEnable() {
		// Runs on each enable, including the re-entry caused by onReload.
		debug = false;
		// Must come first, because descFile, console and logo are used by every later step and
		// message.
		setUp();
		configUtility = new ConfigUtility(this);
		// The no-permission text is read once per enable, and its '&' codes are turned into colour
		// codes here rather than on each send.
		noPermissions = ChatColor.translateAlternateColorCodes('&', configUtility.noPermMessage);
		blockSelectorConfigUtility = new BlockSelectorConfigUtility(this);
		groupManagerConfig = new GroupManagerConfig(this);
		// Checks only that a plugin named Vault is loaded; whether it offers an Economy provider
		// is decided later in setupEconomy.
		isVaultInstalled = (getServer().getPluginManager().getPlugin("Vault") != null);

		// True only when the config asks for economy and Vault is present.
		if (isEcoEnabled() == true) {
			eco = null;
			// The boolean result is not checked, so getEconomy can still return null when
			// isEcoEnabled is true but no Economy provider is registered.
			setupEconomy();
			System.out.println("[" + this.descFile.getName() + "] Enabling economy");
			System.out.println("[" + this.descFile.getName() + "] Hooking into Vault.");
		} else if (configUtility.enableEco == true && isVaultInstalled == false) {
			System.err.println("[" + this.descFile.getName()
					+ "] Error: Can't enable the economy function ... No economy system found OR vault is not installed!");
			System.err.println("[" + descFile.getName() + "] Disabling economy in config ...");
			System.err.println("[" + descFile.getName() + "] Reloading ...");
			// This reloads and re-enters onEnable before returning. The nested run skips this
			// branch only if the rebuilt config reads enableEco as false. The nested run has
			// registered the listeners, so this one stops here rather than register them twice.
			setEnableEcoInConfig(false);
			return;
		}

		// Listeners are registered on every enable; Bukkit unregisters a plugin's listeners when
		// disablePlugin runs, so a reload does not stack them.
		this.getServer().getPluginManager().registerEvents(new BlockSelector(this), this);
		this.getServer().getPluginManager().registerEvents(new HighwayListener(this), this);

		console.sendMessage(logo + ChatColor.GREEN + "Successfully enabled");

		System.out.println("[" + descFile.getName() + "] Version " + descFile.getVersion() + " by "
				+ descFile.getAuthors() + ".");
	}

	@Override
	public void onDisable() {
		console.sendMessage(logo + ChatColor.GREEN + "Successfully disabled");
	}

	private void setUp() {
		descFile = getDescription();
		left = ChatColor.GREEN + "[" + ChatColor.WHITE;
		right = ChatColor.GREEN + "]" + ChatColor.GRAY;
		logo = left + ChatColor.YELLOW + descFile.getName() + right + " ";
		consoleLogo = "[" + descFile.getName() + "]" + " ";
		stuckPlayers = new ArrayList<String>();
		console = this.getServer().getConsoleSender();
	}

	/**
	 * just a method that listens for commands
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Compares the alias actually typed, not cmd.getName(), so any other alias of the command
		// falls through to return false.
		if (label.equalsIgnoreCase("hw")) {

			if (sender instanceof Player) {
				// Only one or two arguments are routed; any other count gets the help hint at the
				// end.
				if (args.length >= 1 && args.length <= 2) {
					if (args.length == 1) {
						if (args[0].equalsIgnoreCase("help")) {
							if (sender.hasPermission("highway.commands.help")
									|| sender.hasPermission("highway.commands.admin")) {
								listAllCommands(sender);
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
							return true;
						} else if (args[0].equalsIgnoreCase("reload")) {
							if (sender.hasPermission("highway.commands.reload")
									|| sender.hasPermission("highway.commands.admin")) {
								onReload();
								sender.sendMessage(logo + ChatColor.DARK_GREEN + "Plugin Reloaded !");
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
							return true;
						} else if (args[0].equalsIgnoreCase("marker")) {
							if (sender.hasPermission("highway.modify.marker")
									|| sender.hasPermission("highway.commands.admin")) {
								Player p = (Player) sender;
								// Replaces whatever stack the player holds with one marker item
								// whose numeric ID comes from the config.
								p.setItemInHand(new ItemStack(getItemID(), 1));
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
							return true;
						} else if (args[0].equalsIgnoreCase("costs") || args[0].equalsIgnoreCase("cost")) {
							if (sender.hasPermission("highway.commands.cost")
									|| sender.hasPermission("highway.commands.admin")) {
								Player p = (Player) sender;
								if (isEcoEnabled() == true) {
									// Builds message, cost and symbol separated by spaces; a cost
									// of 2.5f with the symbol "$" ends in "2.5 $".
									p.sendMessage(getCostsMessage() + " " + getHighwayCost() + " " + getCostsSymbol());
									return true;
								} else if (isEcoEnabled() == false) {
									p.sendMessage(
											logo + "Economy is not enabled, you will pay nothing for using the highways.");
									return false;
								} else if (isVaultInstalled == false) {
									p.sendMessage(
											logo + "Economy is not installed, you will pay nothing for using the highways.");
									return false;
								}
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						} else if (args[0].equalsIgnoreCase("ch") || args[0].equalsIgnoreCase("createhighway")) {
							if (sender.hasPermission("highway.modify.createhighway")
									|| sender.hasPermission("highway.commands.admin")) {
								// With a single argument, ch, seteffect, stuck and unstuck only
								// print their usage line to a permitted sender.
								sender.sendMessage(logo + "Correct usage: /hw <createhighway|ch> <block>");
								return true;
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						} else if (args[0].equalsIgnoreCase("seteffect") || args[0].equalsIgnoreCase("effect")
								|| args[0].equalsIgnoreCase("se")) {
							if (sender.hasPermission("highway.modify.changeeffect")
									|| sender.hasPermission("highway.commands.admin")) {
								sender.sendMessage(
										logo + "Correct usage: /hw <seteffect | effect | se> <strong / low / none>");
								return true;
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						} else if (args[0].equalsIgnoreCase("stuck")) {
							if (sender.hasPermission("highway.commands.stuck")
									|| sender.hasPermission("highway.commands.admin")) {
								sender.sendMessage(logo + "Correct usage: /hw stuck <player>");
								return true;
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						} else if (args[0].equalsIgnoreCase("unstuck")) {
							if (sender.hasPermission("highway.commands.unstuck")
									|| sender.hasPermission("highway.commands.admin")) {
								sender.sendMessage(logo + "Correct usage: /hw unstuck <player>");
								return true;
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						}
					}
					// Not reached by a matched one-argument subcommand, since each of those
					// returns; an unknown one-argument subcommand skips this block and falls to
					// the help hint.
					if (args.length == 2) {
						if (args[0].equalsIgnoreCase("ch") || args[0].equalsIgnoreCase("createhighway")) {
							if (sender.hasPermission("highway.modify.createhighway")
									|| sender.hasPermission("highway.commands.admin")) {
								createHighway((Player) sender, args);
								return true;
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						} else if (args[0].equalsIgnoreCase("seteffect") || args[0].equalsIgnoreCase("effect")
								|| args[0].equalsIgnoreCase("se")) {
							if (sender.hasPermission("highway.modify.changeeffect")
									|| sender.hasPermission("highway.commands.admin")) {
								// Accepts the three effect names in any case, but stores args[1]
								// as typed, so "STRONG" is saved in upper case.
								if (args[1].equalsIgnoreCase("strong") || args[1].equalsIgnoreCase("low")
										|| args[1].equalsIgnoreCase("none")) {
									configUtility.setEffectType(args[1]);
									// The reload rebuilds configUtility, so getEffectType then
									// returns what setEffectType stored.
									onReload();
									sender.sendMessage(logo + "EffectType changed to: " + args[1]);
									return true;
								} else {
									sender.sendMessage(logo + "Can't find the argument (" + args[1] + ").");
									sender.sendMessage("Please only use <strong / low / none>.");
									return false;
								}
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						} else if (args[0].equalsIgnoreCase("stuck")) {
							if (sender.hasPermission("highway.commands.stuck")
									|| sender.hasPermission("highway.commands.admin")) {
								onPlayerStuck(sender, args);
								return true;
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						} else if (args[0].equalsIgnoreCase("unstuck")) {
							if (sender.hasPermission("highway.commands.unstuck")
									|| sender.hasPermission("highway.commands.admin")) {
								onPlayerUnstuck(sender, args);
								return true;
							} else {
								sender.sendMessage(noPermissions);
								return false;
							}
						}
					}
					// Reached by any unknown subcommand with one or two arguments.
					if (sender.hasPermission("highway.commands.help")
							|| sender.hasPermission("highway.commands.admin")) {
						sender.sendMessage(logo + ChatColor.GOLD + "If you need help with the commands type '/hw help'.");
						return true;
					} else {
						sender.sendMessage(noPermissions);
						return false;
					}
				} else {
					if (sender.hasPermission("highway.commands.help")
							|| sender.hasPermission("highway.commands.admin")) {
						sender.sendMessage(logo + ChatColor.GOLD + "If you need help with the commands type '/hw help'.");
						return true;
					} else {
						sender.sendMessage(noPermissions);
						return false;
					}
				}
			} else {
				// Non-player senders such as the console and command blocks land here. true is
				// always returned, so Bukkit never prints the plugin.yml usage text.
				onConsoleCommand(sender, cmd, label, args);
				return true;
			}
		}
		return false;
	}

	/**
	 * listens for console commands
	 */
	public boolean onConsoleCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every reply in this method goes to the server console, not to the sender passed in.
		if (args.length >= 1 && args.length <= 2) {
			if (args[0].equalsIgnoreCase("reload")) {
				onReload();
				console.sendMessage(logo + ChatColor.DARK_GREEN + "Plugin Reloaded !");
				return true;
			} else if (args[0].equalsIgnoreCase("stuck")) {
				if (args.length > 1) {
					onPlayerStuck(console, args);
					return true;
				} else {
					console.sendMessage(logo + "Correct usage: /hw stuck <player>");
					return false;
				}
			} else if (args[0].equalsIgnoreCase("unstuck")) {
				if (args.length > 1) {
					onPlayerUnstuck(console, args);
					return true;
				} else {
					console.sendMessage(logo + "Correct usage: /hw unstuck <player>");
					return false;
				}
			} else if (args[0].equalsIgnoreCase("seteffect") || args[0].equalsIgnoreCase("effect")
					|| args[0].equalsIgnoreCase("se")) {
				if (args.length >= 2) {
					if (args[1].equalsIgnoreCase("strong") || args[1].equalsIgnoreCase("low")
							|| args[1].equalsIgnoreCase("none")) {
						// Unlike the player path, no onReload follows, so the running config
						// object is not rebuilt here.
						configUtility.setEffectType(args[1]);
						console.sendMessage(logo + "EffectType changed to: " + args[1]);
						return true;
					} else {
						console.sendMessage(logo + "Can't find the argument (" + args[1] + ").");
						console.sendMessage("Please only use <strong / low / none>.");
						return false;
					}
				} else {
					console.sendMessage(logo + "Correct usage: /hw <seteffect | effect | se> <strong / low / none>");
					return false;
				}
			}
			// An unknown subcommand prints the list and returns false; a wrong argument count
			// prints it too but returns true.
			listAllConsoleCommands(console);
			return false;
		} else {
			listAllConsoleCommands(console);
			return true;
		}
	}

	private void listAllConsoleCommands(ConsoleCommandSender console) {
		// i numbers the lines and picks the alternating colour; the last entry needs no increment.
		int i = 1;
		console.sendMessage(ChatColor.DARK_GREEN + "--------- Highway Console Command List ---------");

		console.sendMessage(left + i + right + changeColor(i) + " /hw reload : Reloads the plugin.");
		i++;
		console.sendMessage(left + i + right + changeColor(i)
				+ " /hw <seteffect | effect | se> <strong | low | none> : Sets the \"effectType\" to <strong | low | none> and also change this in the config.yml.");
		i++;
		console.sendMessage(left + i + right + changeColor(i) + " /hw stuck <player> : Stucks a player.");
		i++;
		console.sendMessage(left + i + right + changeColor(i) + " /hw unstuck <player> : Unstucks a player.");
	}

	private void listAllCommands(CommandSender sender) {
		int i = 1;
		sender.sendMessage(ChatColor.DARK_GREEN + "--------- Highway Command List ---------");
		// i advances only when a line is shown, so the numbers stay consecutive. A sender with
		// only reload and stuck sees entries 1 and 2.
		if (sender.hasPermission("highway.commands.help") || sender.hasPermission("highway.commands.admin")) {
			sender.sendMessage(left + i + right + changeColor(i) + " /hw help : Prints you the commands of this plugin");
			i++;
		}
		if (sender.hasPermission("highway.commands.reload") || sender.hasPermission("highway.commands.admin")) {
			sender.sendMessage(left + i + right + changeColor(i) + " /hw reload : Reloads the plugin.");
			i++;
		}
		if (sender.hasPermission("highway.modify.marker") || sender.hasPermission("highway.commands.admin")) {
			sender.sendMessage(left + i + right + changeColor(i)
					+ " /hw marker : Gives you the marker to mark the region for the /hw ch command.");
			i++;
		}
		if (sender.hasPermission("highway.modify.createhighway") || sender.hasPermission("highway.commands.admin")) {
			sender.sendMessage(
					left + i + right + changeColor(i) + " /hw <ch | createhighway> <1_row_block> : Creates a highway in the selected area.");
			i++;
		}
		if (sender.hasPermission("highway.modify.changeeffect") || sender.hasPermission("highway.commands.admin")) {
			sender.sendMessage(left + i + right + changeColor(i)
					+ " /hw <seteffect | effect | se> <strong | low | none> : Sets the \"effectType\" to <strong | low | none> and also change this in the config.yml.");
			i++;
		}
		if (sender.hasPermission("highway.commands.stuck") || sender.hasPermission("highway.commands.admin")) {
			sender.sendMessage(left + i + right + changeColor(i) + " /hw stuck <player> : Stucks a player.");
			i++;
		}
		if (sender.hasPermission("highway.commands.unstuck") || sender.hasPermission("highway.commands.admin")) {
			sender.sendMessage(left + i + right + changeColor(i) + " /hw unstuck <player> : Unstucks a player.");
		}
	}

	/**
	 * Odd numbers give GOLD and even numbers YELLOW, so entries 1, 2 and 3 come out gold, yellow,
	 * gold.
	 */
	private ChatColor changeColor(int i) {
		ChatColor c1 = ChatColor.GOLD; // orange
		ChatColor c2 = ChatColor.YELLOW; // yellow
		int id = i % 2;
		switch (id) {
		case 1:
			return c1;
		default:
			return c2;
		}
	}

	/**
	 * reloads the plugin
	 */
	public boolean onReload() {
		// enablePlugin re-enters onEnable, which replaces configUtility, stuckPlayers and the
		// listeners. A caller must not keep using objects it fetched before the call.
		this.getServer().getPluginManager().disablePlugin(this);
		this.getServer().getPluginManager().enablePlugin(this);
		return true;
	}

	/**
	 * creates a highway at the selected area
	 */
	public boolean createHighway(Player p, String[] args) {
		BlockEdit be = new BlockEdit(this);
		StringTokenizer strt;

		try {
			// getData returns a comma-separated record. When no area is stored it returns null,
			// the tokenizer throws, and the player is told to select an area.
			strt = new StringTokenizer(getData(p.getName()), ",");
		} catch (Exception e) {
			p.sendMessage(logo + "Please select an area first");
			return true;
		}

		int x1, y1, z1, x2, y2, z2;
		try {
			// The first token is skipped and the next six are the two corners.
			// "w,10,64,-5,20,64,5" gives corner one at 10,64,-5 and corner two at 20,64,5.
			strt.nextToken();

			x1 = Integer.valueOf(strt.nextToken());
			y1 = Integer.valueOf(strt.nextToken());
			z1 = Integer.valueOf(strt.nextToken());

			x2 = Integer.valueOf(strt.nextToken());
			y2 = Integer.valueOf(strt.nextToken());
			z2 = Integer.valueOf(strt.nextToken());
		} catch (Exception e) {
			p.sendMessage(logo + "Please select an area first");
			return false;
		}
		// The world is the player's current world, not one read from the stored selection.
		String wname = p.getWorld().getName();

		MaterialList ml = new MaterialList();

		// umwandeln accepts "name" or "name:data" and returns null for unknown names and non-block
		// materials. The raw argument string, not the parsed data, is what setBlocks receives.
		if (ml.umwandeln(args[1]) != null) {
			be.setBlocks(x1, y1, z1, x2, y2, z2, wname, args[1]);
			p.sendMessage(logo + "Highway successfully created!");
		} else {
			p.sendMessage(logo + "Can't find block (" + args[1] + ")");
			return false;
		}
		return true;
	}

	/**
	 * stucks a player
	 */
	private boolean onPlayerStuck(CommandSender sender, String[] args) {
		// Bukkit's getPlayer matches a partial name, so "ste" can find an online "Steve". The full
		// name from the Player is what gets stored.
		Player p = Bukkit.getServer().getPlayer(args[1]);
		if (p == null) {
			sender.sendMessage(logo + "Can't find the player " + args[1]);
			return false;
		} else {
			// A target holding the prevent permission or the admin permission cannot be stuck,
			// whoever the sender is.
			if (p.hasPermission("highway.commands.stuck.prevent")
					|| p.hasPermission("highway.commands.admin")) {
				sender.sendMessage(logo + "Can't stuck the player " + args[1]);
				return false;
			} else {
				// Stores the name, not the player, and only once, so one unstuck frees the player.
				if (!stuckPlayers.contains(p.getName())) {
					stuckPlayers.add(p.getName());
				}
				// Besides listing the name, the player stops picking up items and is forced out of
				// flight.
				p.setCanPickupItems(false);
				p.setFlying(false);
				sender.sendMessage(logo + p.getDisplayName() + " is now stuck. Don't forget to unstuck "
						+ p.getDisplayName() + "!");
				return true;
			}
		}
	}

	/**
	 * unstucks a player
	 */
	private boolean onPlayerUnstuck(CommandSender sender, String[] args) {
		Player p = Bukkit.getServer().getPlayer(args[1]);
		if (p == null) {
			sender.sendMessage(logo + "Can't find player " + args[1]);
			return false;
		} else {
			// One remove suffices because onPlayerStuck never adds the same name twice. Item
			// pickup is turned back on, but flight is left as it is.
			if (stuckPlayers.contains(p.getName())) {
				stuckPlayers.remove(p.getName());
				p.setCanPickupItems(true);
				sender.sendMessage(logo + p.getDisplayName() + " returned to normal walk speed!");
			} else {
				sender.sendMessage(logo + "The player " + p.getDisplayName() + " was not stuck!");
				return false;
			}
		}
		return true;
	}

	/**
	 * gets the row materials used when economy is off
	 */
	public String getRow2() {
		// Row materials used when economy is off; getRow2Economy and getRow3Economy give the
		// economy variants.
		return configUtility.materialNoEco1;
	}

	public String getRow3() {
		return configUtility.materialNoEco2;
	}

	/**
	 * get the player message
	 */
	public String getPlayerMessage() {
		// Colour codes written with '&' in the config are converted on every call.
		return ChatColor.translateAlternateColorCodes('&', configUtility.message);
	}

	/**
	 * checks if printing the player message is enabled
	 */
	public boolean isPlayerMessage() {
		return configUtility.messagePlayer;
	}

	/**
	 * gets the effecttype (strong, low or none)
	 */
	public String getEffectType() {
		return configUtility.effectType;
	}

	/**
	 * gets the walkspeed
	 */
	public int getWalkSpeed() {
		return configUtility.walkSpeed;
	}

	/**
	 * checks if the default speed is granted without permission
	 */
	public boolean getDefaultSpeedWithoutPermission() {
		return configUtility.defaultSpeedWithoutPermission;
	}

	/**
	 * gets the Item ID of the marker
	 */
	public int getItemID() {
		return configUtility.itemID;
	}

	/**
	 * checks if you should walk in a normal walking speed when sneaking
	 */
	public boolean getNormalSpeedWhenSneaking() {
		return configUtility.getNormalSpeedWhenSneaking;
	}
	
	/**
	 * gets the op speed
	 */
	public int getOpSpeed(){
		return configUtility.opSpeed;
	}
	
	public boolean isInvert() {
		return configUtility.invert;
	}
	
	public boolean isCheckVersion() {
		return configUtility.checkVersion;
	}
	
	/**
	 * Enables or disables the economy support in the config and reloads the plugin.
	 */
	public void setEnableEcoInConfig(boolean b) {
		// The reload re-runs onEnable. When it is called from onEnable's fallback branch, that
		// outer run returns right after this.
		configUtility.setEnableEco(b);
		onReload();
	}
	
	public boolean isEcoEnabled() {
		// Both conditions are needed; enableEco alone does not enable economy without Vault.
		if((configUtility.enableEco == true) && (isVaultInstalled == true)) {
			return true;
		}
		return false;
	}
	
	public float getHighwayCost(){
		return configUtility.highwayCost;
	}
	
	public String getCostsMessage(){
		return ChatColor.translateAlternateColorCodes('&', configUtility.costsMessage);
	}
	
	public String getCostsSymbol(){
		return ChatColor.translateAlternateColorCodes('&', configUtility.costsSymbol);
	}
	
	public String getRow2Economy(){
		return configUtility.materialEco1;
	}
	
	public String getRow3Economy(){
		return configUtility.materialEco2;
	}
	
	public int getGroupSpeed1(){
		return groupManagerConfig.groupSpeed1;
	}
	
	public int getGroupSpeed2(){
		return groupManagerConfig.groupSpeed2;
	}
	
	public int getGroupSpeed3(){
		return groupManagerConfig.groupSpeed3;
	}
	
	public int getGroupSpeed4(){
		return groupManagerConfig.groupSpeed4;
	}
	
	public int getGroupSpeed5(){
		return groupManagerConfig.groupSpeed5;
	}
	
	public void setPunkt1(String name, int x, int y, int z) {
		blockSelectorConfigUtility.setPunkt1(name, x, y, z);
	}
	
	public void setPunkt2(String name, int x, int y, int z) {
		blockSelectorConfigUtility.setPunkt2(name, x, y, z);
	}
	
	public void setWorld(String name, String worldname) {
		blockSelectorConfigUtility.setWorld(name, worldname);
	}
	
	public String getData(String name) {
		return blockSelectorConfigUtility.getData(name);
	}
	
	public boolean isVaultInstalled() {
		return isVaultInstalled;
	}
	
	private boolean setupEconomy() {
		// Returns false when Vault is absent or has no registered Economy provider; otherwise eco
		// is set to the provider.
		if (getServer().getPluginManager().getPlugin("Vault") == null)
			return false;
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null)
			return false;
		eco = rsp.getProvider();
		return eco != null;
	}

	public Economy getEconomy() {
		return eco;
	}

	public String getLogo() {
		return logo;
	}
	
	public String getConsoleLogo() {
		return consoleLogo;
	}

	public String getNoPermissionsMsg() {
		return noPermissions;
	}

	/**
	 * Returns the live list rather than a copy, so listeners see and can change the same stuck
	 * names as the commands.
	 */
	public ArrayList<String> getStuckPlayer() {
		return stuckPlayers;
	}
	
	public boolean getDebug() {
		return debug;
	}
	
}
