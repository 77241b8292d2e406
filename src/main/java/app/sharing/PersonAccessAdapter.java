/*
 * Recycler adapter for a compact row of people who have access, capped at five visible entries
 * while keeping the full count. Items may be PersonDetailModel or ShareInfo. Binding converts each
 * item to PersonDetailModel and hands it to PersonViewHolder. The holder shows a group icon, a
 * loaded avatar with an initials fallback, or, in the fifth slot, how many people remain. Both
 * icons forward taps to the single PersonClickListener.
 */
package app.sharing;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PersonWithAccessBinding;
import app.persons.PersonDetailModel;
import app.ui.progress.GlideProvider;
import app.share.ShareType;
import app.util3.ViewUtils;

import com.selbelor.android.R;

import java.util.ArrayList;
import java.util.List;

public class PersonAccessAdapter extends RecyclerView.Adapter {

    public final PersonClickListener listener;
    public List items = new ArrayList<>();
    /**
     * Size of the full list passed in, not of items, so the fifth slot can show how many are left.
     */
    public int totalCount;

    public PersonAccessAdapter(PersonClickListener listener, List people) {
        this.listener = listener;
        totalCount = people.size();

        // Only the first five people are shown
        if (!people.isEmpty() && people.size() > 5) {
            // subList returns a view backed by the caller's list, so later changes to that list
            // show through here. Example: 8 people give 5 items and a totalCount of 8.
            this.items = people.subList(0, 5);
        } else {
            this.items.addAll(people);
        }
    }

    public void setItems(List items) {
        totalCount = items.size();
        // Builds a fresh list rather than adding to the old one, which may be a subList view of an
        // earlier caller's list.
        this.items = new ArrayList<>();

        if (!items.isEmpty() && items.size() > 5) {
            this.items = items.subList(0, 5);
        } else {
            this.items.addAll(items);
        }

        // Redraws every row, since both the items and totalCount may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against positions beyond the current items; a null model from conversion skips
        // binding.
        if (position < items.size()) {
            PersonDetailModel model = toPersonDetailModel(items.get(position));

            if (model != null) {
                PersonViewHolder.bind((PersonViewHolder) holder, model, listener, position, totalCount);
            }
        }
    }

    /** The share presenters list people as ShareInfo (address in link, owner flag in enabled). */
    public static PersonDetailModel toPersonDetailModel(Object item) {
        if (item instanceof app.sharing.model.ShareInfo) {
            app.sharing.model.ShareInfo info = (app.sharing.model.ShareInfo) item;
            return new PersonDetailModel((int) info.getShareId(), 0, info.getLink(), info.isEnabled(),
                    info.getDescription(), info.getType());
        }
        // Any other type is cast directly: a null item returns null, and an unrelated type throws
        // ClassCastException.
        return (PersonDetailModel) item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_with_access_item, parent, false);
        return new PersonViewHolder(itemView);
    }

    public interface PersonClickListener {
        void onClick();
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {

        public PersonWithAccessBinding binding;
        /**
         * These three views are filled from binding on every bindItem call, not in the
         * constructor.
         */
        public ImageView avatarImage;
        public ImageView groupImage;
        public View badgeView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            binding = PersonWithAccessBinding.bind(itemView);
        }

        public static void bind(PersonViewHolder holder, PersonDetailModel model, PersonClickListener listener, int position, int totalCount) {
            holder.bindItem(model, listener, position, totalCount);
        }

        /**
         * Both handlers ignore the view and call the same listener.
         */
        public static void onAvatarClicked(PersonClickListener listener, View view) {
            listener.onClick();
        }

        public static void onGroupIconClicked(PersonClickListener listener, View view) {
            listener.onClick();
        }

        public final void bindItem(PersonDetailModel model, final PersonClickListener listener, int position, int totalCount) {
            this.avatarImage = binding.personAccessIcon;
            this.groupImage = binding.groupAccessIcon;
            badgeView = binding.ownerDivider;

            // Set on every bind so a recycled row never keeps the badge state of the person it
            // showed before.
            badgeView.setVisibility(model.isEditable() ? View.VISIBLE : View.GONE);

            float radius = groupImage.getContext().getResources().getDimension(R.dimen.access_avatar_radius);

            // The last visible slot shows how many people are left
            if (position == 4 && (!model.isEditable())) {
                groupImage.setVisibility(View.GONE);
                avatarImage.setVisibility(View.VISIBLE);
                // Shows totalCount minus 4: with 8 people the fifth slot reads 4, and with exactly
                // 5 people it reads 1.
                ViewUtils.setCountAvatar(avatarImage.getContext(), totalCount - position, radius, avatarImage);
            } else if (position > -1 && position < 4) {
                if (model.getType() == ShareType.GROUP) {
                    groupImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                } else {
                    groupImage.setVisibility(View.GONE);
                    avatarImage.setVisibility(View.VISIBLE);

                    // The initials avatar is built before the load and passed as the error
                    // drawable, shown if the image for model can't be loaded.
                    BitmapDrawable fallback = createInitialsAvatar(model);

                    GlideProvider.with(avatarImage)
                            .load(model)
                            .error(fallback)
                            .circleCrop()
                            .into(avatarImage);
                }
            }

            // Set on every bind, replacing the listeners left from the row's earlier use.
            avatarImage.setOnClickListener(view -> onAvatarClicked(listener, view));
            groupImage.setOnClickListener(view -> onGroupIconClicked(listener, view));
        }

        public final BitmapDrawable createInitialsAvatar(PersonDetailModel model) {
            // A null model yields a null drawable.
            BitmapDrawable defaultAvatar = null;

            if (model != null) {
                // Editable models with an empty email get "None"; every other case takes up to the
                // first two characters of the email.
                String email = model.getEmail();
                String initials = model.isEditable() && email.isEmpty() ? "None" : email.substring(0, Math.min(2, email.length()));
                defaultAvatar = ViewUtils.createTextAvatar(initials, 34F);
            }

            return defaultAvatar;
        }
    }

}
