/*
 * Click handler that builds a new Umeng exchange data service and view manager on each click, so
 * nothing carries over between clicks. It then calls addView with 7, a null second argument and an
 * empty Drawable array.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

public final class ExchangeAdClick implements View.OnClickListener {
    final GetFromWXActivity activity;
    
    public ExchangeAdClick(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        ExchangeDataService dataService = new ExchangeDataService();
        ExchangeViewManager viewManager = new ExchangeViewManager(activity, dataService);
        viewManager.addView(7, null, new Drawable[0]);
    }
}
