package com.galtator.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Create tab's data-bound layout: inflating it goes through DataBindingUtil and the app's mapper to its binding. */
@RunWith(RobolectricTestRunner::class)
class FragmentAddCloudPhoneBindingTest {

    @Test
    fun theCreateTabLayoutInflatesToItsBinding() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val binding = FragmentAddCloudPhoneBinding.inflate(LayoutInflater.from(activity), null, false)

        assertTrue(binding is FragmentAddCloudPhoneBindingImpl)
        assertSame(binding, DataBindingUtil.getBinding<FragmentAddCloudPhoneBinding>(binding.root))
        assertSame(binding.recyclerView.parent, binding.refreshLayout)
    }
}
