package at.valritia.highway;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import standin.StandInServer;

/**
 * Test helper: the stand-in server in a folder of its own, with the plug-in loaded from the class
 * path through plugin.yml, driven by console lines. Each call returns what the server printed.
 */
class StandIn {
	private final Path folder;
	private final StandInServer server;

	StandIn(Path folder, String... options) {
		this.folder = folder;
		this.server = new StandInServer(folder.toFile(), List.of(options));
	}

	/** Starts a server in the folder and enables the plug-in. */
	static StandIn start(Path folder, String... options) {
		StandIn standIn = new StandIn(folder, options);
		standIn.load();
		return standIn;
	}

	/** Loads the plug-in from the class path through plugin.yml and enables it. */
	String load() {
		return capture(() -> {
			try {
				server.load(StandIn.class.getClassLoader());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	String run(String... lines) {
		return capture(() -> {
			for (String line : lines) {
				server.line(line);
			}
		});
	}

	String stop() {
		return capture(server::stop);
	}

	/** A file in plugins/Highway. */
	Path file(String name) {
		return folder.resolve("plugins/Highway/" + name);
	}

	String read(String name) {
		try {
			return Files.readString(file(name));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Replaces a text in a file in plugins/Highway. */
	void edit(String name, String text, String replacement) {
		try {
			Files.writeString(file(name), read(name).replace(text, replacement));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Builds a highway column at x 0, z 0: row2 at y 62 on row3 at y 61, for a player at y 63. */
	String column(String row2, String row3) {
		return run("setblock 0 62 0 " + row2, "setblock 0 61 0 " + row3);
	}

	private static String capture(Runnable action) {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream to = new PrintStream(buffer, true, StandardCharsets.UTF_8);
		System.setOut(to);
		System.setErr(to);
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}
}
