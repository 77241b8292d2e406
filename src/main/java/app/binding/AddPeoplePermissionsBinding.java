/*
 * Binds fragment_add_people_permissions. The layout has four ConstraintLayout sections, four
 * SwitchMaterial toggles and four subtext views for create, edit, erase and share again. It also
 * has three includes: dialog buttons, a link-validity block and a password section. inflate
 * creates the layout and passes it to bind, which resolves sixteen ids in order and wraps each
 * include in its own binding type as soon as it is found. The object is built only when every
 * lookup succeeds; otherwise bind throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AddPeoplePermissionsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clCanCreate;

  public final ConstraintLayout clCanEdit;

  public final ConstraintLayout clCanErase;

  public final ConstraintLayout clCanShareAgain;

  public final DialogButtonsBinding includeCancelSaveButtons;

  public final ExpiredLinkBinding includeLinkValidity;

  public final PasswordShareSectionBinding includePasswordEditPermissions;

  public final SwitchMaterial swPeoplePermissionsCanCreate;

  public final SwitchMaterial swPeoplePermissionsCanEdit;

  public final SwitchMaterial swPeoplePermissionsCanErase;

  public final SwitchMaterial swPeoplePermissionsCanShareAgain;

  public final TextView tvCanCreateSubtext;

  public final TextView tvCanEditSubtext;

  public final TextView tvCanEraseSubtext;

  public final TextView tvCanShareAgainSubtext;

  /**
   * Performs no checks of its own. bind is the path that guarantees every argument is non-null.
   */
  public AddPeoplePermissionsBinding(ConstraintLayout rootView, ConstraintLayout clCanCreate,
      ConstraintLayout clCanEdit, ConstraintLayout clCanErase, ConstraintLayout clCanShareAgain,
      DialogButtonsBinding includeCancelSaveButtons,
      ExpiredLinkBinding includeLinkValidityAddPeople,
      PasswordShareSectionBinding includePasswordEditPermissions,
      SwitchMaterial swPeoplePermissionsCanCreate, SwitchMaterial swPeoplePermissionsCanEdit,
      SwitchMaterial swPeoplePermissionsCanErase, SwitchMaterial swPeoplePermissionsCanShareAgain,
      TextView tvCanCreateSubtext, TextView tvCanEditSubtext, TextView tvCanEraseSubtext,
      TextView tvCanShareAgainSubtext) {
    this.rootView = rootView;
    this.clCanCreate = clCanCreate;
    this.clCanEdit = clCanEdit;
    this.clCanErase = clCanErase;
    this.clCanShareAgain = clCanShareAgain;
    this.includeCancelSaveButtons = includeCancelSaveButtons;
    this.includeLinkValidity = includeLinkValidityAddPeople;
    this.includePasswordEditPermissions = includePasswordEditPermissions;
    this.swPeoplePermissionsCanCreate = swPeoplePermissionsCanCreate;
    this.swPeoplePermissionsCanEdit = swPeoplePermissionsCanEdit;
    this.swPeoplePermissionsCanErase = swPeoplePermissionsCanErase;
    this.swPeoplePermissionsCanShareAgain = swPeoplePermissionsCanShareAgain;
    this.tvCanCreateSubtext = tvCanCreateSubtext;
    this.tvCanEditSubtext = tvCanEditSubtext;
    this.tvCanEraseSubtext = tvCanEraseSubtext;
    this.tvCanShareAgainSubtext = tvCanShareAgainSubtext;
  }

  /**
   * Returns the ConstraintLayout that bind cast, which is the view passed to bind or produced by
   * inflate.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout parameters. With attachToParent
   * true, parent must be non-null for addView.
   */
  public static AddPeoplePermissionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_people_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: sections, includes, switches, then subtexts. A layout missing both
   * clCanErase and swPeoplePermissionsCanEdit therefore reports clCanErase.
   */
  public static AddPeoplePermissionsBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clCanCreate;
      ConstraintLayout clCanCreate = rootView.findViewById(id);
      if (clCanCreate == null) {
        break missingId;
      }

      id = R.id.clCanEdit;
      ConstraintLayout clCanEdit = rootView.findViewById(id);
      if (clCanEdit == null) {
        break missingId;
      }

      id = R.id.clCanErase;
      ConstraintLayout clCanErase = rootView.findViewById(id);
      if (clCanErase == null) {
        break missingId;
      }

      id = R.id.clCanShareAgain;
      ConstraintLayout clCanShareAgain = rootView.findViewById(id);
      if (clCanShareAgain == null) {
        break missingId;
      }

      // From here until the switches, each found view is an include's root and is handed at once
      // to its binding's bind. The plain View is not kept.
      id = R.id.includeCancelSaveButtons;
      View includeCancelSaveButtons = rootView.findViewById(id);
      if (includeCancelSaveButtons == null) {
        break missingId;
      }
      DialogButtonsBinding binding_includeCancelSaveButtons = DialogButtonsBinding.bind(includeCancelSaveButtons);

      id = R.id.includeLinkValidityAddPeople;
      View includeLinkValidityAddPeople = rootView.findViewById(id);
      if (includeLinkValidityAddPeople == null) {
        break missingId;
      }
      // Nested wraps happen in sequence. If this bind throws, includePasswordEditPermissions and
      // every later id are never looked up.
      ExpiredLinkBinding binding_includeLinkValidityAddPeople = ExpiredLinkBinding.bind(includeLinkValidityAddPeople);

      id = R.id.includePasswordEditPermissions;
      View includePasswordEditPermissions = rootView.findViewById(id);
      if (includePasswordEditPermissions == null) {
        break missingId;
      }
      PasswordShareSectionBinding binding_includePasswordEditPermissions = PasswordShareSectionBinding.bind(includePasswordEditPermissions);

      // The assignment casts whatever view holds this id to SwitchMaterial. A view of another
      // class here raises ClassCastException, not the missing-view message.
      id = R.id.swPeoplePermissionsCanCreate;
      SwitchMaterial swPeoplePermissionsCanCreate = rootView.findViewById(id);
      if (swPeoplePermissionsCanCreate == null) {
        break missingId;
      }

      id = R.id.swPeoplePermissionsCanEdit;
      SwitchMaterial swPeoplePermissionsCanEdit = rootView.findViewById(id);
      if (swPeoplePermissionsCanEdit == null) {
        break missingId;
      }

      id = R.id.swPeoplePermissionsCanErase;
      SwitchMaterial swPeoplePermissionsCanErase = rootView.findViewById(id);
      if (swPeoplePermissionsCanErase == null) {
        break missingId;
      }

      id = R.id.swPeoplePermissionsCanShareAgain;
      SwitchMaterial swPeoplePermissionsCanShareAgain = rootView.findViewById(id);
      if (swPeoplePermissionsCanShareAgain == null) {
        break missingId;
      }

      // Subtext views are checked last. If any one is missing, bind still throws, even though
      // every switch above was found.
      id = R.id.tvCanCreateSubtext;
      TextView tvCanCreateSubtext = rootView.findViewById(id);
      if (tvCanCreateSubtext == null) {
        break missingId;
      }

      id = R.id.tvCanEditSubtext;
      TextView tvCanEditSubtext = rootView.findViewById(id);
      if (tvCanEditSubtext == null) {
        break missingId;
      }

      id = R.id.tvCanEraseSubtext;
      TextView tvCanEraseSubtext = rootView.findViewById(id);
      if (tvCanEraseSubtext == null) {
        break missingId;
      }

      id = R.id.tvCanShareAgainSubtext;
      TextView tvCanShareAgainSubtext = rootView.findViewById(id);
      if (tvCanShareAgainSubtext == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all sixteen ids and the three nested bindings
      // have succeeded.
      return new AddPeoplePermissionsBinding((ConstraintLayout) rootView, clCanCreate, clCanEdit,
          clCanErase, clCanShareAgain, binding_includeCancelSaveButtons,
          binding_includeLinkValidityAddPeople, binding_includePasswordEditPermissions,
          swPeoplePermissionsCanCreate, swPeoplePermissionsCanEdit, swPeoplePermissionsCanErase,
          swPeoplePermissionsCanShareAgain, tvCanCreateSubtext, tvCanEditSubtext,
          tvCanEraseSubtext, tvCanShareAgainSubtext);
    }
    // id still holds the last attempted lookup, for example R.id.tvCanEraseSubtext if that was the
    // first one missing. getResourceName renders it as "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
