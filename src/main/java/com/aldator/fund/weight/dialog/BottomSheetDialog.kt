/*
 * A Material bottom sheet fragment fills a RecyclerView with the strings from its arguments, draws
 * dividers between the rows, and sends taps to the listener set through addOnItemClickListener.
 * Tapping an item dismisses the sheet while allowing state loss; the cancel button uses a plain
 * dismiss. Several lifecycle callbacks also forward events to the Sensors Data fragment tracking
 * helper.
 */
package com.aldator.fund.weight.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.R
import com.aldator.fund.databinding.DialogBottomSheetBinding
import com.aldator.fund.weight.divider.HorizontalDividerItemDecoration

/**
 * Bottom sheet listing the given strings; tapping one reports its position and text, then closes
 * the sheet. The strings travel in the arguments, so a sheet the system recreates lists them again;
 * its listener is not kept and the caller sets it again.
 */
class BottomSheetDialog() : BottomSheetDialogFragment() {
    /**
     * The system recreates fragments through the empty primary constructor, so the list must live
     * in this bundle and not in a field.
     */
    constructor(items: ArrayList<String>) : this() {
        arguments = bundleOf("items" to items)
    }

    /**
     * This reads the bundle on every access and throws if there are no arguments or no "items"
     * key, for example when only the empty constructor was used.
     */
    val items: ArrayList<String> get() = requireArguments().getStringArrayList("items")!!
    private lateinit var binding: DialogBottomSheetBinding
    private var listener: OnItemClickListener? = null

    /**
     * 显示Dialog
     */
    fun show(manager: FragmentManager) {
        show(manager, "BottomSheetDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be set in onCreate, before the dialog is built, for the custom style to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBottomSheetBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.rvItems.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .colorResId(R.color.color_F4F4F4)
                .sizeResId(R.dimen.item_default_divider_height)
                .build()
        )
        // The adapter is given the same list instance that the bundle holds.
        val bottomSheetItemAdapter = BottomSheetItemAdapter(items)
        // The position comes from the adapter's own data, so it indexes the same items list that
        // was passed in.
        bottomSheetItemAdapter.setOnItemClickListener { adapter, _, position ->
            val text = adapter.getItem(position) as String
            listener?.onItemClick(position, text)
            // This does not throw if the tap arrives after the host's state was saved.
            dismissAllowingStateLoss()
        }
        binding.rvItems.adapter = bottomSheetItemAdapter
        binding.btnCancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Binding is lateinit, so this relies on onCreateView having run.
        binding.unbind()
    }

    /**
     * 添加item点击事件
     */
    fun addOnItemClickListener(listener: OnItemClickListener): BottomSheetDialog {
        // It returns this so calls can chain, for example
        // BottomSheetDialog(list).addOnItemClickListener(l).show(fm).
        this.listener = listener
        return this
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: String)
    }
}
