package at.valritia.highway.main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

public class BlockEdit {
	
	Main main;
	
	public BlockEdit(Main main) {
		this.main = main;
	}
	
	private MaterialData getMaterial(String material) {
		return new MaterialList().umwandeln(material);
	}
	
	public void setBlockToBlock(int x1, int y1, int z1, String worldName, Material mat) {
		World w = main.getServer().getWorld(worldName); //Zugriff auf die Welt
		Location l = new Location(w, x1,y1,z1);
		w.getBlockAt(l).setType(mat); //Setzt den Block an den Koordinaten auf das Material
	}
	
	
	/**
	 * Lays three stacked layers over the x/z rectangle between both corners, edges included: the
	 * given material at y2, then main.getRow2() one level lower, then main.getRow3() below that.
	 * y1 is not read.
	 */
	public void setBlocks(int x1, int y1, int z1, int x2, int y2, int z2, String wname, String material) {
		int distancex1x2 =  getDistance(x1, x2); //Gibt den Abstand zwischen x1 und x2 zurück
		World w = main.getServer().getWorld(wname);
		MaterialData mats = getMaterial(material);
		int distancez1z2 = getDistance(z1, z2); // Der gleiche abstand zwischen z1 und z2
		// Steps from corner 1 toward corner 2; e.g. x1=5, x2=2 gives distance 3 and columns 5, 4,
		// 3, 2.
		for (int za = 0; za <= distancez1z2; za++) {
			for (int xa = 0; xa <= distancex1x2; xa++) {
				if (x1 >= x2) {
					if (z1 >= z2) { // Linie => x1 und z1 sind höher als x2 und z2
						w.getBlockAt(x1 - xa, y2, z1 - za).setType(mats.getItemType());
					} else { // z2 > z1
						w.getBlockAt(x1 - xa, y2, z1 + za).setType(mats.getItemType());
					}
				} 
				// Excludes the x1 >= x2 case, so each block is set once per layer.
				if (x2 > x1) {
					if (z1 >= z2) { // Linie => x1 und z1 sind höher als x2 und z2
						w.getBlockAt(x1 + xa, y2, z1 - za).setType(mats.getItemType());
					} if (z2 > z1) { // z2 > z1
						w.getBlockAt(x1 + xa, y2, z1 + za).setType(mats.getItemType());
					}
				}
			}
		}
		
		y2 = y2 - 1; //nächste Ebene darunter
		MaterialList ml = new MaterialList();
		mats = ml.umwandeln(main.getRow2());
		// Same rectangle and direction as the top layer; only height and material change.
		for (int za = 0; za <= distancez1z2; za++) {
			for (int xa = 0; xa <= distancex1x2; xa++) {
				if (x1 >= x2) {
					if (z1 >= z2) { // Linie => x1 und z1 sind höher als x2 und z2
						w.getBlockAt(x1 - xa, y2, z1 - za).setType(mats.getItemType());
					} else { // z2 > z1
						w.getBlockAt(x1 - xa, y2, z1 + za).setType(mats.getItemType());
					}
				} 
				if (x2 > x1) {
					if (z1 >= z2) { // Linie => x1 und z1 sind höher als x2 und z2
						w.getBlockAt(x1 + xa, y2, z1 - za).setType(mats.getItemType());
					} if (z2 > z1) { // z2 > z1
						w.getBlockAt(x1 + xa, y2, z1 + za).setType(mats.getItemType());
					}
				}
			}
		}
		
		
		y2 = y2 - 1; //nächste Ebene darunter
		mats = ml.umwandeln(main.getRow3());
		
		for (int za = 0; za <= distancez1z2; za++) {
			for (int xa = 0; xa <= distancex1x2; xa++) {
				if (x1 >= x2) {
					if (z1 >= z2) { // Linie => x1 und z1 sind höher als x2 und z2
						w.getBlockAt(x1 - xa, y2, z1 - za).setType(mats.getItemType());
					} else { // z2 > z1
						w.getBlockAt(x1 - xa, y2, z1 + za).setType(mats.getItemType());
					}
				} 
				if (x2 > x1) {
					if (z1 >= z2) { // Linie => x1 und z1 sind höher als x2 und z2
						w.getBlockAt(x1 + xa, y2, z1 - za).setType(mats.getItemType());
					} if (z2 > z1) { // z2 > z1
						w.getBlockAt(x1 + xa, y2, z1 + za).setType(mats.getItemType());
					}
				}
			}
		}
	}
	
	
	/**
	 * Absolute difference: getDistance(2, 5) and getDistance(5, 2) both give 3.
	 */
	private int getDistance(int a, int b) {
		if (a >= b) {
			return a - b;
		}
		else {
			return b-a;
		}
	}
}
