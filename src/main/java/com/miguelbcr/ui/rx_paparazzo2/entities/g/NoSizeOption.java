package com.miguelbcr.ui.rx_paparazzo2.entities.g;

/**
 * Carries no fields, unlike SizeOption, which always reports 1024.
 */
public class NoSizeOption implements c_2 {
}
