package at.valritia.highway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each thing the plug-in does, run through the stand-in server. */
class FeaturesTest {
	@TempDir
	Path dir;

	@Test
	void startWritesTheDefaultsAndStopDisables() {
		StandIn server = new StandIn(dir);
		String printed = server.load();
		assertTrue(printed.contains("[Highway] Successfully enabled"));
		assertTrue(printed.contains("[Highway] Version 1.6 by [at.valritia]."));
		assertTrue(server.read("config.yml").contains("WalkSpeed: 3"));
		assertTrue(server.read("config.yml").contains("VersionNumber: 1.6"));
		assertTrue(server.read("groupConfig.yml").contains("SpeedGroup5: 10"));
		assertTrue(server.read("temp.yml").contains("# Do not edit or delete this file!"));
		assertTrue(server.stop().contains("[Highway] Successfully disabled"));
		assertFalse(new StandIn(dir).load().contains("Something went wrong"));
	}

	@Test
	void settingsAreReadOnEveryStart() {
		StandIn.start(dir).stop();
		StandIn server = new StandIn(dir);
		server.edit("config.yml", "WalkSpeed: 3", "WalkSpeed: 5");
		server.load();
		server.column("5", "iron_block");
		assertTrue(server.run("join Steve", "move Steve 0 63 0", "state Steve").contains("walk speed 0.5"));
	}

	@Test
	void helpListsWhatThePlayerMayUse() {
		StandIn server = StandIn.start(dir);
		server.run("join Steve", "join Ann", "perm Ann highway.commands.help", "perm Ann highway.commands.stuck");
		String refused = server.run("cmd Steve hw help");
		assertTrue(refused.contains("[Steve] You don't have permission to use this command!"));
		assertTrue(refused.contains("[Steve] /hw <help | reload"));
		String help = server.run("cmd Ann hw help");
		assertTrue(help.contains("[Ann] [1] /hw help : Prints you the commands of this plugin"));
		assertTrue(help.contains("[Ann] [2] /hw stuck <player> : Stucks a player."));
		assertFalse(help.contains("[3]"));
		server.run("join Mod", "perm Mod highway.commands.help", "perm Mod highway.modify.marker",
				"perm Mod highway.modify.createhighway", "perm Mod highway.modify.changeeffect");
		assertTrue(server.run("cmd Mod hw help").contains("[Mod] [4] /hw <seteffect | effect | se>"));
		assertTrue(server.run("cmd Mod hw marker", "state Mod").contains("holds 1 x BLAZE_ROD"));
		assertTrue(server.run("cmd Mod hw ch glass").contains("[Mod] [Highway] Please select an area first"));
		assertTrue(server.run("cmd Mod hw se low").contains("[Mod] [Highway] EffectType changed to: low"));
	}

	@Test
	void reloadReadsTheFilesAnew() {
		StandIn server = StandIn.start(dir);
		server.column("5", "iron_block");
		server.edit("config.yml", "You are now on a highway!", "Fast lane!");
		server.run("join Ann", "perm Ann highway.commands.reload");
		String reloaded = server.run("cmd Ann hw reload");
		assertTrue(reloaded.contains("[Highway] Successfully disabled"));
		assertTrue(reloaded.contains("[Ann] [Highway] Plugin Reloaded !"));
		assertTrue(server.run("move Ann 0 63 0").contains("[Ann] Fast lane!"));
		assertTrue(server.run("hw reload").contains("[Highway] Plugin Reloaded !"));
	}

	@Test
	void markerIsPutInTheHand() {
		StandIn server = StandIn.start(dir);
		assertTrue(server.run("join Alex op", "cmd Alex hw marker", "state Alex").contains("holds 1 x BLAZE_ROD"));
	}

	@Test
	void markerClicksStoreTheCorners() {
		StandIn server = StandIn.start(dir);
		String printed = server.run("join Alex op", "cmd Alex hw marker", "click Alex left 0 60 0", "click Alex right 4 62 2");
		assertTrue(printed.contains("[Alex] [Highway] Corner 1 set at (0, 60, 0) in world."));
		assertTrue(printed.contains("[Alex] [Highway] Corner 2 set at (4, 62, 2) in world."));
		String temp = server.read("temp.yml");
		assertTrue(temp.contains("x1: 0") && temp.contains("y1: 60") && temp.contains("z2: 2") && temp.contains("world: world"));
		assertEquals("", server.run("join Steve", "click Steve left 1 1 1").replace("Steve joined the game\n", ""));
		assertFalse(server.read("temp.yml").contains("Steve"));
	}

	@Test
	void createHighwayLaysThreeLayers() {
		StandIn server = StandIn.start(dir);
		server.run("join Alex op");
		assertTrue(server.run("cmd Alex hw ch glass").contains("[Alex] [Highway] Please select an area first"));
		assertTrue(server.run("cmd Alex hw ch").contains("Correct usage: /hw <createhighway|ch> <block>"));
		server.run("cmd Alex hw marker", "click Alex left 0 60 0", "click Alex right 4 62 2");
		assertTrue(server.run("cmd Alex hw ch glass").contains("[Alex] [Highway] Highway successfully created!"));
		for (int x = 0; x <= 4; x++) {
			for (int z = 0; z <= 2; z++) {
				String column = server.run("block " + x + " 62 " + z, "block " + x + " 61 " + z, "block " + x + " 60 " + z);
				assertTrue(column.contains("62 " + z + ": GLASS") && column.contains("61 " + z + ": WOOD")
						&& column.contains("60 " + z + ": IRON_BLOCK"), column);
			}
		}
		assertTrue(server.run("block 5 62 0", "block 0 62 3").contains("AIR"));
		server.run("join Steve");
		String walked = server.run("move Steve 2 63 1", "state Steve");
		assertTrue(walked.contains("[Steve] You are now on a highway!") && walked.contains("walk speed 0.3"));
	}

