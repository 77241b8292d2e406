/*
 * Runs the camera scan screen and hands finished images on to cropping. The view's buttons are
 * wired to a scan surface view, which reports back through the ScannerListener callbacks
 * (progress, flash state, errors, image ready). When the view is created, the camera permission is
 * requested, and the camera starts only once it is granted. The gallery path asks for the storage
 * permission, opens the system document picker, resolves the chosen URI to a file path and stores
 * it as the host activity's original image file before showing the crop fragment. All state shared
 * with later steps lives on the host InternalScanActivity, not in this fragment.
 */
package scanner.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseScannerFragment
import com.zynksoftware.documentscanner.ui.scan.InternalScanActivity
import contract.OpenDocumentContract
import errors.ScannerError
import extensions.hide
import extensions.show
import app.scan.geometry.ImagePathResolver
import java.io.File
import java.io.FileNotFoundException
import app.permission2.PermissionBuilder
import permissionrequest.PermissionRequest
import permissionrequest.PermissionResult
import permissions.areAllGranted
import permissions.areAllShouldShowRationale
import scanbinding.ScanFragmentBinding
import scannerres.ScannerDrawables
import scannerres.ScannerStrings
import ui.ScannerListener

internal class DocumentScanFragment : BaseScannerFragment(), ScannerListener {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared so the fragment does not
     * keep the destroyed view alive.
     */
    private var _binding: ScanFragmentBinding? = null

    /**
     * Throws if read outside the view lifecycle, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding: ScanFragmentBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ScanFragmentBinding.inflate(inflater, container, false).apply { _binding = this }.root

    /**
     * Notifies the host of closing only when the host's own flag asks for it, so destroying the
     * fragment does not always trigger onClose.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (scanActivity.shouldCallOnClose) {
            scanActivity.onClose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Re-initializes the host's original image file on every resume and passes the result to the
     * surface view, so both refer to the same file object.
     */
    override fun onResume() {
        super.onResume()
        scanActivity.reInitOriginalImageFile()
        binding.scanSurfaceView.setOriginalImageFile(scanActivity.originalImageFile)
    }

    /**
     * The lifecycle owner and listener are set before the permission request because a grant calls
     * startCamera on this view, and its callbacks need this fragment as listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scanSurfaceView.setLifecycleOwner(this)
        binding.scanSurfaceView.setListener(this)
        binding.scanSurfaceView.setOriginalImageFile(scanActivity.originalImageFile)
        requestCameraPermission()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.takePhotoButton.setOnClickListener { onCaptureClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.flashButton.setOnClickListener { onFlashClick(it) }
        binding.galleryButton.setOnClickListener { onGalleryClick(it) }
        binding.autoButton.setOnClickListener { onAutoCaptureClick(it) }
    }

    fun onCaptureClick(view: View) = capture()

    fun onCloseClick(view: View) = closeScanner()

    fun onFlashClick(view: View) = toggleFlash()

    fun onGalleryClick(view: View) = requestStoragePermission()

    fun onAutoCaptureClick(view: View) = toggleAutoCapture()

    /*
       Listeners
   */

    override fun onShowProgress() {
        showProgressBar()
    }

    /**
     * The isAdded guard matters because surface view callbacks can arrive after detach, when
     * scanActivity's requireActivity would throw.
     */
    override fun onError(error: ScannerError) {
        if (isAdded) {
            scanActivity.onError(error)
        }
    }

    override fun onFlashOn() {
        binding.flashButton.setImageResource(ScannerDrawables.zdc_flash_on)
    }

    override fun hideFlashButton() {
        binding.flashButton.hide()
    }

    override fun onHideProgress() {
        hideProgressBar()
    }

    override fun showFlashButton() {
        binding.flashButton.show()
    }

    private fun closeScanner() {
        scanActivity.finish()
    }

