/*
 * Lets the user type text or pick it from category tabs, whose quote lists call back into
 * setPreviewText, and hands the result back to the calling screen. When done is pressed, a bitmap
 * of how the EditText is drawn goes into EditorState.previewBitmap and the plain string into
 * EditorState.selectedText. The activity then finishes with RESULT_OK.
 */
package com.talberia.texteditphoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.state.EditorState;
import app.adapter.CategoryPagerAdapter;
import app.adapter.QuoteAdapter;

import com.google.android.material.tabs.TabLayout;
import com.talberia.texteditphoto.R;

public class SetTextActivity extends AppCompatActivity implements QuoteAdapter.QuoteCallback {
    public CategoryPagerAdapter adapter;
    public EditText textInput;
    public ImageView doneButton;

    public TabLayout tabLayout;
    public ViewPager viewPager;


    @Override
    public void setPreviewText(String str) {
        // Replaces the input with the chosen quote. Concatenating with an empty string turns a
        // null quote into the text "null".
        this.textInput.setText("" + str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.set_text);
        tabLayout = findViewById(R.id.tab_layout);
        textInput = findViewById(R.id.tvText);
        doneButton = findViewById(R.id.done_btn);

        this.viewPager = findViewById(R.id.viewpager);
        this.adapter = new CategoryPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.adapter);
        // The tabs take their count and titles from the pager adapter.
        this.tabLayout.setupWithViewPager(this.viewPager);

        textInput.setText("");

        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache must be enabled for getDrawingCache to return an image of the
                // view. createBitmap builds a separate bitmap from that cache at the moment done
                // is pressed.
                SetTextActivity.this.textInput.setDrawingCacheEnabled(true);
                if (EditorState.previewBitmap != null) {
                    EditorState.previewBitmap = null;
                }
                EditorState.previewBitmap = Bitmap.createBitmap(SetTextActivity.this.textInput.getDrawingCache());
                EditorState.selectedText = SetTextActivity.this.textInput.getText().toString();
                // The intent is empty, because the text and the bitmap are handed over through
                // EditorState.
                SetTextActivity.this.setResult(RESULT_OK, new Intent());
                SetTextActivity.this.finish();
            }
        });
    }
}