	@Test
	void costIsTold() {
		StandIn server = StandIn.start(dir);
		server.run("join Alex op");
		assertTrue(server.run("cmd Alex hw cost").contains("[Alex] [Highway] Economy is not enabled"));
		StandIn paid = StandIn.start(dir.resolve("paid"), "--vault");
		paid.edit("config.yml", "EnableEco: false", "EnableEco: true");
		paid.run("hw reload", "join Alex op");
		assertTrue(paid.run("cmd Alex hw cost").contains("[Alex] The highway costs: 1.5 $"));
	}

	@Test
	void setEffectWritesTheConfig() {
		StandIn server = StandIn.start(dir);
		server.column("5", "iron_block");
		server.run("join Alex op");
		assertTrue(server.run("cmd Alex hw seteffect low").contains("[Alex] [Highway] EffectType changed to: low"));
		assertTrue(server.read("config.yml").contains("EffectType: low"));
		assertTrue(server.run("move Alex 0 63 0", "state Alex").contains("effects [SPEED amplifier 6"));
		String console = server.run("hw se none");
		assertTrue(console.contains("[Highway] EffectType changed to: none") && !console.contains("Reloaded"));
		assertTrue(server.read("config.yml").contains("EffectType: none"));
		assertTrue(server.run("cmd Alex hw se fast").contains("[Alex] [Highway] Can't find the argument (fast)."));
		assertTrue(server.read("config.yml").contains("EffectType: none"));
	}

	@Test
	void stuckPlayerCanNeitherMoveNorPickUpUntilUnstuck() {
		StandIn server = StandIn.start(dir);
		server.run("join Steve");
		assertTrue(server.run("hw stuck Steve").contains("[Highway] Steve is now stuck. Don't forget to unstuck Steve!"));
		String stuck = server.run("move Steve 3 63 1", "state Steve");
		assertTrue(stuck.contains("Steve's move was cancelled") && stuck.contains("at 0.5 64.0 0.5"));
		assertTrue(stuck.contains("can pick up items false"));
		assertTrue(server.run("hw unstuck Steve").contains("[Highway] Steve returned to normal walk speed!"));
		String free = server.run("move Steve 3 63 1", "state Steve");
		assertTrue(free.contains("at 3.0 63.0 1.0") && free.contains("can pick up items true"));
	}

	@Test
	void freeHighwayGivesSpeedUntilLeft() {
		StandIn server = StandIn.start(dir);
		server.column("5", "iron_block");
		server.run("join Steve");
		String entered = server.run("move Steve 0 63 0", "move Steve 0 63 0.5", "state Steve");
		assertTrue(entered.indexOf("You are now on a highway!") == entered.lastIndexOf("You are now on a highway!"));
		assertTrue(entered.contains("[Steve] You are now on a highway!") && entered.contains("walk speed 0.3"));
		assertTrue(server.run("move Steve 3 63 0", "state Steve").contains("walk speed 0.2"));
	}

	@Test
	void paidHighwayChargesOnEntry() {
		StandIn server = StandIn.start(dir, "--vault");
		server.edit("config.yml", "EnableEco: false", "EnableEco: true");
		server.run("hw reload", "join Steve", "balance Steve 10");
		server.column("5", "gold_block");
		String paid = server.run("move Steve 0 63 0", "state Steve");
		assertTrue(paid.contains("[Steve] The highway costs: 1.5$"));
		assertTrue(paid.contains("walk speed 0.3") && paid.contains("balance 8.5"));
		server.run("join Ann", "balance Ann 10", "move Ann 0 63 0 sneak");
		assertTrue(server.run("move Steve 0 63 0.5 sneak", "state Steve").contains("walk speed 0.2"));
	}

	@Test
	void enableEcoWithoutVaultIsSwitchedOff() {
		StandIn.start(dir).stop();
		StandIn server = new StandIn(dir);
		server.edit("config.yml", "EnableEco: false", "EnableEco: true");
		String printed = server.load();
		assertTrue(printed.contains("Can't enable the economy function"));
		assertTrue(printed.contains("[Highway] Successfully disabled"));
		assertTrue(server.read("config.yml").contains("EnableEco: false"));
		server.column("5", "iron_block");
		String walked = server.run("join Steve", "move Steve 0 63 0");
		assertTrue(walked.indexOf("You are now on a highway!") == walked.lastIndexOf("You are now on a highway!"));
	}

	@Test
	void consoleHelpListsTheConsoleCommands() {
		StandIn server = StandIn.start(dir);
		for (String line : new String[] { "hw foo", "hw", "hw stuck a b" }) {
			String printed = server.run(line);
			assertTrue(printed.contains("--------- Highway Console Command List ---------"), line);
			assertTrue(printed.contains("[4] /hw unstuck <player> : Unstucks a player."), line);
		}
	}
}
