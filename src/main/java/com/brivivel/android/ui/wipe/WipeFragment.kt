/*
 * Shows how much space removing offline files would free, asks the system for permission to
 * delete, and then has the presenter delete them. initViews subscribes to three presenter streams
 * before calling presenter.start. releaseInfo fills the summary and picks the button's action.
 * deleteIntentLive launches the system's permission request. loadingLive switches to a progress
 * state. The permission result comes back through onActivityResult, matched by requestCode. OK
 * starts deleteOfflineFiles, and any other result restarts the presenter, which reloads the
 * summary.
 */
package com.brivivel.android.ui.wipe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.WipeBinding
import app.di.component.FragmentInjector
import app.ui.mvvm.MvpFragment
import app.release.ReleaseContract
import app.util2.AvatarUtils
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.ReleaseInfo
import com.brivivel.android.ui.main.MainActivity

class WipeFragment : MvpFragment<ReleaseContract>() {
    override fun inject(injector: FragmentInjector?) {
        injector!!.injectWipe(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WipeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController = findNavController()
    }

    /**
     * Leaves the screen by navigating up from this destination.
     */
    fun close() {
        navController.navigateUp()
    }

    override val layoutId: Int
        get() = R.layout.wipe_fragment

    private lateinit var mainActivity: MainActivity

    /**
     * The host activity is cast to MainActivity, so this fragment can only be shown inside
     * MainActivity. initViews relies on this field, which is safe because onAttach runs before
     * onCreateView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = requireActivity() as MainActivity
    }

    override fun initViews() {
        mainActivity.showActionBar()
        mainActivity.setActionBarTitle(getString(R.string.wipe_title))
        presenter.releaseInfo.observe(viewLifecycleOwner) {
            showReleaseInfo(it)
        }
        // The result of this request arrives in onActivityResult with this fragment's requestCode.
        // No fill-in intent or flags are passed.
        presenter.deleteIntentLive.observe(viewLifecycleOwner) { intentSender ->
            startIntentSenderForResult(
                intentSender.intentSender,
                requestCode,
                null,
                0,
                0,
                0,
                null
            )
        }
        // While loading, the progress layout appears and the texts switch to the progress title
        // and first message. The second message and the button are passed as empty strings, so
        // updateViews hides them and the button cannot be pressed mid-operation.
        presenter.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.clProgress.visibility = View.VISIBLE
                updateViews(
                    R.drawable.ic_wipe,
                    getString(R.string.wipe_progress_title),
                    getString(R.string.wipe_progress_message1),
                    "",
                    ""
                )
            } else {
                binding.clProgress.visibility = View.GONE
            }
        }
        presenter.start()
    }

    /**
     * This has the same name as the onActivityResult parameter, which is why that method compares
     * against this.requestCode.
     */
    private val requestCode = 2001

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("OnActivityResult", "ActivityResuult")
        // Results for other request codes are passed to super only. A cancelled or denied request
        // calls start again, so the summary is shown once more.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i("Result", "OK")
                this.presenter.deleteOfflineFiles()
            } else {
                this.presenter.start()
            }
        }
    }

    /**
     * There are two cases. With items == 0 the screen reports nothing to free, and the button
     * simply closes it. Otherwise the title carries the size formatted by AvatarUtils, the first
     * message carries the item count, and the button confirms. Each emission replaces the button's
     * earlier click listener, so only the latest case is active.
     */
    private fun showReleaseInfo(releaseInfo: ReleaseInfo) {
        var title: String
        var message1: String
        var message2: String
        var buttonText: String
        var logo: Int
        if (releaseInfo.releaseId == 0L) {
            title = getString(R.string.wipe_no_files_title)
            message1 = getString(R.string.wipe_no_files_message1)
            message2 = getString(R.string.wipe_no_files_message2)
            buttonText = resources.getString(R.string.confirmation_free_up_space_ok_button)
            binding.btnWipe.setOnClickListener {
                close()
            }
            logo = R.drawable.ic_wipe_success
        } else {
            title = getString(
                R.string.wipe_files_title,
                AvatarUtils.formatFileSize(context, releaseInfo.releaseTimestamp)
            )
            message1 = getString(R.string.wipe_files_message1, releaseInfo.releaseId)
            message2 = getString(R.string.wipe_files_message2)
            buttonText = resources.getString(R.string.confirmation_free_up_space_confirm_button)
            binding.btnWipe.setOnClickListener {
                onWipeConfirmed()
            }
            logo = R.drawable.ic_wipe
        }
        updateViews(
            logo,
            title,
            message1,
            message2,
            buttonText
        )
    }

    /**
     * The logo and title are always set. An empty message or button string hides that element
     * instead of showing blank text.
     */
    private fun updateViews(
        logo: Int,
        title: String,
        message1: String,
        message2: String,
        button: String
    ) {
        binding.ivLogo.setImageResource(logo)
        binding.tvWipeTitle.text = title
        if (message1.isNotEmpty()) {
            binding.tvMessage1.text = message1
            binding.clMessage1.visibility = View.VISIBLE
        } else {
            binding.clMessage1.visibility = View.GONE
        }
        if (message2.isNotEmpty()) {
            binding.tvMessage2.text = message2
            binding.clMessage2.visibility = View.VISIBLE
        } else {
            binding.clMessage2.visibility = View.GONE
        }
        if (button.isNotEmpty()) {
            binding.btnWipe.text = button
            binding.btnWipe.visibility = View.VISIBLE
        } else {
            binding.btnWipe.visibility = View.GONE
        }
    }

    private fun onWipeConfirmed() {
    }

    private lateinit var binding: WipeBinding
}
