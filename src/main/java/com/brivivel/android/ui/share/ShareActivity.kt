/*
 * Hosts the share flow for one file. onCreate reads the file from the intent extras, sets up the
 * toolbar and starts a navigation graph with that file as its argument. binding must be set before
 * setupToolbar uses it, and fileToShare must be set before the toolbar title and the graph bundle
 * are built. The viewModel is attached during injection.
 */
package com.brivivel.android.ui.share

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.ShareActivityBinding as ActivityShareBinding
import app.di.component.ActivityInjector
import g.l.a.k.addpeople.AddPeopleContract
import app.ui.mvvm.BottomSheetView
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.base.mvvm.BaseActivity

class ShareActivity : BaseActivity<AddPeopleContract>() , BottomSheetView {

    lateinit var binding: ActivityShareBinding
    private lateinit var navController: NavController
    private var fileToShare: OCFile? = null

    override fun getLayoutId(): Int = R.layout.activity_share

    private fun setupToolbar() {
        setSupportActionBar(binding.includeToolbarShare.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            fileToShare?.let {
                setTitle(it.fileName)
            }
            binding.includeToolbarShare.toolbar.setNavigationOnClickListener {
                // finish runs only when navController.navigateUp() returns false.
                if (!navController.navigateUp())
                    finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))

        // The extras must exist. If the key is missing, fileToShare stays null, no title is set
        // and the graph gets a null file.
        fileToShare = intent.extras!!.getParcelable("oc_file_to_share")
        setupToolbar()
        // The cast fails if nav_host_fragment is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        val bundle = Bundle().apply {
            // The graph receives the file under "ocFile", not under the intent's key.
            putParcelable("ocFile", fileToShare)
        }

        navController.setGraph(R.xml.share_navigation, bundle)
    }

    override fun performDependencyInjection(activityInjector: ActivityInjector) {
        activityInjector.injectShareActivity(this)
        getViewModel()!!.onAttach(this)
    }

}
