/*
 * Checks the plug-in's rules by driving a StandIn server with console lines and reading back what
 * it printed and the files in plugins/Highway. Most tests build one highway column at x 0, z 0
 * with column(), which puts the second row at y 62 on the third at y 61. They then move players
 * onto it and compare their state. Tests that need changed settings go through edited() and must
 * call load() after their edits.
 */
package at.valritia.highway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules those features rest on: settings, block names, highway depths, speed, payment and stuck. */
class RulesTest {
	/**
	 * JUnit gives each test a new folder, so files written in one test never reach another.
	 */
	@TempDir
	Path dir;

	/** A server whose files were written by a first start and then changed by hand. */
	private StandIn edited(String... options) {
		// The first start writes the files and the stop ends it, so the returned server holds
		// written files but no loaded plug-in. Options such as "--vault" reach only this second
		// server.
		StandIn.start(dir).stop();
		return new StandIn(dir, options);
	}

	@Test
	void badSettingsFallBack() {
		StandIn server = edited();
		server.edit("config.yml", "WalkSpeed: 3", "WalkSpeed: fast");
		server.edit("config.yml", "EffectType: strong", "EffectType: zoom");
		server.edit("config.yml", "OpSpeed: 6", "OpSpeed: 11");
		server.edit("config.yml", "ItemID: 369", "ItemID: rod");
		server.edit("config.yml", "MessagePlayer: true", "MessagePlayer: maybe");
		server.edit("config.yml", "HighwayCost: 1.5", "HighwayCost: -2");
		server.edit("config.yml", "  2nd: '5'\n  3rd: IRON_BLOCK", "  2nd: nothing\n  3rd: blaze_rod");
		server.edit("groupConfig.yml", "SpeedGroup1: 2", "SpeedGroup1: 11");
		server.edit("groupConfig.yml", "SpeedGroup2: 4", "SpeedGroup2: 2.5");
		// Removing the SpeedGroup3 line is expected to warn just as a wrong value does.
		server.edit("groupConfig.yml", "  SpeedGroup3: 6\n", "");
		String printed = server.load();
		// Each entry must appear in its own "Something went wrong" line, so every broken setting
		// is reported and loading goes on.
		for (String setting : new String[] { "\"WalkSpeed\" be sure", "\"EffectType\", using default effect setting (none)",
				"\"OpSpeed\"", "\"ItemID\", be sure you use an integer value", "\"MessagePlayer\"", "\"HighwayCost\"",
				"\"2nd-Row\" in Material settings", "\"3rd-Row\" in Material settings", "\"groupSpeed1\"", "\"groupSpeed2\"", "\"groupSpeed3\"" }) {
			assertTrue(printed.contains("... Something went wrong while setting the " + setting), setting);
		}
		// ItemID "rod" is not an integer, yet the marker is still BLAZE_ROD (id 369, the value the
		// edit replaced).
		assertTrue(server.run("join Alex op", "cmd Alex hw marker", "state Alex").contains("holds 1 x BLAZE_ROD"));
		server.column("glass", "iron_block");
		String walked = server.run("move Alex 0 63 0 0 0", "state Alex");
		// With yaw 0 and pitch 0, Location.getDirection gives (0, 0, 1), so a velocity of 0, 0, 6
		// is that direction times 6, the OpSpeed that 11 replaced.
		assertTrue(walked.contains("[Alex] You are now on a highway!") && walked.contains("velocity 0.00, 0.00, 6.00"), walked);
		server.stop();
		StandIn again = new StandIn(dir);
		again.edit("config.yml", "HighwayCost: -2", "HighwayCost: abc");
		// A text cost gives a warning naming 1.5f, while the negative cost above is reported too.
		assertTrue(again.load().contains("setting the \"HighwayCost\", using default costs (1.5f)"));
	}

	@Test
	void olderVersionsAreMovedAsideAndWrittenAnew() throws Exception {
		StandIn server = edited();
		server.edit("config.yml", "VersionNumber: 1.6", "VersionNumber: 1.5");
		server.edit("config.yml", "WalkSpeed: 3", "WalkSpeed: 7");
		server.edit("groupConfig.yml", "VersionNumber: 1.1", "VersionNumber: 1.0");
		// An earlier backup already exists, so the check below shows that it is replaced and not
		// kept.
		Files.writeString(server.file("configOld.yml"), "an older backup");
		server.load();
		assertTrue(server.read("configOld.yml").contains("WalkSpeed: 7"));
		assertTrue(server.read("configOld.yml").contains("VersionNumber: 1.5"));
		assertTrue(server.read("config.yml").contains("WalkSpeed: 3"));
		assertTrue(server.read("config.yml").contains("VersionNumber: 1.6"));
		assertTrue(server.read("groupConfigOld.yml").contains("VersionNumber: 1.0"));
		assertTrue(server.read("groupConfig.yml").contains("VersionNumber: 1.1"));
	}

