/*
 * Holds the app's cloud-to-device messaging permission name as a constant.
 */
package com.lorvavo.reco.athkar;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lorvavo.reco.athkar.permission.C2D_MESSAGE";
    }
}
