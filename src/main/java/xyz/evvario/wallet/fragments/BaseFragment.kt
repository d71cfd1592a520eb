/*
 * Runs the page setup hook after each view is created and defers loadData until the view exists
 * and the page is visible, at most once per view. Visibility arrives through userVisibleHint,
 * either before or after view creation, and both paths meet in lazyLoadData. Destroying the view
 * resets the flags so the next view loads again.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment : Fragment() {
    private var binding: ViewBinding? = null
    private var isViewCreated = false
    private var isDataLoaded = false

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
    abstract fun onPageCreated()
    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        isViewCreated = true
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPageCreated()
        // This defaults to true, so a fragment not managed by a pager loads immediately.
        if (userVisibleHint) {
            lazyLoadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Calls made before the view exists are ignored here and picked up later by onViewCreated.
        if (isVisibleToUser) {
            lazyLoadData()
        }
    }

    // Loads data once per created view, the first time the page is visible.
    private fun lazyLoadData() {
        if (isViewCreated && !isDataLoaded) {
            loadData()
            isDataLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        isViewCreated = false
        isDataLoaded = false
    }

}
