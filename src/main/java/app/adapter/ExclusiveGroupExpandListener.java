package app.adapter;

import android.widget.ExpandableListView;

/**
 * Keeps at most one group of the list view expanded at a time.
 */
public class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    // ── Fields ────────────────────────────────────────────────────────────────
    /** Index of the most recently expanded group, or -1 if none expanded yet. */
    public int lastExpandedGroup;

    /** Holder of the list view whose groups are expanded and collapsed. */
    public final ExpandableSectionAdapter.ExpandListHolder parentHolder;

    /** Whether any group has been expanded yet. */
    public Boolean groupExpanded;

    // ── Constructor ───────────────────────────────────────────────────────────
    /**
     * @param adapter The owning adapter; not used.
     * @param holder  The ExpandListHolder that wraps the list view.
     */
    public ExclusiveGroupExpandListener(
            ExpandableSectionAdapter adapter,
            ExpandableSectionAdapter.ExpandListHolder holder) {
        this.parentHolder = holder;
        this.lastExpandedGroup = -1;
        this.groupExpanded = Boolean.FALSE;
    }

    // ── OnGroupExpandListener callback ────────────────────────────────────────

    /**
     * Called by the framework when a group is expanded.
     * If a different group was previously expanded, collapse it first (exclusive
     * expand behaviour), then record the new expanded position.
     *
     * @param groupPosition Zero-based index of the group being expanded.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapse the previously expanded group if it differs from this one.
        if (groupPosition != lastExpandedGroup && Boolean.TRUE.equals(groupExpanded)) {
            // lastExpandedGroup is valid here because groupExpanded only becomes true after a
            // first expand. If the user already collapsed that group, collapsing it again does
            // nothing.
            parentHolder.listView.collapseGroup(lastExpandedGroup);
        }

        // Track the newly expanded group.
        lastExpandedGroup = groupPosition;
        // This stays true even after the user collapses every group. Only the last expanded index
        // changes.
        groupExpanded = Boolean.TRUE;
    }
}
