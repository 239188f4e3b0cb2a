/*
 * Edits a device's name, remark and color in a dialog. onCreate binds the lateinit views, fills
 * them from the constructor values, and then wires the listeners, so the binding has to come
 * first. Color options are paired by index with seven fixed swatch views drawn as layered ovals.
 * Tapping a swatch moves the selection ring and updates currentColor, which Save reports along
 * with the trimmed texts.
 */
package cn.galtator.cloudphone.box

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.DictItem
import com.galtator.R
import com.galtator.utils.ViewUtils

class BoxNameDialog(
    context: Context,
    private val deviceName: String = "",
    private val remark: String = "",
    private val selectedColor: String = "#1a253a",
    private val colorOptions: List<DictItem> = ArrayList(),
    private val onConfirm: ((deviceName: String, remark: String, color: String) -> Unit)? = null
) : Dialog(context) {

    private lateinit var deviceNameInput: EditText
    private lateinit var remarkInput: EditText
    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button
    private lateinit var closeIcon: ImageView
    private val colorViews = mutableListOf<View>()
    /**
     * Starts as selectedColor even if no option's value matches it. In that case no swatch looks
     * selected, but Save still sends this string until a swatch is tapped.
     */
    private var currentColor: String = selectedColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val root = LayoutInflater.from(context).inflate(R.layout.x0, null)
        setContentView(root)

        // The transparent background leaves only the inflated layout visible. ADJUST_RESIZE
        // shrinks the window when the keyboard opens.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        bindViews(root)
        fillInitialValues()
        setupListeners()
    }

    private fun bindViews(root: View) {
        deviceNameInput = root.findViewById(R.id.F7)
        remarkInput = root.findViewById(R.id.W7)
        cancelButton = root.findViewById(R.id.z)
        saveButton = root.findViewById(R.id.l0)
        closeIcon = root.findViewById(R.id.Zb)

        root.findViewById<android.view.ViewGroup>(R.id.Qg)?.let {
            ViewUtils.applyTopInset(it)
        }
        root.findViewById<TextView>(R.id.jD)?.text = context.getString(R.string.A0)

        // Position in this list is what pairs a view with colorOptions[index].
        colorViews.clear()
        colorViews.add(root.findViewById(R.id.P4))
        colorViews.add(root.findViewById(R.id.V4))
        colorViews.add(root.findViewById(R.id.T4))
        colorViews.add(root.findViewById(R.id.R4))
        colorViews.add(root.findViewById(R.id.S4))
        colorViews.add(root.findViewById(R.id.Q4))
        colorViews.add(root.findViewById(R.id.U4))
    }

    private fun fillInitialValues() {
        deviceNameInput.setText(deviceName)
        remarkInput.setText(remark)
        bindColorOptions()
    }

    private fun bindColorOptions() {
        colorOptions.forEachIndexed { index, item ->
            if (index >= colorViews.size) return@forEachIndexed
            val view = colorViews[index]
            view.contentDescription = item.dictLabel
            // A null or blank value falls back to "#4488ff". selectColor repeats this fallback so
            // its comparison matches what was drawn here.
            val colorHex = item.dictValue?.takeIf { it.isNotBlank() } ?: "#4488ff"
            val circle = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.OVAL
                setColor(Color.parseColor(colorHex))
            }
            val whiteInset = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.OVAL
                setColor(Color.WHITE)
            }
            val layers = android.graphics.drawable.LayerDrawable(arrayOf(whiteInset, circle))
            // The color disc is inset 5 px over the white layer, so a 40 px view shows a 30 px
            // disc inside a white rim.
            layers.setLayerInset(1, 5, 5, 5, 5)
            view.background = layers
            // This is an exact string match, so "#1A253A" would not select an option stored as
            // "#1a253a".
            applySelectedStyle(view, colorHex == currentColor)
            view.setOnClickListener { selectColor(colorHex) }
        }
    }

    private fun selectColor(color: String) {
        currentColor = color
        colorOptions.forEachIndexed { i, item ->
            if (i >= colorViews.size) return@forEachIndexed
            applySelectedStyle(colorViews[i], (item.dictValue?.takeIf { it.isNotBlank() } ?: "#4488ff") == color)
        }
    }

    /**
     * Apply or remove selection ring on a color View.
     * Selected state: outer blue ring, thicker inner white inset.
     * Normal state: original inner white inset, no ring.
     */
    private fun applySelectedStyle(view: View, selected: Boolean) {
        view.isSelected = selected
        // Views whose background is not a LayerDrawable are left alone. Both the 2-layer and
        // 3-layer forms keep white at index 0 and color at index 1, so either form can be rebuilt.
        val layers = view.background as? android.graphics.drawable.LayerDrawable ?: return
        if (selected) {
            val ring = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.OVAL
                setStroke(4, Color.parseColor("#4488ff"))
            }
            val enhanced = android.graphics.drawable.LayerDrawable(
                arrayOf(layers.getDrawable(0), layers.getDrawable(1), ring)
            )
            // On a 40 px view, the selected disc shrinks to 24 px, and the 4 px blue stroke at
            // inset 2 circles the wider white gap.
            enhanced.setLayerInset(1, 8, 8, 8, 8)
            enhanced.setLayerInset(2, 2, 2, 2, 2)
            view.background = enhanced
        } else {
            val restored = android.graphics.drawable.LayerDrawable(
                arrayOf(layers.getDrawable(0), layers.getDrawable(1))
            )
            // This restores exactly the look that bindColorOptions drew.
            restored.setLayerInset(1, 5, 5, 5, 5)
            view.background = restored
        }
    }

    private fun setupListeners() {
        closeIcon.setOnClickListener { dismiss() }
        cancelButton.setOnClickListener { dismiss() }
        saveButton.setOnClickListener {
            val newName = deviceNameInput.text.toString().trim()
            val newRemark = remarkInput.text.toString().trim()
            // An empty trimmed name keeps the dialog open and puts an error on the field. The
            // remark may be empty.
            if (newName.isEmpty()) {
                deviceNameInput.requestFocus()
                deviceNameInput.error = context.getString(R.string.S9)
                return@setOnClickListener
            }
            onConfirm?.invoke(newName, newRemark, currentColor)
            dismiss()
        }
    }
}
