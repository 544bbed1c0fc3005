/*
 * Loads each observed challenge list into the history fragment's adapter in reverse order and
 * redraws the whole list. A null list leaves the adapter unchanged. The adapter must exist before
 * the first non-null list arrives, or an UninitializedPropertyAccessException is thrown.
 */
package app.challenges.history.observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

public final class ReversedChallengeListObserver implements Observer {
    public final ArchivedChallengesFragment historyFragment;

    @Override
    public final void onChanged(Object value) {
        ArchivedChallengesFragment fragment = this.historyFragment;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (list != null) {
            ArchivedChallengesAdapter archivedChallengesAdapter = fragment.adapter;
            if (archivedChallengesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.checkNotNullParameter(list, "items");
            // The adapter's items are cleared and refilled, then reversed in place. For an
            // emission of [A, B, C] the adapter shows C, B, A.
            archivedChallengesAdapter.items.clear();
            archivedChallengesAdapter.items.addAll(list);
            List items = archivedChallengesAdapter.items;
            Intrinsics.checkNotNullParameter(items, "$this$reverse");
            Collections.reverse(items);
            // notifyDataSetChanged redraws every row, because the items are replaced rather than
            // changed one by one.
            archivedChallengesAdapter.notifyDataSetChanged();
        }
    }

    public ReversedChallengeListObserver(ArchivedChallengesFragment historyFragment) {
        this.historyFragment = historyFragment;
    }
}
