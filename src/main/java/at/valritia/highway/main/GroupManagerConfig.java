/*
 * Loads groupConfig.yml from the plugin's data folder into five public speed fields, one per speed
 * group, plus a version number. Loading follows the same three branches as ConfigUtility: it
 * creates the file from the field defaults when it is absent, and backs it up to
 * groupConfigOld.yml and rewrites it when the stored VersionNumber is below the built-in one.
 * Otherwise it reads each speed through readSpeed. Each speed must be an integer from 0 to 10;
 * anything else resets it to that group's default.
 */
package at.valritia.highway.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class GroupManagerConfig {

  /**
   * 
   * groupConfig.yml
   * 
   */

  Main plugin;

  // Group Management
  private double versionNumberStorage = 1.1;
  /**
   * "groups." plus "SpeedGroup1" gives the key SpeedGroup1 nested inside the groups section; the
   * other four speed paths follow the same pattern.
   */
  private String groups = "groups.";

  // SpeedGroup 1
  public int groupSpeed1 = 2;
  private String groupSpeedPath1 = groups + "SpeedGroup1";

  // SpeedGroup 2
  public int groupSpeed2 = 4;
  private String groupSpeedPath2 = groups + "SpeedGroup2";

  // SpeedGroup 3
  public int groupSpeed3 = 6;
  private String groupSpeedPath3 = groups + "SpeedGroup3";

  // SpeedGroup 4
  public int groupSpeed4 = 8;
  private String groupSpeedPath4 = groups + "SpeedGroup4";

  // SpeedGroup 5
  public int groupSpeed5 = 10;
  private String groupSpeedPath5 = groups + "SpeedGroup5";

  // Version
  public double versionNumber = versionNumberStorage;
  /**
   * Top-level key whose value is compared against versionNumberStorage, 1.1, to detect an older
   * file.
   */
  private String versionNumberPath = "VersionNumber";

  /**
   * Loading runs in the constructor, so the speeds are settled once it returns.
   */
  public GroupManagerConfig(Main plugin) {
    this.plugin = plugin;
    loadGroupManagerConfig();
  }

  /**
   * Only the last branch reads values from the file; after creation or an upgrade the speeds keep
   * their initializers 2, 4, 6, 8 and 10.
   */
  private void loadGroupManagerConfig() {
    File configFile = new File(plugin.getDataFolder(), "groupConfig.yml");
    YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
    if (!configFile.exists()) {
      System.out.println("... Starting group config creation ...");
      createGroupConfig();
    } else if (!config.getString(versionNumberPath).isEmpty()
        && Double.valueOf(config.getString(versionNumberPath)) < versionNumber) {
      // Reached when, for example, the file holds 1.0 while versionNumber is still the built-in
      // 1.1.
      System.out.println("... New version detected ...");
      System.out.println("... Backing up old group config ...");
      try {
        // Deletes a previous backup so the rename target is free; only one old copy is kept.
        File cfgn = new File(plugin.getDataFolder(), "groupConfigOld.yml");
        if (cfgn.exists()) {
          cfgn.delete();
        }
        configFile.renameTo(new File(plugin.getDataFolder(), "groupConfigOld.yml"));
        this.createGroupConfig();
      } catch (Exception e) {
        System.err.println("Can't backup the OLD group config file, see info below:");
        e.printStackTrace();
      }

      // Reached only if groupConfig.yml is still missing after the backup attempt; it retries
      // creation and then saves the configuration read at the start to the same path.
      if (!configFile.exists()) {
        System.out.println("... Starting NEW group config creation ...");
        createGroupConfig();
        try {
          config.save(configFile);
          System.out.println("... Finished NEW group config creation!");
        } catch (IOException e) {
          System.err.println("Can't create the NEW group config file, see info below:");
          e.printStackTrace();
        }
      }
    } else {
      // Loading
   // group1Speed Logic
      if (readSpeed(config, groupSpeedPath1) <= 10 && 
          readSpeed(config, groupSpeedPath1) >= 0) {
        // readSpeed parses the text again on each call, so a valid value is parsed three times.
        // SpeedGroup1 set to 12, or to text that reads as -1, fails the test and becomes 2.
        groupSpeed1 = readSpeed(config, groupSpeedPath1);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "groupSpeed1" + "\", using default walkspeed (2). ...");
        groupSpeed1 = 2;
      }
      // End Logic
      // group2Speed Logic
      if (readSpeed(config, groupSpeedPath2) <= 10 && 
          readSpeed(config, groupSpeedPath2) >= 0) {
        groupSpeed2 = readSpeed(config, groupSpeedPath2);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "groupSpeed2" + "\", using default walkspeed (4). ...");
        groupSpeed2 = 4;
      }
      // End Logic     
      // group3Speed Logic
      if (readSpeed(config, groupSpeedPath3) <= 10 && 
          readSpeed(config, groupSpeedPath3) >= 0) {
        groupSpeed3 = readSpeed(config, groupSpeedPath3);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "groupSpeed3" + "\", using default walkspeed (6). ...");
        groupSpeed3 = 6;
      }
      // End Logic
      // group4Speed Logic
      if (readSpeed(config, groupSpeedPath4) <= 10 && 
          readSpeed(config, groupSpeedPath4) >= 0) {
        groupSpeed4 = readSpeed(config, groupSpeedPath4);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "groupSpeed4" + "\", using default walkspeed (8). ...");
        groupSpeed4 = 8;
      }
      // End Logic
      // group5Speed Logic
      if (readSpeed(config, groupSpeedPath5) <= 10 && 
          readSpeed(config, groupSpeedPath5) >= 0) {
        groupSpeed5 = readSpeed(config, groupSpeedPath5);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "groupSpeed5" + "\", using default walkspeed (10). ...");
        groupSpeed5 = 10;
      }
      // End Logic
      // VersionNumber Logic
      if (!config.getString(versionNumberPath).isEmpty()) {
        // Non-empty text replaces the built-in number for the rest of this run.
        versionNumber = Double.valueOf(config.getString(versionNumberPath));
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "VersionNumber" + "\", using default version number " + 
                           "AND please don't touch this (" + versionNumberStorage + "). ...");
        versionNumber = versionNumberStorage;
      }
      // End Logic
    } // if(!configFile.exists())
  } // private void loadGroupManagerConfig() End

  /**
   * A speed that is missing or not an integer, such as 2.5, reads as -1, so the range check falls
   * back to the default.
   */
  private int readSpeed(YamlConfiguration config, String path) {
    try {
      return Integer.valueOf(config.getString(path));
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /**
   * Writes the five speeds and the version number from the current fields with a header block,
   * then saves; a failed save is only reported on stderr.
   */
  private void createGroupConfig() {

    File configFile = new File(plugin.getDataFolder(), "groupConfig.yml");
    YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

    config.options().header("Info:"
+ "\nThere are 5 kind of speed groups with different speed settings."
+ "\nPlease don't change the group names. They are not variable."
+ "\nIf you set \"defaultSpeedWithoutPermission\" to false in the config.yml; The default players"
+ " needs also permissions to use the highway AND the other groups also needs"
+ " the permission: \"HighWay.group.default\" to use the speed ways."
+ "\nIf you set \"defaultSpeedWithoutPermission\" to true in the config.yml; The default players"
+ " do not need the permissions to use the default speed, also the other players do not need the extra"
+ " permission \"HighWay.group.default\" to use the speed ways."
+ "\nNote: You can set up the default speed in the config.yml."
+ "\n!!ATTENTION: Please do not touch the version number!!"); 
    
    // Speed Groups
    config.set(groupSpeedPath1, groupSpeed1);
    config.set(groupSpeedPath2, groupSpeed2);
    config.set(groupSpeedPath3, groupSpeed3);
    config.set(groupSpeedPath4, groupSpeed4);
    config.set(groupSpeedPath5, groupSpeed5);

    // Version
    config.set(versionNumberPath, versionNumber);

    try {
      config.save(configFile);
      System.out.println("... Finished group config creation!");
    } catch (IOException e) {
      System.err.println("Can't create group config file, see info below:");
      e.printStackTrace();
    }
  } // createGroupConfig() End

} // Public class GroupManagerConfig End
