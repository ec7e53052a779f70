package at.valritia.highway.main;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Stores the area for /hw ch: holding the marker, a left click on a block sets corner 1 and a right
 * click corner 2, each with the player's world. The click is cancelled, so the block is neither
 * broken nor used.
 */
public class BlockSelector implements Listener 
{
	private Main main;

	public BlockSelector(Main main)
	{
		this.main = main;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		Player p = event.getPlayer();
		Block b = event.getClickedBlock();

		if(p.getItemInHand().getTypeId() != main.getItemID())
		{
			return;
		}

		int corner;
		if(event.getAction() == Action.LEFT_CLICK_BLOCK)
		{
			corner = 1;
			main.setPunkt1(p.getName(), b.getX(), b.getY(), b.getZ());
		}
		else if(event.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			corner = 2;
			main.setPunkt2(p.getName(), b.getX(), b.getY(), b.getZ());
		}
		else return;

		main.setWorld(p.getName(), p.getWorld().getName());
		p.sendMessage(main.getLogo() + "Corner " + corner + " set at (" + b.getX() + ", " + b.getY() + ", " + b.getZ()
				+ ") in " + p.getWorld().getName() + ".");
		event.setCancelled(true);
	}
}
