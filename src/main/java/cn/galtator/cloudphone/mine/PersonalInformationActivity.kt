/*
 * Shows the signed-in user's profile and sends each tapped item to its editing screen. Nickname,
 * id, phone and avatar are read from UserManager once, when the view is set up. A new avatar goes
 * through a picker dialog, then PictureSelector with Luban compression, then uploadAvatar, which
 * posts it as multipart and refreshes the shown image and the cached user info. The phone-change
 * button is gated by a day count taken from two account-info timestamps, and that count is
 * computed once and reused by both the label and the click handler.
 */
package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.TimeUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.GlideEngine
import cn.galtator.cloudphone.mine.dialog.SelectImageUploadMethodDialog
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.convertApiResp

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.lxj.androidktx.core.armdevice_ad
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.galtator.R
import com.galtator.databinding.ActivityPersonalInformationBinding
import com.galtator.user.UserManager
import com.galtator.utils.GlideUtils
import com.galtator.utils.ex.fitSystemBars
import com.galtator.utils.ex.setupTitleActions
import com.britenia.ability.base.OnSafeClickListener
import com.britenia.baseview.FragmentContainerActivity
import com.britenia.baseview.FullScreenCompatActivity
import com.britenia.baseview.bean.DialogBean

import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class PersonalInformationActivity : FullScreenCompatActivity<ActivityPersonalInformationBinding>() {
    override val collectEnabled: Boolean
        get() = true

    //事件监听
    private val clickListener = object : OnSafeClickListener() {
        // A single listener serves all the profile rows; it tells them apart by the id of the
        // tapped view.
        override fun onSafeClick(v: View?) {
            
            // A null view carries no id to match, so the tap is ignored.
            if (v == null){
                return
            }

            when(v.id){
                binding.avatarItem.id -> {
                    //更换头像
                    val dialogBean = DialogBean().apply {
                        title = getString(R.string.k3)
                    }

                    SelectImageUploadMethodDialog.newInstance(dialogBean)
                        .apply {
                            // The dialog reports a boolean choice: true opens the gallery and
                            // false opens the camera.
                            listener = {
                                if (it) {
                                    openAlbumPicker()
                                } else {
                                    openCameraPicker()
                                }
                            }
                        }.showSafely(this@PersonalInformationActivity)

                }
                binding.nickNameText.id -> {
                    //更换昵称
                    FragmentContainerActivity.launch(this@PersonalInformationActivity, SetNikeNameFragment::class.java)
                }
                binding.passwordItem.id -> {
                    //修改密码
                    FragmentContainerActivity.launch(this@PersonalInformationActivity, ResetPasswordFragment::class.java)
                }
                binding.phoneItem.id -> {
                    //重新绑定手机号
                    FragmentContainerActivity.launch(this@PersonalInformationActivity, RebindingPhoneNumberFragment::class.java)
                }
                binding.disableAccountItem.id -> {
                    //注销账号
                    FragmentContainerActivity.launch(this@PersonalInformationActivity, DisableAccountFragment::class.java)
                }
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        this.binding.root.fitSystemBars()

        // Every row registers the same listener object, so adding a row means registering it here
        // and adding a matching branch to its when block.
        binding.avatarItem.setOnClickListener(clickListener)
        binding.nickNameText.setOnClickListener(clickListener)
        binding.passwordItem.setOnClickListener(clickListener)
        binding.phoneItem.setOnClickListener(clickListener)
        binding.disableAccountItem.setOnClickListener(clickListener)
        binding.accountItem.setOnClickListener(clickListener)

        //设置标题
        binding.titleBar.commonTitleLayout.titleText.setText(R.string.qp)
        binding.titleBar.commonTitleLayout.setupTitleActions()
        binding.titleBar.commonTitleLayout.iconImage.setOnClickListener {
            finish()
        }

        // If there is no user info the bean is null, the text fields are set to null, and the
        // avatar is loaded with a null source between the A0 placeholders.
        val userInfoBean = UserManager.getUserInfo()

        //放入用户昵称
        binding.nickNameText.setText(userInfoBean?.nickName)

        //设置用户id
        binding.userIdText.text = userInfoBean?.userId

        //设置手机号
        binding.mobilePhoneText.text = userInfoBean?.mobilePhone

        //设置用户头像
        GlideUtils.loadWithPlaceholders(binding.avatarImage,userInfoBean?.userImg, R.drawable.A0, R.drawable.A0)

        val userInfoResponseBean = UserManager.getAccountInfo()
        val userMobileChangeLogTime = userInfoResponseBean?.userMobileChangeLogTime

        // A missing account info or ts becomes 0, so the subtraction below still gets a number.
        val profileUpdateTs = UserManager.getAccountInfo()?.ts ?: 0L

        // 时间差以天为单位
        val timeDiffDays = TimeUtils.getTimeSpan(profileUpdateTs, userMobileChangeLogTime ?: 0L, 86400000)

        // The test is strictly greater than 30. A span of 30 shows "0天后可修改", and a span of 12
        // shows "18天后可修改".
        binding.changePhoneText.text = if (timeDiffDays > 30) {
            "修改号码"
        } else {
            "${30 - timeDiffDays}天后可修改"
        }

        // The handler reuses timeDiffDays as captured here, so the gate is not recomputed while
        // the screen stays open. Past 30 days it opens ChangePhoneActivity; otherwise it shows the
        // remaining days.
        binding.clChangePhone.armdevice_ad{
            if (timeDiffDays > 30) {

                ChangePhoneActivity.start(this@PersonalInformationActivity)

            } else {
                ToastUtils.showShort("每30天内仅可修改一次，请${30 - timeDiffDays}天后再修改")
            }
        }


    }

    /**
     * Luban skips files under 100 KB, since ignoreBy counts in kilobytes. On error the callback
     * gets a null compressed path for that source, and on success it gets the new file's absolute
     * path.
     */
    private fun openCameraPicker() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context).load(source).ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {}
                        override fun onError(source: String?, e: Throwable?) {
                            call?.onCallback(source, null)
                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            call?.onCallback(source, compressFile?.absolutePath)
                        }
                    }).launch()
            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first returned item is uploaded; an empty or null result does
                    // nothing.
                    result?.firstOrNull()?.let { uploadAvatar(it) }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * This follows the camera path, but opens the gallery with Glide thumbnails and caps the
     * selection at one image.
     */
    private fun openAlbumPicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(1)
            .setCompressEngine(CompressFileEngine { context, list, call ->
                Luban.with(context).load(list).ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {}
                        override fun onError(source: String?, e: Throwable?) {
                            call?.onCallback(source, null)
                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            call?.onCallback(source, compressFile?.absolutePath)
                        }
                    }).launch()
            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.firstOrNull()?.let { uploadAvatar(it) }
                }
                override fun onCancel() {}
            })

    }

    /**
     * Sends the picked (compressed) picture as the new avatar, then shows it and reloads the user
     * info so the Mine tab shows it too. A refused upload shows the server's message.
     */
    private fun uploadAvatar(media: LocalMedia) {
        // The compressed file is preferred and availablePath is the fallback. If both are null the
        // method returns before any request or loading indicator.
        val file = File(media.compressPath ?: media.availablePath ?: return)
        lifecycleScope.launch {
            // The loading indicator is raised before the request and dismissed once convertApiResp
            // returns a result, before the branch on success or failure.
            showLoading()
            val part = MultipartBody.Part.createFormData(
                "file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
            )
            val result = convertApiResp { ServiceManager.service.editUserAvatar(part) }
            dismissLoading()
            when (result) {
                is ApiResult.Success -> {
                    // The image address from the response is shown when present; otherwise the
                    // local file that was just uploaded is displayed.
                    GlideUtils.loadWithPlaceholders(binding.avatarImage, result.data?.data ?: file, R.drawable.A0, R.drawable.A0)
                    // This asks the user helper to reload the user info so other screens pick up
                    // the new avatar. If userHelper is null, no refresh happens.
                    UserManager.userHelper?.updateUserInfo(null)
                }

                is ApiResult.Failure -> ToastUtils.showShort(result.message)
            }
        }

    }

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityPersonalInformationBinding {
        return ActivityPersonalInformationBinding.inflate(LayoutInflater.from(this))
    }

    companion object{
        /**
         * The screen is started with a plain intent that carries no extras, because everything it
         * shows comes from UserManager.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context,PersonalInformationActivity::class.java))
        }
    }
}