	@Test
	void blockNamesIdsAndData() {
		StandIn server = edited();
		// '35:4' is an id with a data value, here wool with data 4.
		server.edit("config.yml", "  2nd: '5'\n  3rd: IRON_BLOCK", "  2nd: '35:4'\n  3rd: IRON_BLOCK");
		server.load();
		// Both corners share x 10 and z 10, so the area is one column of three blocks, from y 60
		// to y 62.
		server.run("join Alex op", "cmd Alex hw marker", "click Alex left 10 60 10", "click Alex right 10 62 10");
		// A numeric id works as a block name: 20 gives GLASS with data 0.
		assertTrue(server.run("cmd Alex hw ch 20", "block 10 62 10").contains("Block at 10 62 10: GLASS:0"));
		assertTrue(server.run("cmd Alex hw ch wool:4").contains("Highway successfully created!"));
		// blaze_rod is a known Material but not a block (id 369 is not below 256), so it is
		// refused like an unknown name.
		assertTrue(server.run("cmd Alex hw ch blaze_rod").contains("[Alex] [Highway] Can't find block (blaze_rod)"));
		assertTrue(server.run("cmd Alex hw ch nothing").contains("[Alex] [Highway] Can't find block (nothing)"));

		server.column("35:0", "iron_block");
		server.run("join Steve");
		// The data value must match too: wool with data 0 is not the configured wool with data 4.
		assertFalse(server.run("move Steve 0 63 0").contains("highway"));
		server.column("35:4", "iron_block");
		assertTrue(server.run("move Steve 0 63 0.5").contains("[Steve] You are now on a highway!"));
	}

	@Test
	void highwayIsFoundAtThreeDepths() {
		StandIn server = StandIn.start(dir);
		server.column("5", "iron_block");
		server.run("join Steve");
		// The top row is at y 62, so y 63 to 65 all count. Moving to 5 63 5 leaves the highway in
		// between, so each depth starts a new entry.
		for (int y = 63; y <= 65; y++) {
			// 0.3 is WalkSpeed 3 divided by 10, and 0.2 is the normal speed.
			assertTrue(server.run("move Steve 0 " + y + " 0", "state Steve").contains("walk speed 0.3"), "y " + y);
			assertTrue(server.run("move Steve 5 63 5", "state Steve").contains("walk speed 0.2"), "y " + y);
		}
		assertFalse(server.run("move Steve 0 66 0").contains("highway"));
	}

	@Test
	void speedGoesByOpThenGroupFiveToOneThenDefault() {
		StandIn server = StandIn.start(dir);
		server.column("5", "iron_block");
		server.run("join Alex op", "join Bea", "perm Bea highway.group.speedGroup1", "perm Bea highway.group.speedGroup5",
				"join Cid", "perm Cid highway.group.speedGroup2", "join Dan");
		// Alex as op gets OpSpeed 6. Bea holds groups 1 and 5 and gets group 5's 10, so group 5 is
		// checked first. Cid gets group 2's 4. Dan has no group and gets WalkSpeed 3.
		String[][] expected = { { "Alex", "0.6" }, { "Bea", "1.0" }, { "Cid", "0.4" }, { "Dan", "0.3" } };
		for (String[] player : expected) {
			String state = server.run("move " + player[0] + " 0 63 0", "state " + player[0]);
			assertTrue(state.contains("walk speed " + player[1]), state);
		}
	}

	@Test
	void defaultSpeedCanNeedAPermission() {
		StandIn server = edited();
		server.edit("config.yml", "DefaultSpeedWithoutPermission: true", "DefaultSpeedWithoutPermission: false");
		server.load();
		server.column("5", "iron_block");
		server.run("join Steve", "join Ann", "perm Ann highway.group.default");
		// Without highway.group.default, Steve keeps 0.2 on the highway.
		assertTrue(server.run("move Steve 0 63 0", "state Steve").contains("walk speed 0.2"));
		assertTrue(server.run("move Ann 0 63 0", "state Ann").contains("walk speed 0.3"));
	}

