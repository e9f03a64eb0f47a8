package injection;

/**
 * Module of the presenters that HomeFragmentComponent builds from the API and the local store
 * (HomePresenter, CartService); it holds no state of its own.
 */
public class CoreModule {
}
