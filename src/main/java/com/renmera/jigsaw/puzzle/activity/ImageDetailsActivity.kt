/*
 * Shows a list of MediaModel images in a recycler, scrolled to a chosen start position. Callers
 * open it through show, which puts the list and position under the same keys that init reads. A
 * missing or empty list closes the activity before the adapter or any ad is set up.
 */
package com.renmera.jigsaw.puzzle.activity

import android.content.Context
import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.ad.AdActivity
import com.renmera.jigsaw.puzzle.adapter.ImageDetailsAdapter
import com.renmera.jigsaw.puzzle.entity.MediaModel
import kotlinx.android.synthetic.main.activity_image_details.*
import org.jetbrains.anko.startActivity

/**
 * 图片详情
 */
class ImageDetailsActivity : AdActivity() {
    override fun getContentViewId(): Int = R.layout.activity_image_details
    override fun isStatusTextBlack(): Boolean = false
    private lateinit var adapter: ImageDetailsAdapter

    override fun init() {

        qib_back.setOnClickListener { finish() }

        val dataList = intent.getParcelableArrayListExtra<MediaModel>(paramsData)
        // A missing position defaults to 0, so the list then opens at the first image.
        val position = intent.getIntExtra(paramsPosition, 0)
        if (dataList.isNullOrEmpty()) {
            finish()
            return
        }
        adapter = ImageDetailsAdapter(this)
        recycler_image.adapter = adapter
        adapter.setData(dataList)
        recycler_image.scrollToPosition(position)
        loadDialogAd()
        showBannerAd(bannerView)
    }


    companion object {
        const val paramsData = "data"
        const val paramsPosition = "position"
        /**
         * With a null context nothing starts, because ?. skips the startActivity call.
         */
        fun show(context: Context?, position: Int, data: ArrayList<MediaModel>) {
            context?.startActivity<ImageDetailsActivity>(
                paramsData to data,
                paramsPosition to position
            )
        }
    }
}
