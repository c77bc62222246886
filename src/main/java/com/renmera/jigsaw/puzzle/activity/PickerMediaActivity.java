/*
 * Picture picker driven by a PickerMediaParameter from the launching intent. init builds the top
 * bar and asks for storage permission, and only once that is granted does loadPictures scan the
 * folders on a worker thread. showPictures then runs on the main thread and shows either the empty
 * view or a four-column grid adapter. confirm reads the adapter's checked models, checks their
 * count against the parameter and returns them under EXTRA_RESULT. adapter stays null until
 * pictures have loaded, and confirm allows for that.
 */
package com.renmera.jigsaw.puzzle.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renmera.jigsaw.puzzle.R;
import com.renmera.jigsaw.puzzle.adapter.PickerMediaAdapter;
import com.renmera.jigsaw.puzzle.base.BaseActivity;
import com.renmera.jigsaw.puzzle.entity.MediaModel;
import com.renmera.jigsaw.puzzle.entity.PickerMediaParameter;
import com.renmera.jigsaw.puzzle.util.MediaUtils;
import com.renmera.jigsaw.puzzle.util.MyPermissionsUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选择图片: lists the pictures of DCIM and Pictures (with sub-folders), newest first. Confirm
 * returns the checked models in pick order when their count lies between min and max; Back
 * cancels.
 */
public class PickerMediaActivity extends BaseActivity {

    public static final String EXTRA_PARAMETER = "PickerMediaParameter";
    /**
     * Key of the ArrayList<MediaModel> set on the RESULT_OK intent.
     */
    public static final String EXTRA_RESULT = "PickerMediaResult";

    private PickerMediaParameter parameter;
    private PickerMediaAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picker_media;
    }

    @Override
    protected void init() {
        parameter = getIntent().getParcelableExtra(EXTRA_PARAMETER);
        // With no parameter sent, the defaults apply, so min and max are both 1 and exactly one
        // picture must be picked.
        if (parameter == null) parameter = new PickerMediaParameter();
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("选择图片");
        // No result set: the caller gets RESULT_CANCELED.
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("确定", R.id.top_bar_right_image).setOnClickListener(v -> confirm());
        // loadPictures runs only after every listed permission is granted; on a denial
        // MyPermissionsUtils shows its settings dialog instead, and the grid stays unloaded.
        MyPermissionsUtils.requestPermissionsTurn(this, this::loadPictures,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private void loadPictures() {
        // Hidden in the callback, which MediaUtils posts back to the main thread after the scan.
        showLoading("");
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        String pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        MediaUtils.loadPictures(this, Arrays.asList(dcim, pictures), true, list -> {
            hideLoading();
            showPictures(list);
        });
    }

    private void showPictures(ArrayList<MediaModel> list) {
        RecyclerView recycler = findViewById(R.id.recycler_picker);
        QMUIEmptyView emptyView = findViewById(R.id.empty_view);
        // No adapter is created here, so confirm sees zero checked models and rejects whenever min
        // is above zero.
        if (list.isEmpty()) {
            recycler.setVisibility(View.GONE);
            emptyView.show("暂无图片", "");
            return;
        }
        emptyView.hide();
        recycler.setVisibility(View.VISIBLE);
        int max = parameter.getMax();
        adapter = new PickerMediaAdapter(list, max);
        // The toast names the limit, e.g. max 3 shows 最多选择3张.
        adapter.setListener(() -> showToast("最多选择" + max + "张"));
        recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler.setAdapter(adapter);
    }

    private void confirm() {
        ArrayList<MediaModel> checked = adapter == null ? new ArrayList<>() : adapter.getCheckModels();
        int min = parameter.getMin();
        int max = parameter.getMax();
        // Example: min 2, max 5 and one checked model gives the toast 请选择2-5张图片; min 1 and max 1
        // gives 请选择1张图片.
        if (checked.size() < min || checked.size() > max) {
            showToast(min == max ? "请选择" + min + "张图片" : "请选择" + min + "-" + max + "张图片");
            return;
        }
        ArrayList<MediaModel> result = new ArrayList<>(checked); // a copy: the adapter's list is live
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}
