// Stand-in for Qiyu Unicorn's customer-service screen: shows the title and the source it was opened with.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this text is shown, while the SDK's screen holds a chat session.
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_TITLE) + "\ncustomer service (stand-in)\nfrom: "
                + getIntent().getStringExtra(EXTRA_SOURCE));
        setContentView(text);
    }
}
