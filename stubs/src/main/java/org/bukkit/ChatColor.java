package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the plug-in uses; toString() gives the colour code. */
public enum ChatColor {
	GREEN('a'), RED('c'), ITALIC('o');

	private final char code;

	private ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
