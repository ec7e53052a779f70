/*
 * Watches every player move and decides whether the player stands on a highway. A highway is two
 * configured blocks stacked in the column under the player, with one pair for a free highway and
 * another for a paid one. On entering, the player's name is recorded, a message may be sent, and
 * WithoutEconomySpeed or WithEconomySpeed gets a flag where true means "no boost". Later moves
 * send that flag again only when the sneak state flips, or on every move for the velocity type. On
 * leaving, names and payment state are cleared and the effect is removed through SpeedAlgorithm.
 */
package at.valritia.highway.speedlisteners;

import at.valritia.highway.main.Main;
import at.valritia.highway.main.MaterialList;
import at.valritia.highway.speedalgorithm.SpeedAlgorithm;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.material.MaterialData;

public class HighwayListener implements Listener 
{

    private Main main;
    /**
     * Each helper builds its own SpeedAlgorithm from the same Main, so all of them read the same
     * configured speeds.
     */
    private WithEconomySpeed ecoSp;
    private WithoutEconomySpeed noEcoSp;
    private MaterialList matList;
    /**
     * Names of players counted as on the free highway; an entry means the first boost was applied
     * and the entry message was already sent.
     */
    private ArrayList <String> isOnSpeedWay;
    /**
     * The same for the paid highway. It is kept apart so that the paid branch sends its own entry
     * message and does its own first call.
     */
    private ArrayList <String> isOnSpeedWayEco;
    
    private SpeedAlgorithm spa;
    
    /**
     * mat1 is the upper block of the free-highway pair and mat2 the block directly below it; both
     * the type and the data value must match.
     */
    private MaterialData mat1;
    private MaterialData mat2;
    /**
     * The pair for the paid highway, which is only checked when the free pair does not match.
     */
    private MaterialData mat1eco;
    private MaterialData mat2eco;
    
    /**
     * The current player's world, reassigned at the start of every event.
     */
    private World w;
    
    private boolean getNormalSpeedWhenSneaking;
    
    // The last sneak state per player name, so that one player's change is not taken for another's.
    private HashMap <String, Boolean> oldStatus;
    private HashMap <String, Boolean> oldStatusEco;
    
    /**
     * Scratch value for the current event: true only when the player sneaks and the sneak option
     * is on. It is shared by all players, so it is recomputed before each use.
     */
    private boolean sneakChange;
    private boolean sneakChangeEco;
    
    /**
     * When true, the flag passed on is negated. With the sneak option on, the boost is then given
     * while sneaking and removed while walking; with it off, sneakChange is always false, so the
     * helpers always receive true.
     */
    private boolean invert;


