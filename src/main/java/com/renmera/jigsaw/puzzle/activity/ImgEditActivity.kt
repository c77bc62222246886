/*
 * Loads one image from the intent into a stack of editing layers and lets the user apply a filter,
 * stickers, freehand drawing, mosaic and text stickers, then merges the layers into one JPG. A
 * radio group picks the active tool; each pick shows that tool's panel and raises its layer to the
 * top so it receives touches, while the sticker layer is locked whenever it is not on top. The
 * source bitmap is loaded only after the content frame is laid out, so the image frame can be
 * sized to fit it. Saving flattens the drawing and sticker layers, waits for any filter to be
 * committed on a worker thread, overlays the result on the filtered image, writes it out and
 * closes the screen.
 */
package com.renmera.jigsaw.puzzle.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.ad.AdActivity
import com.renmera.jigsaw.puzzle.adapter.GraffitiColorAdapter
import com.renmera.jigsaw.puzzle.adapter.StickerAdapter
import com.renmera.jigsaw.puzzle.entity.MediaModel
import com.renmera.jigsaw.puzzle.util.ImageUtils
import com.renmera.jigsaw.puzzle.util.MyPermissionsUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.zero.magicshow.adapter.FilterAdapter
import com.zero.magicshow.common.utils.Constants
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.graffiti.GraffitiView
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.TextSticker
import com.zero.magicshow.widget.MosaicView

import kotlin.concurrent.thread

class ImgEditActivity : AdActivity() {

    /**
     * Set from the intent in init; because init returns early when the extra is missing, nothing
     * may read this before that check.
     */
    lateinit var mediaModel: MediaModel

    /**
     * The save button asks for the storage permission first and calls save only through the grant
     * callback, so a denied request saves nothing.
     */
    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("图片编辑")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener {
            MyPermissionsUtils.requestPermissionsTurn(this, object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    save()
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }

        // A missing MediaModel finishes the screen before ads, views or listeners are set up.
        val data = intent.getParcelableExtra<MediaModel>("MediaModel")
        if (data == null) {
            finish()
            return
        }
        mediaModel = data
        loadDialogAd()
        showBannerAd(findViewById(R.id.bannerView))
        initView()
        initListener()
        loadImageView()

        // This must run after initListener, because checking a button is what fires the group's
        // listener that shows the panel and raises the layer. Type 1 to 5 selects that tab; 0 or
        // any other value leaves the checked state to the layout.
        when (intent.getIntExtra("type", 0)) {
            1 -> findViewById<RadioButton>(R.id.rb_img_edit1).isChecked = true
            2 -> findViewById<RadioButton>(R.id.rb_img_edit2).isChecked = true
            3 -> findViewById<RadioButton>(R.id.rb_img_edit3).isChecked = true
            4 -> findViewById<RadioButton>(R.id.rb_img_edit4).isChecked = true
            5 -> findViewById<RadioButton>(R.id.rb_img_edit5).isChecked = true
        }
    }

