/*
 * Binds a section header row and, in selection mode, lets a tap on it select or clear every item
 * of that section. bindItem turns the header type into its localized title, and every later
 * decision compares that title, ignoring case, with the folders, uploads and multi-share resource
 * strings. bindHeader shows or hides the select-all icon and its tap listener, then
 * handleHeaderFolders tells the presenter which section's select-all state applies and picks the
 * checked or unchecked image.
 */
package app.ui.base

import android.view.View
import app.binding.FilesHeaderLayoutBinding
import app.filelist2.FileListPresenterApi
import com.selbelor.android.R
import com.brivivel.android.utils.FilesAdapterUtils

class HeaderHolder(presenter: FileListPresenterApi?, binding: FilesHeaderLayoutBinding?) : ItemViewHolder<FilesHeaderLayoutBinding>(presenter!!, binding!!) {

  private fun handleHeaderFolders(header: String) {
    // Titles matching none of the three strings leave the icon and listener as bindHeader set
    // them.
    if (header.equals(presenter.context.resources.getString(R.string.categories_folders), true)) {
      updateFoldersCheck()
    } else if (header.equals(presenter.context.resources.getString(R.string.actionbar_upload_files), true)) {
      updateUploadCheck()
    } else if (header.equals(presenter.context.resources.getString(R.string.title_multi_shares), true)) {
      (binding as FilesHeaderLayoutBinding).selectAllIcon.visibility = View.GONE
      (binding as FilesHeaderLayoutBinding).containerLayout.setOnClickListener(null)
    }
  }

  private fun updateUploadCheck() {
    // false marks the files section; updateFoldersCheck passes true for folders.
    presenter.updateSelectAllState(false)
    if (presenter.areAllFilesSelected()) {
      (binding as FilesHeaderLayoutBinding).selectAllIcon.setImageResource(R.drawable.ic_circle_checkmark_white)
    } else {
      (binding as FilesHeaderLayoutBinding).selectAllIcon.setImageResource(R.drawable.ic_unselected_item)
    }
  }

  private fun updateFoldersCheck() {
    presenter.updateSelectAllState(true)
    if (presenter.isAllFoldersSelected()) {
      (binding as FilesHeaderLayoutBinding).selectAllIcon.setImageResource(R.drawable.ic_circle_checkmark_white)
    } else {
      (binding as FilesHeaderLayoutBinding).selectAllIcon.setImageResource(R.drawable.ic_unselected_item)
    }
  }

  private fun bindHeader(header: String) {
    // Select-all is offered only in selection mode and never on the recent-files header.
    if (presenter.isInSelectionMode() && !header.equals((binding as FilesHeaderLayoutBinding).containerLayout.context.resources.getString(R.string.files_activity_recent_files), true)) {
      (binding as FilesHeaderLayoutBinding).selectAllIcon.visibility = View.VISIBLE
      (binding as FilesHeaderLayoutBinding).containerLayout.setOnClickListener { view -> onHeaderClick(header, view) }
      handleHeaderFolders(header)
    } else {
      (binding as FilesHeaderLayoutBinding).selectAllIcon.visibility = View.GONE
      (binding as FilesHeaderLayoutBinding).containerLayout.setOnClickListener(null)
      // Runs even when the icon is hidden, so its image and the presenter's section state stay
      // current.
      handleHeaderFolders(header)
    }
  }

  private fun onHeaderClick(header: String, view: View) {
    performHeaderAction(header)
  }

  /**
   * Toggles: a fully selected section is cleared, otherwise all of it is selected; the multi-share
   * header does nothing here.
   */
  private fun performHeaderAction(header: String) {
    if (header.equals(presenter.context.resources.getString(R.string.categories_folders), true)) {
      if (presenter.isAllFoldersSelected()) {
        presenter.deselectFolders()
      } else {
        presenter.selectAllFolders()
      }
    } else if (header.equals(presenter.context.resources.getString(R.string.actionbar_upload_files), true)) {
      if (presenter.areAllFilesSelected()) {
        presenter.deselectFiles()
      } else {
        presenter.selectAllFiles()
      }
    }
  }

  override fun bindItem(item: Any?, position: Int) {
    val tab = item as FilesAdapterUtils.HeaderType
    val headerS: String

    // Any type other than FOLDERS or MULTISHARES gets the upload-files title.
    if (tab == FilesAdapterUtils.HeaderType.FOLDERS) {
      headerS = (binding as FilesHeaderLayoutBinding).filesHeader.context.getString(R.string.categories_folders)
    } else if (tab == FilesAdapterUtils.HeaderType.MULTISHARES) {
      headerS = (binding as FilesHeaderLayoutBinding).filesHeader.context.getString(R.string.title_multi_shares)
    } else {
      headerS = (binding as FilesHeaderLayoutBinding).filesHeader.context.getString(R.string.actionbar_upload_files)
    }

    // The title is computed before the text is set, so the listener and icon match the same string
    // shown.
    bindHeader(headerS)
    (binding as FilesHeaderLayoutBinding).filesHeader.text = headerS
  }
}
