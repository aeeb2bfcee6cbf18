/*
 * Decodes the file at SharedEditState.savedImagePath for display. A tap on the share row sends
 * that same file to other apps through a content URI; any other click finishes the screen.
 */
package com.teltatra.couplephotosuit.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.teltatra.couplephotosuit.R;

import base.BaseActivity;

import state.SharedEditState;

import java.io.File;

/**
 * Shows the saved picture and shares it.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.iv_saved)).setImageBitmap(BitmapFactory.decodeFile(SharedEditState.savedImagePath));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.lyt_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lyt_share) {
            // The authority must match a FileProvider declared with the package name plus
            // .fileprovider, and the file must lie under one of its configured paths, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(SharedEditState.savedImagePath));
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            // Gives the receiving app temporary read access to the URI.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, "Share image"));
            // Returning here keeps this screen open after sharing.
            return;
        }
        finish();
    }
}
