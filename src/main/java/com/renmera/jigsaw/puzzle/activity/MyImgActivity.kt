/*
 * Shows the user's saved works from the app's image folder as a four-column grid once storage
 * access is granted, and otherwise shows an empty view with a button to the system permission
 * page. init starts ads and requests MANAGE_EXTERNAL_STORAGE; a full grant leads to
 * havePermission, while a partial grant or a denial leads to noPermission.
 * turnSystemPermissionBack checks the permission again and loads the pictures if it is now
 * granted.
 */
package com.renmera.jigsaw.puzzle.activity

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.renmera.jigsaw.puzzle.App
import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.ad.AdActivity
import com.renmera.jigsaw.puzzle.adapter.MyImgAdapter
import com.renmera.jigsaw.puzzle.entity.MediaModel
import com.renmera.jigsaw.puzzle.util.MediaUtils
import kotlinx.android.synthetic.main.activity_my_img.*

/**
 * 我的作品
 */
class MyImgActivity : AdActivity() {

    override fun getContentViewId(): Int = R.layout.activity_my_img
    override fun init() {
        topBar.setTitle("我的作品")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        loadDialogAd()
        showBannerAd(bannerView)
        XXPermissions.with(this).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        havePermission()
                    } else {
                        noPermission()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    noPermission()
                }
            })

    }

    // The callback hides the loading view whether or not anything was found. A null or empty list
    // shows the empty message; otherwise it builds a grid whose item clicks open
    // ImageDetailsActivity at that position with the whole list.
    private fun havePermission() {

        MediaUtils.loadPictures(
            this,
            App.getContext().imgPath,
            false,
            object :
                MediaUtils.LoadMediaCallback {
                override fun callback(list: ArrayList<MediaModel>?) {
                    hideLoading()
                    if (list.isNullOrEmpty()) {
                        empty_view.show("暂无我的作品！", "")
                    } else {
                        empty_view.hide()
                        val myImgAdapter = MyImgAdapter(list)
                        myImgAdapter.setOnItemClickListener { _, _, position ->
                           ImageDetailsActivity.show(this@MyImgActivity, position, list)
                        }
                        recycker_my_img.layoutManager = GridLayoutManager(this@MyImgActivity, 4)
                        recycker_my_img.adapter = myImgAdapter

                    }
                }

            })
    }

    // Nothing is loaded from here; the pictures load later only if turnSystemPermissionBack finds
    // the permission granted.
    private fun noPermission() {
        empty_view.show(
            false,
            "未授予访问手机存储权限，无法加载我的作品",
            "",
            "去授权",
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    XXPermissions.startPermissionActivity(this@MyImgActivity)
                }
            })
    }


    // Calls super first, then loads only when the permission is now granted; otherwise the
    // permission empty view stays in place.
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            havePermission()
        }
    }
}
