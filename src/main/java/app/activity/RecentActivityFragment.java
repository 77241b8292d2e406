/*
 * Shows the recent activity list for one file, passed in through the fragment arguments.
 * newInstance stores the file, onCreate reads it back into ocFile, and onCreateView calls
 * setupViews once the base class has run. setupViews builds the adapter, observes the presenter's
 * activities and loading LiveData on the view lifecycle, links swipe-to-refresh to a reload, and
 * starts the first load. The presenter publishes results, and the fragment switches between the
 * list and the empty state depending on whether the result is empty.
 */
package app.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base2.BaseListFragment;
import app.binding.ActivityDetailsBinding2;
import app.injection.FragmentInjector;
import app.util3.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.recentactivity.RecentOption;

import java.util.List;

public final class RecentActivityFragment extends BaseListFragment implements RecentActivityView {
    /**
     * Shared entry point for creating the fragment, so callers go through newInstance and the
     * argument is always set.
     */
    public static final Factory factory = new Factory(null);
    public RemoteActivityAdapter adapter;
    /**
     * Set in onCreate from the arguments; getOcFile throws if it is read before then.
     */
    public OCFile ocFile;

    public static final class Factory {
        public Factory() {
        }

        /**
         * Takes the Kotlin default-constructor marker only to delegate; the marker is ignored and
         * may be null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the file under "KEY_ACTIVITY", the key onCreate reads, so a fragment built any
         * other way has no file and fails in onCreate.
         */
        public final RecentActivityFragment newInstance(OCFile ocFile) {
            Intrinsics.checkNotNullParameter(ocFile, "ocFile");
            RecentActivityFragment fragment = new RecentActivityFragment();
            Bundle args = new Bundle();
            args.putParcelable("KEY_ACTIVITY", ocFile);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Injection runs first, then the fragment passes itself to the presenter through onResult.
     */
    @Override
    public void injectDependencies(FragmentInjector injector) {
        Intrinsics.checkNotNull(injector);
        injector.injectRecentActivityFragment(this);
        ((RecentActivityPresenterContract) getPresenter()).onResult(this);
    }

    /**
     * A null inflater fails the check at once instead of failing inside the generated inflate.
     */
    @Override
    public ActivityDetailsBinding2 inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        Intrinsics.checkNotNull(inflater);
        ActivityDetailsBinding2 inflate = ActivityDetailsBinding2.inflate(inflater, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater!!, container, attachToParent)");
        return inflate;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreate has called setOcFile.
     */
    public final OCFile getOcFile() {
        OCFile oCFile = this.ocFile;
        if (oCFile != null) {
            return oCFile;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ocFile");
        return null;
    }

    public final void setOcFile(OCFile oCFile) {
        Intrinsics.checkNotNullParameter(oCFile, "<set-?>");
        this.ocFile = oCFile;
    }

    /**
     * Only sets and shows the message text; the empty container's visibility is left to showEmpty
     * and the activities observer.
     */
    public final void showNoResults() {
        String string = getString(R.string.activities_no_results_message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.activities_no_results_message)");
        ((ActivityDetailsBinding2) this.binding).emptyInclude.tvEmptyListMessage.setText(string);
        ((ActivityDetailsBinding2) this.binding).emptyInclude.tvEmptyListMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Used by the activities observer when an empty list arrives; it replaces the message set by
     * showNoResults with the empty-activity text and hides the list.
     */
    @Override
    public void showEmpty() {
        showEmptyState();
        ((ActivityDetailsBinding2) binding).emptyInclude.emptyListContainer.setVisibility(View.VISIBLE);
        ((ActivityDetailsBinding2) binding).recyclerView.setVisibility(View.GONE);
    }

    /**
     * The adapter must exist before the activities observer runs, because updateList throws if
     * adapter is unset. The observers are registered before the closing loadActivities call, so
     * the loading flag and the result reach the views.
     */
    public void setupViews() {
        ((ActivityDetailsBinding2) this.binding).emptyInclude.ivEmptyListIcon.setImageResource(R.drawable.ic_activity_light_grey);
        // Gives the empty view an initial message; showEmptyState overwrites it if an empty list
        // arrives later.
        showNoResults();
        this.adapter = new RemoteActivityAdapter(requireContext());
        ((ActivityDetailsBinding2) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = ((ActivityDetailsBinding2) this.binding).recyclerView;
        RemoteActivityAdapter remoteActivityAdapter = this.adapter;
        // adapter was assigned just above, so this check does not throw here.
        if (remoteActivityAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            remoteActivityAdapter = null;
        }
        recyclerView.setAdapter(remoteActivityAdapter);
        LiveData activities = ((RecentActivityPresenterContract) getPresenter()).getActivities();
        // Observing with the view lifecycle detaches the observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Shows the list, or the empty state when no activities came back
        final class OnActivitiesChanged extends Lambda implements Function1 {
            public OnActivitiesChanged() {
                super(1);
            }

            public final void handle(List list) {
                // A null value posted to the activities LiveData fails this check instead of being
                // treated as empty.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Example: three activities go to the adapter and the list is shown; zero
                // activities switch to the empty state.
                if (!list.isEmpty()) {
                    updateList(list);
                    ((ActivityDetailsBinding2) binding).emptyInclude.emptyListContainer.setVisibility(View.GONE);
                    ((ActivityDetailsBinding2) binding).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    showEmpty();
                }
            }

            @Override
            public Object invoke(Object o) {
                handle((List) o);
                return Unit.INSTANCE;
            }
        }
        OnActivitiesChanged onActivitiesChanged = new OnActivitiesChanged();
        // The Kotlin-style callback is wrapped so LiveData receives an Observer.
        activities.observe(viewLifecycleOwner, new FunctionObserver(onActivitiesChanged));
        LiveData isLoading = ((RecentActivityPresenterContract) getPresenter()).isLoading();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final class OnLoadingChanged extends Lambda implements Function1 {
            public OnLoadingChanged() {
                super(1);
            }

            public final void handle(Boolean loading) {
                SwipeRefreshLayout refreshLayout = ((ActivityDetailsBinding2) binding).srlActivity;
                // A null loading value fails here; TRUE shows the refresh spinner and FALSE hides
                // it.
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                refreshLayout.setRefreshing(loading);
            }

            @Override
            public Object invoke(Object o) {
                handle((Boolean) o);
                return Unit.INSTANCE;
            }
        }
        OnLoadingChanged onLoadingChanged = new OnLoadingChanged();
        isLoading.observe(viewLifecycleOwner2, new FunctionObserver(onLoadingChanged));
        ((ActivityDetailsBinding2) this.binding).srlActivity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A pull to refresh reloads with the same file and filter as the initial load.
                RecentActivityFragment.onRefresh(RecentActivityFragment.this);
            }
        });
        ((RecentActivityPresenterContract) getPresenter()).loadActivities(getOcFile(), RecentOption.RecentOptionFilter.FILTER);
    }

    /**
     * Replaces the adapter's data and redraws every row through notifyDataSetChanged, without
     * computing a diff.
     */
    private final void updateList(List activities) {
        RemoteActivityAdapter remoteActivityAdapter = this.adapter;
        RemoteActivityAdapter remoteActivityAdapter2 = null;
        if (remoteActivityAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            remoteActivityAdapter = null;
        }
        remoteActivityAdapter.setActivities(activities);
        RemoteActivityAdapter remoteActivityAdapter3 = this.adapter;
        if (remoteActivityAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        } else {
            remoteActivityAdapter2 = remoteActivityAdapter3;
        }
        remoteActivityAdapter2.notifyDataSetChanged();
    }

    /**
     * Static so the anonymous refresh listener can call it; the parameter carries the outer
     * fragment and must not be null.
     */
    public static final void onRefresh(RecentActivityFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((RecentActivityPresenterContract) fragment.getPresenter()).loadActivities(fragment.getOcFile(), RecentOption.RecentOptionFilter.FILTER);
    }

    /**
     * The file is read before super.onCreate, so ocFile is already set when the base class and
     * everything after it runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requireArguments throws if there are no arguments, and a missing "KEY_ACTIVITY" value
        // fails the null check on the next line.
        Parcelable parcelable = requireArguments().getParcelable("KEY_ACTIVITY");
        Intrinsics.checkNotNull(parcelable);
        setOcFile((OCFile) parcelable);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // setupViews reads this.binding, so it runs only after the base onCreateView.
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        return ((ActivityDetailsBinding2) this.binding).getRoot();
    }

    /**
     * Clears the title, sets the empty-activity message and the empty-folder icon, and gives the
     * icon a content description for accessibility services.
     */
    private final void showEmptyState() {
        ((ActivityDetailsBinding2) this.binding).emptyInclude.tvEmptyListTitle.setText("");
        ((ActivityDetailsBinding2) this.binding).emptyInclude.tvEmptyListMessage.setText(R.string.file_list_empty_activity);
        ((ActivityDetailsBinding2) this.binding).emptyInclude.ivEmptyListIcon.setImageResource(R.drawable.ic_icon_empty_folder);
        ImageView imageView = ((ActivityDetailsBinding2) this.binding).emptyInclude.ivEmptyListIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.emptyInclude.ivEmptyListIcon");
        String string = getString(R.string.file_list_folder);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.file_list_folder)");
        UiExtensionsKt.setContentDescription(imageView, string);
    }
}
