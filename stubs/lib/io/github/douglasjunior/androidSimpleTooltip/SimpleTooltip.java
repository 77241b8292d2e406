/*
 * Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (android-simple-tooltip,
 * not served by the registry here). Only what the main screen's welcome guide calls: a Builder
 * (anchor view, text, gravity, touch/modal flags, background colour, animation settings, custom
 * content layout with its text view, dismiss listener) and show / dismiss / isShowing /
 * findViewById. The tooltip is a PopupWindow placed above or below its anchor; when modal it
 * covers the window with the background colour.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private final PopupWindow popup;
    private final View contentView;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        if (builder.contentLayoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(builder.contentLayoutId, null, false);
            TextView textView = contentView.findViewById(builder.textViewId);
            if (textView != null) {
                textView.setText(builder.text);
            }
        } else {
            TextView textView = new TextView(context);
            textView.setText(builder.text);
            contentView = textView;
        }
        // The library uses animation padding as room around the tooltip for its floating
        // animation; here it simply pads the content on all four sides.
        int padding = (int) builder.animationPadding;
        contentView.setPadding(padding, padding, padding, padding);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popup.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        if (builder.dismissOnInsideTouch) {
            contentView.setOnClickListener(v -> dismiss());
        }
        popup.setOnDismissListener(() -> {
            if (builder.onDismissListener != null) {
                builder.onDismissListener.onDismiss(SimpleTooltip.this);
            }
        });
    }

    public void show() {
        View anchor = builder.anchorView;
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (builder.modal) {
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Only TOP places the tooltip above the anchor; every other gravity, including START, END
        // and CENTER, which the library honours, puts it below.
        int y = builder.gravity == Gravity.TOP
                ? location[1] - contentView.getMeasuredHeight()
                : location[1] + anchor.getHeight();
        // No arrow is drawn toward the anchor, unlike the library's default tooltip.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, builder.modal ? 0 : location[0], Math.max(0, y));
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private int backgroundColor;
        private boolean modal;
        private boolean animated;
        private long animationDuration;
        private float animationPadding;
        private int contentLayoutId;
        private int textViewId;
        private boolean focusable;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * Nothing in this stub reads animated or animationDuration, so the tooltip never moves; in
         * the library, animated makes it float back and forth.
         */
        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder animationDuration(long animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        public Builder animationPadding(float animationPadding) {
            this.animationPadding = animationPadding;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }

        public Builder contentView(int contentLayoutId, int textViewId) {
            this.contentLayoutId = contentLayoutId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }
    }
}
