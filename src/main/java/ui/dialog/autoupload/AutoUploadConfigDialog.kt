/*
 * Shows a dialog in which the user turns on automatic upload of photos and/or videos, with
 * Wi-Fi-only and charging-only limits. The user's name, avatar and email come from the fragment
 * arguments, and the result goes to the host activity through Listener. Agree is enabled only
 * while photos or videos is switched on; when both are off, the limit switches are unchecked,
 * locked and dimmed. The dialog cannot be cancelled, so it closes only through the listener's
 * handling. It also stores a tracing object handed in through the tracing interface.
 */
package ui.dialog.autoupload

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.DialogConfigCameraUploadsBinding
import app.util2.AvatarUtils.loadAvatar
import app.util3.setContentDescription
import com.selbelor.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class AutoUploadConfigDialog : DialogFragment(), TraceFieldInterface {

    /**
     * Taken from the host activity in onAttach; all button handlers call it, so the host activity
     * has to implement Listener.
     */
    private lateinit var mListener: Listener

    private var binding: DialogConfigCameraUploadsBinding? = null

    /**
     * Holds the trace given by the instrumentation through _nr_setTrace.
     */
    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = activity as Listener
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    /**
     * requireArguments throws if the dialog was created without arguments, so callers must supply
     * the bundle keys defined in the companion object.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogConfigCameraUploadsBinding.inflate(layoutInflater)

        // Populate views
        binding!!.tvUserName.text = requireArguments().getString(BUNDLE_FIELD_USER_NAME)
        // The limit switches start clickable; updateToggleState runs only when photos or videos is
        // clicked, so until then the layout alone decides the Agree and switch states.
        binding!!.swEnableJustWifi.isClickable = true
        binding!!.swEnableJustCharging.isClickable = true
        loadAvatar(
            requireContext(),
            requireArguments().getString(BUNDLE_FIELD_USER_AVATAR_BASE_URI),
            requireArguments().getString(BUNDLE_FIELD_USER_ID),
            requireArguments().getString(BUNDLE_FIELD_USER_NAME),
            resources.getDimension(R.dimen.nav_drawer_header_avatar_radius),
            binding!!.ivUserPicture
        )
        // An empty default means a missing email and an empty one are treated the same way: the
        // email line is hidden.
        val userEmail = requireArguments().getString(BUNDLE_FIELD_USER_EMAIL, "")
        when (userEmail.length == 0) {
            true -> binding!!.tvMoreOptionsEmail.visibility = View.GONE
            false -> binding!!.tvMoreOptionsEmail.text =
                requireArguments().getString(BUNDLE_FIELD_USER_EMAIL)

        }

        binding!!.tvDataWithCarrier.setOnClickListener { v ->
            handleDataInfoClick(
                v
            )
        }
        binding!!.btnCancel.setOnClickListener { v -> handleCancelClick(v) }
        binding!!.btnAgree.setOnClickListener { v -> handleAgreeClick(v) }
        binding!!.swEnableAutoUploadPhotos.setOnClickListener { v ->
            handlePhotosToggle(
                v
            )
        }
        binding!!.swEnableAutoUploadVideos.setOnClickListener { v ->
            handleVideosToggle(
                v
            )
        }

        //Accessibility
        setContentDescription(binding!!.swEnableAutoUploadPhotos, getString(R.string.swEnableAutoUploadPhotos))
        setContentDescription(binding!!.swEnableAutoUploadVideos, getString(R.string.swEnableAutoUploadVideos))

        setContentDescription(binding!!.swEnableJustWifi, getString(R.string.swEnableJustWifi))
        setContentDescription(binding!!.swEnableJustCharging, getString(R.string.swEnableJustCharging))

        setContentDescription(binding!!.tvDataWithCarrier, getString(R.string.tvDataWithClaro))
        setContentDescription(binding!!.btnCancel, getString(R.string.btnCancel))
        setContentDescription(binding!!.btnAgree, getString(R.string.btnAgree))

        val builder = MaterialAlertDialogBuilder(
            requireActivity(),
            R.style.materialAlertDialogRounded
        )
        builder.setView(binding!!.root)
        builder.setCancelable(false)
        // The DialogFragment's own isCancelable is set as well as the builder flag, because the
        // fragment controls cancellation of the dialog it manages.
        isCancelable = false
        val dialog = builder.create()

        // Make dialog match_parent width
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        return dialog
    }

    // Handlers //

    private fun handleDataInfoClick(view: View) {
        mListener.onDataInfoClick(dialog!!)
    }

    private fun handleCancelClick(view: View) {
        mListener.onCancel(dialog!!)
    }

    /**
     * useMobiles is the inverse of the Wi-Fi-only switch; Wi-Fi-only checked sends useMobiles =
     * false.
     */
    private fun handleAgreeClick(view: View) {
        mListener.onConfirm(
            dialog!!,
            binding!!.swEnableAutoUploadPhotos.isChecked,
            binding!!.swEnableAutoUploadVideos.isChecked,
            !binding!!.swEnableJustWifi.isChecked,
            binding!!.swEnableJustCharging.isChecked,
        )
    }

    private fun handlePhotosToggle(view: View) {
        updateToggleState()
    }

    private fun handleVideosToggle(view: View) {
        updateToggleState()
    }

    // Update actions state
    private fun updateToggleState() {
        binding!!.btnAgree.isEnabled =
            binding!!.swEnableAutoUploadPhotos.isChecked || binding!!.swEnableAutoUploadVideos.isChecked

        // Reset actions
        if (!binding!!.btnAgree.isEnabled) {
            binding!!.swEnableJustWifi.isChecked = false
            binding!!.swEnableJustCharging.isChecked = false
        }

        binding!!.swEnableJustWifi.isClickable = binding!!.btnAgree.isEnabled
        binding!!.swEnableJustWifi.alpha = if (binding!!.swEnableJustWifi.isClickable) 1f else 0.5f

        binding!!.swEnableJustCharging.isClickable = binding!!.btnAgree.isEnabled
        binding!!.swEnableJustCharging.alpha =
            if (binding!!.swEnableJustCharging.isClickable) 1f else 0.5f
    }

    /**
     * All handlers dereference binding with !!, so none of them may run after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Each callback gets the dialog so the host can dismiss it itself.
     */
    interface Listener {
        fun onCancel(dialog: Dialog)
        fun onDataInfoClick(dialog: Dialog)
        fun onConfirm(
            dialog: Dialog,
            photos: Boolean,
            videos: Boolean,
            useMobiles: Boolean,
            onlyCharging: Boolean
        )
    }

    /**
     * Argument bundle keys read in onCreateDialog.
     */
    companion object {
        const val BUNDLE_FIELD_USER_NAME = "name"
        const val BUNDLE_FIELD_USER_AVATAR_BASE_URI = "baseUri"
        const val BUNDLE_FIELD_USER_ID = "userId"
        const val BUNDLE_FIELD_USER_EMAIL = "email"
    }
}
