/*
 * Two layout id constants, each equal to the hex value in its name.
 */
package com.velletix.apps.compass;

public final class LayoutIds {
    public static final int layout7f040000=0x7f040000;
    public static final int layout7f040001=0x7f040001;
}
