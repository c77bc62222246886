/*
 * showRule starts the screen from any context, and init then sets the title, a back button that
 * finishes the screen, and the text from the privacy_policy string resource.
 */
package com.renmera.jigsaw.puzzle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renmera.jigsaw.puzzle.R;
import com.renmera.jigsaw.puzzle.base.BaseActivity;

// Policy text under a top bar. Type 0, the privacy policy, is the only type; all show it.
public class PrivacyActivity extends BaseActivity {

    public static void showRule(Context context, int type) {
        if (context == null) return;
        Intent intent = new Intent(context, PrivacyActivity.class).putExtra("type", type);
        // A context that is not an Activity, e.g. the Application, has no task to start into, so
        // the new-task flag is needed there.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("隐私政策");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.privacy_policy));
    }
}