    /**
     * Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES for picking images, and older versions
     * use READ_EXTERNAL_STORAGE.
     */
    private fun getStoragePermission() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        }

    override fun onFlashOff() {
        binding.flashButton.setImageResource(ScannerDrawables.zdc_flash_off)
    }

    /**
     * Asks for any openable image MIME type; the result comes back through imagePicker.
     */
    private fun openGallery() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }.let(imagePicker::launch)
    }

    private fun requestCameraPermission() {
        PermissionBuilder.create(this, Manifest.permission.CAMERA)
            .build().also {
                it.addListener(object : PermissionRequest.Callback {
                    override fun onResult(result: MutableList<PermissionResult>) {
                        // If every permission result is granted, the camera starts; if every
                        // result can still show a rationale, the user refused without "never ask
                        // again"; any other mix is treated as needing the settings screen.
                        if (result.areAllGranted()) {
                            startCamera()
                        } else if (result.areAllShouldShowRationale()) {
                            onError(
                                ScannerError(ScannerError.ScannerErrorType.CAMERA_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN)
                            )
                        } else {
                            onError(
                                ScannerError(
                                    ScannerError.ScannerErrorType.CAMERA_PERMISSION_REFUSED_GO_TO_SETTINGS
                                )
                            )
                        }
                        // Removing the callback after its first result keeps a later request from
                        // firing callbacks that are already attached.
                        it.removeListener(this)
                    }
                })
            }.send()
    }

    private fun startCamera() {
        binding.scanSurfaceView.startCamera()
    }

    private fun requestStoragePermission() {
        PermissionBuilder.create(this, getStoragePermission())
            .build().also {
                it.addListener(object : PermissionRequest.Callback {
                    override fun onResult(result: MutableList<PermissionResult>) {
                        // Uses the same three-way decision as the camera request, but on a grant
                        // it opens the gallery instead of starting the camera.
                        if (result.areAllGranted()) {
                            openGallery()
                        } else if (result.areAllShouldShowRationale()) {
                            onError(
                                ScannerError(
                                    ScannerError.ScannerErrorType.STORAGE_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN
                                )
                            )
                        } else {
                            onError(
                                ScannerError(
                                    ScannerError.ScannerErrorType.STORAGE_PERMISSION_REFUSED_GO_TO_SETTINGS
                                )
                            )
                        }

                        it.removeListener(this)
                    }
                })
            }.send()
    }

    /**
     * Skipped when the fragment is detached, because moving to the crop screen needs the host
     * activity.
     */
    private fun showCropFragment() {
        if (isAdded) {
            scanActivity.showImageCropFragment()
        }
    }

    /**
     * Registered in a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires. Results other than RESULT_OK, such as a cancelled picker, are
     * ignored without any error.
     */
    private val imagePicker = registerForActivityResult(OpenDocumentContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                result.data?.data?.let { uri ->
                    ImagePathResolver.resolvePath(scanActivity, uri)?.let { filePath ->
                        scanActivity.reInitOriginalImageFile()
                        // The host's file is re-initialized first and then replaced with the
                        // picked file, so the crop screen works on the gallery image, not the
                        // camera file.
                        scanActivity.originalImageFile = File(filePath)
                        showCropFragment()
                    } ?: run {
                        ScannerError.ScannerErrorType.TAKE_IMAGE_FROM_GALLERY_ERROR.let { errorType ->
                            Log.e(TAG, errorType.errorMessage())
                            onError(ScannerError(errorType))
                        }
                    }
                } ?: run {
                    ScannerError.ScannerErrorType.TAKE_IMAGE_FROM_GALLERY_ERROR.let { errorType ->
                        Log.e(TAG, errorType.errorMessage())
                        onError(ScannerError(errorType))
                    }
                }
            } catch (e: FileNotFoundException) {
                Log.e(TAG, "FileNotFoundException", e)
                onError(ScannerError(ScannerError.ScannerErrorType.TAKE_IMAGE_FROM_GALLERY_ERROR, e))
            }
        }
    }

    override fun onImageReady() {
        showCropFragment()
    }

    private fun toggleFlash() {
        binding.scanSurfaceView.switchFlashState()
    }

    private fun capture() {
        binding.scanSurfaceView.takePicture()
    }

    /**
     * Flips the view's flag and then reads it back for the label; for example, if auto-capture was
     * off it turns on and the button shows the zdc_auto string.
     */
    private fun toggleAutoCapture() {
        binding.scanSurfaceView.setAutoCaptureOn(!binding.scanSurfaceView.isAutoCaptureOn())
        if (binding.scanSurfaceView.isAutoCaptureOn()) {
            binding.autoButton.text = getString(ScannerStrings.zdc_auto)
        } else {
            binding.autoButton.text = getString(ScannerStrings.zdc_manual)
        }
    }

    /**
     * Throws if this fragment is hosted by any activity other than InternalScanActivity.
     */
    private val scanActivity: InternalScanActivity
        get() = requireActivity() as InternalScanActivity

    companion object {
        private val TAG = DocumentScanFragment::class.simpleName

        fun newInstance(): DocumentScanFragment {
            return DocumentScanFragment()
        }
    }
}
