package com.samsung.accessory.hearablemgr.module.setupwizard;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares nothing itself; all behaviour is inherited from AppCompatActivity.
 */
public class MoreUsefulFeaturesActivity extends AppCompatActivity {
}
