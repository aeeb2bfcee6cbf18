/*
 * Lets the user type a text and pick a colour and a font from two horizontal lists built from
 * PhotoEditActivity's shared colour and font arrays. Each pick is kept in a field and previewed on
 * the edit box at once. Done rejects blank text; otherwise it copies the text, colour and typeface
 * into SharedEditState and returns RESULT_OK. Back finishes without setting a result and leaves
 * the shared values unchanged.
 */
package com.teltatra.couplephotosuit.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.couplephotosuit.R;

import b1.ColorAdapter;
import b1.FontAdapter;

import base.BaseActivity;

import e1.ColorSelectListener;
import e1.FontSelectListener;

import state.SharedEditState;

/**
 * Writes the text of a text sticker and picks its colour and font; done hands them to the editor
 * through SharedEditState.
 */
public class TextActivity extends BaseActivity implements ColorSelectListener, FontSelectListener, View.OnClickListener {

    public EditText editText;
    /**
     * Stays white until a colour is picked, so done without a pick gives white text.
     */
    public int color = Color.WHITE;
    /**
     * Null until a font is picked; null means the default typeface.
     */
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        editText = (EditText) findViewById(R.id.et_text);
        RecyclerView colorList = (RecyclerView) findViewById(R.id.colorlistview);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorAdapter(this, PhotoEditActivity.colorHexes, this));
        RecyclerView fontList = (RecyclerView) findViewById(R.id.fontlistview);
        fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(new FontAdapter(this, PhotoEditActivity.fontFiles, this));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_done).setOnClickListener(this);
    }

    @Override
    public void onColorSelected(int colorCode) {
        // The index is the adapter position, so it maps back into the same array the swatches were
        // built from.
        color = Color.parseColor(PhotoEditActivity.colorHexes[colorCode]);
        editText.setTextColor(color);
    }

    @Override
    public void onFontSelected(int fontIndex) {
        typeface = FontAdapter.typeface(this, PhotoEditActivity.fontFiles, fontIndex);
        editText.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_done) {
            String text = editText.getText().toString();
            // Because the text is trimmed, text made only of spaces is also rejected and the
            // screen stays open.
            if (text.trim().length() == 0) {
                Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
                return;
            }
            SharedEditState.stickerText = text;
            SharedEditState.stickerColor = color;
            SharedEditState.stickerTypeface = typeface;
            // Without this call the caller receives RESULT_CANCELED, Android's default result.
            setResult(RESULT_OK);
        }
        finish();
    }
}
