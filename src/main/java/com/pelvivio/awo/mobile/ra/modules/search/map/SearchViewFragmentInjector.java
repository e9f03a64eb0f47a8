/*
 * Holds two static setters that assign the presenter and fragmentInjector fields of a
 * SearchViewFragment, one for each annotated field signature.
 */
package com.pelvivio.awo.mobile.ra.modules.search.map;

import dagger.internal.InjectedFieldSignature;

import injection.FragmentInjector;

import mapper.ResultMapper;

public final class SearchViewFragmentInjector {
  @InjectedFieldSignature(
      "com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragment.presenter"
  )
  public static void injectPresenter(SearchViewFragment instance, ResultMapper presenter) {
    // Writes the package-private field directly, so this class must stay in the fragment's
    // package.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature(
      "com.pelvivio.awo.mobile.ra.modules.search.map.SearchViewFragment.fragmentInjector"
  )
  public static void injectFragmentInjector(SearchViewFragment instance,
      FragmentInjector fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
