// Stand-in for com.miguelbcr.ui.rx_paparazzo2.entities.FileData (RxPaparazzo, not served by the registry):
// the file a selection produced.
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

public class FileData {

    private final File file;

    public FileData(File file) {
        this.file = file;
    }

    /** The picked (and cropped, if asked) image in the app's storage; null when nothing was picked. */
    public File getFile() {
        return file;
    }
}
