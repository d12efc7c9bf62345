/*
 * Picks the entry route from a stored login flag. Without the flag, a dialog asks for consent: yes
 * stores the flag and opens WebViewActivity, and no closes this screen. With the flag set, a
 * countdown or a tap on the skip area opens WebViewActivity. The timer is cancelled on destroy.
 */
package com.rallemex.mvvm.operation.ui

import android.content.Intent
import android.os.CountDownTimer
import android.view.View

import com.rallemex.mvvm.R
import com.rallemex.mvvm.base.BaseActivity
import com.rallemex.mvvm.databinding.ActivityMainBinding
import com.rallemex.mvvm.operation.model.MainViewModel
import com.rallemex.mvvm.util.UserHelper
import com.rallemex.mvvm.view.ThisDialog

class MainActivity : BaseActivity<MainViewModel>() {
    val userHelper = UserHelper()
    override fun getLayout() = R.layout.activity_main
    val dataBinding: ActivityMainBinding by lazy { binding as ActivityMainBinding }
    override fun init() {
        // Must run before isLogin or setLogin, because UserHelper creates its storage here.
        userHelper.init(this)
        if (!userHelper.isLogin()) {
            dataBinding.timeTxt.visibility = View.GONE
            ThisDialog(this, object : ThisDialog.CallBack {
                override fun onAgreement() {
                    startActivity(Intent(this@MainActivity, WebView1Activity::class.java))
                }

                override fun onNo() {
                    finish()
                }

                override fun onYes() {
                    userHelper.setLogin(true)
                    startActivity(Intent(this@MainActivity, WebViewActivity::class.java))
                    finish()
                }

            }).show()
        } else {
            // This is 4000 ms in total with 1000 ms ticks. The shown count is the remaining
            // milliseconds divided by 1000 as integers, so 2999 ms shows 2.
            mCountDownTimer = object : CountDownTimer((3 * 1000 + 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    dataBinding.timeTxt.text =
                        "跳过" + millisUntilFinished / 1000
                }

                override fun onFinish() {

                    startActivity(Intent(this@MainActivity, WebViewActivity::class.java))
                    finish()
                }
            }
            mCountDownTimer?.start()
            dataBinding.flTimeTxt.setOnClickListener {
                // Cancelling and clearing the timer first keeps onFinish from starting a second
                // WebViewActivity after this tap.
                mCountDownTimer?.cancel()
                mCountDownTimer = null
                startActivity(Intent(this@MainActivity, WebViewActivity::class.java))
                finish()
            }
        }

    }

    private var mCountDownTimer: CountDownTimer? = null
    override fun onDestroy() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDestroy()
    }


}
