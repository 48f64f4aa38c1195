/*
 * Singleton of app-wide actions. openCustom opens the customer-service chat with the calling
 * activity as the consult source.
 */
package com.calravo.chuchutui.utils;

import android.app.Activity;

import com.calravo.sousougou.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * App-level actions shared by screens.
 */
public class AppHelper {

    private static final AppHelper INSTANCE = new AppHelper();

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the customer-service chat.
     */
    public void openCustom(Activity activity) {
        // A null activity does nothing.
        if (activity != null) {
            String title = activity.getString(R.string.customer_service);
            // The source is the activity's class name with the localised title, and no extra data.
            Unicorn.openServiceActivity(activity, title, new ConsultSource(activity.getClass().getName(), title, null));
        }
    }
}