	@Test
	void sneakingGivesNormalSpeedUnlessInverted() {
		StandIn server = StandIn.start(dir);
		server.column("5", "iron_block");
		server.run("join Steve");
		assertTrue(server.run("move Steve 0 63 0 sneak", "state Steve").contains("walk speed 0.2"));
		assertTrue(server.run("move Steve 0 63 0.5", "state Steve").contains("walk speed 0.3"));
		assertTrue(server.run("move Steve 0 63 0.2 sneak", "state Steve").contains("walk speed 0.2"));
		// Another player entering must not change Steve's state, so sneaking is tracked for each
		// player.
		server.run("join Ann", "move Ann 0 63 0");
		assertTrue(server.run("move Steve 0 63 0.5", "state Steve").contains("walk speed 0.3"));

		server.edit("config.yml", "Invert: false", "Invert: true");
		// The edits take effect only after the reload.
		server.run("hw reload");
		// Invert swaps the cases: walking gives 0.2 and sneaking gives 0.3.
		assertTrue(server.run("move Steve 0 63 0", "state Steve").contains("walk speed 0.2"));
		assertTrue(server.run("move Steve 0 63 0.5 sneak", "state Steve").contains("walk speed 0.3"));

		server.edit("config.yml", "GetNormalSpeedWhenSneaking: true", "GetNormalSpeedWhenSneaking: false");
		server.edit("config.yml", "Invert: true", "Invert: false");
		server.run("hw reload");
		assertTrue(server.run("move Steve 0 63 0 sneak", "state Steve").contains("walk speed 0.3"));
	}

	@Test
	void paymentIsOncePerEntry() {
		StandIn server = edited("--vault");
		server.edit("config.yml", "EnableEco: false", "EnableEco: true");
		server.load();
		server.column("5", "gold_block");
		server.run("join Steve", "balance Steve 10", "join Bob", "balance Bob 1");

		// The second move stays on the same highway, so only one charge: 10 - 1.5 = 8.5.
		String entered = server.run("move Steve 0 63 0", "move Steve 0 63 0.5", "state Steve");
		assertEquals(entered.indexOf("The highway costs"), entered.lastIndexOf("The highway costs"));
		assertTrue(entered.contains("balance 8.5"));
		assertTrue(server.run("move Steve 5 63 0", "state Steve").contains("walk speed 0.2"));
		// Leaving and entering again charges again: 8.5 - 1.5 = 7.0.
		assertTrue(server.run("move Steve 0 63 0", "state Steve").contains("balance 7.0"));

		// Bob's 1.0 is below the 1.5 cost. The refusal is printed once, his balance stays 1.0 and
		// his speed stays 0.2.
		String poor = server.run("move Bob 0 63 0", "move Bob 0 63 0.5 sneak", "state Bob");
		assertEquals(poor.indexOf("You don't have enough money"), poor.lastIndexOf("You don't have enough money"));
		assertTrue(poor.contains("[Bob] You don't have enough money to use the highway!"));
		assertTrue(poor.contains("walk speed 0.2") && poor.contains("balance 1.0"));
	}

	@Test
	void noEconomyProviderSwitchesEnableEcoOff() {
		// Vault is present but offers no economy, so loading still hooks into Vault. Only the
		// first paid entry finds no economy, and then the plug-in disables itself and writes
		// EnableEco false.
		StandIn server = edited("--vault-no-economy");
		server.edit("config.yml", "EnableEco: false", "EnableEco: true");
		assertTrue(server.load().contains("[Highway] Hooking into Vault."));
		server.column("5", "gold_block");
		String printed = server.run("join Steve", "move Steve 0 63 0");
		assertTrue(printed.contains("Error: No economy System installed OR found!"));
		assertTrue(printed.contains("[Highway] Successfully disabled"));
		assertTrue(server.read("config.yml").contains("EnableEco: false"));
	}

	@Test
	void stuckIsRefused() {
		StandIn server = StandIn.start(dir);
		server.run("join Alex op", "join Pat", "perm Pat highway.commands.stuck.prevent", "join Steve", "join Ann",
				"perm Ann highway.commands.admin");
		// An op and a player holding highway.commands.stuck.prevent are both refused.
		assertTrue(server.run("hw stuck Alex").contains("[Highway] Can't stuck the player Alex"));
		assertTrue(server.run("hw stuck Pat").contains("[Highway] Can't stuck the player Pat"));
		// Bob never joined, so he is not found.
		assertTrue(server.run("hw stuck Bob").contains("[Highway] Can't find the player Bob"));
		assertTrue(server.run("hw unstuck Steve").contains("[Highway] The player Steve was not stuck!"));
		assertTrue(server.run("cmd Steve hw stuck Ann").contains("[Steve] You don't have permission to use this command!"));
		// highway.commands.admin is enough to stick a player.
		assertTrue(server.run("cmd Ann hw stuck Steve").contains("[Ann] [Highway] Steve is now stuck."));
	}
}
