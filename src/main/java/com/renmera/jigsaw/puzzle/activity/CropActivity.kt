/*
 * Lets the user crop an image passed in the intent as a MediaModel under the key "MediaModel" and
 * save the result as a JPEG. init sets up the top bar, closes when no model is given, then starts
 * ads, fills a horizontal list of crop presets whose clicks set the crop view's aspect ratio, and
 * loads the bitmap with Glide into the crop view. Saving first requests storage permission, then
 * crops and writes on a background thread, and returns to the UI thread to hide the loading view,
 * show a toast and close.
 */
package com.renmera.jigsaw.puzzle.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.ad.AdActivity
import com.renmera.jigsaw.puzzle.entity.MediaModel
import com.renmera.jigsaw.puzzle.util.ImageUtils
import com.renmera.jigsaw.puzzle.util.MyPermissionsUtils
import com.zero.magicshow.adapter.CropAdapter
import com.zero.magicshow.adapter.CropModel
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_crop.*

/**
 * 图像裁剪界面
 */
class CropActivity : AdActivity() {
    override fun getContentViewId(): Int = R.layout.activity_crop

    override fun init() {
        topBar.setTitle("裁剪")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener {
                // The save runs only from havePermission; this listener has no branch for a
                // refused permission.
                MyPermissionsUtils.requestPermissionsTurn(
                    this,
                    object : MyPermissionsUtils.HavePermissionListener {
                        override fun havePermission() {
                            showLoading("")
                            // Cropping and writing the JPEG happen off the main thread, and the
                            // loading view stays up until the runOnUiThread block hides it, so
                            // finish is called only after the file is written.
                            thread {
                                val croppedImage = crop_image.croppedImage
                                ImageUtils.saveBitmapJPG(this@CropActivity, croppedImage)
                                runOnUiThread {
                                    hideLoading()
                                    showToast("保存成功~")
                                    finish()
                                }

                            }

                        }
                    },
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )

            }

        // Without a MediaModel there is nothing to crop, so the activity closes before any ad,
        // adapter or Glide call; the top bar above is set up either way.
        val mediaModel =
            intent.getParcelableExtra<MediaModel>("MediaModel")
        if (mediaModel == null) {
            finish()
            return
        }
        loadDialogAd()
        showBannerAd(bannerView)
        val cropAdapter = CropAdapter()
        cropAdapter.setListener(object : CropAdapter.Listener {
            override fun onItemClick(cropModel: CropModel) {
                // A preset with isFixAspectRatio false frees the frame and leaves the last ratio
                // untouched; a fixed preset with aspectRatioX 16 and aspectRatioY 9 locks the
                // frame to 16:9.
                crop_image.setFixedAspectRatio(cropModel.isFixAspectRatio)
                if (cropModel.isFixAspectRatio) {
                    crop_image.setAspectRatio(cropModel.aspectRatioX, cropModel.aspectRatioY)
                }
            }

        })
        recycker_crop.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycker_crop.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycker_crop.adapter = cropAdapter

        showLoading("")
        // The loading view shown above is hidden once the bitmap arrives and is handed to the crop
        // view, or once the load fails.
        Glide.with(this).asBitmap().load(mediaModel.path)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    hideLoading()
                    crop_image.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                // On failure the crop view stays empty and only the loading view is removed.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    hideLoading()
                }

            })

    }
}
