/*
 * Shows a bottom-sheet menu of retry, remove or cancel options for either one upload or a batch of
 * uploads, and passes the chosen action to a listener. The two factory functions store the target
 * entry and its status in companion fields, which all instances share, so only the most recently
 * created menu's target is kept. setupDialog inflates the layout, shows or hides the options based
 * on the stored status, and sets the sheet's peek height once the dialog is shown. Each click
 * dismisses the sheet and then sends the action to the item handler or the batch handler,
 * depending on which entry is set.
 */
package com.brivivel.android.ui.upload

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.UploadOptionsMenuLayoutBinding
import app.upload2.UploadStatus
import app.upload2.UploadStatusWithCancel
import app.util3.setContentDescription as setAccessibleDescription
import com.selbelor.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.db.model.FileEntry
import app.db.model.FolderEntry

class UploadMenuFragment : BottomSheetDialogFragment() {

    companion object {
        private val TAG: String = UploadMenuFragment::class.java.name

        /**
         * Status for the single-item menu. Read only while pendingUploadItem is non-null.
         */
        private var uploadStatus: UploadStatus? = null

        /**
         * Status for the batch menu. Read only while pendingUploadBatch is non-null.
         */
        private var batchUploadStatus: UploadStatusWithCancel? = null

        // save item and batch upload
        private var pendingUploadItem: FileEntry? = null

        private var pendingUploadBatch: FolderEntry? = null

        fun getTag(): String {
            return TAG
        }

        /**
         * Clears the batch entry because notifyAction checks the item first and configureOptions
         * checks both. A leftover batch would otherwise add its click wiring on top of the item's.
         */
        fun createItemMenu(
            callback: UploadListView,
            item: FileEntry,
            status: UploadStatus
        ): UploadMenuFragment {
            val fragment = UploadMenuFragment()
            fragment.callback = callback
            val bundle = Bundle()

            pendingUploadItem = item
            uploadStatus = status
            pendingUploadBatch = null

            fragment.arguments = bundle

            return fragment
        }

        /**
         * Clears the item entry because notifyAction gives the item priority. A stale item would
         * send this batch menu's clicks to onUploadAction.
         */
        fun createBatchMenu(
            callback: UploadListView,
            batch: FolderEntry,
            status: UploadStatusWithCancel
        ): UploadMenuFragment {
            val fragment = UploadMenuFragment()
            fragment.callback = callback
            val bundle = Bundle()

            pendingUploadBatch = batch
            batchUploadStatus = status

            // reset item upload
            pendingUploadItem = null
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Lets the bottom sheet initially peek at half of the screen height.
         */

        fun expandBottomSheet(
            dialog: Dialog,
            fragment: UploadMenuFragment,
            it: DialogInterface
        ) {
            // The callback is set only by the factories. A fragment without one is dismissed
            // instead of being sized. The peek height is half the real display height, including
            // system bars. For example, a 2400 px tall display gives a 1200 px peek.
            val bottomSheet = (dialog as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (fragment.callback == null) {
                fragment.dismiss()
                return
            }
            bottomSheet?.let {
                val windowManager =
                    fragment.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val size = Point()

                windowManager.defaultDisplay?.let { display ->
                    display.getRealSize(size)

                    // Set the peek height to half of the screen height
                    val halfScreenHeight = size.y / 2
                    BottomSheetBehavior.from(bottomSheet).peekHeight = halfScreenHeight
                }
            }
        }
    }

    fun onRetryClick(view: View) {
        notifyAction(UploadMenuAction.RETRY_UPLOAD)
    }

    fun onRemoveClick(view: View) {
        notifyAction(UploadMenuAction.REMOVE_UPLOAD)
    }

    fun onCancelClick(view: View) {
        notifyAction(UploadMenuAction.CANCEL_UPLOAD)
    }

    fun onAutoRetryClick(view: View) {
        notifyAction(UploadMenuAction.AUTO_RETRY_UPLOAD)
    }

    fun onAutoCancelClick(view: View) {
        notifyAction(UploadMenuAction.AUTO_CANCEL_UPLOAD)
    }

    /**
     * Sends the same action as onAutoCancelClick. A batch's remove option therefore reports
     * AUTO_CANCEL_UPLOAD whether the batch failed or is still running.
     */
    fun onAutoCancelStatusClick(view: View) {
        notifyAction(UploadMenuAction.AUTO_CANCEL_UPLOAD)
    }

    /**
     * Set only by the factory functions. notifyAction dereferences it with !!, so it must be
     * non-null by the time an option is clicked.
     */
    var callback: UploadListView? = null

    /**
     * The AUTO_ values are sent only for batches, and the others only for single items.
     */
    enum class UploadMenuAction {
        REMOVE_UPLOAD,
        CANCEL_UPLOAD,
        RETRY_UPLOAD,
        AUTO_CANCEL_UPLOAD,
        AUTO_RETRY_UPLOAD
    }

    private lateinit var binding: UploadOptionsMenuLayoutBinding
    private lateinit var restoreOption: LinearLayout
    private lateinit var removeOption: LinearLayout

    /**
     * For a failed upload, both options are shown. Restore retries and remove removes. For an
     * upload that is pending or in progress, only remove is shown, and it cancels. Any other
     * status leaves the layout's default visibility and listeners unchanged.
     */
    private fun configureOptions() {
        if (callback == null || (pendingUploadItem == null && pendingUploadBatch == null)) {
            dismiss()
        }

        if (pendingUploadItem != null) {
            when (uploadStatus) {
                UploadStatus.UPLOAD_FAILED -> {
                    removeOption.visibility = View.VISIBLE
                    restoreOption.visibility = View.VISIBLE

                    restoreOption.setOnClickListener { onRetryClick(it) }
                    removeOption.setOnClickListener { onRemoveClick(it) }
                }

                UploadStatus.UPLOAD_IN_PROGRESS, UploadStatus.UPLOAD_PENDING -> {
                    removeOption.visibility = View.VISIBLE
                    restoreOption.visibility = View.GONE

                    removeOption.setOnClickListener { onCancelClick(it) }
                }

                else -> {
                }
            }
        }

        if (pendingUploadBatch != null) {
            when (batchUploadStatus) {
                UploadStatusWithCancel.UPLOAD_FAILED -> {
                    removeOption.visibility = View.VISIBLE
                    restoreOption.visibility = View.VISIBLE

                    restoreOption.setOnClickListener { onAutoRetryClick(it) }
                    removeOption.setOnClickListener { onAutoCancelClick(it) }
                }

                UploadStatusWithCancel.UPLOAD_IN_PROGRESS, UploadStatusWithCancel.UPLOAD_PENDING -> {
                    removeOption.visibility = View.VISIBLE
                    restoreOption.visibility = View.GONE

                    removeOption.setOnClickListener { onAutoCancelStatusClick(it) }
                }

                else -> {

                }
            }
        }

    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The binding and both option views must be assigned before configureOptions runs. That
        // function touches the lateinit views and would throw if they were still uninitialized.
        binding = UploadOptionsMenuLayoutBinding.inflate(requireActivity().layoutInflater)
        dialog.setContentView(binding.root)

        // init actions
        restoreOption = binding.restoreHeader
        removeOption = binding.removeHeader

        // set descriptions
        removeOption.setAccessibleDescription(getString(R.string.header_remove))
        restoreOption.setAccessibleDescription(getString(R.string.header_restore))

        configureOptions()

        // Sizing waits for the show event so the dialog's design_bottom_sheet container exists by
        // the time it is looked up.
        dialog.setOnShowListener { expandBottomSheet(dialog, this, it) }
    }

    // callback

    private fun notifyAction(action: UploadMenuAction) {
        // close menu
        dismiss()

        // The companion vars are copied to locals because mutable properties cannot be smart-cast
        // to non-null.
        val item = pendingUploadItem
        val batch = pendingUploadBatch

        if (item != null) {
            callback!!.onUploadAction(action, item)
        } else if (batch != null) {
            callback!!.handleAutoAction(action, batch)
        }
    }
}
