/*
 * Declares an empty class with no fields or methods.
 */
package com.GarveLor.dussehra.photoeditor;

public class newitem {
}
