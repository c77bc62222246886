/*
 * Runs the stitching and puzzle-template home screen. A stitch button or a template tap records
 * the choice in clickType (plus the template fields), then calls showVideoAd. When fragmentAdClose
 * runs, it reads clickType and launches the picture picker with a matching request code and count
 * limits. The result comes back through the launcher registered in onAttach, which opens the next
 * activity and then resets all four selection fields to -1. mCurrentSize is shared by the template
 * grid and the picker, so it sets both which layouts are shown and how many pictures must be
 * picked.
 */
package com.renmera.jigsaw.puzzle.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.activity.PuzzleActivity
import com.renmera.jigsaw.puzzle.activity.SplicingActivity
import com.renmera.jigsaw.puzzle.ad.AdFragment
import com.renmera.jigsaw.puzzle.adapter.PuzzleAdapter
import com.renmera.jigsaw.puzzle.entity.PickerMediaParameter
import com.renmera.jigsaw.puzzle.view.PickerMediaContract
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.startActivity

/**************************************************************
 * extend: 拼图页
 *************************************************************/
class HomeFragment:AdFragment() {

    /**
     * Set in onAttach; while it is null, the safe calls in fragmentAdClose launch nothing.
     */
    private var pickerPicture: ActivityResultLauncher<PickerMediaParameter>? = null

    /**
     * Piece count from the size menu, 2..9; it selects the grid's layouts and is both min and max
     * when picking for a template.
     */
    var mCurrentSize = 4

    private var clickType = -1       //1、2.拼接  3.拼图

    /**
     * Kept from the tapped template until the picker result arrives, then sent as PuzzleActivity
     * extras; -1 means no pending selection.
     */
    private var puzzleType = -1 // 0:斜线式  1：网格
    private var puzzlePieceSize = -1 //片数 2-9
    private var puzzleThemeId = -1 //styleId 主题id

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here because AndroidX requires result launchers to be registered before the
        // fragment is created.
        pickerPicture = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicker){
                // Request codes mirror clickType from fragmentAdClose: 1 and 2 open
                // SplicingActivity as typeH and typeV, and 3 opens PuzzleActivity.
                when(result.requestCode){
                    1 -> SplicingActivity.show(context,SplicingActivity.typeH,result.resultData)
                    2 -> SplicingActivity.show(context,SplicingActivity.typeV,result.resultData)
                    3 -> requireActivity().startActivity<PuzzleActivity>(
                        "type" to puzzleType,
                        "piece_size" to puzzlePieceSize,
                        "theme_id" to puzzleThemeId,
                        "MediaModel" to result.resultData
                    )
                }
            }

            // Runs whether or not pictures were picked, so a cancelled pick also clears the
            // pending choice.
            clickType = -1
            puzzleType = -1
            puzzlePieceSize = -1
            puzzleThemeId = -1
        }
    }



    override fun initKotlinWidget() {
        topBar.setTitle("图片拼接")

        qib_fun1.setOnClickListener {
            clickType = 1
            showVideoAd()
        }

        qib_fun2.setOnClickListener {
            clickType = 2
            showVideoAd()
        }

        ///初始化拼图

        initPuzzle()

    }

    private fun initPuzzle() {
        val adapter = PuzzleAdapter()
        recycler_home.adapter = adapter
        recycler_home.layoutManager = GridLayoutManager(context, 3)
        recycler_home.setHasFixedSize(true)

        // Decoded once and passed with every layout refresh, including each later size change.
        val list = ArrayList<Bitmap>()
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic01))
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic02))
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic03))
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic04))
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic05))
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic06))
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic07))
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic08))
        list.add(BitmapFactory.decodeResource(resources, R.mipmap.ic_pic09))
        adapter.refreshData(PuzzleUtils.getPuzzleLayouts(mCurrentSize), list)

        adapter.setOnItemClickListener { puzzleLayout, themeId ->
            clickType = 3
            // SlantPuzzleLayout maps to type 0 and any other layout to 1.
            puzzleType = if (puzzleLayout is SlantPuzzleLayout) 0 else 1
            puzzlePieceSize = puzzleLayout.areaCount
            puzzleThemeId = themeId
            showVideoAd()
        }

        val sizeNames = arrayOf("两张","三张","四张","五张","六张","七张","八张","九张")

        qtv_puzzle_size.setOnClickListener {
            QMUIDialog.MenuDialogBuilder(context)
                    .addItems(sizeNames){dialog,which->
                        dialog.dismiss()
                        // Menu index 0..7 maps to 2..9 pieces, e.g. "四张" at index 2 gives 4; the
                        // order of sizeNames must follow this.
                        mCurrentSize = which+2
                        qtv_puzzle_size.text = sizeNames[which]
                        adapter.refreshData(PuzzleUtils.getPuzzleLayouts(mCurrentSize), list)
                    }.show()
        }
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Posting defers the launch until after the ad-close callback returns.
        topBar.post {
            when(clickType){
                1 -> pickerPicture?.launch(PickerMediaParameter().picture()
                    .min(2).max(9).requestCode(1))

                2 -> pickerPicture?.launch(PickerMediaParameter().picture()
                    .min(2).max(9).requestCode(2))

                // Here min equals max, so exactly mCurrentSize pictures are required, e.g. 4 after
                // picking "四张"; stitching accepts 2 to 9.
                3 -> pickerPicture?.launch(PickerMediaParameter().picture()
                    .min(mCurrentSize).max(mCurrentSize).requestCode(3))
            }
        }
    }





}
