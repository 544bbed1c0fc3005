/*
 * Splits each observed list of challenge details into upcoming and active by comparing each start
 * time with the current clock. It then fills two adapters and sets the counts, labels and section
 * visibilities of the active-challenges fragment. Upcoming items are sorted with
 * ChallengeEndDateComparator and active items with ChallengeStartDateComparator. Both adapters
 * must exist before a non-null list arrives. The view model's joined status is refreshed after
 * every emission, whether the list is null or not.
 */
package app.challenges.list.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.R;

import app.common.views.text.TextViewHelper;
import app.challenge.model.ChallengeDetails;
import app.challenge.ChallengeEndDateComparator;
import app.challenge.ChallengeStartDateComparator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChallengeListObserver implements Observer {
    public final ActiveChallengesFragment fragment;

    @Override
    public final void onChanged(Object value) {
        ActiveChallengesFragment fragment = this.fragment;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (list != null) {
            ArrayList activeChallenges = new ArrayList();
            ArrayList upcomingChallenges = new ArrayList();
            // The clock is read once, so every item in one emission is compared against the same
            // instant.
            long currentTimeMillis = System.currentTimeMillis();
            // Challenges starting in the future are upcoming, all others are active
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ChallengeDetails challengeDetails = (ChallengeDetails) it.next();
                // Only a start strictly after now counts as upcoming. A start at now plus 1 ms is
                // upcoming, while a start exactly at now is active.
                if (challengeDetails.getStartDate().toDate().getTime() > currentTimeMillis) {
                    upcomingChallenges.add(challengeDetails);
                } else {
                    activeChallenges.add(challengeDetails);
                }
            }
            UpcomingChallengesAdapter upcomingChallengesAdapter = fragment.upcomingAdapter;
            if (upcomingChallengesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterUpcoming");
                throw null;
            }
            Intrinsics.checkNotNullParameter(upcomingChallenges, "items");
            upcomingChallengesAdapter.items.clear();
            // sortedWith builds a new sorted list, so the incoming list keeps its order. Clearing
            // the items first makes each emission replace the adapter's contents instead of adding
            // to them.
            upcomingChallengesAdapter.items.addAll(CollectionsKt.sortedWith(upcomingChallenges, new ChallengeEndDateComparator()));
            upcomingChallengesAdapter.notifyDataSetChanged();
            ActiveChallengesAdapter activeChallengesAdapter = fragment.activeAdapter;
            if (activeChallengesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterActive");
                throw null;
            }
            Intrinsics.checkNotNullParameter(activeChallenges, "items");
            activeChallengesAdapter.items.clear();
            activeChallengesAdapter.items.addAll(CollectionsKt.sortedWith(activeChallenges, new ChallengeStartDateComparator()));
            activeChallengesAdapter.notifyDataSetChanged();
            // The counts come from the split lists. For 3 active and 0 upcoming, the texts read 3
            // and 0, and the upcoming section is then hidden below.
            fragment.getBinding().activeCount.setText(String.valueOf(activeChallenges.size()));
            fragment.getBinding().upcomingCount.setText(String.valueOf(upcomingChallenges.size()));
            // An empty active list hides only its list view, and its count and label stay visible.
            // For the upcoming section, all four views are hidden.
            if (activeChallenges.isEmpty()) {
                fragment.getBinding().recyclerViewActive.setVisibility(View.GONE);
            } else {
                fragment.getBinding().recyclerViewActive.setVisibility(View.VISIBLE);
            }
            if (upcomingChallenges.isEmpty()) {
                fragment.getBinding().upcomingCount.setVisibility(View.GONE);
                fragment.getBinding().upcomingLabel.setVisibility(View.GONE);
                fragment.getBinding().divider.setVisibility(View.GONE);
                fragment.getBinding().recyclerViewUpcoming.setVisibility(View.GONE);
            } else {
                fragment.getBinding().upcomingCount.setVisibility(View.VISIBLE);
                fragment.getBinding().upcomingLabel.setVisibility(View.VISIBLE);
                fragment.getBinding().divider.setVisibility(View.VISIBLE);
                fragment.getBinding().recyclerViewUpcoming.setVisibility(View.VISIBLE);
            }
            // Exactly one item selects the singular string, and zero or any larger count selects
            // the plural.
            if (activeChallenges.size() == 1) {
                TextViewHelper.setTextFromResource(fragment, R.string.challenge_active, fragment.getBinding().activeLabel);
            } else {
                TextViewHelper.setTextFromResource(fragment, R.string.challenges_active, fragment.getBinding().activeLabel);
            }
            // The upcoming label gets the same singular and plural choice, even when the section
            // is hidden.
            if (upcomingChallenges.size() == 1) {
                TextViewHelper.setTextFromResource(fragment, R.string.challenge_upcoming, fragment.getBinding().upcomingLabel);
            } else {
                TextViewHelper.setTextFromResource(fragment, R.string.challenges_upcoming, fragment.getBinding().upcomingLabel);
            }
            // The empty view depends on the whole incoming list, so it shows only when there are
            // no active and no upcoming challenges.
            if (!list.isEmpty()) {
                fragment.getBinding().emptyView.setVisibility(View.GONE);
            } else {
                fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list hides the empty view and leaves both adapters, the counts and the labels
            // as they were.
            fragment.getBinding().emptyView.setVisibility(View.GONE);
        }
        // This refresh runs for null lists as well as non-null ones.
        fragment.getViewModel().updateJoinedStatus();
    }

    public ChallengeListObserver(ActiveChallengesFragment fragment) {
        this.fragment = fragment;
    }
}
