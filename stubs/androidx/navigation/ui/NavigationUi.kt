// Stand-in for androidx.navigation:navigation-ui (served only as 2.10.2, whose dependencies are not
// served): ties a Toolbar and a bottom navigation bar to a NavController (navigation-runtime 2.7.7).
package androidx.navigation.ui

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

/** Which destinations are top level (no up arrow): here the graph's start destination. */
class AppBarConfiguration private constructor(
    val topLevelDestinations: Set<Int>,
    val openableLayout: Openable?,
    val fallbackOnNavigateUpListener: OnNavigateUpListener?,
) {
    fun interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    class Builder(graph: NavGraph) {
        private val topLevel = setOf(graph.findStartDestination().id)
        private var openable: Openable? = null
        private var fallback: OnNavigateUpListener? = null

        fun setOpenableLayout(openableLayout: Openable?) = apply { openable = openableLayout }

        fun setFallbackOnNavigateUpListener(listener: OnNavigateUpListener?) = apply { fallback = listener }

        fun build() = AppBarConfiguration(topLevel, openable, fallback)
    }
}

/** The title follows the destination's label; below top level an up arrow navigates up. */
fun Toolbar.setupWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    // Unlike navigation-ui, the label is shown as written: {argument} placeholders are not filled
    // in from the destination's arguments.
    navController.addOnDestinationChangedListener { _, destination, _ ->
        destination.label?.let { title = it }
        val topLevel = destination.hierarchy.any { it.id in configuration.topLevelDestinations }
        navigationIcon = if (topLevel && configuration.openableLayout == null) null
        else DrawerArrowDrawable(context).apply { progress = if (topLevel) 0f else 1f }
    }
    setNavigationOnClickListener {
        val destination = navController.currentDestination
        val openable = configuration.openableLayout
        if (openable != null && destination != null &&
            destination.hierarchy.any { it.id in configuration.topLevelDestinations }
        ) openable.open()
        else if (!navController.navigateUp()) configuration.fallbackOnNavigateUpListener?.onNavigateUp()
    }
}

/** A tab navigates to the destination of the same id; the checked tab follows the destination. */
fun NavigationBarView.setupWithNavController(navController: NavController) {
    // Unlike navigation-ui, these options set no enter or exit animations. The pop to the start
    // destination also applies to every item, not only to items outside the secondary menu
    // category.
    setOnItemSelectedListener { item ->
        val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.hierarchy?.any { it.id == item.itemId } == true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
        }
    }
}
