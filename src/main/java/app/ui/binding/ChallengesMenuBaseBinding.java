/*
 * Declares the abstract base for the challenges menu binding. The avatar, the included navigation
 * binding, the root, the tab layout and the title and version views are final fields, and the
 * MainViewModel is set through an abstract setter. ChallengesMenuBinding fills these from its slot
 * array and drives them from the view model's profile LiveData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.challenge.overview.ui.MainViewModel;

public abstract class ChallengesMenuBaseBinding extends ViewDataBinding {
 /**
  * Read by the subclass in executeBindings and passed on to menuInclude; it may be null.
  */
 public MainViewModel mViewModel;
@NonNull
public final ImageView avatarImage;
@NonNull
public final MenuNavigationBaseBinding menuInclude;
@NonNull
public final ConstraintLayout rootLayout;
@NonNull
public final TabLayout challengeTabs;
@NonNull
public final TextView titleText;
@NonNull
public final TextView versionText;

 /**
  * Both the version label and the version value are passed in, but versionText holds only the
  * value view, not versionLabel.
  */
 public ChallengesMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
,  ImageView avatarImage
, MenuNavigationBaseBinding menuInclude
, ConstraintLayout rootLayout
, TabLayout challengeTabs
, TextView titleText
, TextView versionLabel
, TextView versionText
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.menuInclude = menuInclude;
    this.rootLayout = rootLayout;
    this.challengeTabs = challengeTabs;
    this.titleText = titleText;
    this.versionText = versionText;
}

public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
