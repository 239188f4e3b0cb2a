/*
 * Shows a bottom sheet where the user picks a phone model: a brand list and a model list, both
 * drawn from one brand-to-models map, plus a search box. Each search text change runs
 * filterModels, which rebuilds filteredModels, replaces the brand list and calls selectBrand(0).
 * selectBrand loads that brand's filtered models into the model adapter and resets the highlight
 * to the first row. Tapping a brand or a model only moves the highlight. The confirm click hands
 * the highlighted model to the Callback set by withCallback, and every click that reaches onClick
 * closes the sheet.
 */
package cn.galtator.cloudphone.widget.selector

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.create.cvm.limitSheetHeight
import cn.galtator.cloudphone.dialog.showForViewLifecycle
import cn.galtator.cloudphone.widget.selector.dialog.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtator.R
import com.galtator.databinding.DialogModelSelectorBinding
import com.galtator.databinding.ItemBrandBinding
import com.galtator.databinding.ItemModelBinding
import kotlin.random.Random

/**
 * Keeps the full map unchanged in allModels. All narrowing works on filteredModels, so clearing
 * the search restores every brand and model.
 */
class ModelSelectorDialog(
    val ctx: Context,
    phoneModels: Map<String, List<PhoneModel>>,
) : View.OnClickListener {

    private var callback: ModelSelectorDialog.Callback? = null
    private val bottomSheet: BottomSheetDialog
    private val binding: DialogModelSelectorBinding = DialogModelSelectorBinding.inflate(LayoutInflater.from(ctx))
    private val allModels: Map<String, List<PhoneModel>> = phoneModels
    /**
     * Starts as the full map and is replaced on every filterModels run. selectBrand reads it, so a
     * brand that is listed but absent here shows an empty model list.
     */
    var filteredModels: Map<String, List<PhoneModel>> = allModels


    private lateinit var mBrandAdapter: BrandAdapter
    private lateinit var mModelAdapter: ModelAdapter


    init {
        bottomSheet = BottomSheetDialog(ctx)
        bottomSheet.setContentView(binding.root)
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        // The clicked brand string is ignored. selectBrand looks the brand up again by position in
        // the adapter's current brands list.
        mBrandAdapter = BrandAdapter(allModels.keys.toList()) { brand, holder, position, view ->
            selectBrand(position)
        }
        binding.brandList.setAdapter(mBrandAdapter)


        mModelAdapter = ModelAdapter { model, holder, position, view ->
            val previousPosition: Int = mModelAdapter.selectedPosition
            mModelAdapter.selectedPosition = position
            // selectedPosition can point past the end, for example 0 on an empty list after
            // selectBrand. The check avoids refreshing a row that does not exist.
            if (previousPosition >= 0 && previousPosition < mModelAdapter.models.size) {
                mModelAdapter.notifyItemChanged(previousPosition)
            }
            mModelAdapter.notifyItemChanged(position)
        }
        binding.modelList.setAdapter(mModelAdapter)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(query: Editable?) {
                filterModels(query.toString())
            }

        })
        binding.clearButton.setOnClickListener { binding.etSearch.setText("") }

    }

    /**
     * A brand is kept when its name or any model's display name contains the query, ignoring case.
     * A null display name counts as empty text, so it only matches the empty query.
     */
    private fun filterModels(query: String) {
        val newFilteredModels: MutableMap<String, List<PhoneModel>> = mutableMapOf()
        for ((brand, models) in allModels) {
            val filteredModel = models.filter { model ->
                (model.deviceDisplayName?: "").contains(query, ignoreCase = true)
            }
            // With query "sam", brand "Samsung" matches. If none of its models match, all of its
            // models are kept. If some match, only those are kept. A brand whose name does not
            // match survives only through its matching models.
            if (brand.contains(query, ignoreCase = true)) {
                if (filteredModel.isEmpty()) {
                    newFilteredModels[brand] = models
                } else {
                    newFilteredModels[brand] = filteredModel
                }
            } else if (filteredModel.isNotEmpty()) {
                newFilteredModels[brand] = filteredModel
            }
        }

        filteredModels = newFilteredModels
        // When nothing matches, the brand list falls back to every brand. filteredModels is then
        // empty, so selectBrand shows no models and the empty view appears.
        mBrandAdapter.brands = (if (filteredModels.keys.isEmpty()) allModels.keys else filteredModels.keys).toList()
        // Any search resets the brand highlight to the first brand, dropping the earlier choice.
        selectBrand(0)

    }

    fun withCallback(callback: Callback): ModelSelectorDialog {
        this.callback = callback
        return this
    }

    fun show(lifecycleOwner: LifecycleOwner) {
        // Re-applies whatever text is still in the search box, so a reopened sheet starts on the
        // first brand with the old filter in force.
        filterModels(binding.etSearch.text.toString())
        binding.root.requestFocus()
        bottomSheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheet.showForViewLifecycle(lifecycleOwner)
        // Styling and height are applied only after the sheet is actually showing. If the show
        // call did not open it, they are skipped.
        if (!bottomSheet.isShowing) {
            return
        }
        (binding.root.parent as? FrameLayout)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        bottomSheet.limitSheetHeight(binding.root, 685)
    }

    private fun selectBrand(position: Int) {
        // getOrNull gives null for an out-of-range position, for example 0 on an empty brand list,
        // which leads to an empty model list rather than a crash.
        val selectedBrand = mBrandAdapter.brands.getOrNull(position)
        mBrandAdapter.selectedPosition = position
        // Redraws every brand row, because the old highlight and the new one may both change, and
        // the brands list may have just been replaced.
        mBrandAdapter.notifyDataSetChanged()
        val models = selectedBrand?.let { filteredModels[it] } ?: emptyList()
        mModelAdapter.models = models
        // The first model becomes the default highlight even when the list is empty. onClick
        // checks the range before using it.
        mModelAdapter.selectedPosition = 0
        mModelAdapter.notifyDataSetChanged()
        if (models.isNotEmpty()) {
            binding.modelList.scrollToPosition(0)
        }
        binding.emptyView.visibility = if (models.isEmpty()) View.VISIBLE else View.GONE
        // The empty view text depends only on whether the search box has text, not on which brand
        // is selected.
        binding.emptyView.setText(if (binding.etSearch.text.isNotEmpty()) R.string.jr else R.string.Oq)
    }

    override fun onClick(v: View) {
        val listener = callback
        // Confirm is only acted on when a callback is set. Otherwise the click still falls through
        // to dismiss.
        if (v.id == R.id.Bz && listener != null) {
            if (mModelAdapter.models.isEmpty()) {
                // An empty model list reports null, not a model.
                listener.onModelSelected(null)
            } else if (mModelAdapter.selectedPosition >= 0 && mModelAdapter.selectedPosition < mModelAdapter.models.size) {
                val phoneModel = mModelAdapter.models[mModelAdapter.selectedPosition]
                // The "RANDOM_CHOICE" entry picks one of the other models of the list at random.
                if (phoneModel.padCode == "RANDOM_CHOICE") {
                    // With models [RANDOM_CHOICE, A, B] and the first highlighted, that entry is
                    // removed and Random picks from [A, B]. If it was the only entry, null is
                    // reported.
                    val models = mModelAdapter.models.toMutableList()
                    models.removeAt(mModelAdapter.selectedPosition)
                    if (models.isNotEmpty()) {
                        val index = Random.nextInt(models.size)
                        listener.onModelSelected(models[index])
                    } else {
                        listener.onModelSelected(null)
                    }
                } else {
                    listener.onModelSelected(phoneModel)
                }

            } else {
                // An out-of-range highlight falls back to the first model, or null when the list
                // is empty.
                listener.onModelSelected(mModelAdapter.models.firstOrNull())
            }
        }
        if (v.id == R.id.Sh) {
            callback?.onCancel()
        }
        // Runs for every click that reaches onClick, confirm or cancel, after any callback.
        bottomSheet.dismiss()
    }

    interface Callback {
        fun onModelSelected(model: PhoneModel?)

        fun onCancel()
    }

    class BrandAdapter(
        mBrandList: List<String>,
        private val mListener: ItemClickListener<String, VH>
    ) : RecyclerView.Adapter<BrandAdapter.VH>() {

        var brands: List<String> = mBrandList
        /**
         * Index into brands of the highlighted row. selectBrand sets it and calls
         * notifyDataSetChanged, and the adapter does not refresh itself when this or brands is
         * assigned.
         */
        var selectedPosition: Int = 0

        override fun onBindViewHolder(holder: VH, position: Int) {
            val isSelected: Boolean = position == selectedPosition
            holder.binding.selectedMarker.visibility = if (isSelected) View.VISIBLE else View.GONE
            holder.binding.brandName.isSelected = isSelected
            // Brand names are shown in upper case, while the stored strings keep their original
            // case for lookups in filteredModels.
            holder.binding.brandName.text = brands[position].uppercase()
            holder.binding.brandName.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            holder.binding.brandName.setBackgroundColor(
                holder.binding.brandName.context.getColor(if (isSelected) R.color.b2 else R.color.d2)
            )
            holder.binding.brandName.setTextColor(
                holder.binding.brandName.context.getColor(if (isSelected) R.color.j2 else R.color.o2)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun getItemCount(): Int {
            return brands.size
        }

        inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.I2, parent, false)
        ), View.OnClickListener {

            val binding: ItemBrandBinding = ItemBrandBinding.bind(itemView)

            init {
                binding.brandName.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION (-1) when the holder is not bound, so
                // getOrNull turns a stale click into a no-op.
                val brand = brands.getOrNull(position) ?: return
                mListener.onItemClick(brand, this, position, v)
            }
        }
    }

    class ModelAdapter(
        private val mListener: ItemClickListener<PhoneModel, VH>,
    ) : RecyclerView.Adapter<ModelAdapter.VH>() {
        /**
         * Replaced wholesale by selectBrand, which calls notifyDataSetChanged afterwards.
         */
        var models: List<PhoneModel> = listOf()
        var selectedPosition: Int = 0
        /**
         * Created once per adapter and reused for the highlighted row instead of on every bind.
         */
        private val mediumTypeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

        override fun onBindViewHolder(holder: VH, position: Int) {
            val model = models[position]
            val isSelected: Boolean = position == selectedPosition
            holder.itemView.isSelected = isSelected
            holder.binding.modelName.text = model.deviceDisplayName
            holder.binding.modelName.typeface = if (isSelected) mediumTypeface else Typeface.DEFAULT
            holder.binding.modelName.setTextColor(
                holder.binding.modelName.context.getColor(if (isSelected) R.color.j2 else R.color.n2)
            )
            holder.binding.androidVersionText.visibility =
                if (model.androidVersion.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The version text is only rewritten when shown. A recycled row may keep old text, but
            // it stays hidden.
            if (holder.binding.androidVersionText.visibility == View.VISIBLE) {
                holder.binding.androidVersionText.text = "Android ${model.androidVersion}"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun getItemCount(): Int {
            return models.size
        }

        inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.r4, parent, false)
        ), View.OnClickListener {
            val binding: ItemModelBinding = ItemModelBinding.bind(itemView)

            init {
                itemView.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                val position = bindingAdapterPosition
                // A click on an unbound or stale row is ignored rather than reported.
                val model = models.getOrNull(position) ?: return
                mListener.onItemClick(model, this, position, v)
            }
        }
    }


}
