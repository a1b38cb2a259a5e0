// Stand-in for com.miguelbcr.ui.rx_paparazzo2.entities.size.Size (RxPaparazzo, not served by the registry):
// the type of the size option given to a selection builder; the app's SizeOption and NoSizeOption implement it.
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public interface Size {
}
