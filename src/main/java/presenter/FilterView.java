package presenter;

/**
 * A filter screen attached to a {@link FilterPresenter}.
 */
public interface FilterView {
}
