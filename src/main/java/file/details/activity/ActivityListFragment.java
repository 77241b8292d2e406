/*
 * Fragment that lists the activity entries for one file, as the second tab of the details pager.
 * The file travels in the arguments bundle from newInstance and is read in onCreate. onCreateView
 * inflates the binding and then runs setupViews, which wires the list, the empty view and a
 * swipe-to-refresh control to the presenter's observable activities and loading flag, then starts
 * the first load. Non-empty results fill the adapter, while empty results or load errors switch to
 * the empty view.
 */
package file.details.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.binding.ActivityDetailsBinding2;
import app.di.component.FragmentInjector;
import app.ui.mvvm.MvpFragment;
import app.recentactivity.DrawerItem;
import app.entity.item.Comment;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityListFragment extends MvpFragment<ActivityListContract> implements ActivityListView {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Set in onCreateView; every accessor that finds it null throws instead of skipping.
     */
    public ActivityDetailsBinding2 binding;
    /**
     * Built in setupViews; null until then, and setActivities throws while it is.
     */
    public ActivityAdapter adapter;
    public OCFile ocFile;

    /**
     * Factory holder; newInstance is the way to build this fragment so that onCreate finds its
     * file argument.
     */
    public static final class Companion {
        public Companion() {
        }

        public final ActivityListFragment newInstance(OCFile ocFile) {
            Intrinsics.checkNotNullExpressionValue(ocFile, "ocFile");
            ActivityListFragment activityListFragment = new ActivityListFragment();
            Bundle bundle = new Bundle();
            // The key here must match the one onCreate reads; requireArguments in onCreate throws
            // when no arguments were set, so a fragment built any other way fails there.
            bundle.putParcelable("KEY_ACTIVITY", ocFile);
            activityListFragment.setArguments(bundle);
            return activityListFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_details;
    }

    @Override
    public void injectComponent(FragmentInjector fragmentInjector) {
        Intrinsics.checkNotNull(fragmentInjector);
        fragmentInjector.inject(this);
        // The presenter is obtained through the injection, so this attach must come after inject;
        // it makes this fragment the presenter's view for showEmptyView calls.
        getPresenter().onAttach(this);
    }

    @Override
    public void setupViews() {
        ActivityDetailsBinding2 activityDetailsBinding = this.binding;
        // Runs from onCreateView after the binding is assigned; every branch that finds it unset
        // ends by throwing.
        if (activityDetailsBinding != null) {
            // Sets the activity icon and no-results text first; resetEmptyView later replaces both
            // when the empty view is actually shown.
            activityDetailsBinding.emptyInclude.ivEmptyListIcon.setImageResource(R.drawable.ic_activity_light_grey);
            showNoResultsMessageText();
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The adapter is created here, before the observers, because the activity observer
            // writes into it through setActivities.
            this.adapter = new ActivityAdapter(requireContext);
            ActivityDetailsBinding2 activityDetailsBinding2 = this.binding;
            if (activityDetailsBinding2 != null) {
                RecyclerView recyclerView = activityDetailsBinding2.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                Context requireContext2 = requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext2));
                ActivityDetailsBinding2 activityDetailsBinding3 = this.binding;
                if (activityDetailsBinding3 != null) {
                    RecyclerView recyclerView2 = activityDetailsBinding3.recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
                    ActivityAdapter activityAdapter = this.adapter;
                    if (activityAdapter != null) {
                        recyclerView2.setAdapter(activityAdapter);
                        // Observers are tied to the view lifecycle, so they stop with the view
                        // rather than the fragment. For example, a list of three comments goes to
                        // the adapter, while an empty list shows the empty view.
                        getPresenter().getActivities().observe(getViewLifecycleOwner(), new Observer<List<? extends Comment>>() {
                            @Override
                            public final void onChanged(List<? extends Comment> list) {
                                Intrinsics.checkNotNullExpressionValue(list, "it");
                                if (!list.isEmpty()) {
                                    ActivityListFragment.updateList(ActivityListFragment.this, list);
                                } else {
                                    ActivityListFragment.this.showEmptyView();
                                }
                            }
                        });
                        // The loading flag drives the swipe indicator directly, so both
                        // pull-to-refresh and the first load show it.
                        getPresenter().isLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                            @Override
                            public final void onChanged(Boolean bool) {
                                SwipeRefreshLayout swipeRefreshLayout = ActivityListFragment.getBinding(ActivityListFragment.this).srlActivity;
                                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srlActivity");
                                Intrinsics.checkNotNullExpressionValue(bool, "it");
                                swipeRefreshLayout.setRefreshing(bool.booleanValue());
                            }
                        });
                        ActivityDetailsBinding2 activityDetailsBinding4 = this.binding;
                        if (activityDetailsBinding4 != null) {
                            activityDetailsBinding4.srlActivity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public final void onRefresh() {
                                    // A pull repeats the same request for this file with the
                                    // FILTER type; the presenter cancels any request still
                                    // running.
                                    ActivityListFragment.this.getPresenter().loadActivities(ActivityListFragment.this.getFile(), DrawerItem.FilterType.FILTER);
                                }
                            });
                            // Initial load; its result reaches the observers registered above.
                            getPresenter().loadActivities(getFile(), DrawerItem.FilterType.FILTER);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Static bridge used by the anonymous observer to reach setActivities.
     */
    public static final void updateList(ActivityListFragment activityListFragment, List list) {
        activityListFragment.setActivities(list);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // ocFile is set here from the bundle written by newInstance; getFile fails if it is still
        // unset.
        OCFile ocFile = (OCFile) requireArguments().getParcelable("KEY_ACTIVITY");
        Intrinsics.checkNotNull(ocFile);
        this.ocFile = ocFile;
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "inflater");
        // Inflated without attaching to the container, since the fragment framework attaches the
        // returned root.
        ActivityDetailsBinding2 inflate = ActivityDetailsBinding2.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentActivityDetailsB…flater, container, false)");
        this.binding = inflate;
        // setupViews reads binding, so it must run after the assignment above.
        setupViews();
        ActivityDetailsBinding2 activityDetailsBinding = this.binding;
        if (activityDetailsBinding != null) {
            FrameLayout root = activityDetailsBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void showEmptyView() {
        // Resets the texts and icon before revealing the empty layout, so it shows the
        // empty-activity message rather than the no-results one set up earlier.
        resetEmptyView();
        ActivityDetailsBinding2 activityDetailsBinding = this.binding;
        if (activityDetailsBinding != null) {
            ViewGroup viewGroup = activityDetailsBinding.emptyInclude.clEmptyLayout;
            Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.emptyInclude.clEmptyLayout");
            // The empty layout is shown and the list is removed from layout.
            viewGroup.setVisibility(View.VISIBLE);
            ActivityDetailsBinding2 activityDetailsBinding2 = this.binding;
            if (activityDetailsBinding2 != null) {
                ViewGroup viewGroup2 = activityDetailsBinding2.recyclerView;
                Intrinsics.checkNotNullExpressionValue(viewGroup2, "binding.recyclerView");
                viewGroup2.setVisibility(View.GONE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns the file taken from the arguments; only valid after onCreate.
     */
    public final OCFile getFile() {
        OCFile ocFile = this.ocFile;
        if (ocFile != null) {
            return ocFile;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ocFile");
        throw null;
    }

    /**
     * Restores the generic empty look: blank headline, empty-activity description and folder icon.
     */
    public final void resetEmptyView() {
        ActivityDetailsBinding2 activityDetailsBinding = this.binding;
        if (activityDetailsBinding != null) {
            TextView textView = activityDetailsBinding.emptyInclude.tvEmptyListHeadline;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.emptyInclude.tvEmptyListHeadline");
            // The headline is cleared, leaving only the description and icon set below.
            textView.setText("");
            ActivityDetailsBinding2 activityDetailsBinding2 = this.binding;
            if (activityDetailsBinding2 != null) {
                activityDetailsBinding2.emptyInclude.tvEmptyListDescription.setText(R.string.file_list_empty_activity);
                ActivityDetailsBinding2 activityDetailsBinding3 = this.binding;
                if (activityDetailsBinding3 != null) {
                    activityDetailsBinding3.emptyInclude.ivEmptyListIcon.setImageResource(R.drawable.ic_list_empty_folder);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Replaces the adapter items and redraws the whole list; the adapter must exist, which
     * setupViews ensures.
     */
    public final void setActivities(List<? extends Comment> list) {
        ActivityAdapter activityAdapter = this.adapter;
        if (activityAdapter != null) {
            activityAdapter.setItems(list);
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                getBinding(this).emptyInclude.clEmptyLayout.setVisibility(View.GONE);
                getBinding(this).recyclerView.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Static accessor for the anonymous loading observer; it throws if the binding is unset.
     */
    public static final ActivityDetailsBinding2 getBinding(ActivityListFragment activityListFragment) {
        ActivityDetailsBinding2 activityDetailsBinding = activityListFragment.binding;
        if (activityDetailsBinding != null) {
            return activityDetailsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Puts the no-results string into the empty description and makes that text visible; the empty
     * layout itself stays as it was.
     */
    public final void showNoResultsMessageText() {
        String string = getString(R.string.activities_no_results_message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.activities_no_results_message)");
        ActivityDetailsBinding2 activityDetailsBinding = this.binding;
        if (activityDetailsBinding != null) {
            TextView textView = activityDetailsBinding.emptyInclude.tvEmptyListDescription;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.emptyInclude.tvEmptyListDescription");
            textView.setText(string);
            ActivityDetailsBinding2 activityDetailsBinding2 = this.binding;
            if (activityDetailsBinding2 != null) {
                TextView textView2 = activityDetailsBinding2.emptyInclude.tvEmptyListDescription;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.emptyInclude.tvEmptyListDescription");
                textView2.setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
