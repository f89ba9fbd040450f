/*
 * Inflates every generated view binding through its static inflate(LayoutInflater) method under
 * Robolectric and reports each binding that fails, together with its deepest cause.
 */
package com.eldarel.pinkapp

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // The binding classes must sit as files in a directory on the test classpath. The expected
        // count of 73 fails the test whenever a layout is added or removed without updating it.
        val dir = File(javaClass.classLoader!!.getResource("com/eldarel/pinkapp/databinding")!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
        assertEquals(73, bindings.size)
        val failures = bindings.mapNotNull { file ->
            val cls = Class.forName("com.eldarel.pinkapp.databinding." + file.removeSuffix(".class"))
            // A fresh activity each time: layouts holding a <fragment> with the same id can't share one.
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            // The theme is set before create so that inflation sees the app theme's attributes.
            controller.get().setTheme(R.style.AppTheme)
            val activity = controller.create().get()
            // Reflection wraps errors, so the failure reported is the last cause in the chain.
            try {
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater)
                null
            } catch (e: Exception) {
                "${cls.simpleName}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
