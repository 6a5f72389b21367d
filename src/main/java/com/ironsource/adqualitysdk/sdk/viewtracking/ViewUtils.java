/*
 * findViews collects matching views into out, depth-first, by class and tag; getActivity finds the
 * activity behind a view's context.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewUtils {
    public static void findViews(View root, Class type, Object tag, boolean includeRoot, int depth,
            boolean searchHidden, boolean searchNested, List out) {
        // A null tag matches any tag; a matched view's subtree is searched only with searchNested.
        if (includeRoot && type.isInstance(root) && (tag == null || tag.equals(root.getTag()))) {
            out.add(root);
            if (!searchNested) return;
        }
        // depth counts levels below root: with depth 2 the grandchildren are still checked, but
        // nothing deeper.
        if (depth <= 0 || !(root instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // INVISIBLE and GONE children are skipped together with their subtrees unless
            // searchHidden is set.
            if (searchHidden || child.getVisibility() == View.VISIBLE) {
                findViews(child, type, tag, true, depth - 1, searchHidden, searchNested, out);
            }
        }
    }

    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps down to the first Activity; an application context yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
