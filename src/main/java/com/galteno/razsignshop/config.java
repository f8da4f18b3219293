package com.galteno.razsignshop;

import com.galteno.razsignshop.data.PermissionsType;

public class config {	
	//Build a permission node from the type and the name
	public static String CreateParm(PermissionsType type, String Name){
		// Joins the type's value and the name with a dot, e.g. value + ".Create.Buy".
		return type.getValue() + "." + Name;
	}
}
