/*
 * Lets the user pick permissions to grant on one or more devices and submits them to the server.
 * The device IDs arrive through the "_extra_" intent extra that start() puts in, and are stored in
 * equipmentIds. setUp fills two lists. The vertical list shows what the server returns for those
 * IDs. The three-column grid shows the fixed permission choices. The header text and the image
 * both toggle every choice at once. The allow button sends the stored IDs with the selected keys
 * and then closes the screen, as the deny and back buttons do.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.home.adapter.GrantPermissionDeviceAdapter
import cn.galtator.cloudphone.mine.granttransfer.grant.GrantPermissionAdapter
import cn.galtator.cloudphone.service.ApiHelper
import cn.galtator.cloudphone.service.vo.PermissionItem
import cn.galtator.cloudphone.service.vo.UpdateAuthorizeOtherRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.galtator.databinding.ActivityGrantPermissionBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GrantPermissionActivity : FullScreenCompatActivity<ActivityGrantPermissionBinding>() {

    /**
     * Nullable only until setUp assigns it, so the toggle and submit handlers use safe calls.
     */
    private var permissionAdapter: GrantPermissionAdapter? = null
    /**
     * Shared state: setUp overwrites it from the intent, and onSubmitClick sends it, so a submit
     * depends on setUp having run first.
     */
    private var equipmentIds = arrayListOf<String>()

    override fun setUp(savedInstanceState: Bundle?) {
        setFullScreenLayout(binding.root)

        // Seven fixed choices, each pairing a string resource (or the literal "adb") with a key
        // string.
        val list = listOf(
            PermissionItem(getString(R.string.ql), "replacePad"),
            PermissionItem(getString(R.string.f6), "uploadFile"),
            PermissionItem(getString(R.string.K5), "restartPad"),
            PermissionItem(getString(R.string.xf), "replacement"),
            PermissionItem("adb", "adb"),
            PermissionItem(getString(R.string.Q5), "padReset"),
            PermissionItem(getString(R.string.Ih), "live")
        )

        binding.titleBinding.iconImage.setOnClickListener { onBackClick(it) }
        binding.titleBinding.titleText.text = getString(R.string.me)

        val secondAdapter = GrantPermissionDeviceAdapter(this)
        binding.secondRecyclerView.adapter = secondAdapter
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Must read the same "_extra_" key that start() writes.
        equipmentIds = (intent.getStringArrayListExtra("_extra_") ?: emptyList<String>()) as ArrayList<String>
        // Comma-joined for the lookup request, e.g. ["a1","b2"] becomes "a1,b2". The submit
        // request sends the list itself instead.
        val ids = equipmentIds.joinToString(",")
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                ApiHelper.request { getAuthorizedPermission(ids) }
            }
            withContext(Dispatchers.Main) {
                if (response.isOk()) {
                    secondAdapter.setList(response.data)
                } else {
                    // On failure the response message goes to armdevice_b and the device list
                    // stays empty.
                    armdevice_b(response.msg)
                }
            }
        }

        permissionAdapter = GrantPermissionAdapter()
        binding.recyclerView.adapter = permissionAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        permissionAdapter?.setList(list)

        binding.headerText.setOnClickListener { onToggleAllClick(it) }
        binding.imageView.setOnClickListener { onToggleAllTapped(it) }
        binding.allowButton.setOnClickListener { onSubmitClick(it) }
        binding.denyButton.setOnClickListener { onCancelClick(it) }
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * The image's selected flag holds the select-all state. Each click flips it and copies it to
     * every item. For example, with the flag false, a click sets all seven items to selected, and
     * the next click clears them all.
     */
    fun onToggleAllClick(view: View) {
        binding.imageView.isSelected = !binding.imageView.isSelected
        val isSelect = binding.imageView.isSelected
        permissionAdapter?.data?.forEach { it.isSelect = isSelect }
        permissionAdapter?.notifyDataSetChanged()
    }

    /**
     * Does exactly what onToggleAllClick does, so both views control the same state.
     */
    fun onToggleAllTapped(view: View) {
        binding.imageView.isSelected = !binding.imageView.isSelected
        val isSelect = binding.imageView.isSelected
        permissionAdapter?.data?.forEach { it.isSelect = isSelect }
        permissionAdapter?.notifyDataSetChanged()
    }

    fun onSubmitClick(view: View) {
        //提交
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                ApiHelper.request {
                    // Uses a copy of the stored IDs. If the adapter is null, an empty string is
                    // sent in place of the selected keys.
                    updatePermission(UpdateAuthorizeOtherRequest(equipmentIds.toList(), permissionAdapter?.joinSelectedKeys() ?: ""))
                }
            }
            if (response.isOk()){
                ToastUtils.showShort(resources.getString(R.string.Fj))
            }else{
                ToastUtils.showShort(response.msg)
            }
            // Runs after either toast, so the screen closes whether the update succeeded or
            // failed.
            finish()
        }
    }

    fun onCancelClick(view: View) {
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, equipmentIds: ArrayList<String>) {
            context.startActivity(
                Intent(context, GrantPermissionActivity::class.java).apply {
                    // The list is passed as a serializable extra under the key that setUp reads
                    // back.
                    putExtra("_extra_", equipmentIds)
                }
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityGrantPermissionBinding {
        return ActivityGrantPermissionBinding.inflate(inflater)
    }
}
