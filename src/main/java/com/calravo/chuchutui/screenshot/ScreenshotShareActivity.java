/*
 * Full-screen preview of one screenshot file with a share button below it, built in code without a
 * layout file. The path from the intent is used twice: it is decoded once for the preview, then
 * handed to a share chooser as a file Uri when the button is pressed.
 */
package com.calravo.chuchutui.screenshot;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;

/**
 * Shows the screenshot at "screenshot_share_url" and offers to share it.
 */
@Route(path = "/dialog/screenshot/activity")
public class ScreenshotShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final so the click listener can read it later.
        final String path = getIntent().getStringExtra("screenshot_share_url");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        // Keeps the picture's aspect ratio when the view scales it to the width.
        image.setAdjustViewBounds(true);
        // An unreadable file decodes to null and leaves the image empty.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        // A height of 0 with weight 1 lets the image take all the height the button leaves.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button share = new Button(this);
        share.setText("分享");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                // The chooser appears every time, even when an app was set as the default for
                // sending.
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });
        root.addView(share);
        setContentView(root);
    }
}
