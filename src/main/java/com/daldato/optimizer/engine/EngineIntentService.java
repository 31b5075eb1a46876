/*
 * Runs engine work triggered by broadcast actions on the IntentService worker thread, one intent
 * at a time. onHandleIntent switches on the action. The start action runs initialize at a lowered
 * thread priority. Reload and update actions call their loaders or updaters, and several actions
 * are ignored on purpose. Any other action is wrapped and forwarded to this package's handler
 * service. initialize sets the debug flag and constants, optionally checks the package signature
 * and reports stats. It then starts the scheduler and the startup routine, and finally initialises
 * the managers with the application context.
 */
package com.daldato.optimizer.engine;

import internal.BlacklistLoader;
import internal.BuildFlags;
import internal.EngineConfig;
import internal.EngineConstants;
import internal.EngineLog;
import internal.KeywordUpdater;
import internal.PackageUtils;
import internal.ProfileUpdater;
import internal.PublicPhoneLabelLoader;
import internal.ReportNumberLoader;
import internal.ServiceManager;
import internal.StartupInitializer;
import internal.StatsReporter;
import internal.TaskScheduler;
import internal.AntispamManager;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Engine模块用于处理广播\黑名单列表更新等工作的服务
 *
 */
public class EngineIntentService extends IntentService {
    public EngineIntentService() {
        super("EngineIntentService");
    }

    private static void initialize(Context context, Intent intent) {
        EngineConfig.debug = BuildFlags.DEBUG;

        // Runs before the signature check, which reads EngineConstants.EXPECTED_SIGNATURE.
        EngineConstants.init(context);

        // When signature checking is built in, a mismatch throws here and skips the rest of
        // start-up, so neither the scheduler nor the managers are started.
        if (BuildFlags.SIGNATURE_CHECK && !isSignatureValid(context)) {
            throw new SignatureCheckException("check own package signature md5 failed!");
        }

        Bundle params = intent.getBundleExtra("params");
        // Stats are reported unless the caller passes sdk_lc set to false; a missing params bundle
        // and a missing key both count as true.
        boolean lc = params != null ? params.getBoolean("sdk_lc", true) : true; 
        if (lc) {
          StatsReporter.report(3);
          StatsReporter.report(EngineConstants.STATS_TAG);
        }

        // 启动任务调度器
        TaskScheduler.getInstance(context).start();

        StartupInitializer.run(context);

        initManagers(context);
    }

    private static boolean isSignatureValid(Context context) {
      String signMd5 = PackageUtils.getPackageSignature(context, context.getPackageName());
      // Valid only when a signature MD5 could be read and equals the expected value; a null result
      // counts as invalid.
      return (signMd5 != null && signMd5.equals(EngineConstants.EXPECTED_SIGNATURE));
    }

    private static void initManagers(Context context) {
        // The managers get the application context so they don't keep a reference to this
        // short-lived service.
        context = context.getApplicationContext();
        AntispamManager.init(context);
        ServiceManager.init(context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            String action = intent.getAction();

            EngineLog.d("EngineIntentService", "Received: " + action);

            // 除非和Engine模块的启动有关的消息，不在一开始初始化相关数据
            // 只有收到相应的广播Intent之后才处理
            if ("com.daldato.optimizer.engine.action.APP_START".equals(action)) { // 启动
                // 降低线程优先级执行初始化
                Thread thread = Thread.currentThread();
                // Java priorities run from 1 to 10, with 5 as normal. Priority 2 keeps the
                // start-up work behind other threads, and 4 afterwards stays just below normal.
                thread.setPriority(2);

                initialize(this, intent);

                // 初始化完成后调整线程优先级
                thread.setPriority(4);
            } else if ("com.daldato.optimizer.engine.action.PKG_CHANGE".equals(action)
                    || "com.daldato.optimizer.action.ALARM_EVENT_APP_CACHE_CLEAN".equals(action)
                    || "com.daldato.optimizer.action.ALARM_EVENT_THUMBNAIL_CLEAN".equals(action)) {
                // 不做处理
            } else if ("com.daldato.optimizer.engine.action.ANTISPAM_BLACKLIST_RELOAD".equals(action)) {
                BlacklistLoader.load(this);
            } else if ("com.daldato.optimizer.engine.action.ANTISPAM_MARKED_REPORTNUMBER_RELOAD".equals(action)) {
                ReportNumberLoader.load(this);
            } else if ("com.daldato.optimizer.action.ALARM_EVENT_RT_UPDATE".equals(action)) {
                // 不做处理
            } else if ("com.daldato.optimizer.engine.action.ANTISPAM_PUBLICPHONELABEL_RELOAD".equals(action)) {
                PublicPhoneLabelLoader.load(this);
            } else if ("com.daldato.optimizer.action.ALARM_EVENT_ANTISPAM_KEYWORDS_UPDATE".equals(action)) {
                KeywordUpdater.getInstance(this).update();
            } else if ("com.daldato.optimizer.action.ALARM_EVENT_ANTISPAM_PHONELABEL_UPDATE".equals(action)
                    || "com.daldato.optimizer.engine.action.ANTISPAM_REPORT".equals(action)) {
                // 不做处理
            } else if ("com.daldato.optimizer.action.ALARM_EVENT_ANTISPAM_PROFILES_UPDATE".equals(action)) {
                ProfileUpdater.getInstance(this).update();
            } else {
                // 其余动作转发给应用自身的处理服务
                Intent serviceIntent = new Intent();
                // setPackage limits resolution of the forwarded intent to this app's own package.
                // The original intent rides along in EXTRA_INTENT, so the handler sees its action
                // and extras.
                serviceIntent.setPackage(getPackageName());
                serviceIntent.setAction("com.daldato.optimizer.action.ALARM_EVENT_APP_HANDLER");
                serviceIntent.putExtra(Intent.EXTRA_INTENT, intent);

                startService(serviceIntent);
            }
        }
    }
}
