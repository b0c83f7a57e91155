/*
 * Holds one saved location: its name, owner, coordinates, a dimension label that the teleport
 * commands compare with Overworld, Nether and End, and 25 permission slots, made Serializable for
 * storage.
 */
package net.bribenex.richardshomesmod;

import java.io.Serializable;

public class Home implements Serializable{
    public String name;
    public String owner;
	public double x;
	public double y;
	public double z;
	public String dimension;
	HomePermission[] permissions = new HomePermission[25]; //up to 25 players can be given special permissions
	
	Home(String argName, String argOwner, double argX, double argY, double argZ, String argDimension)
	{
		name = argName;
		owner = argOwner;
		x = argX;
		y = argY;
		z = argZ;
		dimension = argDimension;
	}
}
