package cn.galtator.cloudphone.helper

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galtator.R
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PackageArchitectureGuardTest {

    private fun apk(name: String, vararg entries: String): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        ZipOutputStream(file.outputStream()).use { zip ->
            entries.forEach { zip.putNextEntry(ZipEntry(it)); zip.write(1); zip.closeEntry() }
        }
        return file
    }

    @Test
    fun thirtyTwoBitOnlyPackageIsWarnedAboutAndTheUserMayContinue() {
        val only32 = apk("old.apk", "classes.dex", "lib/armeabi-v7a/libgame.so")
        val both = apk("new.apk", "lib/armeabi-v7a/liba.so", "lib/arm64-v8a/liba.so")
        val pure = apk("plain.apk", "classes.dex")
        val notPackage = apk("notes.zip", "lib/armeabi-v7a/libgame.so")

        runBlocking {
            assertTrue(PackageArchitectureGuard.has32BitOnlyPackage(listOf(PackageArchiveSource(only32.name, listOf(only32.path)))))
            assertFalse(PackageArchitectureGuard.has32BitOnlyPackage(listOf(PackageArchiveSource(both.name, listOf(both.path)))))
            assertFalse(PackageArchitectureGuard.has32BitOnlyPackage(listOf(PackageArchiveSource(pure.name, listOf(pure.path)))))
            // Not a package name and not forced: skipped without opening anything.
            assertFalse(PackageArchitectureGuard.has32BitOnlyPackage(listOf(PackageArchiveSource(notPackage.name, listOf(notPackage.path)))))
        }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var continued = 0
        PackageArchitectureGuard.showArchitectureWarning(activity) { continued++ }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The positive button only closes; the negative one continues with the install.
        dialog.findViewById<android.view.View>(R.id.v6).performClick()
        assertEquals(0, continued)
        PackageArchitectureGuard.showArchitectureWarning(activity) { continued++ }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.t6).performClick()
        assertEquals(1, continued)
    }
}
