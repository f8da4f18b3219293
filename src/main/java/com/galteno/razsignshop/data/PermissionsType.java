/*
 * Pairs each permission level with a fixed permission name string.
 */
package com.galteno.razsignshop.data;

@SuppressWarnings("unused")
public enum PermissionsType {
    Admin       ("RazSignShop.Admins"),
    Users       ("RazSignShop.Users");

    private String PermissionsName = "";

    PermissionsType (String PermissionsName) {
        this.PermissionsName = PermissionsName;
    }

    /**
     * Returns the constructor's string, such as RazSignShop.Admins for Admin.
     */
    public String getValue() {
        return PermissionsName;
    }
}
