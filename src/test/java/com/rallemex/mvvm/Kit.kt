package com.rallemex.mvvm

import com.rallemex.mvvm.base.BaseActivity
import com.rallemex.mvvm.base.BaseFragment
import com.rallemex.mvvm.base.NetWorkViewModel
import com.rallemex.mvvm.bean.CommonData
import com.rallemex.mvvm.view.ConstraintStatusLayout

import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** The smallest view model, screen and fragment that use the base kit as a new screen would. */
class KitViewModel : NetWorkViewModel() {
    var inits = 0
    override fun init() {
        inits++
    }

    fun check(data: CommonData, isShowKongView: Boolean) = checkData(data, true, isShowKongView)
}

class KitActivity : BaseActivity<KitViewModel>() {
    var refreshes = 0
    override fun getLayout() = R.layout.activity_web_view
    override fun init() {}
    override fun refresh() {
        refreshes++
        viewModel.launch(block = {})
    }
}

class KitFragment : BaseFragment<KitViewModel>() {
    var inits = 0
    override fun getLayout() = R.layout.activity_web_view
    override fun init() {
        inits++
        (binding.root as ConstraintStatusLayout).initStutusLayout()
    }
}

/** Runs the main looper until [done] holds, while work goes on in other threads. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    assertTrue(done())
}
