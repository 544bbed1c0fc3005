package app.ui.listeners;

import android.view.View;

import h.l.b.j_2;

/**
 * Every click sets clickLiveData to TRUE on the fragment; which view was clicked is ignored.
 */
public final class ChallengeClickListener implements View.OnClickListener {
    public final ChallengeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChallengeFragment challengeFragment = this.fragment;
        j_2.e(challengeFragment, "this$0");
        challengeFragment.clickLiveData.d(Boolean.TRUE);
    }

    public ChallengeClickListener(ChallengeFragment challengeFragment) {
        this.fragment = challengeFragment;
    }
}
