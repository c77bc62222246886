package com.renmera.jigsaw.puzzle.util;

import android.app.Activity;

import com.renmera.jigsaw.puzzle.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists media files off the main thread.
 */
public class MediaUtils {

    public interface LoadMediaCallback {
        /** On the main thread; empty when there is no picture or the folder is missing. */
        void callback(ArrayList<MediaModel> list);
    }

    /**
     * Picture files (by extension) under path, newest first; hidden files and folders are skipped.
     */
    public static void loadPictures(Activity activity, String path, Boolean withSubFolders, LoadMediaCallback callback) {
        loadPictures(activity, Collections.singletonList(path), withSubFolders, callback);
    }

    /** The same over several folders, merged into one list, newest first. */
    public static void loadPictures(Activity activity, List<String> paths, Boolean withSubFolders, LoadMediaCallback callback) {
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            for (String path : paths) collectPictures(new File(path), Boolean.TRUE.equals(withSubFolders), files);
            // lastModified is read once per file, so the order can't shift during the sort.
            long[] times = new long[files.size()];
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < times.length; i++) {
                times[i] = files.get(i).lastModified();
                order.add(i);
            }
            Collections.sort(order, (a, b) -> Long.compare(times[b], times[a]));
            ArrayList<MediaModel> list = new ArrayList<>();
            for (int i : order) list.add(new MediaModel(files.get(i).getAbsolutePath()));
            activity.runOnUiThread(() -> callback.callback(list));
        }).start();
    }

    private static void collectPictures(File dir, boolean withSubFolders, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File file : children) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) continue;
            if (file.isDirectory()) {
                if (withSubFolders) collectPictures(file, true, out);
            } else if (name.matches(".+\\.(jpe?g|png|webp|bmp|gif)")) {
                out.add(file);
            }
        }
    }
}
