package com.talberia.texteditphoto.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talberia.texteditphoto.R;

/**
 * Shown after the image screen's finish: a thank-you text and a button back to the home screen.
 */
public class ThankyouActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thankyou);
        findViewById(R.id.home_btn).setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        });
    }
}
