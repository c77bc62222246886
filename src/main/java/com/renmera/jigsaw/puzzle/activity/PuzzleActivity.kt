/*
 * Shows the picked images inside a template puzzle view and lets the user edit and save the
 * result. The user can replace a piece, rotate or flip pieces, and change the divider width or
 * corner radius with one shared seek bar. `init` registers the image picker and sets up ads and
 * click listeners, then `initPuzzle` reads the intent extras, builds `puzzleLayout` and posts
 * `loadPic`, which hands the bitmaps to the view once enough have arrived. `controlFlag` links the
 * buttons to the seek bar: `onClick` sets it and the scroll listener reads it. `save` renders the
 * view to a bitmap and writes it on a worker thread.
 */
package com.renmera.jigsaw.puzzle.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.ad.AdActivity
import com.renmera.jigsaw.puzzle.entity.MediaModel
import com.renmera.jigsaw.puzzle.entity.PickerMediaParameter
import com.renmera.jigsaw.puzzle.util.ImageUtils
import com.renmera.jigsaw.puzzle.util.MyPermissionsUtils
import com.renmera.jigsaw.puzzle.view.PickerMediaContract
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.SquarePuzzleView

import kotlin.concurrent.thread

class PuzzleActivity : AdActivity(), View.OnClickListener {
    /**
     * Only `onClick` writes this value, and only the seek bar's scroll listener reads it.
     */
    private var controlFlag = 0 //0为无，1表示分割线宽度，2表示弧度
    /**
     * This stays null until `init` registers it, so `onClick` calls it with a safe call.
     */
    private var pickerPicture: ActivityResultLauncher<PickerMediaParameter>? = null
    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("模板拼图")
        findViewById<QMUITopBarLayout>(R.id.topBar)
            .addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar)
            .addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener {
                // `save` runs only inside the callback that this permission helper invokes.
                MyPermissionsUtils.requestPermissionsTurn(this, {
                    save()
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }

        // Registration happens in `init`, before the activity is started, which
        // `registerForActivityResult` requires; only the first returned item's path is loaded.
        pickerPicture = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicker) {
                Glide.with(this).asBitmap().load(result.resultData[0].path)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            findViewById<SquarePuzzleView>(R.id.puzzle_view)
                                .replace(resource, "")
                        }
                    })
            }
        }

        loadDialogAd()
        showBannerAd(findViewById<FrameLayout>(R.id.bannerView))//页面横幅广告
        initListener()//初始化监听
        initPuzzle()
    }

    private fun initPuzzle() {
        val puzzleNum = intent.getIntExtra("type", -1)//拼图分割方式
        val pieceSize = intent.getIntExtra("piece_size", -1)//拼图区域的尺寸
        val themeId = intent.getIntExtra("theme_id", -1)//当前主题的id
        val mediaModel = intent.getParcelableArrayListExtra<MediaModel>("MediaModel")
        // Every extra defaults to -1, so a single missing one, or a null or empty media list,
        // closes the activity before `puzzleLayout` is assigned and before any loading is posted.
        if (mediaModel.isNullOrEmpty() || puzzleNum == -1 || pieceSize == -1 || themeId == -1) {
            finish()
            return
        }
        // This must be assigned before `loadPic` runs, because its Glide callbacks read
        // `areaCount` from this lateinit field.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(puzzleNum, pieceSize, themeId)
        val mColor = Color.parseColor("#4A32A1")
        val puzzleView = findViewById<SquarePuzzleView>(R.id.puzzle_view)
        puzzleView.setPuzzleLayout(puzzleLayout)
        puzzleView.isTouchEnable = true
        puzzleView.isNeedDrawLine = false//默认不绘制分割线
        puzzleView.setNeedDrawOuterLine(false)//除此之外的一些基础属性设置
        puzzleView.lineSize = 4
        puzzleView.lineColor = mColor
        puzzleView.selectedLineColor = mColor
        puzzleView.handleBarColor = mColor
        puzzleView.animateDuration = 300
        puzzleView.setPiecePadding(10F)
        // The bar starts at the line size of 4 with a range of 0 to 30, matching width mode.
        findViewById<DegreeSeekBar>(R.id.degree_seek_bar).currentDegrees =
            puzzleView.lineSize
        findViewById<DegreeSeekBar>(R.id.degree_seek_bar).setDegreeRange(0, 30)
        findViewById<DegreeSeekBar>(R.id.degree_seek_bar).setScrollingListener(object :
            DegreeSeekBar.ScrollingListener {
            override fun onScrollStart() {}
            override fun onScrollEnd() {}
            override fun onScroll(degrees: Int) {
                // Negative scroll values are clamped, so -5 becomes 0; values above the range are
                // passed through unchanged.
                var deg = degrees
                if (degrees < 0)
                    deg = 0
                // With `controlFlag` still 0, scrolling changes nothing.
                if (controlFlag == 1) {
                    findViewById<SquarePuzzleView>(R.id.puzzle_view).lineSize = deg//分割线宽度
                } else if (controlFlag == 2) {
                    findViewById<SquarePuzzleView>(R.id.puzzle_view).setPieceRadian(deg.toFloat())//弧度
                }
            }
        })
        // Posting defers loading until after the view has been attached and laid out.
        puzzleView.post { loadPic(mediaModel) }
    }

    private fun loadPic(mediaModel: ArrayList<MediaModel>) {
        showLoading("正在加载图片...")
        // Glide delivers these callbacks on the main thread, so this list is filled in completion
        // order rather than media order.
        val pieces = arrayListOf<Bitmap>()
        mediaModel.forEach { model ->
            Glide.with(this).asBitmap().load(model.path).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    pieces.add(resource)
                    // Pieces are handed over only when the count equals `areaCount` exactly. For
                    // example, with 3 areas and 3 images, the third callback, whether success or
                    // failure, adds all three and hides the loading dialog.
                    if (pieces.size == puzzleLayout.areaCount) {
                        hideLoading()
                        findViewById<SquarePuzzleView>(R.id.puzzle_view).addPieces(pieces)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failed load still adds a placeholder bitmap, so the count can reach
                    // `areaCount` and loading still finishes.
                    pieces.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic_error))
                    if (pieces.size == puzzleLayout.areaCount) {
                        hideLoading()
                        findViewById<SquarePuzzleView>(R.id.puzzle_view).addPieces(pieces)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    //初始化点击事件监听
    private fun initListener() {
        findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle1).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle2).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle3).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle4).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle5).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle6).setOnClickListener(this)
    }

    /**
     * This compares the clicked view against the instances returned by `findViewById`, so each
     * branch matches exactly one button.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle1) -> {
                //replace选择图片
                pickerPicture?.launch(PickerMediaParameter().picture())
            }
            findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle2) -> {
                //旋转切图
                findViewById<SquarePuzzleView>(R.id.puzzle_view).rotate(90F)
            }
            findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle3) -> {
                //翻转切图 横向
                findViewById<SquarePuzzleView>(R.id.puzzle_view).flipHorizontally()
            }
            findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle4) -> {
                //翻转切图 竖向
                findViewById<SquarePuzzleView>(R.id.puzzle_view).flipVertically()
            }
            findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle5) -> {
                //调整分割线宽度
                controlFlag = 1
                val puzzleView = findViewById<SquarePuzzleView>(R.id.puzzle_view)
                // Each tap toggles divider drawing; hiding the lines also hides the bar, but
                // `controlFlag` stays 1.
                puzzleView.isNeedDrawLine = !puzzleView.isNeedDrawLine
                if (puzzleView.isNeedDrawLine) {
                    findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility = View.VISIBLE
                    findViewById<DegreeSeekBar>(R.id.degree_seek_bar).currentDegrees =
                        puzzleView.lineSize
                    findViewById<DegreeSeekBar>(R.id.degree_seek_bar).setDegreeRange(0, 30)
                } else {
                    findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility =
                        View.INVISIBLE
                }
            }
            findViewById<QMUIAlphaTextView>(R.id.qtv_puzzle6) -> {
                //调整模板圆角
                if (controlFlag == 2 && findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility == View.VISIBLE) {
                    findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility = View.INVISIBLE
                } else {
                    controlFlag = 2
                    findViewById<DegreeSeekBar>(R.id.degree_seek_bar).currentDegrees =
                        findViewById<SquarePuzzleView>(R.id.puzzle_view).pieceRadian.toInt()
                    findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility = View.VISIBLE
                    findViewById<DegreeSeekBar>(R.id.degree_seek_bar).setDegreeRange(0, 100)
                }
            }
        }
    }

    internal fun save() {
        // The handling state is cleared and the view redrawn so that the snapshot below is drawn
        // without it.
        findViewById<SquarePuzzleView>(R.id.puzzle_view).clearHandling()
        findViewById<SquarePuzzleView>(R.id.puzzle_view).invalidate()
        // The bitmap matches the view's current size at 4 bytes per pixel, so a 1080×1080 view
        // takes about 4.7 MB.
        val bitmap = Bitmap.createBitmap(
            findViewById<SquarePuzzleView>(R.id.puzzle_view).width,
            findViewById<SquarePuzzleView>(R.id.puzzle_view).height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        findViewById<SquarePuzzleView>(R.id.puzzle_view).draw(canvas)
        showLoading("")
        // The file write runs off the main thread; hiding the dialog, showing the toast and
        // finishing must go back through `runOnUiThread`.
        thread {
            //保存到本地相册
            ImageUtils.saveBitmapJPG(this,bitmap)
            runOnUiThread {
                hideLoading()
                showToast("保存成功~")
                finish()
            }
        }
    }

    /**
     * Reading this before `initPuzzle` assigns it throws `UninitializedPropertyAccessException`.
     */
    private lateinit var puzzleLayout: PuzzleLayout


    /**
     * This supplies the layout that `AdActivity` inflates for this screen.
     */
    override fun getContentViewId(): Int  = R.layout.activity_puzzle
}
