/*
 * An abstract AppCompatActivity base whose onCreate only calls the superclass.
 */
package com.zenderio.android.support.lib

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

abstract class ZendeRioBasicActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
