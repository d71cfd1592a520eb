/*
 * Base RecyclerView adapter built on EasyAdapter that adds systrace sections around view holder
 * creation and binding, plus an empty-state view shown in place of the list. The empty view is
 * added as a sibling of the attached RecyclerView inside its parent ViewGroup, and checkIfEmpty
 * switches visibility between the two. Both attachment and data changes go through checkIfEmpty,
 * so the empty view appears only after showEmpty is true and data is empty.
 */
package xyz.evvario.wallet.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Trace
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.ViewHolder
import xyz.evvario.wallet.R

/**
 * Subclasses supply the item layout through layoutId, which EasyAdapter keeps as mLayoutId for the
 * trace labels.
 */
abstract class CEasyAdapter<T>(
    protected val context: Context,
    data: List<T> = arrayListOf(),
    layoutId: Int
) : EasyAdapter<T>(data, layoutId) {

    /**
     * Created lazily on the first empty check that needs it, unless a custom view was set first.
     */
    private var emptyView: View? = null
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; its parent
     * hosts the empty view.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Stays true once set by updateData with an empty list until setShowEmpty(false) is called.
     */
    private var showEmpty: Boolean = false

    // Wraps the block in a systrace section named after the item layout when tracing is on.
    private inline fun <R> traceRow(operation: String, block: () -> R): R {
        // Trace.isEnabled exists only from API 29, so older devices skip tracing entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !Trace.isEnabled()) {
            return block()
        }
        // If the layout ID has no resource entry name, the numeric ID is used instead, e.g. a
        // section named "AEX CEasy bind/2131492900".
        val name = try {
            context.resources.getResourceEntryName(mLayoutId)
        } catch (t: Resources.NotFoundException) {
            mLayoutId.toString()
        }
        Trace.beginSection("AEX CEasy $operation/$name")
        try {
            return block()
        } finally {
            Trace.endSection()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        traceRow("create") { super.onCreateViewHolder(parent, viewType) }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        traceRow("bind") { super.onBindViewHolder(holder, position) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) =
        traceRow("bindPayload") { super.onBindViewHolder(holder, position, payloads) }


    private fun initDefaultEmptyView() {
        // Inflated without a root, so layout params are set by hand to fill the parent.
        val def_empty_view =
            LayoutInflater.from(context).inflate(R.layout.def_empty_view, null).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Starts hidden; checkIfEmpty decides visibility right after attaching it.
                it.isVisible = false
            }
        emptyView = def_empty_view
    }

    /**
     * Swaps the empty view: removes the old one from the list's parent, adds the new one hidden,
     * then re-evaluates. If no RecyclerView is attached yet, attachEmptyView adds it later.
     */
    fun setCustomEmptyView(cusEmptyView: View) {
        (recyclerView?.parent as? ViewGroup)?.removeView(emptyView)

        cusEmptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        cusEmptyView.isVisible = false
        emptyView = cusEmptyView

        (recyclerView?.parent as? ViewGroup)?.addView(emptyView)

        checkIfEmpty()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        (emptyView?.parent as? ViewGroup)?.removeView(emptyView)
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        checkIfEmpty()
    }

    /**
     * Adds the empty view only when it has no parent, so repeated checks do not add it twice.
     */
    private fun attachEmptyView() {
        (recyclerView?.parent as? ViewGroup)?.let { viewGroup ->
            if (emptyView != null && emptyView?.parent == null) {
                viewGroup.addView(emptyView)
            }
        }
    }

    /**
     * The empty check runs before the notify call, so visibility is already switched when rows
     * refresh.
     */
    fun updateData(newData: List<T>) {
        data = newData

        if (data.isEmpty()) showEmpty = true

        checkIfEmpty()
        notifyDataSetChanged()
    }

    /**
     * Same as the other overload, but dispatches DiffUtil's precomputed changes instead of a full
     * refresh.
     */
    fun updateData(newData: List<T>, changes: DiffUtil.DiffResult) {
        data = newData

        if (data.isEmpty()) showEmpty = true

        checkIfEmpty()
        changes.dispatchUpdatesTo(this)
    }

    fun setShowEmpty(show: Boolean) {
        showEmpty = show
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        if (shouldShowEmpty()) {
            if (emptyView == null) {
                initDefaultEmptyView()
            }
            attachEmptyView()
        }
        recyclerView?.isVisible = shouldShowEmpty().not()
        emptyView?.isVisible = shouldShowEmpty()
    }

    /**
     * Example: with an empty list and showEmpty false, the list stays visible and no empty view is
     * created.
     */
    private fun shouldShowEmpty() = data.isEmpty() && showEmpty
}
