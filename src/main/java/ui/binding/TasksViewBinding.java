/*
 * Binds a FrameLayout root holding a TasksView. The cast root fills both rootView and tasksFrame,
 * and the TasksView is found among the root's descendants by ID. A missing view throws a
 * NullPointerException naming its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welleno.android.feature.home.widget.TasksView;

import app.home.LayoutIds2;
import app.home.ViewIds2;

public final class TasksViewBinding implements androidx.viewbinding.ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout tasksFrame;
    public final TasksView tasksView;

    private TasksViewBinding(FrameLayout rootView, FrameLayout tasksFrame, TasksView tasksView) {
        this.rootView = rootView;
        this.tasksFrame = tasksFrame;
        this.tasksView = tasksView;
    }

    public static TasksViewBinding bind(View rootView) {

        // This cast runs before the lookup, so a root of another type fails with
        // ClassCastException first.
        FrameLayout frame = (FrameLayout) rootView;
        int id = ViewIds2.tasksView;

        TasksView tasksView = (TasksView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (tasksView != null) {

            return new TasksViewBinding(frame, frame, tasksView);

        }

        // Reached only when the lookup returned null, so id is always the TasksView ID here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static TasksViewBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {

        // With attachToRoot false, inflate returns the inflated root instead of the parent, and
        // bind expects that root.
        View rootView = inflater.inflate(LayoutIds2.tasksView, parent, false);

        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
