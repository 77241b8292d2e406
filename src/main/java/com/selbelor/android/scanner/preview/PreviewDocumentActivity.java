/*
 * Hosts the scanned-page preview screen. It builds its view model through the scanner's own Dagger
 * component, shows the pages in a horizontal strip with touch gestures, and shows the current page
 * large. Filter, save, add and close taps go to the view model, which calls back through
 * PreviewDocumentView to load a page, refresh the strip, show the empty state or open export.
 * Adding a page or exporting starts another activity and finishes this one, so any later preview
 * starts afresh from the view model's stored pages.
 */
package com.selbelor.android.scanner.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selbelor.android.scanner.R;
import com.selbelor.android.scanner.custom.helper.SimpleItemTouchHelperCallback;
import com.selbelor.android.scanner.di.DaggerScannerActivityComponent;
import com.selbelor.android.scanner.di.ScannerActivityModule;
import com.selbelor.android.scanner.export.ExportDocumentActivity;
import com.selbelor.android.scanner.preview.adapter.DocumentAdapter;
import com.selbelor.android.scanner.scan.ScanDocumentActivity;
import com.selbelor.android.scanner.utils.ScannerUtils;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.files.preview.ImageEditState;
import app.di.component.ActivityInjector;
import app.preview.loader.GlideHelper;

import java.util.List;

public class PreviewDocumentActivity
		extends BaseActivity<PreviewDocumentViewModelInterface> implements PreviewDocumentView {

	@BindView(R.id.tvToolbarTitle)
	public TextView tvToolbarTitle;
	@BindView(R.id.tvToolbarApply)
	public TextView tvToolbarApply;
	@BindView(R.id.ivPreview)
	public ImageView ivPreview;
	@BindView(R.id.ivOriginalSelected)
	public View ivOriginalSelected;
	@BindView(R.id.ivGreySelected)
	public View ivGreySelected;
	@BindView(R.id.ivBlackWhiteSelected)
	public View ivBlackWhiteSelected;
	@BindView(R.id.rvDocuments)
	public RecyclerView rvDocuments;

	private DocumentAdapter documentAdapter;
	private ItemTouchHelper mItemTouchHelper;

	@Override
	public int getLayoutId() {
		return R.layout.activity_preview_document;
	}

	/**
	 * Installs the dynamic-feature split into this activity so the scanner module's layouts and
	 * strings resolve; it must follow super.attachBaseContext.
	 */
	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		SplitCompat.installActivity(this);
	}

	/**
	 * Left empty because injection happens in initViewModel through the scanner component, not
	 * through the ActivityInjector passed here.
	 */
	@Override
	public void performDependencyInjection(ActivityInjector activityInjector) {
	}

	public void initViewModel() {
		DaggerScannerActivityComponent.builder()
				.applicationComponent(((com.brivivel.android.MainApp) getApplication()).getApplicationComponent())
				.scannerActivityModule(new ScannerActivityModule(this))
				.build()
				.inject(this);
		getViewModel().onAttach(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate. start runs last, after setUp, because start at
		// once pushes pages to the view through loadDocument and updateDocuments, and both use
		// documentAdapter.
		initViewModel();
		super.onCreate(savedInstanceState);

		updateToolbarTitle();
		setUp();

		getViewModel().start();
	}

	private void updateToolbarTitle() {
		tvToolbarTitle.setText(R.string.preview_document_toolbar_title);
		tvToolbarApply.setText(getString(R.string.action_apply_toolbar));
	}

	/**
	 * The adapter gets the view model so taps on strip items can reach it. The touch-helper
	 * callback wraps the same adapter, so gestures on the strip act on its items.
	 */
	private void setUp() {
		rvDocuments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		documentAdapter = new DocumentAdapter(getViewModel());
		rvDocuments.setAdapter(documentAdapter);
		ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(documentAdapter);
		mItemTouchHelper = new ItemTouchHelper(callback);
		mItemTouchHelper.attachToRecyclerView(rvDocuments);
	}

	@OnClick(R.id.tvToolbarApply)
	public void saveDocuments() {
		getViewModel().saveDocuments();
	}

	@OnClick(R.id.btnAddDocument)
	public void addDocument() {
		// Opens the scan screen and closes this one rather than stacking a second preview.
		Intent i = new Intent(this, ScanDocumentActivity.class);
		startActivity(i);
		finish();
	}

	@OnClick(R.id.ivToolbarClose)
	public void closeScanner() {
		finish();
	}

	@OnClick(R.id.btnBlackWhite)
	public void blackWhiteTransform() {
		getViewModel().setFilterToDocument(ImageEditState.ImageFilter.BLACKWHITE);
	}

	@OnClick(R.id.btnGrey)
	public void greyTransform() {
		getViewModel().setFilterToDocument(ImageEditState.ImageFilter.GREY);
	}

	@OnClick(R.id.btnOriginal)
	public void loadOriginalDocument() {
		getViewModel().setFilterToDocument(ImageEditState.ImageFilter.ORIGINAL);
	}

	@Override
	public void loadDocument(ImageEditState editState) {
		// The memory cache is skipped so each call reloads the image, and the transformation built
		// from the edit state is applied again. A page whose uri has not changed still redraws
		// with its new rotation or filter.
		GlideHelper
				.glideWith(this)
				.load(editState.getUri())
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
				.skipMemoryCache(true)
				.transform(ScannerUtils.getTransformation(editState))
				.into(ivPreview);
		// Exactly one of the three markers is left visible, matching the page's filter.
		switch (editState.getFilter()) {
			case ORIGINAL:
				ivOriginalSelected.setVisibility(View.VISIBLE);
				ivGreySelected.setVisibility(View.GONE);
				ivBlackWhiteSelected.setVisibility(View.GONE);
				break;
			case GREY:
				ivOriginalSelected.setVisibility(View.GONE);
				ivGreySelected.setVisibility(View.VISIBLE);
				ivBlackWhiteSelected.setVisibility(View.GONE);
				break;
			case BLACKWHITE:
				ivOriginalSelected.setVisibility(View.GONE);
				ivGreySelected.setVisibility(View.GONE);
				ivBlackWhiteSelected.setVisibility(View.VISIBLE);
				break;
		}
		// The strip item is updated too, so its thumbnail matches the large preview.
		documentAdapter.updateDocument(editState);
	}

	@Override
	public void updateDocuments(List<ImageEditState> documentList) {
		documentAdapter.updateDocuments(documentList);
	}

	@Override
	public void setEmptyDocument() {
		// Hides Apply so an empty set cannot be saved, and shows the failure image where a page
		// would be.
		tvToolbarApply.setVisibility(View.GONE);
		GlideHelper
				.glideWith(this)
				.load(com.selbelor.android.R.drawable.image_fail)
				.into(ivPreview);
	}

	@Override
	public void showApplyButton() {
		tvToolbarApply.setVisibility(View.VISIBLE);
	}

	@Override
	public void showExportDocument() {
		// Finishing here means back from export does not return to the preview.
		Intent i = new Intent(this, ExportDocumentActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public String getStringFromResourceId(int resourceId, Object... formatArgs) {
		return getString(resourceId, formatArgs);
	}
}
