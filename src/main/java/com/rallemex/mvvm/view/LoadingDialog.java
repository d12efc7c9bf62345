/*
 * Loading dialog that shows a text message in the view_loading layout under the LoadingStyle
 * theme. The message is copied into the TextView only in onCreate, so setMessage takes effect only
 * if it is called before the dialog is first shown. Touches outside the dialog do not dismiss it.
 */
package com.rallemex.mvvm.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.rallemex.mvvm.R;

public class LoadingDialog extends Dialog {

    private CallBack callBack;
    private TextView txtMessage;
    private String message;

    public void setMessage(String s) {
        message = s;
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.LoadingStyle);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading);
        this.setCanceledOnTouchOutside(false);
        // Stays cancelable so that the back key can still close the dialog when no callback is
        // set.
        this.setCancelable(true);
        txtMessage = findViewById(R.id.txt_message);
        txtMessage.setText(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs the callback on back when one is set and returns false. Otherwise the superclass
        // handles the key, so back cancels the dialog.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (callBack != null) {
                    callBack.back();
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The listener is invoked only from the back key, not on dismiss; passing null restores the
     * default cancel on back.
     */
    public void setDismissListener(CallBack listener) {
        this.callBack = listener;
    }

    public interface CallBack {
        void back();
    }
}
