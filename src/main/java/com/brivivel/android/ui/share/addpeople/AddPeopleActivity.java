/*
 * Hosts the add-people sharing flow, swapping AddPeopleFragment, PersonsDetailFragment and
 * EditPermissionsFragment in one container. The view model talks back through the AddPeopleView
 * methods, which find the live fragment by its simple class name tag and forward the call, doing
 * nothing if that fragment is not attached. A back-stack listener keeps the toolbar title matched
 * to the visible fragment. onCreate loads the file to share, sets up the toolbar and listener, and
 * adds the first fragment only on a fresh start.
 */
package com.brivivel.android.ui.share.addpeople;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.share.addpeople.addpeoplefragment.AddPeopleFragment;
import com.brivivel.android.ui.share.addpeople.editpermissionsfragment.EditPermissionsFragment;
import com.brivivel.android.ui.share.addpeople.personsdetail.PersonsDetailFragment;

import app.di.component.ActivityInjector;
import app.sharing.AddPeopleFragmentContract;
import app.sharing.AddPeopleView;
import app.fragment.util.FragmentUtils;
import app.fragment.util.TransactionMode;

import java.util.List;

public class AddPeopleActivity extends BaseActivity<AddPeopleFragmentContract> implements AddPeopleView,
        AddPeopleFragment.Listener {

    @BindView(R.id.flAddPeopleFragmentContainer)
    public FrameLayout flFragmentContainer;
    @BindView(R.id.toolbarShare)
    public Toolbar toolbarShare;

    private void updateTitleForCurrentFragment() {
        // Runs on every back-stack change, so popping back to AddPeopleFragment restores its
        // title.
        updateTitleForFragment(FragmentUtils.findVisibleFragment(getSupportFragmentManager()));
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void showWarning(String warning) {
        // Lookups by tag only work because fragments are added with their simple class name as
        // tag.
        AddPeopleFragment addFrag =
                (AddPeopleFragment) FragmentUtils.getFragmentByTag(getSupportFragmentManager(), AddPeopleFragment.class.getSimpleName());

        if (addFrag != null) {
            addFrag.showWarning(warning);
        }
    }

    @Override
    public void showEditPermissions() {
        setEditPermissionsTitle();
    }

    public final void setEditPermissionsTitle() {
        setToolbarTitle(getResources().getString(R.string.edit_permissions));
    }

    /**
     * REPLACE swaps fragments without a back-stack entry; REPLACE_STACK swaps and records the
     * step; any other mode adds the fragment on top of the current one and records it. Recorded
     * steps are what onBackPressed pops.
     */
    public final void replaceFragment(Fragment fragment, TransactionMode mode, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        switch (mode) {
            case REPLACE:
                transaction.replace(R.id.flAddPeopleFragmentContainer, fragment, tag);
                break;
            case REPLACE_STACK:
                transaction.replace(R.id.flAddPeopleFragmentContainer, fragment, tag);
                transaction.addToBackStack(tag);
                break;
            default:
                transaction.add(R.id.flAddPeopleFragmentContainer, fragment, tag);
                transaction.addToBackStack(tag);
                break;
        }
        transaction.commit();
    }

    public final void setAddPersonsTitle() {
        setToolbarTitle(getResources().getString(R.string.add_persons));
    }

    @Override
    public void hideProgress() {
        EditPermissionsFragment editPermissionsFragment =
                (EditPermissionsFragment) FragmentUtils.getFragmentByTag(getSupportFragmentManager(), EditPermissionsFragment.class.getSimpleName());
        if (editPermissionsFragment != null) {
            editPermissionsFragment.hideProgress();
        }
    }

    public final void setupBackStackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateTitleForCurrentFragment);
    }

    // Keeps the toolbar title in line with the fragment currently shown
    public final void updateTitleForFragment(Fragment fragment) {
        // A null fragment or any other fragment type leaves the current title unchanged.
        if (fragment != null) {
            if (fragment instanceof AddPeopleFragment || fragment instanceof PersonsDetailFragment) {
                setToolbarTitle(getResources().getString(R.string.add_persons));
            } else if (fragment instanceof EditPermissionsFragment) {
                setToolbarTitle(getResources().getString(R.string.edit_permissions));
            }
        }
    }

    public final void setToolbarTitle(String title) {
        // Skips silently when no action bar is installed yet, i.e. before setupToolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().A(title);
        }
    }

    public void setupToolbar() {
        // The navigation button goes through onBackPressed, so it pops fragments before closing
        // the activity.
        setSupportActionBar(toolbarShare);
        if (getSupportActionBar() != null) {
            getSupportActionBar().x(true);
            getSupportActionBar().u(true);
            getSupportActionBar().v(true);
            getSupportActionBar().A(getResources().getString(R.string.add_persons));

            toolbarShare.setNavigationOnClickListener(this::onToolbarNavigationClick);
        }
    }

    @Override
    public void showAddPersonsTitle() {
        setAddPersonsTitle();
    }

    @Override
    public void showEmptyState() {
        AddPeopleFragment addPeopleFragment =
                (AddPeopleFragment) FragmentUtils.getFragmentByTag(getSupportFragmentManager(), AddPeopleFragment.class.getSimpleName());
        if (addPeopleFragment != null) {
            addPeopleFragment.showEmptyState();
        }
    }

    @Override
    public void showUserNames(List<String> userNamesList) {
        AddPeopleFragment addPeopleFragment =
                (AddPeopleFragment) FragmentUtils.getFragmentByTag(getSupportFragmentManager(), AddPeopleFragment.class.getSimpleName());
        if (addPeopleFragment != null) {
            addPeopleFragment.showUserNames(userNamesList);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops one fragment at a time and only finishes the activity once the back stack is empty.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file must reach the view model before the first fragment is created from it.
        loadFileToShare();
        setupToolbar();
        setupBackStackListener();
        // On recreation the fragment manager restores the existing fragments, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(AddPeopleFragment.newInstance(getViewModel()), TransactionMode.REPLACE,
                    AddPeopleFragment.class.getSimpleName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_people;
    }

    @Override
    public void performDependencyInjection(ActivityInjector injector) {
        // getViewModel is only usable after injection, which is why onAttach follows it.
        injector.injectAddPeopleActivity(this);
        getViewModel().onAttach(this);
    }

    public final void loadFileToShare() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the view model gets no file to share.
        if (bundle != null) {
            getViewModel().setFileToShare((OCFile) bundle.getParcelable("oc_file_to_share"));
        }
    }
}
