package com.talberia.texteditphoto.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talberia.texteditphoto.R;

/**
 * Settings screen: a back button and a row that shares the app.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.share_app).setOnClickListener(v -> MainActivity.shareApp(SettingActivity.this));
    }
}
