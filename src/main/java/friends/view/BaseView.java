package friends.view;

/**
 * Marker for the friends screens' views.
 */
public interface BaseView {
}
