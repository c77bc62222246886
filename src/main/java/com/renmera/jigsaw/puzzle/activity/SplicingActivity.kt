/*
 * Shows a list of pictures side by side or stacked, and on save draws them into one bitmap that is
 * written out as a JPG. The companion show passes the layout type and the MediaModel list through
 * the intent. init reads them back, finishes at once on an empty list, and picks initSplicingH or
 * initSplicingV for the preview. Both preview builders decode each picture on a worker thread and
 * post its ImageView to the UI thread, so the views are added in list order before the posted
 * hideLoading runs. save runs only after the permission callback and reuses the pictureList and
 * type set by init.
 */
package com.renmera.jigsaw.puzzle.activity

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.ad.AdActivity
import com.renmera.jigsaw.puzzle.entity.MediaModel
import com.renmera.jigsaw.puzzle.util.ImageUtils
import com.renmera.jigsaw.puzzle.util.MyPermissionsUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_splicing.*
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity

/**
 * --------------------------
 *      拼接界面
 *--------------------------
 */
class SplicingActivity : AdActivity() {


    companion object {
        private const val paramsType = "Type"
        private const val paramsPicture = "Picture"

        const val typeH = 1 //左右拼接
        const val typeV = 2 //上下拼接

        /**
         * Does nothing when context is null; any type other than typeH is later treated as
         * vertical by init.
         */
        fun show(context: Context?, type: Int, picture: ArrayList<MediaModel>) {
            context?.let {
                it.startActivity<SplicingActivity>(paramsType to type, paramsPicture to picture)
            }
        }
    }

    private lateinit var pictureList: ArrayList<MediaModel>
    /**
     * Defaults to horizontal, is overwritten from the intent in init, and is read again by save to
     * choose the join direction.
     */
    private var type = typeH

    override fun getContentViewId(): Int {
        return R.layout.activity_splicing
    }

    override fun init() {
        topBar.addLeftBackImageButton()?.setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener {
            MyPermissionsUtils.requestPermissionsTurn(this, object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    save()
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }

        // A missing extra becomes an empty list, which the next check turns into an immediate
        // finish, so later methods can rely on at least one entry.
        pictureList = intent.getParcelableArrayListExtra(paramsPicture) ?: arrayListOf()
        if (pictureList.isEmpty()) {
            finish()
            return
        }
        type = intent.getIntExtra(paramsType, typeH)

        if (type == typeH) {
            topBar.setTitle("左右拼接")
            initSplicingH()
        } else {
            topBar.setTitle("上下拼接")
            hsv_splicing.visibility = View.GONE
            sv_splicing.visibility = View.VISIBLE
            initSplicingV()
        }

        loadDialogAd()
        showBannerAd(bannerView)
    }

    private fun initSplicingH() {
        ll_splicing_h.removeAllViews()
        showLoading("")
        thread {
            // Every preview image gets a third of the screen height; on a 1920 px tall screen that
            // is 640 px.
            val maxHeight = QMUIDisplayHelper.getScreenHeight(this) / 3f
            for (bean in pictureList) {
                // A path that fails to load falls back to the error placeholder, so each list
                // entry still yields one view.
                val bitmap = ImageUtils.getBitmap(bean.path)
                        ?: BitmapFactory.decodeResource(resources, R.mipmap.ic_pic_error)

                runOnUiThread {
                    val imageView = ImageView(this@SplicingActivity)
                    imageView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, maxHeight.toInt())
                    imageView.scaleType = ImageView.ScaleType.FIT_XY

                    // Scales uniformly to the row height: a 1280 px tall bitmap gets 640 / 1280 =
                    // 0.5, so a 960 px wide one becomes 480 px wide.
                    val scaleSize = maxHeight / bitmap.height.toFloat()
                    val matrix = Matrix()
                    matrix.postScale(scaleSize, scaleSize)

                    val src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    imageView.setImageBitmap(src)

                    ll_splicing_h.addView(imageView)
                }
            }

            runOnUiThread {
                hideLoading()
            }
        }
    }

    private fun initSplicingV() {
        ll_splicing_v.removeAllViews()
        showLoading("")
        thread {

            // Column width is the screen width minus 60 dp, for example 1080 px minus 180 px at 3x
            // density, giving 900 px.
            val maxWidth = QMUIDisplayHelper.getScreenWidth(this).toFloat() - QMUIDisplayHelper.dp2px(this, 60)
            for (bean in pictureList) {
                val bitmap = ImageUtils.getBitmap(bean.path)
                        ?: BitmapFactory.decodeResource(resources, R.mipmap.ic_pic_error)

                runOnUiThread {
                    val imageView = ImageView(this@SplicingActivity)
                    imageView.layoutParams = LinearLayout.LayoutParams(maxWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    imageView.scaleType = ImageView.ScaleType.FIT_XY

                    // Scales uniformly to the column width: a 1800 px wide bitmap gets 900 / 1800
                    // = 0.5, halving its height too.
                    val scaleSize = maxWidth / bitmap.width.toFloat()
                    val matrix = Matrix()
                    matrix.postScale(scaleSize, scaleSize)

                    val src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    imageView.setImageBitmap(src)

                    ll_splicing_v.addView(imageView)
                }
            }

            runOnUiThread {
                hideLoading()
            }
        }
    }

    fun save() {
        showLoading("正在保存...")
        thread {

            // Final canvas size: in horizontal mode the first decoded picture fixes the height and
            // widths add up, and in vertical mode the reverse.
            var resultWidth = 0
            var resultHeight = 0
            val bitmapList = ArrayList<Bitmap>()
            for (bean in pictureList) {
                try {
                    // If decoding fails, reading the size of the null result throws, and the catch
                    // skips that picture.
                    val bitmap = BitmapFactory.decodeFile(bean.path)
                    var newBitmap = bitmap
                    if (type == typeH) {
                        if (resultHeight == 0) resultHeight = bitmap.height
                        newBitmap = ImageUtils.widthToScale(bitmap, resultHeight)
                        resultWidth += newBitmap.width
                    } else {
                        if (resultWidth == 0) resultWidth = bitmap.width
                        newBitmap = ImageUtils.heightToScale(bitmap, resultWidth)
                        resultHeight += newBitmap.height
                    }
                    bitmapList.add(newBitmap)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A zero total means no usable picture was added, so there is nothing to draw.
            if (resultWidth == 0 || resultHeight == 0) {
                runOnUiThread {
                    showErrorTip(topBar, "图片错误，保存失败")
                }
                return@thread
            }

            // ARGB_8888 uses four bytes per pixel, so a 3000 by 1000 result needs about 12 MB.
            val resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)

            // Running offset along the join axis: each bitmap is drawn where the previous one
            // ended, so widths 400 and 600 put the second at x = 400.
            var currentPoint = 0f
            for (bitmap in bitmapList) {
                if (type == typeH) {
                    canvas.drawBitmap(bitmap, currentPoint, 0f, null)
                    currentPoint += bitmap.width
                } else {
                    canvas.drawBitmap(bitmap, 0f, currentPoint, null)
                    currentPoint += bitmap.height
                }
            }

            // Writing happens on the worker thread; only hiding the loader, the toast and finish
            // run on the UI thread.
            ImageUtils.saveBitmapJPG(this, resultBitmap)

            runOnUiThread {
                hideLoading()
                showToast("保存成功~")
                finish()
            }
        }
    }
}
