/*
 * Binds fragment_add_people. Fields hold a chips input, a comments field, a permissions button, an
 * included pair of dialog buttons, a RecyclerView and two text views. inflate produces the layout
 * and calls bind, which checks eleven ids in order and wraps the included buttons in
 * DialogButtonsBinding before building the object. The first id that cannot be found ends bind
 * with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.example.chiplibrary.ChipsInput;

public final class AddPeopleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChipsInput chipsInputAddPeople;

  public final EditText etAddPeopleComments;

  public final ImageButton ibAddPeopleEditPermissions;

  public final DialogButtonsBinding includeCancelAddButtons;

  public final RecyclerView rvAddPeopleAccess;

  public final TextView tvAddPeopleErrorMessage;

  public final TextView tvShareHint;

  public AddPeopleBinding(ConstraintLayout rootView, ChipsInput chipsInputAddPeople,
      ConstraintLayout clRootAddPeople, EditText etAddPeopleComments,
      ImageButton ibAddPeopleEditPermissions, DialogButtonsBinding includeCancelAddButtons,
      RecyclerView rvAddPeopleAccess, ScrollView scrollView2, TextView textView22,
      TextView tvAddPeopleErrorMessage, TextView tvShareHint, View view11) {
    this.rootView = rootView;
    this.chipsInputAddPeople = chipsInputAddPeople;
    this.etAddPeopleComments = etAddPeopleComments;
    this.ibAddPeopleEditPermissions = ibAddPeopleEditPermissions;
    this.includeCancelAddButtons = includeCancelAddButtons;
    this.rvAddPeopleAccess = rvAddPeopleAccess;
    this.tvAddPeopleErrorMessage = tvAddPeopleErrorMessage;
    this.tvShareHint = tvShareHint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true and a null parent, the call fails at addView. With false, attaching
   * is left to the caller.
   */
  public static AddPeopleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eleven ids are mandatory. Renaming or dropping any of them in the layout, even
   * clRootAddPeople, scrollView2, textView22 or view11, makes every bind call throw.
   */
  public static AddPeopleBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chipsInputAddPeople;
      // findViewById's generic result is assigned straight to ChipsInput. A view of a different
      // class under this id therefore raises ClassCastException rather than the missing-view
      // message.
      ChipsInput chipsInputAddPeople = rootView.findViewById(id);
      if (chipsInputAddPeople == null) {
        break missingId;
      }

      id = R.id.clRootAddPeople;
      ConstraintLayout clRootAddPeople = rootView.findViewById(id);
      if (clRootAddPeople == null) {
        break missingId;
      }

      id = R.id.etAddPeopleComments;
      EditText etAddPeopleComments = rootView.findViewById(id);
      if (etAddPeopleComments == null) {
        break missingId;
      }

      id = R.id.ibAddPeopleEditPermissions;
      ImageButton ibAddPeopleEditPermissions = rootView.findViewById(id);
      if (ibAddPeopleEditPermissions == null) {
        break missingId;
      }

      id = R.id.includeCancelAddButtons;
      View includeCancelAddButtons = rootView.findViewById(id);
      if (includeCancelAddButtons == null) {
        break missingId;
      }
      // The wrapper is created as soon as the include is found, before rvAddPeopleAccess is
      // checked. The field stores the wrapper, not the raw view.
      DialogButtonsBinding binding_includeCancelAddButtons = DialogButtonsBinding.bind(includeCancelAddButtons);

      id = R.id.rvAddPeopleAccess;
      RecyclerView rvAddPeopleAccess = rootView.findViewById(id);
      if (rvAddPeopleAccess == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.tvAddPeopleErrorMessage;
      TextView tvAddPeopleErrorMessage = rootView.findViewById(id);
      if (tvAddPeopleErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvShareHint;
      TextView tvShareHint = rootView.findViewById(id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout fails only once all eleven
      // lookups have passed.
      return new AddPeopleBinding((ConstraintLayout) rootView, chipsInputAddPeople, clRootAddPeople,
          etAddPeopleComments, ibAddPeopleEditPermissions, binding_includeCancelAddButtons,
          rvAddPeopleAccess, scrollView2, textView22, tvAddPeopleErrorMessage, tvShareHint,
          view11);
    }
    // id holds whichever lookup broke out. With tvShareHint absent, for example, the message names
    // tvShareHint in its "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
