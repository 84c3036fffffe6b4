/*
 * Holds this app's C2D_MESSAGE permission name as a constant.
 */
package com.rentetec.ygodeck;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.rentetec.ygodeck.permission.C2D_MESSAGE";
    }
}
