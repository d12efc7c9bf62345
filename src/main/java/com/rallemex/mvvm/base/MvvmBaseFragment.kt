/*
 * Base fragment. onCreateView inflates the getLayout layout with data binding, builds the
 * ViewModel named by the subclass's type argument, and binds it into the view. Afterwards,
 * onViewCreated fetches the application-wide SharedViewModel through the host activity's
 * application.
 */
package com.rallemex.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class MvvmBaseFragment<T : NetWorkViewModel> : Fragment(), UiFun {

    lateinit var binding: ViewDataBinding
    lateinit var viewModel: T
    private lateinit var mSharedViewModel: SharedViewModel

    /**
     * Runs after onCreateView has returned the root. The fragment is attached by then, so activity
     * is non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //全局的ViewModel 生命周期同整个Application
        mSharedViewModel =
            ((activity?.applicationContext) as CommonModuleApplication).getAppViewModelProvider(
                activity!!
            ).get(
                SharedViewModel::class.java
            )


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The last argument is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
        binding.setLifecycleOwner(this)
        // The subclass must pass a concrete type argument directly. Otherwise this cast fails at
        // runtime.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val modelClass = type as Class<T>
        // Scoped to this fragment, so repeated view creation gets the same model instance.
        viewModel = ViewModelProvider(this).get(modelClass)
        binding.setVariable(1, viewModel)
        return binding.root
    }


    abstract fun getLayout(): Int

}
