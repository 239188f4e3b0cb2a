/*
 * Shows invitation profit records in a list that has a fixed 40dp header and an empty-state view.
 * initView sets up the back button and subtitle, builds the adapter, then loads data once.
 * fetchProfit runs on the main dispatcher, shows progress, and calls
 * cloudService.getInvitationDetails with page 1 and Int.MAX_VALUE. On success it hides progress
 * and fills the adapter. On error it hides progress and shows the exception message in a toast.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.vo.InvitationProfitDetailsResponse
import com.blankj.utilcode.util.SizeUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.safeRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.ActivityInviteProfitDetailBinding
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InviteProfitDetailActivity : BaseCompatActivity<ActivityInviteProfitDetailBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteProfitDetailActivity::class.java))
        }
    }

    /**
     * This is assigned in setupRecyclerView, which must run before fetchProfit writes records into
     * it.
     */
    private lateinit var profitAdapter: ProfitAdapter

    override fun inflateBinding(inflater: LayoutInflater) = ActivityInviteProfitDetailBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecyclerView()
        fetchProfit()
    }

    private fun setupToolbar() {
        binding.titleBar.apply {
            iconImage.setOnClickListener { onBackClicked() }
            subtitleText.text = getString(R.string.rp)
        }
    }

    private fun setupRecyclerView() {
        profitAdapter = ProfitAdapter()
        // This keeps the header visible while the empty view shows, so the header row stays on
        // screen when there are no records.
        profitAdapter.headerWithEmptyEnable = true

        val headerView: View = LayoutInflater.from(this)
            .inflate(R.layout.i4, null)
        // The FrameLayout gives the header a fixed 40dp height. Inflating with a null parent
        // discards the root layout params from the layout file.
        val headerContainer = FrameLayout(this).apply {
            addView(
                headerView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(40f)
                )
            )
        }
        profitAdapter.addHeaderView(headerContainer)
        val footerView = LayoutInflater.from(this).inflate(R.layout.c0, null)
        profitAdapter.setEmptyView(footerView)

        binding.recyclerList.adapter = profitAdapter
    }

    /**
     * showLoading defaults to true, which is the only case initView uses.
     */
    private fun fetchProfit(showLoading: Boolean = true) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (showLoading) showProgress()
            // A null result ends the coroutine here and the list keeps its previous contents.
            // Because the hideProgress call below is then skipped, onError hides progress itself.
            val response = safeRequest<InvitationProfitDetailsResponse> {
                onRequest {
                    ServiceLocator.cloudService.getInvitationDetails(1, Int.MAX_VALUE)
                }
                onError { exception ->
                    hideProgress()
                    ToastUtils.showShort(exception.message)
                }
            } ?: return@launch
            hideProgress()
            // Null records become an empty list, which makes the adapter show the empty view under
            // the header.
            profitAdapter.setList(response.data.records?.toMutableList() ?: arrayListOf())
        }
    }

    private fun onBackClicked() {
        finish()
    }
}
