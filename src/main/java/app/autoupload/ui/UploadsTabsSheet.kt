/*
 * Shows a bottom sheet of upload actions whose visible headers depend on the tab it was opened
 * from. newInstance stores the listener and the tab position. onCreateDialog reads the position
 * back and makes the sheet open fully expanded, and onCreateView wires each header to close the
 * sheet and then call one listener action. Tab 0 shows only the errors header, and any other tab
 * shows the uploads and clear headers.
 */
package app.autoupload.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.UploadsMenuBinding
import com.selbelor.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

class UploadsTabsSheet : BottomSheetDialogFragment() {

    var listener: AutoUploadContract? = null
    private var tabIndex: Int = 0
    private var binding: UploadsMenuBinding? = null

    /**
     * dismiss() runs first as the receiver of with, and its Unit result is unused; the listener
     * call follows, so each action closes the sheet before acting.
     */
    fun openClear() = with(dismiss()) { listener!!.clearAllUploads() }

    fun openUploads(): Unit = with(dismiss()) { listener!!.saveAllUploads() }

    fun openErrors(): Unit = with(dismiss()) { listener!!.clearUploadQueue() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the current tabIndex, 0 at first, when no arguments were set.
        tabIndex = arguments?.getInt("TAB") ?: tabIndex
        return super.onCreateDialog(savedInstanceState).apply { setOnShowListener(ExpandSheetListener) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = UploadsMenuBinding.inflate(inflater, container, false)
        // The listener is not kept in arguments, so a sheet recreated by the system has none and
        // closes itself, though the view is still built and returned.
        listener ?: dismiss()

        updateHeaderVisibility()
        binding!!.headerUploads.setOnClickListener { openUploads() }
        binding!!.headerClear.setOnClickListener { openClear() }
        binding!!.headerErrors.setOnClickListener { openErrors() }
        return binding!!.root
    }

    fun updateHeaderVisibility(): Unit = binding!!.run {
        when (tabIndex) {
            0 -> {
                headerUploads.visibility = View.GONE
                headerClear.visibility = View.GONE
            }
            else -> headerErrors.visibility = View.GONE
        }
    }

    companion object {
        val TAG = UploadsTabsSheet::class.java.name

        @JvmStatic
        fun newInstance(listener: AutoUploadContract?, currentTab: TabLayout.Tab) = UploadsTabsSheet().apply {
            this.listener = listener
            arguments = Bundle().apply { putInt("TAB", currentTab.position) }
        }
    }

    /**
     * On show it finds the Material bottom sheet container by its library id and forces its
     * behavior to expanded, so the sheet does not stop at its peek height.
     */
    object ExpandSheetListener : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            BottomSheetBehavior.from((di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
