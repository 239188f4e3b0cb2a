/*
 * Collects up to ten free-text model names in editable rows and passes the non-blank ones to a
 * callback the caller supplies. The dialog owns the models list, and the adapter gets that same
 * list. Each row's TextWatcher writes typed text back into the list by adapter position, while the
 * add and delete buttons change the list and only notify the adapter. Submit filters out blank
 * entries, disables itself, invokes the callback and dismisses. If setSubmitListener was never
 * called, the filtered list is not passed anywhere.
 */
package cn.galtator.cloudphone.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.galtator.R
import com.galtator.databinding.DialogApplyNewModelBinding
import com.galtator.databinding.ItemApplyNewModelBinding

class ApplyNewModelDialog(context: Context) : CenterPopupView(context) {
    private lateinit var binding: DialogApplyNewModelBinding
    private lateinit var adapter: ModelAdapter
    private var submitListener: ((List<String>) -> Unit)? = null
    /**
     * Starts with one empty entry so one input row appears. The add and remove handlers only
     * notify the adapter, so the adapter must hold this exact list.
     */
    private val models = mutableListOf("")

    override fun getImplLayoutId() = R.layout.i0

    override fun onCreate() {
        super.onCreate()
        binding = DialogApplyNewModelBinding.bind(popupImplView)
        adapter = ModelAdapter(models)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.closeButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.addButton.setOnClickListener {
            // Caps the rows at ten: with 9 rows a tap adds a 10th, and with 10 it shows a toast
            // instead.
            if (models.size < 10) {
                models.add("")
                adapter.notifyItemInserted(models.size - 1)
            } else {
                Toast.makeText(context, R.string.si, Toast.LENGTH_SHORT).show()
            }
        }
        binding.submitButton.setOnClickListener {
            // Blank rows are skipped, so ["A", " ", ""] submits ["A"]. If every row is blank,
            // nothing is sent and the dialog stays open.
            val list = models.filter { it.isNotBlank() }
            if (list.isEmpty()) {
                Toast.makeText(context, R.string.armdeviceInfo_h, Toast.LENGTH_SHORT).show()
            } else {
                // Disabling the button before the callback keeps a further tap from invoking it
                // again before dismissal.
                binding.submitButton.isEnabled = false
                submitListener?.invoke(list)
                dismiss()
            }
        }
    }

    fun setSubmitListener(onSubmit: (List<String>) -> Unit) {
        submitListener = onSubmit
    }

    inner class ModelAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, ModelAdapter.ModelViewHolder>(R.layout.y2, data) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
            val binding =
                ItemApplyNewModelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ModelViewHolder(binding)
        }

        override fun convert(holder: ModelViewHolder, item: String) {
            // Text is set only when it differs, because setText fires this row's TextWatcher and
            // would rewrite the entry and reset the cursor on every rebind.
            if (holder.binding.input.text.toString() != item) {
                holder.binding.input.setText(item)
            }
            // The holder is passed instead of a captured index, so the row's position is read at
            // click time, after any earlier inserts or removals.
            holder.binding.deleteButton.setOnClickListener { view ->
                removeItem(holder, this@ApplyNewModelDialog, this@ModelAdapter, view)
            }
        }

        private fun removeItem(
            holder: ModelViewHolder,
            mParent: ApplyNewModelDialog,
            adapter: ModelAdapter,
            view: View
        ) {
            // Returns early for NO_POSITION (-1) or an index that the list no longer has.
            val position = holder.bindingAdapterPosition
            if (position < 0 || position >= mParent.models.size) return
            // At least one row always remains: with a single row the tap shows a toast instead of
            // removing it.
            if (mParent.models.size > 1) {
                mParent.models.removeAt(position)
                adapter.notifyItemRemoved(position)
            } else {
                Toast.makeText(adapter.context, R.string.Ei, Toast.LENGTH_SHORT).show()
            }
        }

        inner class ModelViewHolder(val binding: ItemApplyNewModelBinding) :
            BaseViewHolder(binding.root) {

            /**
             * The watcher is added once per holder in init rather than in convert, so recycled
             * holders never stack several watchers.
             */
            init {
                binding.input.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        val position = bindingAdapterPosition
                        if (position < 0 || position >= models.size) return
                        // Each keystroke is stored into models, which is what submit reads. During
                        // convert's setText it stores the same value it was given.
                        models[position] = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
            }
        }
    }
}
