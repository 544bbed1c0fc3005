/*
 * Loads the participant list from LiveData into the leaderboard's ParticipantsAdapter. Lists
 * shorter than 30 are shown whole. Longer ones are condensed to the top ten plus the entries
 * ranked within three of the current user, with placeholder entries where shown ranks skip ahead.
 * A footer entry is then appended and the positions of null-rank items are recorded in
 * gapPositions. Finally the adapter is refreshed and the current user's item index goes to a
 * LeaderboardLayoutListener.
 */
package app.challenge.leaderboard;

import androidx.lifecycle.Observer;

import com.obrorex.stepchallenge.screens.leaderboard.ChallengeLeaderboardActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.participant.ParticipantInfo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantsObserver implements Observer {
    public final ChallengeLeaderboardActivity activity;

    @Override
    public final void onChanged(Object value) {
        ChallengeLeaderboardActivity challengeLeaderboardActivity = this.activity;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(challengeLeaderboardActivity, "this$0");
        if (list != null) {
            ParticipantsAdapter adapter = challengeLeaderboardActivity.participantAdapter;
            Object currentUserEntry = null;
            // The adapter must exist before the first emission, or this throws.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.checkNotNullParameter(list, "participants");
            // participantCount keeps the full size, and the condensed branch compares it with the
            // last shown rank.
            adapter.participantCount = list.size();
            adapter.gapPositions = new ArrayList<>();
            adapter.items = CollectionsKt.toMutableList((Collection) list);
            int size = list.size();
            int index = 0;
            if (size >= 30) {
                // Long lists show the top entries plus the entries around the current user
                Iterator iterator = list.iterator();
                ParticipantInfo currentUser;
                int currentRank;
                // Finds the first entry flagged as the current user and parses its rank; a null
                // rank falls back to its 1-based list position. With no such entry, currentUser
                // stays null and currentRank 0.
                while (true) {
                    if (!iterator.hasNext()) {
                        currentUser = null;
                        currentRank = 0;
                        break;
                    }
                    currentUser = (ParticipantInfo) iterator.next();
                    if (!currentUser.isCurrentUser) {
                        continue;
                    }
                    String rank = currentUser.rank;
                    Unit parsed;
                    if (rank == null) {
                        parsed = null;
                        currentRank = 0;
                    } else {
                        // Integer.parseInt throws NumberFormatException for a rank that is not a
                        // decimal integer.
                        currentRank = Integer.parseInt(rank);
                        parsed = Unit.INSTANCE;
                    }
                    if (parsed == null) {
                        currentRank = list.indexOf(currentUser) + 1;
                    }
                    break;
                }
                List topList = CollectionsKt.toMutableList((Collection) CollectionsKt.take(list, 10));
                List aroundUser = new ArrayList<>();
                Intrinsics.checkNotNullParameter(topList, "$this$dropLast");
                ArrayList topArray = (ArrayList) topList;
                // With at least 30 entries topList has 10, so this keeps the first 7. A user
                // ranked 8 to 10 still gets a nearby block, which adds the entries just after the
                // top ten.
                int keepCount = topArray.size() - 3;
                List topWithoutLast = CollectionsKt.take(topList, keepCount < 0 ? 0 : keepCount);
                if (currentUser != null && !topWithoutLast.contains(currentUser)) {
                    ArrayList nearby = new ArrayList<>();
                    Iterator nearbyIterator = list.iterator();
                    while (nearbyIterator.hasNext()) {
                        Object next = nearbyIterator.next();
                        String rank = ((ParticipantInfo) next).rank;
                        // Keeps entries with a non-null rank within three of the user's: for
                        // currentRank 25 that means ranks 22 to 28, in list order.
                        if (rank != null && Integer.parseInt(rank) <= currentRank + 3
                                && Integer.parseInt(rank) >= currentRank - 3) {
                            nearby.add(next);
                        }
                    }
                    aroundUser = CollectionsKt.toMutableList((Collection) nearby);
                }
                ArrayList result = new ArrayList<>();
                result.addAll(topList);
                // A placeholder goes before the nearby block only when that block is not next to
                // the top ten. For user rank 25 the block starts at 22, so one is added. For rank
                // 14 it starts at 11, right after the top ten, so none is.
                if (!aroundUser.isEmpty() && !topArray.contains(CollectionsKt.first(aroundUser))
                        && !Intrinsics.areEqual(((ParticipantInfo) CollectionsKt.first(aroundUser)).rank, "11")) {
                    result.add(new ParticipantInfo());
                }
                for (ParticipantInfo info : (List<ParticipantInfo>) aroundUser) {
                    if (!topArray.contains(info)) {
                        result.add(info);
                    }
                }
                // A trailing placeholder is added unless the last shown rank equals
                // participantCount. Example, 50 participants ranked 1 to 50 and user rank 25: ten
                // top entries, a placeholder, ranks 22 to 28, a placeholder, 19 items before the
                // footer.
                if (!Intrinsics.areEqual(((ParticipantInfo) CollectionsKt.last(result)).rank,
                        String.valueOf(adapter.participantCount))) {
                    result.add(new ParticipantInfo());
                }
                adapter.items = result;
            } else {
                adapter.items = CollectionsKt.toMutableList((Collection) list);
            }
            ParticipantInfo footer = new ParticipantInfo();
            List<ParticipantInfo> items = adapter.items;
            if (items != null) {
                items.add(footer);
                // Runs over the final list, footer included, and adds the index of each item whose
                // rank is null to gapPositions.
                for (Object item : items) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (((ParticipantInfo) item).rank == null) {
                        adapter.gapPositions.add(Integer.valueOf(index));
                    }
                    index = nextIndex;
                }
            }
            adapter.notifyDataSetChanged();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((ParticipantInfo) next).isCurrentUser) {
                    currentUserEntry = next;
                    break;
                }
            }
            ParticipantInfo currentUserInfo = (ParticipantInfo) currentUserEntry;
            Intrinsics.checkNotNullParameter(list, "$this$indexOf");
            // This is the index in the condensed adapter items, where the user's row is. It is -1
            // when no entry is the current user.
            int indexOf = adapter.items.indexOf(currentUserInfo);
            // The index, -1 when no entry is the current user, goes to a new
            // LeaderboardLayoutListener that is added on every emission.
            challengeLeaderboardActivity.getBinding().recyclerView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new LeaderboardLayoutListener(challengeLeaderboardActivity, indexOf));
        }
    }

    public ParticipantsObserver(ChallengeLeaderboardActivity challengeLeaderboardActivity) {
        this.activity = challengeLeaderboardActivity;
    }
}
