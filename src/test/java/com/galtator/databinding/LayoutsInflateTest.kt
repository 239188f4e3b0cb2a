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

/**
 * Every view binding inflates its layout under the app theme: each id it looks up is there with the widget type it casts to;
 * and every layout of the app inflates.
 */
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
                val made = if (inflate != null) inflate.invoke(null, inflater) else inflateInto?.invoke(null, inflater, FrameLayout(context))
                // Data-bound layouts come back null when the app's DataBinderMapperImpl does not know them.
                if (made == null && (inflate ?: inflateInto) != null) failures += "${binding.simpleName}: inflate gave null"
            } catch (e: InvocationTargetException) {
                var cause: Throwable = e.targetException
                while (cause.cause != null && cause.cause !== cause && cause.message?.contains("Binary XML") == true) cause = cause.cause!!
                failures += "${binding.simpleName}: $cause"
            }
        }
        // The layouts that adapters and views inflate by hand inflate too.
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        for (layout in layouts) {
            try {
                inflater.inflate(context.resources.getIdentifier(layout, "layout", context.packageName), FrameLayout(context), true)
            } catch (e: Exception) {
                failures += "layout $layout: $e"
            }
        }
        assertTrue("${names.size} bindings checked", names.size > 400)
        assertTrue("${failures.size} of ${names.size} bindings and ${layouts.size} layouts fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