    /**
     * Materials, the sneak option and the invert setting are read once here; later changes in Main
     * are not seen by this listener.
     */
    public HighwayListener(Main main)
    {
    	this.main = main;
    	this.matList = new MaterialList();
    	this.isOnSpeedWay = new ArrayList <String>();
    	this.isOnSpeedWayEco = new ArrayList <String>();
    	this.ecoSp = new WithEconomySpeed(main);
    	this.noEcoSp = new WithoutEconomySpeed(main);
        this.spa = new SpeedAlgorithm(main);
        
        this.mat1 = this.matList.umwandeln(main.getRow2());
        this.mat2 = this.matList.umwandeln(main.getRow3());
        
        this.mat1eco = this.matList.umwandeln(main.getRow2Economy());
        this.mat2eco = this.matList.umwandeln(main.getRow3Economy());
     
        this.getNormalSpeedWhenSneaking = main.getNormalSpeedWhenSneaking();
        
        this.invert = main.isInvert();
        
        this.oldStatus = new HashMap <String, Boolean>();
        this.oldStatusEco = new HashMap <String, Boolean>();
    }
    
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event)
    {
    	Player p = event.getPlayer();
    	
    	// A player whose name is in Main's stuck list cannot move: the event is cancelled before
    	// any highway check.
    	if(main.getStuckPlayer().contains(p.getName()))
    	{
    		event.setCancelled(true);
    		return;
    	}
    	
        w = p.getWorld();


        // Only players with the default group permission, or everyone when the config allows speed
        // without permission, are handled; this listener never gives or removes a boost for anyone
        // else.
        if(p.hasPermission("highway.group.default") ||main.getDefaultSpeedWithoutPermission())
        {
            // Tests the column under the player at three heights: mat2 below mat1 at offsets -2
            // and -1, -3 and -2, or -4 and -3. For feet in block Y 65, the first case puts mat1 at
            // Y 64, the block stood on, and mat2 at Y 63. The other cases accept the pair one or
            // two blocks lower.
            if((w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 3), p.getLocation().getBlockZ()).getType().equals(mat2.getItemType())&& w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 3), p.getLocation().getBlockZ()).getData() == mat2.getData())
               && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 2), p.getLocation().getBlockZ()).getType().equals(mat1.getItemType())&& w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 2), p.getLocation().getBlockZ()).getData() == mat1.getData()
               ||
               ((w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 2), p.getLocation().getBlockZ()).getType().equals(mat2.getItemType())&& w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 2), p.getLocation().getBlockZ()).getData() == mat2.getData())
               && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 1), p.getLocation().getBlockZ()).getType().equals(mat1.getItemType())&& w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 1), p.getLocation().getBlockZ()).getData() == mat1.getData())
               ||
               ((w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 4), p.getLocation().getBlockZ()).getType().equals(mat2.getItemType()) && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 4), p.getLocation().getBlockZ()).getData() == mat2.getData()) 
               && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 3), p.getLocation().getBlockZ()).getType().equals(mat1.getItemType()) && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 3), p.getLocation().getBlockZ()).getData() == mat1.getData())
              )
            {
            	// The message test must run before the name is added below; otherwise the name
            	// would already be listed on the first entry and no message would be sent.
            	if(main.isPlayerMessage())
            	{
	            	if(!this.isOnSpeedWay.contains(p.getName()))
	            	{
	            		p.sendMessage(main.getPlayerMessage());
	            	}
            	}

            	// With the sneak option off this is always false, so sneaking never changes the
            	// boost.
            	if(p.isSneaking() && this.getNormalSpeedWhenSneaking)
            	{
            		this.sneakChange = true;
            	}
            	else this.sneakChange = false;
            	
            	if(main.getDebug())
            	{
            		System.out.println("Changed to: " + this.sneakChange);
            		System.out.println("Old status: " + this.oldStatus.get(p.getName()));
            	}
            	
                 // First move onto the highway: remember the sneak state, then apply or withhold
                 // the boost at once.
                 if(!isOnSpeedWay.contains(p.getName()))
                 {
                	 oldStatus.put(p.getName(), this.sneakChange);
                	 isOnSpeedWay.add(p.getName());
                	 if(this.invert)
                	 {
                		 this.noEcoSp.onPlayerMoveWithoutEco(p, !this.sneakChange);
                		 return;
                	 }
                	 else
                	 {
                		 this.noEcoSp.onPlayerMoveWithoutEco(p, this.sneakChange);
                		 return;
                	 }
                 }
                 else if(main.getEffectType().equals("none"))
                 {                	
                	 if(this.sneakChange != oldStatus.get(p.getName()))
	                 {                  	 	
	                 	oldStatus.put(p.getName(), this.sneakChange);
	                 }                 
		             if(isOnSpeedWay.contains(p.getName()))
		            {
		            	if(this.invert)
		            	{
		            		this.noEcoSp.onPlayerMoveWithoutEco(p, !this.sneakChange);
		            	}
		            	else
		            	{
		            		this.noEcoSp.onPlayerMoveWithoutEco(p, this.sneakChange);
		            	}
		            }
		            return;
                 }
                
                 else if(this.sneakChange != oldStatus.get(p.getName()))
                 { 
                		 
                	oldStatus.put(p.getName(), this.sneakChange);
                	if(this.invert)
                	{
                		this.noEcoSp.onPlayerMoveWithoutEco(p, !this.sneakChange);
                        return;
                	}
                	else
	               	{
	               		 this.noEcoSp.onPlayerMoveWithoutEco(p, this.sneakChange);
	               		 return;
	               	}
                 }
                 else return;
             }
             else if( (((w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 3), p.getLocation().getBlockZ()).getType().equals(mat2eco.getItemType())&& w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 3), p.getLocation().getBlockZ()).getData() == mat2eco.getData())
                     && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 2), p.getLocation().getBlockZ()).getType().equals(mat1eco.getItemType())&& w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 2), p.getLocation().getBlockZ()).getData() == mat1eco.getData())
                     ||
                     ((w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 2), p.getLocation().getBlockZ()).getType().equals(mat2eco.getItemType())&& w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 2), p.getLocation().getBlockZ()).getData() == mat2eco.getData())
                     && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 1), p.getLocation().getBlockZ()).getType().equals(mat1eco.getItemType())&& w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 1), p.getLocation().getBlockZ()).getData() == mat1eco.getData())
                     ||
                     ((w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 4), p.getLocation().getBlockZ()).getType().equals(mat2eco.getItemType()) && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 4), p.getLocation().getBlockZ()).getData() == mat2eco.getData()) 
                     && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 3), p.getLocation().getBlockZ()).getType().equals(mat1eco.getItemType()) && w.getBlockAt(p.getLocation().getBlockX(), (p.getLocation().getBlockY() - 3), p.getLocation().getBlockZ()).getData() == mat1eco.getData())
            )
             	&& main.isEcoEnabled())
             {
            	// Reached only on the paid highway with the economy option on; when the blocks
            	// match both pairs, the free highway wins. From here the code mirrors the free
            	// branch, using its own list and map.
            	if(main.isPlayerMessage())
            	{
	            	if(!this.isOnSpeedWayEco.contains(p.getName()))
	            	{
	            		p.sendMessage(main.getPlayerMessage());
	            	}
            	}

            	
            	if(p.isSneaking() && this.getNormalSpeedWhenSneaking)
            	{
            		this.sneakChangeEco = true;
            	}
            	else this.sneakChangeEco = false;
            	
            	if(main.getDebug())
            	{
            		System.out.println("Eco Changed to: " + this.sneakChangeEco);
            		System.out.println("Eco Old status: " + this.oldStatusEco.get(p.getName()));
            	}
            	
            	
                 // First move onto the paid highway; WithEconomySpeed charges here if the player
                 // has not paid during this stay.
                 if(!isOnSpeedWayEco.contains(p.getName()))
                 {
                	 this.oldStatusEco.put(p.getName(), this.sneakChangeEco);
            		 this.isOnSpeedWayEco.add(p.getName());
            		 if(this.invert)
                	 {
                		 this.ecoSp.onPlayerMoveWithEco(p, !this.sneakChangeEco);
                	 }
                	 else
                	 {
                		 this.ecoSp.onPlayerMoveWithEco(p, this.sneakChangeEco);
                	 }
                	 return;
                 }

                 else if(main.getEffectType().equals("none"))
                 {
                	if(this.sneakChangeEco != oldStatusEco.get(p.getName()))
                    {                  	 	
                    	oldStatusEco.put(p.getName(), this.sneakChangeEco);
                    }

                	if(isOnSpeedWayEco.contains(p.getName()))
                	{
                		if(this.invert)
                		{
                			this.ecoSp.onPlayerMoveWithEco(p, !this.sneakChangeEco);
                		}
                		else
                		{
                			this.ecoSp.onPlayerMoveWithEco(p, this.sneakChangeEco);
                		}
                	}
                    return;
                 }
                 else if(this.sneakChangeEco != oldStatusEco.get(p.getName()))
                 {                  	 
                	oldStatusEco.put(p.getName(), this.sneakChangeEco);
                	if(this.invert)
                	{
                		this.ecoSp.onPlayerMoveWithEco(p, !this.sneakChangeEco);
                	}
                	else
                	{
                		 this.ecoSp.onPlayerMoveWithEco(p, this.sneakChangeEco);
                	}                		 
                 	return; 
                 }
                 else return;
             }
             else if(isOnSpeedWay.contains(p.getName()) || isOnSpeedWayEco.contains(p.getName()))
             {
            	 if(isOnSpeedWayEco.contains(p.getName()))
            	 {
	                 isOnSpeedWayEco.remove(p.getName());
	                 // Clearing payment state means the next paid entry charges again and can show
	                 // the no-money message again.
	                 ecoSp.removeHasPayed(p.getName());
	                 ecoSp.removeCannotPay(p.getName());
                 }
                 if(isOnSpeedWay.contains(p.getName()))
                 {
                 	isOnSpeedWay.remove(p.getName());
                 }
                 
                 // The effect is removed according to the current type; a type other than these
                 // three names removes nothing.
                 if(main.getEffectType().equals("strong"))
                 {
                     spa.removeWithStrongEffectSpeed(p);
                  }
                  else if(main.getEffectType().equals("low"))
                  {
                	spa.removeWithLowEffectSpeed(p);
                  }
                  else if(main.getEffectType().equals("none"))
                  {
                  	spa.removeWithoutEffectSpeed(p);
                  }
                 
                 
             }
			
			
			
		
        }
    }
}
