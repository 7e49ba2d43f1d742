/*
 * Extends FriendsView without adding methods, so it keeps the same view contract.
 */
package friends.view;

public interface ExtendedFriendsView extends FriendsView {
}
