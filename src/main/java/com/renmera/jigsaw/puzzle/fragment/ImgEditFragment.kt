/*
 * Runs the image-editing screen, where each of eight buttons first triggers showVideoAd, with
 * onClick storing the tapped view in clickView. When fragmentAdClose runs, the stored view picks
 * the action: qib_fun2 opens MyImgActivity, and the others launch a picture picker with request
 * codes 0 to 6. The launcher registered in onAttach then sends code 6 to CropActivity and every
 * other code to ImgEditActivity, passing the first picked item and the code as "type".
 */
package com.renmera.jigsaw.puzzle.fragment

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.renmera.jigsaw.puzzle.R
import com.renmera.jigsaw.puzzle.activity.CropActivity
import com.renmera.jigsaw.puzzle.activity.ImgEditActivity
import com.renmera.jigsaw.puzzle.activity.MyImgActivity
import com.renmera.jigsaw.puzzle.ad.AdFragment
import com.renmera.jigsaw.puzzle.entity.PickerMediaParameter
import com.renmera.jigsaw.puzzle.view.PickerMediaContract
import kotlinx.android.synthetic.main.fragment_img_edit.*
import org.jetbrains.anko.startActivity

/**************************************************************
 * extend: 图片编辑页
 *************************************************************/
class ImgEditFragment:AdFragment(), View.OnClickListener {

    private var pickerPicture: ActivityResultLauncher<PickerMediaParameter>? = null

    /**
     * Compared by reference against the buttons in fragmentAdClose, and cleared once the posted
     * action has run.
     */
    private var clickView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_img_edit
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pickerPicture = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicker){
                if (result.requestCode == 6){
                    // Only resultData[0] is forwarded, so just the first picked picture is used.
                    requireActivity().startActivity<CropActivity>("MediaModel" to result.resultData[0])
                }else{
                    requireActivity().startActivity<ImgEditActivity>("MediaModel" to result.resultData[0],"type" to result.requestCode)
                }
            }
        }
    }

    override fun initKotlinWidget() {
        topBar.setTitle("图片编辑")

        qib_fun1.setOnClickListener(this)
        qib_fun2.setOnClickListener(this)
        qib_item1.setOnClickListener(this)
        qib_item2.setOnClickListener(this)
        qib_item3.setOnClickListener(this)
        qib_item4.setOnClickListener(this)
        qib_item5.setOnClickListener(this)
        qib_item6.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        clickView = view
        showVideoAd()
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // A null clickView means no tap is pending, so an ad close launches nothing.
        if (clickView == null) return
        topBar.post {
            when(clickView){
                qib_fun1 -> pickerPicture?.launch(PickerMediaParameter().picture().requestCode(0))
                qib_fun2 -> requireActivity().startActivity<MyImgActivity>()
                qib_item1 -> pickerPicture?.launch(PickerMediaParameter().picture().requestCode(1))
                qib_item2 -> pickerPicture?.launch(PickerMediaParameter().picture().requestCode(2))
                qib_item3 -> pickerPicture?.launch(PickerMediaParameter().picture().requestCode(3))
                qib_item4 -> pickerPicture?.launch(PickerMediaParameter().picture().requestCode(4))
                qib_item5 -> pickerPicture?.launch(PickerMediaParameter().picture().requestCode(5))
                qib_item6 -> pickerPicture?.launch(PickerMediaParameter().picture().requestCode(6))
            }
            clickView = null
        }
    }



}
