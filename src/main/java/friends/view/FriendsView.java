/*
 * Makes the friends view a BaseView, adding no methods of its own.
 */
package friends.view;

public interface FriendsView extends BaseView {
}
