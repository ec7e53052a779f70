/*
 * Applies and removes a per-player highway speed boost in one of three ways: setting walk speed,
 * giving an endless Speed potion effect, or pushing the player with a horizontal velocity. Each
 * set method picks one value by a permission ladder checked from operator down through speedGroup5
 * to speedGroup1, then falls back to the base walk speed, so a player holding several group
 * permissions gets the highest one. Each remove method undoes one way, and callers choose the pair
 * by the configured effect type. All speed values are copied from Main once, when the object is
 * built.
 */
package at.valritia.highway.speedalgorithm;

import at.valritia.highway.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpeedAlgorithm 
{
	/**
	 * After construction this is only used to read the debug flag.
	 */
	private Main main;
	
	/**
	 * Fallback value for players with no group permission and no operator status; what it means
	 * depends on the method: walk speed times ten, potion amplifier, or velocity multiplier.
	 */
	private float walkSpeed;
	private float speedGroup1;
	private float speedGroup2;
	private float speedGroup3;
	private float speedGroup4;
	private float speedGroup5;
	private float opSpeed;
	
	/**
	 * The configured speeds are copied here once, so a later change in Main is not seen by this
	 * instance until a new one is built.
	 */
	public SpeedAlgorithm(Main main)
	{
		this.main = main;
		
		this.walkSpeed = main.getWalkSpeed();
		
		this.speedGroup1 = main.getGroupSpeed1();
		this.speedGroup2 = main.getGroupSpeed2();
		this.speedGroup3 = main.getGroupSpeed3();
		this.speedGroup4 = main.getGroupSpeed4();
		this.speedGroup5 = main.getGroupSpeed5();
		
		this.opSpeed = main.getOpSpeed();
	}
	
	
	/**
	 * Sets walk speed to the group value divided by ten, so a configured 2 gives 0.2 and 5 gives
	 * 0.5; Bukkit only accepts walk speeds from -1 to 1, so a configured value above 10 leaves
	 * that range.
	 */
	public void setWithStrongEffectSpeed(Player p)
	{
		// Operator status is checked first, so operators get opSpeed whatever group permissions
		// they also hold.
		if(p.isOp())
		{
			 p.setWalkSpeed(this.opSpeed / 10);
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup5"))
		{
			 p.setWalkSpeed(this.speedGroup5 / 10);
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup4"))
		{
			 p.setWalkSpeed(this.speedGroup4 / 10);
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup3"))
		{
			 p.setWalkSpeed(this.speedGroup3 / 10);
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup2"))
		{
			 p.setWalkSpeed(this.speedGroup2 / 10);
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup1"))
		{
			 p.setWalkSpeed(this.speedGroup1 / 10);
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else
		{
			 p.setWalkSpeed(this.walkSpeed / 10);
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
	}
	
	/**
	 * Gives a Speed effect whose amplifier is the group value cut to an int: 2.7 becomes amplifier
	 * 2, which is Speed III, since amplifier 0 is level I. A duration of Integer.MAX_VALUE ticks
	 * keeps it on until removeWithLowEffectSpeed takes it off.
	 */
	public void setWithLowEffectSpeed(Player p)
	{
		
		if(p.isOp())
		{
			 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE, (int)opSpeed));
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup5"))
		{
			 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE, (int)speedGroup5));
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup4"))
		{
			 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE, (int)speedGroup4));
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup3"))
		{
			 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE, (int)speedGroup3));
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup2"))
		{
			 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE, (int)speedGroup2));
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else if(p.hasPermission("highway.group.speedGroup1"))
		{
			 p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE, (int)speedGroup1));
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
		else
		{
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE, (int)walkSpeed));
			 if(main.getDebug())
			 {
				 System.out.println("add " + p.getWalkSpeed());
			 }
		}
	}
	
	/**
	 * Sets the velocity once to the look direction with its vertical part zeroed, scaled by the
	 * group value. This is a single push, so the listener calls it again on each move. Y is zeroed
	 * without rescaling, so looking 60 degrees up or down leaves a horizontal length of 0.5: a
	 * multiplier of 4 then gives a speed of 2 instead of 4.
	 */
	public void setWithoutEffectSpeed(Player p)
	{
		if(p.isOp())
		{
			p.setVelocity(p.getLocation().getDirection().setY(0).multiply(opSpeed));
			if(main.getDebug())
			{
				 System.out.println("add " + p.getWalkSpeed());
			}
		}
		else if(p.hasPermission("highway.group.speedGroup5"))
		{
			p.setVelocity(p.getLocation().getDirection().setY(0).multiply(speedGroup5));
			if(main.getDebug())
			{
				 System.out.println("add " + p.getWalkSpeed());
			}
		}
		else if(p.hasPermission("highway.group.speedGroup4"))
		{
			p.setVelocity(p.getLocation().getDirection().setY(0).multiply(speedGroup4));
			if(main.getDebug())
			{
				 System.out.println("add " + p.getWalkSpeed());
			}
		}
		else if(p.hasPermission("highway.group.speedGroup3"))
		{
			p.setVelocity(p.getLocation().getDirection().setY(0).multiply(speedGroup3));
			if(main.getDebug())
			{
				 System.out.println("add " + p.getWalkSpeed());
			}
		}
		else if(p.hasPermission("highway.group.speedGroup2"))
		{
			p.setVelocity(p.getLocation().getDirection().setY(0).multiply(speedGroup2));
			if(main.getDebug())
			{
				 System.out.println("add " + p.getWalkSpeed());
			}
		}
		else if(p.hasPermission("highway.group.speedGroup1"))
		{
			p.setVelocity(p.getLocation().getDirection().setY(0).multiply(speedGroup1));
			if(main.getDebug())
			{
				 System.out.println("add " + p.getWalkSpeed());
			}
		}
		else
		{
			p.setVelocity(p.getLocation().getDirection().setY(0).multiply(walkSpeed));
			if(main.getDebug())
			{
				 System.out.println("default add " + p.getWalkSpeed());
			}
		}
	}
	
	
	/**
	 * Resets walk speed to 0.2, Bukkit's default, rather than to a value saved before the boost.
	 */
	public void removeWithStrongEffectSpeed(Player p)
	{
		 p.setWalkSpeed(0.2f);
		 if(main.getDebug())
		 {
			 System.out.println("Remove WalkSpeed: " + p.getWalkSpeed());
		 }
	}
	
	/**
	 * Removes any Speed effect the player has, including one not given by this class.
	 */
	public void removeWithLowEffectSpeed(Player p)
	{
		 p.removePotionEffect(PotionEffectType.SPEED);
		 if(main.getDebug())
		 {
			 System.out.println("Remove PotionEffect: " + p.getWalkSpeed());
		 }
	}
	
	/**
	 * Multiplying by zero yields a zero vector, so this stops all current motion, vertical
	 * included.
	 */
	public void removeWithoutEffectSpeed(Player p)
	{
		 p.setVelocity(p.getLocation().getDirection().setY(0).multiply(0));
		 if(main.getDebug())
		 {
			 System.out.println("Remove Velocity: " + p.getWalkSpeed());
		 }
	}
	
}
