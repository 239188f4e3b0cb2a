package cn.galtator.cloudphone.activity.ball

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import cn.galtator.cloudphone.activity.CvmElfActivity
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.CloudFileEntity

import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.androidktx.core.click
import com.galtator.R
import com.galtator.databinding.DialogFloatLiveVideoBinding
import com.galtator.user.UserManager
import com.britenia.baseview.BaseConfirmWarringDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setTitleRes
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setNegativeButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoStreamingFragment : BaseFloatTabFragment<DialogFloatLiveVideoBinding>() {

    /**
     * Read again on every access. The host activity must be a CvmElfActivity or the cast throws.
     */
    private val viewModel: VideoInjectionController
        get() = (requireActivity() as CvmElfActivity).getStatsController()

    private val videoList = mutableListOf<CloudFileEntity>()

    private var currentVideo: CloudFileEntity? = null
    private var adapter: VideoStreamingAdapter? = null

    /**
     * Divides by 1,048,576 and keeps two decimals, e.g. 1,572,864 bytes gives "1.50MB". The
     * default locale picks the decimal separator.
     */
    private fun formatFileSize(size: Long): String = String.format("%.2fMB", size / (1024.0 * 1024))

    private fun isFragmentReady(): Boolean = isAdded && !isDetached && !isRemoving &&
        !isStateSaved && context != null && activity != null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFloatLiveVideoBinding {
        return DialogFloatLiveVideoBinding.inflate(inflater, container, false)
    }

    private fun loadVideoList() {
        // The request runs on IO. The list is changed and rendered only on Main, because
        // renderState touches views.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val response = reloadHistoryList()
            withContext(Dispatchers.Main) {
                videoList.clear()
                // A failed request yields null, which empties the list instead of keeping stale
                // entries.
                videoList.addAll(response?.toMutableList() ?: mutableListOf())
                // Re-renders with the latest state so the playing highlight is matched against the
                // new list entries.
                renderState(viewModel.state.value)
                viewModel.refresh()
            }
        }
    }

    private fun openCloudSpace() {
        CloudSpaceActivity.start(requireActivity(), 5)
    }

    fun deleteVideoDialog(video: CloudFileEntity) {
        context?.let { ctx ->
            BaseConfirmWarringDialog(ctx)
                .setTitleRes(R.string.Y8)
                .setMessage(R.string.U8)
                .setPositiveButton(R.string.j5) { dialog, button ->
                    button.isEnabled = false
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {}
                        // A null result means the request failed. onFailure has already re-enabled
                        // the button, and the dialog stays open for another try.
                        vmosHttpRequest<BaseResponse> {
                            request { ServiceLocator.api().deleteUploadFiles(listOf(video.fileId)) }
                            onFailure { error ->
                                button.isEnabled = true
                                ToastUtils.showShort(error.toString())
                            }
                        } ?: return@launch
                        withContext(Dispatchers.Main) {}
                        button.isEnabled = true
                        ToastUtils.showShort(R.string.e9)
                        dialog.dismiss()
                        withContext(Dispatchers.Main) {
                            removeVideo(video)
                        }
                        // Runs only after a successful delete.
                        UserManager.storageMonitor()?.refresh()
                    }
                }
                .show()
        }
    }

    /**
     * Always asks for the same fixed page, PAGE_NUMBER 2 with PAGE_SIZE 6, so at most six files
     * are listed. Returns null on failure.
     */
    suspend fun reloadHistoryList(): List<CloudFileEntity>? {
        return vmosHttpRequest {
            request { ServiceLocator.api().selectFilesByUserId(PAGE_NUMBER, PAGE_SIZE) }
        }?.data
    }

    private fun renderState(state: VideoInjectionController.State) {
        // Only a playing session is highlighted. The first list entry whose name or download URL
        // matches the playback URL wins.
        val activeCurrent = state.status?.takeIf { it.live }?.let { playback ->
            videoList.firstOrNull { video ->
                VideoInjectionController.matchesName(playback.path, video.fileName, video.downloadUrl)
            }
        }
        currentVideo = activeCurrent
        // This uses an identity check, so at most one entry is marked 1 even if several entries
        // hold equal data.
        videoList.forEach { it.statusStream = if (it === currentVideo) 1 else 0 }
        // While the controller is busy, list actions, replay and stop are all disabled.
        adapter?.enabled = state.busy
        mBinding.nameText.isEnabled = !state.busy
        mBinding.stopButton.isEnabled = !state.busy

        updateListUi()

        updateCurrentVideoUi()
    }

    private fun removeVideo(video: CloudFileEntity) {
        // Compares by fileId, so deleting the file being streamed also stops its stream.
        if (currentVideo?.fileId == video.fileId) {
            viewModel.stop()
        }
        videoList.remove(video)
        updateListUi()
    }

    private fun pickVideoFile() {
        XXPermissions.with(this)
            .permission("android.permission.READ_MEDIA_IMAGES")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial falls back to cloud space. A one-time denial does
                    // nothing.
                    if (never) {
                        openCloudSpace()
                    }
                }
            })
    }

    private fun setupClickListeners() {
        val binding = mBinding
        // Replays the current video once without looping and hides this control. The list play
        // button loops instead.
        binding.nameText.setOnClickListener {
            currentVideo?.let {
                startPlayback(it, loop = false)
                binding.nameText.visibility = View.GONE
            }
        }
        binding.stopButton.setOnClickListener {
            viewModel.stop()
        }
    }

    private fun setupRecyclerView() {
        val adapter = VideoStreamingAdapter()
        adapter.setVideoActionListener(object : VideoStreamingAdapter.VideoActionListener {
            override fun onRemove(item: CloudFileEntity) {
                deleteVideoDialog(item)
            }

            override fun onPlay(item: CloudFileEntity) {
                playVideo(item)
            }
        })
        this.adapter = adapter
        mBinding.messageList.layoutManager = LinearLayoutManager(mBinding.messageList.context)
        mBinding.messageList.adapter = adapter
    }

    private fun setupViews() {
        val binding = mBinding
        setupRecyclerView()
        binding.actionButton.setOnClickListener {
            pickVideoFile()
        }
        binding.closeImage.setOnClickListener {
            showDeleteVideoDialog()
        }
        setupClickListeners()
    }

    private fun showDeleteVideoDialog() {
        if (!isFragmentReady()) return
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)

        // 设置透明背景
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.S, null)
        dialog.setContentView(view)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.lB)
        val tvMessage = view.findViewById<AppCompatTextView>(R.id.Tx)
        val imgClose = view.findViewById<AppCompatImageView>(R.id.Zb)
        val tvCancel = view.findViewById<AppCompatTextView>(R.id.Sx)

        tvTitle.text = resources.getString(R.string.jA)
        tvMessage.text = resources.getString(R.string.NA)

        tvCancel.click {
            dialog.dismiss()
        }
        imgClose.click {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun playVideo(video: CloudFileEntity) {
        startPlayback(video, loop = true)
    }

    private fun updateCurrentVideoUi() {
        val binding = mBinding
        Log.d("TAG", "updateCurrentStreamingVideo: currentStreamingVideo = ${currentVideo}")
        currentVideo?.let {
            Log.d("TAG", "updateCurrentStreamingVideo: currentStreamingVideo 111")
            binding.infoLayout.visibility = View.VISIBLE
            binding.timeText.visibility = View.GONE
            binding.titleText.text = it.fileName
            binding.subtitleText.text = formatFileSize(it.fileSize)
        } ?: run {
            Log.d("TAG", "updateCurrentStreamingVideo: currentStreamingVideo 2222")
            binding.infoLayout.visibility = View.GONE
            binding.timeText.visibility = View.VISIBLE
        }
    }

    private fun updateListUi() {
        val binding = mBinding
        binding.countText.text = getString(R.string.al, videoList.size)
        if (videoList.isEmpty()) {
            binding.messageList.visibility = View.GONE
            binding.shareImage.visibility = View.VISIBLE
            binding.statusText.visibility = View.VISIBLE
        } else {
            binding.messageList.visibility = View.VISIBLE
            binding.shareImage.visibility = View.GONE
            binding.statusText.visibility = View.GONE
            adapter?.submitList(videoList)
        }
    }

    private fun startPlayback(video: CloudFileEntity, loop: Boolean) {
        // A null or blank download URL shows a message and sends no play request.
        val url = video.downloadUrl?.takeUnless { it.isBlank() }
            ?: run {
                ToastUtils.showShort(R.string.MA)
                return
            }
        viewModel.play(
            VideoInjectionController.Video(
                url = url,
                name = video.fileName,
                loop = loop,
            ),
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_PICK_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            val videoUri = data.data ?: return
            val mimeType = context?.contentResolver?.getType(videoUri) ?: return
            if (!mimeType.startsWith("video/")) {
                return
            }
        }
    }

    override fun onDestroyView() {
        // Dropping both references releases the adapter and its listener, which holds this
        // fragment, together with the destroyed view.
        mBinding.messageList.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, including on return from another activity.
        loadVideoList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED. Collection is cancelled on stop
            // and restarted on start, so renderState always runs on the main thread with a live
            // binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::renderState)
            }
        }
    }

    companion object {
        const val REQUEST_PICK_VIDEO = 1001

        const val PAGE_NUMBER = 2
        const val PAGE_SIZE = 6

        /**
         * Carries an empty argument bundle. No arguments are read.
         */
        fun newInstance() = VideoStreamingFragment().apply {
            arguments = Bundle()
        }
    }
}
