package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's JavaPlugin: its data folder, its config.yml and its logger. */
public abstract class JavaPlugin implements Plugin {
	private final Logger logger = Logger.getLogger(getClass().getSimpleName());
	private File dataFolder;
	private FileConfiguration config;

	/** Not Bukkit's: the console server gives the plug-in its data folder before enabling it. */
	public final void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public void onEnable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return logger;
	}

	public FileConfiguration getConfig() {
		if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config.yml", e);
		}
	}
}
