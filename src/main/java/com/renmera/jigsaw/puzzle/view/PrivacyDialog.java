package com.renmera.jigsaw.puzzle.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.renmera.jigsaw.puzzle.R;
import com.renmera.jigsaw.puzzle.activity.PrivacyActivity;

// Privacy consent dialog, shown until the user agrees once.
public class PrivacyDialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    // Returns false and shows nothing once consent is stored; else shows the dialog, returns true.
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (sp.getBoolean("agreed", false)) return false;
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage(activity.getString(R.string.privacy_dialog_message))
                .setTitle(activity.getString(R.string.privacy_dialog_title))
                // The dialog stays open while the policy is read.
                .addAction("隐私政策", (d, index) -> PrivacyActivity.showRule(activity, 0))
                .addAction("不同意", (d, index) -> {
                    d.dismiss();
                    listener.onNegativeClick();
                })
                .addAction("同意", (d, index) -> {
                    sp.edit().putBoolean("agreed", true).apply();
                    d.dismiss();
                    listener.onPositiveClick();
                })
                .create();
        dialog.setCancelable(false); // also blocks touch-outside
        dialog.show();
        return true;
    }
}
