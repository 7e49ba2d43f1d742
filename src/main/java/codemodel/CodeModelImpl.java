/*
 * This is the model half of invite code entry, holding the Presenter through PresenterHolder. Each
 * submitCode posts the code unchanged to ApiUrls.INVITE_CODE, tagged with this object, and the
 * passed callback handles the reply.
 */
package codemodel;

import com.zenraria.common.base.mvp.PresenterHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;

import codecontract.CodeContract;
import config.ApiUrls;

/**
 * Sends the inviter's code; requests are tagged with this model.
 */
public class CodeModelImpl extends PresenterHolder<CodeContract.Presenter> implements CodeContract.Model {

    public CodeModelImpl(CodeContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void submitCode(String code, HttpCallBack callBack) {
        HttpRequest.create(ApiUrls.INVITE_CODE)
                .addParam("code", code)
                .setTag(this)
                .post(callBack);
    }
}
