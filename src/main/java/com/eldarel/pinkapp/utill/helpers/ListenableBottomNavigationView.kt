/*
 * Lets several listeners react to bottom navigation selection, where the base view keeps only one.
 * The view makes itself the base listener, stores added listeners in a list, and calls each of
 * them on every selection. An item counts as selected when at least one listener returns true.
 */
package com.eldarel.pinkapp.utill.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class ListenableBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr),
    BottomNavigationView.OnNavigationItemSelectedListener {

    private val onNavigationItemSelectedListeners =
        mutableListOf<OnNavigationItemSelectedListener>()

    init {
        // Registering itself here sends every selection through onNavigationItemSelected below.
        super.setOnNavigationItemSelectedListener(this)
    }

    override fun setOnNavigationItemSelectedListener(
        listener: OnNavigationItemSelectedListener?
    ) {
        // A null listener is ignored, and registered listeners are never removed.
        if (listener != null) {
            addOnNavigationItemSelectedListener(listener)
        }
    }

    fun addOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener) {
        onNavigationItemSelectedListeners.add(listener)
    }

    fun addOnNavigationItemSelectedListener(listener: (index: Int) -> Unit) {
        addOnNavigationItemSelectedListener(OnNavigationItemSelectedListener {
            for (i in 0 until menu.size()) {
                if (menu.getItem(i) == it)
                    listener(i)
            }
            // Returning false means index listeners never mark the item as selected on their own.
            false
        })
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        onNavigationItemSelectedListeners
            .map { it.onNavigationItemSelected(item) }
            .any { it }
}
