/*
 * Thin subclass of the support EditText, kept so layouts can name the app's own type.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's edit field, used by its layouts and bindings (also inside a TextInputLayout).
 */
public class CumartEditText extends AppCompatEditText {

    /**
     * For creating the view in code.
     */
    public CumartEditText(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this form, passing the XML attributes.
     */
    public CumartEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
