/*
 * Plain holder for one grid item: its position, name, image resource and category value.
 */
package com.GarveLor.dussehra.photoeditor;

public class newstickr {
    int position, image, catgory;
    String name;

    public newstickr(int position, String name, int image, int catgory) {
        this.position = position;
        this.name = name;
        this.image = image;
        this.catgory = catgory;
    }
}
