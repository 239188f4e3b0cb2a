package com.galtator.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galtator.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/** Every view binding inflates its layout under the app theme: each id it looks up is there with the widget type it casts to. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val folder = File(ActivityAboutUsBinding::class.java.getResource("ActivityAboutUsBinding.class")!!.toURI()).parentFile
        val names = folder.list()!!.filter { it.endsWith("Binding.class") }.sorted()
        val failures = mutableListOf<String>()
        for (name in names) {
            val binding = Class.forName("com.galtator.databinding." + name.removeSuffix(".class"))
            val inflate = binding.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
            }
            // Layouts with a <merge> root only inflate into a parent.
            val inflateInto = binding.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
            }
            if (inflate == null && inflateInto == null) failures += "${binding.simpleName}: no static inflate"
            try {
                if (inflate != null) inflate.invoke(null, inflater) else inflateInto?.invoke(null, inflater, FrameLayout(context))
            } catch (e: InvocationTargetException) {
                var cause: Throwable = e.targetException
                while (cause.cause != null && cause.cause !== cause && cause.message?.contains("Binary XML") == true) cause = cause.cause!!
                failures += "${binding.simpleName}: $cause"
            }
        }
        assertTrue("${names.size} bindings checked", names.size > 400)
        assertTrue("${failures.size} of ${names.size} bindings fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
