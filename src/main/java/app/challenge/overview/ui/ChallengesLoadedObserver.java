/*
 * Turns a map from challenges to integer values into the pager of recent challenges. It drops
 * challenges whose ids are already in the string set stored under the activity's instanceId in the
 * LastUpdateFile preferences. It also drops challenges that finished more than a week ago. When a
 * profile with a name is loaded, it builds the pager adapter from the challenges that remain.
 */
package app.challenge.overview.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.challenges.model.Challenge;
import app.challenges.model.UserProfile;

import com.obrorex.stepchallenge.screens.challengeoverview.ChallengesActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ChallengesLoadedObserver implements Observer {
  public final ChallengesActivity activity;

  @Override
  public final void onChanged(Object t) {
    Map<Challenge, Integer> challenges = (Map<Challenge, Integer>) t;
    if (challenges == null)
      return;
    Set<Challenge> challengeSet = challenges.keySet();
    ArrayList<Challenge> allChallenges = new ArrayList<>();
    ArrayList<Integer> challengeTypes = new ArrayList<>();
    for (Challenge challenge : challengeSet) {
      allChallenges.add(challenge);
    }
    String key = activity.instanceId;
    // The stored ids are kept per instanceId, and a missing key yields an empty set.
    Set<String> updatedChallenges = activity.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).getStringSet(key, new HashSet<>());
    if (updatedChallenges == null)
      updatedChallenges = new HashSet<>();
    // Challenges not stored yet that finished at most a week ago (or are still running)
    ArrayList<Challenge> recentChallenges = new ArrayList<>();
    for (Challenge challenge : allChallenges) {
      // 604800000 ms is 7 × 24 × 3600 × 1000, one week. A challenge that finished 3 days ago
      // passes, and one that finished 8 days ago is dropped.
      if (!updatedChallenges.contains(challenge.id)
              && challenge.finishDate.getTime() + 604800000 >= System.currentTimeMillis()) {
        recentChallenges.add(challenge);
      }
    }
    for (Challenge challenge : recentChallenges) {
      // Values are looked up for each kept challenge, and a null mapped value adds no entry to
      // challengeTypes.
      Integer value = challenges.get(challenge);
      if (value == null)
        continue;
      challengeTypes.add(value);
    }
    String storedKey = activity.instanceId;
    Set<String> storedChallenges = activity.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).getStringSet(storedKey, new HashSet<>());
    if (storedChallenges == null)
      storedChallenges = new HashSet<>();
    boolean alreadyStored = false;
    for (Challenge challenge : recentChallenges) {
      if (storedChallenges.contains(challenge.id)) {
        alreadyStored = true;
        break;
      }
    }
    if (!alreadyStored) {
      UserProfile profile = (UserProfile) activity.getViewModel().getProfileLiveData().getValue();
      ChallengesActivity.ChallengesPagerAdapter pagerAdapter = null;
      if (profile != null) {
        String name = profile.name;
        if (name != null) {
          FragmentManager fragmentManager = activity.getSupportFragmentManager();
          int size = recentChallenges.size();
          // The action receives the same recentChallenges list that the adapter gets.
          SaveLoadedChallengesAction clickableLink = new SaveLoadedChallengesAction(activity, recentChallenges);
          pagerAdapter = new ChallengesActivity.ChallengesPagerAdapter(fragmentManager, size, name,
                  recentChallenges, challengeTypes, clickableLink);
        }
      }
      // If the profile or its name is missing, pagerAdapter stays null and setAdapter(null) clears
      // the pager.
      activity.getBinding().viewPager.setAdapter(pagerAdapter);
    }
  }

  public ChallengesLoadedObserver(ChallengesActivity activity) {
    this.activity = activity;
  }
}
