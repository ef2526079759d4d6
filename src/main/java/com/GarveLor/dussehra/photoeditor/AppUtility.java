/*
 * Holds the name of the photo folder as a shared, changeable static string.
 */
package com.GarveLor.dussehra.photoeditor;

public class AppUtility {
    public static String photodir = "Dussehra Photo Editor";
}
