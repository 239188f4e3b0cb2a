/*
 * Styles a TextView's background, text color and label from one integer status code.
 */
package cn.galtator.cloudphone.widget

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.galtator.cloudphone.service.vo.getEmailStatusString
import com.galtator.R

fun TextView.applyEmailStatusStyle(status: Int) {
    // Only status 1 takes the first drawable and color; any other value, including 0 or a negative
    // one, takes the alternate pair.
    val connected = status == 1
    setBackgroundResource(if (connected) R.drawable.Dg else R.drawable.Cg)
    setTextColor(ContextCompat.getColor(context, if (connected) R.color.Q1 else R.color.o2))
    text = getEmailStatusString(context, status)
}
