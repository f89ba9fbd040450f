/*
 * Gives subclasses one loading dialog, built on first access to loading and reused after that.
 */
package com.eldarel.pinkapp.ui.base

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import com.eldarel.pinkapp.databinding.DialogLoadingBinding

open class BaseActivity : AppCompatActivity() {

    /** The progress dialog every screen shows while a request runs. */
    val loading: Dialog by lazy {
        Dialog(this).apply {
            setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
            // Back cannot close it, so every show needs a matching dismiss in code.
            setCancelable(false)
        }
    }
}
