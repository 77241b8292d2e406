/*
 * Reads a file from the navigation arguments, shows its people in a list, and forwards remove taps
 * to the presenter. setupViews does the work in order: it reads the arguments, attaches the
 * adapter, subscribes to the presenter's share data, and then asks the presenter to load shares
 * for that file. Each emitted list replaces the adapter's rows.
 */
package com.brivivel.android.ui.share.personsdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.PersonsDetailBinding;
import app.injection.FragmentInjector;
import app.base2.BaseListFragment;
import app.persons.PersonDetailModel;
import app.persons.PersonsDetailFragmentArgs;
import app.persons.PersonsDetailView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class PersonsDetailFragment extends BaseListFragment< PersonsDetailBinding, PersonsDetailView >
      implements PersonsDetailAdapter.OnPersonClickListener {

   public OCFile ocFile;
   public NavController navController;
   public PersonsDetailAdapter adapter;

   @Override public void injectDependencies(@NonNull FragmentInjector buildComponent) {
      buildComponent.injectPersonsDetailFragment(this);
   }

   @Override
   public PersonsDetailBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
      return PersonsDetailBinding.inflate(layoutInflater, viewGroup, b);
   }

   /**
    * Attaches the adapter to binding.persons, so it must run after the binding exists;
    * onCreateView calls it right after the base class's onCreateView.
    */
   public void setupViews() {
      activity.getSupportActionBar().setTitle(getString(R.string.manage_people));

      // Arguments are read through NavArgsLazy, which gets the Bundle from ArgumentsSupplier, so a
      // fragment opened without arguments fails here with IllegalStateException.
      PersonsDetailFragmentArgs args = getViewModel(new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PersonsDetailFragmentArgs.class),
            new ArgumentsSupplier(PersonsDetailFragment.this)));
      ocFile = args.getOcFile();
      setupRecyclerView();
      final PersonsDetailView viewModelContract = (PersonsDetailView) getPresenter();
      // The observer is tied to the view lifecycle, so each new view registers its own observer.
      viewModelContract.getShareData().observe(getViewLifecycleOwner(), new FunctionObserver<List<PersonDetailModel>>(new Function1<List<PersonDetailModel>, Unit>() {
         @Override public Unit invoke(List<PersonDetailModel> personDetailModels) {
            adapterOf(PersonsDetailFragment.this).replaceItems(personDetailModels);
            return Unit.INSTANCE;
         }
      }));
      viewModelContract.loadShares(ocFile);
      initRootView(requireActivity().getWindow().getDecorView().getRootView());
   }

   @Override public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The controller is looked up once, when the fragment is created, and kept in a field.
      navController = NavHostFragment.Companion.findNavController(this);
   }

   @Nullable @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      setupViews();
      return binding.getRoot();
   }

   /**
    * A remove tap goes straight to the presenter with the row's model and position.
    */
   @Override public void onPersonClick(PersonDetailModel personDetailModel, int position) {
      PersonsDetailView viewModelContract = (PersonsDetailView) getPresenter();
      viewModelContract.removeShare(personDetailModel, position);
   }

   public static PersonsDetailFragmentArgs getViewModel(NavArgsLazy getArgs$delegate) {
      return (PersonsDetailFragmentArgs) getArgs$delegate.getValue();
   }

   /**
    * Created once and then reused, so a recreated view keeps the same adapter and rows. Creating
    * it also sets the adapter's shared hide-remove flag to false.
    */
   @NonNull private PersonsDetailAdapter getOrCreateAdapter() {
      if (adapter == null) {
         adapter = new PersonsDetailAdapter(this, new ArrayList<>(), false);
      }
      return adapter;
   }

   private void setupRecyclerView() {
      // Tells RecyclerView that changes to the adapter's content do not change its own size.
      binding.persons.setHasFixedSize(true);
      binding.persons.setAdapter(getOrCreateAdapter());
   }

   public static PersonsDetailAdapter adapterOf(PersonsDetailFragment fragment) {
      return fragment.getOrCreateAdapter();
   }

}
