/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package org.garteto.clipboardplus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "org.garteto.clipboardplus.permission.C2D_MESSAGE";
    }
}
