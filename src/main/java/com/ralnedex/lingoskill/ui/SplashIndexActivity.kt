/*
 * Onboarding activity that SplashActivity starts when no language data exists; it only sets the
 * activity_splash_index layout.
 */
package com.ralnedex.lingoskill.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.lingodeer.plus.R

class SplashIndexActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_index)
    }
}
