/*
 * Static state shared between screens: the editor's background, photo and crop bitmaps, a list of
 * chosen photo paths, and a set of flags and integer values.
 */
package com.GarveLor.dussehra.photoeditor;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Const {
    public static Bitmap background_view, bmp_view, stickerbmp, cropimg;
    public static ArrayList<String> selectedItems = new ArrayList<>();
    public static boolean viewstop, stop, bgtouch;
    public static int photobg, stickval, bgval, bgs1val, position, tab1position, bglock, stlock,
            textsticker, taxtval, imgposition;
}
