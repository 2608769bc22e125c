package com.kwai.emotionsdk.base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the emotion SDK's pages (custom emotion list and preview). */
public abstract class EmotionBaseActivity extends AppCompatActivity {
}
