/*
 * Shows a list of recent-activity entries, where each entry holds one or more files and is drawn
 * either as a single-file row or as a horizontal group strip. RecentAdapter keeps the row data and
 * hands each item to RecentViewHolder.bindItem, which chooses the layout from the file count and
 * binds it. Selection state is read from the presenter on each bind, so background, check icon and
 * click handlers are rebuilt every time a row is rebound. Taps and long presses go back to the
 * presenter through dispatchAction or direct calls, and the group strip's adapter reports back
 * through the RecentListener callback.
 */
package app.recentactivity.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecentRvLayoutBinding
import app.filelist2.FileListPresenterApi
import app.ui.base.ItemViewHolder
import app.ui.progress.FileIcons
import app.util3.ShareValidityUtils
import app.util3.ViewUtils
import app.util3.isEditedPhotosPath
import app.util3.isInstantUploadPath
import app.util3.isScannedPath
import app.util3.isSpecialFolderPath
import app.util3.setContentDescription as setAccessibilityDescription
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.files.model.RecentList
import com.brivivel.android.ui.search.category.model.SearchObject
import ui.files.FileDiffCallback

/**
 * Adapter rows are expected to be RecentList instances, because the holder casts each item to that
 * type when it binds.
 */
class RecentAdapter(
    var context: Context,
    var presenter: RecentPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<Any> = ArrayList()


    fun updateList(newList: List<Any>) {
        // The diff is computed before items is cleared, because FileDiffCallback is given the live
        // items list as the old contents; newList is copied so later changes to the caller's list
        // do not reach the callback.
        val diffResult = DiffUtil.calculateDiff(FileDiffCallback(items, ArrayList(newList)))
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Binds one RecentList, showing it as a single-file row when it has one file and as a group
     * strip otherwise, and handles selection for the whole entry.
     */
    class RecentViewHolder(
        presenter: FileListPresenterApi,
        binding: RecentRvLayoutBinding
    ) : ItemViewHolder(presenter, binding), RecentListener {
        private var recentList: RecentList? = null
        private val TAG: String = RecentViewHolder::class.java.simpleName
        /**
         * References the RecentList's own file list, while fileList below is a separate copy that
         * the group click handler reads.
         */
        private var ocFiles: List<OCFile> = ArrayList()
        private val fileList: ArrayList<OCFile> = ArrayList()
        private var ocFile: OCFile? = null
        private var position: Int = 0

        /**
         * Set to the holder itself on every bind and passed to RecentGroupAdapter, so group
         * callbacks such as onMoreRequested land back in this holder.
         */
        private lateinit var listener: RecentListener

        private var isGroup: Boolean = false

        private var groupAdapter: RecentGroupAdapter? = null


        /**
         * Any item that is not a RecentList makes the cast throw. With an empty file list the
         * method returns after resetting fileList, listener and position, so the views keep
         * whatever the previous binding left in them.
         */
        override fun bindItem(item: Any?, position: Int) {
            recentList = item as RecentList
            ocFiles = recentList!!.ocFiles

            fileList.clear()
            fileList.addAll(recentList!!.ocFiles)

            this.listener = this
            this.position = position

            if (ocFiles.isEmpty()) return
            if (ocFiles.size == 1) {
                showSingleOrGroup(0)
                ocFile = ocFiles[0]
                // bindSingleFile sets the default background and the open-file click handler.
                // updateSelectionUi runs later so that in selection mode it can replace both with
                // the selection versions.
                bindSingleFile()
                updateShareIcon()
                updateHiddenVisibility()
                updateBadgeVisibility()
                updateSizeVisibility()
                updateFavoriteVisibility()
                updateDateLabel()

                FileIcons.loadFileThumbnail(
                    ocFile,
                    binding.inclSingleRecent.ivFileThumbnail
                )

                // isGroup must be set before updateSelectionUi, because the checkbox, long-click
                // and selection handlers all branch on it.
                isGroup = false
                updateSelectionUi()
                // Runs after the thumbnail load so that special folders get their own icon in
                // place of the thumbnail.
                setFolderIcon(ocFile!!, binding.inclSingleRecent.ivFileThumbnail)
            } else {
                isGroup = true
                updateSelectionUi()
                // Any non-zero mode selects the group layout, so 8 shows the group container and
                // hides the single one.
                showSingleOrGroup(8)
                groupAdapter = RecentGroupAdapter(presenter, listener, position)

                binding.groupRecent.rvGroup.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = groupAdapter
                }

                val context = binding.groupRecent.tvGroupCount.context

                binding.groupRecent.tvGroupCount.text = context.getString(
                    R.string.title_recent_group, ocFiles.size
                )

                binding.groupRecent.tvGroupInfo.text = ViewUtils.formatFileInfo(ocFiles[0], context)


                val files: MutableList<OCFile> = ArrayList()
                // Up to five files are shown in full. From six files on only the first six are
                // passed, together with a count worked out from the total: 10 files gives 10 - (6
                // - 1) = 5.
                if (ocFiles.size < 6) {
                    showGroup(ocFiles, 0)
                } else {
                    for (i in 0 until 6) {
                        files.add(ocFiles[i])
                    }
                    showGroup(files, ocFiles.size - (files.size - 1))
                }

                // Called after updateSelectionUi, and it only sets a listener outside selection
                // mode, so it never replaces the select or deselect handler set in selection mode.
                bindGroupClick(position)
            }
        }

        /**
         * The dirty badge is shown only for dirty files. Favorite state plays no part here.
         */
        private fun updateFavoriteVisibility() {
            if (ocFile!!.isDirty) {
                binding.inclSingleRecent.dirtyBadge.visibility = View.VISIBLE
            } else {
                binding.inclSingleRecent.dirtyBadge.visibility = View.GONE
            }
        }

        /**
         * The size label stays visible when the file is favorite, dirty or has a positive
         * lastAccessTime, and is hidden only when none of these is true.
         */
        private fun updateSizeVisibility() {
            when {
                ocFile!!.isFavorite || ocFile!!.isDirty -> {
                    binding.inclSingleRecent.tvSize.visibility = View.VISIBLE
                }
                ocFile!!.lastAccessTime > 0 -> {
                    binding.inclSingleRecent.tvSize.visibility = View.VISIBLE
                }
                else -> {
                    binding.inclSingleRecent.tvSize.visibility = View.GONE
                }
            }
        }

        private fun updateSelectionUi() {
            updateCheckboxVisibility()
            updateLongClick()
            // Outside selection mode, a group resets only its container background, because
            // updateSelectionView is not run.
            if (presenter.isInSelectionMode()) {
                updateSelectionView()
            } else if (isGroup) {
                binding.groupRecent.container.setBackgroundResource(R.color.color_background_for_sections)
            }
        }

        /**
         * In selection mode no listener is set here, and the one from updateSelectionView stays in
         * place. Outside it, tapping the group opens options for the first file of the copied
         * fileList and passes the row position.
         */
        private fun bindGroupClick(position: Int) {
            if (!presenter.isInSelectionMode()) {
                binding.groupRecent.container.setOnClickListener {
                    ViewUtils.consumeClick(it)
                    val size = fileList.size
                    if (size > 0) presenter.onItemOptionsClick(
                        fileList[0],
                        position,
                        it
                    ) else "crash3 onGroupClickItemResolver: size:".plus(size).plus(" pos:").plus(
                        position
                    )
                }
            }
        }

        /**
         * In selection mode long presses are cleared. Otherwise a long press on a group selects
         * all its files, and on a single row it starts selection mode with that file. Returning
         * true consumes the long press.
         */
        private fun updateLongClick() {
            if (presenter.isInSelectionMode()) {
                if (isGroup) binding.groupRecent.container.setOnLongClickListener(null)
                else binding.inclSingleRecent.container.setOnLongClickListener(null)
            } else {
                if (isGroup) {
                    binding.groupRecent.container.setOnLongClickListener {
                        presenter.selectFiles(ocFiles)
                        return@setOnLongClickListener true
                    }
                } else {
                    binding.inclSingleRecent.container.setOnLongClickListener {
                        presenter.startSelectionMode(ocFile!!)
                        return@setOnLongClickListener true
                    }
                }
            }
        }

        /**
         * Non-folders and ordinary folders are left alone. A special folder gets the icon for the
         * first matching path kind, or the generic tinted folder icon if none matches.
         */
        private fun setFolderIcon(file: OCFile, imageView: ImageView) {
            if (file.isFolder) {
                val path = file.remotePath
                if (path.isSpecialFolderPath()) {
                    when {
                        path.isInstantUploadPath() -> {
                            FileIcons.loadTintedIcon(imageView, R.drawable.ic_folder_uploads)
                        }
                        path.isScannedPath() -> {
                            FileIcons.loadTintedIcon(imageView, R.drawable.ic_folder_scanner)
                        }
                        path.isEditedPhotosPath() -> {
                            FileIcons.loadTintedIcon(imageView, R.drawable.ic_folder_edit_photos)
                        }
                        else -> {
                            FileIcons.loadTintedIcon(imageView, R.drawable.ic_folder_tint)
                        }
                    }
                }
            }
        }

        // 0 shows the single file layout, any other value the group layout
        private fun showSingleOrGroup(mode: Int) {
            if (mode == 0) {
                binding.inclSingleRecent.container.visibility = View.VISIBLE
                binding.groupRecent.container.visibility = View.GONE
            } else {
                binding.inclSingleRecent.container.visibility = View.GONE
                binding.groupRecent.container.visibility = View.VISIBLE
            }
        }

        /**
         * The caller must set groupAdapter first. Only bindItem's group branch creates it, before
         * showGroup is reached.
         */
        private fun showGroup(files: List<OCFile>, pos: Int) {
            groupAdapter!!.setItems(files, false, pos)
        }

        /**
         * A request from position 5 or later swaps in the full file list with a count of 0.
         * Earlier positions are ignored.
         */
        override fun onMoreRequested(position: Int) {
            if (position >= 5) showGroup(ocFiles, 0)
        }

        private fun updateSelectionView() {
            // A group counts as selected when any of its files is selected. Tapping it then
            // deselects every file in it, so a group of three with one selected file becomes fully
            // deselected.
            if (isGroup) {
                if (presenter.isAnySelected(ocFiles)) {
                    binding.groupRecent.container.setBackgroundResource(R.drawable.background_grid_item_selected)
                    binding.groupRecent.checkIcon.setImageResource(R.drawable.ic_circle_checkmark_white)
                    binding.groupRecent.container.setOnClickListener {
                        dispatchAction(it, "REMOVE_FILE_SELECTED")
                    }
                } else {
                    binding.groupRecent.container.setBackgroundResource(R.color.color_background_for_sections)
                    binding.groupRecent.checkIcon.setImageResource(R.drawable.ic_unselected_item)
                    binding.groupRecent.container.setOnClickListener {
                        dispatchAction(it, "ADD_FILE_SELECTED")
                    }
                }
            } else {
                if (presenter.isSelected(ocFile!!)) {
                    binding.inclSingleRecent.container.setBackgroundResource(R.drawable.background_grid_item_selected)
                    binding.inclSingleRecent.checkbox.setImageResource(R.drawable.ic_circle_checkmark_white)
                    binding.inclSingleRecent.container.setOnClickListener {
                        dispatchAction(it, "REMOVE_FILE_SELECTED")
                    }
                } else {
                    binding.inclSingleRecent.container.setBackgroundResource(R.color.color_background_for_sections)
                    binding.inclSingleRecent.checkbox.setImageResource(R.drawable.ic_unselected_item)
                    binding.inclSingleRecent.container.setOnClickListener {
                        dispatchAction(it, "ADD_FILE_SELECTED")
                    }
                }
            }
        }

        /**
         * The selection checkmark and the options button are shown in turn: one is visible while
         * the other is gone, depending on selection mode.
         */
        private fun updateCheckboxVisibility() {
            if (isGroup) {
                if (presenter.isInSelectionMode()) {
                    binding.groupRecent.checkIcon.visibility = View.VISIBLE
                    binding.inclSingleRecent.btnOptions.visibility = View.GONE
                } else {
                    binding.groupRecent.checkIcon.visibility = View.GONE
                    binding.inclSingleRecent.btnOptions.visibility = View.VISIBLE
                }
            } else if (presenter.isInSelectionMode()) {
                binding.inclSingleRecent.checkbox.visibility = View.VISIBLE
                binding.inclSingleRecent.btnOptions.visibility = View.GONE
            } else {
                binding.inclSingleRecent.checkbox.visibility = View.GONE
                binding.inclSingleRecent.btnOptions.visibility = View.VISIBLE
            }
        }

        /**
         * Actions are matched by string, and any unknown string does nothing after the click is
         * consumed. Group select and deselect loop over every file in the entry and pass the same
         * row position for each one.
         */
        private fun dispatchAction(v: View, action: String) {
            ViewUtils.consumeClick(v)
            when (action) {
                "ITEM_CLICK" -> presenter.openFileWithSearch(
                    ocFile,
                    SearchObject(SearchObject.Category.RECENT)
                )
                "DOTS_CLICK" -> presenter.showFileOptions(ocFile)
                "REMOVE_FILE_SELECTED" -> {
                    if (isGroup) {
                        for (f in ocFiles) presenter.deselectFile(f, position)
                    } else presenter.deselectFile(ocFile!!, position)
                }
                "ADD_FILE_SELECTED" -> {
                    if (isGroup) {
                        for (f in ocFiles) presenter.selectFile(f, position)
                    } else presenter.selectFile(ocFile!!, position)
                }
            }
        }

        /**
         * The available icon follows the file's isAvailable flag.
         */
        private fun updateShareIcon() {
            if (ocFile!!.isAvailable) {
                binding.inclSingleRecent.availableIcon.visibility = View.VISIBLE
            } else {
                binding.inclSingleRecent.availableIcon.visibility = View.GONE
            }
        }

        /**
         * Names that start with a dot get the hidden-file icon.
         */
        private fun updateHiddenVisibility() {
            if (ocFile!!.name.startsWith(".")) {
                binding.inclSingleRecent.hiddenIcon.visibility = View.VISIBLE
            } else {
                binding.inclSingleRecent.hiddenIcon.visibility = View.GONE
            }
        }

        /**
         * Sets ocFile again from the first file, so this method does not rely on the caller having
         * set it.
         */
        private fun bindSingleFile() {
            ocFile = ocFiles[0]
            binding.inclSingleRecent.tvFileInfo.text = ViewUtils.formatFileInfo(
                ocFile!!,
                binding.inclSingleRecent.tvFileInfo.context
            )
            binding.inclSingleRecent.container.setBackgroundResource(
                R.color.color_background_for_sections
            )

            binding.inclSingleRecent.tvFileName.text = ocFile!!.name

            binding.inclSingleRecent.container.setOnClickListener {
                dispatchAction(it, "ITEM_CLICK")
            }

            binding.inclSingleRecent.btnOptions.setOnClickListener {
                dispatchAction(it, "DOTS_CLICK")
            }

            // The row position is added to the label in brackets, so position 3 reads as the
            // options label followed by "[3]", which tells rows apart.
            binding.inclSingleRecent.btnOptions.setAccessibilityDescription(
                binding.inclSingleRecent.btnOptions.context.getString(R.string.btnOptions) + "[" + position + "]"
            )

            binding.inclSingleRecent.checkbox.setAccessibilityDescription(
                binding.inclSingleRecent.checkbox.context.getString(R.string.btnCheckBox) + "[" + position + "]"
            )


        }

        /**
         * No expiry icon is shown unless lastAccessTime is positive. The icon is tinted red when
         * daysBetween returns 2 or less, and warm grey otherwise. mutate() keeps the tint from
         * reaching other drawables that share the same resource state.
         */
        private fun updateDateLabel() {
            if (ocFile!!.lastAccessTime > 0) {
                binding.inclSingleRecent.ivExpiry.visibility = View.VISIBLE
                val today = System.currentTimeMillis()
                if (ShareValidityUtils.daysBetween(today, ocFile!!.lastAccessTime) <= 2) {
                    DrawableCompat.setTint(
                        binding.inclSingleRecent.ivExpiry.drawable.mutate(),
                        ContextCompat.getColor(
                            presenter.getContext(),
                            R.color.red_claro
                        )
                    )
                } else {
                    DrawableCompat.setTint(
                        binding.inclSingleRecent.ivExpiry.drawable.mutate(),
                        ContextCompat.getColor(presenter.getContext(), R.color.warm_grey)
                    )
                }
            } else {
                binding.inclSingleRecent.ivExpiry.visibility = View.GONE
            }
        }

        /**
         * The preview badge follows the file's hasPreview flag.
         */
        private fun updateBadgeVisibility() {
            if (ocFile!!.hasPreview) {
                binding.inclSingleRecent.previewBadge.visibility = View.VISIBLE
            } else {
                binding.inclSingleRecent.previewBadge.visibility = View.GONE
            }
        }

    }

    /**
     * viewType is ignored, so every row is inflated as a RecentViewHolder from the same binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = RecentRvLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentViewHolder(presenter, binding)
    }

    /**
     * Holders are expected to be ItemViewHolder, because onCreateViewHolder only ever creates that
     * kind, and the item at the same index is passed with its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        holder.bindItem(items[position], position)
    }
}
