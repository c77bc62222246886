/*
 * Shows the "我的" settings screen with two entries: feedback starts FeedbackActivity, and privacy
 * calls PrivacyActivity.showRule with argument 0. The base class setup runs before these click
 * listeners are bound.
 */
package com.renmera.jigsaw.puzzle.fragment

import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.activity.FeedbackActivity
import com.renmera.jigsaw.puzzle.activity.PrivacyActivity
import com.renmera.jigsaw.puzzle.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_setting.*
import org.jetbrains.anko.startActivity

class SettingFragment:BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()
        topBar.setTitle("我的")
        feedback.setOnClickListener {
            requireActivity().startActivity<FeedbackActivity>()
        }
        privacy.setOnClickListener {
            PrivacyActivity.showRule(context,0)
        }
    }
}
