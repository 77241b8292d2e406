/*
 * Shows screenshot files in the shared files screen and adds a select-all and move flow on top of
 * it. Whether the viewModel is in selection mode decides the toolbar title and whether the more
 * item is shown. Checking select all with nothing selected enters selection mode and selects every
 * file. The more item asks the viewModel for a move target, and onMoveComplete shows a success
 * toast.
 */
package com.brivivel.android.ui.screenshots

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import app.di.component.ActivityInjector
import app.search.screenshots.ScreenshotsPresenterContract
import app.search.screenshots.ScreenshotsView
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.files.FilesActivity

class ScreenshotsMoveActivity : FilesActivity<ScreenshotsPresenterContract>(), ScreenshotsView {

    override fun onMoveComplete() { Toast.makeText(this, R.string.move_success_file, Toast.LENGTH_LONG).show() }

    override fun setSelectAllChecked(checked: Boolean) {
        super.setSelectAllChecked(checked)
        val files = viewModel!!.items as List<OCFile>
        // This runs only when the box is being checked and nothing is selected yet, so an existing
        // selection is left as it is.
        if (files.isNotEmpty() && viewModel!!.filesSelected.isEmpty() && checked) {
            viewModel!!.enterSelectionMode(files[1])
            viewModel!!.selectAllFiles()
        }
    }

    override fun showDefaultToolbar() {
        // In selection mode the title is left unchanged.
        if (!viewModel!!.isSelectionMode) setActionBarTitle(getString(R.string.screenshots_title_move))
    }

    override fun finish() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.screenshots_menu, menu)
        // The more item is shown only in selection mode, the same condition onOptionsItemSelected
        // checks before acting on it.
        menu.findItem(R.id.action_more).isVisible = viewModel!!.isSelectionMode
        return true
    }

    override fun performDependencyInjection(activityInjector: ActivityInjector) {
        activityInjector.injectScreenshotsMoveActivity(this)
        // onAttach runs right after injection, and the later viewModel!! calls rely on this order.
        viewModel!!.onAttach(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                viewModel!!.onBack()
                true
            }
            item.itemId == R.id.action_more && viewModel!!.isSelectionMode -> {
                viewModel!!.loadMoveTarget()
                // Returning false lets the item event go on to other handlers after the move
                // target is requested.
                false
            }
            else -> false
        }
    }

}
