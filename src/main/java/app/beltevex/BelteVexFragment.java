/*
 * Bottom-sheet screen that lists files chosen in the system picker and lets the user upload them
 * to a public link through the presenter, or cancel. The presenter's file list drives which of the
 * empty view, the list and the OK/Cancel buttons is shown. Its two boolean streams enable the OK
 * button and the toolbar upload icon. The link and parent path arrive as arguments written by
 * Companion.newInstance and are passed to the presenter when the views are built. Picker results
 * come back through onActivityResult and go to the presenter as an Intent.
 */
package app.beltevex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbelor.android.R;
import com.selbelor.android.api.model.response.publicsharelink.PublicShareInfo;
import com.brivivel.android.ui.externalnavigation.BottomSheetPrileNix;
import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;
import com.brivivel.android.ui.externalnavigation.upload.ExternalPublicFilesAdapter;

import app.binding.ExternalNavigationFragmentBinding;
import app.di.component.FragmentInjector;
import app.ui.mvvm.MvpFragment;
import app.util2.PermissionHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BelteVexFragment extends MvpFragment<UploadFilesContract> implements UploadFilesView, BottomSheetPrileNix.BackPressListener {

    /**
     * Passed to startActivityForResult in openFilePicker; onActivityResult ignores results
     * carrying any other code.
     */
    public static int requestCode = 1007;

    public static final Companion companion = new Companion();

    /**
     * These three keys are written by Companion.newInstance and read back in initViews; changing
     * one must keep both sides in step.
     */
    public static String publicExternalLinkKey = "ARG_PUBLIC_EXTERNAL_LINK";
    public static String publicShareInfoKey = "ARG_PUBLIC_SHARE_INFO";
    public static String parentPathKey = "ARG_PARENT_PATH";

    public ExternalNavigationFragmentBinding binding;
    public ExternalPublicFilesAdapter adapter;
    /**
     * Assigned only by newInstance and not stored in the arguments. The toolbar back button and
     * handleBackPress both skip a null callback.
     */
    public Callback callback;

    @Override
    public int getLayoutId() {
        return R.layout.upload_files_external_navigation_fragment;
    }

    @Override
    public void attachView(@Nullable FragmentInjector injector) {
        // The injector must be non-null, and injection has to run before getPresenter() is used,
        // here and in initViews.
        Objects.requireNonNull(injector).injectLinkFragment(this);
        getPresenter().onAttach(this);

    }

    public interface Callback {
        void onBack();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, which dereferences it throughout.
        binding = ExternalNavigationFragmentBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.navToolbar.tvPrileNixToolbarText.setText(getStringFromResourceId(R.string.bottomsheet_upload_files_title));
        binding.navToolbar.ivPrileNixToolbarUpload.setVisibility(View.VISIBLE);
        binding.navToolbar.getRoot().findViewById(R.id.tvPrileNixToolbarUpload).setVisibility(View.VISIBLE);

        binding.navToolbar.ivPrileNixToolbarUpload.setOnClickListener(v -> openFilePicker());

        binding.moveButtons.btnCommonCancel.setOnClickListener(v -> {
            getPresenter().cancelUpload();
        });

        binding.moveButtons.btnCommonOk.setOnClickListener(v -> {
            getPresenter().startUpload();
        });

        binding.navToolbar.ivPrileNixToolbarBack.setOnClickListener(view -> {
            if (callback != null) {
                callback.onBack();
            }
        });

        binding.emptyList.clEmptyLayout.setOnClickListener(v -> openFilePicker());

        // An empty list shows the clickable empty layout, which also opens the picker, and hides
        // both the list and the buttons. A non-empty list does the reverse, and in both cases the
        // adapter receives the list. The adapter is assigned by setupRecyclerView further down
        // this method.
        getPresenter().getFilesToUpload().observe(getViewLifecycleOwner(), uploadFiles -> {
            if (uploadFiles.isEmpty()) {
                binding.emptyList.clEmptyLayout.setVisibility(View.VISIBLE);
                binding.filesView.setVisibility(View.GONE);
                binding.moveButtons.lyCommonButtons.setVisibility(View.GONE);
            } else {
                binding.emptyList.clEmptyLayout.setVisibility(View.GONE);
                binding.filesView.setVisibility(View.VISIBLE);
                binding.moveButtons.lyCommonButtons.setVisibility(View.VISIBLE);
            }
            adapter.updateFiles(uploadFiles);
        });

        // The presenter switches OK on once files load and off while an upload runs, so it cannot
        // be pressed twice.
        getPresenter().getOkEnabled().observe(getViewLifecycleOwner(), okEnabled -> binding.moveButtons.btnCommonOk.setEnabled(okEnabled));

        getPresenter().getUploadEnabled().observe(getViewLifecycleOwner(), uploadEnabled -> binding.navToolbar.ivPrileNixToolbarUpload.setEnabled(uploadEnabled));

        setupRecyclerView();
        setupEmptyView();

        // A link must be present in the arguments, or requireNonNull throws. A missing parent path
        // becomes "".
        Bundle args = getArguments();
        if (args != null) {
            PublicExternalLink link = args.getParcelable(publicExternalLinkKey);
            PublicShareInfo shareInfo = args.getParcelable(publicShareInfoKey);
            String parentPath = args.getString(parentPathKey, "");
            getPresenter().setLinkAndParentPath(Objects.requireNonNull(link), parentPath);
        }


    }

    @Override
    public void onActivityResult(int requestCodeReceived, int resultCode, Intent data) {
        // A cancelled picker (any result other than RESULT_OK) leaves the current list untouched.
        if (requestCodeReceived == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                getPresenter().loadFilesFromIntent(data);
            }
        }
    }

    @Override
    public void handleBackPress() {
        if (callback != null) {
            callback.onBack();
        }
    }

    public final void openFilePicker() {

        // Before Android 10, without storage permission the picker is not opened. Permission is
        // only requested, so the user has to tap again once it is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !PermissionHelper.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestStoragePermissions(requireActivity());
        } else {
            // The chooser accepts any MIME type but only openable content, and allows multiple
            // selection. A multiple pick comes back as ClipData, which loadFilesFromIntent handles
            // alongside a single data Uri.
            Intent action = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            action.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(action, getString(R.string.upload_chooser_title)), requestCode);
        }
    }


    /**
     * The shared empty layout is reused with its headline hidden, an upload-specific hint and
     * icon, and its tint cleared so the drawable keeps its own colours.
     */
    public final void setupEmptyView() {
        TextView emptyListHeadline = binding.emptyList.tvEmptyListHeadline;
        emptyListHeadline.setVisibility(View.GONE);
        binding.emptyList.tvEmptyListHint.setText(R.string.upload_public_hint);
        binding.emptyList.ivEmptyListIcon.setImageResource(R.drawable.ic_uploading);
        ImageView icon = binding.emptyList.ivEmptyListIcon;
        icon.setImageTintList(null);
    }

    public final void setupRecyclerView() {
        adapter = new ExternalPublicFilesAdapter();

        binding.filesView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.filesView.setAdapter(adapter);
    }

    /**
     * Gives callers the argument keys and a factory that fills the arguments and the callback
     * before the fragment is shown.
     */
    public static final class Companion {

        @NonNull
        public final String getParentPathKey() {
            return parentPathKey;
        }

        @NonNull
        public final String getPublicExternalLinkKey() {
            return publicExternalLinkKey;
        }

        @NonNull
        public final String getPublicShareInfoKey() {
            return publicShareInfoKey;
        }

        public Companion() {
        }

        @NonNull
        public final BelteVexFragment newInstance(@NonNull BelteVexFragment.Callback belteVexFragmentCallback, PublicExternalLink publicExternalLink, PublicShareInfo publicShareInfo, String parentPath) {
            Intrinsics.checkNotNullParameter(belteVexFragmentCallback, "belteVexFragmentCallback");
            Intrinsics.checkNotNullParameter(publicExternalLink, "publicExternalLink");
            Intrinsics.checkNotNullParameter(publicShareInfo, "publicShareInfo");
            Intrinsics.checkNotNullParameter(parentPath, "parentPath");
            BelteVexFragment belteVexFragment = new BelteVexFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(BelteVexFragment.companion.getPublicExternalLinkKey(), publicExternalLink);
            bundle.putString(BelteVexFragment.companion.getParentPathKey(), parentPath);
            bundle.putParcelable(BelteVexFragment.companion.getPublicShareInfoKey(), publicShareInfo);
            belteVexFragment.setArguments(bundle);
            belteVexFragment.callback = belteVexFragmentCallback;
            return belteVexFragment;
        }
    }

}
