/*
 * Base activity that, when created, fetches an application-wide SharedViewModel, builds the
 * subclass's own ViewModel, sets the content view through data binding, and binds that model into
 * the layout.
 */
package com.rallemex.mvvm.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/*
描述: mvvm架构Activity
*/
abstract class MvvmBaseActivity<T : BaseViewModel> : AppCompatActivity(), UiFun {
    lateinit var binding: ViewDataBinding
    lateinit var viewModel: T
    /**
     * Comes from the application's provider, so all activities share one instance. The cast throws
     * if the application is not a CommonModuleApplication.
     */
    lateinit var mSharedViewModel: SharedViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //全局的ViewModel 生命周期同整个Application
        mSharedViewModel =
            (applicationContext as CommonModuleApplication).getAppViewModelProvider(this)
                .get(SharedViewModel::class.java)

        initViewModel()
    }


    private fun initViewModel() {
        // The concrete subclass must extend this class directly with a real type argument.
        // Otherwise the cast throws. Example: a subclass declared with MainViewModel yields
        // MainViewModel's class.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val modelClass = type as Class<T>
        viewModel = ViewModelProvider(this).get(modelClass)
        binding = DataBindingUtil.setContentView(this, getLayout())
        binding.setLifecycleOwner(this)
        binding.setVariable(1, viewModel)
    }

    abstract fun getLayout(): Int

}
