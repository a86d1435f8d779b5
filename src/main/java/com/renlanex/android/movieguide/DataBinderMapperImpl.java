/*
 * Picks the binding class for a view from the layout tag on its root, covering 21 layouts. The
 * static table pairs each tag with its layout id. getDataBinder returns null for an id the table
 * does not hold. It throws if the view has no tag or its tag points at a different id. Only after
 * both checks does it switch on the tag to build the matching Impl. getLayoutId reads the same
 * table. collectDependencies names the one other mapper that lookups may fall through to.
 */
package com.renlanex.android.movieguide;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renlanex.android.movieguide.databinding.*;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // tag of a bound layout's root -> its layout id
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(21);

  static {
    // Every key added here needs a matching case in getDataBinder's switch, so adding a layout
    // means changing both places.
    LAYOUT_IDS.put("layout/activity_main_0", R.layout.activity_main);
    LAYOUT_IDS.put("layout/fragment_discover_0", R.layout.fragment_discover);
    LAYOUT_IDS.put("layout/fragment_discover_result_0", R.layout.fragment_discover_result);
    LAYOUT_IDS.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
    LAYOUT_IDS.put("layout/fragment_help_0", R.layout.fragment_help);
    LAYOUT_IDS.put("layout/fragment_history_0", R.layout.fragment_history);
    LAYOUT_IDS.put("layout/fragment_home_0", R.layout.fragment_home);
    LAYOUT_IDS.put("layout/fragment_movie_0", R.layout.fragment_movie);
    LAYOUT_IDS.put("layout/fragment_movies_0", R.layout.fragment_movies);
    LAYOUT_IDS.put("layout/fragment_people_0", R.layout.fragment_people);
    LAYOUT_IDS.put("layout/fragment_person_0", R.layout.fragment_person);
    LAYOUT_IDS.put("layout/fragment_search_0", R.layout.fragment_search);
    LAYOUT_IDS.put("layout/fragment_trailers_0", R.layout.fragment_trailers);
    LAYOUT_IDS.put("layout/fragment_tv_show_0", R.layout.fragment_tv_show);
    LAYOUT_IDS.put("layout/fragment_tv_shows_0", R.layout.fragment_tv_shows);
    LAYOUT_IDS.put("layout/fragment_watchlist_0", R.layout.fragment_watchlist);
    LAYOUT_IDS.put("layout/item_poster_list_0", R.layout.item_poster_list);
    LAYOUT_IDS.put("layout/item_search_0", R.layout.item_search);
    LAYOUT_IDS.put("layout/item_summary_movie_0", R.layout.item_summary_movie);
    LAYOUT_IDS.put("layout/item_summary_person_0", R.layout.item_summary_person);
    LAYOUT_IDS.put("layout/item_summary_tv_show_0", R.layout.item_summary_tv_show);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // containsValue walks all 21 values. An id that is not one of this app's layouts returns null
    // instead of throwing, which leaves the caller free to try another mapper.
    if (!LAYOUT_IDS.containsValue(layoutId)) {
      return null;
    }
    final Object tag = view.getTag();
    // The id is known to belong here, so a root with no tag is treated as an error rather than a
    // miss.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must map to exactly layoutId. For example, asking for R.layout.fragment_home on a
    // view tagged "layout/fragment_help_0" looks up fragment_help's id, which is not equal, so it
    // throws. A non-String tag is never a key, so get returns null and it throws too.
    if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
      throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }
    // Passing the check means tag equals one of the String keys, and each key has its own case
    // below.
    switch ((String) tag) {
      case "layout/activity_main_0":
        return new ActivityMainBindingImpl(component, view);
      case "layout/fragment_discover_0":
        return new FragmentDiscoverBindingImpl(component, view);
      case "layout/fragment_discover_result_0":
        return new FragmentDiscoverResultBindingImpl(component, view);
      case "layout/fragment_favorites_0":
        return new FragmentFavoritesBindingImpl(component, view);
      case "layout/fragment_help_0":
        return new FragmentHelpBindingImpl(component, view);
      case "layout/fragment_history_0":
        return new FragmentHistoryBindingImpl(component, view);
      case "layout/fragment_home_0":
        return new FragmentHomeBindingImpl(component, view);
      case "layout/fragment_movie_0":
        return new FragmentMovieBindingImpl(component, view);
      case "layout/fragment_movies_0":
        return new FragmentMoviesBindingImpl(component, view);
      case "layout/fragment_people_0":
        return new FragmentPeopleBindingImpl(component, view);
      case "layout/fragment_person_0":
        return new FragmentPersonBindingImpl(component, view);
      case "layout/fragment_search_0":
        return new FragmentSearchBindingImpl(component, view);
      case "layout/fragment_trailers_0":
        return new FragmentTrailersBindingImpl(component, view);
      case "layout/fragment_tv_show_0":
        return new FragmentTvShowBindingImpl(component, view);
      case "layout/fragment_tv_shows_0":
        return new FragmentTvShowsBindingImpl(component, view);
      case "layout/fragment_watchlist_0":
        return new FragmentWatchlistBindingImpl(component, view);
      case "layout/item_poster_list_0":
        return new ItemPosterListBindingImpl(component, view);
      case "layout/item_search_0":
        return new ItemSearchBindingImpl(component, view);
      case "layout/item_summary_movie_0":
        return new ItemSummaryMovieBindingImpl(component, view);
      case "layout/item_summary_person_0":
        return new ItemSummaryPersonBindingImpl(component, view);
      case "layout/item_summary_tv_show_0":
        return new ItemSummaryTvShowBindingImpl(component, view);
    }
    return null;
  }

  /**
   * Returns null for every layout, so binding several root views together is never resolved by
   * this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. For example, "layout/fragment_home_0" yields
    // R.layout.fragment_home, while "abc" yields 0.
    Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Maps no BR ids to names and always returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Builds a new one-element list on every call, holding a fresh baseAdapters mapper for the
   * lookup to consult as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
