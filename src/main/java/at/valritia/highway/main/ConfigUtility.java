/*
 * Loads config.yml from the plugin's data folder into public fields that other classes read, and
 * creates the file from the field defaults when it is missing. Each setting pairs a public field,
 * whose initializer is its default, with a private dotted key path. loadConfig takes one of three
 * branches: create, upgrade, or read and validate. On the read branch each value is fetched as
 * text, checked, and replaced by a fixed fallback with a stderr message when it fails.
 * createConfig writes the fields back out, and the two setters persist a single key each.
 */
package at.valritia.highway.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * All loading runs from the constructor, so the fields hold their final values once construction
 * returns; nothing in this class reloads them later.
 */
public class ConfigUtility {

  /**
   * 
   * Config.yml
   * 
   */

  Main plugin;
  /**
   * Used only to validate the four row material strings: a value counts as valid when
   * matList.umwandeln returns non-null for it.
   */
  private MaterialList matList;
  // Version:
  private double versionNumberStorage = 1.6;

  // Material
  private String material = "Material.";

  // Material Row 1 - 2. row
  public String materialNoEco1 = "5";
  /**
   * Resolves to Material.2nd; the dot makes Bukkit treat it as key 2nd nested under the Material
   * section, and the other path fields are built the same way from their section prefix.
   */
  private String materialNoEco1Path = material + "2nd";

  // Material Row 1 - 3. row
  public String materialNoEco2 = "IRON_BLOCK";
  private String materialNoEco2Path = material + "3rd";
  
  // Economy
  private String eco = "Economy."; 
  
  // EnableEco
  public boolean enableEco = false;
  /**
   * The economy switch lives under Economy.EnableEco and is written both by createConfig and by
   * setEnableEco.
   */
  private String enableEcoPath = eco + "EnableEco";
  
  // HighwayCost
  public float highwayCost = 1.5f;
  /**
   * On load any non-negative float is accepted, so 0 is kept; negative or unparsable text falls
   * back to 1.5.
   */
  private String highwayCostPath = eco + "HighwayCost";
  
  // Material Eco Row 1 - 2. row
  public String materialEco1 = "5";
  /**
   * Economy.2nd and Economy.3rd are separate keys from the Material.2nd and Material.3rd pair, but
   * both pairs are validated in the same way.
   */
  private String materialEco1Path = eco + "2nd";

  // Material Eco Row 1 - 3. row
  public String materialEco2 = "GOLD_BLOCK";
  private String materialEco2Path = eco + "3rd";

  // General
  private String general = "General.";
  
  // WalkSpeedPath
  public int walkSpeed = 3;
  /**
   * Accepted on load only as an integer from 0 to 10 inclusive; anything else becomes 3.
   */
  private String walkSpeedPath = general + "WalkSpeed";

  // EffectType
  public String effectType = "strong";
  /**
   * Load accepts strong, low or none in any letter case and keeps the text as written, so LOW
   * stays LOW.
   */
  private String effectTypePath = general + "EffectType";

  // defaultSpeedWithoutPermission
  public boolean defaultSpeedWithoutPermission = true;
  private String defaultSpeedWithoutPermissionPath = general
      + "DefaultSpeedWithoutPermission";

  public boolean getNormalSpeedWhenSneaking = true;
  private String getNormalSpeedWhenSneakingPath = general
      + "GetNormalSpeedWhenSneaking";
  
  /**
   * Stored under General.OpSpeed; on load a whole number from 0 to 10 is kept and any other value
   * becomes 6.
   */
  public int opSpeed = 6;
  private String opSpeedPath = general + "OpSpeed";

  public boolean invert = false;
  private String invertPath = general + "Invert";
  
  public boolean checkVersion = true;
  private String checkVersionPath = general + "CheckVersion";

  // Create Highway
  private String createHighway = "CreateHighway.";
  
  // ItemID
  public int itemID = 369;
  /**
   * Parsed as any int with no range limit; only empty or non-numeric text falls back to 369.
   */
  private String itemIDPath = createHighway + "ItemID";
  
  // MessageOptions
  private String messages = "MessageOptions.";
  
  // messagePlayer
  public boolean messagePlayer = true;
  private String messagePlayerPath = messages + "MessagePlayer";
  
  // Message
  public String message = "&6You are now on a highway!";
  private String messagePath = messages + "Message";
  
  // noPermMessage
  public String noPermMessage = "&cYou don't have permission to use this command!";
  private String noPermMessagePath = messages + "NoPermMessage";
  
