/*
 * A serializable pair of a player name string and an int permissionType, both set once by the
 * constructor.
 */
package net.bribenex.richardshomesmod;

import java.io.Serializable;

public class HomePermission implements Serializable {
	String player;
	int permissionType;
	
	HomePermission(String argplayer, int argpermissionType)
	{
		player = argplayer;
		permissionType = argpermissionType;
	}
}
