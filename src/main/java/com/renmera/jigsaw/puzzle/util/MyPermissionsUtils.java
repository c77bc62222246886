package com.renmera.jigsaw.puzzle.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * Runs an action once the given permissions are granted; on a denial it offers the settings page.
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        // Already granted: onGranted runs at once, with all true.
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean all) {
                // A partial grant is handled like a denial.
                if (all) {
                    listener.havePermission();
                } else {
                    showSettingDialog(activity);
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                showSettingDialog(activity);
            }
        });
    }

    private static void showSettingDialog(Activity activity) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("权限提示")
                .setMessage("需要存储权限才能继续，请在设置中开启")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("去设置", (dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity);
                })
                .show();
    }
}
