/*
 * Binds the file-details layout: a scrolling root holding a people list and text views for size,
 * type, modification date and path. bind looks up every required child of an already inflated view
 * by ID and fails on the first one it cannot find. inflate creates the layout from
 * fragment_file_details and then delegates to bind. The divider, title and other labels must be
 * present for bind to succeed, but only the root, the list and the four value text views become
 * public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class FileDetailsBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, cast to NestedScrollView; getRoot returns it.
     */
    public final NestedScrollView root;

    public final RecyclerView persons;

    public final RecyclerView rvDetailsPersons;

    public final TextView fileSize;

    public final TextView tvDetailsFileSize;

    public final TextView fileType;

    public final TextView tvDetailsFileType;

    public final TextView modifiedDate;

    public final TextView tvDetailsModifiedDate;

    public final TextView path;

    public final TextView tvDetailsPath;

    public FileDetailsBinding(NestedScrollView rootView, View detailsDivisor, RecyclerView rvDetailsPersons, TextView shareTitle, TextView textView25, TextView textView26, TextView textView28, TextView textView30, TextView tvDetailsFileSize, TextView tvDetailsFileType, TextView tvDetailsModifiedDate, TextView tvDetailsPath) {
        this.root = rootView;
        this.persons = rvDetailsPersons;
        this.rvDetailsPersons = rvDetailsPersons;
        this.fileSize = tvDetailsFileSize;
        this.tvDetailsFileSize = tvDetailsFileSize;
        this.fileType = tvDetailsFileType;
        this.tvDetailsFileType = tvDetailsFileType;
        this.modifiedDate = tvDetailsModifiedDate;
        this.tvDetailsModifiedDate = tvDetailsModifiedDate;
        this.path = tvDetailsPath;
        this.tvDetailsPath = tvDetailsPath;
    }

    @Override // ViewBinding
    public NestedScrollView getRoot() {
        return this.root;
    }

    /**
     * Walks the children in a fixed order, from details_divisor to tvDetailsPath, and sets id
     * before each lookup so the exception names the first ID that came back null. For example, if
     * tvDetailsFileType is absent, id holds that ID and the message reports its resource name. A
     * view that is found but has the wrong class fails with ClassCastException at its cast
     * instead.
     */
    public static FileDetailsBinding bind(View rootView) {
        // ID of the view being looked up, reported if it is missing
        int id = R.id.details_divisor;
        // findViewById checks rootView itself and then all of its descendants, so children nested
        // at any depth satisfy the check.
        View detailsDivisor = rootView.findViewById(R.id.details_divisor);
        if (detailsDivisor != null) {
            id = R.id.rvDetailsPersons;
            RecyclerView rvDetailsPersons = (RecyclerView) rootView.findViewById(R.id.rvDetailsPersons);
            if (rvDetailsPersons != null) {
                id = R.id.share_title;
                TextView shareTitle = (TextView) rootView.findViewById(R.id.share_title);
                if (shareTitle != null) {
                    id = R.id.textView25;
                    TextView textView25 = (TextView) rootView.findViewById(R.id.textView25);
                    if (textView25 != null) {
                        id = R.id.textView26;
                        TextView textView26 = (TextView) rootView.findViewById(R.id.textView26);
                        if (textView26 != null) {
                            id = R.id.textView28;
                            TextView textView28 = (TextView) rootView.findViewById(R.id.textView28);
                            if (textView28 != null) {
                                id = R.id.textView30;
                                TextView textView30 = (TextView) rootView.findViewById(R.id.textView30);
                                if (textView30 != null) {
                                    id = R.id.tvDetailsFileSize;
                                    TextView tvDetailsFileSize = (TextView) rootView.findViewById(R.id.tvDetailsFileSize);
                                    if (tvDetailsFileSize != null) {
                                        id = R.id.tvDetailsFileType;
                                        TextView tvDetailsFileType = (TextView) rootView.findViewById(R.id.tvDetailsFileType);
                                        if (tvDetailsFileType != null) {
                                            id = R.id.tvDetailsModifiedDate;
                                            TextView tvDetailsModifiedDate = (TextView) rootView.findViewById(R.id.tvDetailsModifiedDate);
                                            if (tvDetailsModifiedDate != null) {
                                                id = R.id.tvDetailsPath;
                                                TextView tvDetailsPath = (TextView) rootView.findViewById(R.id.tvDetailsPath);
                                                if (tvDetailsPath != null) {
                                                    // The root is cast only after all eleven lookups
                                                    // succeed, so a root that is not a NestedScrollView
                                                    // throws ClassCastException here rather than the
                                                    // missing-view message.
                                                    return new FileDetailsBinding((NestedScrollView) rootView, detailsDivisor, rvDetailsPersons, shareTitle, textView25, textView26, textView28, textView30, tvDetailsFileSize, tvDetailsFileType, tvDetailsModifiedDate, tvDetailsPath);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer ID held in
        // id into its readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FileDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, and bind
        // needs that root as its rootView; parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_file_details, parent, false);
        if (attachToParent) {
            // Attaching is done by hand afterwards, so when attachToParent is true, parent must
            // not be null or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
