/*
 * Implements the subject model with one POST per subject, tagged with this model and answered
 * through the caller's callback.
 */
package subjectmodel;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import config.ApiUrls;
import subject.SubjectContract;

/**
 * Fetches a subject's goods; requests are tagged with this model.
 */
public class SubjectRepository extends PresenterHolder<SubjectContract.SubjectPresenterInterface> implements SubjectContract.SubjectModel {

    public SubjectRepository(SubjectContract.SubjectPresenterInterface presenter) {
        super(presenter);
    }

    @Override
    public void fetchGoods(int id, HttpCallBack callBack) {
        // The int id goes out as decimal text, so 12 is sent as id=12.
        HttpRequest.create(ApiUrls.SUBJECT_GOODS)
                .addParam("id", String.valueOf(id))
                .setTag(this)
                .post(callBack);
    }
}
