package com.renmera.jigsaw.puzzle.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.renmera.jigsaw.puzzle.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

// Base screen: layout, ButterKnife views and status-bar text colour, then init().
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;
    private QMUITipDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        init();
    }

    // QMUI widgets take their skin colours (e.g. the top bar's icon tint) from a registered skin.
    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager skin = QMUISkinManager.defaultInstance(this);
        if (skin.getCurrentTheme() == null) {
            skin.addSkin(1, R.style.AppTheme);
            skin.changeSkin(1);
        }
        skin.register(this);
    }

    @Override
    protected void onStop() {
        QMUISkinManager.defaultInstance(this).unRegister(this);
        super.onStop();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    // True: dark status-bar text.
    protected boolean isStatusTextBlack() {
        return true;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        // At most one loading dialog at a time, with the latest text.
        hideLoading();
        mLoading = tipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, msg);
        mLoading.show();
    }

    public void hideLoading() {
        if (mLoading != null) mLoading.dismiss();
    }

    // Replaces the loading dialog with a failure tip that closes itself after 1.5 s.
    public void showErrorTip(View view, String msg) {
        hideLoading();
        QMUITipDialog tip = tipDialog(QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
        tip.show();
        view.postDelayed(tip::dismiss, 1500);
    }

    private QMUITipDialog tipDialog(int iconType, String msg) {
        return new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XXPermissions.REQUEST_CODE) turnSystemPermissionBack();
    }

    // Called on return from the settings page that XXPermissions.startPermissionActivity opened.
    protected void turnSystemPermissionBack() {
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