  // costsMessage
  public String costsMessage = "The highway costs:";
  /**
   * The file key is PlayerPayMessage, not the field name, so a hand edit of the YAML must use that
   * key.
   */
  private String costsMessagePath = messages + "PlayerPayMessage";
  
  // costsSymbol
  public String costsSymbol = "$";
  private String costsSymbolPath = messages + "Symbol";
  
  /**
   * Starts equal to versionNumberStorage; the read branch of loadConfig overwrites it with the
   * file's number, and createConfig writes whatever value it holds at that moment.
   */
  public double versionNumber = versionNumberStorage;
  /**
   * Top-level key with no section prefix, so it sits beside the sections rather than inside one.
   */
  private String versionNumberPath = "VersionNumber";
  
  /**
   * matList must exist before loadConfig runs because the four material checks call it.
   */
  public ConfigUtility(Main plugin) {
    this.plugin = plugin;
    matList = new MaterialList();
    loadConfig();
  }

  /**
   * Only the last branch assigns fields from the file, so after a fresh creation or an upgrade the
   * fields keep their initializer values for this run.
   */
  private void loadConfig() {
    File configFile = new File(plugin.getDataFolder(), "config.yml");
    // The file is parsed before the branch so the upgrade test can read its VersionNumber.
    YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
    if (!configFile.exists()) {
      System.out.println("... Starting config creation ...");
      createConfig();
    } else if (!config.getString(versionNumberPath).isEmpty()
        && Double.valueOf(config.getString(versionNumberPath)) < versionNumber) {
      // At this point versionNumber still holds the built-in value, because nothing has
      // overwritten it yet, so this branch compares the file's number against 1.6.
      System.out.println("... New version detected ...");
      System.out.println("... Backing up old config ...");
      try {
        // Any earlier backup is deleted first so the rename target is free; only one old copy is
        // kept.
        File cfgn = new File(plugin.getDataFolder(), "configOld.yml");
        if (cfgn.exists()) {
          cfgn.delete();
        }
        // Moves config.yml aside, so the createConfig call that follows writes a new file from the
        // current field values.
        configFile.renameTo(new File(plugin.getDataFolder(), "configOld.yml"));
        this.createConfig();
      } catch (Exception e) {
        System.err.println("Can't backup the OLD config file, see info below:");
        e.printStackTrace();
      }

      // Runs only if config.yml is still missing after the attempt above, for example when the
      // save inside createConfig failed; it retries createConfig and then saves the configuration
      // read at the start to the same path.
      if (!configFile.exists()) {
        System.out.println("... Starting NEW config creation ...");
        this.createConfig();
        try {
          config.save(configFile);
          System.out.println("... Finished NEW config creation!");
        } catch (IOException e) {
          System.err.println("Can't create the NEW config file, see info below:");
          e.printStackTrace();
        }
      }
    } else {
      
      // Walkspeed Logic
      if (config.getString(walkSpeedPath).isEmpty()) {
        System.err.println("... Something went wrong while setting the \"" +
                           "WalkSpeed" + "\" be sure to use an integer value between 0 and 10!" +
                           " Using default walkspeed (3). ...");
        walkSpeed = 3;
      } else {
        try {
          // The text is parsed up to three times. Non-numeric text such as fast throws on the
          // first parse and reaches the catch, giving 3; 12 parses but fails the range test and
          // also gives 3.
          if (Integer.valueOf(config.getString(walkSpeedPath)) <= 10 && 
              Integer.valueOf(config.getString(walkSpeedPath)) >= 0) {
            walkSpeed = Integer.valueOf(config.getString(walkSpeedPath));
          } else {
            System.err.println("... Something went wrong while setting the \"" +
                               "WalkSpeed" + "\" be sure to use an integer value between 0 and 10!" +
                               " Using default walkspeed (3). ...");
            walkSpeed = 3;
          }
        } catch (NumberFormatException e) {
          System.err.println("... Something went wrong while setting the \"" +
                             "WalkSpeed" + "\" be sure to use an integer value between 0 and 10!" +
                             " Using default walkspeed (3). ...");
          walkSpeed = 3;
        }
      }
      // End Logic
      
      // effectType Logic
      if ((config.getString(effectTypePath).compareToIgnoreCase("strong") == 0) 
            || config.getString(effectTypePath).compareToIgnoreCase("low") == 0
            || config.getString(effectTypePath).compareToIgnoreCase("none") == 0) {
        // The file's text is stored unchanged, not lower-cased, since the match above ignores
        // case.
        effectType = config.getString(effectTypePath);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                          "EffectType" + "\", using default effect setting (none). ...");
        effectType = "none";
      }
      // End Logic

      // defaultSpeedWithoutPermission Logic
      if ((config.getString(defaultSpeedWithoutPermissionPath).compareToIgnoreCase("true") == 0) 
          || config.getString(defaultSpeedWithoutPermissionPath).compareToIgnoreCase("false") == 0) {
        // Both spellings were matched ignoring case, and Boolean.valueOf also ignores case, so
        // False yields false; any other text, such as yes, takes the fallback.
        defaultSpeedWithoutPermission = Boolean.valueOf(config.getString(defaultSpeedWithoutPermissionPath));
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "DefaultSpeedWithoutPermission" + "\", using default setting (true). ...");
        defaultSpeedWithoutPermission = true;
      }
      // End Logic
      
