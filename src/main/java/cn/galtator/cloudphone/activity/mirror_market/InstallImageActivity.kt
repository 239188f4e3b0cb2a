/*
 * Shows an install screen that puts one market image onto cloud devices the user picks, and takes
 * the order for it. The image id and two prices, held in hundredths of the currency unit, come
 * from the launching intent. Image details are fetched first and drawn as text and colored tags. A
 * device list posted on the event bus under the tag SELECT_DEVICE_LIST replaces the selection and
 * asks the server for a price. Confirming checks whether the install wipes data, asks the user if
 * it does, then either opens a payment dialog or creates a free order directly.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.vo.CheckImageCleanRequest
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest
import cn.galtator.cloudphone.service.vo.GetImageOrderPriceRequest
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.galtator.R
import com.galtator.databinding.ActivityInstallImageBinding
import com.galtator.utils.ex.ensureScale
import com.galtator.utils.hide
import com.galtator.utils.show
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventReceiver
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setIcon
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pers.pslilysm.sdk_library.util.DisplayUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Receives SELECT_DEVICE_LIST events through the subscription below, which onDestroy cancels.
 */
class InstallImageActivity : FullScreenCompatActivity<ActivityInstallImageBinding>(),
    EventReceiver {
    /**
     * False picks the per-device price and true the flat price. It is sent as isPrivate in the
     * price quote and in the order requests.
     */
    private var usePrice = false
    /**
     * Both prices are in hundredths and are divided by 100 for display, so 1999 shows as "19.99".
     */
    private var devicePrice = 0
    private var price = 0
    private var imageId = ""
    private var imageIllustrate = ""
    /**
     * Pad codes of the chosen devices. Each SELECT_DEVICE_LIST event replaces the whole list, and
     * the order requests are given this list directly.
     */
    private val selectedDevices = mutableListOf<String>()

    /**
     * The subscription is built when the activity is constructed, and only events with this tag
     * are delivered to onEventMessageReceive.
     */
    private val eventSubscription = EventBus.get()
        .bind(this)
        .tag("SELECT_DEVICE_LIST")
        .build()

    override fun inflate(inflater: LayoutInflater): ActivityInstallImageBinding {
        return ActivityInstallImageBinding.inflate(inflater)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)

        // Missing extras become 0 for the prices and an empty string for imageId.
        devicePrice = intent.getIntExtra("devicePrice", 0)
        price = intent.getIntExtra("price", 0)
        imageId = intent.getStringExtra("imageId").orEmpty()

        binding.titleBar.titleText.text = resources.getString(R.string.Fg)
        binding.titleBar.iconImage.setOnClickListener {
            onBackClick()
        }
        binding.layoutPanel.setOnClickListener {
            onSelectDeviceClick()
        }
        binding.layoutRowThree.setOnClickListener {
            onDevicePriceClick()
        }
        binding.layoutFirst.setOnClickListener {
            onPriceClick()
        }
        binding.textItemOne.setOnClickListener {
            onDescriptionClick()
        }

        binding.textLabelOne.setOnClickListener {
            onConfirmClick()
        }

        // The detail request runs on the IO dispatcher, and the views are updated back on Main.
        lifecycleScope.launch(Dispatchers.Main) {

            val imageDetailResponse =
                withContext(Dispatchers.IO) {
                    apiCall {
                        selectImageById(imageId)
                    }
                }

            if (imageDetailResponse.isOk && imageDetailResponse.data != null) {

                val data = imageDetailResponse.data!!

                // The price card is shown only when the image has an installation price. The
                // per-device option is pre-marked, which matches the default usePrice of false.
                if (data.installationPrice > 0) {
                    binding.viewDivider.show()
                    binding.layoutCard.show()
                    binding.imageArrow.isSelected = true
                    binding.textNote.text =
                        devicePrice.toBigDecimal().divide(100.toBigDecimal())
                            .setScale(2, RoundingMode.HALF_UP).toPlainString()
                    // This flat-price label is overwritten with a device-count string as soon as a
                    // selection event arrives.
                    binding.textLabelTwo.text =
                        price.toBigDecimal().divide(100.toBigDecimal())
                            .setScale(2, RoundingMode.HALF_UP).toPlainString()
                } else {
                    binding.viewDivider.hide()
                    binding.layoutCard.hide()
                }

                binding.textItemFive.text = data.versionName
                binding.textItemEight.text = resources.getString(R.string.qs) + " " + data.createTime
                imageIllustrate = data.imageIllustrate
                binding.textItemFour.text =
                    resources.getString(R.string.Zi) + " " + data.imageIllustrate

                // The count and total start at zero until a device list is received.
                binding.textItemThree.text = "0"
                binding.textItemSeven.text = "0.00"
                // Clearing first means the tags are not added twice if this block runs again.
                binding.flexContainer.removeAllViews()

                // imageType
                val typeText =
                    if (data.imageType == "1")
                        // Only an imageType of exactly "1" gets the first label, and any other
                        // value falls to the second.
                        resources.getString(R.string.bj)
                    else resources.getString(R.string.Yi)
                // One params object is shared by every tag. The 4dp right and bottom margins space
                // the tags as they wrap onto new lines.
                val params = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        DisplayUtils.dp2px(0f),
                        DisplayUtils.dp2px(0f),
                        DisplayUtils.dp2px(4f),
                        DisplayUtils.dp2px(4f)
                    )
                }
                binding.flexContainer.addView(
                    createTagView(typeText, R.drawable.l7, Color.parseColor("#1890ff")),
                    params
                )

                // romSdkName
                binding.flexContainer.addView(
                    createTagView(data.romSdkName, R.drawable.i7, Color.parseColor("#52c41a")),
                    params
                )

                // publishType
                val publishTypeText = if (data.publishType == "released")
                    resources.getString(R.string.kj) else resources.getString(R.string.ix)
                binding.flexContainer.addView(
                    createTagView(publishTypeText, R.drawable.k7, Color.parseColor("#fa8c16")),
                    params
                )

                // customDes
                if (!data.customDes.isNullOrEmpty()) {
                    // Pieces are not trimmed, so "a, b" gives tags "a" and " b", and a trailing
                    // comma adds an empty tag.
                    val customTags = data.customDes.split(",")
                    customTags.forEach { tag ->
                        binding.flexContainer.addView(
                            createTagView(tag, R.drawable.j7, Color.parseColor("#722ed1")),
                            params
                        )
                    }
                }

            } else {
                ToastUtils.showShort(imageDetailResponse.msg)
            }
        }


    }

    /**
     * Builds one pill-shaped label with 11sp text and 8dp by 1dp padding, used for every tag in
     * the flex container.
     */
    fun createTagView(text: String, bgRes: Int, textColor: Int): TextView {
        return TextView(this).apply {
            this.text = text
            setBackgroundResource(bgRes)
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setPadding(
                DisplayUtils.dp2px(8f),
                DisplayUtils.dp2px(1f),
                DisplayUtils.dp2px(8f),
                DisplayUtils.dp2px(1f)
            )
        }
    }

    /**
     * Decides the payment path from the total shown in textItemSeven rather than from a stored
     * number, so whatever pricing step last wrote that text decides the amount.
     */
    private fun doPay(wipeData: Boolean){
        lifecycleScope.launch {
            // A positive total goes to the pay dialog. The amount is converted back to hundredths
            // with movePointRight(2), so "12.50" becomes 1250.
            if (binding.textItemSeven.text.toString().toDouble().toBigDecimal().ensureScale() > BigDecimal.ZERO) {
                MirrorOrderPayDialog(true)
                    .withOrder(
                        binding.textItemSeven.text.toString().toDouble().toBigDecimal().ensureScale().movePointRight(2).toInt(),
                        CreateImageOrderRequest(
                            imageId = imageId,
                            isPrivate = usePrice,
                            padCodes = selectedDevices,
                            wipeData = wipeData
                        ),
                    )
                    .show(supportFragmentManager, "mirror_order_pay")
            } else {
                // A zero total skips payment, and the order is created straight away with the same
                // request fields.
                val createImageOrderResponse =
                    withContext(Dispatchers.IO) {
                        apiCall {
                            createImageOrder(
                                CreateImageOrderRequest(
                                    imageId = imageId,
                                    isPrivate = usePrice,
                                    padCodes = selectedDevices,
                                    wipeData = wipeData
                                )
                            )
                        }
                    }
                if (createImageOrderResponse.isOk) {
                    ToastUtils.showShort(resources.getString(R.string.pj))
                    // On success, a createCvmSuccess event is posted and MainActivity is started.
                    val event = EventMessage("createCvmSuccess")
                    EventBus.get().publisher().post(event)
                    MainActivity.start(
                        this@InstallImageActivity
                    )
                } else {
                    ToastUtils.showShort(createImageOrderResponse.msg)
                }
            }
        }
    }

    override fun onEventMessageReceive(event: EventMessage?) {
        if (event == null) return

        if (event.tag == "SELECT_DEVICE_LIST") {
            // If the key is absent, the old selection is kept, but the count and quote below still
            // refresh. An empty string splits into one empty code, which counts as one device.
            val resultDevices = event.getString("selectDeviceList")
            resultDevices?.let {
                selectedDevices.clear()
                selectedDevices.addAll(it.split(","))
            }

            binding.textItemThree.text = selectedDevices.size.toString()
            binding.textLabelTwo.text =
                resources.getString(R.string.Ks, selectedDevices.size.toString())
            // The quote uses the current usePrice and overwrites any total set by the two
            // price-option clicks. A null orderPrice shows as "0.00".
            lifecycleScope.launch(Dispatchers.Main) {
                val imageOrderPriceResponse =
                    withContext(Dispatchers.IO) {
                        apiCall {
                            getImageOrderPrice(
                                GetImageOrderPriceRequest(
                                    imageId = imageId,
                                    isPrivate = usePrice,
                                    padCodes = selectedDevices,
                                )
                            )
                        }
                    }

                if (imageOrderPriceResponse.isOk) {
                    binding.textItemSeven.text =
                        (imageOrderPriceResponse.data?.orderPrice?:0).toBigDecimal().divide(100.toBigDecimal())
                            .setScale(2, RoundingMode.HALF_UP).toPlainString()
                } else {
                    ToastUtils.showShort(imageOrderPriceResponse.msg)
                }

            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing here stops the bus from calling into a destroyed activity.
        eventSubscription.unsubscribe()
    }

    private fun showImageDescDialog(imageDec: String?) {
        // A null description falls back to a default string. With confirmText null, only a cancel
        // button is passed.
        DialogPacks.showConfirm(
            context = this,
            title = resources.getString(R.string.zz),
            content = imageDec ?: resources.getString(R.string.Fk),
            confirmText = null,
            cancelText = resources.getString(R.string.dg),
        )
    }

    private fun onBackClick(){
        finish()
    }

    private fun onSelectDeviceClick(){
        // The chosen devices come back as a SELECT_DEVICE_LIST event, not as an activity result.
        SelectDeviceActivity.start(
            this@InstallImageActivity,imageId = imageId
        )
    }

    private fun onDevicePriceClick(){
        // The total shows the stored devicePrice times the selected device count, and nothing is
        // fetched from the server.
        usePrice = false
        // imageArrow marks the per-device option and imageLogo marks the flat option, so exactly
        // one of them is selected at a time.
        binding.imageArrow.isSelected = true
        binding.imageLogo.isSelected = false
        binding.textItemSeven.text =
            (devicePrice.toBigDecimal() * selectedDevices.size.toBigDecimal()).divide(100.toBigDecimal())
                .setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * The flat price is not multiplied by the device count, so the total equals price whatever the
     * selection is.
     */
    private fun onPriceClick(){
        usePrice = true
        binding.imageArrow.isSelected = false
        binding.imageLogo.isSelected = true

        binding.textItemSeven.text =
            price.toBigDecimal().divide(100.toBigDecimal())
                .setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
    private fun onDescriptionClick(){
        showImageDescDialog(imageIllustrate)
    }

    private fun onConfirmClick(){
        // With no devices selected, only a toast is shown and no request is made.
        if (selectedDevices.isNotEmpty()){
            lifecycleScope.launch(Dispatchers.Main) {
                val imageCheckCleanResponse =
                    withContext(Dispatchers.IO) {
                        apiCall {
                            checkImageClean(
                                CheckImageCleanRequest(
                                    imageId,
                                    padCodes = selectedDevices.toList()
                                )
                            )
                        }
                    }

                if (imageCheckCleanResponse.isOk && imageCheckCleanResponse.data != null) {
                    // When the server says the install wipes data, the user must confirm first.
                    // The negative button only dismisses, and the positive button pays with
                    // wipeData set to true.
                    if (imageCheckCleanResponse.data!!.wipeData){
                        val alertDialog = MessageAlertDialog(this@InstallImageActivity)
                        alertDialog.setTitle(resources.getString(R.string.qj))
                            .setIcon(R.color.o)
                            .setMessage(getString(R.string.zh))
                            .setNegativeButton(resources.getString(R.string.Y4)) { dialog, _ ->
                                dialog.dismiss()
                            }.setPositiveButton(R.string.G6) { _, _ ->
                                doPay(imageCheckCleanResponse.data!!.wipeData)
                            }
                        alertDialog.show()
                    }else{
                        // No wipe is needed, so payment proceeds at once with wipeData false.
                        doPay(imageCheckCleanResponse.data!!.wipeData)
                    }
                } else {
                    ToastUtils.showShort(imageCheckCleanResponse.msg)
                }
            }
        }else{
            ToastUtils.showShort(resources.getString(R.string.Sn))
        }
    }

    companion object {

        /**
         * Starts the screen with the extras read in setUp. Omitted arguments send an empty image
         * id and zero prices.
         */
        fun start(
            context: Context,
            imageId: String = "",
            devicePrice: Int = 0,
            price: Int = 0
        ) {
            val intent = Intent(context, InstallImageActivity::class.java)
            intent.putExtra("imageId", imageId)
            intent.putExtra("devicePrice", devicePrice)
            intent.putExtra("price", price)
            context.startActivity(intent)
        }
    }

}
