package app.ui.mvvm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.di.component.DaggerFragmentComponent
import app.di.component.FragmentInjector
import app.di.factory.FragmentViewModelProvider
import app.search.model.SyncEntry
import butterknife.ButterKnife
import butterknife.Unbinder
import com.brivivel.android.MainApp
import com.brivivel.android.data.db.room.model.OCFile
import com.brivivel.android.ui.base.mvvm.BaseActivity
import subscription.AccountPlan

/**
 * Base of the line-A screens shown as fragments. On attach it builds the fragment component and
 * hands it to the injection hook the subclass overrides (inject, injectDependencies,
 * injectComponent, attachView or performDependencyInjection), which puts the view model into
 * viewModel. A subclass gives its view either from its own onCreateView or by a layout id
 * (layoutId, layoutResId, getLayoutResourceId or getListLayoutId; views bound by ButterKnife); its
 * set-up hook (initViews, setupViews, initView or initializeFragment) runs once the view exists.
 * The view callbacks the view model makes go on to the host BaseActivity.
 */
abstract class MvpFragment<VM : Any> : Fragment(), BottomSheetView {

    /** Written by ViewModelInjector.injectViewModel (a lateinit property's field is public to Java). */
    lateinit var viewModel: VM

    /** The host, set in onAttach. */
    lateinit var baseActivity: BaseActivity<*>

    @JvmField
    var unbinder: Unbinder? = null

    val presenter: VM
        get() = viewModel

    open val layoutId: Int
        get() = 0

    open val layoutResId: Int
        get() = 0

    open fun getLayoutResourceId(): Int = 0

    open fun getListLayoutId(): Int = 0

    /** Reads the fragment's arguments into its views: the fragments that have it call it once they are inflated. */
    open fun readArguments() {}

    fun createViewComponent(): FragmentInjector =
        DaggerFragmentComponent.builder()
            .provider((requireContext().applicationContext as MainApp).appInjector)
            .appModule(FragmentViewModelProvider(this))
            .build()

    open fun inject(injector: FragmentInjector?) {}

    open fun injectDependencies(injector: FragmentInjector) {}

    open fun injectComponent(injector: FragmentInjector?) {}

    open fun attachView(injector: FragmentInjector?) {}

    open fun performDependencyInjection(injector: FragmentInjector) {}

    open fun attachPresenter(injector: FragmentInjector?) {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun initView() {}

    open fun initializeFragment() {}

    /** Set-up hook some screens write; runs after the other set-up hooks. */
    open fun onViewReady() {}

    /** Touching the view outside a text field hides the keyboard. */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    fun onViewReady(view: View?) {
        view?.setOnTouchListener { touched, _ ->
            hideKeyboard(touched)
            false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*>) {
            baseActivity = context
        }
        val injector = createViewComponent()
        inject(injector)
        injectDependencies(injector)
        injectComponent(injector)
        attachView(injector)
        performDependencyInjection(injector)
        attachPresenter(injector)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /** Set when the view came from the layout id; a subclass that makes its own view runs its set-up hook itself. */
    private var viewFromLayoutId = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val id = listOf(layoutId, layoutResId, getLayoutResourceId(), getListLayoutId()).firstOrNull { it != 0 }
            ?: return super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(id, container, false)
        unbinder = ButterKnife.bind(this, view)
        viewFromLayoutId = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewFromLayoutId) return
        initViews()
        setupViews()
        initView()
        initializeFragment()
        onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }

    open fun hideKeyboard() {
        val focus = activity?.currentFocus
        if (focus != null) {
            baseActivity.hideKeyboard(focus)
        }
    }

    fun hideKeyboard(view: View) {
        baseActivity.hideKeyboard(view)
    }

    override fun getStringFromResourceId(id: Int): String = getString(id)

    override fun goToSplash() {
        baseActivity.goToSplash()
    }

    override fun hideLoading() {
        baseActivity.hideLoading()
    }

    override fun showSetAsWallpaperChooser(ocFile: OCFile) {
        baseActivity.showSetAsWallpaperChooser(ocFile)
    }

    override fun showSendChooser(ocFile: OCFile) {
        baseActivity.showSendChooser(ocFile)
    }

    override fun onError(error: String) {
        activity?.runOnUiThread { Toast.makeText(activity, error, Toast.LENGTH_LONG).show() }
    }

    override fun hideLoadingContent() {}

    override fun removeShortcuts() {
        baseActivity.removeShortcuts()
    }

    override fun showTimeToCancel(timeToCancel: String) {
        baseActivity.showTimeToCancel(timeToCancel)
    }

    override fun showResolveConflictsFilesDialog(ocFileIds: List<Long>, applyToAllConflicts: Boolean, parentFolder: OCFile) {
        baseActivity.showResolveConflictsFilesDialog(ocFileIds, applyToAllConflicts, parentFolder)
    }

    override fun showReadOnly() {
        baseActivity.showReadOnly()
    }

    override fun onError(exception: Exception) {
        baseActivity.onError(exception)
    }

    override fun showExternalLink(syncEntry: SyncEntry) {
        baseActivity.showExternalLink(syncEntry)
    }

    override fun showUpgradePlan() {
        baseActivity.showUpgradePlan()
    }

    override fun showVerifyTelmex(message: String, phone: String, domicile: Boolean) {
        baseActivity.showVerifyTelmex(message, phone, domicile)
    }

    override fun showVerifyClaroPay(message: String) {
        baseActivity.showVerifyClaroPay(message)
    }

    override fun startIntentForRichDocument(parentFolder: OCFile) {
        baseActivity.startIntentForRichDocument(parentFolder)
    }

    override fun showDetailsActivity(file: OCFile) {
        baseActivity.showDetailsActivity(file)
    }

    override fun showEditImage(file: OCFile) {
        baseActivity.showEditImage(file)
    }

    override fun showLoadingContent() {}

    override fun onError(stringId: Int) {
        onError(getString(stringId))
    }

    override fun showOpenWithChooser(file: OCFile) {
        baseActivity.showOpenWithChooser(file)
    }

    override fun showLoading(stringId: Int) {
        baseActivity.showLoading(stringId)
    }

    override fun showLoading(message: String) {
        baseActivity.showLoading(message)
    }

    override fun showLoading() {
        baseActivity.showLoading()
    }

    override fun showClaroPaySnackbar(accountPlan: AccountPlan) {
        baseActivity.showClaroPaySnackbar(accountPlan)
    }
}
