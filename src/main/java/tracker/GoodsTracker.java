/*
 * Sends one analytics event per call, named goods_track, carrying the two int codes and the goods'
 * item id as its values.
 */
package tracker;

import com.cyvera.store.bean.state.GoodGen;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.AppContext;

/**
 * Reports a goods that a list showed (source) or that the user acted on (action) to analytics.
 */
public class GoodsTracker {

    public static void track(int source, int action, GoodGen goodGen) {
        Map<String, Object> values = new HashMap<>();
        values.put("source", source);
        values.put("action", action);
        // goodGen must not be null, because getItemId is called on it directly.
        values.put("itemid", goodGen.getItemId());
        MobclickAgent.onEventObject(AppContext.context, "goods_track", values);
    }
}
