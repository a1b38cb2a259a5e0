/*
 * A Size that holds no dimension of its own, unlike SizeOption.
 */
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public class NoSizeOption implements Size {
}
