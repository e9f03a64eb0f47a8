package views;

/**
 * A view attached to an {@link availability.AvailabilityPresenter}.
 */
public interface AvailabilityView {
}
