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

/**
 * Abstract base for the menu and toolbar layout. It exposes the nested navigation binding as
 * menuInclude.
 */
public abstract class ChallengesMenuBaseBinding extends ViewDataBinding {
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
  * value view (TxtVersionValue).
  */
 public ChallengesMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
,  ImageView Avatar
, MenuNavigationBaseBinding MenuInclude
, ConstraintLayout RootLayout
, TabLayout TablayoutChallenges
, TextView TxtChallengesHeaderTile
, TextView TxtVersion
, TextView TxtVersionValue
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = Avatar;
    this.menuInclude = MenuInclude;
    this.rootLayout = RootLayout;
    this.challengeTabs = TablayoutChallenges;
    this.titleText = TxtChallengesHeaderTile;
    this.versionText = TxtVersionValue;
}

public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
