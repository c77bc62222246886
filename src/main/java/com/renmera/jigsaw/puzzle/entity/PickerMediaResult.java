package com.renmera.jigsaw.puzzle.entity;

import java.util.ArrayList;

/**
 * The picker's answer. isPicker is true only when the user confirmed a pick; resultData holds the
 * picked models in pick order and is empty otherwise.
 */
public class PickerMediaResult {

    public boolean isPicker;
    public int requestCode;
    public ArrayList<MediaModel> resultData;

    public PickerMediaResult(boolean isPicker, int requestCode, ArrayList<MediaModel> resultData) {
        this.isPicker = isPicker;
        this.requestCode = requestCode;
        this.resultData = resultData == null ? new ArrayList<>() : resultData;
    }
}
