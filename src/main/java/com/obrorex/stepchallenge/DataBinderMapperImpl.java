/*
 * Resolves data-binding layouts for this app in two directions: from a layout resource id plus an
 * inflated root view to the matching ViewDataBinding subclass, and from a root view's tag string
 * back to the layout resource id. getDataBinder first translates the resource id into a small
 * internal key through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that key and checks the
 * view's tag before constructing the binding. getLayoutId answers the reverse question from the
 * InnerLayoutIdLookup map, and both tables are filled in static initializers and list the same 26
 * layouts.
 */
package com.obrorex.stepchallenge;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActiveChallengesBinding;
import app.ui.binding.ArchivedChallengesBinding;
import app.ui.binding.ChallengeCardBindingImpl;
import app.ui.binding.ChallengeCreateBinding;
import app.ui.binding.ChallengeDetailBinding;
import app.ui.binding.ChallengeLeaderboardBinding;
import app.ui.binding.ChallengeManageBinding;
import app.ui.binding.ChallengeOverviewBinding;
import app.ui.binding.ChallengeStaticBinding;
import app.ui.binding.ChallengesActivityBinding;
import app.ui.binding.ChallengesMenuBinding;
import app.main.ui.binding.ChallengesMenuNavigationBinding;
import app.main.ui.binding.CreateChallengeToolbarBinding;
import app.main.ui.binding.CustomSlideBinding;
import app.main.ui.binding.DataProtectionBinding;
import app.ui.binding.EditStatusBinding;
import app.main.ui.binding.ImprintBinding;
import app.ui.binding.JoinChallengeBinding;
import app.ui.binding.KonfettiOverlayBinding;
import app.ui.binding.LoginFragmentBinding;
import app.ui.binding.NameBindingImpl;
import app.ui.binding.OnboardingFragmentBinding;
import app.ui.binding.ParentFragmentsBinding;
import app.ui.binding.ProfileBindingImpl;
import app.ui.binding.SimpleBindingImpl;
import app.main.ui.binding.ToolbarIncludeBinding;

