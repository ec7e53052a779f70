/*
 * Gives or removes the boost on a free highway, choosing the SpeedAlgorithm pair by the effect
 * type read once from Main. A true isSneaking removes the boost and false gives it; a type other
 * than strong, low or none does nothing.
 */
package at.valritia.highway.speedlisteners;

import at.valritia.highway.main.Main;
import at.valritia.highway.speedalgorithm.SpeedAlgorithm;

import org.bukkit.entity.Player;

public class WithoutEconomySpeed 
{
	private SpeedAlgorithm spa;
    private String effectType;

	public WithoutEconomySpeed(Main main)
	{
		this.spa = new SpeedAlgorithm(main);
		this.effectType = main.getEffectType();
	}
	
	/**
	 * Walk speed and potion effects stay set after one call, while the none type is a single push
	 * that the caller repeats on each move.
	 */
	public void onPlayerMoveWithoutEco(Player p, boolean isSneaking)
    {
        if(this.effectType.equals("strong"))
    	{
         	 if(!isSneaking)
         	 {
         		 spa.setWithStrongEffectSpeed(p);
         		 return;
         	 }
         	 else
         	 {
         		 spa.removeWithStrongEffectSpeed(p);
         		 return;
         	 }
    	}
        else if(this.effectType.equals("low"))
      	{
    	 
         	if(!isSneaking)
         	{
         		spa.setWithLowEffectSpeed(p);
        		return;
         	}
         	else
         	{
         		spa.removeWithLowEffectSpeed(p);
         		return;
         	}
      	}
        else if(this.effectType.equals("none"))
      	{
         	if(!isSneaking)
         	{
         		spa.setWithoutEffectSpeed(p);
         		return;
         	}
         	else
         	{
         		spa.removeWithoutEffectSpeed(p);
         		return;
         	}
      	}
    }

}
