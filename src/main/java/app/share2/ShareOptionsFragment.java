/*
 * Shows the save and share options as a bottom sheet list. The dialog is expanded fully when it is
 * shown. Its RecyclerView gets the configured save options, plus one share entry when sharing is
 * enabled. The hosting activity receives the selected option id.
 */
package app.share2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sharing.ResDrawable;
import sharing.ResId;
import sharing.ResString;
import sharing.ShareConfig;

import databinding.ShareOptionsBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/** Save Options */
public class ShareOptionsFragment extends BottomSheetDialogFragment {

  public ShareOptionsBinding binding;
  public RecyclerView list;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return createBottomSheetDialog(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding must exist before setupList, which reads its recyclerView through list.
    binding = ShareOptionsBinding.inflate(inflater, container, false);
    list = binding.recyclerView;
    setupList();
    return binding.getRoot();
  }

  private Dialog createBottomSheetDialog(Bundle savedInstanceState) {
    // The superclass creates the BottomSheetDialog; a show listener is added so the sheet can be
    // resized once its views exist.
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    dialog.setOnShowListener(dialogInterface -> expandSheet(dialogInterface));

    return dialog;
  }

  /**
   * Sets the sheet to the expanded state when it is shown, so the whole list is visible without
   * dragging it up.
   */
  public static void expandSheet(DialogInterface dialogInterface) {
    BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;

    BottomSheetBehavior.from(
            (FrameLayout) dialog.findViewById(ResId.design_bottom_sheet))
        .setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  public final void setupList() {
    List<ShareOption> saveOptions = new ArrayList<>();
    // Copied into a new list so that adding the share entry leaves the configured options
    // unchanged.
    saveOptions.addAll(ShareConfig.getInstance().getSaveOptions());

    if (ShareConfig.getInstance().isShareEnabled()) {
      ShareOption singleShare = new ShareOption();
      singleShare.setLabel(getString(ResString.save_option_share));
      // -1001 marks the share entry, and the listener receives it like any other option id.
      singleShare.setId(-1001);
      singleShare.setIcon(ContextCompat.getDrawable(getContext(), ResDrawable.ic_share));
      saveOptions.add(singleShare);
    }

    // The hosting activity must implement OptionSelectListener, or this cast throws
    // ClassCastException.
    ShareOptionsAdapter adapter =
        new ShareOptionsAdapter(saveOptions, (ShareOptionsAdapter.OptionSelectListener) getActivity());

    list.setLayoutManager(new LinearLayoutManager(getContext()));
    list.setAdapter(adapter);
  }
}
