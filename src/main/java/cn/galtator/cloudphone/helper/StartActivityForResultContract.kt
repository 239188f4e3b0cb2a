package cn.galtator.cloudphone.helper

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the given activity with the input under [EXTRA_KEY] and hands back its result code and
 * data.
 */
class StartActivityForResultContract<PI : Parcelable>(
    private val activityClass: Class<*>,
) : ActivityResultContract<PI, ActivityResult>() {

    override fun createIntent(context: Context, input: PI): Intent =
        Intent(context, activityClass).putExtra(EXTRA_KEY, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
