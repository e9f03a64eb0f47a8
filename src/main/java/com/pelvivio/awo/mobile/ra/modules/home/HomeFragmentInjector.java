/*
 * Static setters that write the dependency fields of a HomeFragment directly;
 * HomeFragmentComponent calls them when it injects that fragment. Method and parameter names do
 * not match the fields they write, and the InjectedFieldSignature annotation on each names the
 * real target, e.g. injectResourceProvider sets facilityPresenter.
 */
package com.pelvivio.awo.mobile.ra.modules.home;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.CampsiteNavigator;

import cart.CartService;

import app.search.ui.FragmentInjector;

import mapper.ResultMapper;

public final class HomeFragmentInjector {
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.home.HomeFragment.facilityPresenter")
    public static void injectResourceProvider(HomeFragment instance, CampsiteNavigator resourceProvider) {
        instance.facilityPresenter = resourceProvider;
    }

    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.home.HomeFragment.reservationPresenter")
    public static void injectTicketRepository(HomeFragment instance, CartService ticketRepository) {
        instance.reservationPresenter = ticketRepository;
    }

    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.home.HomeFragment.locationPresenter")
    public static void injectHomeViewModel(HomeFragment instance, HomePresenter homeViewModel) {
        instance.locationPresenter = homeViewModel;
    }

    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.home.HomeFragment.searchPresenter")
    public static void injectSessionRepository(HomeFragment instance, FragmentInjector sessionRepository) {
        instance.searchPresenter = sessionRepository;
    }

    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.home.HomeFragment.navigator")
    public static void injectStateHolder(HomeFragment instance, ResultMapper stateHolder) {
        instance.navigator = stateHolder;
    }
}
