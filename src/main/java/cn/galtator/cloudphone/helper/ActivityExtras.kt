/*
 * Lets activities and fragments pass one Parcelable to each other under a single shared key,
 * EXTRA_KEY. Senders put the value into an intent, a result intent or fragment arguments, and
 * readers fetch it back from the same key. Readers use a safe cast, so a missing value or a
 * non-matching type gives null instead of throwing.
 */
package cn.galtator.cloudphone.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

const val EXTRA_KEY = "_extra_"

fun <PI : Parcelable> ComponentActivity.getExtra(): PI? {
    return intent.getParcelableExtra<Parcelable>(EXTRA_KEY) as? PI
}

fun <PI : Parcelable> Fragment.getExtra(): PI? {
    return arguments?.getParcelable<Parcelable>(EXTRA_KEY) as? PI
}

inline fun <reified F : Fragment> fragmentWithExtra(input: Parcelable): Fragment {
    // newInstance needs a public no-argument constructor; the value goes into arguments, where
    // Fragment.getExtra reads it.
    return F::class.java.newInstance().apply {
        arguments = Bundle().apply {
            putParcelable(EXTRA_KEY, input)
        }
    }
}

fun <PI : Parcelable, PO : Parcelable> ComponentActivity.registerForResult(
    activityClass: Class<*>,
    onResult: (resultCode: Int, data: PO?) -> Unit,
): ActivityResultLauncher<PI> {
    return registerForActivityResult(
        StartActivityForResultContract(activityClass),
    ) { r ->
        onResult(r.resultCode, r.data?.getParcelableExtra<Parcelable>(EXTRA_KEY) as? PO)
    }
}

fun <PO : Parcelable> ComponentActivity.setResultWithExtra(resultCode: Int, extra: PO? = null) {
    val resultData = Intent().apply {
        putExtra(EXTRA_KEY, extra)
    }
    setResult(resultCode, resultData)
}

inline fun <reified A : Activity> Context.startActivityWithExtra(
    extra: Parcelable? = null
) {
    val intent = Intent(this, A::class.java)
    // With a null extra nothing is put, so getExtra in the target returns null.
    extra?.let {
        intent.putExtra(EXTRA_KEY, extra)
    }
    // A non-Activity context, such as the application, cannot start an activity without
    // FLAG_ACTIVITY_NEW_TASK.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
