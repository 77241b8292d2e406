/*
 * Shows a file's type, size, modification date and folder path, plus the people it is shared with,
 * inside the details activity. The file comes from the presenter, or else from the fragment
 * arguments set by newInstance. onCreateView asks the presenter to load it, and the presenter
 * calls back showFileDetails to fill the text views and refreshShareList to attach the persons
 * list. The persons adapter is built once and reused, and remove or edit actions from that list do
 * nothing.
 */
package app.details.filedetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.mvvm.MvpFragment
import app.binding.FileDetailsBinding
import app.di.component.FragmentInjector
import app.sharing.model.ShareInfo
import app.util2.AvatarUtils
import com.selbelor.android.R
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.details.DetailsActivity
import com.brivivel.android.ui.share.addpeople.personsdetail.PersonDetailAdapter

class FileDetailsFragment : MvpFragment<UserShareContract>(), ShareView, PersonDetailAdapter.PersonDetailActions {

    private var personsAdapter: PersonDetailAdapter? = null
    private lateinit var binding: FileDetailsBinding
    private lateinit var ocFile: OCFile

    override fun showFileDetails() = bindFileInfo()

    /**
     * The injector runs first so that presenter is set before it is attached to this view.
     */
    override fun injectDependencies(injector: FragmentInjector) {
        injector.injectFileDetailsFragment(this)
        presenter.onAttach(this)
    }

    fun loadFileDetails() = presenter.loadOcFile(ocFile)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val id = (requireActivity() as DetailsActivity)
    }

    /**
     * ocFile must be set here, before onCreateView passes it to the presenter through
     * loadFileDetails; the arguments key matches the one newInstance writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //Retrieve file to be displayed
        ocFile = presenter.file ?: requireArguments().getParcelable<OCFile>("KEY_DETAILS")!!
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is inflated before loadFileDetails so that any callback into bindFileInfo or
        // setupPersonsList finds it ready.
        binding = FileDetailsBinding.inflate(inflater, container, false)
        loadFileDetails()
        return binding.root
    }

    /**
     * Every value is read from the presenter's file rather than from ocFile, and each is formatted
     * through AvatarUtils before it is shown.
     */
    fun bindFileInfo() {
        val folderPath = presenter!!.parentFolderName.getDisplayPath()

        binding.fileType.text = AvatarUtils.fileTypeLabel(presenter!!.file.mimeType)
        binding.fileSize.text = AvatarUtils.formatFileSize(baseActivity, presenter!!.file.updateTimestamp)
        binding.modifiedDate.text = AvatarUtils.formatModifiedDate(presenter!!.file.modificationTimestamp)
        binding.path.text = AvatarUtils.displayPath(folderPath)
    }

    // The root folder is shown under the app's name
    fun String.getDisplayPath() = when (this) {
        "/" -> getString(R.string.app_name)
        else -> this
    }

    /**
     * The first call builds the adapter from the presenter's shareUsers and stores it, so later
     * calls hand back that same instance; each list refresh gives it the current rows.
     */
    fun getPersonsAdapter() = personsAdapter ?: presenter!!.run {
        PersonDetailAdapter(null, buildShareItems(shareUsers), true).also {
            personsAdapter = it
        }
    }

    fun setupPersonsList() {
        binding.persons.apply {
            setHasFixedSize(true)
            adapter = getPersonsAdapter()
        }
    }

    /**
     * Each refresh attaches the cached adapter from getPersonsAdapter and hands it the presenter's
     * current share rows (the server's answer comes after the phone's rows).
     */
    override fun refreshShareList() {
        setupPersonsList()
        getPersonsAdapter().replaceItems(presenter!!.run { buildShareItems(shareUsers) })
    }

    companion object FACTORY {
        // The file goes under KEY_DETAILS, the key onCreate reads as its fallback.
        fun newInstance(ocFile: OCFile): FileDetailsFragment = FileDetailsFragment().apply {
            arguments = Bundle().apply { putParcelable("KEY_DETAILS", ocFile) }
        }
    }

    /**
     * List actions are accepted but ignored, so the persons list here is read-only.
     */
    override fun onRemovePerson(personDetailModel: ShareInfo, position: Int) {
        //DO NOTHING
    }

    override fun onEditPerson(personDetailModel: ShareInfo) {
        //DO NOTHING
    }

    override val layoutId: Int get() = R.layout.fragment_file_details
}
