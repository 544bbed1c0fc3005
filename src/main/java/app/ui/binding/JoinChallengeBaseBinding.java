/*
 * Abstract base for the join-challenge layout; it keeps the root ConstraintLayout as a public
 * field and leaves variable handling to its subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class JoinChallengeBaseBinding extends ViewDataBinding{
    @NonNull
    public final ConstraintLayout rootLayout;

    public JoinChallengeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button declineButton, Button joinButton, ConstraintLayout rootLayout
        , TextView jointTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Kept so the subclass can clear its tag after mapping.
        this.rootLayout = rootLayout;
    }
}
