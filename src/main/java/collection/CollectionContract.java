/*
 * The view receives the loaded list and hears when a removal succeeds. The presenter loads or
 * removes by the same type number and ends with onDestroy.
 */
package collection;

import com.cyvera.store.bean.state.GoodGen;

import java.util.List;

/**
 * The user's favourites (type 1) or browsing history (type 2).
 */
public interface CollectionContract {

    interface CollectionView {
        void showCollections(List<GoodGen> collections);

        void onItemRemoved();
    }

    interface CollectionPresenterInterface {
        void loadCollections(int type);

        void removeItem(int type, String id);

        void onDestroy();
    }
}
