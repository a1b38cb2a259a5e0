/*
 * A Size whose getSize always returns the fixed value 1024.
 */
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public class SizeOption implements Size {
    private int size = 1024;

    public int getSize() {
        return size;
    }
}