      // messagePlayer Logic
      if ((config.getString(messagePlayerPath).compareToIgnoreCase("true") == 0) 
          || config.getString(messagePlayerPath).compareToIgnoreCase("false") == 0) {
        messagePlayer = Boolean.valueOf(config.getString(messagePlayerPath));
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                            "MessagePlayer" + "\", using default setting (true). ...");
        messagePlayer = true;
      }
      // End Logic

      // Message Logic
      if (config.getString(messagePath).isEmpty()) {
        System.err.println("... Something went wrong while setting the \"" +
                            "Message" + "\", using default message (You are now on a highway!). ...");
        message = "You are now on a highway!";
      } else {
        // Any non-empty text is kept unchanged, including & sequences; only an empty value
        // triggers the fallback.
        message = config.getString(messagePath);
      }
      // End Logic  
      
      // PlayerPayMessage Logic
      if (config.getString(costsMessagePath).isEmpty()) {
        System.err.println("... Something went wrong while setting the \"" +
                            "PlayerPayMessage" + "\", using default message (The highway costs:). ...");
        costsMessage = "The highway costs:";
      } else {
        // Read from the PlayerPayMessage key by way of costsMessagePath.
        costsMessage = config.getString(costsMessagePath);
      }
      // End Logic  
      
      // Symbol Logic
      if (config.getString(costsSymbolPath).isEmpty()) {
        System.err.println("... Something went wrong while setting the \"" +
                            "Symbol" + "\", using default symbol ($). ...");
        costsSymbol = "$";
      } else {
        costsSymbol = config.getString(costsSymbolPath);
      }
      // End Logic  
      
      // MaterialNoEco1 Logic
      if (matList.umwandeln(config.getString(materialNoEco1Path)) != null) {
        // The raw text from the file is stored, not the result of umwandeln; the conversion only
        // decides whether the text is accepted.
        materialNoEco1 = config.getString(materialNoEco1Path);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                            "2nd-Row" + "\" in Material settings, using default row material (GLASS). ...");
        materialNoEco1 = "GLASS";
      }
      // End Logic
      
      // MaterialNoEco2 Logic
      if (matList.umwandeln(config.getString(materialNoEco2Path)) != null) {
        materialNoEco2 = config.getString(materialNoEco2Path);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                            "3rd-Row" + "\" in Material settings, using default row material (IRON_BLOCK). ...");
        materialNoEco2 = "IRON_BLOCK";
      }
      // End Logic
      
      // Economy
      // MaterialEco1 Logic
      if (matList.umwandeln(config.getString(materialEco1Path)) != null) {
        // Same rule as the Material rows: the text is kept only when matList.umwandeln returns
        // non-null for it.
        materialEco1 = config.getString(materialEco1Path);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                            "2nd-Row" + "\" in Economy settings, using default economy row material (GLASS). ...");
        materialEco1 = "GLASS";
      }
      // End Logic
      
      // MaterialEco2 Logic
      if (matList.umwandeln(config.getString(materialEco2Path)) != null) {
        materialEco2 = config.getString(materialEco2Path);
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                            "3rd-Row" + "\" in Economy settings, using default row material (GOLD_BLOCK). ...");
        materialEco2 = "GOLD_BLOCK";
      }
      // End Logic
      
      // noPermMessage Logic
      if (config.getString(noPermMessagePath).isEmpty()) {
        System.err.println("... Something went wrong while setting the \"" +
                            "NoPermMessage" + "\", using default message (&cYou don't have permission to use this command!). ...");
        noPermMessage = "&cYou don't have permission to use this command!";
      } else {
        noPermMessage = config.getString(noPermMessagePath);
      }
      // End Logic
      
      // ItemID Logic
      if (config.getString(itemIDPath).isEmpty()) {
        System.err.println("... Something went wrong while setting the \"" +
                            "ItemID" + "\", using default itemID (369). ...");
        itemID = 369;
      } else {
        try {
          // parseInt also accepts negative numbers, so only empty and non-numeric text reach the
          // default.
          itemID = Integer.parseInt(config.getString(itemIDPath));
        } catch (NumberFormatException e) {
          System.err.println("... Something went wrong while setting the \"" +
                             "ItemID" + "\", be sure you use an integer value, using default itemID (369) - (Blaze Rod). ...");
          itemID = 369;
        }
      }
      // End Logic
      
      // HighwayCost Logic
      float cost;
      try {
        cost = Float.valueOf(config.getString(highwayCostPath));
      } catch (NumberFormatException e) {
        // -1 marks unparsable text so the single check below handles both bad text and negatives:
        // abc becomes -1 and then 1.5, -2 also ends at 1.5, while 0 is kept.
        cost = -1;
      }
      if (cost >= 0) {
        highwayCost = cost;
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                            "HighwayCost" + "\", using default costs (1.5f). ...");
        highwayCost = 1.5f;
      }
      // End Logic
      
      // getNormalSpeedWhenSneaking Logic
      if ((config.getString(getNormalSpeedWhenSneakingPath).compareToIgnoreCase("true") == 0) 
            || config.getString(getNormalSpeedWhenSneakingPath).compareToIgnoreCase("false") == 0) {
        getNormalSpeedWhenSneaking = Boolean.valueOf(config.getString(getNormalSpeedWhenSneakingPath));
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "GetNormalSpeedWhenSneaking" + "\", using default setting (true). ...");
        getNormalSpeedWhenSneaking = true;
      }
      // End Logic
      
      // opSpeed Logic
      if (config.getString(opSpeedPath).isEmpty() || opSpeed > 10 || opSpeed < 0) {
        System.err.println("... Something went wrong while setting the \"" +
                            "OpSpeed" + "\" be sure to use an integer value between 0 and 10! Using default value (6). ...");
        opSpeed = 6;
      } else {
        try {
          // Same 0 to 10 rule as WalkSpeed: 7 is kept, while 11 and seven both end at 6.
          if (Integer.valueOf(config.getString(opSpeedPath)) <= 10 &&
              Integer.valueOf(config.getString(opSpeedPath)) >= 0) {
            opSpeed = Integer.valueOf(config.getString(opSpeedPath));
          } else {
            System.err.println("... Something went wrong while setting the \"" +
                                "OpSpeed" + "\" be sure to use an integer value between 0 and 10! Using default value (6). ...");
            opSpeed = 6;
          }
        } catch (NumberFormatException e) {
          System.err.println("... Something went wrong while setting the \"" +
                              "OpSpeed" + "\" be sure to use an integer value between 0 and 10! Using default value (6). ...");
          opSpeed = 6;
        }
      }
      // End Logic
      
      // Invert Logic
      if ((config.getString(invertPath).compareToIgnoreCase("true") == 0) 
          || config.getString(invertPath).compareToIgnoreCase("false") == 0) {
        // Booleans read from General and Economy all use the same true/false match followed by
        // Boolean.valueOf.
        invert = Boolean.valueOf(config.getString(invertPath));
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "Invert" + "\", using default setting (false). ...");
        invert = false;
      }
      // End Logic
      
      // Enable Eco Logic
      if ((config.getString(enableEcoPath).compareToIgnoreCase("true") == 0) 
          || config.getString(enableEcoPath).compareToIgnoreCase("false") == 0) {
        enableEco = Boolean.valueOf(config.getString(enableEcoPath));
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "EnableEco" + "\", using default setting (false). ...");
        enableEco = false;
      }
      // End Logic
      
      // CheckVersion Logic
      if ((config.getString(checkVersionPath).compareToIgnoreCase("true") == 0) 
          || config.getString(checkVersionPath).compareToIgnoreCase("false") == 0) {
        checkVersion = Boolean.valueOf(config.getString(checkVersionPath));
      } else {
        System.err.println("... Something went wrong while setting the \"" +
                           "CheckVersion" + "\", using default setting (true). ...");
        checkVersion = true;
      }
      // End Logic
      
      // VersionNumber Logic
      if (config.getString(versionNumberPath).isEmpty()) {
        System.err.println("... Something went wrong while checking/setting the \"" +
                            "VersionNumber" + "\", using original version number (" +
                            versionNumberStorage + "). Please don't change it! ...");
        versionNumber = versionNumberStorage;
      } else {
        // Non-empty text is parsed directly, so from here on versionNumber reflects the file
        // rather than versionNumberStorage.
        versionNumber = Double.valueOf(config.getString(versionNumberPath));
      }
      // End Logic
      
    } // (!configFile.exists()) //End
  } // private void loadConfig() //End

  /**
   * Writes every setting from the current field values under its key path, plus a header block,
   * and saves over config.yml.
   */
  private void createConfig() {

    File configFile = new File(plugin.getDataFolder(), "config.yml");
    // Loading before the set calls lets keys already in the file that are not set below survive
    // the save.
    YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

    // The header is written as comment lines at the top of the saved YAML and carries no settings.
    config.options().header("Info:"
+ "\n\tWalkSpeed with StrongEffect: a number lower than 1 (should not be above 0.7, if you want to know \"Why not?\" simply try it out ;)."
+ "\n\tWalkSpeed with LowEffect: a number lower than 10."
+ "\n\tThe 1st row can be every material (should not be air; but air is also allowed)."
+ "\n\tThe 2nd and the 3rd row is the material you choose in the option below."
+ "\n\tIf you set \"DefaultSpeedWithoutPermission\" to false; The default group needs also permissions to use the highway."
+ "\n\tIf you set \"DefaultSpeedWithoutPermission\" to false; The other groups also needs the permission: \"highway.group.default\" to use the speed ways."
+ "\n\tThe item to edit and create highways is at the moment the item: 369 (Blaze Rod)."
+ "\n\tEffectType - Allowed types: strong, low, none ; This would change the distortion-effect of all highways."
+ "\n\t!ATTENTION! If you use the IDs for the materials you have to add a ' in front of the id and a ' after the id!" 
+ "\n\t\te.g.: '17:4' OR simply log OR log:4"
+ "\n The option \"CheckVersion\" has been disabled in this version of Highway!"
+ "\n\t!!ATTENTION: Please do not touch the version number!!");

    // WalkSpeed
    config.set(walkSpeedPath, walkSpeed);
    // EffectType
    config.set(effectTypePath, effectType);
    // defaultSpeedWithoutPermission
    config.set(defaultSpeedWithoutPermissionPath, defaultSpeedWithoutPermission);
    // getNormalSpeedWhenSneaking
    config.set(getNormalSpeedWhenSneakingPath, getNormalSpeedWhenSneaking);
    // opSpeed
    config.set(opSpeedPath, opSpeed);
    // invert
    config.set(invertPath, invert);
    // check version
    config.set(checkVersionPath, checkVersion);
    // Enabled Eco
    config.set(enableEcoPath, enableEco);
    
    // HighwayCost
    config.set(highwayCostPath, highwayCost);
    
    // MaterialEco1
    config.set(materialEco1Path, materialEco1);
    
    // MaterialEco2
    config.set(materialEco2Path, materialEco2);
    
    // MessagePlayer
    config.set(messagePlayerPath, messagePlayer);
    
    // Message
    config.set(messagePath, message);
    
    // No Perm Message
    config.set(noPermMessagePath, noPermMessage);
    
    // Info Msg
    config.set(costsMessagePath, costsMessage);
    
    // Symbol
    config.set(costsSymbolPath, costsSymbol);
    
    // ItemID
    config.set(itemIDPath, itemID);

    // MaterialNoEco1
    config.set(materialNoEco1Path, materialNoEco1);
    
    // MaterialNoEco2
    config.set(materialNoEco2Path, materialNoEco2);
    
    // Version
    config.set(versionNumberPath, versionNumber);

    // A failed save is only reported on stderr; the caller is not told, and the fields are
    // unchanged either way.
    try {
      config.save(configFile);
      System.out.println("... Finished config creation!");
    } catch (IOException e) {
      System.err.println("Can't create config file, see info below:");
      e.printStackTrace();
    }

  } // createConfig() End

  /**
   * Reloads config.yml, changes only General.EffectType and saves, leaving the other keys as they
   * are in the file; this call does not assign the effectType field.
   */
  public void setEffectType(String type) {
    File configFile = new File(plugin.getDataFolder(), "config.yml");
    YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
    config.set(effectTypePath, type);
    try {
      config.save(configFile);
    } catch (IOException e) {
      System.err.println("Can't save effectType to config.yml, see info below:");
      e.printStackTrace();
    }
  }
  
  /**
   * Same load, set and save pattern for Economy.EnableEco; the value is written as a YAML boolean,
   * and the read branch of loadConfig later gets it back as text through getString.
   */
  public void setEnableEco(boolean b) {
    File configFile = new File(plugin.getDataFolder(), "config.yml");
    YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
    config.set(enableEcoPath, b);
    try {
      config.save(configFile);
    } catch (IOException e) {
      System.err.println("Can't save enableEco to config.yml, see info below:");
      e.printStackTrace();
    }
  }
  
} // Public class ConfigUtility End
