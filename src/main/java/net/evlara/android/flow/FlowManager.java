/*
 * Shows flow ads on demand. show() displays a cached ad if it has a non-empty id. Otherwise it
 * shows a loading indicator, registers itself as a request listener and starts a request. Requests
 * are skipped while the static loading flag is set or while the cache already holds enough ads. On
 * success the listener is unregistered, the indicator is dismissed and show() runs again. On
 * failure the wait ends only for certain codes.
 */
package net.evlara.android.flow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import net.evlara.android.AdManager;
import net.evlara.android.common.config.app.AppConfig;
import net.evlara.android.common.core.device.state.check.RequestGuard;
import net.evlara.android.common.util.task.TaskExecutor;
import net.evlara.android.common.util.thread.UiThread;
import net.evlara.android.flow.display.FlowAdDisplay;
import net.evlara.android.flow.model.FlowAd;
import net.evlara.android.flow.request.AdRequestTask;
import net.evlara.android.flow.request.listener.AdRequestListener;
import net.evlara.android.flow.request.listener.AdRequestListenerManager;
import net.evlara.android.flow.util.ConfigChecker;
import net.evlara.android.flow.util.ErrorMessages;
import net.evlara.android.flow.view.LoadingIndicator;

/**
 * 广告请求管理类
 */
public class FlowManager implements AdRequestListener {

    public static String TAG = FlowManager.class.getSimpleName();

    private static FlowManager instance;

    // 是否是在loading广告的过程中
    private static boolean loading = false;

    private static int lastStatus = -1;

    Context context;


    public FlowManager(Context paramContext) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        context = paramContext.getApplicationContext();
        store = LoadingIndicator.getInstance(context);
    }

    /**
     * 流量广告请求队列
     * 不在UI线程时先切换到UI线程再启动请求任务
     *
     * @param adSpaceid adSpaceid
     */
    private void loadAd(String adSpaceid, int appSpaceId) {

        int localAdLen = FlowAdCache.getInstance().getAdCount(this.context);

        if (loading) {
            return;
        }

        // For example, with AD_NUM at 3 the threshold is 5, so a request is skipped once the cache
        // holds 6 or more ads.
        if (localAdLen > AdManager.AD_NUM + 2) {
            return;
        }

        // Off the UI thread, a PendingAdRequest is posted so the task is started from the UI
        // thread.
        if (UiThread.isUiThread()) {
            TaskExecutor.execute(new AdRequestTask(context, adSpaceid, appSpaceId),
                    new Void[0]);
        } else {
            UiThread.getInstance().post(new PendingAdRequest(this, adSpaceid, appSpaceId));
        }
    }

    /**
     * Returns the singleton instance of this class.
     *
     * @param paramContext Context
     * @return instance
     */
    public static synchronized FlowManager getInstance(
            Context paramContext) {

        if (paramContext == null) {
            throw new NullPointerException("Context must not be null");
        }

        // Only the first caller's context is used; contexts passed later are ignored.
        if (instance == null) {
            instance = new FlowManager(paramContext);
        }

        return instance;
    }

    public static boolean isLoading() {
        return loading;
    }

    public static void setLoading(boolean loadings) {
        loading = loadings;
    }

    /**
     * 检测配置
     *
     * @return boolean
     */
    public boolean checkConfig() {
        return ConfigChecker.check(context);
    }

    public void requestAd() {
        // The ad space id is passed as null, and the app space id comes from the app config.
        loadAd(null,
                AppConfig.getAppSpaceId(context));
    }

    public void show() {

        // While requests are blocked, the user only gets a toast and no ad is requested.
        if (RequestGuard.isBlocked(context)) {
            Toast.makeText(context, "Please try again latter",
                    Toast.LENGTH_SHORT).show();
        } else {
            FlowAd localAd = FlowAdCache.getInstance().getAd(
                    context);
            if (localAd != null) {
                String adId = localAd.id;
                String str2 = adId;
                // A cached ad with an empty id is not displayed; the code falls through to a fresh
                // request.
                if (!TextUtils.isEmpty(str2)) {
                    FlowAdDisplay.show(context, localAd, str2);
                    return;
                }
            }

            store.show();

            // The listener is registered before the request so that success or failure callbacks
            // reach this manager.
            AdRequestListenerManager.getInstance().addListener(this);
            //直接请求广告
            requestAd();

        }
    }

    private LoadingIndicator store;

    @Override
    public void onReqAdSuccess() {
        AdRequestListenerManager.getInstance().removeListener(this);
        store.dismiss();
        // Calling show() again displays the newly cached ad, or starts another request if none is
        // usable.
        show();
    }

    @Override
    public void onReqAdFail(int paramInt) {


        // Code -1 always ends the wait. Code -1111 ends it only when no requests are pending and
        // the cache is empty. Any other code leaves the listener registered and the indicator
        // showing.
        switch (paramInt) {
            case -1: {
                AdRequestListenerManager.getInstance().removeListener(this);
                store.dismiss();
                Toast.makeText(context,
                        ErrorMessages.getMessage(paramInt), Toast.LENGTH_SHORT).show();
            }
            break;
            case -1111: {

                if (FlowAdCache.getInstance().getPendingCount() == 0
                        && FlowAdCache.getInstance().getAdCount(context) == 0) {
                    AdRequestListenerManager.getInstance().removeListener(this);
                    store.dismiss();
                    Toast.makeText(context,
                            "Sorry\uff0cplease try again", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
