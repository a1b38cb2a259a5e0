/*
 * Hands out PNG paths under a pictures_app folder on external storage. Images go into a Gallery
 * subfolder and temporary files into a Temp subfolder, and each name is built from a numeric id.
 * cleanTemporaryDirectory deletes entries in Temp. The single instance is created lazily, and its
 * constructor makes the base folder. Each method reassigns the shared directory field, so that
 * field points at whichever folder the last call used.
 */
package com.dalrenex.maheshwarivivaaha.beans;

import android.os.Environment;

import java.io.File;

public class FileStorage {
    private static FileStorage fileStorage=null;
    private File directory=new File(Environment.getExternalStorageDirectory()+"/pictures_app/");

    /**
     * The base folder must exist before Gallery/ or Temp/ can be made, because mkdir creates only
     * the last element of a path.
     */
    private FileStorage(){
        if(!directory.exists()){
            directory.mkdir();
        }
    }

    public static FileStorage getInstance(){
        if(fileStorage==null){
            fileStorage=new FileStorage();
        }
        return fileStorage;
    }

    public void cleanTemporaryDirectory(){
        directory = new File(Environment.getExternalStorageDirectory() + "/pictures_app/Temp/");
        if (directory.exists()) {
            if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                // Deletes each entry directly inside Temp. A subfolder that still holds files is
                // left in place, because File.delete removes only empty folders.
                for (File file : files) {
                    file.delete();
                }
            }

        }
    }

    public File getFileToStoreImage(long id){
        directory=new File(Environment.getExternalStorageDirectory()+"/pictures_app/","Gallery/");
        if(!directory.exists()){
            directory.mkdir();
        }
        // For id 42 this gives Gallery/IMG-Maheshvari_vivah_42.png. Only the path is built; the
        // file itself is not created here.
        File newfile=new File(directory.getAbsolutePath(),"IMG-Maheshvari_vivah_"+String.valueOf(id)+".png");
        return newfile;
    }

    public File getTemporaryFile(long id){
        directory=new File(Environment.getExternalStorageDirectory()+"/pictures_app/","Temp/");
        if(!directory.exists()){
            directory.mkdir();
        }
        // For id 7 this gives Temp/Wedding_7.png. The same id always yields the same path.
        File newfile=new File(directory.getAbsolutePath(),"Wedding_"+String.valueOf(id)+".png");
        return newfile;
    }

}
