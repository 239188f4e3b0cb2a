/*
 * Shows a single-page app list in a ViewPager2 with swiping turned off, and looks up the
 * "cloud_file_preinstall" system config in the same pass. onCreateView must run first, because
 * getData reads the lateinit binding and both loaders launch in lifecycleScope. The config value
 * is put into the SpHelper editor under "preInstallSize", with "3" as the fallback.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.service.RequestUtils
import com.galtator.databinding.FragmentSubBinding
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MySubFragment : Fragment() {
    val TAG = "MySubFragment"

    lateinit var binding:FragmentSubBinding

    private fun getData(){
        lifecycleScope.launch {
            withContext(Dispatchers.Main){
                // With swiping off, the page changes only through code.
                binding.viewPager.isUserInputEnabled = false
                binding.viewPager.offscreenPageLimit = 2

                // The adapter is built on the host activity, so its pages use the activity's
                // fragment manager and lifecycle instead of this fragment's.
                val adapter = object : FragmentStateAdapter(requireActivity()){
                    override fun getItemCount(): Int {
                        return 1
                    }
                    override fun createFragment(position: Int): Fragment {
                        // With a count of one, only the first entry of each enum is ever shown.
                        return MyAppListFragment.newInstance(AppCategory.values()[0],RecommendCategory.values()[0])
                    }
                }
                binding.viewPager.adapter = adapter
            }
        }
    }

    fun fetchPreInstallSize(){
        lifecycleScope.launch {
            val result = RequestUtils.request {
                getSystemConfig("cloud_file_preinstall")
            }

            // A null result, a response that is not ok, or missing data all lead to the "3"
            // fallback.
            if(result?.isOk() == true && result.data!=null){
                SpHelper.getEditor().putString("preInstallSize",result.data!!.configValue)
            }else{
                SpHelper.getEditor().putString("preInstallSize","3")
            }
        }
    }

    companion object {
        fun newInstance(): MySubFragment {
            return MySubFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading binding before this assignment throws.
        binding = FragmentSubBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated: ")
        binding.tabLayout.isVisible = false
        getData()
        fetchPreInstallSize()
    }
}
