/*
 * Pairs the Buy and Sell sign kinds with a label string.
 */
package com.galteno.razsignshop.data;

@SuppressWarnings("unused")
public enum SignType {
    Buy     ("Buy"),
    Sell    ("Sell");

    private String SignName = "";

    SignType (String SignName) {
        this.SignName = SignName;
    }

    /**
     * The label matches the constant's own name, so Buy yields "Buy".
     */
    public String getValue() {
        return SignName;
    }
}
