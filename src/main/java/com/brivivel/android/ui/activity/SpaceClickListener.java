/*
 * Runs the manage-space task in the background when a view is tapped, and each click starts a
 * fresh task.
 */
package com.brivivel.android.ui.activity;

import android.view.View;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class SpaceClickListener implements View.OnClickListener
{

    public final ManageSpaceActivity activity;

    public SpaceClickListener(ManageSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The task is an inner class, so it is created through the stored activity instance. It is
        // given a null argument.
        ManageSpaceActivity.ManageSpaceTask task = activity.new ManageSpaceTask(null);
        AsyncTaskInstrumentation.execute(task);
    }
}
