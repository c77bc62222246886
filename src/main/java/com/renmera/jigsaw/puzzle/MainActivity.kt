/*
 * Hosts the app's three main pages in a pager driven by a bottom tab bar and, unless ads are
 * disabled, starts its ads. init sets the fade transition, then builds the tabs, then attaches the
 * pages, and the order matters because initPages links the tab bar to the pager and expects the
 * tabs to exist already. The tab bar and pager are matched by index, so the order of tabs and
 * fragments must stay the same.
 */
package com.renmera.jigsaw.puzzle

import androidx.core.content.ContextCompat
import com.renmera.jigsaw.puzzle.base.BaseFragment
import com.renmera.jigsaw.puzzle.ad.AdActivity
import com.renmera.jigsaw.puzzle.ad.AdConfig
import com.renmera.jigsaw.puzzle.ad.AdManager
import com.renmera.jigsaw.puzzle.adapter.FragmentAdapter
import com.renmera.jigsaw.puzzle.fragment.HomeFragment
import com.renmera.jigsaw.puzzle.fragment.ImgEditFragment
import com.renmera.jigsaw.puzzle.fragment.SettingFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AdActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_main
    }

    override fun init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initTabs()
        initPages()
        showDialogAd()
    }

    // Returns at once when AdConfig.adDisable is set, so none of the ad calls below run; otherwise
    // it asks the shared AdManager, bound to this activity, to load a full-screen video ad, shows
    // the banner in bannerView and loads the dialog ad.
    private fun showDialogAd() {
        if (AdConfig.adDisable) return
        AdManager.getInstance().setActivity(this).loadFullVideoAd(false)
        showBannerAd(bannerView)
        loadDialogAd()

    }

    // One builder is reused for all three tabs: the shared settings (icon scale 1, 12sp text in
    // both states, no icon tinting) are set once, and each tab only replaces its two drawables and
    // its text before build.
    private fun initTabs() {
        val builder = tabs.tabBuilder()
        builder.setSelectedIconScale(1f).setTextSize(
            QMUIDisplayHelper.sp2px(this, 12),
            QMUIDisplayHelper.sp2px(this, 12)
        )
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
        //首页
        val tab1 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
            .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
            .setText("首页").build(this)
        //图片编辑
        val tab2 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
            .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
            .setText("图片编辑").build(this)
        //我的
        val tab3 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
            .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
            .setText("我的").build(this)

        tabs.addTab(tab1)
        tabs.addTab(tab2)
        tabs.addTab(tab3)
        // The added tabs appear only after notifyDataChanged, so call it after the last addTab.
        tabs.notifyDataChanged()
    }

    // Index 0 is home, 1 is image editing and 2 is settings, matching the tabs built in initTabs,
    // because the tab bar and pager are linked by position.
    private fun initPages() {
        val fragmentPages = ArrayList<BaseFragment>()
        fragmentPages.add(HomeFragment())
        fragmentPages.add(ImgEditFragment())
        fragmentPages.add(SettingFragment())

        pager.adapter = FragmentAdapter(supportFragmentManager, fragmentPages)
        // With swiping off, pages change only through the tab bar; the false passed to
        // setupWithViewPager keeps the tabs built in initTabs instead of taking titles from the
        // adapter.
        pager.setSwipeable(false)
        tabs.setupWithViewPager(pager, false)

    }

}
