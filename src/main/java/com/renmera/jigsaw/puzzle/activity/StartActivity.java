/*
 * Gates app entry on the privacy dialog, then forwards to LauncherActivity or closes without going
 * further.
 */
package com.renmera.jigsaw.puzzle.activity;

import android.content.Intent;

import com.renmera.jigsaw.puzzle.R;
import com.renmera.jigsaw.puzzle.base.BaseActivity;
import com.renmera.jigsaw.puzzle.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        // If showPrivacy returns false, the app goes straight to LauncherActivity; if it returns
        // true, navigation waits for the click, where accepting opens LauncherActivity and
        // declining only finishes this activity.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