    /**
     * Posting to fl_content defers the load until that frame has been measured, so its width and
     * height are non-zero when the fit is computed.
     */
    private fun loadImageView() {
        findViewById<MagicImageView>(R.id.magic_image).setZOrderOnTop(false)

        showLoading("")
        findViewById<FrameLayout>(R.id.fl_content).post {
            Glide.with(this)
                .asBitmap()
                .load(mediaModel.path)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        hideLoading()
                        val lp = findViewById<FrameLayout>(R.id.fl_img).layoutParams
                        // Fits the image inside fl_content keeping its aspect. For a 1080x1440
                        // frame (ratio 0.75), a 4000x3000 image (ratio 1.333) is wider, giving
                        // 1080 by 1080/1.333 = 810. A 1000x2000 image (ratio 0.5) is taller,
                        // giving 1440*0.5 = 720 by 1440. Sizes are truncated by toInt.
                        val ratio = resource.width.toFloat() / resource.height.toFloat()
                        if (ratio > findViewById<FrameLayout>(R.id.fl_content).width.toFloat() / findViewById<FrameLayout>(R.id.fl_content).height.toFloat()) {
                            lp.width = findViewById<FrameLayout>(R.id.fl_content).width
                            lp.height = (findViewById<FrameLayout>(R.id.fl_content).width / ratio).toInt()
                        } else {
                            lp.width = (findViewById<FrameLayout>(R.id.fl_content).height * ratio).toInt()
                            lp.height = findViewById<FrameLayout>(R.id.fl_content).height
                        }
                        findViewById<FrameLayout>(R.id.fl_img).layoutParams = lp


                        // The mosaic and filter views get the same bitmap, and the drawing canvas
                        // is sized to the fitted frame, so all layers line up over one area.
                        findViewById<MosaicView>(R.id.mosaic_view).setImageBitmap(resource)
                        findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(resource)
                        findViewById<GraffitiView>(R.id.graffiti_view).setGraffitiSize(lp.width, lp.height)

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // On failure only the spinner is dismissed; the layers stay empty and save
                    // would work on whatever the views hold.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        hideLoading()
                    }
                })

        }
    }

    /**
     * Builds the four tool panels. The sticker and text sections share the sticker view, and the
     * text section shares one selected colour between its colour list and its add-text dialog.
     */
    private fun initView() {
        //滤镜
        val filterAdapter = FilterAdapter(this, Constants.FILTER_TYPES)
        filterAdapter.setOnFilterChangeListener(object : FilterAdapter.onFilterChangeListener {
            override fun onFilterChanged(position: Int, type: MagicFilterType?) {
                // The filter is applied only when updateSelected returns true, so that result
                // decides whether a tap re-applies a filter.
                if (filterAdapter.updateSelected(position)) {
                    findViewById<MagicImageView>(R.id.magic_image).setFilter(type)
                }
            }
        })
        // Turning off change animations stops the item cross-fade that RecyclerView plays when a
        // selection change rebinds a row.
        findViewById<RecyclerView>(R.id.recycler_filter).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recycler_filter).adapter = filterAdapter

        //贴纸
        val ta = arrayListOf<Int>()
        // ta and tb are filled in the same loop from resources named ta01 to ta20 and tb01 to
        // tb20, so index i in each refers to the same pair. The list shows tb images and a tap
        // adds the ta image at the same position, so both lists must keep the same length and
        // order. A missing resource yields id 0.
        val tb = arrayListOf<Int>()
        (1..20).forEach {
            ta.add(resources.getIdentifier(String.format("ta%02d", it), "mipmap", packageName))
            tb.add(resources.getIdentifier(String.format("tb%02d", it), "mipmap", packageName))
        }
        var stickerAdapter = StickerAdapter(tb)
        stickerAdapter.setOnItemClickListener { _, _, position ->
            StickerUtils.addSticker(findViewById<StickerView>(R.id.sticker_view), ta[position])
        }
        findViewById<RecyclerView>(R.id.recycler_sticker).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_sticker).adapter = stickerAdapter

        //涂鸦
        findViewById<GraffitiView>(R.id.graffiti_view).setColor(Color.WHITE)
        // The first colour getColor returns is white, matching the drawing colour set just above.
        val colorAdapter = GraffitiColorAdapter(getColor())
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.updateCheckPosition(position)) {
                findViewById<GraffitiView>(R.id.graffiti_view).setColor(colorAdapter.getItem(position)!!)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_graffiti).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_graffiti).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recycler_graffiti).adapter = colorAdapter

        // Toggles eraser mode. The button's selected state is the only record of that mode, and
        // the one seek bar edits whichever width belongs to the active mode.
        findViewById<QMUIAlphaImageButton>(R.id.ib_graffiti_rubber).setOnClickListener {
            it.isSelected = !it.isSelected
            findViewById<GraffitiView>(R.id.graffiti_view).isEraser = it.isSelected
            // Switching modes moves the slider to the width stored for the mode now active, less
            // the 5 that the slider's 0 stands for.
            findViewById<SeekBar>(R.id.seek_bar_graffiti).progress = if (it.isSelected) {
                (it as QMUIAlphaImageButton).setImageResource(R.mipmap.ic_edit_graffiti_rubber_select)
                findViewById<GraffitiView>(R.id.graffiti_view).eraserWidth.toInt() - 5
            } else {
                (it as QMUIAlphaImageButton).setImageResource(R.mipmap.ic_edit_graffiti_rubber)
                findViewById<GraffitiView>(R.id.graffiti_view).graffitiWidth.toInt() - 5
            }
        }
        // The label follows the slider live, but the width is written only when the drag ends. The
        // programmatic progress change in the eraser toggle updates the label without firing
        // onStopTrackingTouch, so the stored widths are left unchanged.
        findViewById<SeekBar>(R.id.seek_bar_graffiti).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.tv_graffiti_size).text = "粗细：" + (progress + 5)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (findViewById<GraffitiView>(R.id.graffiti_view).isEraser) {
                    findViewById<GraffitiView>(R.id.graffiti_view).eraserWidth = (findViewById<SeekBar>(R.id.seek_bar_graffiti).progress + 5).toFloat()
                } else {
                    findViewById<GraffitiView>(R.id.graffiti_view).graffitiWidth = (findViewById<SeekBar>(R.id.seek_bar_graffiti).progress + 5).toFloat()
                }
            }
        })
        //文字
        var color = Color.WHITE
        val textColorAdapter = GraffitiColorAdapter(getColor())
        textColorAdapter.setOnItemClickListener { _, _, position ->
            if (textColorAdapter.updateCheckPosition(position)) {
                color = textColorAdapter.getItem(position)!!
                val stickerView = findViewById<StickerView>(R.id.sticker_view)
                val sticker = stickerView.currentSticker
                // Only a selected TextSticker is recoloured, and replace is called so the view
                // redraws it. Image stickers or no selection just update the stored colour.
                if (sticker is TextSticker) {
                    sticker.setTextColor(color)
                    stickerView.replace(sticker)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_text).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_text).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recycler_text).adapter = textColorAdapter


        findViewById<QMUIAlphaTextView>(R.id.qtv_text).setOnClickListener {
            var builder = QMUIDialog.EditTextDialogBuilder(this)
            builder.addAction("取消", object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog?, index: Int) {
                    dialog!!.dismiss()
                }
            })
            builder.addAction("确定", object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog?, index: Int) {
                    val text = builder.editText.text.toString()
                    // Empty input shows a toast and returns without dismissing, so the dialog
                    // stays open for another try.
                    if (text.length == 0) {
                        showToast("请输入文字")
                        return
                    }
                    dialog!!.dismiss()
                    StickerUtils.addTextSticker(findViewById<StickerView>(R.id.sticker_view), text, color)
                }
            })
            builder.show()
        }
    }

    /**
     * Returns a fresh list of 21 colours: white, black, then 19 parsed hex values. Each call
     * builds a new list, so the drawing and text adapters do not share one instance.
     */
    private fun getColor(): ArrayList<Int> {
        val data = arrayListOf<Int>()
        data.add(Color.WHITE)
        data.add(Color.BLACK)
        arrayOf(
            "#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5", "#2196f3",
            "#03a9f4", "#00bcd4", "#009688", "#4caf50", "#8bc34a", "#cddc39",
            "#ffeb3b", "#ffc107", "#ff9800", "#ff5722", "#795548",
            "#9e9e9e", "#607d8b"
        ).forEach {
            data.add(Color.parseColor(it))
        }
        return data
    }

    private fun initListener() {
        // Each branch shows exactly one tool panel, hides the rest and raises the layer that tool
        // draws on. The mosaic view itself is visible only in tab 4, so mosaic strokes are seen
        // only while that tab is active.
        findViewById<RadioGroup>(R.id.rg_img_edit).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_img_edit1 -> {
                    findViewById<RecyclerView>(R.id.recycler_filter).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recycler_sticker).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_graffiti).visibility = View.GONE
                    findViewById<MosaicView>(R.id.mosaic_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_mosaic).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_text).visibility = View.GONE
                    refreshOpView(findViewById<StickerView>(R.id.sticker_view))
                }
                R.id.rb_img_edit2 -> {
                    findViewById<RecyclerView>(R.id.recycler_filter).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recycler_sticker).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_graffiti).visibility = View.GONE
                    findViewById<MosaicView>(R.id.mosaic_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_mosaic).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_text).visibility = View.GONE
                    refreshOpView(findViewById<StickerView>(R.id.sticker_view))
                }
                R.id.rb_img_edit3 -> {
                    findViewById<RecyclerView>(R.id.recycler_filter).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recycler_sticker).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_graffiti).visibility = View.VISIBLE
                    findViewById<MosaicView>(R.id.mosaic_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_mosaic).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_text).visibility = View.GONE
                    refreshOpView(findViewById<GraffitiView>(R.id.graffiti_view))
                }
                R.id.rb_img_edit4 -> {
                    findViewById<RecyclerView>(R.id.recycler_filter).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recycler_sticker).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_graffiti).visibility = View.GONE
                    findViewById<MosaicView>(R.id.mosaic_view).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_mosaic).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_text).visibility = View.GONE
                    refreshOpView(findViewById<MosaicView>(R.id.mosaic_view))
                }
                R.id.rb_img_edit5 -> {
                    findViewById<RecyclerView>(R.id.recycler_filter).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recycler_sticker).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_graffiti).visibility = View.GONE
                    findViewById<MosaicView>(R.id.mosaic_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_mosaic).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_text).visibility = View.VISIBLE
                    refreshOpView(findViewById<StickerView>(R.id.sticker_view))
                }
            }
        }

        findViewById<QMUIAlphaTextView>(R.id.qtv_undo).setOnClickListener {
            findViewById<MosaicView>(R.id.mosaic_view).undo()
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_clear).setOnClickListener {
            findViewById<MosaicView>(R.id.mosaic_view).clear()
        }
        // Copies the current mosaic result into the filter view so it becomes the base image under
        // other edits; undo and clear above act only on the mosaic view.
        findViewById<QMUIAlphaTextView>(R.id.qtv_apply).setOnClickListener {
            findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(findViewById<MosaicView>(R.id.mosaic_view).imageBitmap)
            findViewById<MagicImageView>(R.id.magic_image).refreshDisplay()
        }
    }

    /**
     * bringToFront reorders the view within its parent so it is drawn on top and gets touches
     * first. The sticker view is locked whenever another layer is raised, so stickers cannot be
     * dragged while drawing or applying mosaic.
     */
    private fun refreshOpView(needTopView: View) {
        val stickerView = findViewById<StickerView>(R.id.sticker_view)
        stickerView.setLocked(needTopView !is StickerView)
        needTopView.bringToFront()
    }

    /**
     * Locks the sticker view before it is rendered into a bitmap. If the mosaic tab is active, its
     * unapplied result is first pushed into the filter view the same way as the apply button, so
     * it is not lost.
     */
    fun save() {
        findViewById<StickerView>(R.id.sticker_view).setLocked(true)
        if (findViewById<RadioButton>(R.id.rb_img_edit4).isChecked) {
            findViewById<MagicImageView>(R.id.magic_image).setImageBitmap(findViewById<MosaicView>(R.id.mosaic_view).imageBitmap)
            findViewById<MagicImageView>(R.id.magic_image).refreshDisplay()
        }
        val graffitiBitmap = findViewById<GraffitiView>(R.id.graffiti_view).paintBit
        val stickerBitmap = findViewById<StickerView>(R.id.sticker_view).createBitmap()
        // The two overlays are combined in the opposite argument order while the graffiti tab is
        // checked, which is the tab where refreshOpView raised the drawing layer above the
        // stickers.
        var bitmap = if (findViewById<RadioButton>(R.id.rb_img_edit3).isChecked) {
            ImageUtils.combineBitmap(stickerBitmap, graffitiBitmap)
        } else {
            ImageUtils.combineBitmap(graffitiBitmap, stickerBitmap)
        }
        showLoading("正在保存...")
        // The filter commit and the file write run off the UI thread. The UI work that follows is
        // posted back with runOnUiThread.
        thread {
            // When a filter is set, commit is called and then a fixed 2000 ms sleep runs before
            // the filter view's bitmap is read. With no filter, the bitmap is read at once.
            if (findViewById<MagicImageView>(R.id.magic_image).filterType != MagicFilterType.NONE) {
                findViewById<MagicImageView>(R.id.magic_image).commit()
                Thread.sleep(2000)
            }
            // The filtered base image is merged with the combined drawing and sticker bitmap, and
            // that result is what is saved as JPG.
            bitmap = ImageUtils.combineBitmap(findViewById<MagicImageView>(R.id.magic_image).bitmap, bitmap)
            ImageUtils.saveBitmapJPG(this, bitmap)
            // The spinner is hidden, the toast shown and the screen finished only after
            // saveBitmapJPG returns on the worker thread.
            runOnUiThread {
                hideLoading()
                showToast("保存成功~")
                finish()
            }
        }
    }

    /**
     * Returns the layout resource for this screen.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_img_edit
    }
}