import com.obrorex.stepchallenge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal keys run from 1 to 26 with no gaps, and 0 is never used because SparseIntArray.get
   * returns 0 for an absent key, which getDataBinder treats as an unknown layout. A new layout
   * needs a fresh number here, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch and a tag
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCHALLENGELEADERBOARD = 1;

  private static final int LAYOUT_ACTIVITYCHALLENGES = 2;

  private static final int LAYOUT_ACTIVITYCHALLENGESCONTENT = 3;

  private static final int LAYOUT_ACTIVITYCHALLENGESMENU = 4;

  private static final int LAYOUT_ACTIVITYCHALLENGESMENUNAVIGATION = 5;

  private static final int LAYOUT_ACTIVITYCREATESTEPCHALLENGE = 6;

  private static final int LAYOUT_ACTIVITYDATAPROTECTION = 7;

  private static final int LAYOUT_ACTIVITYIMPRINT = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYONBOARDING = 10;

  private static final int LAYOUT_ACTIVITYPROFILE = 11;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 12;

  private static final int LAYOUT_CHALLENGEOVERVIEWPARTICIPANT = 13;

  private static final int LAYOUT_CUSTOMBANNERSLIDE = 14;

  private static final int LAYOUT_FRAGMENTACTIVECHALLENGES = 15;

  private static final int LAYOUT_FRAGMENTARCHIVEDCHALLENGES = 16;

  private static final int LAYOUT_FRAGMENTCUSTOMSLIDE = 17;

  private static final int LAYOUT_INCLUDECREATECHALLENGETOOLBAR = 18;

  private static final int LAYOUT_INCLUDETOOLBAR = 19;

  private static final int LAYOUT_INCLUDETOOLBARCHALLENGEINFO = 20;

  private static final int LAYOUT_INCLUDETOOLBARPROFILE = 21;

  private static final int LAYOUT_INVITESNACKBAR = 22;

  private static final int LAYOUT_ITEMCHALLENGELEADERBOARD = 23;

  private static final int LAYOUT_ITEMCHALLENGELEADERBOARDBUFFER = 24;

  private static final int LAYOUT_ITEMCHALLENGEOVERVIEW = 25;

  private static final int LAYOUT_ONBOARDINGINDICATOR = 26;

  /**
   * Maps R.layout resource ids to the internal keys above. The 26 passed in is only the initial
   * capacity, matching the number of entries put below, and the array grows if more are added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each put pairs one resource id with its key. The order of these lines does not affect
    // lookups, since SparseIntArray keeps its keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_leaderboard, LAYOUT_ACTIVITYCHALLENGELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenges, LAYOUT_ACTIVITYCHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenges_content, LAYOUT_ACTIVITYCHALLENGESCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenges_menu, LAYOUT_ACTIVITYCHALLENGESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenges_menu_navigation, LAYOUT_ACTIVITYCHALLENGESMENUNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_step_challenge, LAYOUT_ACTIVITYCREATESTEPCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_protection, LAYOUT_ACTIVITYDATAPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imprint, LAYOUT_ACTIVITYIMPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenge_overview_participant, LAYOUT_CHALLENGEOVERVIEWPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_banner_slide, LAYOUT_CUSTOMBANNERSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_challenges, LAYOUT_FRAGMENTACTIVECHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archived_challenges, LAYOUT_FRAGMENTARCHIVEDCHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_slide, LAYOUT_FRAGMENTCUSTOMSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_create_challenge_toolbar, LAYOUT_INCLUDECREATECHALLENGETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_challenge_info, LAYOUT_INCLUDETOOLBARCHALLENGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_profile, LAYOUT_INCLUDETOOLBARPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_snackbar, LAYOUT_INVITESNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_leaderboard, LAYOUT_ITEMCHALLENGELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_leaderboard_buffer, LAYOUT_ITEMCHALLENGELEADERBOARDBUFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_overview, LAYOUT_ITEMCHALLENGEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_indicator, LAYOUT_ONBOARDINGINDICATOR);
  }

  /**
   * Builds the binding for a single root view. For example, layoutId R.layout.activity_login maps
   * to key 9, the view's tag must then equal "layout/activity_login_0", and a LoginFragmentBinding
   * is returned for the component and view. A layout id missing from the table gives key 0, and
   * the method returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout a missing tag is an error rather than a null result, so an untagged
      // view ends in a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every key from 1 to 26 has a case, and the lookup yields only those keys or 0, so past the
      // check above the switch either returns a binding or throws IllegalArgumentException naming
      // the received tag. Each case accepts only the single tag ending in _0.
      switch(localizedLayoutId) {
        // Binding class names do not follow the layout names: activity_challenge_leaderboard
        // builds ChallengeManageBinding, while include_toolbar_challenge_info below builds
        // ChallengeLeaderboardBinding. Read the case, not the class name, to find which layout a
        // binding belongs to.
        case  LAYOUT_ACTIVITYCHALLENGELEADERBOARD: {
          if ("layout/activity_challenge_leaderboard_0".equals(tag)) {
            return new ChallengeManageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_challenge_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHALLENGES: {
          if ("layout/activity_challenges_0".equals(tag)) {
            return new ChallengesActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_challenges is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHALLENGESCONTENT: {
          if ("layout/activity_challenges_content_0".equals(tag)) {
            return new ParentFragmentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_challenges_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHALLENGESMENU: {
          if ("layout/activity_challenges_menu_0".equals(tag)) {
            return new ChallengesMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_challenges_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHALLENGESMENUNAVIGATION: {
          if ("layout/activity_challenges_menu_navigation_0".equals(tag)) {
            return new ChallengesMenuNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_challenges_menu_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATESTEPCHALLENGE: {
          if ("layout/activity_create_step_challenge_0".equals(tag)) {
            return new ChallengeCreateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_step_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATAPROTECTION: {
          if ("layout/activity_data_protection_0".equals(tag)) {
            return new DataProtectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPRINT: {
          if ("layout/activity_imprint_0".equals(tag)) {
            return new ImprintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_imprint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new OnboardingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new SimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_CHALLENGEOVERVIEWPARTICIPANT: {
          if ("layout/challenge_overview_participant_0".equals(tag)) {
            return new ChallengeOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for challenge_overview_participant is invalid. Received: " + tag);
        }
        // custom_banner_slide builds KonfettiOverlayBinding. The tag is compared with
        // String.equals against an Object, so a tag that is not a String, or a String for another
        // layout, falls through to the exception.
        case  LAYOUT_CUSTOMBANNERSLIDE: {
          if ("layout/custom_banner_slide_0".equals(tag)) {
            return new KonfettiOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_banner_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVECHALLENGES: {
          if ("layout/fragment_active_challenges_0".equals(tag)) {
            return new ActiveChallengesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_challenges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARCHIVEDCHALLENGES: {
          if ("layout/fragment_archived_challenges_0".equals(tag)) {
            return new ArchivedChallengesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_archived_challenges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMSLIDE: {
          if ("layout/fragment_custom_slide_0".equals(tag)) {
            return new CustomSlideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECREATECHALLENGETOOLBAR: {
          if ("layout/include_create_challenge_toolbar_0".equals(tag)) {
            return new CreateChallengeToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_create_challenge_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new ToolbarIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARCHALLENGEINFO: {
          if ("layout/include_toolbar_challenge_info_0".equals(tag)) {
            return new ChallengeLeaderboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_challenge_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARPROFILE: {
          if ("layout/include_toolbar_profile_0".equals(tag)) {
            return new EditStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITESNACKBAR: {
          if ("layout/invite_snackbar_0".equals(tag)) {
            return new JoinChallengeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_snackbar is invalid. Received: " + tag);
        }
        // The tag must match the layout id that was passed in. A view tagged for
        // item_challenge_leaderboard_buffer but passed with the item_challenge_leaderboard id is
        // rejected here rather than bound to the other class.
        case  LAYOUT_ITEMCHALLENGELEADERBOARD: {
          if ("layout/item_challenge_leaderboard_0".equals(tag)) {
            return new ChallengeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHALLENGELEADERBOARDBUFFER: {
          if ("layout/item_challenge_leaderboard_buffer_0".equals(tag)) {
            return new NameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_leaderboard_buffer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHALLENGEOVERVIEW: {
          if ("layout/item_challenge_overview_0".equals(tag)) {
            return new ChallengeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGINDICATOR: {
          if ("layout/onboarding_indicator_0".equals(tag)) {
            return new ChallengeStaticBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_indicator is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; view is not touched on this
    // path.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and for unknown layouts, and for
   * a known layout it only checks that the first view has a tag. No layout here is built from
   * several views, so when no exception is thrown the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its resource id; for example,
   * "layout/include_toolbar_0" returns R.layout.include_toolbar. A null tag, or any string not
   * listed in InnerLayoutIdLookup, returns 0, the same value the forward table gives for an absent
   * key.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so the null check below keeps an unknown tag from causing a
    // NullPointerException during unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a fresh list on each call with one element, a new
   * androidx.databinding.library.baseAdapters mapper. The list's initial capacity of 1 matches
   * that single dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-id table used by getLayoutId. Its keys are exactly the tag strings the switch
   * in getDataBinder accepts, one per layout with the _0 suffix, so a tag changed in one place and
   * not the other makes the two directions disagree.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 26 equals the number of entries put below. HashMap resizes on its
     * own if more are added, so the figure is only a sizing hint.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each value is the same R.layout id registered in INTERNAL_LAYOUT_ID_LOOKUP. Calling
      // getLayoutId with a tag and then running the forward lookup lands on the internal key whose
      // case checks that very tag.
      sKeys.put("layout/activity_challenge_leaderboard_0", R.layout.activity_challenge_leaderboard);
      sKeys.put("layout/activity_challenges_0", R.layout.activity_challenges);
      sKeys.put("layout/activity_challenges_content_0", R.layout.activity_challenges_content);
      sKeys.put("layout/activity_challenges_menu_0", R.layout.activity_challenges_menu);
      sKeys.put("layout/activity_challenges_menu_navigation_0", R.layout.activity_challenges_menu_navigation);
      sKeys.put("layout/activity_create_step_challenge_0", R.layout.activity_create_step_challenge);
      sKeys.put("layout/activity_data_protection_0", R.layout.activity_data_protection);
      sKeys.put("layout/activity_imprint_0", R.layout.activity_imprint);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/challenge_overview_participant_0", R.layout.challenge_overview_participant);
      sKeys.put("layout/custom_banner_slide_0", R.layout.custom_banner_slide);
      sKeys.put("layout/fragment_active_challenges_0", R.layout.fragment_active_challenges);
      sKeys.put("layout/fragment_archived_challenges_0", R.layout.fragment_archived_challenges);
      sKeys.put("layout/fragment_custom_slide_0", R.layout.fragment_custom_slide);
      sKeys.put("layout/include_create_challenge_toolbar_0", R.layout.include_create_challenge_toolbar);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/include_toolbar_challenge_info_0", R.layout.include_toolbar_challenge_info);
      sKeys.put("layout/include_toolbar_profile_0", R.layout.include_toolbar_profile);
      sKeys.put("layout/invite_snackbar_0", R.layout.invite_snackbar);
      sKeys.put("layout/item_challenge_leaderboard_0", R.layout.item_challenge_leaderboard);
      sKeys.put("layout/item_challenge_leaderboard_buffer_0", R.layout.item_challenge_leaderboard_buffer);
      sKeys.put("layout/item_challenge_overview_0", R.layout.item_challenge_overview);
      // This last of the 26 entries, together with the forward table, lets onboarding_indicator
      // round-trip between its tag and ChallengeStaticBinding.
      sKeys.put("layout/onboarding_indicator_0", R.layout.onboarding_indicator);
    }
  }
}
