/*
 * Shows a file's details, namely type, size, modification date and parent folder, together with
 * the list of people it is shared with and, for location files, a map pinned at the file's
 * location. The file comes from the view model if it is already injected, otherwise from the
 * KEY_DETAILS argument. onCreateView starts loading it and observes sharesLiveData, and the
 * presenter reports back through onFileLoaded, showShares and showLocation. For location mime
 * types, onViewCreated prepares the osmdroid directory and the pin drawable before asking for the
 * location, because showLocation needs the pin. MapTouchListener swallows map gestures, and m1
 * recentres the map on the stored location.
 */
package app.details

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base2.BaseListFragment
import app.binding.FileDetailsBinding
import app.injection.FragmentInjector
import app.persons.PersonDetailModel
import app.util3.MimeUtils
import app.util3.ViewUtils
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.details.DetailsActivity
import com.brivivel.android.ui.share.personsdetail.PersonsDetailAdapter
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import java.io.File

class MapDetailsFragment : BaseListFragment<FileDetailsBinding, FileDetailsPresenter>(), FileDetailsView,
    mm.a_2, PersonsDetailAdapter.OnPersonClickListener {

    private lateinit var activity: DetailsActivity
    private lateinit var file: OCFile
    /**
     * Request code sent with the permission request; it is the only one this fragment uses.
     */
    private val permissionRequestCode = 1
    /**
     * Created lazily by getPersonsAdapter, so the recycler and the shares observer share one
     * instance.
     */
    private var personsAdapter: PersonsDetailAdapter? = null

    private lateinit var pinDrawable: Drawable
    /**
     * Set by showLocation and used by m1 to recentre the map; it stays null until then.
     */
    private var location: GeoPoint? = null

    companion object {
        /**
         * Stores the file under KEY_DETAILS, the key onCreate reads when the view model has no
         * file yet.
         */
        fun newInstance(ocFile: OCFile): MapDetailsFragment {
            val fragment = MapDetailsFragment()
            val bundle = Bundle().apply {
                putParcelable("KEY_DETAILS", ocFile)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun injectDependencies(injector: FragmentInjector?) {
        // The injector must be non-null; attachView follows injection so the presenter can call
        // back here.
        injector!!.injectDetailsFragmentAlt(this)
        viewModel.attachView(this)
    }

    override fun createBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FileDetailsBinding {
        return FileDetailsBinding.inflate(inflater!!, container, attachToRoot)
    }

    override fun showShares() {
        setupRecycler()
    }

    override fun C(event: mm.b_2?): Boolean {
        return false
    }


    override fun onPersonClick(person: PersonDetailModel?, position: Int) {

    }


    /**
     * Called from onFileLoaded, so viewModel.ocFile and parentFolderName are ready by then.
     */
    private fun bindDetails() {
        with(binding.tvDetailsFileType) {
            text = ViewUtils.mimeTypeLabel(viewModel.ocFile.mimeType)
        }
        with(binding.tvDetailsFileSize) {
            text = ViewUtils.formatFileSize(baseActivity, viewModel.ocFile.lastUsed)
        }
        with(binding.tvDetailsModifiedDate) {
            text = ViewUtils.formatDate(viewModel.ocFile.modifiedTime)
        }
        with(binding.tvDetailsPath) {
            text = ViewUtils.formatPath(displayName(viewModel.parentFolderName))
        }
    }

    /**
     * The root folder "/" is shown as the app name, so "/" becomes app_name while "Photos" passes
     * through unchanged.
     */
    private fun displayName(name: String): String {
        var n = name
        if ("/" == n) {
            n = getString(R.string.app_name)
        }
        return n
    }

    override fun onFileLoaded() {
        bindDetails()
    }

    private fun getPersonsAdapter(): PersonsDetailAdapter {
        if (personsAdapter == null) {
            personsAdapter = PersonsDetailAdapter(null, ArrayList(), true)
        }
        return personsAdapter!!
    }


    /**
     * Only permissions not yet granted are requested. With WRITE_EXTERNAL_STORAGE already granted
     * the list stays empty and no dialog appears.
     */
    private fun requestPermissions(permissions: Array<String>) {
        val needsRequest = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    viewModel.context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                needsRequest.add(permission)
            }
        }
        if (needsRequest.size > 0) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                needsRequest.toTypedArray<String>(),
                permissionRequestCode
            )
        }
    }

    private fun setupRecycler() {
        binding.rvDetailsPersons.setHasFixedSize(true)
        binding.rvDetailsPersons.adapter = (getPersonsAdapter())
    }

    fun observeViewModel() {
        // Loading starts before the observer is registered, and LiveData still delivers the latest
        // shares value once observed; each update replaces the adapter's items.
        viewModel.loadFile(file)
        viewModel.sharesLiveData.observe(viewLifecycleOwner) { personDetails ->
            getPersonsAdapter().replaceItems(personDetails )
        }
    }

    private fun createOsmdroidCache(ctx: ContextWrapper) {
        // On API 30 and above, an osmdroid directory is created under the app's private files dir
        // and handed to lm.a_2.a().j; older versions skip this step.
        if (Build.VERSION.SDK_INT >= 30) {
            val file = File(ctx.filesDir, "osmdroid")
            file.mkdirs()
            lm.a_2.a().j(file)
        }
    }

    override fun showLocation(location: GeoPoint?) {
        // Stored so m1 can recentre the map later.
        this.location = location
        binding.mapDetails.visibility = View.VISIBLE
        binding.mapDetails.setTileSource(qm.f_2.a)
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // Zoom is bounded between 3 and 18, and pinch zoom is turned off.
        binding.mapDetails.minZoomLevel = 3.0
        binding.mapDetails.maxZoomLevel = 18.0
        binding.mapDetails.setMultiTouchControls(false)
        binding.mapDetails.m(this)
        binding.mapDetails.overlayManager.add(MapTouchListener())
        val mapController: hm.b_2 = binding.mapDetails.controller
        mapController.f(17.0)
        val marker = vm.c_2(binding.mapDetails)

        // pinDrawable is lateinit and is set in onViewCreated, which must run before this method
        // or the access throws.
        marker.K(pinDrawable)
        marker.N(location)

        marker.I(0.5f, 1.0f)
        binding.mapDetails.overlays.add(marker)
        val myLocationOverlay = vm.a_2(viewModel.context)
        binding.mapDetails.overlays.add(myLocationOverlay)
        marker.A(file.fileName)
        mapController.e(location)
    }


    override fun m1(event: mm.c_2?): Boolean {
        // keep the map centered on the file location
        val mapController: hm.b_2 = binding.mapDetails.controller
        // Nothing happens until showLocation has stored a location.
        location?.let {
            mapController.e(it)
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a DetailsActivity; any other activity makes this cast throw.
        activity = requireActivity() as DetailsActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The file is chosen before super.onCreate. The argument path requires KEY_DETAILS to hold
        // an OCFile, otherwise !! or the cast throws.
        file = if (viewModel != null) {
            viewModel.ocFile
        } else {
            requireArguments().getParcelable<Parcelable>("KEY_DETAILS")!! as OCFile
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs after the base class returns and starts loading the file before onViewCreated.
        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only location files prepare the map cache and pin and ask for a location.
        if (MimeUtils.isLocationMimeType(viewModel.ocFile.mimeType)) {
            createOsmdroidCache(ContextWrapper(context))
            viewModel.openFileInFolder()
            pinDrawable = ContextCompat.getDrawable(viewModel.context, R.drawable.ic_pin_red)!!
            viewModel.loadLocation()
        }

    }


    /**
     * Both overrides return true unconditionally, and showLocation adds one instance as a map
     * overlay.
     */
    internal class MapTouchListener : vm.d_2() {
        override fun g(event: MotionEvent?, mapView: MapView?): Boolean {
            return true
        }

        override fun j(
            event1: MotionEvent?,
            event2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
            mapView: MapView?
        ): Boolean {
            // consume the gesture so the map does not react to it
            return true
        }
    }
}
