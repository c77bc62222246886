/*
 * Feedback screen that asks the base class for non-black status-bar text; the submit button shows
 * a success toast and closes, and the back button closes it as well.
 */
package com.renmera.jigsaw.puzzle.activity

import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity() {
    override fun isStatusTextBlack(): Boolean  = false
    override fun getContentViewId(): Int = R.layout.activity_feedback

    override fun init() {
        topBar.setTitle("意见反馈")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        btnSubmit.setOnClickListener {
            showToast("提交成功！")
            finish()
        }
    }


}
