package at.valritia.highway.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class BlockSelectorConfigUtility {
	
	Main main;
	
	public BlockSelectorConfigUtility(Main main) {
		this.main = main;
		loadConfig();
	}
	
	
	private void loadConfig() {
		File configFile = new File(main.getDataFolder(), "temp.yml");
		try {
			if (configFile.exists()) {
				configFile.delete();
			}
			if (!configFile.exists()) {
				System.out.println("... Starting temp creation ...");
				createConfig();
			}
		} catch (Exception e) {
			System.err.println("Can't create temp file, see info below:");
			e.printStackTrace();
		}
	}
	
	private void createConfig() {
		File configFile = new File(main.getDataFolder(), "temp.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		config.options().header("Info:\nDo not edit or delete this file!");
		try {
			config.save(configFile);
			System.out.println("... Finished new temp creation!");
		} catch (IOException e) {
			System.err.println("Can't create temp file, see info below:");
			e.printStackTrace();
		}
	}
	
	public String getData(String name) {
		File configFile = new File(main.getDataFolder(), "temp.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		String worldname = (String) config.get(name + ".world");
		
		if (worldname == null || config.get(name + ".x1") == null || config.get(name + ".x2") == null) {
			return null;
		}
		
		int x1 = (Integer) config.get(name + ".x1");
		int y1 = (Integer) config.get(name + ".y1");
		int z1 = (Integer) config.get(name + ".z1");
		
		int x2 = (Integer) config.get(name + ".x2");
		int y2 = (Integer) config.get(name + ".y2");
		int z2 = (Integer) config.get(name + ".z2");
		
		return (worldname + "," + x1 + "," + y1 + "," + z1 + "," + x2 + "," + y2 + "," + z2);
	}
	
	public void setPunkt1(String name, int x, int y, int z) {
		File configFile = new File(main.getDataFolder(), "temp.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile); 
		
		config.set(name + ".x1", x);
		config.set(name + ".y1", y);
		config.set(name + ".z1", z);		
		
		//Daten Speichern
		try {
			if (!configFile.exists()) {
				createConfig();
			} else {
				config.save(configFile);
			}
		} catch (IOException e) {
			System.err.println("Can't create temp file, see info below:");
			e.printStackTrace();
		}
	}
	
	public void setPunkt2(String name, int x, int y, int z) {
		File configFile = new File(main.getDataFolder(), "temp.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile); 
		
		config.set(name + ".x2", x);
		config.set(name + ".y2", y);
		config.set(name + ".z2", z);		
		
		//Daten Speichern
		try {
			if (!configFile.exists()) {
				createConfig();
			} else {
				config.save(configFile);

			}
		} catch (IOException e) {
			System.err.println("Can't create temp file, see info below:");
			e.printStackTrace();
		}
	}
	
	public void setWorld(String name, String worldname) {
		File configFile = new File(main.getDataFolder(), "temp.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
			
		config.set(name + ".world", worldname);
		
		//Daten Speichern
		try {
			if (!configFile.exists()) {
				createConfig();
			} else {
				config.save(configFile);
			}
		} catch (IOException e) {
			System.err.println("Can't create temp file, see info below:");
			e.printStackTrace();
		}
	}
}
