package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;


/**
 * Every click passes TRUE to the fragment's listener; which view was clicked is ignored.
 */
public final class ChallengeClickListener implements View.OnClickListener {
    public final ChallengeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChallengeFragment challengeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(challengeFragment, "this$0");
        challengeFragment.getListener().invoke(Boolean.TRUE);
    }

    public ChallengeClickListener(ChallengeFragment challengeFragment) {
        this.fragment = challengeFragment;
    }
}
