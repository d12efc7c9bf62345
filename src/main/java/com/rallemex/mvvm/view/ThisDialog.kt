/*
 * Shows a dialog that can't be closed by the back key or an outside touch, so the user has to
 * choose. Yes and no each call their callback and then dismiss. The agreement callback leaves the
 * dialog open.
 */
package com.rallemex.mvvm.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.rallemex.mvvm.R

class ThisDialog(context: Context, var callBack: CallBack) : Dialog(context, R.style.MyDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.this_dialog)

        setCanceledOnTouchOutside(false)

        setCancelable(false)

        val xieyi: View = findViewById(R.id.xieyi)

        val radio_dialog_yes: View = findViewById(R.id.radio_dialog_yes)
        val radio_dialog_no: View = findViewById(R.id.radio_dialog_no)

        radio_dialog_yes.setOnClickListener {
            callBack.onYes()
            dismiss()
        }
        radio_dialog_no.setOnClickListener {
            callBack.onNo()
            dismiss()

        }
        xieyi.setOnClickListener {
            callBack.onAgreement()
        }
    }

    /**
     * onAgreement runs on a tap on the xieyi view.
     */
    interface CallBack {
        /**
         * Runs before dismiss, so the dialog is still showing while the callback executes.
         */
        fun onYes()
        fun onNo()
        fun onAgreement()

    }
}
