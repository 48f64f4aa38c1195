/*
 * A dialog whose only content is a default ProgressBar; it serves as a LoadingView.
 */
package com.priletor.basebusiness.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.priletor.core.base.view.loading.LoadingView;

/**
 * A spinner shown over the screen while a request runs.
 */
public class LoadingDialog extends Dialog implements LoadingView {

    public LoadingDialog(Context context) {
        super(context);
        // The back key and outside taps cannot close it, so code must call dismiss.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
