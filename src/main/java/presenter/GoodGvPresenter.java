/*
 * Keeps the goods grid's view from construction until onDestroy, which drops it. There is no
 * model, so Object stands as the model type.
 */
package presenter;

import com.zenraria.common.base.mvp.ModelViewHolder;

import contract.GoodGvContract;

/**
 * The goods grid's presenter: the grid loads through ItemListApi, so it only holds the view.
 */
public class GoodGvPresenter extends ModelViewHolder<Object, GoodGvContract.GoodGvView> implements GoodGvContract.GoodGvPresenter {

    public GoodGvPresenter(GoodGvContract.GoodGvView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
