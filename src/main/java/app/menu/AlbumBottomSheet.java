package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.BaseBottomSheetMenuBinding;
import app.model2.MenuSheetModel;
import app.model2.TitledItem;

import kotlin.Unit;

/**
 * Bottom sheet menu for one item or a selection (an album, a share, the selected files): a header
 * with the model's title and icon above the model's menu options. Choosing an option hands it,
 * with the model's selected object (its last constructor value), to the listener and closes the
 * sheet. The model and listener live on the instance, so the factory must build the sheet; one
 * that the system rebuilt without them closes.
 */
public class AlbumBottomSheet extends BottomSheetDialogFragment {

    public static final Factory sheet = new Factory();

    public MenuSheetModel model;
    public MenuOptionListener listener;

    public interface MenuOptionListener<T> {
        void onMenuOptionSelected(TitledItem menuOption, T objectSelected);
    }

    public static final class Factory {
        public AlbumBottomSheet create(MenuSheetModel model, MenuOptionListener listener) {
            return newInstance(model, listener);
        }
    }

    public static AlbumBottomSheet newInstance(MenuSheetModel model, MenuOptionListener listener) {
        AlbumBottomSheet fragment = new AlbumBottomSheet();
        fragment.model = model;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt after rotation or process death, the sheet lacks the model and listener that
        // newInstance set: with nothing to show or hand the choice to, it closes.
        if (model == null) {
            dismiss();
            return null;
        }
        BaseBottomSheetMenuBinding binding = BaseBottomSheetMenuBinding.inflate(inflater, container, false);
        binding.titleText.setText(model.getTitle());
        // The icon is a drawable id, given either as the primary icon or as the first value.
        Object icon = model.getIcon() instanceof Integer ? model.getIcon() : model.getSubtitle();
        if (icon instanceof Integer) {
            binding.iconView.setImageResource((Integer) icon);
        } else {
            binding.iconView.setVisibility(View.GONE);
        }
        MenuOptionAdapter adapter = new MenuOptionAdapter(option -> {
            listener.onMenuOptionSelected((TitledItem) option, model.getAction());
            dismiss();
            return Unit.INSTANCE;
        });
        adapter.setMenuOptions(model.getMenuOptions());
        binding.optionsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.optionsList.setAdapter(adapter);
        return binding.getRoot();
    }
}
