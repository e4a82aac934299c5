package org.bukkit.plugin;

/** Stand-in for Bukkit's Plugin: what a Conversation is started for. */
public interface Plugin {
}
