package at.valritia.highway.main;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class MaterialList {

    public MaterialList() {    
    }

    /**
     * Returns null for a null name, an unknown name or a non-block material. For an unknown name,
     * matchMaterial's null result throws, and the exception is caught.
     */
    public MaterialData umwandeln(String name) {
       Material mat = null;
       MaterialData matData = null;
       
       try {
          String[] matDataArgs = name.split(":");   //Wenn die Id in der from xx:xx => Block:Data
          mat = Material.matchMaterial(matDataArgs[0]);
          if(mat.isBlock() != true) return null;
          
          matData = new MaterialData(mat);
          // without a valid data part the plain material is kept
          try {
             // For example, "stone:300" overflows a byte and stays plain stone.
             matData = new MaterialData(mat, Byte.valueOf(matDataArgs[1]));
          } catch (Exception e){} 
          return matData;
       } catch (Exception e) {
          
       } return null;
    }
}
