/*
 * Displays SuitActivity's pending bitmap inside a frame, where ImageDragListener moves and scales
 * the image view. On done, the frame itself is drawn into a new bitmap, so the result is exactly
 * the visible, clipped area at the frame's pixel size. That bitmap, the slot extra and the
 * hasResult flag are stored in SharedEditState before the screen finishes; back only finishes.
 */
package com.teltatra.couplephotosuit.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltatra.couplephotosuit.R;

import base.BaseActivity;

import state.SharedEditState;

import touch.ImageDragListener;

/**
 * Shows the picked photo in a crop frame, where the user moves and scales it; done hands what
 * the frame shows back to SuitActivity through SharedEditState.
 */
public class CropImgActivity extends BaseActivity implements View.OnClickListener {

    public FrameLayout cropFrame;
    public ImageView cropImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropFrame = (FrameLayout) findViewById(R.id.crop_frame);
        cropImage = (ImageView) findViewById(R.id.crop_img);
        cropImage.setImageBitmap(SuitActivity.pendingBitmap);
        cropImage.setOnTouchListener(new ImageDragListener());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_done) {
            // The frame must be laid out, because a zero width or height makes createBitmap throw.
            Bitmap result = Bitmap.createBitmap(cropFrame.getWidth(), cropFrame.getHeight(), Bitmap.Config.ARGB_8888);
            cropFrame.draw(new Canvas(result));
            SharedEditState.resultBitmap = result;
            SharedEditState.selectedSlot = getIntent().getStringExtra("btnselected");
            // hasResult is set last, after the bitmap and slot it announces.
            SharedEditState.hasResult = true;
        }
        finish();
    }
}
