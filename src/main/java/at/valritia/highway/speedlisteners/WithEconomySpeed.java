/*
 * Charges a player once per stay on a paid highway through the Vault economy, then gives or
 * removes the boost as on a free highway. Names in hasPayed have already paid and skip the balance
 * check. Names in cannotPay have already been told they lack money, so that message is not
 * repeated. HighwayListener clears both lists for a player who leaves.
 */
package at.valritia.highway.speedlisteners;

import at.valritia.highway.main.Main;
import at.valritia.highway.speedalgorithm.SpeedAlgorithm;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

public class WithEconomySpeed 
{
	private Main main;
	
	private ArrayList <String> hasPayed;
	private ArrayList <String> cannotPay;
	
	private float highwayCost;
	private float balance;
	
    private SpeedAlgorithm spa;
    
    /**
     * Taken from Main once; if it is null, the first call on it throws and the catch below
     * switches the economy off.
     */
    private Economy eco;
    
    private String effectType;
	
	
	public WithEconomySpeed(Main main)
	{
		this.main = main;
		
		this.hasPayed = new ArrayList <String>();
		this.cannotPay = new ArrayList <String>();
		
		this.spa = new SpeedAlgorithm(main);
		
		this.eco = main.getEconomy();
		
		this.effectType = main.getEffectType();
		
		this.highwayCost = main.getHighwayCost();
	}
	
	
	
	/**
	 * A true isSneaking removes the boost; false gives it.
	 */
	public void onPlayerMoveWithEco(Player p, boolean isSneaking)
    {
		if(this.hasPayed.contains(p.getName()))
		{
			if(isSneaking && this.effectType.equals("strong"))
        	{
             	 spa.removeWithStrongEffectSpeed(p);
        	}
             
        	else if(isSneaking && this.effectType.equals("low"))
         	{	 
             	spa.removeWithLowEffectSpeed(p);
            	return;
         	}
        	else if(isSneaking && this.effectType.equals("none"))
         	{
             	spa.removeWithoutEffectSpeed(p);
             	return;
         	}	
			else if(this.effectType.equals("strong"))
			{
				spa.setWithStrongEffectSpeed(p);
			}
			else if(this.effectType.equals("low"))
			{
				spa.setWithLowEffectSpeed(p);
			}
			else if(this.effectType.equals("none"))
			{
				spa.setWithoutEffectSpeed(p);
			}
		}
		else
		{
			// Any exception from the economy calls switches the economy option off in the config
			// and logs the reason; the player gets no boost on that move.
			try
	        	{
		            balance = (float)this.eco.getBalance(p.getName());
		        	
		        	// Example: with cost 10 and balance 25, 10 is withdrawn, the cost message
		        	// shows 10.0 plus the symbol, and the player is marked paid. The call to
		        	// itself then takes the paid branch and applies the boost.
		        	if(balance >= highwayCost)
		        	{
		        		this.eco.withdrawPlayer(p.getName(), this.highwayCost);
		        		p.sendMessage(main.getCostsMessage() + " " + highwayCost + main.getCostsSymbol());
		        		hasPayed.add(p.getName());
		        		this.onPlayerMoveWithEco(p, isSneaking);
		        		if(this.cannotPay.contains(p.getName()))
		        		{
		        			this.cannotPay.remove(p.getName());
		        		}
		        	}
		        	else if(balance < highwayCost && !this.cannotPay.contains(p.getName()))
		        	{
		        		p.sendMessage("You don't have enough money to use the highway!");
		        		this.cannotPay.add(p.getName());
		        	}
		        	else return;
	        	}
	        	catch(Exception e)
	        	{
	        		this.main.setEnableEcoInConfig(false);
	        		System.err.println(this.main.getConsoleLogo() + "Error: No economy System installed OR found!");
	        		System.err.println(this.main.getConsoleLogo() + "Error: Automatically disabling \"EnableEco\" in the config.yml to prevent your server to be damaged!");
	        		System.err.println(this.main.getConsoleLogo() + "If you believe this is an error the author has to be informed about than please create a new ticket.");
	        	}
		}
    	
    }
	
	public void removeHasPayed(String name)
	{
		if(this.hasPayed.contains(name))
		{
			this.hasPayed.remove(name);
		}
	}
	
	public void removeCannotPay(String name)
	{
		if(this.cannotPay.contains(name))
		{
			this.cannotPay.remove(name);
		}
	}

}
