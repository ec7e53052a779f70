// Stand-in for the Bukkit API's Command: the plug-in's command that a sender typed.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
