/*
 * Process-wide setup run when the application is created. It publishes itself as a static Context,
 * starts the X5 web engine environment, initializes the Alibaba Baichuan trade SDK asynchronously
 * and initializes Bugly crash reporting.
 */
package com.example.zhongcao.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.common.adapter.ut.AlibcUserTracker;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.ut.mini.internal.UTTeamWork;

import java.util.HashMap;
import java.util.Map;

public class ZhongCaoApplication extends Application {

    /**
     * Static Context for code that has none of its own; it is null until onCreate assigns it.
     */
    public static Context context;


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        //x5内核初始化配置
        QbSdk.setDownloadWithoutWifi(true);

        // The callback only logs; onViewInitFinished receives whether X5 view initialization
        // succeeded.
        final QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("pppppp", " onViewInitFinished is " + b );

            }

            @Override
            public void onCoreInitFinished() {
                Log.d("pppppp", " 11111111 " );
            }
        };

        QbSdk.setDownloadWithoutWifi(true);

        // Uses the application context so nothing holds on to a shorter-lived object.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // asyncInit returns before initialization finishes, so work that depends on the SDK must
        // wait for onSuccess.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {
                Map<String,String> map=new HashMap<>();
                map.put("debug_api_url","http://muvp.alibaba-inc.com/online/UploadRecords.do");
                map.put("debug_key","baichuan_sdk_utDetection");
                // On success, turns on real-time user-tracking debug reporting with this map, then
                // sends an initialization hit.
                UTTeamWork.getInstance().turnOnRealTimeDebug(map);
                AlibcUserTracker.getInstance().sendInitHit4DAU("19","3.1.1.100");
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure, shows the error code and message in a toast.
                Toast.makeText(ZhongCaoApplication.this, "初始化失败,错误码="+i+" / 错误消息="+s, Toast.LENGTH_SHORT).show();
            }
        });

        //bugly的初始化
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


}
