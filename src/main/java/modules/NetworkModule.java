package modules;

/**
 * Module of the presenters that HomeFragmentComponent builds around the API (search, navigation,
 * maps); it holds no state of its own.
 */
public class NetworkModule {
}
