package com.renmera.jigsaw.puzzle.util;

import java.io.File;

public class FileUtils {

    // Creates the folder and its parents when missing; returns whether it exists afterwards.
    public static boolean createFolder(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.exists();
    }
}
