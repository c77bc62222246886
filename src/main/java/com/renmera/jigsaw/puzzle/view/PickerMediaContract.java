/*
 * Turns a PickerMediaParameter into an Intent for PickerMediaActivity, and turns that activity's
 * answer into a PickerMediaResult. createIntent stores the parameter it launched with, and
 * parseResult copies that parameter's request code into the result. A second launch before the
 * first answer arrives therefore replaces the request code the first answer will carry.
 */
package com.renmera.jigsaw.puzzle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmera.jigsaw.puzzle.activity.PickerMediaActivity;
import com.renmera.jigsaw.puzzle.entity.MediaModel;
import com.renmera.jigsaw.puzzle.entity.PickerMediaParameter;
import com.renmera.jigsaw.puzzle.entity.PickerMediaResult;

import java.util.ArrayList;

/**
 * Opens the picker screen and reads its answer. The request code is taken from the last parameter
 * launched, because Back gives no result Intent to carry it.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {

    /**
     * A default instance, so parseResult still has a request code if it runs before any
     * createIntent.
     */
    private PickerMediaParameter parameter = new PickerMediaParameter();

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        parameter = input;
        return new Intent(context, PickerMediaActivity.class)
                .putExtra(PickerMediaActivity.EXTRA_PARAMETER, input);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, @Nullable Intent intent) {
        ArrayList<MediaModel> list = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            list = intent.getParcelableArrayListExtra(PickerMediaActivity.EXTRA_RESULT);
        }
        // Success is true only when a list came back; RESULT_CANCELED, a null Intent or an absent
        // extra each give false with a null list.
        return new PickerMediaResult(list != null, parameter.getRequestCode(), list);
    }
}
